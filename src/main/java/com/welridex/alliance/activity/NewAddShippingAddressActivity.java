/*
 * Lets the user create a shipping address, or edit one and, in edit mode, delete it. onCreate
 * binds the views and listeners, then populateFromIntent switches to edit mode when an "adress"
 * extra is present, filling the form and keeping that SelectAddress as shared state. The contact
 * and area pickers report back through onActivityResult, which stores region ids in
 * selectedAddress and names in the form. The confirm button validates the fields, captures their
 * trimmed texts into fields and posts an edit or a create request. returnResult packs the captured
 * texts and selectedAddress's region data into a result intent with code 120 and finishes.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.area.AreaActivity;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.entity.SelectAddress;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.switchbutton.SwitchButton;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LocationHelper;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

public class NewAddShippingAddressActivity extends BaseActivity {
	private ImageView backButton;
	EditText consigneeEdit;
	EditText phoneEdit;
	EditText detailEdit;
	private TextView contactButton;
	TextView areaView;
	private TextView titleView;
	private ImageView rightButton;

	SwitchButton defaultSwitch;

	/**
	 * Set only by populateFromIntent; onClick reads it to choose between updateAddress and
	 * createAddress.
	 */
	private boolean editMode = false;

	/**
	 * Source of the region ids sent with each request; starts empty for a new address, is replaced
	 * by the intent's object in edit mode, and has its ids overwritten when the area picker
	 * returns.
	 */
	SelectAddress selectedAddress = new SelectAddress();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception while inflating or binding is caught below, and the activity finishes
		// instead of propagating it.
		try {
			setContentView(R.layout.activity_addshipping_adress);
			backButton = (ImageView) findViewById(R.id.btn_left);
			rightButton = (ImageView) findViewById(R.id.btn_right);
			deleteButton = (TextView) findViewById(R.id.new_address_btn);
			titleView = (TextView) findViewById(R.id.tv_title);

			areaView = (TextView) findViewById(R.id.tv_home_erea);
			contactButton = (TextView) findViewById(R.id.tv_lianxiren);
			consigneeEdit = (EditText) findViewById(R.id.et_shouhuoren);
			phoneEdit = (EditText) findViewById(R.id.et_phonenum);
			detailEdit = (EditText) findViewById(R.id.et_xiangxidizhi);
			defaultSwitch = (SwitchButton) findViewById(R.id.togglebutton);
			detailLayout = (LinearLayout) findViewById(R.id.ly_et_xiangxidizhi);
			consigneeLayout = (LinearLayout) findViewById(R.id.ly_et_shouhuoren);
			phoneLayout = (LinearLayout) findViewById(R.id.ly_et_phonenum);

			bindListeners();
			populateFromIntent();
		} catch (Exception e) {

			Log.i("UncaughtException", String.valueOf(e.getMessage()));
			// Builds one text report: the message (skipped when null), a " Trace:" header, then
			// each stack frame on its own CRLF-terminated line.
			StringBuilder sb = new StringBuilder();
			String message = e.getMessage();
			if (message != null) {
				sb.append(message);
			}
			sb.append("\r\n");
			sb.append(" Trace: \r\n");
			// 循环获取整个栈的信息
			StackTraceElement[] stackTrace = e.getStackTrace();
			if (stackTrace != null) {
				for (StackTraceElement linee : stackTrace) {
					String line = linee.toString();
					if (line != null) {
						sb.append(line);
					}
					sb.append("\r\n");
				}
			}

			// The report goes to a fixed file in the external storage root; FileOutputStream
			// without append overwrites any earlier content, so only the latest failure is kept.
			File file = new File(Environment.getExternalStorageDirectory(),
					"11111.txt");

			// 不存在则创建
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			BufferedWriter bw = null;
			try {
				// 开启文件流，开始写入操作
				bw = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(file)));
				bw.write(sb.toString());
				bw.flush();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}

			// The same report text is also posted over HTTP before the activity closes.
			HttpHelper.httpPost("http://logs.example:8081/log", sb.toString());
			finish();

		}
	}

	/**
	 * Runs after bindListeners, so its title change replaces the new-address title that
	 * bindListeners sets. Without the extra the form stays empty and editMode stays false.
	 */
	private void populateFromIntent() {
		Intent intent = getIntent();
		if (intent == null)
			return;
		if (intent.getSerializableExtra("adress") != null) {
			selectedAddress = (SelectAddress) intent.getSerializableExtra("adress");
			consigneeEdit.setText(selectedAddress.getContact());
			phoneEdit.setText(selectedAddress.getTel());
			detailEdit.setText(selectedAddress.getDetail());
			// Province, city and area are concatenated with no separator, the same way joinNames
			// builds the area text.
			areaView.setText(selectedAddress.getProvince()
					+ selectedAddress.getCity() + selectedAddress.getArea());

			// The default flag is a string; only "1" checks the switch, the same encoding the save
			// requests send.
			defaultSwitch.setChecked(selectedAddress.getIsDefault().equals("1"));

			LogUtil.debug("address.getDa_id():" +selectedAddress.getDa_id());
			editMode = true;
            titleView.setText("修改收货地址");
            deleteButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Sets the create-mode title, shows the check-mark confirm button, and routes clicks on the
	 * back, confirm, area, contact, location and delete views to onClick.
	 */
	private void bindListeners() {
		titleView.setText("新建收货地址");
		rightButton.setVisibility(View.VISIBLE);

		rightButton.setImageResource(R.drawable.icon_xiugaidizhi_dagou);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		areaView.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		findViewById(R.id.tv_location).setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		detailLayout
				.setOnClickListener(new ShippingAddressClickListener(this));
		consigneeLayout.setOnClickListener(new ConsigneeFieldClickListener(
				this));
		phoneLayout.setOnClickListener(new PhoneFieldClickListener(this));
		detailLayout.setOnClickListener(new DetailFieldClickListener(this));
	}

	/**
	 * Enables focus for both touch and non-touch input before requesting it, since requestFocus
	 * has no effect on a view that cannot take focus.
	 */
	void focusEditText(EditText textElement) {
		textElement.setFocusable(true);
		textElement.setFocusableInTouchMode(true);
		textElement.requestFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 20 opens the contact picker; onActivityResult recognises its answer by
		// result code 30, not by this request code.
		case R.id.tv_lianxiren:
			try {
				startActivityForResult(new Intent(this, ContactsActivity.class),
						20);
			} catch (Exception localException) {
				localException.printStackTrace();
				ToastHelper.showAnyThread(getApplicationContext(), "打开联系人失败");
			}
			break;
		// Request code 40 opens the area picker; its reply is matched by result code 101.
		case R.id.tv_home_erea:
			startActivityForResult(new Intent(this, AreaActivity.class), 40);
			break;
		case R.id.tv_location:
			showLocationDialog();
			break;
		case R.id.new_address_btn:
			showDeleteDialog();
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// The trimmed texts are stored before validation; returnResult uses them later, and
			// updateAddress reads phoneText for its format check.
			detailText = detailEdit.getText().toString().trim();
			phoneText = phoneEdit.getText().toString().trim();
			consigneeText = consigneeEdit.getText().toString().trim();
			
			// Checks run in form order and stop at the first failure. For example, an empty
			// consignee and an empty phone show only the consignee prompt. The mobile-number
			// format test comes last, once every field is known to be non-empty.
			if (TextUtils.isEmpty(consigneeEdit.getText().toString().trim())) {
				ToastUtils.showToast(getApplicationContext(),
						"请输入收货人姓名");
				break;
			}

			if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				ToastUtils.showToast(getApplicationContext(),
						"请输入手机号码");
				break;
			}
			if (TextUtils.isEmpty(areaView.getText().toString().trim())) {
				ToastUtils.showToast(getApplicationContext(),
						"请选择所在城市");
				break;
			}
			if (TextUtils.isEmpty(detailEdit.getText().toString().trim())) {
				ToastUtils.showToast(getApplicationContext(),
						"请输入详细地址");
				break;
			}

			if (!TextUtile.isMobileNO(phoneText)) {
				ToastUtils.showToast(getApplicationContext(),
						"请输入正确的手机号");
				break;
			}

			if (editMode)
				updateAddress();
			else
				createAddress();
			break;
		}

	}

	/**
	 * Reuses the location dialog layout with delete texts. The account view confirms through
	 * AddressDeleteConfirmListener and the cancel view uses AddressDeleteCancelListener; both
	 * receive the activity and the dialog.
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogLayout = View
				.inflate(getApplicationContext(), R.layout.dialog_location, null);
		builder.setView(dialogLayout);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		TextView dialogTitle = (TextView) dialogLayout
				.findViewById(R.id.tv_title);
		dialogTitle.setText("删除地址");
		TextView dialogDesc = (TextView) dialogLayout
				.findViewById(R.id.tv_desc);
		dialogDesc
				.setText("确定删除地址？您将会有很长一段时间看不到它（很长很长）。");
		TextView dialogAccount = (TextView) dialogLayout
				.findViewById(R.id.tv_account);
		dialogAccount.setTextColor(Color.BLACK);
		dialogAccount.setOnClickListener(new AddressDeleteConfirmListener(this,
				dialog));
		TextView dialogCancel = (TextView) dialogLayout
				.findViewById(R.id.tv_cancel);
		dialogCancel
				.setOnClickListener(new AddressDeleteCancelListener(this, dialog));
		dialog.show();
	}

	final void deleteAddress(String da_id) {
		// An address whose da_id equals the static daId held by ShippingAddressActivity is refused
		// with a toast, and no request is sent.
		if (da_id.equals(ShippingAddressActivity.daId)) {
			ToastHelper.showAnyThread(this,"不能删除已经选择的地址");
		} else {

			AjaxParams params = new AjaxParams();
			// The only parameter is a signature built from the current user id and da_id; the
			// response goes to AddressSubmitResultCallback wrapped in TaskCallback.
			params.put("md5deleteAddress",
					Signer.sign(MyApplication.currentUser.getUser_id(), da_id));
			HttpRequests.post(
					"http://shop.example/ttt/ProductCategoryEvent/deleteAddress",
					params, new TaskCallback(
							new AddressSubmitResultCallback(this)));

		}
	}



	
	/**
	 * Obtained from the shared getInstance accessor when the activity is constructed.
	 */
	private LocationHelper locClient = LocationHelper.getInstance();
	/**
	 * The dialog is shown before location starts. Its title, description and account views are
	 * handed to ShippingLocationCallback together with the activity, while a click on the account
	 * view goes to RegionPickListener.
	 */
	private void showLocationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogLayout = View
				.inflate(getApplicationContext(), R.layout.dialog_location, null);
		builder.setView(dialogLayout);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		
		TextView dialogTitle = (TextView) dialogLayout
				.findViewById(R.id.tv_title);
		TextView dialogDesc = (TextView) dialogLayout
				.findViewById(R.id.tv_desc);
		TextView dialogAccount = (TextView) dialogLayout
				.findViewById(R.id.tv_account);
		dialogAccount.setOnClickListener(new RegionPickListener(
				this, dialog));
		TextView dialogCancel = (TextView) dialogLayout
				.findViewById(R.id.tv_cancel);
		dialogCancel.setOnClickListener(new RegionCancelListener(
				this, dialog));
		dialog.show();
		this.locClient.startLocation(this);

		locClient.registerListener(new ShippingLocationListener(this));
		locClient.setCallback(new ShippingLocationCallback(this,
				dialogTitle, dialogDesc, dialogAccount));

	}


	
	/**
	 * Repeats onClick's empty checks on the live field text, but the format check uses the
	 * phoneText captured in onClick. The request carries da_id, the region ids from
	 * selectedAddress and isDefault as "1" or "0"; the reply goes to AddressSaveCallback.
	 */
	private void updateAddress() {
		if(TextUtils.isEmpty(consigneeEdit.getText().toString().trim())){
			ToastUtils.showToast(getApplicationContext(),"请输入收货人姓名");
		}
		else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请输入手机号码");
		}
		else if (TextUtils.isEmpty(areaView.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请选择所在城市");
		}
		else if (TextUtils.isEmpty(detailEdit.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请输入详细地址");
		}
		  else if (!TextUtile.isMobileNO(phoneText)) {
			ToastUtils.showToast(getApplicationContext(),"请输入正确的手机号");
		} else {
			AjaxParams params = new AjaxParams();
			// The signature covers only the user id, which is prefixed with an empty string to
			// make it a String.
			params.put(
					"md5editAddress",
					Signer.sign(""
							+ MyApplication.currentUser.getUser_id()));
			params.put("detail", detailEdit.getText().toString().trim());
			params.put("tel", phoneEdit.getText().toString().trim());
			params.put("contact", consigneeEdit.getText().toString().trim());
			params.put("da_id", selectedAddress.getDa_id());
			
			params.put("province_id", selectedAddress.getProvince_id());
			params.put("city_id", selectedAddress.getCity_id());
			params.put("area_id", selectedAddress.getArea_id());
			params.put("isDefault", defaultSwitch.isChecked()?"1":"0");

			HttpRequests.post("http://shop.example/ttt/ProductCategoryEvent/editAddress",
					params,
					new TaskCallback(
							new AddressSaveCallback(this)));
		}		
   }

	/**
	 * Builds the same parameters as updateAddress except da_id, runs no format check of its own,
	 * and posts to the same endpoint. The reply goes to AddressSaveAndSubmitCallback. Region ids
	 * are whatever the area picker last stored in selectedAddress.
	 */
	private void createAddress() {
		if(TextUtils.isEmpty(consigneeEdit.getText().toString().trim())){
			ToastUtils.showToast(getApplicationContext(),"请输入收货人姓名");
		}
		else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请输入手机号码");
		}
		else if (TextUtils.isEmpty(areaView.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请选择所在城市");
		}
		else if (TextUtils.isEmpty(detailEdit.getText().toString().trim())) {
			ToastUtils.showToast(getApplicationContext(),"请输入详细地址");
		} else {
			AjaxParams params = new AjaxParams();
			params.put(
					"md5editAddress",
					Signer.sign(""
							+ MyApplication.currentUser.getUser_id()));
			params.put("detail", detailEdit.getText().toString().trim());
			params.put("tel", phoneEdit.getText().toString().trim());
			params.put("contact", consigneeEdit.getText().toString().trim());

			params.put("province_id", selectedAddress.getProvince_id());
			params.put("city_id", selectedAddress.getCity_id());
			params.put("area_id", selectedAddress.getArea_id());
			params.put("isDefault", defaultSwitch.isChecked()?"1":"0");

			HttpRequests.post("http://shop.example/ttt/ProductCategoryEvent/editAddress",
					params,
					new TaskCallback(
							new AddressSaveAndSubmitCallback(
									this)));
		}		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 30 carries the picked contact's name and number into the consignee and phone
		// fields.
		if (resultCode == 30) {
			consigneeEdit.setText(data.getStringExtra("phoneName"));
			phoneEdit.setText(data.getStringExtra("phoneNumber"));
		}
		// Result code 101 carries parallel name and id lists in province, city, area order. For
		// example, ids [p, c, a] go to province_id, city_id and area_id, and the names are joined
		// into areaView.
		if (resultCode == 101) {

			ArrayList<String> nameList = data.getStringArrayListExtra("name");
			ArrayList<String> idList = data.getStringArrayListExtra("id");

			selectedAddress.setProvince_id(idList.get(0));
			selectedAddress.setCity_id(idList.get(1));
			selectedAddress.setArea_id(idList.get(2));

			areaView.setText(joinNames(nameList));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Concatenates the names without separators, so ["A","B","C"] gives "ABC"; a null list gives
	 * an empty string.
	 */
	private String joinNames(ArrayList<String> nameList) {
		if (nameList == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (String name : nameList) {
			sb.append("" + name);
		}
		return sb.toString();
	}

	private String phoneText;
	private LinearLayout detailLayout;
	private LinearLayout consigneeLayout;
	private LinearLayout phoneLayout;
	private String detailText;
	private String consigneeText;
	private TextView deleteButton;
	/**
	 * Builds a new SelectAddress from selectedAddress's region names and ids, plus the texts
	 * captured in onClick and the given da_id. It returns the object under "SelectAddress" with
	 * result code 120 and closes the activity.
	 */
	final void returnResult(String da_id) {
		SelectAddress address = new SelectAddress();
		
		address.setArea(selectedAddress.getArea());
		address.setCity(selectedAddress.getCity());
		address.setProvince(selectedAddress.getProvince());
		
		address.setArea_id(selectedAddress.getArea_id());
		address.setCity_id(selectedAddress.getCity_id());
		address.setProvince_id(selectedAddress.getProvince_id());

		address.setContact(consigneeText);
		address.setTel(phoneText);
		address.setDetail(detailText);
		address.setDa_id(da_id);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("SelectAddress", address);
		intent.putExtras(bundle);
		setResult(120, intent);
		finish();
	}
}
