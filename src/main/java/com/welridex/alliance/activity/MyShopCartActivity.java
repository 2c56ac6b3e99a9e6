/*
 * Hosts the shopping-cart fragment under a title bar, for logged-in users only. Without a current
 * user, onCreate shows a not-logged-in toast and opens the login screen without setting any
 * layout. onStart runs right after onCreate and finishes this activity, so the login screen is
 * left in front.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.fragment.ShopFragmentMyShopCart2;
import com.welridex.alliance.util.ToastUtils;

public class MyShopCartActivity extends BaseActivity{
	
	private MyShopCartActivity activity;
	private ImageView backButton;
	public TextView titleText;
	private FragmentTransaction transaction;
	private LinearLayout container;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		if (MyApplication.currentUser == null) {
			ToastUtils.showToast(getApplicationContext(), "未登陆");
			jumpIntent.setClass(activity, LoginActivity.class);
			startActivity(jumpIntent);
		}else {
			setContentView(R.layout.activity_my_shopcart);
			initViews(activity);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(MyApplication.currentUser == null){
			this.finish();
		}
	}
	
	private void initViews(MyShopCartActivity activity) {
		container = (LinearLayout) findViewById(R.id.ly_main);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("购物车");
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(new FinishClickListener(activity));
		// After recreation the fragment manager restores the earlier fragment into the container,
		// so a new one is added only when none is there.
		if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(container.getId(),new ShopFragmentMyShopCart2());
			transaction.commit();
		}
	}
	

	@Override
	public void onClick(View mView) {
	}

}
