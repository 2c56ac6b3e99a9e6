/*
 * Forgot-password screen that checks three inputs are non-empty and then posts a signed reset
 * request through VolleyUtils. onClick dispatches on the clicked view's id: the back icon finishes
 * the screen, the code button calls requestCode, and the OK button runs the checks before
 * resetPassword. The inputs are read from the views each time they are needed, so the only fields
 * are the view references.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：忘记密码Activty
 **/
public class FindPassWordActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private EditText phoneInput;
    /**
     * Holds the value that the OK checks report as the password and that resetPassword signs as
     * its second argument.
     */
    private EditText inviteCodeInput;
    private EditText captchaInput;
    private Button getCodeButton;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpass_word);
        backButton = (ImageView) findViewById(R.id.btn_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        phoneInput = (EditText) findViewById(R.id.ed_phone);
        captchaInput = (EditText) findViewById(R.id.ed_input_YZM);
        inviteCodeInput = (EditText) findViewById(R.id.ed_YQM);
        getCodeButton = (Button) findViewById(R.id.btn_getYZM);
        okButton = (Button) findViewById(R.id.btn_ok);
        initViews();
    }

    /**
     * 功能描述：初始化控件
     **/
    private void initViews() {
        titleView.setText("找回密码");
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_getYZM:
                // Only emptiness is checked here, so any non-empty phone text reaches requestCode.
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastHelper.show(getApplicationContext(), "手机号忘记填了吧?");
                } else {
                    requestCode();
                }
                // Logs on both branches, including when the phone is empty.
                LogUtil.print("获取验证码" + phoneInput.getText().toString());
                break;
            case R.id.btn_ok:
                if (TextUtils.isEmpty(phoneInput.getText().toString())) {
                    ToastHelper.show(getApplicationContext(), "手机号忘记填了吧?");
                } else if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                    ToastHelper.show(getApplicationContext(), "密码忘记填了吧?");
                } else if (TextUtils.isEmpty(captchaInput.getText().toString())) {
                    ToastHelper.show(getApplicationContext(), "验证码忘记填了吧?");
                } else {
                    resetPassword();
                    // Logs the phone and the code with the middle field masked.
                    LogUtil.print(phoneInput.getText().toString() + "--" + "***" + "--" + captchaInput.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /*
    重置密码
     */
    private void resetPassword(){
        Map<String,String> params=new HashMap<>();
        // Signs the phone, the second field and the code, in that order, into a single request
        // parameter.
        params.put("md5resetPassword", Signer.sign(phoneInput.getText().toString(), inviteCodeInput.getText().toString(),captchaInput.getText().toString()));//携带参数
        String url="http://api.example/ttt/UserEvent/resetPassword";
        // The response goes to a ResetPasswordListener bound to this activity, and the request
        // runs with a loading indicator.
        VolleyUtils.postWithLoading(this,url,params,new ResetPasswordListener(this),true);
    }

    private void requestCode() {
    }
}
