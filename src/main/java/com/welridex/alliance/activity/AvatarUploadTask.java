/*
 * Runnable that uploads the chosen avatar file and, if the upload reply reports success, saves the
 * returned file name as the user's head_url. FileUploader.upload returns its reply directly, so
 * run() blocks until the upload ends. The full public URL is written into activity.avatarUrl
 * before the save starts, because AvatarSaveCallback reads it from there.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask implements Runnable {

    final UserInfoActivity activity;
    final File avatarFile;

    AvatarUploadTask(UserInfoActivity activity, File file){
        this.activity = activity;
        this.avatarFile = file;
    }

    @Override
    public void run() {
        String response = FileUploader
                .upload(
                        this.avatarFile,
                        "http://upload.media.example/rs/uploadTopicImg?category=user&type=1");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            jsonObject.get("message").toString();
            // A missing "success" key throws JSONException, which is caught below. A value other
            // than "true" ends without a save and without any message to the user.
            if (jsonObject.get("success").toString().equals("true")) {
                // 上传头像成功，接下来保存用户资料
                String fileName = jsonObject.get("data").toString();
                // 头像访问地址
                activity.avatarUrl = "http://res.media.example/app/"
                        + fileName;
                // 更新用户头像
                Map<String, String> map = new HashMap();
                // The user id goes through Signer.urlEncode under md5saveUserinfo, the same key
                // the other profile saves use.
                map.put("md5saveUserinfo",
                        Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                map.put("head_url", fileName);
                HttpClieny.getInstance().userSaveInfo(map, new AvatarSaveCallback(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This logging runs whether or not the upload and parse succeeded.
        LogUtil.log(response);
        LogUtil.log("http://upload.media.example/rs/uploadTopicImg?category=user&type=1");
        LogUtil.log(this.avatarFile.toString());
    }
}
