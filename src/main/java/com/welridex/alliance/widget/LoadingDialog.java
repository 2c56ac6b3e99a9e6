/*
 * Shows a modal loading dialog with an optional message. The message must be set before show,
 * because show calls create to re-inflate dialog_loading every time. The message view is made
 * visible only for a non-empty message.
 */
package com.welridex.alliance.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;

public class LoadingDialog extends Dialog {
    @Override
    protected void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    private Context context;
    private String mMessage;

    /**
     * This constructor uses DialogTheme and blocks both back-key and outside-touch cancelling. The
     * themed constructor blocks only outside touches, so back can still cancel it.
     */
    public LoadingDialog(Context context) {
        super(context,R.style.DialogTheme);
        this.context=context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        setCanceledOnTouchOutside(false);
    }
    public void setMessage(String message){
        this.mMessage=message;
    }

    /**
     * Rebuilding the content on every show makes a message changed between shows take effect.
     */
    public void show(){
        create();
        super.show();
    }

    @SuppressLint("Override")
    public void create() {

        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);

        TextView message_tv=(TextView) contentView
                .findViewById(R.id.text_message);

        // A null or empty message leaves the view at its layout-defined visibility; setText still
        // runs with that value.
        if (mMessage!=null&&!mMessage.equals("")) {
            message_tv.setVisibility(View.VISIBLE);
        }

        message_tv.setText(mMessage);

        setContentView(contentView);

    }

}
