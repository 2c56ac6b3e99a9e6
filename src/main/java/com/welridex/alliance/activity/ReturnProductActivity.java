/*
 * Lets the user request a refund or return for one order line by choosing a reason, an amount, a
 * note and up to three photos. onCreate reads the order, the line and the type from the intent,
 * fetches the reason list from the server and builds a popup of local type labels; returnType (0,
 * 1 or 2) chooses the label, the refund limit and whether the price is prefilled. On submit the
 * inputs are checked. Then submitRefund either posts at once, or ReturnImageUploadTask first
 * uploads the photos and calls it with the joined URLs in imageIds. The screen finishes with
 * result code 123 right after submit, while any upload carries on in the background with
 * MyApplication.isUploading raised.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.ReturnImageAdapter;
import com.welridex.alliance.adapter.ReturnReasonAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.entity.ReturnProductDesItem;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ReturnProductActivity extends BaseActivity {

	private TextView titleView;
	private ListView reasonList;
	private GridView imageGrid;
	private ReturnReasonAdapter reasonAdapter;
	ReturnImageAdapter imageAdapter;
	private TextView productNameView;
	private EditText priceEdit;
	private EditText remarkEdit;
	private TextView submitView;
	private TextView reasonView;
	ReturnProductDes returnProductDes;
	ListPopupWindow reasonPopup;

	// 返回的order
	private OkOrder order;
	// 返回的order——item
	private Order_item orderItem;
	/**
	 * Amount parsed from the order line; it serves as the refund limit and the prefilled price.
	 */
	float orderAmount;
	/**
	 * Read from the "type" extra, default 0; type 1 skips the amount check and leaves the price
	 * field blank.
	 */
	int returnType;
	/**
	 * Stays "" unless the upload task collected at least one URL, so a refund without photos sends
	 * an empty image value.
	 */
	private String imageIds = "";
	/**
	 * Title of the reason tapped in the list; submission is refused while it is null or blank.
	 */
	private String reason;
	private String refundMoney;
	private String remark;
	private String[] reasonArray;
	/**
	 * Set only by showRefundAmount; for a type outside 0 to 2 it stays 0, so any positive amount
	 * fails the limit check.
	 */
	private float refundLimit;
	/**
	 * Handed to imageAdapter; onActivityResult clears and refills this same list and passes it to
	 * the adapter again.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	private StringBuffer uploadedUrls = new StringBuffer();
	private String[] imagePaths = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_product);
		initTitleBar();
		initViews();
		loadOrderData();
	}

	private void initViews() {
		productNameView = (TextView) findViewById(R.id.tv_name);
		reasonView = (TextView) findViewById(R.id.tv_sping);
		priceEdit = (EditText) findViewById(R.id.et_price);
		submitView = (TextView) findViewById(R.id.tv_submit);
		remarkEdit = (EditText) findViewById(R.id.et_des);

		reasonList = (ListView) findViewById(R.id.listView);
		reasonAdapter = new ReturnReasonAdapter(this);
		reasonList.setAdapter(reasonAdapter);

		imageGrid = (GridView) findViewById(R.id.gv_img);
		imageAdapter = new ReturnImageAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.setImages(selectedPaths);

		reasonList.setOnItemClickListener(this);
		submitView.setOnClickListener(this);
		reasonView.setOnClickListener(this);
		imageGrid.setOnItemClickListener(new AddPicItemClickListener(this));
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backView = (ImageView) findViewById(R.id.btn_left);
		backView.setOnClickListener(new FinishClickListener(this));
		titleView.setText("退款/换货");
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_sping:
			// The popup is built during onCreate through loadOrderData, so it exists before any
			// click; each tap toggles it open or closed.
			if (!reasonPopup.isShowing()) {
				reasonPopup.show();
			} else {
				reasonPopup.dismiss();
			}
			break;
		case R.id.tv_submit:
			// Does nothing when the intent carried no order or order line, since submitRefund
			// needs both.
			if (order == null || orderItem == null) {
				break;
			}
			remark = remarkEdit.getText().toString().trim();
			refundMoney = priceEdit.getText().toString().trim();
			float amount = NumberFormatUtils.parseFloatOrZero(refundMoney);
			if (reason == null || reason.trim().equals("")) {
				ToastUtils.showToast(this, "请选择退款/退货原因");
				break;
			}
			// Example: with a limit of 99.5, entering 120 is rejected for types 0 and 2 but passes
			// for type 1.
			if (returnType != 1 && amount > refundLimit) {
				ToastUtils.showToast(this, "退款/退货金额不能大于总金额");
				break;
			}
			if (remark.length() > 200) {
				ToastUtils.showToast(this, "退款/退货说明不能大于200个字符");
				break;
			}
			// getLastIndex is taken as the count of picked images; zero means there is nothing to
			// upload, so the refund is posted at once.
			if (imageAdapter.getLastIndex() <= 0) {
				submitRefund();
			} else {
				// Copies the first getLastIndex paths from the adapter, e.g. three picks give a
				// three-element array; the task reads the same array through imagePaths.
				String[] paths = null;
				paths = new String[imageAdapter.getLastIndex()];
				for (int i = 0; i < paths.length; i++) {
					paths[i] = imageAdapter.getImages().get(i);
				}
				imagePaths = paths;
				for (String s : paths) {
					LogUtil.debug("array:" + s);
				}
				// Cleared so that URLs from a previous attempt are not resubmitted.
				uploadedUrls = new StringBuffer();
				new ReturnImageUploadTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, paths);
				MyApplication.isUploading = true;
			}
			// Finishes with result code 123 in both branches; the upload task and the request keep
			// running after the screen closes and report through their callbacks.
			setResult(123);
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		reasonAdapter.setCheckedPosition(position);
		reason = ((ReturnProductDesItem) reasonAdapter.getItem(position))
				.getTitle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (data != null) {
				List<PhotoItem> imagesUri = (List<PhotoItem>) data
						.getSerializableExtra("images");
				selectedPaths.clear();
				
				// Keeps only the first three picks, e.g. five selected photos become the first
				// three, with a toast explaining the cap.
				if(imagesUri.size()>3) {
					imagesUri = (List<PhotoItem>) imagesUri.subList(0, 3);
					ToastUtils.showMessage(this, "选择图片不能大于3张");
				}
				for (PhotoItem item : imagesUri) {
					selectedPaths.add(item.path);
				}
				imageAdapter.setImages(selectedPaths);
			}
			break;

		default:
			break;
		}
	}

	// 加载order
	private void loadOrderData() {
		order = (OkOrder) getIntent().getSerializableExtra("item_main");
		orderItem = (Order_item) getIntent().getSerializableExtra("item");
		returnType = getIntent().getIntExtra("type", 0);
		if (order != null && orderItem != null) {
			// Example: an amount of "99.50" is parsed to 99.5 and prefilled with one decimal.
			orderAmount = NumberFormatUtils
					.parseFloatOrZero(orderItem.getAmount());
			priceEdit.setText(NumberFormatUtils.formatOneDecimal(orderAmount));
			productNameView.setText(orderItem.getName());

		}
		// The reason request is sent before the popup is built, and its answer arrives later
		// through ReturnProductDesCallback.
		loadReturnReasons();
		// The local labels are indexed by returnType below, so indices 0 to 2 are read from this
		// array.
		reasonArray = getResources().getStringArray(R.array.tuikuanArray);
		initReasonPopup();
		switch (returnType) {
		case 0:
			showRefundAmount(reasonArray[0], orderAmount);
			break;
		case 1:
			showRefundAmount(reasonArray[1], orderAmount);
			break;
		case 2:
			showRefundAmount(reasonArray[2], orderAmount);
			break;
		}
	}

	/**
	 * Chooses which server-provided reason list fills the list view for a type; returnProductDes
	 * must already be loaded, and other type values leave the list unchanged.
	 */
	void showReasonList(int type) {
		switch (type) {
		case 0:
			reasonAdapter.setItems(returnProductDes.getTuikuanList());
			break;
		case 1:
			reasonAdapter.setItems(returnProductDes.getTuikuanhuoList());
			break;
		case 2:
			reasonAdapter.setItems(returnProductDes.getTuihuoList());
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the limit that the submit check compares against, and shows the label both on the
	 * reason button and in the title.
	 */
	void showRefundAmount(String hint, float amount) {
		refundLimit = amount;
		reasonView.setText(hint);
		titleView.setText(hint);
		// Type 1 gets an empty price field, in line with the amount check being skipped for that
		// type.
		priceEdit.setText(returnType == 1 ? ""
				: NumberFormatUtils.formatOneDecimal(amount));
	}

	@TargetApi(11)
	private void initReasonPopup() {
		ReasonAdapter adapter = new ReasonAdapter(this, reasonArray);
		reasonPopup = new ListPopupWindow(this);
		reasonPopup.setAdapter(adapter);
		reasonPopup.setAnchorView(reasonView);
		reasonPopup.setOnItemClickListener(new OptionItemClickListener(this,
				adapter));
	}

	private void loadReturnReasons() {
		AjaxParams params = new AjaxParams();
		HttpRequests.get("http://api.server.example/ttt/OrderReturnEvent/getReturnReason", params, new TaskCallback(
				new ReturnProductDesCallback(this)));
	}

	private void submitRefund() {
		AjaxParams params = new AjaxParams();
		// The signature covers the user id and the order id; currentUser must be non-null here,
		// because this screen does not check it.
		params.put(
				"md5applyRefund",
				Signer.sign(MyApplication.currentUser.getUser_id(),
						order.getOrder_id()));
		params.put("product_id", orderItem.getProduct_id());
		params.put("ol_id", orderItem.getOl_id());
		params.put("category", "" + returnType);
		params.put("reason", reason);
		params.put("refundMoney", refundMoney);
		params.put("image", imageIds);
		params.put("remark", remark);
		// Sent as a POST, unlike the GET used to load the reasons.
		HttpRequests.post("http://api.server.example/ttt/OrderReturnEvent/applyRefund", params, new ResponseCallback(
				new ReturnProductSubmitCallback(this)));
	}

	/**
	 * Backs the popup with the local label array, one item_textview row per entry.
	 */
	class ReasonAdapter extends BaseAdapter {
		private Context context;
		private String[] reasons;

		public ReasonAdapter(Context context, String[] reasons) {
			this.context = context;
			this.reasons = reasons;
		}

		@Override
		public int getCount() {
			return reasons.length;
		}

		@Override
		public Object getItem(int position) {
			return reasons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public String[] getReasons() {
			return reasons;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row only when there is no view to recycle; a recycled row reuses the
			// holder stored in its tag and skips findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_textview,
						null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String reason = reasons[position];
			holder.titleView.setText(reason);

			return convertView;
		}

		public class ViewHolder {
			public TextView titleView;
		}
	}

	class ReturnImageUploadTask extends AsyncTask<String, Integer, String> {

		int total = 0;
		boolean cancelled = false;

		@Override
		protected String doInBackground(String... params) {
			return uploadFiles(params);
		}

		@Override
		protected void onPostExecute(String result) {
			onUploadFinished(result);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			onProgress(progress);
		}

		protected void onProgress(Integer... progress) {
		}

		protected String uploadFiles(String... params) {
			total = params.length;
			// Each file is uploaded synchronously in turn, so a single failure is reported and the
			// loop moves on to the next file.
			for (int i = 0; i < params.length; i++) {
				File file = new File(imagePaths[i]);
				String result = FileUploader.upload(
						file,
						"http://files.server.example/rs/uploadTopicImg?category=topic");
				try {
					Result data = (Result) ResponseParser.fromJson(result,
							new ReturnProductUploadType(this).getType());
					if (data.isSuccess()) {
						String url = (String) data.getData();
						uploadedUrls.append(url).append(";");
					} else {
						ToastHelper.show(getApplicationContext(),
								data.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showAnyThread(getApplicationContext(), "图片上传失败");
				}
			}
			// Cleared after the last file, before onPostExecute submits the refund.
			MyApplication.isUploading = false;
			return "OK";
		}

		protected void onUploadFinished(String result) {
			// With no successful upload the refund is still posted, just without images.
			if(uploadedUrls.length()==0) {
				submitRefund();
				return;
			}
			// Strips the trailing ";", e.g. "a.jpg;b.jpg;" becomes "a.jpg;b.jpg".
			imageIds = uploadedUrls.deleteCharAt(uploadedUrls.length() - 1)
					.toString();
			submitRefund();
		}

	}
}
