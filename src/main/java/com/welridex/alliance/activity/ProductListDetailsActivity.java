/*
 * Shows one product's detail page. It reads a product id, a page type and an optional product
 * entity from the launching intent, requests the product detail, image parameters, cart count and
 * membership through HttpClieny, and binds the results into a list whose header holds the price,
 * rating and spokesman views. bindShop fills that header, creates the NavFragment2 media area on
 * the first bind, then starts the spokesman, comment and similar-product requests. The list body
 * is a SwitchingAdapter whose selected index is set by the tab clicks, and pull-down paging checks
 * which comment list is showing. Rotating to landscape makes the media area full screen, and back
 * returns to portrait. Sharing goes through a popup whose link carries the user id, a timestamp
 * and an MD5 of them, plus QQ and Qzone sharing through the Tencent SDK.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.carljay.cjlibrary.annotations.CJNetInterface;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.adapter.GridProductAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.SpokesmanDetailsBean;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.fragment.NavFragment2;
import com.welridex.alliance.callback.BuyClickListener;
import com.welridex.alliance.callback.CartClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.myImageView.ImageViewActivity;
import com.welridex.alliance.sign.SignUtil;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.KeyboardUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MyListView;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.view.RatingBar;
import com.welridex.alliance.widget.NoScrollGridView;
import com.welridex.alliance.widget.SharePopupWindow;
import com.welridex.alliance.wxpay.Md5Util;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ProductListDetailsActivity extends BaseActivity implements MySwipeRefresh.OnFefreshListener {

	/**
	 * Spokesman views inside the inflated list header; clicks on followView are wired later by
	 * setFollowListener.
	 */
	TextView spokesmanNameView, videoCountView, followView, fansCountView;

	/**
	 * Comment input area, shown only while the visitor-comment tab is selected and hidden by the
	 * other tabs.
	 */
	private View applyCommentLayout, jinhuoView;

	ImageView spokesmanImage;

	EditText commentEdit;

	/**
	 * Prices are shown in two parts, the integer part and a ".xx" decimal part; the original-price
	 * pair gets a strike-through in bindShop.
	 */
	TextView nameView, shareView, collectedView, priceView, priceDecimalView, originalPriceView,
			originalPriceDecimalView, salesView, typeView, buyersTab, serviceView;
	// 商品图
	private MyImageView productImage;
	/**
	 * 更多商品
	 */
	private NoScrollGridView moreProductGrid;
	/**
	 * Limited to two items by setMaxCount in initViews.
	 */
	GridProductAdapter moreProductAdapter;

	TextView touristTab, showUserInfoView;
	/**
	 * Pull-down paging is turned on only while a comment tab is selected.
	 */
	public MySwipeRefresh refreshLayout;

	/**
	 * Read by the share click to record a share against the spokesman's first video.
	 */
	SpokesmanDetailsBean spokesman;

	/**
	 * Anchor for the share popup, also handed to the buy and cart click listeners.
	 */
	private View anchorView;

	private ImageView rightImage;

	TextView addCartView, shopView, commentTab, commodityTab, favoriteView, carCountView, freeShipView;

	private RatingBar ratingBar;
	MyListView listView;
	/**
	 * Taken from the intent extra "id", then replaced by the entity's product id when an entity
	 * was passed in.
	 */
	private String productId;
	/**
	 * The product currently bound; set from the intent or by getDetail2, and read by sharing,
	 * collecting and the lazily built share popup.
	 */
	TimeLimitShop timeLimitShop;
	private LinearLayout userInfoLayout, commentLayout;
	private RelativeLayout titleLayout;
	/**
	 * A new transaction is begun on every bindShop call.
	 */
	private FragmentTransaction fragmentTransaction;
	/**
	 * Null until the first bindShop; its creation is what marks the first bind.
	 */
	NavFragment2 navFragment;
	/**
	 * Visitor-comment page number, starting at 1 and raised by onRefreshDown.
	 */
	int pageIndex = 1;
	/**
	 * Shown at SwitchingAdapter index 1, the buyer-comment tab.
	 */
	com.welridex.alliance.adapter.CommentAdapter firstCommentAdapter;
	/**
	 * Shown at SwitchingAdapter index 2, the visitor-comment tab, and switched to mode 1 in
	 * initViews.
	 */
	com.welridex.alliance.adapter.CommentAdapter secondCommentAdapter;
	/**
	 * Built in bindShop or getDetail2 when a user is logged in, otherwise on the first share
	 * click.
	 */
	private SharePopupWindow sharePopupWindow;
	private Tencent tencent;

	List<PingLunModel> comments = new ArrayList<PingLunModel>();

	/**
	 * Read by onItemClick for its semicolon-separated list of large image URLs.
	 */
	ProductParamsModel productParams = null;

	View toTopView;

	/**
	 * True while in landscape full screen; onKeyDown uses it to turn back into a return to
	 * portrait.
	 */
	boolean fullScreen = false;

	/**
	 * 0 for a normal product and 1 when the intent type is "gold"; passed to the cart listeners
	 * and used to skip the membership check.
	 */
	private int shopType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views must be found by initViews before initData touches them, for example addCartView
		// on a gold page.
		setContentView(R.layout.activity_product_list_details);
		initTopBar();
		initViews();
		initData();
		initTencent();
	}

	private void initTencent() {
		try {
			// A failure here is only printed and leaves tencent null; onActivityResult checks for
			// null before using it.
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The left button closes the keyboard through CloseKeyboardClickListener; the right button
	 * opens the cart through onClick.
	 */
	private void initTopBar() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		ImageView left = (ImageView) findViewById(R.id.iv_left);
		rightImage = (ImageView) findViewById(R.id.iv_right);
		left.setOnClickListener(new CloseKeyboardClickListener(this));
		rightImage.setOnClickListener(this);
	}

	/**
	 * Holds the three adapters added in initViews in the order images (0), buyer comments (1),
	 * visitor comments (2); setSelectedIndex chooses which one feeds the list.
	 */
	private com.welridex.alliance.adapter.SwitchingAdapter concatAdapter = new com.welridex.alliance.adapter.SwitchingAdapter();

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// Landscape jumps the list back to its top and locks scrolling, so the header holding the
		// media fragment stays in view while everything else is hidden.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			listView.setSelection(0);
			listView.setSelectionAfterHeaderView();
			listView.smoothScrollToPosition(0);
			imageAdapter.notifyDataSetChanged();
			listView.setIsScroll(false);
			setLandscape();
			navFragment.setIndicatorHidden(true);
			titleLayout.setVisibility(View.GONE);
			findViewById(R.id.bottom).setVisibility(View.GONE);

			View nav = findViewById(R.id.ly_nav);
			findViewById(R.id.ll_other).setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nav.getLayoutParams();
			// Fallback when the nav container has no layout params yet.
			if (params == null) {
				params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// The full display height is used so the media area fills the landscape screen.
			int height = getWindowManager().getDefaultDisplay().getHeight();
			params.height = height;
			nav.setLayoutParams(params);
			nav.invalidate();
			fullScreen = true;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			listView.setIsScroll(true);
			restorePortrait();
			navFragment.setIndicatorHidden(false);
			titleLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.bottom).setVisibility(View.VISIBLE);

			View nav = findViewById(R.id.ly_nav);
			findViewById(R.id.ll_other).setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nav.getLayoutParams();
			// Portrait height is 300 dp converted to pixels, for example 600 px at a density of
			// 2.0.
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
					.getDisplayMetrics());
			if (params == null) {
				params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			params.height = height;
			nav.setLayoutParams(params);
			nav.invalidate();
			fullScreen = false;
		}

		boolean flag;
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			flag = true;

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			flag = false;
		}

	}

	/**
	 * 强制为全屏
	 */
	public void setLandscape() {
		int orientation;
		if (Build.VERSION.SDK_INT >= 9) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		} else {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(orientation);
		fullScreen = true;
	}

	/**
	 * 强制为竖屏
	 */
	public void restorePortrait() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		fullScreen = false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		this.listView = (MyListView) findViewById(R.id.list_view);
		this.refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setCanDown(false);
		toTopView = findViewById(R.id.iv_to_top);
		anchorView = findViewById(R.id.view);

		View root = View.inflate(this, R.layout.include_product_details_main2, null);

		nameView = (TextView) root.findViewById(R.id.tv_name);
		collectedView = (TextView) root.findViewById(R.id.tv_be_in);
		shareView = (TextView) root.findViewById(R.id.tv_share);
		priceView = (TextView) root.findViewById(R.id.tv_price);
		priceDecimalView = (TextView) root.findViewById(R.id.tv_price_0);
		originalPriceView = (TextView) root.findViewById(R.id.tv_price2);
		originalPriceDecimalView = (TextView) root.findViewById(R.id.tv_price2_0);
		salesView = (TextView) root.findViewById(R.id.tv_shop_num);
		typeView = (TextView) root.findViewById(R.id.tv_type);
		showUserInfoView = (TextView) root.findViewById(R.id.tv_show_user_info);
		commodityTab = (TextView) root.findViewById(R.id.tv_product_commodity);
		commentTab = (TextView) root.findViewById(R.id.tv_product_comment);

		touristTab = (TextView) root.findViewById(R.id.tv_comment_tourist);
		buyersTab = (TextView) root.findViewById(R.id.tv_comment_buyers);
		spokesmanNameView = (TextView) root.findViewById(R.id.tv_spokesman_name);
		followView = (TextView) root.findViewById(R.id.tv_follow);
		spokesmanImage = (ImageView) root.findViewById(R.id.iv_spokesman_img);
		productImage = (MyImageView) root.findViewById(R.id.miv);
		productImage.setRatio(-1);
		productImage.setOnClickListener(this);
		fansCountView = (TextView) root.findViewById(R.id.tv_fans_num);
		videoCountView = (TextView) root.findViewById(R.id.tv_video_num);
		applyCommentLayout = root.findViewById(R.id.fl_apply_comment);

		jinhuoView = root.findViewById(R.id.iv_jinhuo);

		commentEdit = (EditText) root.findViewById(R.id.et_comment_content);

		moreProductGrid = (NoScrollGridView) root.findViewById(R.id.gv_more_product);
		moreProductAdapter = new GridProductAdapter();
		moreProductAdapter.setMaxCount(2);
		moreProductGrid.setAdapter(moreProductAdapter);
		moreProductGrid.setOnItemClickListener(new ShopItemClickListener(ProductListDetailsActivity.this));

		root.findViewById(R.id.tv_apply_comment).setOnClickListener(this);
		findViewById(R.id.iv_share).setOnClickListener(this);
		touristTab.setOnClickListener(this);
		buyersTab.setOnClickListener(this);

		freeShipView = (TextView) root.findViewById(R.id.tv_free);

		userInfoLayout = (LinearLayout) root.findViewById(R.id.ll_user_info);
		commentLayout = (LinearLayout) root.findViewById(R.id.ll_product_comment);

		// Both comment adapters are built with the same arguments and differ only by the mode set
		// on the second.
		firstCommentAdapter = new com.welridex.alliance.adapter.CommentAdapter(this, 2, true);
		secondCommentAdapter = new com.welridex.alliance.adapter.CommentAdapter(this, 2, true);
		secondCommentAdapter.setMode(1);

		ratingBar = (RatingBar) root.findViewById(R.id.rating);

		// Before API 19, ListView needs headers added before setAdapter, so this call has to stay
		// ahead of listView.setAdapter.
		listView.addHeaderView(root);

		this.imageAdapter = new ImageAdapter();

		// The order of addAdapter calls fixes the indices 0, 1 and 2 that the tab clicks and
		// onRefreshDown depend on.
		concatAdapter.addAdapter(imageAdapter);

		concatAdapter.addAdapter(firstCommentAdapter);
		concatAdapter.addAdapter(secondCommentAdapter);

		listView.setAdapter(concatAdapter);
		listView.setOnItemClickListener(this);
		serviceView = (TextView) findViewById(R.id.tv_kefu);
		favoriteView = (TextView) findViewById(R.id.tv_shouchang);
		addCartView = (TextView) findViewById(R.id.tv_add_shop_card);

		shopView = (TextView) findViewById(R.id.tv_shop);
		findViewById(R.id.tv_sell).setOnClickListener(this);

		carCountView = (TextView) findViewById(R.id.iv_car_count);
		carCountView.setBackgroundColor(getResources().getColor(R.color.orange));

		serviceView.setOnClickListener(this);
		showUserInfoView.setOnClickListener(this);
		toTopView.setOnClickListener(this);

		commodityTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);

		listView.setOnScrollListener(new ScrollListener(this));
	}

	/**
	 * A "gold" type hides the cart, favorite and sell controls, swaps the unit label and sets
	 * shopType to 1. The membership request runs only for non-gold pages with a logged-in user. A
	 * passed-in entity on a gold page is bound directly and skips the detail request; otherwise
	 * the detail comes from loadShop.
	 */
	private void initData() {

		String type = getIntent().getStringExtra("type");
		boolean isGold = "gold".equals(type);
		if (isGold) {
			addCartView.setVisibility(View.GONE);
			favoriteView.setVisibility(View.GONE);
			findViewById(R.id.tv_unit).setVisibility(View.GONE);
			findViewById(R.id.tv_sell).setVisibility(View.GONE);
			findViewById(R.id.tv_unit_1).setVisibility(View.VISIBLE);
			shopType = 1;
		}
		timeLimitShop = (TimeLimitShop) getIntent().getSerializableExtra("entity");
		productId = getIntent().getStringExtra("id");
		// Begins an analytics event keyed by the intent's id; onDestroy ends it with the same
		// intent value.
		com.umeng.analytics.MobclickAgent.onEventBegin(this, "event_commodity_open_count", productId);
		refreshLayout.setRefreshing(true);
		refreshLayout.setProgressViewOffset(true, 0, UiHelper2.getInstance().dpToPx(10));

		if (shopType != 1) {
			if (MyApplication.currentUser != null) {
				HttpClieny.getInstance().getUserAccount(MyApplication.currentUser.getUser_id(), new MemberCheckCallBack(this));
			}
		}

		if (timeLimitShop != null) {
			// A non-gold page with an entity still falls through to loadShop, now using the
			// entity's product id.
			productId = timeLimitShop.getProduct_id();
			if (isGold) {
				bindShop(timeLimitShop);
				loadImages(productId);
				return;
			}
		}

		// Only an empty string skips the requests.
		if (!"".equals(productId)) {
			loadShop(productId);
			loadImages(productId);
		}
	}

	ImageAdapter imageAdapter;

	/**
	 * Wires the buy, cart, favorite and share clicks to this entity, fills the price, sales,
	 * collection and rating views, and puts the media fragment in place. It starts the one-time
	 * video and comment loads on the first bind, builds a share popup for logged-in users and
	 * requests similar products on every call.
	 */
	private void bindShop(TimeLimitShop productDetail) {
		favoriteView.setOnClickListener(this);
		addCartView.setOnClickListener(new BuyClickListener(this, productDetail, anchorView));
		shopView.setOnClickListener(new CartClickListener(this, productDetail, anchorView, shopType));
		typeView.setOnClickListener(new CartClickListener(this, productDetail, anchorView, shopType));

		shareView.setOnClickListener(this);

		// 包邮活动
		if (productDetail.getFreeship().equals("1")) {
			freeShipView.setVisibility(View.VISIBLE);
		} else {
			freeShipView.setVisibility(View.GONE);
		}
		// With no discount price the real price is shown; otherwise the discount price is shown. A
		// formatted string such as "12.50" splits on the dot into "12" and ".50".
		if (TextUtils.isEmpty(productDetail.getZkprice())) {
			String[] prices = NumberFormatUtils.formatTwoDecimals(productDetail.getReal_price()).split("\\.");
			nameView.setText(productDetail.getName());
			priceView.setText(prices[0]);
			priceDecimalView.setText("." + prices[1]);
		} else {
			String[] prices = NumberFormatUtils.formatTwoDecimals(productDetail.getZkprice()).split("\\.");
			nameView.setText(productDetail.getName());
			priceView.setText(prices[0]);
			priceDecimalView.setText("." + prices[1]);

			// Overwrites real_price on the entity itself, so later getReal_price calls on this
			// object return the discount price.
			productDetail.setReal_price(productDetail.getZkprice());
		}
		String[] prices = NumberFormatUtils.formatTwoDecimals(productDetail.getOriginal_price()).split("\\.");
		originalPriceView.setText(prices[0]);
		originalPriceDecimalView.setText("." + prices[1]);

		// setFlags replaces the paint's flags with strike-through alone rather than adding to
		// them.
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		originalPriceDecimalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		salesView.setText("月销量：" + productDetail.getNum() + "笔");
		collectedView.setText("被收藏：" + productDetail.getInventorynum());
		float score = productDetail.getAvglevel();
		String scoreStr = score == 0 ? "0" : NumberFormatUtils.formatOneDecimal(score);
		// Averages below 1, including 0 when nobody has rated, show five stars; for example 0.5
		// shows 5 and 3.7 shows 3.7.
		if (productDetail.getAvglevel() < 1)
			ratingBar.setStar(5);
		else
			ratingBar.setStar(productDetail.getAvglevel());
		fragmentTransaction = getSupportFragmentManager().beginTransaction();

		Bundle args = new Bundle();
		args.putSerializable("entity", productDetail);
		// Captured before the fragment is created, so later binds only push the new
		// semicolon-separated image URLs into the existing fragment and ignore split errors.
		boolean firstBind = navFragment == null;
		if (navFragment == null) {
			navFragment = new NavFragment2();
			navFragment.setArguments(args);
			navFragment.setScreenChangeListener(new ScreenChangeListener(this));
		} else {
			try {
				navFragment.setImageUrls(productDetail.getImgs().split(";"));
			} catch (Exception e) {

			}

		}
		// An existing fragment is only shown. A new one replaces ly_nav, skipped on API 17 and
		// later once the activity is destroyed. commitAllowingStateLoss avoids the exception a
		// commit throws after state has been saved.
		if (navFragment.isAdded()) {
			fragmentTransaction.show(navFragment).commitAllowingStateLoss();
		} else {
			try {
				if (Build.VERSION.SDK_INT >= 17) {
					if (!isDestroyed()) {
						fragmentTransaction.replace(R.id.ly_nav, navFragment);
						fragmentTransaction.commitAllowingStateLoss();
					}
				} else {
					fragmentTransaction.replace(R.id.ly_nav, navFragment);
					fragmentTransaction.commitAllowingStateLoss();
				}
			} catch (Exception e) {
			}
		}
		// Sent after the commit is queued, so the fragment has its views before their answers
		// reach it.
		if (firstBind) {
			loadVideos(productId);
		}

		if (MyApplication.currentUser != null && productDetail != null) {
			long t = System.currentTimeMillis();
			// The link carries the user id, the timestamp t and an MD5 of the user id joined to a
			// fixed text and t, which ties the link to that moment.
			String md5 = Md5Util.md5(MyApplication.currentUser.getUser_id() + "@SHISE." + t, "utf-8");
			String shareUrl = "http://wx.store.example/shop/event.html?userId=" + MyApplication.currentUser.getUser_id()
					+ "&t=" + t + "&product_id=" + productDetail.getProduct_id() + "&fromApp=" + md5;
			String title = (String) getResources().getText(R.string.share_title);
			String content = (String) getResources().getText(R.string.share_des);
			sharePopupWindow = new SharePopupWindow(this, productDetail.getProduct_id(), title, productDetail
					.getImageArray()[0], shareUrl, content);
			sharePopupWindow.setType(1);
			sharePopupWindow.setShareOnClickListener(new ShopShareClickListener(ProductListDetailsActivity.this,
					shareUrl, productDetail));
		}
		loadSimilarProducts(productDetail.getProduct_id());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In landscape full screen, back returns to portrait and is consumed instead of closing
		// the page.
		if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
			restorePortrait();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_right:
			// Opening the cart requires a logged-in user; otherwise the login screen opens with a
			// toast.
			if (MyApplication.currentUser == null) {
				toLogin(this, false);
				ToastHelper.show(getApplicationContext(), "请登录");
				return;
			}
			startActivity(new Intent(getApplication(), ShopCurActivity.class));
			break;
		case R.id.miv:
			// 未登陆时点击转到注册界面
			if (MyApplication.currentUser == null) {
				intent.setClass(getApplicationContext(), RegistActivity2.class);
				startActivity(intent);
				return;
			}
			break;
		case R.id.iv_to_top:
			listView.setSelection(0);
			break;
		case R.id.iv_share:
		case R.id.tv_sell:
			// When no popup was built during binding, one is built now from timeLimitShop, and
			// nothing happens if there is none. A logged-out user gets an empty share URL.
			if (sharePopupWindow == null) {
				if (timeLimitShop == null) {
					return;
				}
				long t = System.currentTimeMillis();
				String shareUrl = "";
				if (UserManager.isLogin()) {
					String md5 = Md5Util.md5(MyApplication.currentUser.getUser_id() + "@SHISE." + t, "utf-8");
					shareUrl = "http://wx.store.example/shop/event.html?userId="
							+ (UserManager.isLogin() ? MyApplication.currentUser.getUser_id() : "") + "&t=" + t
							+ "&product_id=" + timeLimitShop.getProduct_id() + "&fromApp=" + md5;
				}
				String title = (String) getResources().getText(R.string.share_title);
				String content = (String) getResources().getText(R.string.share_des);
				sharePopupWindow = new SharePopupWindow(this, timeLimitShop.getProduct_id(), title, timeLimitShop
						.getImageArray()[0], shareUrl, content);
				sharePopupWindow.setType(1);
				sharePopupWindow.setShareOnClickListener(new ProductShareClickListener(this, shareUrl));
			}

			// 记录达人视频的分享次数
			if (spokesman != null && spokesman.getVedioList() != null && spokesman.getVedioList().size() > 0) {
				try {
					String md5shareNumSave = SignUtil
							.sign(spokesman.getVedioList().get(0).getVedio_id());
					HttpHelper2.getInstance().getAsync(
							"http://app.store.example/ttt/SpokesManEvent/shareNumSave?md5shareNumSave=" + md5shareNumSave,
							null, null);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			sharePopupWindow.showAsDropDown(anchorView);

			break;
		case R.id.tv_shouchang:
			if (MyApplication.currentUser == null) {
				toLogin(this, false);
				ToastHelper.show(getApplicationContext(), "请登录");
				return;
			}
			collectProduct();
			break;
		case R.id.tv_show_user_info:
			toggleUserInfo();

			break;
		// The product tab shows the image adapter (index 0) and turns off pull-down paging.
		case R.id.tv_product_commodity:
			refreshLayout.setCanDown(false);
			commodityTab.setTextColor(getResources().getColor(R.color.green10));
			commentTab.setTextColor(getResources().getColor(R.color.black));
			commentLayout.setVisibility(View.GONE);
			concatAdapter.setSelectedIndex(0);
			applyCommentLayout.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(v);
			break;
		// The comment tab and the buyer tab both select the buyer comments (index 1) and turn on
		// paging.
		case R.id.tv_product_comment:
		case R.id.tv_comment_buyers:
			refreshLayout.setCanDown(true);
			commentTab.setTextColor(getResources().getColor(R.color.green10));
			commodityTab.setTextColor(getResources().getColor(R.color.black));
			concatAdapter.setSelectedIndex(1);
			commentLayout.setVisibility(View.VISIBLE);
			touristTab.setTextColor(getResources().getColor(R.color.black));
			buyersTab.setTextColor(getResources().getColor(R.color.green10));
			applyCommentLayout.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(v);
			break;
		// The visitor tab selects index 2 and shows the comment input.
		case R.id.tv_comment_tourist:
			concatAdapter.setSelectedIndex(2);
			refreshLayout.setCanDown(true);
			touristTab.setTextColor(getResources().getColor(R.color.green10));
			buyersTab.setTextColor(getResources().getColor(R.color.black));
			applyCommentLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_apply_comment:
			String content = commentEdit.getText().toString();
			// Empty text is rejected with a toast; logged-out users post with the fixed id "-3".
			if (content.equals("")) {
				ToastHelper.showAnyThread(this, "发表的内容不能为空");
				return;
			}
			String userId = MyApplication.currentUser != null ? MyApplication.currentUser.getUser_id() : "-3";

			HttpClieny.getInstance().applyVisitorComment(productId, userId, content,
					new CommentPostCallBack(this, content));
			break;
		case R.id.tv_kefu:// 点击跳转到客服
			// Opens a QQ chat link; if no app can handle it, a toast is shown instead.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
			} catch (ActivityNotFoundException e) {
				ToastHelper.showAnyThread(this, "无法打开客服");
			}
			break;
		}
	}

	/**
	 * 显示用户信息
	 */
	private void toggleUserInfo() {
		// isShown is also false when a parent is hidden, in which case this branch expands the
		// layout. The arrow icon points down when collapsed and left when expanded.
		if (userInfoLayout.isShown()) {
			userInfoLayout.setVisibility(View.GONE);
			Bitmap drawable = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_pr_detail_downjiantou);
			BitmapDrawable bd = new BitmapDrawable(getResources(), drawable);
			// setCompoundDrawables draws nothing without bounds, so the bitmap size is set first.
			bd.setBounds(0, 0, drawable.getWidth(), drawable.getHeight());
			showUserInfoView.setCompoundDrawables(null, bd, null, null);
		} else {
			userInfoLayout.setVisibility(View.VISIBLE);
			Bitmap drawable = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_pr_detail_leftjiantou);
			BitmapDrawable bd = new BitmapDrawable(getResources(), drawable);
			bd.setBounds(0, 0, drawable.getWidth(), drawable.getHeight());
			showUserInfoView.setCompoundDrawables(null, bd, null, null);
		}
	}

	/**
	 * Issues four requests: spokesman video page "1", buyer comments, visitor comments and the
	 * visitor comment count. bindShop calls it only on the first bind.
	 */
	private void loadVideos(String productId) {
		HttpClieny.getInstance().getShopDetailVideo(productId, "1", new SpokesmanCallBack(this));
		loadBuyerComments();
		loadVisitorComments();
		HttpClieny.getInstance().getVisitorPingLunNum(productId, new CommentCountCallBack(this));
	}

	private void loadSimilarProducts(String productId) {
		// The product id is signed and sent as the only query parameter.
		String md5 = SignUtil.sign(productId);
		AjaxParams params = new AjaxParams();
		params.put("md5getSimilarTuijian", md5);
		HttpRequests.get("http://app.store.example/ttt/ProductCategoryEvent/getSimilarTuijian", params,
				new TaskCallback(new RecommendShopCallBack(this)));
	}

	private void loadVisitorComments() {
		HttpClieny.getInstance().getVisitorPingLunModel(productId, pageIndex, new CommentPageCallBack(this));
	}

	/**
	 * Buyer-comment page number, starting at 1 and raised by onRefreshDown.
	 */
	int commentPage = 1;

	private void loadBuyerComments() {
		HttpClieny.getInstance().getPingLunModel(productId, commentPage, new CommentsCallBack(this));
	}

	final void setFollowListener(String type) {
		// Each call replaces the follow click listener with one carrying the given type.
		followView.setOnClickListener(new FollowClickListener(this, type));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the cart count each time the page comes back into view, for example on return
		// from the cart.
		loadCartCount();
	}

	@CJNetInterface(url = "http://app.store.example/ttt/VideoEvent/getProductBO")
	@Keep
	public void getDetail2(TimeLimitShop productDetail) {
		this.timeLimitShop = productDetail;

		bindShop(productDetail);
		if (MyApplication.currentUser != null) {
			long t = System.currentTimeMillis();
			String md5 = Md5Util.md5(MyApplication.currentUser.getUser_id() + "@SHISE." + t, "utf-8");
			String shareUrl = "http://wx.store.example/shop/event.html?userId=" + MyApplication.currentUser.getUser_id()
					+ "&t=" + t + "&product_id=" + productDetail.getProduct_id() + "&fromApp=" + md5;
			String title = productDetail.getName();
			String content = (String) getResources().getText(R.string.share_des);
			sharePopupWindow = new SharePopupWindow(this, productId, title, productDetail.getImageArray()[0], shareUrl, content);
			sharePopupWindow.setType(1);
			sharePopupWindow.setShareOnClickListener(new DetailShareClickListener(this, shareUrl));
		}
	}

	/**
	 * Despite the parameter name, callers pass the product id.
	 */
	private void loadShop(String type) {
		HttpClieny.getInstance().getTimeLimitShop(type, new ShopDetailCallBack(this));
	}

	private void loadImages(String productId) {
		HttpClieny.getInstance().getShopDetailImgs(productId, new ProductParamsCallBack(this));
	}

	private void loadCartCount() {
		HttpClieny.getInstance().getShoppingCarCount(new MsgBadgeCallBack(this));
	}

	@Override
	public void onRefreshTop() {
		// Pull at the top only stops the spinner; nothing is reloaded.
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRefreshDown() {
		// 列表当前显示游客评论时翻游客评论页，否则翻买家评论页
		if (concatAdapter.getItemViewType(0) == 2) {
			pageIndex++;
			loadVisitorComments();
		} else {
			commentPage++;
			loadBuyerComments();
		}
	}

	private void collectProduct() {
		// Uses the product id of the bound entity, not the productId field.
		HttpClieny.getInstance().collection(timeLimitShop.getProduct_id(), new IconCallBack(this));
	}

	/**
	 * Only logs the result of a QQ or Qzone share.
	 */
	private class ShareListener implements IUiListener {

		@Override
		public void onCancel() {
			LogUtil.d("onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.d("onComplete");
		}

		@Override
		public void onError(UiError e) {
			LogUtil.e("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
		}
	}

	/**
	 * qzone分享 item文章连接
	 * 
	 * @param url
	 */
	void shareToQzone(String url, String pic) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
		LogUtil.d("shareToQzone 分享qq空间");
		final Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, timeLimitShop.getName());// 必填
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, getResources().getString(R.string.share_des));// 选填
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);// 必填
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(pic);
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
		tencent.shareToQzone(this, params, new ShareListener());
	}

	/**
	 * 分享到qq好友
	 * 
	 * @param url
	 * @param pic
	 */
	final void shareToQq(String url, String pic) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
		LogUtil.d("shareQQFriend 分享到qq好友");
		final Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, timeLimitShop.getName());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, getResources().getString(R.string.share_des));
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, pic);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
		tencent.shareToQQ(this, params, new ShareListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.e("-->onActivityResult " + requestCode + " resultCode=" + resultCode);
		// Passes the result to the Tencent SDK so the share listeners receive the share's outcome.
		if (tencent != null)
			Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Logs out of the Tencent session, drops the list, ends the analytics event started in
		// initData and clears Glide's memory cache.
		super.onDestroy();
		tencent.logout(this);
		listView = null;
		com.umeng.analytics.MobclickAgent.onEventEnd(this, "event_commodity_open_count", getIntent().getStringExtra("id"));
		com.bumptech.glide.Glide.get(this).clearMemory();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header takes position 0, so an image item at position 3 opens big image index 2.
		// Only image-type rows open the viewer.
		if (concatAdapter.getItemViewType(position) == 0 && position != 0) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ImageViewActivity.class);
			intent.putExtra("data", productParams.getBigimgs().split(";"))
					.putExtra("extra_image", position - 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// backPress returns true when the video player used the back press itself, for example to
		// leave its full screen; only otherwise does the page close.
		if (!JZVideoPlayer.backPress()) {
			super.onBackPressed();
		}
	}

	/**
	 * Rows are image URL strings, each shown in a reused or newly created MyImageView stretched
	 * with FIT_XY. getItem returns null, so the URL is read through getItemAt.
	 */
	class ImageAdapter extends BaseListAdapter<String> {

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = null;
			if (convertView == null) {
				imageView = new MyImageView(MyApplication.getInstance());
				((MyImageView) imageView).setRatio(-1);
				((MyImageView) imageView).setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				imageView = (ImageView) convertView;
			}
			ImageLoader.getInstance().display(getItemAt(position), imageView);
			return imageView;
		}
	}
}
