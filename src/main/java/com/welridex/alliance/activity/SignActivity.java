/*
 * Runs the daily sign-in screen. onCreate fills the profile and today's date from
 * MyApplication.currentUser and DateUtils, and sets the reminder text from the stored "sig" flag.
 * Each onResume asks HttpClieny whether the user has already signed, tapping the sign row sends a
 * sign request, and refreshUserInfo fetches the account again; SignStatusCallback,
 * SignAgainCallback and CoinInfoCallback handle the replies. The reminder row flips "sig" in
 * MyApplication.preferenceStore and rewrites its text to match.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.Sign;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.ImageLoader;

public class SignActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleText;
	private TextView nickNameText;

	private ImageView sexImage;
	private TextView roleText;
	private ImageView headImage;
	TextView guobiText;

	LinearLayout signLayout;
	TextView signNumberText;
	TextView isSignText;
	TextView signText;
	TextView signIconText;
	private TextView dayText;
	private LinearLayout optionLayout;
	private TextView optionText;

	Sign signInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		setupTitle();
		setupViews();
		loadSignState();
	}

	private void setupTitle() {
		titleText = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);
		titleText.setText("签到有礼");
	}

	private void setupViews() {
		sexImage = (ImageView) findViewById(R.id.iv_sex);
		nickNameText = (TextView) findViewById(R.id.tv_name);
		guobiText = (TextView) findViewById(R.id.tv_guobi);
		headImage = (ImageView) findViewById(R.id.head);

		signLayout = (LinearLayout) findViewById(R.id.ly_sign);
		signNumberText = (TextView) findViewById(R.id.tv_sign_number);
		isSignText = (TextView) findViewById(R.id.tv_issign);
		signText = (TextView) findViewById(R.id.tv_sign);
		signIconText = (TextView) findViewById(R.id.tv_sign_ico);
		dayText = (TextView) findViewById(R.id.tv_day);
                roleText = findViewById(R.id.tv_role);
		optionLayout = (LinearLayout) findViewById(R.id.tv_opten);
		optionText = (TextView) findViewById(R.id.tv_opten1);

		signLayout.setOnClickListener(this);
		roleText.setOnClickListener(this);
		optionLayout.setOnClickListener(this);

		// The stored "sig" value selects the initial text: true shows "提醒已开启" and false shows
		// "提醒已关闭".
		if (!MyApplication.preferenceStore.getBoolean("sig")) {
			optionText.setTextColor(getResources().getColor(R.color.order_red));
			optionText.setText("提醒已关闭");
		} else {
			optionText.setTextColor(getResources().getColor(R.color.black));
			optionText.setText("提醒已开启");
		}
	}

	/**
	 * Only local data is shown here; the sign status comes from the request made in onResume.
	 */
	private void loadSignState() {
		fillUserInfo();
	}

	/**
	 * Needs a logged-in user with a non-null gender, since both are read directly.
	 */
	private void fillUserInfo() {
		UserAccount user = MyApplication.currentUser;
		ImageLoader.getInstance().displayCircle(user.getHead_url(), headImage);
		nickNameText.setText(user.getNick_name());
		// Shown as "金币:" followed by getGuobiInt, e.g. 120 gives "金币:120".
		guobiText.setText("金币:" + user.getGuobiInt());
		dayText.setText(DateUtils.getDayOfMonth());
		TextView dayOfWeek = (TextView) findViewById(R.id.tv_w);
		TextView chinaNumber = (TextView) findViewById(R.id.tv_data);
		dayOfWeek.setText(DateUtils.getWeekdayName());
		chinaNumber.setText(DateUtils.getChineseDate());
		// Gender "1" selects icon10; any other value selects icon09.
		if (user.getGender().equals("1")) {
			sexImage.setBackgroundResource(R.drawable.mallmod01_1_content_icon10);
		} else {
			sexImage.setBackgroundResource(R.drawable.mallmod01_1_content_icon09);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_opten:
			// The stored flag and the text are changed together, so the text always matches the
			// new value: true becomes false with "提醒已关闭", and false becomes true with "提醒已开启".
			if (MyApplication.preferenceStore.getBoolean("sig")) {
				optionText.setTextColor(getResources().getColor(
						R.color.order_red));
				optionText.setText("提醒已关闭");
				MyApplication.preferenceStore.putBoolean("sig", false);

			} else {
				MyApplication.preferenceStore.putBoolean("sig", true);
				optionText.setTextColor(getResources()
						.getColor(R.color.black));
				optionText.setText("提醒已开启");

			}
			break;
		case R.id.tv_role:
			jumpIntent.setClass(getApplicationContext(), RewardRuleActivity.class);
			startActivity(jumpIntent);
			break;
		case R.id.ly_sign:
			/* 签到按钮 */
			doSign();
			break;

		default:
			break;
		}

	}

	private void checkSignState() {
		HttpClieny.getInstance().isSign(new SignStatusCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checking here rather than in onCreate refreshes the sign status on each return to the
		// screen.
		checkSignState();
	}

	private void doSign() {
		HttpClieny.getInstance().userSign(new SignAgainCallback(this));
	}

	/**
	 * Fetches the account again through getMyInfo; CoinInfoCallback handles the reply.
	 */
	final void refreshUserInfo() {
		HttpClieny.getInstance().getMyInfo(new CoinInfoCallback(this));
	}
}
