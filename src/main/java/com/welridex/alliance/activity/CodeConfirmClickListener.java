/*
 * Confirms the image verification code typed into a RegistActivity2 dialog and starts the request
 * only when the code has exactly four characters.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.EditText;

import com.welridex.alliance.util.ToastHelper;

class CodeConfirmClickListener implements View.OnClickListener{
    private final RegistActivity2 activity;
    private final EditText editText;

    CodeConfirmClickListener(RegistActivity2 activity, EditText editText){
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The text is stored on the activity before validation, so activity.imageCode keeps even a
        // rejected entry: "12345" is kept, but only a toast follows.
        activity.imageCode = this.editText.getText().toString();
        if(activity.imageCode.length() != 4){
            ToastHelper.showAnyThread(activity, "验证码必须是四位");
        }else {
            activity.requestImageCode();
        }
    }
}
