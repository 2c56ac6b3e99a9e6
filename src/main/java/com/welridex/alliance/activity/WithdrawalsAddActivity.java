/*
 * Form for adding a withdrawal account. The user enters an account number and a real name, and the
 * click handler sends a signed GET request to the addUserBank endpoint once both are non-empty.
 * The result is routed through a TaskCallback to WithdrawalAddCallback.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;

import net.tsz.afinal.http.AjaxParams;

public class WithdrawalsAddActivity extends BaseActivity {
    private EditText accountInput;
    private EditText nameInput;
    private TextView submitButton;
    /**
     * Filled from the inputs on each click and then read by submitBankAccount.
     */
    private String userName;
    private String bankAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_add);
        initTitle();
        initViews();
        initData();
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.et_no);
        nameInput = (EditText) findViewById(R.id.et_name);
        submitButton = (TextView) findViewById(R.id.tv_withdraw);
        submitButton.setOnClickListener(this);
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new FinishClickListener(this));
        tv_title.setText("添加账号");
    }

    private void initData() {

    }

    private void submitBankAccount() {
        AjaxParams params = new AjaxParams();
        // The signature covers only the user id; the name and account are sent as plain
        // parameters.
        params.put("md5addUserBank", Signer.sign(MyApplication.currentUser.getUser_id()));
        params.put("user_name", userName);
        params.put("bank_account", bankAccount);
        HttpRequests.get("http://app.shop.example/ttt/ReflectEvent/addUserBank", params,
                new TaskCallback(new WithdrawalAddCallback(this)));
    }

    @Override
    public void onClick(View v) {
        // Reads the inputs for any click routed here; only the submit button uses this activity as
        // its listener, while the back button has FinishClickListener.
        bankAccount = accountInput.getText().toString();
        userName = nameInput.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty; the account is checked first, so a
        // form missing both fields shows only the account prompt.
        if (TextUtils.isEmpty(bankAccount)) {
            ToastHelper.show(this, "请输入支付宝账号");
        } else if (TextUtils.isEmpty(userName)) {
            ToastHelper.show(this, "请输入真实姓名");
        } else {
            submitBankAccount();
        }
    }
}
