/*
 * Drives a two-state profile dialog button in MainActivity. While the container view is shown, a
 * click closes the dialog and opens GoldStoreActivity through the activity's shared intent.
 * Otherwise it submits the birthday, nickname and the activity's gender to userSaveInfo.
 * SaveProfileCallBack switches the dialog back to the container state when the save succeeds.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.engine.HttpClieny;

import java.util.HashMap;
import java.util.Map;

class SaveProfileClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            // isShown also requires every ancestor to be visible, so the check reflects what is on
            // screen, not just the container's own visibility.
            if (container.isShown())
            {
                dialog.dismiss();
                mainActivity.intent.setClass(mainActivity.getApplicationContext(), GoldStoreActivity.class);
                mainActivity.startActivity(mainActivity.intent);
            }
            else
            {
                // Without a logged-in user, the click does nothing.
                if (MyApplication.currentUser != null)
                {
                    Map params = new HashMap<>();
                    params.put("md5saveUserinfo", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                    params.put("birthday", birthday.getText().toString());
                    params.put("nick_name", nickName.getText().toString());
                    params.put("gender", mainActivity.gender);

                    // The clicked view is passed on so the callback can relabel it after a
                    // successful save.
                    HttpClieny.getInstance().userSaveInfo(params, new SaveProfileCallBack(SaveProfileClickListener.this, v));
                }
            }
        }


        final MainActivity mainActivity;
        final View container;
        final AlertDialog dialog;
        final TextView birthday;
        final TextView nickName;
        final View editLayout;
        SaveProfileClickListener(MainActivity mainActivity, View container, AlertDialog dialog, TextView birthday, TextView nickName, View editLayout)
        {
            this.mainActivity = mainActivity;
            this.container = container;
            this.dialog = dialog;
            this.birthday = birthday;
            this.nickName = nickName;
            this.editLayout = editLayout;
        }

    }
