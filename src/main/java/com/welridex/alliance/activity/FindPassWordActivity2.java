/*
 * Resets or changes a password through an SMS code; an intent extra "type" of 1 sets the title to
 * the change-password wording. The submit button starts greyed and disabled, and the three
 * TextWatchers added in initViews each receive this activity. onClick trims the inputs into the
 * phone, code and newPassword fields and checks them before sendPhoneCode or resetPassword reads
 * those fields. CodeCountDownTimer shows the remaining seconds on the send-code button and
 * restores it when the countdown ends; onDestroy cancels the timer if one exists.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;

import net.tsz.afinal.http.AjaxParams;

/**
 * 功能描述：找回密码
 **/
public class FindPassWordActivity2 extends BaseActivity {

    TextView okButton;
    TextView sendCodeButton;
    EditText phoneInput;
    EditText codeInput, passwordInput;
    /**
     * Set from the trimmed inputs in onClick just before sendPhoneCode or resetPassword reads
     * them, so both see the values from the latest click.
     */
    String phone, code, newPassword;
    private int colorWhite;
    int colorGray;
    /**
     * May be null; onDestroy cancels it only when it is set.
     */
    CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpass_word2);
        initTitleAndBack();
        initViews();
    }

    private void initTitleAndBack() {
        ImageView backView = (ImageView) findViewById(R.id.btn_left);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("找回密码");
        // Only a type of exactly 1 changes the title; a missing extra defaults to 0 and keeps the
        // find-password title.
        if (getIntent().getIntExtra("type", 0) == 1) {
            titleView.setText("修改密码");
        }
        backView.setOnClickListener(new FinishClickListener(this));
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        okButton = (TextView) findViewById(R.id.tv_ok);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
        okButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
        okButton.setTextColor(getResources().getColor(R.color.d7d7d7));
        // The button is made both unclickable and disabled, so taps do nothing until something
        // turns it back on.
        okButton.setClickable(false);
        okButton.setEnabled(false);
        okButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // The colours are cached here for the timer callbacks, which switch the send-code text
        // between them.
        colorWhite = getResources().getColor(R.color.white);
        colorGray = getResources().getColor(R.color.d7d7d7);
        phoneInput.addTextChangedListener(new PhoneAndPasswordWatcher(this));
        codeInput.addTextChangedListener(new PhoneAndCodeWatcher(this));
        passwordInput.addTextChangedListener(new CodeAndPasswordWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                phone = phoneInput.getText().toString().trim();
                // After trimming, the phone must be exactly 11 characters; a 10-digit number is
                // rejected with a toast and no request is sent.
                if (phone.length() < 11 || phone.length() > 11) {
                    ToastHelper.showAnyThread(this, "请输入正确的手机号");
                } else {
                    sendPhoneCode();
                }
                break;
            case R.id.tv_ok:
                code = codeInput.getText().toString().trim();
                newPassword = passwordInput.getText().toString().trim();
                phone = phoneInput.getText().toString().trim();
                if (phone.length() < 11 || phone.length() > 11) {
                    ToastHelper.showAnyThread(this, "请输入正确的手机号");
                } else if (code.equals("")) {
                    ToastHelper.showAnyThread(this, "请输入验证码");
                } else if (newPassword.length() < 6) {
                    ToastHelper.showAnyThread(this, "新密码不能少于6位");
                } else {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * 找回密码短信验证码
     */
    private void sendPhoneCode() {
        // The response goes to SendCodeCallback bound to this activity; the third argument is
        // passed as null.
        HttpClieny.getInstance().getPhoneCode(this, phone, null, new SendCodeCallback(this));
    }


    /**
     * 重置密码
     */
    private void resetPassword() {
        AjaxParams params = new AjaxParams();
        // Signs the phone, the new password and the code, in that order, into one parameter.
        params.put("md5resetPassword", Signer.sign(phone, newPassword, code));//携带参数
        HttpRequests.post("http://api.example/ttt/UserEvent/resetPassword", params, new TaskCallback(new ResetPasswordCallback(this)));
    }

    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("发送验证码");
            sendCodeButton.setTextColor(colorWhite);
            sendCodeButton.setBackgroundResource(R.drawable.btn_radius_green);
            // Attaches this activity to the button again as its click listener, so a new code can
            // be requested after the countdown.
            sendCodeButton.setOnClickListener(FindPassWordActivity2.this);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59 900 ms shows 59; the modulo keeps the value below
            // 60, so 61 000 ms would show 1.
            long s = millisUntilFinished / 1000 % 60;
            sendCodeButton.setText("重新获取(" + s + "S)");
            sendCodeButton.setTextColor(colorGray);
            sendCodeButton.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops tick and finish callbacks from touching the views after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
