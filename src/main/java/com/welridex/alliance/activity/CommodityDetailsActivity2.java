/*
 * Product detail screen for a TimeLimitShop passed in the launching intent. initTopViews binds the
 * header, web view and tabs. loadProductNews requests the product details, signed over the product
 * id, and ProductParamsCallback handles the reply. bindButtons attaches the collect, add-to-cart
 * and buy listeners; the collect listener is attached only when the product id is non-empty.
 * htmlHead and htmlTail, with encoding and mimeType, are package-visible pieces that wrap content
 * in an image-list page.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.BuyClickListener;
import com.welridex.alliance.callback.CartClickListener;
import com.welridex.alliance.callback.CollectClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;

import net.tsz.afinal.http.AjaxParams;

public class CommodityDetailsActivity2 extends BaseActivity {

	/**
	 * Alias of this that is passed to helpers and listeners.
	 */
	private CommodityDetailsActivity2 self;

	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleView;

	private TextView tab1Text;
	private TextView tab2Text;

	private TextView collectText;
	private RelativeLayout tab1Layout;
	private RelativeLayout tab2Layout;
	private TimeLimitShop product;

	private Button addCartButton;
	private Button buyButton;

	private LinearLayout topLayout;

	WebView webView;

	String encoding = "UTF-8";
	String mimeType = "text/html";

	/**
	 * The style shows each img inside the image-list div as a full-width block with no gap between
	 * them.
	 */
	String htmlHead = "<html>"
			+ "<head>"
			+ "<meta charset=\"UTF-8\">"
			+ "<meta content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"name=\"viewport\">"
			+ "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">"
			+ "<meta name=\"format-detection\"content=\"telephone=no, email=no\">"
			+ "<style>"
			+ ".img-list img { display:block; width:100%; margin-bottom:0px;}"
			+ ".img-list img:last-child{ margin-bottom:0;}" + "</style>"
			+ "</head>" + "<body>" + "<div class=\"img-list\" id=\"imgsid\">";

	String htmlTail = "</div></body></html>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mall_details2);
		self = this;
		// Returns null when the extra is absent, but later steps call product's methods, so the
		// extra is required.
		product = getProductExtra();
		// Must run before bindButtons, because topLayout is set here and the cart and buy
		// listeners receive it.
		initTopViews(self);
		loadProductNews();
		bindButtons(self);
	}

	private void bindButtons(CommodityDetailsActivity2 self) {
		collectText = (TextView) self.findViewById(R.id.tv_shoucang);
		// Without a product id the collect text gets no click handler.
		if (!TextUtils.isEmpty(product.getProduct_id()))
			collectText.setOnClickListener(new CollectClickListener(self,
					product));

		addCartButton = (Button) self.findViewById(R.id.btn_addcart);
		addCartButton.setOnClickListener(new BuyClickListener(self, product,
				topLayout));
		buyButton = (Button) self.findViewById(R.id.btn_goumai);
		buyButton.setOnClickListener(new CartClickListener(self, product,
				topLayout));
	}

	private TimeLimitShop getProductExtra() {
		Intent data = getIntent();
		return data == null ? null : (TimeLimitShop) data
				.getSerializableExtra("TimeLimitShop");

	}

	/**
	 * 获取商品详细
	 */
	private void loadProductNews() {
		AjaxParams params = new AjaxParams();
		// Only the product id is signed for this request.
		params.put("md5getProductNews", Signer.sign(product.getProduct_id()));
		HttpRequests.get(
				"http://app.shop.example/ttt/ProductCategoryEvent/getProductNews",
				params, new TaskCallback(new ProductParamsCallback(this)));
	}

	private void initTopViews(CommodityDetailsActivity2 self) {
		topLayout = (LinearLayout) self.findViewById(R.id.rv_top);
		backButton = (ImageView) self.findViewById(R.id.btn_left);
		backButton.setOnClickListener(new com.welridex.alliance.callback.FinishClickListener(
				self));
		rightButton = (ImageView) self.findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.modcom02_2_nav_icon);
		titleView = (TextView) self.findViewById(R.id.tv_title);
		titleView.setText("商品详情");
		webView = (WebView) self.findViewById(R.id.wv);

		tab1Layout = (RelativeLayout) findViewById(R.id.rl_tab1);
		tab2Layout = (RelativeLayout) findViewById(R.id.rl_tab2);
		tab1Text = (TextView) findViewById(R.id.tv_tab1);
		tab2Text = (TextView) findViewById(R.id.tv_tab2);
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
