/*
 * Wallet withdrawal form. The bank account arrives as a serialized BankList under "item" and
 * prefills the account field, and the user types an amount and a password. The click handler
 * checks each field in turn, parses the amount and compares it with the current user's balance.
 * Only then does submitWithdrawal send a signed GET request, whose result goes to
 * WithdrawalCallback wrapped in a TaskCallback. onResume writes the current balance into the
 * amount hint each time the screen appears.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.BankList;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastHelper;

import net.tsz.afinal.http.AjaxParams;

public class WithdrawalsActivity extends BaseActivity {
    private EditText accountInput;
    private EditText amountInput;
    private EditText pwdInput;
    private TextView withdrawButton;
    private BankList bank;
    /**
     * amount and pwd are captured when the button is tapped and read later by submitWithdrawal, so
     * they must be set before it runs.
     */
    private String amount;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        initTitle();
        initViews();
        loadBank();
    }

    private void initViews() {
        accountInput = (EditText) findViewById(R.id.et_no);
        amountInput = (EditText) findViewById(R.id.et_mony);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        withdrawButton = (TextView) findViewById(R.id.tv_withdraw);
        withdrawButton.setOnClickListener(this);
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView btn_left = (ImageView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(new FinishClickListener(this));
        tv_title.setText("我的钱包提现");
    }

    private void loadBank() {
        bank = (BankList) getIntent().getSerializableExtra("item");
        // Without a card the account field stays empty, and a withdrawal attempt is rejected with
        // a prompt to choose a card.
        if (bank != null) {
            fillAccount();
        }
    }

    private void fillAccount() {
        accountInput.setText(bank.getBank_account());
    }

    private void submitWithdrawal() {
        AjaxParams params = new AjaxParams();
        // The signature is computed from the user id and the bank id; the bank id is not sent as a
        // separate parameter.
        params.put("md5reflectMoney", Signer.sign(MyApplication.currentUser.getUser_id(), bank.getBank_id()));
        params.put("amount", amount);
        params.put("pwd", pwd);
        HttpRequests.get("http://app.shop.example/ttt/ReflectEvent/reflectMoney", params,
                new TaskCallback(new WithdrawalCallback(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw: {
                String account = accountInput.getText().toString();
                amount = amountInput.getText().toString();
                pwd = pwdInput.getText().toString();
                // Checks run in the order account, amount, password, card, so only the first
                // missing item is reported.
                if (account.equals("")) {
                    ToastHelper.show(this, "请输入账号");
                } else if (amount.equals("")) {
                    ToastHelper.show(this, "请输入你要提现金额");
                } else if (pwd.equals("")) {
                    ToastHelper.show(this, "请输入密码");
                } else if (bank == null) {
                    ToastHelper.show(this, "请选择银行卡");
                } else {
                    try {
                        // A non-numeric amount such as "abc" reuses the enter-amount toast and
                        // breaks out of the switch without sending anything.
                        amountValue = Float.parseFloat(amount);
                    } catch (NumberFormatException e) {
                        ToastHelper.show(this, "请输入你要提现金额");
                        break;
                    }
                    UserAccount userAccount = MyApplication.currentUser;
                    // Only a strictly larger amount is refused: with a balance of 100, 120.5 is
                    // rejected and 100 is submitted.
                    if (amountValue > userAccount.getMoney()) {
                        ToastHelper.show(this, "不能大于总金额");
                    } else {
                        submitWithdrawal();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserAccount userAccount = MyApplication.currentUser;
        if (userAccount != null) {
            // Set on every resume so the hint follows the balance as it changes.
            amountInput.setHint("我的钱包金额" + userAccount.getMoney() + "元");
        }
    }

    /**
     * Parsed amount, used only for the balance check; the request sends the raw string held in
     * amount.
     */
    float amountValue;
}
