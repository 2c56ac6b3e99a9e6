/*
 * Edits the personal signature. It reuses the nickname layout, with the text_sig view hidden. The
 * current value arrives in the "personal_sign" extra. Apply posts a changed, non-empty trimmed
 * signature to the saveUserinfo endpoint, and PersonalSignCallback handles the reply. An unchanged
 * value just closes the screen.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.VolleyUtils;

import net.tsz.afinal.http.AjaxParams;

/**
 * 个人签名的编辑界面
 */
public class UserInfoSigActivity extends BaseActivity {
    private ImageView backButton;
    EditText signEdit;
    private Button applyButton;
    private Intent intent;
    UserInfoSigActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_nickname);
        instance = this;
        intent = this.getIntent();
        findViewById(R.id.text_sig).setVisibility(View.GONE);// 隐藏掉原有的文字
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("个性签名");
        backButton = (ImageView) findViewById(R.id.btn_left);
        applyButton = (Button) findViewById(R.id.apply);
        // The input box keeps its nickname layout id because the layout is shared with the
        // nickname screen.
        signEdit = (EditText) findViewById(R.id.editText_nickname);
        // 获取个人信息中的个人签名
        signEdit.setText(intent.getStringExtra("personal_sign"));
        // 让光标始终在最后
        signEdit.setSelection(signEdit.getText().toString().length());
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.apply:
                // 点击申请按钮
                String personal_sign = signEdit.getText().toString().trim();
                // A null stored signature never equals the input, so any non-empty text is sent.
                if (!(personal_sign.equals(MyApplication.currentUser.getPersonal_sign()))) {
                    // The string comes from trim(), so input made only of spaces ends up here as
                    // empty and gets the dialog; no length limit is applied, unlike the nickname
                    // screen.
                    if ((personal_sign != null) && (!personal_sign.equals(""))) {
                        AjaxParams params = new AjaxParams();
                        // The request has the same shape as the nickname one, with the encoded
                        // user id as md5saveUserinfo; only the personal_sign field changes.
                        params.put("md5saveUserinfo", Signer.urlEncode(MyApplication.currentUser.getUser_id()));    // md5
                        params.put("personal_sign", signEdit.getText().toString().trim());    // 签名
                        HttpRequests.post("http://app.example/ttt/UserEvent/saveUserinfo", params, new TaskCallback(new PersonalSignCallback(this)));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("没有输入内容，请重新填写\n");
                        builder.setPositiveButton("确定", null);
                        builder.show();
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the Volley requests tagged with this activity so that a late reply does not
        // reach the finished screen.
        VolleyUtils.cancelAll(this);
        instance = null;
        super.onDestroy();
    }


}
