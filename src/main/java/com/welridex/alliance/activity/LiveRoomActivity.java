/*
 * Plays a live or recorded stream and surrounds it with a comment tab, gift purchases, sharing and
 * a full-screen mode. onCreate reads the LiveBean from the intent, starts the player and builds
 * the single comment page, then wires clicks and two local broadcast receivers, which onDestroy
 * unregisters. Gift buying runs showGiftPayDialog, then requestGiftOrder, then startAliPay or
 * startWxPay, with each step handing off through a listener object that holds this activity. Full
 * screen is requested through window flags and orientation, while the fullScreen flag itself only
 * changes when onConfigurationChanged reports the new orientation.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.fragment.LiveCommentFragment;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.view.CustomMarqueeTextView;
import com.welridex.alliance.view.LivePlayerView;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.welridex.alliance.wxpay.WxOrderPayer;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every click itself through onClick, so each view passed to setOnClickListener(this) must
 * have a case in its switch or the click does nothing.
 */
public class LiveRoomActivity extends BaseActivity {

	private TextView titleView;
	private View screenChangeView;
	private View playerHeadView;
	private TextView viewerCountView;
	private LivePlayerView playerView;
	private ViewPager liveViewPager;
	LiveRoomPagerAdapter pagerAdapter;

	private TextView tabOne;
	private TextView tabTwo;
	private TextView tabThree;

	/**
	 * Set from the "live_room" intent extra in loadLiveRoom; later clicks, sharing and gift orders
	 * read its liveroom without checking for null.
	 */
	LiveBean liveBean;
	
	private ImageView roomIconView;
	private TextView nameView;
	private InputMethodManager inputManager;
	private LinearLayout faceLayout;
	private ImageView faceButton;
	private EditText msgEditText;
	private LinearLayout circleLayout;
	private ViewPager chatPager;
	private View charLayout;
	
	/**
	 * Room id taken from the LiveBean; sendComment posts comments to this room.
	 */
	private String roomId;
	Tencent tencent;

	/**
	 * True only while the device is landscape, as last reported to onConfigurationChanged; back,
	 * iv_finish and toggleFullScreen read it to decide between leaving full screen and closing.
	 */
	private boolean fullScreen;
	/**
	 * Listens for the "com.ezhayan.wxpay.result" action; it is always registered in onCreate, so
	 * onDestroy unregisters it without a null check.
	 */
	private BroadcastReceiver localReceiver;
	/**
	 * Listens for "live_room" broadcasts; it is registered in initViews on the same
	 * application-level LocalBroadcastManager that onDestroy uses to unregister it.
	 */
	private BroadcastReceiver danmuReceiver;

	private final String maskText = "!***@...";
	/**
	 * Name of the gift last chosen in showGiftPayDialog, kept for the payment listeners that run
	 * after the dialog closes.
	 */
	String giftName;
	private String giftTitle = "拾色直播礼物";

	String shareText = "分享给你，这个情趣美女主播不得不看。";

	/**
	 * Price shown in the gift dialog, stored as a decimal string such as "5.0".
	 */
	String payAmount = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_room);

		// The QQ SDK instance is built with the application context so it does not hold on to this
		// activity.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				this.getApplicationContext());
		
		initViews();
		
		// A missing extra makes loadLiveRoom throw, and the catch turns that into a toast and
		// finish(); finish() only schedules the close, so the listener and receiver setup below
		// still runs and onDestroy later undoes it.
		try {
			loadLiveRoom();
		} catch (Exception e) {
			ToastHelper.showAnyThread(LiveRoomActivity.this,
	 	           	"对不起，直播间不能看了。\n-_-。sorry！");
			LiveRoomActivity.this.finish();
		}
		
		bindClickListeners();

		localReceiver = new LiveRoomGiftReceiver(this);

		LocalBroadcastManager.getInstance(this.getApplicationContext())
				.registerReceiver(localReceiver,
						new IntentFilter("com.ezhayan.wxpay.result"));
	}


	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		roomIconView = (ImageView) findViewById(R.id.iv_live_room_icon);
		nameView = (TextView) findViewById(R.id.tv_live_room_name);
		viewerCountView = (TextView) findViewById(R.id.tv_live_count);
		charLayout = findViewById(R.id.ll_char);
		playerView = (LivePlayerView) findViewById(R.id.live_player);
		
		liveViewPager = (ViewPager) findViewById(R.id.vp_live_view_pager);
		
		playerHeadView = findViewById(R.id.ll_player_head);
		screenChangeView = findViewById(R.id.iv_screen_change);
		
		tabOne = (TextView) findViewById(R.id.tab1);
		tabTwo = (TextView) findViewById(R.id.tab2);
		tabThree = (TextView) findViewById(R.id.tab3);
		
		giftPromptView = (CustomMarqueeTextView) findViewById(R.id.tv_gift_prompt);

		danmuReceiver = new LiveRoomDanmuReceiver(this);
		// The danmu receiver is registered here, before loadLiveRoom, so it is active even if the
		// room fails to load.
		LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(danmuReceiver, new IntentFilter("live_room"));

		
		findViewById(R.id.ll_video_1).setOnClickListener(this);
		findViewById(R.id.ll_video_2).setOnClickListener(this);
		
		chatPager = (ViewPager) findViewById(R.id.viewPager);
		msgEditText = (EditText) findViewById(R.id.et_msg);
		circleLayout = (LinearLayout) findViewById(R.id.ly_circle);
	
		faceButton = (ImageView) findViewById(R.id.iv_face);
		faceButton.setVisibility(View.GONE);
		faceLayout = (LinearLayout) findViewById(R.id.ly_face);
		faceLayout.setVisibility(View.GONE);
		
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	
		// The expression panel fills chatPager with emoji pages, writes picks into msgEditText and
		// draws page dots in circleLayout.
		new ExpressionPanel(this, chatPager, msgEditText, circleLayout).init();
		
		// At this point liveViewPager has no adapter yet, so this call mainly sets the tab colours
		// and hides the chat bar.
		selectTab(0);
	}

	private void loadLiveRoom() {
		liveBean = (LiveBean) this.getIntent().getSerializableExtra("live_room");

		// With no liveroom the activity closes; the else branch sets roomId, the player and the
		// pager.
		if (liveBean.getLiveroom() == null) {
			ToastHelper.showAnyThread(LiveRoomActivity.this,
    	           	"对不起，直播间不能看了。\n-_-。sorry！");
			LiveRoomActivity.this.finish();
		} else {
			roomId = liveBean.getLiveroom().getRoomId();
			
			viewerCountView.setText(" " + liveBean.getLiveroom().getJoinedUserCount());

			if (liveBean.getUserInfo() != null && liveBean.getUserInfo().getHeadUrl() != null) {
				ImageLoader.getInstance().displayWithPlaceholder(liveBean.getUserInfo().getHeadUrl(), roomIconView, R.drawable.ic_head_sex1);
			}
			
			if (liveBean.getUserInfo() != null) {
				nameView.setText(liveBean.getUserInfo().getNickName());
			}
			
			// A room that is open plays its live URL, and a closed room plays its recorded video
			// URL instead.
			if (liveBean.getLiveroom().isOpening()) { // 正在直播
				playerView.setDataSource(liveBean.getLiveroom().getLiveUrl());
			} else {
				playerView.setDataSource(liveBean.getLiveroom().getVideoUrl());
			}

			playerView.start();

			pagerAdapter = new LiveRoomPagerAdapter(getSupportFragmentManager(), liveBean);
			liveViewPager.setAdapter(pagerAdapter);

			// Selects the second tab, which shows the chat input bar.
			selectTab(1);
			
			liveViewPager.addOnPageChangeListener(new LiveRoomPageListener(LiveRoomActivity.this));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void bindClickListeners() {
		findViewById(R.id.iv_face).setOnClickListener(this);
		findViewById(R.id.tv_send).setOnClickListener(this);

		ImageView rightView = (ImageView) findViewById(R.id.btn_right);
		findViewById(R.id.tv_live_room_shape).setOnClickListener(this);

		findViewById(R.id.iv_screen_change).setOnClickListener(this);

		findViewById(R.id.fl_player_content).setOnClickListener(this);
		
		findViewById(R.id.iv_finish).setOnClickListener(this);
		roomIconView.setOnClickListener(this);
		
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();

		switch (viewId) {
		case (R.id.iv_finish):
			// In full screen this button leaves full screen instead of closing, as onBackPressed
			// does.
			if (fullScreen) {
				toggleFullScreen();
			} else {
				LiveRoomActivity.this.finish();
				// Hides the soft keyboard that msgEditText may have opened, so it does not stay up
				// while the activity closes.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(msgEditText.getWindowToken(),
						0);
			}
			break;

		case (R.id.iv_screen_change):
			toggleFullScreen();
		case (R.id.fl_player_content):
			if (playerHeadView.isShown()) {
				setPlayerVisibility(View.GONE);
			} else {
				setPlayerVisibility(View.VISIBLE);
			}
			break;
			
		case (R.id.iv_live_room_icon):
			// intent is the field inherited from BaseActivity
			intent = new Intent(getApplicationContext(), UserDetailActivity.class);
			// Opens the profile of the room's owner, using the user id stored on the liveroom.
			intent.putExtra("userId", liveBean.getLiveroom().getUserId());
			this.startActivity(intent);
			break;
			
		case (R.id.tv_live_room_shape): // 分享
			showShareWindow();
			break;


		case (R.id.tab1):
			selectTab(0);
			break;

		case (R.id.tab2):
			selectTab(1);
			break;

		case (R.id.tab3):
			selectTab(2);
			break;
			
		case R.id.iv_face:
			// Each press swaps between the emoji panel and the keyboard. Opening the panel hides
			// the keyboard and shows the highlighted icon, and closing it restores the plain icon.
			if (faceLayout.isShown()) {
				faceLayout.setVisibility(View.GONE);
				inputManager.hideSoftInputFromWindow(
						getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY);
				faceButton.setImageResource(R.drawable.com1201_tab_icon03);
			} else {
				faceLayout.setVisibility(View.VISIBLE);
				inputManager.hideSoftInputFromWindow(
						getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				faceButton.setImageResource(R.drawable.com1201_tab_icon03h);
			}
			break;

		case R.id.tv_send:
			// Guests are sent to login; the text is trimmed first, so input made only of spaces
			// reaches sendComment as "" and is refused there.
			if (MyApplication.currentUser == null) {
				startLogin(getApplicationContext(), false);
			} else {
				sendComment(msgEditText.getText().toString().trim());
				
				// The input box is cleared as soon as the request is sent, without waiting for the
				// server reply.
				msgEditText.setText("");
			}
			break;
		}
	}

	/**
	 * Shows or hides the overlay above the video (header, viewer count, full-screen button) as one
	 * group.
	 */
	private void setPlayerVisibility(int visibility) {
		playerHeadView.setVisibility(visibility);
		viewerCountView.setVisibility(visibility);
		screenChangeView.setVisibility(visibility);
	}

	/**
	 * Resets all three tabs to black, moves the pager, then makes only the chosen tab green; only
	 * index 1 shows the chat input bar. Indexes outside 0 to 2 leave all tabs black.
	 */
	void selectTab(int tabIndex) {
		tabOne.setTextColor(getResources().getColor(R.color.black));
		tabTwo.setTextColor(getResources().getColor(R.color.black));
		tabThree.setTextColor(getResources().getColor(R.color.black));
 
		liveViewPager.setCurrentItem(tabIndex);

		switch (tabIndex) {
		case 0:
			charLayout.setVisibility(View.GONE);
			tabOne.setTextColor(getResources().getColor(R.color.green10));
			break;
		case 1:
			tabTwo.setTextColor(getResources().getColor(R.color.green10));
			charLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			charLayout.setVisibility(View.GONE);
			tabThree.setTextColor(getResources().getColor(R.color.green10));
			break;
		}

	}

	CustomMarqueeTextView giftPromptView; // 礼物提示
	
	/**
	 * Guests get a toast and the login screen. Signed-in users get a dialog whose Alipay and
	 * WeChat buttons each carry the dialog and giftType to their listener.
	 */
	public void showGiftPayDialog(int giftType, String giftName) {
		this.giftName = giftName;
		if (MyApplication.currentUser == null) {
			ToastHelper.showAnyThread(AppActivityManager.getInstance()
					.getTopActivity(), "请先登录");
			startLogin(getApplicationContext(), false);
		} else {

			// The dialog is built on the top activity from AppActivityManager rather than on this
			// activity.
			final AlertDialog dlg = new AlertDialog.Builder(
					AppActivityManager.getInstance().getTopActivity()).create();
			View view = View.inflate(getApplicationContext(),
					R.layout.slayout_gift_pay, null);
			dlg.setView(view);
			TextView giftPriceView = (TextView) view.findViewById(R.id.tv_pay_gift_money);

			
			view.findViewById(R.id.tv_pay_gift_zfb).setOnClickListener(
					new LiveRoomChoiceListener(this, dlg, giftType));

			view.findViewById(R.id.tv_pay_gift_wx).setOnClickListener(
					new LiveRoomChoiceAltListener(this, dlg, giftType));

			// Maps giftType to a price: 1 gives "1.0", 2 gives "2.0", 3 gives "3.0", 4 gives
			// "5.0", and any other value, such as 5 or 0, gives "10.0".
			payAmount = giftType == 1 ? "1.0"
					: (giftType == 2 ? "2.0" : (giftType == 3 ? "3.0"
							: (giftType == 4 ? "5.0" : "10.0")));
			giftPriceView.setText("￥" + payAmount);
			
			dlg.show();
		}
	}

	/**
	 * Requires a signed-in user, because the signature is built from the current user id, the room
	 * owner's id and num as a string. payChannel is sent as "category" and also handed to the
	 * callback so it can pick the matching payment step.
	 */
	void requestGiftOrder(int payChannel, int num) {
		Map<String, Object> param = new HashMap<String, Object>();

		param.put("category", payChannel);
		param.put("md5getGiftOrder2", Signer.sign(
				MyApplication.currentUser.getUser_id(),
				liveBean.getLiveroom().getUserId(), num + ""));

		HttpHelper2.getInstance().getAsync(
				"http://app.liveapp.example/ttt/GiftEvent/getGiftOrder2", param,
				new LiveRoomPayCallback(this, payChannel));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	void startAliPay(AliOrderBean orderBean) {
		// Passes the order to the shared Alipay manager; the listener keeps orderBean so the
		// result can be matched to this order.
		AlipayManager alipayManager = AlipayManager.getInstance(LiveRoomActivity.this);
		alipayManager.pay("", orderBean);

		alipayManager.setCallback(new LiveRoomAliPayListener(this, orderBean));
	}

	void startWxPay(WxOrderBean orderBean) {
		// Pays a WeChat order with pay type 2; LiveRoomWxPayCallback reports the result back to
		// this activity.
		WxOrderPayer wxPayer = new WxOrderPayer(LiveRoomActivity.this,
				orderBean);
		wxPayer.setPayType(2);
		wxPayer.pay();
		wxPayer.setCallback(new LiveRoomWxPayCallback(this));
	}

	/**
	 * 发送评论
	 * 
	 * @param msg
	 *            评论的内容
	 */
	final void sendComment(String msg) {
		if (msg.equals("")) {
			ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "不能为空");
		} else {
			HttpClient1.getInstance().sendCommentMsg(roomId, msg, new CommentSendListener(this, msg));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// onPause marks the player as stopped, so the player is restarted here only when it was
		// stopped that way.
		if (playerView.isStop()) {
			playerView.getPlayer().start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The stopped flag is set before stopping, so onResume knows to restart playback.
		playerView.setIsStop(true);
		playerView.getPlayer().stop();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Landscape hides the chat bar, tabs and content area and makes the player full size;
		// portrait brings them back. fullScreen is only changed here, so it follows the real
		// orientation rather than the request.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fullScreen = true;
			
			charLayout.setVisibility(View.GONE);
			LiveRoomActivity.this.findViewById(R.id.ll_tab).setVisibility(View.GONE);

			LiveRoomActivity.this.findViewById(R.id.fl_content).setVisibility(View.GONE);

			playerView.screenFull(true);
		} else {
			charLayout.setVisibility(View.VISIBLE);

			LiveRoomActivity.this.findViewById(R.id.ll_tab).setVisibility(View.VISIBLE);
			LiveRoomActivity.this.findViewById(R.id.fl_content).setVisibility(View.VISIBLE);

			playerView.screenFull(false);

			fullScreen = false;
		}
	}

	private void toggleFullScreen() {
		if (!fullScreen) {
			enterFullScreen();
		} else {
			exitFullScreen();
		}
	}

	public void enterFullScreen() {
		// From Gingerbread on, sensor landscape lets the video turn either way round; older
		// versions are locked to one landscape direction.
		int requestedOrientation = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// FLAG_FULLSCREEN hides the status bar; the orientation change that follows makes
		// onConfigurationChanged set fullScreen to true.
		LiveRoomActivity.this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LiveRoomActivity.this.setRequestedOrientation(requestedOrientation);
	}

	@Override
	public void onBackPressed() {
		if (fullScreen) {
			toggleFullScreen();
		} else {
			super.onBackPressed();
		}
	}

	public void exitFullScreen() {
		// Clearing the flag brings the status bar back, and the portrait request then makes
		// onConfigurationChanged set fullScreen to false.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Only logs the result of a QQ share, including the error code, message and detail on failure.
	 */
	class QqShareListener implements IUiListener {

		@Override
		public void onCancel() {
			LogUtil.d("onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.d("onComplete");
		}

		@Override
		public void onError(UiError uiError) {
			LogUtil.d("onError:code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
		}
		
	}

	/**
	 * Builds a share link from the room id and the current user id; guests are sent to login
	 * instead of seeing the popup.
	 */
	private void showShareWindow() {
		if (MyApplication.currentUser == null) {
			startLogin(getApplication(), false);
		} else {
			SharePopupWindow2 sharePop = new SharePopupWindow2(
					this.getApplicationContext(), "", "拾色主播", "",
					"http://www.liveapp.example/shares/new/liaotian.html?roomId=" + liveBean.getLiveroom().getRoomId() + "&userId=" + MyApplication.currentUser.getUser_id(),
					liveBean.getLiveroom().getLiveIntroduce());

			sharePop.setShareOnClickListener(new SharePopupListener(this, sharePop));
			sharePop.showAsDropDown(findViewById(R.id.view));
		}
	}

	/**
	 * Sends the same room link to WeChat as a web page card with the launcher icon as its picture;
	 * isFriend true posts to the timeline, false to a chat.
	 */
	public void shareToWeixin(boolean isFriend) {
		if (MyApplication.currentUser == null) {
			startLogin(getApplication(), false);
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(
					this.getApplicationContext(), "YOUR_WX_APP_ID");

			WXWebpageObject webpage = new WXWebpageObject();

			String url = "http://www.liveapp.example/shares/new/liaotian.html?roomId=" + liveBean.getLiveroom().getRoomId() + "&userId=" + MyApplication.currentUser.getUser_id();
			
			webpage.webpageUrl = url;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = "拾色主播";
			msg.description = liveBean.getLiveroom().getLiveIntroduce();
			msg.thumbData = BitmapUtil.toPngBytes(BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher), true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id is "webpage" followed by the current time in milliseconds, so
			// each request gets a different id.
			req.transaction = null != "webpage" ? "webpage"
					+ System.currentTimeMillis() : String.valueOf(System
					.currentTimeMillis());
			req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			req.message = msg;
			api.sendReq(req);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both receivers are removed before the player is ended, so no broadcast reaches this
		// activity after it is destroyed.
		LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(localReceiver);
		if (danmuReceiver != null) {
			LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(danmuReceiver);
		}

		if (playerView != null) {
			playerView.end();
		}
	}

	/**
	 * Holds one LiveCommentFragment, built for the room id and owner id, so getCount is 1 and only
	 * position 0 has a page.
	 */
	class LiveRoomPagerAdapter extends FragmentStatePagerAdapter {
		List<Fragment> fragments = new ArrayList<Fragment>(1);

		public LiveRoomPagerAdapter(FragmentManager fm, LiveBean liveBean) {

			super(fm);
			
			LiveCommentFragment liveCommentFragment = new LiveCommentFragment(liveBean.getLiveroom().getRoomId(), liveBean.getLiveroom().getUserId());
			
			fragments.add(liveCommentFragment);

		}

		@Override
		public Fragment getItem(int i) {
			return fragments.get(i);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
