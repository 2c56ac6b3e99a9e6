/*
 * Uploads a chosen image file, then saves its returned path as the current user's background.
 * run() posts the file and parses the JSON reply. When the reply's success field reads true, it
 * builds the full image address into the fragment's cachedText. It then sends a save request keyed
 * by the encoded user id, whose reply goes to the fragment's accountListener. Last, it posts
 * BackgroundUpdateTask to the UI thread, which copies cachedText onto the current user.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.VolleyUtils;

import java.io.File;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask implements Runnable{
    final MyFragment2 fragment;
    final File file;
    AvatarUploadTask(MyFragment2 fragment, File file){
        this.fragment=fragment;
        this.file=file;
    }

    @Override
    public void run() {
        // FileUploader.upload returns the reply body directly, so this call blocks; that is why
        // the result is handed back with runOnUiThread.
        String response = FileUploader.upload(file, "http://upload.example/rs/uploadTopicImg?category=user");
        try {

            JSONObject response_json = new JSONObject(response);
            response_json.get("message").toString();
            // The flag is compared as text, so a JSON boolean true and the string "true" both
            // pass; anything else skips the save and only logs.
            if (response_json.get("success").toString().equals("true")) {
                String imagePath = response_json.get("data").toString();
                // cachedText is set before BackgroundUpdateTask is posted because that task reads
                // it later, on the UI thread.
                fragment.cachedText = "http://images.example/app/"+imagePath;
                WeakHashMap<String, String> params = new WeakHashMap<String, String>();
                params.put("md5saveUserinfo",
                        Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                params.put("backgroud", imagePath);
                VolleyUtils.getWithDialog(
                        fragment.getActivity(),
                        "http://userinfo.example/ttt/UserEvent/saveUserinfo",
                        params, fragment.accountListener);
                fragment.getActivity().runOnUiThread(new BackgroundUpdateTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.log(response);
        LogUtil.log("http://upload.example/rs/uploadTopicImg?category=user&type=1");
        LogUtil.log(file.toString());
    }
}
