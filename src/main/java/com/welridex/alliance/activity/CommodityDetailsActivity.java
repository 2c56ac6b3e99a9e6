/*
 * Shows one product's detail screen: the price and rating header, a paged list of user comments,
 * and a "详情" tab that renders the product's detail HTML in a WebView. onCreate binds the views.
 * Product data then comes either from a serialized TimeLimitShop in the intent or from the server
 * when an "id" extra is present. Both paths end in setData, which fills the header, wires the buy,
 * cart and favourite buttons, and starts the comment and detail-HTML requests. Responses from the
 * signed AfinalUtil posts update the adapter, the share popup and the WebView asynchronously.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CommodityDetailsAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.fragment.NavFragment2;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.OnAddShopCartListener;
import com.welridex.alliance.listener.OnGouMaiOnClickListener;
import com.welridex.alliance.listener.OnLeftButtonClickListener;
import com.welridex.alliance.listener.OnShouCangClickListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.BabyPopupWindow;
import com.welridex.alliance.widget.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 商品详情
 */
public class CommodityDetailsActivity extends BaseActivity implements
		BabyPopupWindow.onUpdateShopCartModelListener,
		RadioGroup.OnCheckedChangeListener {

	private RatingBar rating;


	private TextView tv_name;

	private TextView tv_title;

	private LinearLayout rv_top;

	private TextView tv_price;

	private TextView tv_num;

	private TextView tv_price2;

	private TextView tv_guige;

	private Button btn_goumai;

	private Button btn_addcart;

	private TextView tv_shoucang;

	private TextView tv_free;

	private TextView tv_pl_num;

	private PullToRefreshListView listView;

	private LinearLayout ly_main;

	private RelativeLayout rl_share;

	/**
	 * Set to this in onCreate and cleared in onDestroy; the network callbacks and listeners use it
	 * as their Context.
	 */
	private CommodityDetailsActivity instance;

	private CommodityDetailsAdapter adapter;

	/**
	 * Backing list handed to the adapter; it is later reassigned to the most recent comment page,
	 * and that list is what onDestroy clears.
	 */
	private List<PingLunModel> data;

	/**
	 * Page index sent with the comment request; it starts at 1 and is the only page requested.
	 */
	private int pageNum = 1; // 页数

	private FragmentTransaction ft;

	private NavFragment2 navFragment2;

	private SharePopupWindow sharePopupWindow;

	/**
	 * Optional observer that dispatchTouchEvent feeds every touch event before normal dispatch.
	 */
	private MyOnTouchListener listener;

	private WebView wv;

	private String encoding = "UTF-8";

	private String mimeType = "text/html";

	/**
	 * Opening half of the HTML wrapper for the detail content: a fixed, non-zoomable viewport and
	 * CSS that stacks each image as a full-width block. The server HTML goes between start and
	 * end.
	 */
	private String start = "<html><head><meta charset=\"UTF-8\"><meta content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"name=\"viewport\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"format-detection\"content=\"telephone=no, email=no\"><style>.img-list img { display:block; width:100%; margin-bottom:0px;}.img-list img:last-child{ margin-bottom:0;}</style></head><body><div class=\"img-list\" id=\"imgsid\">";

	private String end = "</div></body></html>";

	private RadioGroup group;

	private RadioButton rb3;

	private RadioButton rb1;

	private View header;

	private ImageView btn_left;

	private ImageView btn_right;

	/**
	 * Only filled on the intent-entity path; when the screen was opened by id it stays null, and
	 * onCheckedChanged falls back to id.
	 */
	private TimeLimitShop entity;

	/**
	 * Cached detail-HTML response, so switching back to the detail tab reloads the WebView without
	 * another request.
	 */
	ProductParamsModel wb_entity = null;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_details);
		instance = this;
		initTitle();
		initView(instance);
	}

	/**
	 * The right-hand cart button and the share row both route to onClick, so that switch must
	 * cover their ids.
	 */
	private void initTitle() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView iv_left = (ImageView) findViewById(R.id.btn_left);
		iv_left.setOnClickListener(new OnLeftButtonClickListener(this));
		group = (RadioGroup) findViewById(R.id.group);
		group.setOnCheckedChangeListener(this);
		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		rb1.setText(Html.fromHtml("<u>商品</u>"));
		ly_main = (LinearLayout) findViewById(R.id.ly_main);
		wv = (WebView) findViewById(R.id.wv);

		ImageView btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setImageResource(R.drawable.modcom02_2_nav_icon);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

	}

	/**
	 * The header is inflated with listView as parent but not attached, so its layout params
	 * resolve. It is added before setAdapter, which older ListView versions require.
	 * initBottomView runs before initHeadView because the header path can reach setData, which
	 * replaces the bottom buttons' listeners.
	 */
	private void initView(CommodityDetailsActivity view) {

		rv_top = (LinearLayout) view.findViewById(R.id.rv_top);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		header = getLayoutInflater().inflate(
				R.layout.mall_details_context, listView, false);
		header.setLayoutParams(layoutParams);
		ListView lv = listView.getRefreshableView();
		lv.addHeaderView(header);
		initBottomView(instance);
		initHeadView(header);
		data = new ArrayList<PingLunModel>();
		adapter = new CommodityDetailsAdapter(instance, data);
		listView.setAdapter(adapter);

		ScrollView sv = (ScrollView) header.findViewById(R.id.sv);
		// While the inner ScrollView is pressed or moved, the pull-to-refresh list is told not to
		// intercept, so the scroll view gets the gesture. On ACTION_UP interception is allowed
		// again. Returning false lets the ScrollView still handle every event itself.
		sv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					listView.requestDisallowInterceptTouchEvent(false);
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					listView.requestDisallowInterceptTouchEvent(true);
				} else {
					listView.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});

	}

	private void initBottomView(CommodityDetailsActivity view) {
		tv_shoucang = (TextView) view.findViewById(R.id.tv_shoucang);
		btn_addcart = (Button) view.findViewById(R.id.btn_addcart);
		btn_goumai = (Button) view.findViewById(R.id.btn_goumai);
		// Temporary handler; setData replaces it with OnGouMaiOnClickListener once a product is
		// available.
		btn_goumai.setOnClickListener(this);
	}

	private void initHeadView(View view) {

		tv_name = (TextView) view.findViewById(R.id.textView1);
		tv_num = (TextView) view.findViewById(R.id.textView9);
		tv_price = (TextView) view.findViewById(R.id.textView3);
		tv_price2 = (TextView) view.findViewById(R.id.textView7);
		tv_guige = (TextView) view.findViewById(R.id.textView20);
		rating = (RatingBar) view.findViewById(R.id.rating);
		tv_pl_num = (TextView) view.findViewById(R.id.tv_pl_num);
		tv_free = (TextView) view.findViewById(R.id.textView4);
		rl_share = (RelativeLayout) view.findViewById(R.id.rl_share);
		rl_share.setOnClickListener(this);

		// A non-empty "id" extra wins over the serialized entity: the product is fetched with
		// getDetail2 and setData runs in its callback, otherwise the intent's entity is used at
		// once.
		id = getIntent().getStringExtra("id");
		if (id != null && !id.equals("")) {
			getDetail2(id);
		} else {
			initData(view);
		}

	}

	private void initData(View view) {

		entity = getIntentEntity();

		// The share popup is only built for a logged-in user; without it onClick asks the user to
		// log in. The first image of the product becomes the share image.
		if (MyApplication.currentUser != null && entity != null) {
			String url = "http://app.shop.example/ttt/share/share.html?"
					+ "user_id=" + MyApplication.currentUser.getUser_id()
					+ "&product_id=" + entity.getProduct_id();

			String title = (String) getResources().getText(R.string.share_title);
			String des = (String) getResources().getText(R.string.share_des);
			sharePopupWindow = new SharePopupWindow(instance,
					entity.getProduct_id(), title, entity.getImageArray()[0],
					url, des);
		}
		setData(entity, view);
	}

	private void setData(TimeLimitShop entity, View view) {

		// Both callers may pass null, for example a missing intent extra; the screen is then left
		// unpopulated and no requests are made.
		if (entity == null) {
			return;
		}
		if (entity != null) {
			tv_shoucang.setOnClickListener(new OnShouCangClickListener(instance,
					entity));
			btn_addcart.setOnClickListener(new OnAddShopCartListener(instance,
					entity, rv_top));
			btn_goumai.setOnClickListener(new OnGouMaiOnClickListener(instance,
					entity, rv_top));

			// The spec text opens the same purchase flow as the buy button.
			tv_guige.setOnClickListener(new OnGouMaiOnClickListener(instance,
					entity, rv_top));
		}

		tv_name.setText(entity.getName());
		tv_price.setText(entity.getReal_price());
		tv_price2.getPaint().setAntiAlias(true);// 抗锯齿
		tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		tv_price2.setText(entity.getOriginal_price());
		// Example: a num of 25 shows "25笔" and a feedbacknum of 8 shows "(8人参与)".
		tv_num.setText(entity.getNum() + "笔");
		rating.setRating(entity.getAvglevel());
		tv_pl_num.setText("(" + entity.getFeedbacknum() + "人参与)");
		// Only the exact string "1" shows the free-shipping label; any other value hides it.
		if (entity.getFreeship().equals("1")) {
			tv_free.setVisibility(View.VISIBLE);
		} else {
			tv_free.setVisibility(View.GONE);
		}
		// The nav fragment receives the same entity through its arguments bundle and is added into
		// the ly_nav container inside the header.
		ft = getSupportFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		navFragment2 = new NavFragment2();
		navFragment2.setArguments(bundle);
		ft.add(view.findViewById(R.id.ly_nav).getId(), navFragment2);
		ft.commit();
		getPingLun(entity, pageNum);
		send_web(entity.getProduct_id());
	}

	private TimeLimitShop getIntentEntity() {
		Intent intent = getIntent();
		// Returns null when the activity has no intent or no "entity" extra, which setData then
		// treats as "nothing to show".
		return (intent == null) ? null : (TimeLimitShop) intent
				.getSerializableExtra("entity");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_share:
			// Sharing needs both a built popup and a logged-in user; either missing shows the
			// login prompt.
			if (sharePopupWindow == null || MyApplication.currentUser == null) {
				ToastUtils.showMessage(getApplicationContext(), "请登录");
			} else {
				sharePopupWindow.showAsDropDown(findViewById(R.id.rv_top));
			}
			break;

		case R.id.btn_right:
			if (MyApplication.currentUser == null) {
				ToastUtils.showMessage(getApplicationContext(), "请登录");
			} else {
				startActivity(new Intent(this, MyShopCartActivity.class));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 获取评论
	 */
	private void getPingLun(final TimeLimitShop item, int pageNum) {

		AjaxParams params = new AjaxParams();

		// The product id and page number are combined by Signer into the single signed parameter
		// the endpoint reads.
		params.put("md5getProductFeedBackList", Signer.sign(
				item.getProduct_id(), pageNum + ""));

		AfinalUtil.post("http://app.shop.example/ttt/ProductCategoryEvent/getProductFeedBackList", params,
				new FinalHttpListener(new onFianlHttpSucessListener() {

					@Override
					public void onSucess(String response) {
						try {
							Result<List<PingLunModel>> result = (Result<List<PingLunModel>>) JsonUtils
									.getObject(
											response,
											new TypeToken<Result<List<PingLunModel>>>() {
											}.getType());

							// A successful page is appended through adapter.addData rather than
							// replacing the list, so later pages would accumulate below earlier
							// ones.
							if (result.isSuccess() && result.getData() != null) { // 成功
								data = result.getData();
								adapter.addData(data);
								adapter.notifyDataSetChanged();

							}
						} catch (Exception e) {
							// A response that fails to parse as Result<List<PingLunModel>> lands
							// here and shows a format-error toast.
							e.printStackTrace();
							T.show(getApplicationContext(), "数据格式异常");
						}
					}
				}));
	}
	
	private void getDetail2(String id) {

		AjaxParams params = new AjaxParams();

		params.put("md5getProductBO", Signer.sign(id));

		AfinalUtil.post("http://app.shop.example/ttt/VideoEvent/getProductBO", params,
				new FinalHttpListener(new onFianlHttpSucessListener() {

					@Override
					public void onSucess(String response) {
						try {
							Result<TimeLimitShop> result = (Result<TimeLimitShop>) JsonUtils
									.getObject(
											response,
											new TypeToken<Result<TimeLimitShop>>() {
											}.getType());

							if (!result.isSuccess()) { // 失败
								ToastUtils.showMessage(instance,
										result.getMessage());
							} else { // 成功
								// The header view is passed because setData looks up the ly_nav
								// container inside it.
								setData(result.getData(), header);

								if (MyApplication.currentUser != null) {
									String url = "http://share.shop.example:8080/ttt/"
											+ "share/share.html?" + "user_id="
											+ MyApplication.currentUser.getUser_id()
											+ "&product_id="
											+ result.getData().getProduct_id();

									String title = (String) getResources().getText(R.string.share_title);
									String des = (String) getResources().getText(R.string.share_des);;
									// The popup is given the intent id as its product id, while
									// the share URL uses the product_id from the response.
									sharePopupWindow = new SharePopupWindow(
											instance, id, title,
											result.getData().getImageArray()[0],
											url, des);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
							T.show(getApplicationContext(), "数据格式异常");
						}
					}
				}));

	}

	/**
	 * 更新购物车回调
	 */
	@Override
	public void onGetShopCartModel(ShopCartModel model, int flag) {

	}

	public interface MyOnTouchListener {

		public boolean onTouch(MotionEvent ev);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (listener != null) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setListener(MyOnTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDestroy() {
		// data is never null here: it starts as an empty list and is only replaced by non-null
		// response lists.
		data.clear();
		data = null;
		listener = null;
		instance = null;

		super.onDestroy();
	}

	/**
	 * Called once from setData and again from onCheckedChanged if the detail tab is opened before
	 * a response has been cached.
	 */
	private void send_web(String id) {

		AjaxParams params = new AjaxParams();

		params.put("md5getProductNews", Signer.sign(id));

		AfinalUtil.post("http://app.shop.example/ttt/ProductCategoryEvent/getProductNews", params,
				new FinalHttpListener(new onFianlHttpSucessListener() {

					@Override
					public void onSucess(String response) {
						try {
							Result<ProductParamsModel> result = (Result<ProductParamsModel>) JsonUtils
									.getObject(
											response,
											new TypeToken<Result<ProductParamsModel>>() {
											}.getType());

							if (!result.isSuccess()) { // 失败
								ToastUtils.showMessage(
										CommodityDetailsActivity.this,
										result.getMessage());
							} else {
								// The response is cached before loading, so onCheckedChanged can
								// reuse it. A null base URL loads the wrapped HTML with no origin
								// for relative links.
								wb_entity = result.getData();
								wv.loadDataWithBaseURL(null, start
										+ wb_entity.getImage() + end, mimeType,
										encoding, null);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each tab underlines its own label and removes the underline from the other by rebuilding
		// both texts with Html.fromHtml. The main header layout and the WebView are shown one at a
		// time.
		switch (checkedId) {
		case R.id.rb1: // 商品
			rb1.setText(Html.fromHtml("<u>商品</u>"));
			rb3.setText(Html.fromHtml("详情"));
			ly_main.setVisibility(View.VISIBLE);
			wv.setVisibility(View.GONE);
			break;
		case R.id.rb3: // 详情
			rb1.setText(Html.fromHtml("商品"));
			rb3.setText(Html.fromHtml("<u>详情</u>"));
			ly_main.setVisibility(View.GONE);
			wv.setVisibility(View.VISIBLE);
			// When nothing is cached yet, the request uses the entity's product id on the intent
			// path or the raw id extra on the fetch-by-id path.
			if (wb_entity == null) {
				String product_id = (entity == null) ? id : entity.getProduct_id();
				send_web(product_id);
			} else {
				wv.loadDataWithBaseURL(null, start + wb_entity.getImage() + end,
						mimeType, encoding, null);
			}
			break;
		default:
			break;
		}

	}

}
