/*
 * Handles the invitation-code submit reply. When the JSON success flag is true, it stores the
 * entered code as the current user's up_line, opens MainActivity and finishes this activity.
 * Otherwise it shows the server message through showAnyThread.
 */
package com.welridex.alliance.activity;

import android.content.Intent;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class InvitationSubmitCallback extends TaskHandler {

    final InvitationActivity activity;

    InvitationSubmitCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optBoolean("success")) {
                // Requires MyApplication.currentUser to be non-null at this point.
                MyApplication.currentUser.setUp_line(activity.inputCode);
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
            } else if(!jsonObject.optBoolean("success")) {
                // getString throws if "message" is absent; the catch only logs it, so no toast
                // appears.
                ToastHelper.showAnyThread(activity, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
