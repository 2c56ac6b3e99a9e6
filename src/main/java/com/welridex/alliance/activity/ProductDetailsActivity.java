/*
 * Shows a community topic passed as the "model" extra: gender icon, nickname, height, weight,
 * measurements, like count, avatar and a square cover image. showProduct also posts the topic id
 * to the detail endpoint with a progress dialog, and ProductDetailsCallback handles the reply.
 * Tapping the like count sends the signed user id and topic id from a background executor through
 * GoodClickTask, but only when a user is logged in. The WebView gets JavaScript and wide-viewport
 * settings in initViews and is paused, resumed and torn down along with the activity.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ProductDetailsActivity extends BaseActivity {

	private ImageView leftButton, 
		topImage, 
		coverImage, 
		headImage, 
		genderImage;
	
	private TextView titleView, 
		nameView, 
		heightView, 
		weightView, 
		threeSizesView;
	TextView timeView, 
		likeView;
	WebView webView;
	ScrollView scrollView;
	
	ProductDetailsActivity activity;
	CommProductModel product;
	SimpleDateFormat dateFormat;
	
	String encoding = "UTF-8";
	String mimeType = "text/html";
	/**
	 * Page prefix with a fixed-scale viewport; every img inside the img-list div is shown as a
	 * full-width block with a 20px gap, except the last one. htmlTail closes the div, body and
	 * html.
	 */
	String htmlHead = "<html><head><meta charset=\"UTF-8\"><meta content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"name=\"viewport\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"format-detection\"content=\"telephone=no, email=no\"><style>.img-list img { display:block; width:100%; margin-bottom:20px;}.img-list img:last-child{ margin-bottom:0;}</style></head><body><div class=\"img-list\" id=\"imgsid\">";
	String htmlTail = "</div></body></html>";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details);
		// The activity is kept as a field so that helper calls and the screen-width lookup can
		// take it as their context.
		activity = this;
		
		initViews();
		showProduct();
	}

	@SuppressLint("SimpleDateFormat")
	private void showProduct() {
		dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		product = getProductFromIntent();
		// Without a model nothing is filled in and no detail request is made.
		if (product == null)
			return;
		
		loadProductDetail(product.getTopic_id());
		
		// Gender 0 shows the woman icon and 1 shows the man icon; any other value leaves the icon
		// unchanged.
		switch (product.getGender()) {
		case 0:
			genderImage.setImageResource(R.drawable.mall10_2_content_icon_woman);
			break;
		case 1:
			genderImage.setImageResource(R.drawable.mall10_2_content_icon_man);
			break;
		default:
				break;
		}
		
		nameView.setText(product.getNick_name() + "");
		heightView.setText("身高:" + product.getHeight());
		weightView.setText("体重:" + product.getWeightprivate());
		threeSizesView.setText("三围:" + product.getBwh());
		// Appending "" passes a String, so a numeric count is shown as text rather than being
		// taken as a resource id.
		likeView.setText(product.getGoodnum() + "");
		likeView.setOnClickListener(this);
		
		// Fixing the minimum and maximum size and the layout height to the screen width makes the
		// cover square; a 1080px-wide screen gives a 1080×1080 cover.
		int screenWidth = ScreenUtils.getScreenWidth(activity);
		coverImage.setMinimumWidth(screenWidth);
		coverImage.setMinimumHeight(screenWidth);
		coverImage.setMaxWidth(screenWidth);
		coverImage.setMaxHeight(screenWidth);
		ViewGroup.LayoutParams params = coverImage.getLayoutParams();
		params.width = ViewGroup.LayoutParams.FILL_PARENT;
		params.height = screenWidth;
		coverImage.setLayoutParams(params);// 强制将图片按屏宽缩放
		
		ImageLoader.getInstance().display(product.getHead_url(), headImage);
		ImageLoader.getInstance().display(product.getCover_image(), coverImage);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		nameView = (TextView) findViewById(R.id.tv_name);
		heightView = (TextView) findViewById(R.id.tv_height);
		weightView = (TextView) findViewById(R.id.tv_tizhong);
		threeSizesView = (TextView) findViewById(R.id.tv_sanwei);
		timeView = (TextView) findViewById(R.id.tv_time);
		likeView = (TextView) findViewById(R.id.tv_zan);
		webView = (WebView)findViewById(R.id.wv);

		leftButton = (ImageView) findViewById(R.id.btn_left);
		topImage = (ImageView) findViewById(R.id.iv_top);
		coverImage = (ImageView) findViewById(R.id.image_bg);
		headImage = (ImageView) findViewById(R.id.image_head);
		genderImage = (ImageView) findViewById(R.id.iv_gender);
		scrollView =  (ScrollView)findViewById(R.id.scrollView1);
		
		leftButton.setOnClickListener(new ProductDetailsCloseListener(this));
		titleView.setText("产品详情");
		topImage.setOnClickListener(new ScrollToTopListener(this));
		
		//Web View setup
		WebSettings webSettings = webView.getSettings();
		// JavaScript, a wide viewport and overview mode let detail pages fit the screen width; the
		// default text encoding comes from the encoding field.
		webSettings.setJavaScriptEnabled(true);  
		webSettings.setUseWideViewPort(true); 
		webSettings.setLoadWithOverviewMode(true); 
		webSettings.setDefaultTextEncodingName(encoding);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zan:
			likeProduct(product.getTopic_id());
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private CommProductModel getProductFromIntent() {
		// A missing intent is treated the same as a missing model, and the caller returns early.
		Intent intnet = getIntent();
		if (intnet == null)
			return null;
		return (CommProductModel) intnet.getSerializableExtra("model");
	}

	private void loadProductDetail(String toppic_id) {
		// A null topic id skips the request entirely.
		if (toppic_id == null)
			return;

		ProductDetailsCallback callback = new ProductDetailsCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		// The URL-encoded topic id is the only parameter and is sent under
		// md5getDeviceToppicDetail. The activity is passed to postWithDialog and to cancelAll in
		// onDestroy.
		String s = Signer.urlEncode(toppic_id);
		params.put("md5getDeviceToppicDetail", s);
		VolleyUtils.postWithDialog(activity,
				"http://app.mall.example/ttt/CommunityEvent/getDeviceToppicDetail", params, callback);
	}
	
	private void likeProduct(String topicId){
		// When no user is logged in, a "未登录" toast is shown and no request is sent.
		if(MyApplication.currentUser == null){
			ToastUtils.showToast(activity, "未登录");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		
		String id = MyApplication.currentUser.getUser_id();
		// The signature combines the current user's id with the topic id, in that order.
		String s = Signer.sign(id, topicId);
		
		params.put("md5clickGood", s);
		// The request runs on the shared background executor instead of the UI thread.
		BackgroundExecutor.getInstance().execute(new GoodClickTask(this, params));
	}
	
	@Override
	protected void onDestroy() {
		((ViewGroup)webView.getParent()).removeView(webView);  
		webView.removeAllViews();  
		webView.destroy();
		VolleyUtils.cancelAll(this);
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// WebView pause and resume follow the activity lifecycle, so page activity is suspended
		// while the screen is hidden.
		webView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		webView.onResume();
		super.onResume();
	}
}
