/*
 * Collects feedback text and optional photos, then posts them to a feedback endpoint. Users who
 * are not logged in are sent to login, and the screen closes. Photos come back from
 * PicSelectActivity into a grid adapter. Text-only feedback goes straight to submitFeedback. With
 * photos, FeedbackUploadTask first uploads each file on a pool thread and gathers the returned
 * data into a semicolon-joined string through progress updates, then calls submitFeedback with it
 * on the UI thread. The shared MyApplication.isUploading flag stops a new upload from starting
 * while it is set.
 */
package com.welridex.alliance.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.PhotoGridAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.wxphoto.PicSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的意见反馈
 */

@SuppressLint("NewApi")
public class MyFeedbackActivity2 extends BaseActivity {

	private EditText feedbackEdit;
	private GridView picGrid;
	private TextView submitButton;
	private ImageView moreImage;
	private PhotoGridAdapter picAdapter;
	/**
	 * Side length in pixels for the add-photo button and the grid thumbnails.
	 */
	private int imageSize;
	/**
	 * Set to this in onCreate and used as the Context for the adapter, the screen measurement and
	 * the upload task.
	 */
	MyFeedbackActivity2 activity;
	FeedbackUploadTask uploadTask;
	/**
	 * Trimmed text captured on submit; onUploadFinished reads it later, so it must be set before
	 * the task starts.
	 */
	private String feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feedback2);
		// submitFeedback needs the current user's id, so without a user the screen redirects to
		// login and skips all view setup.
		if(MyApplication.currentUser==null){
			goLogin(getApplicationContext(), true);
			finish();
		}else{
			
			activity = this;
			initTitle();
			initViews();
		}
	}
	private void initTitle(){
		TextView tv_title=(TextView) findViewById(R.id.tv_title);
		ImageView back=(ImageView) findViewById(R.id.btn_left);
		back.setOnClickListener(new FinishClickListener(this));
		tv_title.setText("意见反馈");
	}
	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		feedbackEdit = (EditText) findViewById(R.id.et_yijian);
		moreImage = (ImageView) findViewById(R.id.iv_more);
		// One fifth of the screen width; for example, a 1080 px wide screen gives 216 px squares.
		imageSize = ScreenUtils.getScreenWidth(activity) / 5;
		ViewGroup.LayoutParams lp = moreImage.getLayoutParams();
		lp.width = imageSize;
		lp.height = imageSize;
		picGrid = (GridView) findViewById(R.id.gv);
		// The adapter starts empty (5 is only an initial capacity); photos arrive through
		// onActivityResult.
		picAdapter = new PhotoGridAdapter(activity, new ArrayList<PhotoItem>(5), picGrid, false, imageSize);
		picGrid.setAdapter(picAdapter);
		submitButton = (TextView) findViewById(R.id.btn_ok);
		moreImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_more:
			// onActivityResult checks only the result code, not this request code 1.
			startActivityForResult(new Intent(this, PicSelectActivity.class), 1);
			break;
		case R.id.btn_ok:
			// Checks run in order: network, non-empty text, photo count, then whether an upload is
			// already running.
			if (!isNetworkAvailable(this)) {
				ToastUtils.showToast(getApplicationContext(), "网络不可用");
				break;
			}
			List<PhotoItem> lists = picAdapter.getPhotos();
			feedbackText = feedbackEdit.getText().toString().trim();
			if (feedbackText.equals("")) {
				ToastUtils.showToast(this, "意见不能为空");
				break;
			}
			// With no photos the feedback is submitted at once with empty image and tel fields,
			// bypassing the task and the isUploading flag.
			if(lists == null || lists.size() == 0){
				submitFeedback("", "", feedbackText);
				break;
			}
			if(MyApplication.isUploading){
				ToastUtils.showToast(getApplicationContext(), "图片还在上传中...");
				break;
			}
			
			// The activity is passed as the task's context because its progress dialog needs a
			// window.
			uploadTask = new FeedbackUploadTask(activity,"",feedbackText);
			
			String[] filePaths=new String[lists.size()];
			for(int i=0;i<filePaths.length;i++){
				filePaths[i]=lists.get(i).path;
			}
			
			// Uses the thread-pool executor, so this task does not wait behind other AsyncTasks on
			// the default serial executor.
			uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePaths);
			
			MyApplication.isUploading = true;
			
			break;
		}
	}
	/**
	 * Parameters are file paths, progress values are the data strings of each successful upload,
	 * and the result is a status string.
	 */
	class FeedbackUploadTask extends AsyncTask<String, String, Object>{
		
		@Override
		protected Object doInBackground(String... filePaths) {
			// Runs on a worker thread; the returned "OK" reaches onUploadFinished through
			// onPostExecute.
			return uploadImages(filePaths);
		}

		@Override
		protected void onPostExecute(Object result) {
			onUploadFinished((String) result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// Called on the UI thread, so resultBuilder is only appended to there.
			onUploadProgress(values);
		}
		
		private Context context;
		private String tag;
		private ProgressDialog progressDialog;
		private String comment;
		
		public FeedbackUploadTask(Context context, String tag,String comment) {
			super();
			this.context = context;
			this.tag = tag;
			this.comment=comment;
			resultBuilder=new StringBuffer();
		}

		private StringBuffer resultBuilder;
		/**
		 * 上传图片操作
		 */
		protected String uploadImages(String... filePaths) {
			// An empty first path requests cancellation; a cancelled AsyncTask gets onCancelled
			// instead of onPostExecute, so nothing is submitted.
			if(filePaths[0].length()==0||filePaths[0]==null){
				cancel(true);
			}
			for (String filePath:filePaths) {
				// Each file is uploaded in turn with a blocking call, and the response text is
				// parsed as JSON.
				String str = FileUploader.upload(new File(filePath),
						"http://upload.example/rs/uploadTopicImg?category=user&type=1");
				JSONObject json;
				try {
					json = new JSONObject(str);
					json.get("message").toString();
					// Only responses whose "success" reads "true" publish their "data"; other
					// responses and parse failures are skipped, and the loop goes on.
					if (json.get("success").toString().equals("true")) {
						publishProgress(json.get("data").toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			// Returned regardless of how many uploads succeeded.
			return "OK";
		}

		@Override
		protected void onPreExecute() {
			// Indeterminate dialog shown on the UI thread before the background work;
			// onUploadFinished dismisses it.
			progressDialog=ProgressDialog.show(context, null, "上传图片中，请稍候...", true);
			super.onPreExecute();
		}

		protected void onUploadFinished(String result) {
			if(result.equals("OK")){
				progressDialog.dismiss();
				// If no upload published data, nothing is submitted.
				if(resultBuilder.length()==0){
					return;
				}
				if(resultBuilder!=null){
					// Drops the trailing separator; for example, "a.jpg;b.jpg;" becomes
					// "a.jpg;b.jpg".
					submitFeedback(resultBuilder.toString().substring(0, resultBuilder.toString().length()-1), "",
							feedbackText);
				}
			}
			super.onPostExecute(result);
		}

		protected void onUploadProgress(String... values) {
			resultBuilder.append(values[0]).append(";");
			super.onProgressUpdate(values);
		}
	}
	/**
	 * Returns true only when an active network reports both available and connected; a missing
	 * service, no active network or any exception gives false.
	 */
	public boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != connectivity) {
				NetworkInfo netinfo = connectivity.getActiveNetworkInfo();
				if (null != netinfo && netinfo.isAvailable()
						&& netinfo.isConnected()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; each item in the "images" extra is appended to the grid, then
		// the grid is redrawn once.
		switch (resultCode) {
		case RESULT_OK:
			List<PhotoItem> listPhotos = (List<PhotoItem>) data.getSerializableExtra("images");
			for (PhotoItem photoItem : listPhotos) {
				picAdapter.addPhoto(photoItem);
			}
			picAdapter.notifyDataSetChanged();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交基本信息
	 */
	public void submitFeedback(String imgUrls, String tel, String feedbackText) {
		AjaxParams ajaxParams=new AjaxParams();
		// The user id, passed through Signer.urlEncode, is sent under the md5saveSystemFeecback
		// key.
		ajaxParams.put("md5saveSystemFeecback", Signer.urlEncode(MyApplication.currentUser.getUser_id()));
		ajaxParams.put("tel", tel);
		ajaxParams.put("image", imgUrls);
		ajaxParams.put("comment", feedbackText);
		// The reply is handled by Feedback2ResponseHandler, bound to this activity and wrapped in
		// TaskCallback.
		HttpRequests.post("http://app.example/ttt/UserCenterEvent/saveSystemFeecback", ajaxParams,
				new TaskCallback(new Feedback2ResponseHandler(this)));
	}

}
