/*
 * Parses a login-check reply as a Result holding a TopicSub list. On success it clears the
 * application's current user; otherwise it shows the server message as a toast.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TopicSub;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

import java.util.List;

class LoginCheckCallback extends TaskHandler {
    final LoginActivity activity;

    LoginCheckCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSucess(String responseInfo) {
        try {
    		// The type token keeps the generic list type that a plain Class argument would lose to
    		// erasure when Gson parses.
    		TypeToken<Result<List<TopicSub>>> token = new TopicSubListToken(this);
            Result result = ResponseParser.fromJson(responseInfo, token.getType());
            if (result.isSuccess()) {
            	MyApplication.currentUser = null;
            } else {
                ToastHelper.showSafely(activity.getApplication(), result.getMessage());
            }
        } catch (Exception ex) {
            // Parse errors are only printed, so no message reaches the user and the current user
            // is left as it was.
            ex.printStackTrace();
        }
    }
}
