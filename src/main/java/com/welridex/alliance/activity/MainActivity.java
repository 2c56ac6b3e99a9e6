/*
 * Runs the app's main screen: a bottom bar of five tabs, each of which lazily creates one fragment
 * that is added once to the ly_main container and afterwards only hidden or shown. At creation it
 * registers itself on MyApplication, starts location updates, requests the server version through
 * an RxJava call handled by VersionObserver, and requests system notices. Tab state lives in
 * fragmentSelected and currentFragment: switchContent(int) resets the old tab's icon and colour,
 * highlights the new one, then delegates to switchContent(Fragment). onActivityResult,
 * onNewIntent, onKeyDown and hideBottomBar all change screens through that same path. It also
 * builds QQ and WeChat share requests, a once-a-day tip dialog, an update dialog and a profile
 * dialog.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CpTipBean;
import com.welridex.alliance.entity.NotifyBean;
import com.welridex.alliance.entity.Version;
import com.welridex.alliance.fragment.FindFragment;
import com.welridex.alliance.fragment.HomeFragment;
import com.welridex.alliance.fragment.MyFragment2;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.mvp.view.LiveHostFragment;
import com.welridex.alliance.mvp.view.MyShopFragment;
import com.welridex.alliance.servce.DownNewApkService;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LocationHelper;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MyImageView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.http.AjaxParams;

public class MainActivity extends NewBaseActivity implements
		RadioGroup.OnCheckedChangeListener, Serializable {
	/**
	 * Tab indexes accepted by switchContent(int) and carried as the "curr" extra in
	 * onActivityResult and onNewIntent; any other value matches no case, so nothing is highlighted
	 * or switched, but the previous tab is still reset.
	 */
	private final static int MAIN_TAB_FIND = 0;
	private final static int MAIN_TAB_SHOP = 1;
	private final static int MAIN_TAB_CARRER = 2;
	private final static int MAIN_TAB_ME = 3;
	private final static int MAIN_TAB_BBS = 4;
	/**
	 * Fragment now shown in ly_main; while it is null the next switch adds the fragment instead of
	 * hiding one.
	 */
	private Fragment currentFragment;
	private LocationHelper location;
	float latitude;
	float longtitude;
	public ImageView iv_left;
	/**
	 * Starts at 0, which is MAIN_TAB_FIND, so the first switchContent(MAIN_TAB_SHOP) from
	 * initMainTabView resets the Find tab's icon even though it was never highlighted.
	 */
	private int fragmentSelected;
	/**
	 * Each tab's fragment is created on its first selection and kept in these fields, so returning
	 * to a tab reuses the same instance and its state.
	 */
	private Fragment f_find;
	private Fragment f_shop;
	private Fragment f_my;
	private Fragment entrepreneurship;
	private Fragment f_bbs;
	/**
	 * Invoked from onClick for the btn_left view, with iv_left, only when non-null.
	 */
	private LeftClickListener leftListener = null;
	private TaskDetailReceiver taskDetailReceiver;
	public boolean hasNewVersion = false;
	public TextView tv_title;

	public interface LeftClickListener {
		public void onLeftClick(ImageView iv);
	}

	/**
	 * Static, so the value is shared by every MainActivity instance and outlives any one of them;
	 * getmCity reads this shared value.
	 */
	public static String mCity = "";

	public String getmCity() {
		return mCity;
	}

	@Override
	protected void initContentView() {
		// Publishes this instance on the application object before any other setup, so other
		// components can reach the activity during the calls below.
		MyApplication.getInstance().mainActivity = this;
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn).setOnClickListener(
				new FillOrderClickListener(this));
		location();
		push();
		// 获取版本信息
		checkVersion();

		// Requests system notices with the argument "1"; the result arrives later through
		// NotifyCallBack, which holds this activity.
		HttpClieny.getInstance().getSystemNotify("1",
				new NotifyCallBack(this));
	}

	/**
	 * 完善个人信息
	 */
	public void prefectUserInfo() {
		// The receiver is registered before the broadcast so it can receive it. It is
		// registered once for action "1" and reused by later calls.
		if (taskDetailReceiver == null) {
			IntentFilter filter = new IntentFilter("1");
			taskDetailReceiver = new TaskDetailReceiver(this);
			LocalBroadcastManager.getInstance(getApplicationContext())
					.registerReceiver(taskDetailReceiver, filter);
		}
		// The intent carries the extra type=1 and reaches every local receiver for action "1",
		// taskDetailReceiver included.
		LocalBroadcastManager
				.getInstance(getApplicationContext())
				.sendBroadcast(
						new Intent("1")
								.putExtra("type", 1));
	};

	/**
	 * All five tabs route their clicks to onClick; the shop tab is selected first, so HomeFragment
	 * is the initial content.
	 */
	private void initMainTabView() {
		findViewById(R.id.main_find_tab).setOnClickListener(this);
		findViewById(R.id.main_shop_tab).setOnClickListener(this);
		findViewById(R.id.main_carrer_tab).setOnClickListener(this);
		findViewById(R.id.main_me_tab).setOnClickListener(this);
		findViewById(R.id.main_bbs_tab).setOnClickListener(this);

		switchContent(MAIN_TAB_SHOP);
	}

	/** 隐藏底部菜单栏 */
	public void hideBottomBar() {
		findViewById(R.id.main_find_tab).setVisibility(View.GONE);
		findViewById(R.id.main_shop_tab).setVisibility(View.GONE);
		findViewById(R.id.main_carrer_tab).setVisibility(View.GONE);
		findViewById(R.id.main_me_tab).setVisibility(View.GONE);
		// The BBS tab stays visible but no longer takes clicks, and it becomes the shown tab,
		// leaving the user on that one screen.
		findViewById(R.id.main_bbs_tab).setClickable(false);

		switchContent(MAIN_TAB_BBS);
	}

	public void hideBbs() {
		findViewById(R.id.main_bbs_tab).setVisibility(View.GONE);
	}

	/**
	 * Shows a loading toast, then hands the title, summary, target link and image to the Tencent
	 * SDK; the result is only logged by ShareUiListener.
	 */
	private void shareToQzone(String title, String summary, String targetUrl,
			String imageUrl) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources()
				.getString(R.string.loading));
		LogUtil.d("shareToQzone \u5206\u4eabqq\u7a7a\u95f4");
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		ArrayList<String> imgss = new ArrayList<>();
		imgss.add(imageUrl);
		// The Qzone share takes its image as a list, here holding the single URL passed in.
		params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imgss);
		MyApplication.tencent.shareToQzone(MainActivity.this, params,
				new ShareUiListener());
	}

	private void shareQQFriend(String title, String summary, String targetUrl,
			String imageUrl) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources()
				.getString(R.string.loading));
		LogUtil.d("shareQQFriend \u5206\u4eab\u5230qq\u597d\u53cb");
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		// The friend share takes a single image string plus the app name from resources.
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources()
				.getString(R.string.app_name));

		MyApplication.tencent.shareToQQ(MainActivity.this, params,
				new ShareUiListener());
	}

	/**
	 * Every callback only writes to the log; none changes state or informs the user.
	 */
	private class ShareUiListener implements IUiListener {
		@Override
		public void onCancel() {
			LogUtil.d("onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.d("onComplete");
		}

		@Override
		public void onError(UiError error) {
			LogUtil.d("onError:code:" + error.errorCode + ", msg:"
					+ error.errorMessage + ", detail:" + error.errorDetail);
		}
	}

	private void share(String title, String description, String url,
			String img, boolean isF) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// The thumbnail is always the launcher icon decoded from resources, whatever img is
		// passed; img is not used.
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		msg.thumbData = BitmapUtil.toPngBytes(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// isF true posts to the WeChat timeline, false sends to a single chat.
		req.scene = isF ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		MyApplication.wxApi.sendReq(req);
	}

	/**
	 * Appends the current millisecond count to the type, e.g. "webpage" followed by the digits, so
	 * successive requests get distinct transaction ids; a null type yields the digits alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		// Unregisters only if prefectUserInfo registered it, and clears the field so a repeat call
		// does nothing.
		if (taskDetailReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext())
					.unregisterReceiver(taskDetailReceiver);
			taskDetailReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Hands the download URL and type to DownNewApkService as extras; the service does the work
	 * outside this activity.
	 */
	final void bingService(String urlStr, int type) {
		Intent intent = new Intent(this, DownNewApkService.class);
		intent.putExtra("url", urlStr);
		intent.putExtra("type", type);
		startService(intent);
	}

	private void push() {
	}

	@Override
	protected void initView() {
		initMainTabView();
	}

	/**
	 * Called from initContentView and again from onNewIntent; each call starts location on the
	 * shared helper and sets a new LocationCallBack bound to this activity.
	 */
	private void location() {
		location = LocationHelper.getInstance();
		location.startLocation(this);
		location.setCallback(new LocationCallBack(this));
	}

	/** 切换fragment */
	private void switchContent(Fragment to) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// First switch ever: the fragment is added and becomes current.
		if (currentFragment == null) {
			// 第一次添加
			currentFragment = to;
			transaction.add(R.id.ly_main, to).show(to).commit();
		} else if (currentFragment != to) {
			// 第n次切换
			if (!to.isAdded()) {
				// 如果to fragment没有被add过，那么不能直接显示
				transaction.hide(currentFragment).add(R.id.ly_main, to)
						.commit();
			} else {
				// 如果to 已经被显示过，现在只需做隐藏的显示操作
				transaction.hide(currentFragment).show(to).commit();
			}
			currentFragment = to;
		}
	}

	/** 恢复上次选中的图片到正常状态 */
	private void restoreLastTabImage() {

		// Only the tab recorded in fragmentSelected is reset to its off icon and normal text
		// colour; the other tabs are assumed already off.
		switch (fragmentSelected) {
		case MAIN_TAB_FIND:
			((ImageView) findViewById(R.id.main_find_tab_image))
					.setImageResource(R.drawable.icon_playeroff);
			((TextView) findViewById(R.id.main_find_tab_text))
					.setTextColor(getResources().getColor(R.color.tab_text));
			break;
		case MAIN_TAB_SHOP:
			((ImageView) findViewById(R.id.main_shop_tab_image))
					.setImageResource(R.drawable.tab_nav_shop_off);
			((TextView) findViewById(R.id.main_shop_tab_text))
					.setTextColor(getResources().getColor(R.color.tab_text));
			break;
		case MAIN_TAB_CARRER:
			((ImageView) findViewById(R.id.main_carrer_tab_image))
					.setImageResource(R.drawable.iconfont_storemana_off);
			((TextView) findViewById(R.id.main_carrer_tab_text))
					.setTextColor(getResources().getColor(R.color.tab_text));
			break;
		case MAIN_TAB_ME:
			((ImageView) findViewById(R.id.main_me_tab_image))
					.setImageResource(R.drawable.tab_nav_me_off);
			((TextView) findViewById(R.id.main_me_tab_text))
					.setTextColor(getResources().getColor(R.color.tab_text));
			break;
		case MAIN_TAB_BBS:
			((ImageView) findViewById(R.id.main_bbs_tab_image))
					.setImageResource(R.drawable.icon_playeroff);
			((TextView) findViewById(R.id.main_bbs_tab_text))
					.setTextColor(getResources().getColor(R.color.tab_text));
			break;
		}
	}

	/**
	 * 切换主界面内容
	 * 
	 * @param position
	 */
	public void switchContent(int position) {
		// Resetting must come before fragmentSelected is overwritten below, or the old tab would
		// stay highlighted.
		restoreLastTabImage();
		switch (position) {
		case MAIN_TAB_FIND:
			fragmentSelected = MAIN_TAB_FIND;
			((ImageView) findViewById(R.id.main_find_tab_image))
					.setImageResource(R.drawable.icon_playeron);
			((TextView) findViewById(R.id.main_find_tab_text))
					.setTextColor(getResources().getColor(R.color.green));

			// Lazily creates the tab's fragment; later selections pass the same instance so
			// switchContent(Fragment) only hides and shows.
			if (f_find == null) {
				f_find = new FindFragment();
			}
			switchContent(f_find);
			break;
		case MAIN_TAB_SHOP:
			fragmentSelected = MAIN_TAB_SHOP;
			((ImageView) findViewById(R.id.main_shop_tab_image))
					.setImageResource(R.drawable.tab_nav_shop_on);
			((TextView) findViewById(R.id.main_shop_tab_text))
					.setTextColor(getResources().getColor(R.color.green));

			if (f_shop == null) {
				f_shop = new HomeFragment();
			}
			switchContent(f_shop);
			break;
		case MAIN_TAB_CARRER:
			fragmentSelected = MAIN_TAB_CARRER;
			((ImageView) findViewById(R.id.main_carrer_tab_image))
					.setImageResource(R.drawable.iconfont_storemana_on);
			((TextView) findViewById(R.id.main_carrer_tab_text))
					.setTextColor(getResources().getColor(R.color.green));

			if (entrepreneurship == null) {
				entrepreneurship = new com.welridex.alliance.mvp.view.MyShopFragment();
			}
			switchContent(entrepreneurship);
			break;
		case MAIN_TAB_ME:
			fragmentSelected = MAIN_TAB_ME;
			((ImageView) findViewById(R.id.main_me_tab_image))
					.setImageResource(R.drawable.tab_nav_me_on);
			((TextView) findViewById(R.id.main_me_tab_text))
					.setTextColor(getResources().getColor(R.color.green));
			if (f_my == null) {
				f_my = new MyFragment2();
			}
			switchContent(f_my);
			break;
		case MAIN_TAB_BBS:
			fragmentSelected = MAIN_TAB_BBS;
			((ImageView) findViewById(R.id.main_bbs_tab_image))
					.setImageResource(R.drawable.icon_playeron);
			((TextView) findViewById(R.id.main_bbs_tab_text))
					.setTextColor(getResources().getColor(R.color.green));

			if (f_bbs == null) {
				f_bbs = new LiveHostFragment();
			}
			switchContent(f_bbs);
			break;
		}
	}

	/**
	 * Ignores which radio button changed and always selects the shop tab through onClick.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		onClick(findViewById(R.id.main_shop_tab));
	}

	@Override
	public void onClick(View v) {
		// 切换界面
		switch (v.getId()) {
		// The left button delegates to whichever LeftClickListener is set, passing iv_left so the
		// listener can change its image.
		case R.id.btn_left:
			if (leftListener != null) {
				leftListener.onLeftClick(iv_left);
			}
			break;
		case R.id.et_search:
			startActivity(new Intent(this, SearchActivity2.class));
			break;
		case R.id.main_find_tab:
			switchContent(MAIN_TAB_FIND);
			break;
		case R.id.main_bbs_tab:
			switchContent(MAIN_TAB_BBS);
			break;
		case R.id.main_shop_tab:
			switchContent(MAIN_TAB_SHOP);
			break;
		case R.id.main_carrer_tab:
			switchContent(MAIN_TAB_CARRER);
			break;
		case R.id.main_me_tab:
			switchContent(MAIN_TAB_ME);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 carries the target tab in "curr"; data must be non-null here or
		// getIntExtra throws.
		if (resultCode == 123) {
			int curr = data.getIntExtra("curr", -1);
			if (curr != -1) {
				switchContent(curr);
				// Clears "curr" on the activity's own intent, not on the result intent.
				getIntent().putExtra("curr", -1);
			}

		} else {
			// Result code 321 opens the Find tab and selects its second inner tab.
			if (resultCode == 321) {
				switchContent(MAIN_TAB_FIND);
				// Runs the pending add/show at once so FindFragment is attached before
				// selectTab(1) is called on it.
				getSupportFragmentManager().executePendingTransactions();
				((FindFragment) f_find).selectTab(1);
			}
			// All results other than 123, including 321, are forwarded to the Me tab fragment if
			// it exists.
			if (f_my != null) {
				f_my.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	final void setXY(float x, float y) {
		AjaxParams params = new AjaxParams();
		// Needs a logged-in user; MyApplication.currentUser is dereferenced without a check.
		String md5editXY = Signer.sign(MyApplication.currentUser.getUser_id());
		// The signature built from the user id is sent with x and y as strings; the response goes
		// to ResultSuccessHandler.
		params.put("md5editXY", md5editXY);
		params.put("x", x + "");
		params.put("y", y + "");
		HttpRequests.get("http://app.demo-host.example/ttt/UserEvent/editXY", params, new TaskCallback(
				new ResultSuccessHandler(MainActivity.this)));
	}

	private void checkVersion() {
		checkVersion(false);
	}

	/**
	 * isShow is handed to VersionObserver; initContentView passes false through checkVersion().
	 */
	public void checkVersion(boolean isShow) {
		AjaxParams params = new AjaxParams();
		// The local versionCode as a string, or "" when package info is unavailable, is signed
		// together with "1".
		String version = getVersionCode(this);
		String md5getSystemVersion = Signer.sign("1", version);
		params.put("md5getSystemVersion", md5getSystemVersion);
		// The request runs on the IO scheduler and its result is delivered on the main thread, so
		// VersionObserver may touch views.
		ApiClient.getInstance().createService(AllianceApi.class)
				.getSystemVersion(Signer.sign("1", version))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionObserver(this,isShow));
	}

	public void toSign() {
		// A logged-in user who has not signed yet goes to SignActivity2; otherwise, including when
		// no user is logged in, the daily tip dialog is tried.
		if (MyApplication.currentUser != null && !MyApplication.getInstance().isSigned) {
			startActivity(new Intent(this, SignActivity2.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			showCpTipDialog();
		}
	}



	Dialog cpDialog;
	private View cpTipView;

	/** 每天只弹出一次，以当天日期作为标记 */
	public void showCpTipDialog() {
		// The key is the current day as eight digits (year, month, day), so the flag stored below
		// holds for that day only.
		String currentDate = new SimpleDateFormat("yyyyMMdd")
				.format(System.currentTimeMillis());
		Log.d("MM", currentDate);
		// Reads the day flag, false if absent; a true flag means the tip was already shown today
		// and nothing happens.
		boolean isShowed = (Boolean) PreferenceUtils.getValue(this, currentDate, false);
		if (!isShowed) {
			List<CpTipBean> cpTipList = new ArrayList<>();
			String[] dataArray = getResources().getStringArray(R.array.tipArray);
			for (String data : dataArray) {
				// Each tipArray entry must hold at least three ";"-separated fields, name, id and
				// link, or indexing throws.
				String[] dataArr = data.split(";");
				CpTipBean cpTipBean = new CpTipBean();
				cpTipBean.setName(dataArr[0]);
				cpTipBean.setId(dataArr[1]);
				cpTipBean.setDbDirectUrl(dataArr[2]);
				cpTipList.add(cpTipBean);
			}
			Random rd=new Random();
			// Picks one entry uniformly from 0 to size-1; an empty tipArray makes nextInt throw.
			int index=rd.nextInt(cpTipList.size());
			// The flag is stored before the dialog is created, so the tip counts as shown for
			// today even if creation fails.
			PreferenceUtils.putValue(this, currentDate, true);
			createCpTipDialog(cpTipList.get(index));
		}
	}

	public void createCpTipDialog(final CpTipBean cpTipBean){
		// The dialog and its listeners are built only on the first call; later calls reshow it
		// with the first bean's logo and listeners, ignoring the bean passed in.
		if (cpDialog == null) {
			cpTipView = LayoutInflater.from(this).inflate(R.layout.tip_cp, null);
			cpDialog = new Dialog(this, R.style.customDialog);
			ImageView closeIv = (ImageView) cpTipView.findViewById(R.id.closeIv);
			ImageView cpLogoIv = (ImageView) cpTipView.findViewById(R.id.cpLogoIv);
			final String cpId = cpTipBean.getId();
			// Ids from "1001" to "1007" pick a logo drawable; any other id keeps the layout's
			// default image.
			switch (cpId) {
				case "1001":
					cpLogoIv.setImageResource(R.drawable.laohuji_img_tanchuang);
					break;
				case "1002":
					cpLogoIv.setImageResource(R.drawable.guaguale_img_tanchuang);
					break;
				case "1003":
					cpLogoIv.setImageResource(R.drawable.baokuan_img_tanchuang);
					break;
				case "1004":
					cpLogoIv.setImageResource(R.drawable.retie_img_tanchuang);
					break;
				case "1005":
					cpLogoIv.setImageResource(R.drawable.jingxuan_img_tanchuang);
					break;
				case "1006":
					cpLogoIv.setImageResource(R.drawable.dazhuanpan_img_tanchuang);
					break;
				case "1007":
					cpLogoIv.setImageResource(R.drawable.fanpai_img_tanchuang);
					break;
			}
			// The dialog cannot be cancelled by back or an outside touch, so the close icon and
			// the logo click are its only exits.
			closeIv.setOnClickListener(new CancelDialogClickListener(this));
			cpLogoIv.setOnClickListener(new CpTipClickListener(this,cpId,cpTipBean));
			cpDialog.setContentView(cpTipView);
			cpDialog.setCancelable(false);
			cpDialog.setCanceledOnTouchOutside(false);
		}
		cpDialog.show();
	}

	/**
	 * Returns versionName, or "" when the package manager or package info is null; a
	 * NameNotFoundException is printed and leaves "".
	 */
	public static String getVersion(Context context) {
		String versionName = "";

		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null) {
				return versionName;
			}

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			if (pi == null) {
				return "";
			}
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** 获取本地版本号 */
	public static String getVersionCode(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null) {
				return versionName;
			}

			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			if (pi == null) {
				return "";
			}

			// Unlike getVersion, returns the integer versionCode as text, e.g. code 12 gives "12",
			// with the same "" fallbacks.
			versionName = pi.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	final void showUpdateDialog(final Version version, final boolean showSmallPicture) {


		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The transparent window background lets the custom layout supply the dialog's own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);//表示点击灰白部分对话框不消失
		View view = View.inflate(getApplicationContext(),
				R.layout.slayout_to_update, null);
		final ViewGroup li_des = (ViewGroup) view.findViewById(R.id.tv_des);
		final TextView tv_version_name = (TextView) view
				.findViewById(R.id.tv_version_name);
		View cancel = view.findViewById(R.id.cancel);
		View determine = view.findViewById(R.id.determine);
		tv_version_name.setText(version.getVersion_code());
		String des = version.getDes();
		// Precondition: getDes() is non-null; each line separated by "\n" becomes one bullet row.
		String[] described = des.split("\n");
		Drawable drawable = getResources().getDrawable(R.drawable.icon_updatetankuang_yuandian);
		// setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
		// first or no bullet would show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		UiHelper2 uiHelper2 = UiHelper2.getInstance();
		// 20dp is used as the gap after the bullet, the left padding and the bottom padding of
		// every row.
		int padding = uiHelper2.dpToPx(20);
		for (String str : described) {
			TextView tv = new TextView(getApplicationContext());
			tv.setCompoundDrawables(drawable, null, null, null);
			tv.setCompoundDrawablePadding(padding);
			tv.setPadding(padding, 0, 0, padding);
			tv.setText(str);
			tv.setTextColor(Color.BLACK);
			li_des.addView(tv);
		}
		// Both buttons receive the dialog and showSmallPicture; update also receives the version.
		cancel.setOnClickListener(new DismissDialogClickListener(this, dialog,showSmallPicture));
		determine.setOnClickListener(new UpdateDialogClickListener(this, dialog, version, showSmallPicture));
		dialog.setView(view);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A "curr" extra switches tab like onActivityResult, and the activity's own intent is then
		// cleared.
		int curr = intent.getIntExtra("curr", -1);
		if (curr != -1) {
			switchContent(curr);
			getIntent().putExtra("curr", -1);
		}
		int type = intent.getIntExtra("type", 0);
		// Type 100 forwards the same intent, extras kept, to WebActivity1; the action is cleared
		// so only the explicit class decides the target.
		if (type == 100) {
			intent.setClass(getApplicationContext(), WebActivity1.class);
			intent.setAction(null);
			startActivity(intent);
		}
		location();
		push();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the location helper; only location(), called from initContentView and
		// onNewIntent, starts it again.
		location.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While any other tab is shown, every key press switches to the shop tab and is consumed;
		// switchContent(1) already makes f_shop current, so the next call does nothing.
		if (currentFragment != f_shop) {
			switchContent(1);// 店铺秀
			switchContent(f_shop);
		} else {
			// On the shop tab, back moves the task to the background instead of finishing; other
			// keys get default handling.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				moveTaskToBack(true);
				return true;
			}

			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// The task is moved to the background; the default back handling runs only if that fails.
		if (!moveTaskToBack(true)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}



	final void setMyInfo(final String context) {
		// Does nothing unless a user is logged in; getBirthday() must then be non-null for
		// isEmpty().
		if (MyApplication.currentUser != null) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			View view = View.inflate(getApplicationContext(),
					R.layout.dialog_perfect_info, null);
			MyImageView iv_top = (MyImageView) view.findViewById(R.id.iv_top);
			iv_top.setRatio(-1.0F);
			final TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
			tv_date.setText(MyApplication.currentUser.getBirthday().isEmpty() ? "" : MyApplication.currentUser.getBirthday());
			final TextView tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// Overwrites the birthday text just set with today's date in yyyy-MM-dd form, so the
			// dialog always opens on today.
			tv_date.setText(sdf.format(new Date(System.currentTimeMillis())));
			tv_nick_name.setText(MyApplication.currentUser.getNick_name());
			tv_nick_name.setText(MyApplication.currentUser.getNick_name());
			((TextView) view.findViewById(R.id.perfect_info_score))
					.setText(context);
			((TextView) view.findViewById(R.id.tv_gold)).setText(context);
			// Each listener receives the views it updates, so date, gender and save all act on
			// this dialog's own views.
			tv_date.setOnClickListener(new DatePickClickListener(this, tv_date));
			final ImageView iv_man = (ImageView) view.findViewById(R.id.iv_man);
			final ImageView iv_weman = (ImageView) view
					.findViewById(R.id.iv_weman);
			iv_man.setOnClickListener(new SelectMaleListener(this, iv_man, iv_weman));

			iv_weman.setOnClickListener(new SelectFemaleListener(this, iv_man, iv_weman));
			final View fl_content_1 = view.findViewById(R.id.ll_content_1);
			final View fl_content_2 = view.findViewById(R.id.ll_content_2);
			View tv_save_info = view
					.findViewById(R.id.tv_save_info);
			// Saving gets both content panels, the dialog and the date and nickname views so it
			// can read the inputs and change panels or dismiss.
			tv_save_info.setOnClickListener(new SaveProfileClickListener(this, fl_content_2, dialog, tv_date, tv_nick_name, fl_content_1));
			dialog.setView(view);
			dialog.show();
		}
	}

	/**
	 * Static, so notice data and the top layout are shared across instances and outlive the
	 * activity.
	 */
	public static List<NotifyBean> notifyData;
	public static String notifyString;
	public static LinearLayout ly_top;
	/**
	 * Gender starts as "1" until a gender listener changes it.
	 */
	String gender = "1";

}
