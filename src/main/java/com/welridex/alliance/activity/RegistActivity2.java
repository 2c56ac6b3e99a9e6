/*
 * Runs a second registration flow that first gates the SMS code behind an image code. Tapping
 * get-code opens a dialog whose image reloads on tap, and confirming in it feeds the image code
 * into a signed request for the SMS code. Tapping submit checks only the phone and SMS code, then
 * registers with a fixed default password through a signed GET via HttpRequests. Each request's
 * reply goes to its own callback, wrapped in TaskCallback. The class also offers manifest
 * meta-data lookup, QQ/WeChat account binding, a dialog prompting a change of the default
 * password, and a countdown for the get-code label.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.MyDialog;
import com.welridex.alliance.view.MyImageView;

import net.tsz.afinal.http.AjaxParams;

public class RegistActivity2 extends BaseActivity {

	TextView getCodeView;
	TextView registView;
	CheckBox agreeCheck;
	private CheckBox showPwdCheck, showPwd2Check;
	private LinearLayout phoneLayout, nickLayout, pwdLayout, pwd2Layout, codeLayout, secretCodeLayout, layoutLogin;
	EditText phoneEdit, nickEdit, pwdEdit, pwd2Edit, codeEdit;
	private EditText invitationEdit;
	String phone, pwd, code, imageCode;
	private String nick, invitationCode;
	
	private int normalTextColor;
	int getCodeColor;
	/**
	 * Null until a timer is created; onDestroy only cancels it when it is set.
	 */
	CodeCountDownTimer codeTimer;
	private ImageView invitationIcon;
	private TextView termsView;
	/**
	 * Rebuilt on every get-code tap; the field holds the dialog that is currently shown.
	 */
	AlertDialog imageCodeDialog;
	/**
	 * Holds the image-reload listener of the latest dialog, so it can be called directly as well
	 * as by taps.
	 */
	View.OnClickListener refreshCodeListener;
	private TextWatcher textWatcher=new SubmitButtonWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_regist3);
		initTitleBar();
		initViews();
		initTextWatchers();
	}

	private void initViews() {
		this.findViewById(R.id.line).setBackgroundColor(getResources().getColor(R.color.grey_listview2));
		phoneLayout = (LinearLayout)this.findViewById(R.id.ly_phone);
		nickLayout = (LinearLayout)this.findViewById(R.id.ly_nick);
		pwdLayout = (LinearLayout)this.findViewById(R.id.ly_pwd);
		pwd2Layout = (LinearLayout)this.findViewById(R.id.ly_pwd2);
		codeLayout = (LinearLayout)this.findViewById(R.id.ly_ma);
		secretCodeLayout = (LinearLayout)this.findViewById(R.id.ly_siyma);
		layoutLogin = (LinearLayout) findViewById(R.id.layout_user_login05);
		showPwdCheck = (CheckBox)this.findViewById(R.id.cb_shpwd);
		showPwd2Check = (CheckBox)this.findViewById(R.id.cb_shpwd2);
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		nickEdit = (EditText) this.findViewById(R.id.et_nick);
		pwdEdit = (EditText) this.findViewById(R.id.et_pwd);
		pwd2Edit = (EditText) this.findViewById(R.id.et_pwd2);
		invitationEdit = (EditText) this.findViewById(R.id.et_yqm);
		codeEdit = (EditText) this.findViewById(R.id.et_code);
		agreeCheck = (CheckBox) this.findViewById(R.id.checkBox1);
		agreeCheck.setOnCheckedChangeListener(new Regist2AgreementListener(this));
		getCodeView = (TextView) this.findViewById(R.id.tv_getcode);
		registView = (TextView) this.findViewById(R.id.tv_ok);
		termsView = (TextView) this.findViewById(R.id.tv_zcxy2);
		termsView.setOnClickListener(this);
		invitationIcon = (ImageView) this.findViewById(R.id.iv_yqm);
		invitationIcon.setOnClickListener(this);
		showPwdCheck.setOnCheckedChangeListener(new FirstCheckChangeListener(
				this));
		showPwd2Check.setOnCheckedChangeListener(new SecondCheckChangeListener(
				this));
		getCodeView.setOnClickListener(this);
		registView.setOnClickListener(this);
		// Submit starts disabled and grey, so the tv_ok branch runs only once something enables
		// it.
		registView.setClickable(false);
		registView.setEnabled(false);
		registView.setBackgroundResource(R.drawable.btn_radius_b5b5b5);
		registView.setTextColor(getResources().getColor(R.color.d7d7d7));
		normalTextColor = getResources().getColor(R.color.c060606);
		getCodeColor = getResources().getColor(R.color.regist_getcode);
	}

	

	/**
	 * HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod
	 * masks it; this works on any EditText passed in.
	 */
	void setPasswordVisible(boolean visible,EditText textView) {
		if(visible)
			textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		else
			textView.setTransformationMethod(PasswordTransformationMethod.getInstance());	
	}

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView back = (ImageView) findViewById(R.id.btn_left);
		back.setOnClickListener(new FinishClickListener(this));
		title.setText("注册");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			phone = phoneEdit.getText().toString().trim();
			nick = nickEdit.getText().toString().trim();
			pwd = pwdEdit.getText().toString().trim();
			invitationCode = invitationEdit.getText().toString().trim();
			code = codeEdit.getText().toString().trim();
			// Nickname and password are not validated here, because submitRegister replaces the
			// password and the nickname is sent as typed. The phone check only rejects entries
			// shorter than 11 characters.
			if (phone.length() < 11) {
				ToastUtils.showToastCompat(this, "请输入正确的手机号");
				return;
			}
			if (code.equals("")) {
				ToastUtils.showToastCompat(this, "请输入验证码");
				return;
			}
			submitRegister();
			break;
		case R.id.tv_getcode:
			phone = phoneEdit.getText().toString().trim();
			if (phone.length() < 11 || phone.length() > 11) {
				ToastUtils.showToastCompat(this, "请输入正确的手机号");
				return;
			}
			// A new dialog and layout are built on each tap, so image and input state never carry
			// over from an earlier request.
			imageCodeDialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_MinWidth).create();
			View layout = View.inflate(this, R.layout.layout_code, null);
			MyImageView imageview = (MyImageView) layout.findViewById(R.id.iv_code);
			imageview.setRatio(0.3f);
			// The assignment stores the listener and attaches it in one step, and the same object
			// is later attached to kbq, so tapping either view reloads the image.
			imageview.setOnClickListener(refreshCodeListener = new LicenseImageClickListener(this, imageview));
			// load the first image code right away
			refreshCodeListener.onClick(null);
			layout.findViewById(R.id.kbq).setOnClickListener(refreshCodeListener);
			layout.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(this));
			EditText ed = (EditText) layout.findViewById(R.id.et_code);
			// The confirm listener gets the dialog's own et_code field, which is separate from the
			// activity's codeEdit for the SMS code.
			layout.findViewById(R.id.tv_confirm).setOnClickListener(new CodeConfirmClickListener(this, ed));
			imageCodeDialog.setView(layout);
			imageCodeDialog.show();
			break;
		case R.id.iv_yqm:
			Intent intent = new Intent(this, BusinessAllianceActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_zcxy2:
			Intent agreementIntent = new Intent(this, XieYiActivity.class);
			startActivity(agreementIntent);
			break;
		}
	}
	
	/**
	 * Returns "" for a null view, so callers can compare the result without a null check.
	 */
	String getTrimmedText(EditText et){
		return et == null ? "" : et.getText().toString().trim();
	}

	private void initTextWatchers() {
		phoneEdit.addTextChangedListener(new Regist2PhoneWatcher(this));
		codeEdit.addTextChangedListener(new Regist2CodeWatcher(this));
	}

	/**
	 * Reads the phone and imageCode fields and signs them together, so both must be set before
	 * this is called. Despite the name, it asks the server for the SMS code, and
	 * Regist2SmsCallback handles the reply.
	 */
	final void requestImageCode(){
		AjaxParams ap = new AjaxParams();
		String md5register = Signer.sign(phone, imageCode);
		ap.put("md5registerSendMobileCodeByImgCode", md5register);
		HttpRequests.get("http://server.example/ttt/UserEvent/registerSendMobileCodeByImgCode", ap, new TaskCallback(new Regist2SmsCallback(this)));
	}

	private void submitRegister() {
		AjaxParams ap = new AjaxParams();
		// registration always uses the default password
		pwd = "888888";
		// Because of the fixed password above, the signature covers only the phone and the SMS
		// code as typed.
		String md5register = Signer.sign(phone, pwd, code);
		ap.put("md5register", md5register);
		ap.put("nick_name", nick);
		ap.put("gender", "1");
		ap.put("invitation_code", invitationCode);
		// Unlike a POST form, the signed parameters go out in a GET request;
		// Regist2SuccessCallback handles the reply.
		HttpRequests.get("http://server.example/ttt/UserEvent/register", ap, new TaskCallback(new Regist2SuccessCallback(this)));
	}

	/**
	 * Returns null when there is no PackageManager, when the application has no meta-data bundle,
	 * when the key is absent, or when the package lookup fails (the failure is printed, not
	 * thrown).
	 */
	public static String getMetaData(Context context, String key){
		ApplicationInfo appInfo;
		String meta = null;
		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null)
				return null;
			appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null)
				meta = appInfo.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return meta;
	}
	
	void bindOpenId(String openid,String type){
		// No unionid is passed, so updateQQorWechat leaves that parameter out of the request.
		updateQQorWechat(openid, null, type);
	}
	
	final void updateQQorWechat(String openid,String unionid,String type){
		AjaxParams ap = new AjaxParams();
		// The signature uses only the current user's id, so MyApplication.currentUser must be set
		// before this runs.
		String md5updateQQorWechat = Signer.urlEncode(MyApplication.currentUser.getUser_id());
		ap.put("md5updateQQorWechat", md5updateQQorWechat);
		ap.put("openid", openid);
		ap.put("type", type);
		if(unionid != null)
			ap.put("unionid", unionid);
		// The callback is given the type and openid, so the reply can be tied to the account that
		// was bound.
		HttpRequests.get("http://server.example/ttt/UserEvent/updateQQorWechat",ap,new TaskCallback(new BindAccountCallback(this, type, openid)));
	}
	
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeView.setText("获取验证码");
			getCodeView.setTextColor(normalTextColor);
			getCodeView.setOnClickListener(RegistActivity2.this);
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Unlike a minute-based display, this shows every second left: 75000 ms appears as 75.
			long second = millisUntilFinished / 1000;
			getCodeView.setText("重新获取(" + second + "S)");
		}

	}
	
	/**
	 * Builds the prompt on the dialog_exit layout with a new title and description text. Both
	 * buttons receive the dialog instance, so their listeners have what they need to close it.
	 */
	final void showChangePwdDialog(){
		View layout = View.inflate(this, R.layout.dialog_exit, null);
		TextView cancel_tv = (TextView) layout.findViewById(R.id.tv_exit);
		TextView confirm_tv = (TextView) layout.findViewById(R.id.tv_ok);
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		TextView tv_des = (TextView) layout.findViewById(R.id.tv_des);
		tv_title.setText("是否修改默认密码");
		tv_des.setText("默认密码888888");
		MyDialog exitDialog = new MyDialog(this, 0, 0, layout, R.style.dialog_cusor);
		cancel_tv.setOnClickListener(new DismissExitClickListener(this, exitDialog));
		confirm_tv.setOnClickListener(new DismissOpenPwdClickListener(this, exitDialog));
		exitDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick calls from writing to getCodeView once the activity is
		// destroyed.
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

}
