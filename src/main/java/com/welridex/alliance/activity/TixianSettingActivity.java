/*
 * Lists the user's payout accounts for choosing or deleting, with a final row that opens a form
 * for adding one. initViews reads the current index from the "curr" extra, attaches
 * accountAdapter, shows the refresh spinner and requests the list through TixianAccountCallback.
 * Tapping an account row returns its position with result code -100 and a "position" extra, which
 * TixianActivity matches in onActivityResult. Tapping the last row starts TixianAdressFragment,
 * and any result coming back triggers a fresh load. Each account row's delete button opens a
 * confirmation dialog wired to DeleteDialogCancelListener and DeleteAccountClickListener.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.BaseListAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.fragment.TixianAdressFragment;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;

public class TixianSettingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {
	private ListView listView;
	SwipeRefreshLayout refreshLayout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) { // 页面加载
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian_setting); // 页面关联的资源XML文件
		initViews(); // 初始化控件
	
	}

	private void initViews() { // 初始化控件
		// The position TixianActivity has marked as chosen; getView puts a check mark on that row,
		// and the delete handler refuses to remove it.
		selectedIndex  = getIntent().getIntExtra("curr", 0);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("选择提现账户");
		listView = (ListView) findViewById(R.id.lv_list_view); // 找到控件
		listView.setAdapter(accountAdapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
		// Swiping is disabled, but setRefreshing(true) still shows the spinner while the first
		// load is pending.
		refreshLayout.setEnabled(false);
		refreshLayout.setProgressViewOffset(true, 0,
				UiHelper2.getInstance().dpToPx(10));
		refreshLayout.setRefreshing(true);
		
		loadAccounts();
		
	}
	public void loadAccounts() {
		HttpClieny.getInstance().getAccountList(
				new TixianAccountCallback(this));
	}
	private int selectedIndex = 0;
	@Override
	public void onClick(View v) { // 点击事件
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	/**
	 * A field initializer runs when the activity object is built, so the adapter already exists
	 * when initViews hands it to the list.
	 */
	AccountAdapter accountAdapter = new AccountAdapter();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) { // 列表点击事件
		// The last position is the add-account row: with a count of 4, positions 0 to 2 are
		// accounts and 3 opens the add form.
		if (accountAdapter.getCount() - 1 == pos) {
			FragmentActivity.startForResult("新增提现账户",
					new TixianAdressFragment(), 1);
		} else {
			// Only positions before the last reach this branch, so pos always names an account
			// row.
			intent.putExtra("position", pos);
			this.setResult(-100, intent);
			finish();
		}

	}

	class AccountAdapter extends BaseListAdapter<AccountBean> implements
			android.view.View.OnClickListener {
		final TixianSettingActivity activity = TixianSettingActivity.this;

		/**
		 * Rows are bound through getItemAt instead, so this null and the 0 id below are not used
		 * for display.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// The add row is built once as a plain TextView and reused unchanged on recycling,
			// because its content never varies.
			if (getItemViewType(position) == 1) {
				if (view == null) {
					TextView tv = new TextView(getApplicationContext());
					view = tv;
					tv.setTextColor(Color.BLACK);
					tv.setText("添加提现帐号");
					Resources res = getResources();
					Bitmap bmp = BitmapFactory.decodeResource(res,
							R.drawable.icon_tixianzhanghaoguanli_tianjiatixian);
					Drawable drawable = new BitmapDrawable(res, bmp);
					// setCompoundDrawables draws nothing unless the bounds are set, so they are
					// taken from the bitmap's pixel size.
					drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
					tv.setCompoundDrawables(drawable, null, null, null);
					tv.setCompoundDrawablePadding(UiHelper2.getInstance()
							.dpToPx(5));
					int padding = UiHelper2.getInstance().dpToPx(10);
					tv.setPadding(padding, padding, padding, padding);
				}
			} else {
				// A new row inflates the layout and caches its child views in a ViewHolder on the
				// tag; a recycled row reads them back from it.
				ViewHolder holder = null;
				if (view == null) {
					holder = new ViewHolder();
					view = View.inflate(getApplicationContext(),
							R.layout.item_tixian_setting, null);
					holder.phoneText = (TextView) view
							.findViewById(R.id.tv_phone);
					holder.accountText = (TextView) view
							.findViewById(R.id.tv_account);
					holder.checkedText = (TextView) view
							.findViewById(R.id.tv_setting);
					holder.typeText = (TextView) view
							.findViewById(R.id.tv_account_type);
					holder.deleteButton = view
							.findViewById(R.id.iv_tixian_delete);
					holder.deleteButton.setOnClickListener(this);
					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}

				// Recycled rows can change position, so the tag is reset on every bind; otherwise
				// the delete handler would read a stale index.
				holder.deleteButton.setTag(position);
				AccountBean item = getItemAt(position);
				if ("1".equals(item.getCategory())) {
					holder.typeText.setText("支付宝");
				} else if ("2".equals(item.getCategory())) {
					holder.typeText.setText("微信");
				} else if ("0".equals(item.getCategory())) {
					holder.typeText.setText("银行卡");
				}
				if (position == selectedIndex) {
					holder.checkedText.setVisibility(View.VISIBLE);
				} else {
					holder.checkedText.setVisibility(View.GONE);
				}
				holder.phoneText.setText(MyApplication.currentUser.getTel());
				holder.accountText.setText(item.getBank_account());
			}

			return view;
		}

		class ViewHolder {
			TextView phoneText;
			TextView accountText;
			TextView typeText;
			TextView checkedText;
			View deleteButton;
		}

		@Override
		public int getItemViewType(int position) {
			// With a count of 4, only position 3 gets type 1.
			return getCount() == position + 1 ? 1 : 0;
		}

		@Override
		public int getViewTypeCount() {
			// Two types make the ListView recycle add rows and account rows separately; otherwise
			// an add-row TextView could come back as convertView and the ViewHolder cast would
			// fail.
			return 2;
		}

		@Override
		public void onClick(View v) {
			// The position stored by getView on this delete button.
			int tag = (Integer) v.getTag();
			if (tag == selectedIndex) {
				ToastHelper.showAnyThread(TixianSettingActivity.this,
						"不能删除被选中的账号");
				return;
			}
			// The same tag goes to the confirm listener so it knows which account to delete, and
			// the dialog goes to both listeners so they can close it.
			final AlertDialog dlg = new AlertDialog.Builder(
					TixianSettingActivity.this).create();
			View view = View.inflate(getApplicationContext(),
					R.layout.dialog_delete, null);
			view.findViewById(R.id.tv_exit).setOnClickListener(
					new DeleteDialogCancelListener(this, dlg));
			TextView title = (TextView) view.findViewById(R.id.tv_title);
			title.setText("您将要删除提现账号");
			TextView des = (TextView) view.findViewById(R.id.tv_des);
			des.setText("删除之后将无法还原，是否删除");
			view.findViewById(R.id.tv_ok).setOnClickListener(
					new DeleteAccountClickListener(this, dlg, tag));
			dlg.setView(view);
			dlg.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 设置页面选择后回调
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads whatever the request or result code, so returning from the add form refreshes
		// the list.
		loadAccounts();
	}
	@Override
	public void onRefresh() {
		loadAccounts();
	}

}
