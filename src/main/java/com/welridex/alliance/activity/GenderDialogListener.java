/*
 * Click listener for the gender choice dialog. It shows the chosen label and, when a user is
 * logged in, stores the index as activity.status and posts it as the gender field.
 * GenderSaveHandler then writes it to the current user if the server accepts it.
 */
package com.welridex.alliance.activity;

import android.content.DialogInterface;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;

import net.tsz.afinal.http.AjaxParams;

class GenderDialogListener implements DialogInterface.OnClickListener {

    final UserInfoActivity activity;
    final String[] options;

    GenderDialogListener(UserInfoActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int whichButton) {
        // The label changes before the login check, so with no current user the view shows the new
        // choice but nothing is sent or stored. whichButton must be a valid index into options.
        activity.sexView.setText(options[whichButton]);
        AjaxParams params;
        if (MyApplication.currentUser != null) {
            activity.status = whichButton;
            params = new AjaxParams();
            params.put("md5saveUserinfo",
                    Signer.urlEncode(MyApplication.currentUser.getUser_id()));
            // The index itself is sent as text: the second option sends "1".
            params.put("gender", "" + whichButton);
            HttpRequests.post("http://api.shop.example/ttt/UserEvent/saveUserinfo",
                    params,
                    new TaskCallback(new GenderSaveHandler(this, whichButton)));
        }
    }
}
