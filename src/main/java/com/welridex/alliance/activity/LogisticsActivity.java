/*
 * Collects the courier and tracking number for a returned order, with an optional remark and up to
 * three photos, and posts them to the server. The courier is picked in LogisticsListActivituy,
 * which is started with request code 338 and answers with result code 103, and picked photos come
 * back with RESULT_OK under "images". On submit the fields are checked, and then send runs at
 * once, or after UploadImagesTask has uploaded the photos and joined their URLs into imageUrl.
 * send reads deliveryId, deliveryNo, remark and imageUrl from fields, and the screen finishes
 * right after submit without waiting for either request.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.ReturnImageAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.Delivery;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 物流
 */
public class LogisticsActivity extends BaseActivity {

	private EditText numberEdit;
	private TextView remarkEdit;
	private TextView companyView;
	private TextView submitButton;
	private ImageView clearButton;
	private TextView nameView;
	private String deliveryNo;
	private String remark;
	private Delivery selectedDelivery;
	/**
	 * Stays empty until a courier is chosen; the submit check on selectedDelivery keeps send from
	 * running before that.
	 */
	private String deliveryId = "";
	private GridView imageGrid;
	/**
	 * Empty when no photo was uploaded; otherwise holds the semicolon-joined URLs built in
	 * onUploadFinished.
	 */
	private String imageUrl = "";
	private List<String> imagePaths = new ArrayList<String>();
	ReturnImageAdapter imageAdapter;
	/**
	 * Collects each uploaded URL followed by ';'; submit replaces it with a fresh buffer before
	 * each upload run.
	 */
	private StringBuffer uploadedUrls = new StringBuffer();
	/**
	 * Paths handed to UploadImagesTask; uploadImages reads the files from this field and uses its
	 * argument array only for the count.
	 */
	private String[] imageFiles = null;
    private OkOrder order;
	/**
	 * Runs on the thread pool, uploads each file in turn, keeps the URLs of successful uploads,
	 * and when done sends the shipment from onPostExecute on the main thread.
	 */
	class UploadImagesTask extends AsyncTask<String, Integer, String> {
		boolean uploading = false;
		int totalCount = 0;

		@Override
		protected String doInBackground(String... filePath) {
			return uploadImages(filePath);
		}

		protected String uploadImages(String... filePath) {
			totalCount = filePath.length;
			String url;

			// Each response is parsed as a Result, and only successful ones add their data string,
			// so a failed or unparsable upload is left out of imageUrl while the rest still go
			// through.
			for (int i = 0; i < filePath.length; i++) {
				url = FileUploader.upload(new File(imageFiles[i]),
						"http://images.example/rs/uploadTopicImg?category=topic");
				try {
					Result result = ResponseParser.fromJson(url,
							new StringResultToken(this).getType());
					if (result.isSuccess()) {
						uploadedUrls.append((String) result.getData()).append(";");
					} else {
						ToastHelper.show(getApplicationContext(),
								result.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				MyApplication.isUploading = false;
			}
			return "OK";
		}

		@Override
		protected void onPostExecute(String result) {
			onUploadFinished(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			onUploadProgress(values);
		}

		protected void onUploadProgress(Integer... values) {

		}

		protected void onUploadFinished(String result) {
			// Drops the trailing separator, so "a;b;" becomes "a;b"; with no successes, imageUrl
			// keeps its previous value.
			if (uploadedUrls.length() != 0) {
				imageUrl = uploadedUrls.deleteCharAt(uploadedUrls.length() - 1)
						.toString();
			}
			// The screen has already closed: the shipment goes out even when no picture uploaded.
			send(order != null ? order.getReturnId():"");

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics);
		initTitleBar();
		initViews();
		loadOrderFromIntent();
	}

	/**
	 * The order extra may be absent; each use of order checks for null and falls back to an empty
	 * return id.
	 */
	private void loadOrderFromIntent() {
		order = (OkOrder) getIntent().getSerializableExtra("order");
	}

	/**
	 * 初始化布局控件
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_name);
		companyView = (TextView) findViewById(R.id.tv_sping);
		numberEdit = (EditText) findViewById(R.id.et_no);
		clearButton = (ImageView) findViewById(R.id.tv_delete);
		remarkEdit = (EditText) findViewById(R.id.et_des);
		submitButton = (TextView) findViewById(R.id.tv_submit);
		imageGrid = (GridView) findViewById(R.id.gv_img);
		imageAdapter = new ReturnImageAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageAdapter.setImages(imagePaths);
		companyView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		imageGrid.setOnItemClickListener(new PicSelectItemListener(this));
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView leftBtn = (ImageView) findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new FinishClickListener(this));
		titleView.setText("填写物流信息");
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sping:
			intent.setClass(this, LogisticsListActivituy.class);
			startActivityForResult(intent, 338);

			break;
		case R.id.tv_delete:
			numberEdit.setText("");

			break;
		case R.id.tv_submit:
			// The checks run in order: courier chosen, tracking number non-empty, user logged in.
			// The first failure shows a toast and breaks out before finish, so the screen stays
			// open.
			deliveryNo = numberEdit.getText().toString().trim();
			remark = remarkEdit.getText().toString().trim();
			if (selectedDelivery == null) {
				ToastUtils.showToast(this, "请选择物流公司");
				break;
			} else if (deliveryNo.equals("")) {
				ToastUtils.showToast(this, "请输入物流编号");
				break;
			}

			if (MyApplication.currentUser == null) {
				ToastUtils.showToast(this, "请登录");
				break;
			}
			// getLastIndex is taken as the count of photos to upload: with 0, send runs at once;
			// with 2, the first two paths are copied and uploaded before sending.
			if (imageAdapter.getLastIndex() <= 0) {
				send(order!=null?order.getReturnId():"");
			} else {
				int length = imageAdapter.getLastIndex();
				String[] array = new String[length];
				for (int i = 0; i < array.length; i++) {
					array[i] = imageAdapter.getImages().get(i);
				}
				imageFiles = array;
				for(String path:imageFiles){
					LogUtil.log("array:"+path);
				}
				uploadedUrls = new StringBuffer();
				new UploadImagesTask().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, array);
				MyApplication.isUploading = true;
			}

			// Reached from both branches, so the screen closes while the upload or request is
			// still running.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode: RESULT_OK carries picked photos and 103 carries the courier
		// chosen in LogisticsListActivituy.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				@SuppressWarnings("unchecked")
				List<PhotoItem> images = (List<PhotoItem>) data
						.getSerializableExtra("images");
				imagePaths.clear();
				// More than three picks are cut to the first three and a toast is shown: if five
				// are picked, three are kept.
				if (images.size() > 3) {
					images = images.subList(0, 3);
					ToastUtils.showToast(this, "选择图片不能大于3张");
				}
				for (PhotoItem img : images) {
					imagePaths.add(img.path);
				}
				imageAdapter.setImages(imagePaths);
			}

			break;

		case 103:
			selectedDelivery = (Delivery) data.getSerializableExtra("item");
			showDelivery(selectedDelivery);
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the courier name and keeps its id for the delivery_id parameter that send posts.
	 */
	private void showDelivery(Delivery selectedDelivery) {

		companyView.setText(selectedDelivery.getName());
		deliveryId = selectedDelivery.getDeliveryId();

	}

	// delivery_id, delivery_no, remark, image
	private void send(String orderId) {
		// The signature combines the return id with the user id, so currentUser must be set, which
		// submit checks before either path reaches send; LogisticsSubmitCallback receives the
		// reply.
		AjaxParams params = new AjaxParams();
		params.put("md5saveReturnDelivery", Signer.sign(orderId, MyApplication.currentUser.getUser_id()));
		params.put("delivery_id", deliveryId);
		params.put("delivery_no", deliveryNo);
		params.put("remark", remark);
		params.put("image", imageUrl);
		HttpRequests.post("http://shop.example/ttt/OrderReturnEvent/saveReturnDelivery", params, new TaskCallback(new LogisticsSubmitCallback(this)));
	}
    

}
