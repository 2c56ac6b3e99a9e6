/*
 * Collects an application form (name, phone, QQ, address, description, one of two categories and
 * at least one photo), uploads the photos one by one in a background task, and then sends the form
 * with the joined photo URLs to the save endpoint. Tapping the right title button validates the
 * input and calls uploadImages. The task appends each returned URL to uploadedUrls, and
 * onUploadFinished calls savePerson only when at least one URL came back. Photos and the region
 * arrive through onActivityResult and are held in selectedImages and countA/countB/countC until
 * submission.
 */
package com.welridex.alliance.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.PhotoGridAdapter4;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.area.AreaActivity;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.wxphoto.PicSelectActivity;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

// 注册-申请加入 类实现
public class RegistAddActivity extends BaseActivity {
	private TextView titleView;
	private TextView rightView;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText qqEdit;
	private TextView addressView;
	private EditText descriptionEdit;
	private GridView photoGrid;
	private TextView categoryFirstView;
	private TextView categorySecondView;
	public ImageView addPhotoView;

	private PhotoGridAdapter4 photoAdapter;

	private String name;
	private String phone;
	private String qq;
	private String address;
	/**
	 * 个人简介
	 */
	private String description;
	/**
	 * Starts at "4", the value the first category option sets, so a form sent without touching
	 * either option goes under that category.
	 */
	private String category = "4";

	private String remark = "";

	/**
	 * 省
	 */
	private String countA = "0";
	/**
	 * 市
	 */
	private String countB = "0";
	/**
	 * 县
	 */
	private String countC = "0";
	/**
	 * Replaced wholesale by the list returned from the photo picker; the submit handler refuses to
	 * upload while it is null or empty.
	 */
	private List<PhotoItem> selectedImages = new ArrayList<PhotoItem>();
	/**
	 * Filled by uploadImages before the task starts; the task indexes into this array rather than
	 * its own arguments, so both must have the same length.
	 */
	private String[] imagePaths = null;
	/**
	 * Accumulates "url;" for each successful upload; savePerson strips the final separator, so
	 * "a.jpg;b.jpg;" is sent as "a.jpg;b.jpg".
	 */
	StringBuffer uploadedUrls = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_add);
		initTitleBar();
		initViews();
		getIntent().getExtras();
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.tv_title);
		ImageView backView = (ImageView) findViewById(R.id.btn_left);
		backView.setOnClickListener(new FinishClickListener(this));
		titleView.setText("申请加入");
		rightView = (TextView) findViewById(R.id.tv_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		qqEdit = (EditText) findViewById(R.id.et_qq);
		addressView = (TextView) findViewById(R.id.et_adress);
		descriptionEdit = (EditText) findViewById(R.id.et_des);
		photoGrid = (GridView) findViewById(R.id.gv);
		categoryFirstView = (TextView) findViewById(R.id.tv_js);
		categorySecondView = (TextView) findViewById(R.id.tv_mn);
		addPhotoView = (ImageView) findViewById(R.id.iv_add_photo);
		categoryFirstView.setOnClickListener(this);
		categorySecondView.setOnClickListener(this);
		addPhotoView.setOnClickListener(this);
		addressView.setOnClickListener(this);
	}

	@TargetApi(11)
	private void uploadImages(List<PhotoItem> images) {
		// Builds the path array from selectedImages in list order, so the URLs are appended in the
		// order the photos were picked.
		String[] paths = new String[selectedImages.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = selectedImages.get(i).path;
		}
		imagePaths = paths;
		// Reset before each run so a second submission does not resend URLs from an earlier
		// attempt.
		uploadedUrls = new StringBuffer();
		// Runs on the thread pool executor so this upload is not queued behind other AsyncTasks.
		new RegistImageUploadTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, paths);
	}

	private void savePerson() {
		AjaxParams params = new AjaxParams();
		// Signs the current user's id; the submit handler has already checked that currentUser is
		// non-null before the upload began.
		params.put("md5saveVideoPerson",
				Signer.sign(MyApplication.currentUser.getUser_id()));
		// Removes the trailing ";" left by the last append; this relies on onUploadFinished having
		// confirmed the buffer is not empty, since deleteCharAt(-1) on an empty buffer throws.
		params.put("image", uploadedUrls.deleteCharAt(uploadedUrls.length() - 1)
				.toString());
		params.put("des", description);
		params.put("category", category);
		params.put("name", name);
		params.put("phone", phone);
		params.put("qq", qq);
		params.put("address", address);
		params.put("province_id", countA);
		params.put("city_id", countB);
		params.put("area_id", countC);
		HttpRequests.get("http://api.server.example/ttt/VideoEvent/saveVideoPerson", params, new TaskCallback(
				new SubmitResultCallback(this)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Dispatches on the result code, not the request code: the photo picker answers with
		// RESULT_OK, and the area picker is recognised by result code 101.
		switch (resultCode) {
		case Activity.RESULT_OK:
			selectedImages = (List<PhotoItem>) data
					.getSerializableExtra("images");
			int width = ScreenUtils.getScreenWidth(this);
			// A fresh adapter sized to the screen width is built on every pick, so the grid shows
			// exactly the latest selection.
			photoAdapter = new PhotoGridAdapter4(this, selectedImages,
					photoGrid, false, width);
			photoGrid.setAdapter(photoAdapter);
			break;
		case 101:
			ArrayList<String> nameList = data.getStringArrayListExtra("name");
			ArrayList<String> idList = data.getStringArrayListExtra("id");
			showAddress(nameList, idList);
			saveImageIds(idList);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showAddress(ArrayList<String> nameList,
			ArrayList<String> idList) {
		StringBuffer sb = new StringBuffer();
		// Joins the region names with two spaces each, e.g. ["A","B","C"] shows as "A  B  C  "
		// with a trailing gap.
		for (String name : nameList) {
			sb.append(name + "  ");
		}
		addressView.setText(sb.toString());
	}

	private void saveImageIds(ArrayList<String> idList) {
		// Two ids fill province and city only, and countC keeps its earlier value ("0" unless set
		// before); otherwise the first three ids fill province, city and county.
		if (idList.size() == 2) {
			countA = idList.get(0);
			countB = idList.get(1);
		} else {
			countA = idList.get(0);
			countB = idList.get(1);
			countC = idList.get(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_adress:
			// Sends request code 100, but onActivityResult matches the answer by its result code
			// 101.
			intent.setClass(RegistAddActivity.this, AreaActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.tv_js:
			// Highlights the chosen option and dims the other, so the two behave as a single
			// choice.
			categoryFirstView.setBackgroundResource(R.drawable.info09_3_content_cho_h);
			categorySecondView.setBackgroundResource(R.drawable.info09_3_content_cho_n);
			category = "4";
			break;
		case R.id.tv_mn:
			categoryFirstView.setBackgroundResource(R.drawable.info09_3_content_cho_n);
			categorySecondView.setBackgroundResource(R.drawable.info09_3_content_cho_h);
			category = "3";
			break;
		case R.id.iv_add_photo:
			intent.setClass(RegistAddActivity.this, PicSelectActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_right:

			// Login is checked first because savePerson signs with the current user's id.
			if (MyApplication.currentUser == null) {
				ToastHelper.show(this, "请登录");
				return;
			}
			// Fields are read only at submit time; only the description and photos are validated,
			// so name, phone, QQ and address may be sent empty.
			name = nameEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			qq = qqEdit.getText().toString();
			address = addressView.getText().toString();
			description = descriptionEdit.getText().toString();

			if (TextUtils.isEmpty(description)) {
				ToastHelper.show(this, "请填写个人简介");
				return;
			}
			if (selectedImages == null || selectedImages.size() <= 0) {
				ToastHelper.show(this, "请选择照片");
				return;
			}
			uploadImages(selectedImages);
			break;
		}
	}
	// 图片上传AsyncTask类
	class RegistImageUploadTask extends AsyncTask<String, Integer, String> {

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
			// Each file is uploaded synchronously in turn; a failed or unparsable response is
			// skipped, so later files still upload and only successful URLs are collected.
			for (int i = 0; i < params.length; i++) {
				File file = new File(imagePaths[i]);
				String result = FileUploader.upload(
						file,
						"http://files.server.example/rs/uploadTopicImg?category=topic");
				try {
					Result data = (Result) ResponseParser.fromJson(result,
							new RegistImageResultType(this).getType());
					if (data.isSuccess()) {
						String url = (String) data.getData();
						uploadedUrls.append(url).append(";");
					} else {
						ToastHelper.show(getApplicationContext(),
								data.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Always returns "OK"; success is judged afterwards only by whether uploadedUrls has
			// content.
			return "OK";
		}

		/**
		 * Runs on the main thread once every file has been tried.
		 */
		protected void onUploadFinished(String result) {
			// 没有上传成功的图片时不提交
			if (uploadedUrls.length() == 0) {
				return;
			}
			savePerson();
		}

	}

}
