/*
 * Lists the logged-in user's shipping addresses and can hand one back to the caller. The list is
 * requested again on every onResume, so it also refreshes after returning from the new-address
 * screen, and AddressListCallback handles the reply. A new address comes back as request 1002 with
 * result 120 and becomes the selection, while result 200 removes a returned item from the list.
 * Both the toolbar back button and the system back key return any selection with result 120 under
 * "SelectAddress".
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.AddressAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.SelectAddress;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.HttpRequests;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ShippingAddressActivity extends BaseActivity  {

	private ImageView backButton;
	private TextView titleText;
	/**
	 * Static, so it is shared by all instances and outlives the activity; each onCreate overwrites
	 * it from the "da_id" extra, and it becomes null when that extra is missing.
	 */
	public static  String daId;

	/** 地址列表 */
	ListView addressListView;
	/** 地址集合 */
	List<SelectAddress> addressList = new ArrayList<SelectAddress>();

	/** 新增地址按钮 */
	private TextView newAddressButton;
	/** 地址适配器 */
	AddressAdapter addressAdapter;

	private SelectAddress selectedAddress;
	Handler handler = new AddressListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_address);
		addressListView = (ListView) findViewById(R.id.lv_list);
		backButton = (ImageView) findViewById(R.id.btn_left);
		newAddressButton = (TextView) findViewById(R.id.new_address_btn);
		titleText=(TextView)findViewById(R.id.tv_title);
		daId = getIntent().getStringExtra("da_id");
		setupViews();
		
		setupList();
		initEmptyState();

	}

	private void setupViews() {
		titleText.setText("收货地址");
		backButton.setOnClickListener(this);
		newAddressButton.setOnClickListener(this);
		SwipeMenuListView.setIsonMeasure(true);
		
	}

	private void setupList() {
		addressListView.setOnItemClickListener(new AddressSelectListener(this));
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_address_btn:
			startActivityForResult(new Intent(ShippingAddressActivity.this,
					NewAddShippingAddressActivity.class), 1002);
			break;

		case R.id.btn_left:
			/* 检查是否有已选定的地址 */
			if (selectedAddress != null) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("SelectAddress", selectedAddress);
				intent.putExtras(bundle);
				setResult(120, intent);
				finish();
			} else {
				super.onBackPressed();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		// Loading here, not in onCreate, refreshes the list on each return to this screen.
		loadAddressList();
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1002:
			// Result 120 is expected to carry extras; the stored address is later returned by
			// either back path.
			if (resultCode == 120) {
				// 得到新增地址
				selectedAddress = (SelectAddress) data.getExtras()
						.getSerializable(("SelectAddress"));
			} else if (resultCode == 200) {
				// Removal matches by SelectAddress.equals, and the adapter is then told the data
				// changed.
				Serializable item = data.getSerializableExtra("item");
				if (item != null && item instanceof SelectAddress) {
					SelectAddress address = (SelectAddress) item;
					addressList.remove(address);
					addressAdapter.notifyDataSetChanged();
				}
			}
			break;

		}

	}

	/**
	 * 点击系统返回键回调
	 */
	@Override
	public void onBackPressed() {
		// Same rule as the toolbar back button: a selected address is returned with result 120,
		// otherwise the default back behaviour runs.
		if (selectedAddress != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("SelectAddress", selectedAddress);
			intent.putExtras(bundle);
			setResult(120, intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 加载地址列表
	 */
	private void loadAddressList() {
		AjaxParams params = new AjaxParams();
		// Needs a logged-in user; the URL-encoded user id is sent under the key
		// "md5getAddressList".
		params.put("md5getAddressList", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		HttpRequests.post("https://app.shop.example/ttt/ProductCategoryEvent/getAddressList",
				params, new TaskCallback(new AddressListCallback(
						this)));
	}

	private void initEmptyState() {
	}
}
