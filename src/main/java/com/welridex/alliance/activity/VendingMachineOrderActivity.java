/*
 * Order screen for one vending-machine product, passed as a MachineProductBean under "data" with
 * its MachineBean under "location". initViews fills the views once from the product. The add and
 * sub buttons change count, and refreshCount recomputes the shown total. The payment choice is
 * kept in payType. The pay button shows loading and queues a SubmitVendingOrderTask on the
 * background executor, while submitOrder queues an AlipayPayTask for a given goods name.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.entity.MachineProductBean;
import com.welridex.alliance.fragment.VendingMachineFragment;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ToastHelper;

import java.math.BigDecimal;

/**
 * 商品订单详情信息
 */
public class VendingMachineOrderActivity extends BaseActivity {
	private ImageView productImage;
	private TextView nameView;
	private TextView priceNowView;
	private TextView numView;
	private TextView allPriceView;
	private TextView productIdView;
	private TextView addressView;
	private TextView discountPriceView;
	private TextView discountView;

	private TextView countView;
	private ImageView aliCheck;
	private ImageView wxCheck;

	/**
	 * Package-private so tasks in this package holding the activity can read the product.
	 */
	MachineProductBean product;
	private MachineBean location;

	/**
	 * Quantity being ordered; starts at 1, and the sub button never lets it drop below 1.
	 */
	int count = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApplication.currentUser == null) {
			requireLogin(getApplication(), false);
			finish();
			return;
		}
		setContentView(R.layout.activity_machine_order);
		initViews();
	}

	private void initViews() {
		product = (MachineProductBean) getIntent().getSerializableExtra("data");
		location = (MachineBean) getIntent().getSerializableExtra("location");
		productImage = (ImageView) findViewById(R.id.image_view);
		nameView = (TextView) findViewById(R.id.name);
		priceNowView = (TextView) findViewById(R.id.price_now);
		numView = (TextView) findViewById(R.id.num);
		allPriceView = (TextView) findViewById(R.id.all_price);
		productIdView = (TextView) findViewById(R.id.product_id);
		addressView = (TextView) findViewById(R.id.address);
		discountPriceView = (TextView) findViewById(R.id.discount_price);
		discountView = (TextView) findViewById(R.id.discount);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		countView = (TextView) findViewById(R.id.count);
		aliCheck = (ImageView) findViewById(R.id.ali_check);
		wxCheck = (ImageView) findViewById(R.id.wx_check);

		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.add).setOnClickListener(this);
		findViewById(R.id.sub).setOnClickListener(this);
		findViewById(R.id.pay).setOnClickListener(this);
		findViewById(R.id.ali).setOnClickListener(this);
		findViewById(R.id.wx).setOnClickListener(this);
		addressView.setOnClickListener(this);//查看地图导航

		discountView.setText(product.getDiscount());
		discountPriceView.setText(product.getDiscountPrice());
		// The address comes from a static field on VendingMachineFragment, not from the location
		// extra.
		addressView.setText(VendingMachineFragment.address);

		tv_title.setText("商品订单");
		nameView.setText(product.getProductName());
		priceNowView.setText("现价：￥" + product.getSinglePrice());
		numView.setText("库存：" + product.getStockSum());
		// The first total equals one unit's price, which matches the starting count of 1.
		allPriceView.setText("￥" + product.getSinglePrice());
		productIdView.setText("编号：" + product.getPassageCode());

		ImageLoader.getInstance().displayWithSize(product.getThumb(), productImage, R.drawable.no_img);
	}

	private void refreshCount() {
		countView.setText(count+"");
		// BigDecimal keeps the multiplication exact before it is turned into a double for display;
		// e.g. count 3 at price 2.5 shows ￥7.5.
		BigDecimal cout = new BigDecimal(count);
		BigDecimal price = new BigDecimal(product.getSinglePrice());
		allPriceView.setText("￥"+cout.multiply(price).doubleValue());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.add:
				count++;
				refreshCount();
				break;
			case R.id.sub:
				// At 1 the decrement is refused with a toast and the method returns early, so
				// count stays at least 1.
				if(count==1){
					ToastHelper.showToastView(getApplicationContext(), "抱歉，购买数量不能低于1");
					return;
				}
				count--;
				refreshCount();
				break;
			case R.id.ali:
				aliCheck.setImageResource(R.drawable.check_true);
				wxCheck.setImageResource(R.drawable.check_false);
				// Alipay is 1 and WeChat is 0; the two check icons are flipped together, so
				// exactly one shows as selected.
				payType = 1;
				break;
			case R.id.wx:
				aliCheck.setImageResource(R.drawable.check_false);
				wxCheck.setImageResource(R.drawable.check_true);
				payType = 0;
				break;
			case R.id.address://地图
				// Uses the intent field inherited from BaseActivity rather than a new one, so any
				// extras already on it are sent along too.
				intent.setClass(getApplicationContext(), MapActivity.class);
				intent.putExtra("location", location);
				intent.putExtra("bean", product);
				startActivity(intent);
				break;
			case R.id.pay:
				payOrder();
				break;
		}
	}

	/**
	 * Defaults to 1 (Alipay), so paying without touching either option uses Alipay.
	 */
	int payType = 1;//默认支付宝0微信

	private void payOrder() {
		showLoading();
		BackgroundExecutor.getInstance().execute(new SubmitVendingOrderTask(this));
	}

	/**
	 * Package-private entry that queues an AlipayPayTask for goodsName on the background executor;
	 * unlike payOrder, it does not show loading itself.
	 */
	final void submitOrder(final String goodsName) {
		BackgroundExecutor.getInstance().execute(new AlipayPayTask(this, goodsName));
	}
}
