/*
 * Collects written feedback, a phone number and optional images, and posts them to the feedback
 * endpoint through VolleyUtils. Images come back from PicSelectActivity in onActivityResult and
 * are shown in a grid. On submit, feedback without images is posted at once. With images,
 * UploadImagesTask uploads each file in the background, gathers the returned URLs and then posts
 * them joined by semicolons. The static instance field holds the live activity from onCreate to
 * onDestroy and serves as the context for toasts and the direct post.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.PhotoGridAdapter4;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.wxphoto.PicSelectActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明:意见反馈
 */
@SuppressLint("NewApi")
public class MyFeedbackActivity extends BaseActivity {

	private EditText commentEdit;
	private EditText phoneEdit;
	private Button submitButton;
	private ImageView addImageButton;

	private void initViews(MyFeedbackActivity instance) {
		instance.findViewById(R.id.btn_left).setOnClickListener(new FinishClickListener(instance));
		commentEdit = (EditText) instance.findViewById(R.id.et_yijian);
		phoneEdit = (EditText) instance.findViewById(R.id.et_phone);
		submitButton = (Button) instance.findViewById(R.id.btn_submit);
		addImageButton = (ImageView) instance.findViewById(R.id.iv_more);
		imageGrid = (GridView) instance.findViewById(R.id.child_grid);
		addImageButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// 为底部的ImageView和按钮设置事件
	}
	
	private void submit(List<PhotoItem> list) {
		
		if(TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
			ToastUtils.showToast(instance, "意见不能为空");
				
		} else if(list == null || list.size() == 0) {
				// selectedImages stays null until the picker returns OK, so a form submitted
				// before picking takes this path and posts an empty image value.
				submitFeedback("", phoneEdit.getText().toString().trim()+"" , commentEdit.getText().toString().trim()+"");
				return;
			}
		else {
			if(list == null || list.size() == 0) {
				ToastUtils.showToast(instance, "图片不能为空");
			} else {
				// The task is kept in uploadTask so onDestroy can cancel it. It receives the
				// untrimmed text, while the direct path above trims it.
				uploadTask = new UploadImagesTask(instance, phoneEdit.getText().toString(), commentEdit.getText().toString());
				String[] paths = new String[list.size()];
				for (int i = 0; i < paths.length; i++) {
					paths[i] = list.get(i).path;
				}
				uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paths);
			}
		}
	}

	public void submitFeedback(String image, String tel, String comment) {
		VolleyUtils.cancelAllRequests();
		FeedbackResponseListener listener = new FeedbackResponseListener(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("md5saveSystemFeecback", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		params.put("tel", tel);
		params.put("image", image);
		params.put("comment", comment);
		
		VolleyUtils.postWithDialog(instance, "http://api.example/ttt/UserCenterEvent/saveSystemFeecback", params,
				listener);
	}
	
	
	/**
	 * A static nested class, so it keeps only the context it is given rather than an implicit
	 * activity reference. Once all uploads finish, it posts the feedback itself.
	 */
	static class UploadImagesTask extends AsyncTask<String, String, String>{

		Context context;
		private ProgressDialog progressDialog;
		private StringBuffer uploadedUrls;
		private String comment, phone;
		public UploadImagesTask(Context context, String phone, String comment){
			this.context = context;
			this.phone = phone;
			this.comment = comment;
			uploadedUrls = new StringBuffer();
		}
		@Override
		protected String doInBackground(String... params) {
			
			return uploadImages(params);
		}
		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(context, null, "上传图片中，请稍候...", true);
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			handleUploadResult(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			onImageUploaded(values);
		}
		
		protected void handleUploadResult(String result){
			// uploadImages always returns "OK", so this runs whenever the task was not cancelled.
			// AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so a task
			// cancelled in onDestroy never reaches this post.
			if(result.equals("OK")){
				progressDialog.dismiss();
				if(uploadedUrls != null) {
					// Each URL was appended with a trailing ';', so "a.jpg;b.jpg;" becomes
					// "a.jpg;b.jpg".
					String urls = uploadedUrls.toString();
					// 去掉末尾的分号；没有上传成功的图片时不带图片提交
					submitFeedback(urls.length() > 0 ? urls.substring(0, urls.length()-1) : "", phone,comment);
				}
			}
			super.onPostExecute(result);
		}
		
		protected void onImageUploaded(String... params){
			// Runs on the main thread once per publishProgress call, so the buffer grows in upload
			// order.
			uploadedUrls.append(params[0]).append(";");
			super.onProgressUpdate(params);
		}
		
		/**
		 * Uploads the files one after another. A response that is not valid JSON is logged and
		 * skipped, and only a success value of "true" publishes the data field, so a failed image
		 * is simply left out. For example, with two images where only the second succeeds with
		 * data "b.jpg", the post carries image "b.jpg".
		 */
		protected String uploadImages(String ...params){
			// If the first path is empty the task is marked cancelled, so the final post does not
			// happen even though the loop below still runs.
			if(params[0].length() == 0 || params[0] == null)
				cancel(true);
			
			for (String s : params) {
			
			String results = FileUploader.upload(new File(s), "http://upload.example/rs/uploadTopicImg?category=user&type=1");
			try {
				JSONObject object = new JSONObject(results);
				object.get("message").toString();
				if(object.get("success").toString().equals("true")) {
					publishProgress(object.get("data").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			return "OK";

		}

		public void submitFeedback(String image, String tel, String comment) {
			VolleyUtils.cancelAllRequests();
			FeedbackSubmitListener listener = new FeedbackSubmitListener(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("md5saveSystemFeecback", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
			params.put("tel", tel);
			params.put("image", image);
			params.put("comment", comment);
			LogUtil.d("::"+image);
			//提交接口
			VolleyUtils.postWithDialog(context, "http://api.example/ttt/UserCenterEvent/saveSystemFeecback", params,
					listener);
		}
		
	}
	
	UploadImagesTask uploadTask;
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_more:
			Intent intent = new Intent(this, PicSelectActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_submit:
			submit(selectedImages);
			break;
		}
	}

    /**
     * Static reference to the running activity. onDestroy clears it only if it still points to
     * this one, so a newer instance set by a later onCreate is kept.
     */
    static  MyFeedbackActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feedback);
		instance = this;
		initViews(instance);
	}

	@Override
	protected void onDestroy() {
		if (uploadTask != null) {
			uploadTask.cancel(true);
			uploadTask = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}


	private List<PhotoItem> selectedImages;

	private PhotoGridAdapter4 imageAdapter;

	private GridView imageGrid;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any OK result is read as a picker return. The new
		// list replaces the earlier selection rather than adding to it, and a fresh adapter sized
		// to the screen width is set on the grid.
		switch (resultCode) {
		case RESULT_OK:
			selectedImages = (List<PhotoItem>) data.getSerializableExtra("images");
			//使其填充满屏幕
			int screenWidth = ScreenUtils.getScreenWidth(this);
			imageAdapter = new PhotoGridAdapter4(instance, selectedImages, imageGrid, false, screenWidth);
			imageGrid.setAdapter(imageAdapter);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
