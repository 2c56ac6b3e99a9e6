/*
 * Changes the account password after checking the old one against the "pwd" value in
 * MyApplication.preferenceStore. onCreate sends a logged-out user to login. Unless the stored
 * password equals a fixed literal, it finishes and opens FindPassWordActivity2 instead. Otherwise
 * Apply runs a chain of input checks and posts the new password, and ChangePwdCallback receives
 * both the reply and the new value.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import net.tsz.afinal.http.AjaxParams;

public class UserInfoPwdActivity extends BaseActivity {
    private ImageView backButton;
    private EditText newPwdEdit, oldPwdEdit, confirmPwdEdit;
    private Button applyButton;
    private TextView userIdView;
    UserInfoPwdActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_pwd);
        if (MyApplication.currentUser == null) {
            // finish() only schedules closing, so the else branch is skipped here to avoid reading
            // the null currentUser.
            redirectToLogin(getApplicationContext(), false);
            finish();
        } else {
            // View setup below still runs after this finish(), because finish does not return from
            // onCreate.
            if (!"888888".equals(MyApplication.preferenceStore.getString("pwd"))) {
                finish();
                startActivity(intent.setClass(getApplication(), FindPassWordActivity2.class));
            }
            instance = this;

            backButton = (ImageView) findViewById(R.id.btn_left);
            applyButton = (Button) findViewById(R.id.apply);

            userIdView = (TextView) findViewById(R.id.textView_nickname);
            TextView titleView = (TextView) findViewById(R.id.tv_title);
            titleView.setText("修改密码");

            newPwdEdit = (EditText) findViewById(R.id.et_pwd);
            confirmPwdEdit = (EditText) findViewById(R.id.et_pwd2);
            oldPwdEdit = (EditText) findViewById(R.id.et_jpwd);

            userIdView.setText(MyApplication.currentUser.getUser_id());
            backButton.setOnClickListener(this);
            applyButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.apply:
                String oldPwd = MyApplication.preferenceStore.getString("pwd");
                String old = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                String confirmStr = confirmPwdEdit.getText().toString().trim();
                // The empty toast appears only when all three fields are blank; if one field is
                // filled, the old-password comparison runs instead.
                if (TextUtils.isEmpty(old) && TextUtils.isEmpty(newPwd)
                        && TextUtils.isEmpty(confirmStr)) {
                    ToastUtils.showToast(instance, "输入为空，请重新填写");
                } else if (!oldPwd.equals(old)) {
                    ToastUtils.showToast(instance, "旧密码错误");
                } else {
                    if (!newPwd.equals(confirmStr)) {
                        ToastUtils.showToast(getApplicationContext(), "输入的新密码不相同");
                    } else if (newPwd.length() < 6 || confirmStr.length() < 6) {
                        ToastUtils.showToast(getApplicationContext(), "输入的新密码不能小于6位");
                    } else if (!TextUtils.isEmpty(newPwd)
                            && !TextUtils.isEmpty(confirmStr)) {
                        AjaxParams params = new AjaxParams();
                        params.put("md5saveUserinfo", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                        params.put("pwd", newPwdEdit.getText().toString().trim());
                        // newPwd is passed to the callback, so the value sent to the server is
                        // also available when the reply is handled.
                        HttpRequests.post("http://app.example/ttt/UserEvent/saveUserinfo", params, new TaskCallback(new ChangePwdCallback(this, newPwd)));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("输入为空，请重新填写\n");
                        builder.setPositiveButton("确定", null);
                        builder.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's Volley requests and drops the self reference before the activity
        // is torn down.
        VolleyUtils.cancelAll(this);
        instance = null;
        super.onDestroy();
    }
}
