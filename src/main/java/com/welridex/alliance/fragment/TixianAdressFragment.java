/*
 * Form for adding a withdrawal account: holder name, account number typed twice, and an SMS code
 * sent to the current user's phone. All clicks go to onClick, which switches on the view id.
 * sendCode requests the code through HttpClieny with a SmsCodeCallback holding this fragment.
 * submitAccount checks the fields locally, shows loading, and posts them with accountType through
 * a TixianAddCallback. AddAccountCountdown drives the resend label on getCodeText; when it
 * finishes it restores the label and re-attaches this fragment as its click listener.
 */
package com.welridex.alliance.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.ToastHelper;

public class TixianAdressFragment extends BaseFragment {

    EditText nameEdit;
    EditText confirmAccountEdit;
    EditText accountEdit;
    EditText codeEdit;
    TextView getCodeText;

    private TextView errorText;

    private TextView weixinText;
    private TextView alipayText;
    AddAccountCountdown countdown;

    /**
     * Sent with addAccount. It starts at 1, and only the alipay option sets it, again to 1,
     * because the weixin option only shows a toast.
     */
    private int accountType = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied.
        View view = inflater.inflate(R.layout.slayout_tixian_setting_head, null);
        initViews(view);
        bindClicks();
        return view;
    }

    private void initViews(View view) {
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        confirmAccountEdit = (EditText) view.findViewById(R.id.et_confirm_account);
        // Blocks the copy/paste action mode on the confirmation field
        confirmAccountEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // With the action mode cancelled, the confirmation can't be pasted from the first
                // field and must be typed again.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        confirmAccountEdit.setImeOptions(0x10000000);


        accountEdit = (EditText) view.findViewById(R.id.et_account);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        getCodeText = (TextView) view.findViewById(R.id.tv_get_code);
        // Reads currentUser directly, so this fragment requires a logged-in user when its view is
        // created.
        codeEdit.setHint(MyApplication.currentUser.getTel() + "将收到验证码");

        weixinText = (TextView) view.findViewById(R.id.tv_tixian_setting_weixin);
        alipayText = (TextView) view.findViewById(R.id.tv_tixian_setting_alipay);

        // The submit button is registered here; the other three clickable views are registered in
        // bindClicks.
        view.findViewById(R.id.btn_add_account).setOnClickListener(this);
    }

    private void bindClicks() {
        getCodeText.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        alipayText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_tixian_setting_weixin:

                // The weixin option only shows a toast and leaves accountType and both check icons
                // unchanged.
                ToastHelper.showAnyThread(getContext(),"抱歉，暂不支持微信。");
                break;
            case R.id.tv_tixian_setting_alipay:
                // Marks alipay as checked and weixin as unchecked. setBounds is required because
                // setCompoundDrawables draws with the drawable's current bounds, unlike the
                // WithBounds variant.
                accountType = 1;
                drawable = getResources().getDrawable(R.drawable.icon_tianxian_peizhi_dagouon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                alipayText.setCompoundDrawables(drawable, null, null, null);
                drawable = getResources().getDrawable(R.drawable.icon_tianxian_peizhi_dagouoff);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                weixinText.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.btn_add_account:
                submitAccount();
                break;
            default:
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    public void sendCode() {
        String phone = MyApplication.currentUser.getTel();
        // A missing or empty phone number shows an error instead of sending a request.
        if (phone == null | "".equals(phone)) {
            errorText.setText("请先绑定手机号");
        } else {
            HttpClieny.getInstance().getPhoneCode(getActivity(), phone, "1", new SmsCodeCallback(this));
        }
    }

    private void submitAccount() {
        String name = nameEdit.getText().toString();
        String account = accountEdit.getText().toString();
        String confirmAccount = confirmAccountEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Clears the previous error first, so an earlier message doesn't stay on screen after a
        // successful check.
        errorText.setText("");
        // Name, code and account must be non-empty. The confirmation is not checked for emptiness
        // but must equal account, so account "abc" with an empty confirmation gives the mismatch
        // error.
        if (!("".equals(name) || "".equals(code) || "".equals(account))) {
            if (!account.equals(confirmAccount)) {
                errorText.setText("两次帐号不一样");
            } else {
                showLoading();
                HttpClieny.getInstance().addAccount(name, account, accountType, code, new TixianAddCallback(this));
            }
        } else {
            errorText.setText("不能为空");
        }
    }


    class AddAccountCountdown extends CountDownTimer {
        public AddAccountCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeText.setText("获取验证码");
            getCodeText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
            getCodeText.setOnClickListener(TixianAdressFragment.this);
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59500 ms remaining shows as 59.
            long s = millisUntilFinished / 1000;
            getCodeText.setText("重新获取(" + s + "S)");
        }

    }
}
