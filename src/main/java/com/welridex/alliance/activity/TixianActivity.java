/*
 * Shows the withdrawal screen: the balance from the "money" extra, the chosen payout account, and
 * a form for an amount and an SMS code. onCreate binds the views and then asks HttpClieny for the
 * account list through AccountListCallback while a loading indicator shows. The list is kept in
 * the static accountList, which onResume, selectAccount, applyWithdraw and the settings-page
 * launch all read. Choosing another account goes through TixianSettingActivity with request code
 * 100 and comes back with result -100 and a "position" extra. applyWithdraw checks every input
 * before calling applyTixian, and CodeCountDownTimer relabels the code button until it can be
 * tapped again.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.util.KeyboardUtils;
import com.welridex.alliance.util.ToastHelper;

import java.io.Serializable;
import java.util.List;

public class TixianActivity extends BaseActivity {
	private TextView rightText;
	/**
	 * Index into accountList of the account on screen; it is sent to the settings page as "curr",
	 * and applyWithdraw uses it to look up the account's category.
	 */
	private int selectedPosition = 0;
	private TextView phoneText;
	private TextView accountText;
	TextView moneyText;

	/**
	 * Balance from the "money" extra, or 0 when the extra is absent; applyWithdraw rejects any
	 * amount above it.
	 */
	double balance;
	TextView moneyDescText;
	/**
	 * When true and accountList holds at least one account, onResume reveals the code, amount and
	 * apply controls.
	 */
	boolean applyPending = false;
	TextView codeText;
	private TextView typeText;
	private EditText moneyEdit;
	private EditText codeEdit;
	/**
	 * Set by selectAccount from the chosen account; applyWithdraw sends it with the amount and
	 * code.
	 */
	String bankId;
	View applyStatusView;
	TextView status3Text;
	TextView status4Text;
	CodeCountDownTimer codeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian); // 页面关联的资源XML文件
		KeyboardUtils.attachView(this, findViewById(R.id.ll));
		initViews(); // 初始化控件
		bindClickListeners(); // 注册事件
		loadAccounts();
	}

	private void loadAccounts() {
		showLoading();

		HttpClieny.getInstance().getAccountList(
				new AccountListCallback(this));
	}

	@Override
	protected void onResume() { // 当前view被加载之前调用
		super.onResume();
		// The size check keeps showApplyPanel from reaching selectAccount(0) on an empty list,
		// where accountList.get(0) would throw.
		if (accountList != null && accountList.size() > 0 && applyPending) {
			showApplyPanel();
		}

	}

	final void showApplyPanel() {
		// isShown is true only while this prompt and all its ancestors are visible, meaning no
		// account has been selected yet; the first account is then picked by default, so bankId is
		// set before the form appears.
		if (findViewById(R.id.ll_setting).isShown()) {
			selectAccount(0);
		}

		findViewById(R.id.ll_tixian_code).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_tixian_money).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_tixian_apply).setVisibility(View.VISIBLE);
	}

	private void bindClickListeners() { // 注册事件
		rightText.setOnClickListener(this);
		codeText.setOnClickListener(this);
		findViewById(R.id.tv_setting).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_tixian_apply).setOnClickListener(this);
		findViewById(R.id.tv_tixian_again_apply).setOnClickListener(this);

	}

	private void initViews() { // 初始化控件
		rightText = (TextView) findViewById(R.id.tv_right);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("配置提现帐号");
		phoneText = (TextView) findViewById(R.id.tv_phone);
		accountText = (TextView) findViewById(R.id.tv_account);
		moneyText = (TextView) findViewById(R.id.tv_money);
		applyStatusView = findViewById(R.id.ll_apply_status);
		moneyDescText = (TextView) findViewById(R.id.tv_money_desc);
		codeText = (TextView) findViewById(R.id.tv_code);

		typeText = (TextView) findViewById(R.id.tc_tixian_type);

		status3Text = (TextView) findViewById(R.id.tv_tixian_status_3);
		status4Text = (TextView) findViewById(R.id.tv_tixian_status_4);

		moneyEdit = (EditText) findViewById(R.id.et_tixian_money);
		codeEdit = (EditText) findViewById(R.id.et_tixian_get_code);
		codeEdit.setHint(MyApplication.currentUser.getTel() + "将收到验证码");
		// 标题
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("提现");
		// A balance of 12.5 shows as "12.5" in moneyText and inside the description sentence.
		balance = getIntent().getDoubleExtra("money", 0);
		moneyText.setText("" + balance);
		moneyDescText.setText("共" + balance + "元，可提现（元）");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Clears the shared static list when this screen goes away; onResume treats null as having
		// no accounts.
		accountList = null;
	}

	/**
	 * Hides the "configure account" prompt, shows the account details, and records both the
	 * position and the bankId that a later withdrawal request uses.
	 */
	void selectAccount(int i) {
		selectedPosition = i;
		findViewById(R.id.ll_setting).setVisibility(View.GONE);
		findViewById(R.id.ll_desc).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_account).setVisibility(View.VISIBLE);
		AccountBean bean = accountList.get(i);
		bankId = bean.getBank_id();
		phoneText.setText(MyApplication.currentUser.getTel());
		accountText.setText(bean.getBank_account());
		// Category codes "0", "1" and "2" each set their own label; any other code leaves typeText
		// as it was.
		if ("1".equals(bean.getCategory())) {
			typeText.setText("支付宝");
		} else if ("2".equals(bean.getCategory())) {
			typeText.setText("微信");
		} else if ("0".equals(bean.getCategory())) {
			typeText.setText("银行卡");
		}
	}

	@Override
	public void onClick(View view) { // 点击事件
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_code:
			requestSmsCode();
			break;
		case R.id.tv_right:
		case R.id.tv_setting:
			// Reuses the shared intent field; the list and the current index go to the settings
			// page, and onActivityResult matches its reply by request code 100.
			intent.setClass(getApplicationContext(), TixianSettingActivity.class);
			intent.putExtra("data", (Serializable) accountList);
			intent.putExtra("curr", selectedPosition);

			startActivityForResult(intent, 100);
			break;
		case R.id.btn_tixian_apply:
			applyWithdraw();
			break;
		// Hides the status panel and shows the form again, so another request can be entered.
		case R.id.tv_tixian_again_apply:
			applyStatusView.setVisibility(View.GONE);
			findViewById(R.id.ll_tixian_code).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_tixian_money).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_tixian_apply).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void applyWithdraw() {
		// 微信提现
		AccountBean account = accountList.get(selectedPosition);
		if ("2".equals(account.getCategory())) {
			ToastHelper.showAnyThread(getApplicationContext(), "抱歉，暂不支持微信。");
			return;
		}
		String code = codeEdit.getText().toString();
		String money = moneyEdit.getText().toString();
		if ("".equals(code)) {
			ToastHelper.showAnyThread(TixianActivity.this, "请输入验证码");
			return;
		}

		if ("".equals(money)) {
			ToastHelper.showAnyThread(TixianActivity.this, "请输入提现金额");
			return;
		}
		// Only whole numbers pass: "12.5" or "abc" throws NumberFormatException and shows the
		// invalid-amount toast.
		Integer integer;
		try {
			integer = Integer.valueOf(money);
		} catch (NumberFormatException e) {
			ToastHelper.showAnyThread(TixianActivity.this, "请输入正确的提现金额！");
			return;
		}
		// The Integer is unboxed and compared as a double: with balance 30.0, "50" stops here.
		if (integer > balance) {
			ToastHelper.showAnyThread(TixianActivity.this, "您的余额不足");
			return;
		}
		// Accepted amounts run from 10 to 10000 inclusive; "5" is rejected even with a balance of
		// 100.
		if (integer > 10000 || integer < 10) {
			ToastHelper.showAnyThread(TixianActivity.this, "您的提现金额超出范围");
			return;
		}

		showLoading();

		// The amount goes out as the typed text once the checks above pass; TixianApplyCallback
		// also receives it.
		HttpClieny.getInstance().applyTixian(bankId, money, code,
				new TixianApplyCallback(this, money));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 设置页面选择后回调
		super.onActivityResult(requestCode, resultCode, data);
		// These codes pair with startActivityForResult(…, 100) above and setResult(-100, …) in
		// TixianSettingActivity; a missing "position" falls back to the first account.
		if (requestCode == 100 && resultCode == -100) {
			int position = data.getIntExtra("position", 0);
			selectAccount(position);
		}
	}

	public void requestSmsCode() {
		String phoneNumber = MyApplication.currentUser.getTel();
		// An empty phone number stops the request with a prompt to bind a phone first.
		if ("".equals(phoneNumber)) {
			ToastHelper.showAnyThread(TixianActivity.this, "请先绑定手机号");
			return;
		}
		HttpClieny.getInstance().getPhoneCode(this, phoneNumber, "1",
				new TixianSmsCodeCallback(this));
	}

	/**
	 * Counts down on the code button; onTick shows the seconds left and onFinish restores the
	 * label.
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			codeText.setText("获取验证码");
			codeText.setTextColor(getResources().getColor(R.color.white));
			// Attaches the click listener again, so the button can request a new code once the
			// countdown ends.
			codeText.setOnClickListener(TixianActivity.this);
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division rounds down: 59999 ms left shows as "重新获取(59S)".
			long left = millisUntilFinished / 1000;
			codeText.setText("重新获取(" + left + "S)");
		}
	}

	/**
	 * Static, so the list is shared by every instance and stays set until onDestroy clears it.
	 */
	public static List<AccountBean> accountList;
}
