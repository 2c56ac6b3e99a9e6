/*
 * Edits the user's nickname. The current value arrives in the "nickname" extra. Apply checks the
 * trimmed text and posts it to the saveUserinfo endpoint, and NicknameSaveCallback handles the
 * reply.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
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

public class UserInfoNickNameActivity extends BaseActivity {
    private ImageView backButton;
    EditText nicknameEdit;
    private Button applyButton;
    private TextView titleView;
    private Intent intent;
    UserInfoNickNameActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_nickname);
        instance = this;
        intent = this.getIntent();
        backButton = (ImageView) findViewById(R.id.btn_left);
        applyButton = (Button) findViewById(R.id.apply);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("修改昵称");
        nicknameEdit = (EditText) findViewById(R.id.editText_nickname);
        // The extra may be the "暂无" placeholder shown on the profile screen, so that text can
        // appear as the starting value.
        nicknameEdit.setText(intent.getStringExtra("nickname"));
        // 让光标始终在最后
        nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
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
                String nicknameStr = nicknameEdit.getText().toString().trim();
                // A name equal to the stored nickname just closes the screen without a request; if
                // the stored nickname is null, any input counts as changed.
                if (!nicknameStr.equals(MyApplication.currentUser.getNick_name())) {
                    // Input made only of spaces trims to empty and gets the dialog rather than a
                    // request.
                    if (!TextUtils.isEmpty(nicknameStr)) {
                        // length() counts UTF-16 units, so 12 Chinese characters pass and a 13th
                        // is rejected.
                        if (nicknameStr.length() > 12) {// 昵称大于12个字符时提示用户
                            ToastUtils.showToastCompat(this, "昵称不能大于12个字符");
                            return;
                        }
                        AjaxParams params = new AjaxParams();
                        // Only the URL-encoded user id identifies the user; the nickname is sent
                        // trimmed, the same value that was validated above.
                        params.put("md5saveUserinfo", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
                        params.put("nick_name", nicknameEdit.getText().toString().trim());
                        HttpRequests.post("http://app.example/ttt/UserEvent/saveUserinfo", params, new TaskCallback(new NicknameSaveCallback(this)));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("没有输入昵称，请重新填写\n");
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
        // Cancels this screen's Volley requests so that a reply arriving later does not reach a
        // destroyed activity.
        VolleyUtils.cancelAll(this);
        instance = null;
        super.onDestroy();
    }


}
