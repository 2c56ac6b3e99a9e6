/*
 * Lists the current user's saved bank cards for withdrawal, with a swipe-to-delete menu and an add
 * button. The list is fetched from the server on every onResume, so returning from another screen
 * shows fresh cards. Each successful response replaces the data field and is pushed to the
 * adapter. Swiping a row reveals a delete item that posts a signed request and, on success,
 * removes that row from the adapter. Tapping a row opens the withdrawal screen with that card.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BankListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.BankList;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.OnLeftButtonClickListener;
import com.welridex.alliance.listener.OnRightButtonClickListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.swipemenulistview.SwipeMenu;
import com.welridex.alliance.swipemenulistview.SwipeMenuCreator;
import com.welridex.alliance.swipemenulistview.SwipeMenuItem;
import com.welridex.alliance.swipemenulistview.SwipeMenuListView;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的钱包列表
 */
public class WithdrawalsBankListActivity extends BaseActivity implements
		View.OnLongClickListener {

	private SwipeMenuListView listView;
	private BankListAdapter adapter;
	/**
	 * Keeps the cards in the same order as the adapter, so a row position can look up its card. A
	 * successful fetch replaces it wholesale.
	 */
	private List<BankList> data = new ArrayList<BankList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawals_list);
		initTitle();
		initView();
	}

	private void initView() {
		listView = (SwipeMenuListView) findViewById(R.id.lv);
		adapter = new BankListAdapter(this);
		listView.setAdapter(adapter);
		// The activity itself is the item click listener, so row taps arrive in onItemClick below.
		listView.setOnItemClickListener(this);

		TextView tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(new OnRightButtonClickListener(this,
				WithdrawalsAddActivity.class));
		CreateItem();
	}

	private void initTitle() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView iv_left = (ImageView) findViewById(R.id.btn_left);
		iv_left.setOnClickListener(new OnLeftButtonClickListener(this));
		tv_title.setText("我的钱包提现");
	}

	/**
	 * Every row gets the same one-item swipe menu. That item sits at index 0, which the menu click
	 * listener matches to trigger deletion.
	 */
	private void CreateItem() {
		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// The width is given in dp and converted to pixels, so the delete button is 90dp
				// wide at any screen density.
				openItem.setWidth(DensityUtils.dp2px(
						getApplicationContext(), 90.0F));
				openItem.setTitle("删除");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.RED);
				menu.addMenuItem(openItem);
			}
		};
		// set creator
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// index is the position of the tapped item within the swipe menu. Only the delete
				// item at 0 exists.
				switch (index) {
				case 0:
					// The card id is read from data. position is passed on so the adapter can drop
					// the same row once the server confirms.
					delete(data.get(position).getBank_id(), position);
					break;
				}
			}
		});
	}

	private void getBankList() {
		AjaxParams params = new AjaxParams();
		// The signed user id is the only parameter of the request.
		params.put("md5getUserBankList", Signer.sign(
				MyApplication.currentUser.getUser_id()));
		AfinalUtil.post("http://app.example/ttt/ReflectEvent/getUserBankList", params,
				new FinalHttpListener(new onFianlHttpSucessListener() {

					@Override
					public void onSucess(String response) {
						try {
							// The TypeToken keeps the generic List<BankList> element type for
							// Gson, which a plain class literal would lose.
							Result<List<BankList>> result = (Result) JsonUtils
									.getObject(
											response,
											new TypeToken<Result<List<BankList>>>() {
											}.getType());
							// A success flag with null data is handled like a failure: the server
							// message is shown and the current list stays.
							if (result.isSuccess() && result.getData() != null) {
								data = result.getData();
								adapter.setData(data);
							} else {
								T.showShort(
										WithdrawalsBankListActivity.this,
										result.getMessage());
							}
						} catch (Exception e) {
							// Any parse or cast failure lands here and shows a generic
							// load-failure toast.
							e.printStackTrace();
							T.showShort(WithdrawalsBankListActivity.this,
									"获取银行卡列表失败");

						}
					}
				}));

	}

	private void delete(String id, final int position) {
		AjaxParams ap = new AjaxParams();
		// Only the signed bank id is sent in this request.
		ap.put("md5deleteUserBank", Signer.sign(id));
		AfinalUtil.post("http://app.example/ttt/ReflectEvent/deleteUserBank", ap, new FinalHttpListener(
				new onFianlHttpSucessListener() {

					@Override
					public void onSucess(String result) {
						try {
							Result res = (Result) JsonUtils.getObject(result,
									new TypeToken<Result>() {
									}.getType());
							// The row is removed only after the server reports success. A refused
							// delete leaves the list as it was and shows the server message.
							if (res.isSuccess()) {
								adapter.deleteData(position);
							} else {
								ToastUtils.showMessage(WithdrawalsBankListActivity.this,
										res.getMessage());
							}
						} catch (Exception e) {
							// Parse errors are only logged, and the row stays in the list.
							e.printStackTrace();
						}

					}
				}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate refreshes the list each time the screen comes back
		// to the foreground.
		getBankList();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The whole BankList object goes into the "item" extra. Row positions map straight onto
		// data because no header is added to this list.
		intent.putExtra("item", data.get(position));
		intent.setClass(WithdrawalsBankListActivity.this,
				WithdrawalsActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	private void showDialog(String des) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除");
		builder.setMessage("确定删除");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

}
