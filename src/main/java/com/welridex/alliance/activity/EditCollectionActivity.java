/*
 * Builds a share request for a collection from either a picked local image or a web address, plus
 * a description, and then submits it. The user's id and QR code from MyApplication.currentUser are
 * shown. One dialog is reused to edit either the description or the address, and editingDesc
 * chooses which one the confirm button writes. Confirming an address shows it in a WebView and
 * sets usingWebLink, while picking an image through the system chooser hides the WebView and
 * clears the flag, so the latest choice wins. On apply, an image is first uploaded through
 * MediaFileHelper with GenerateCallback, while an address goes straight to submitShare.
 */
package com.welridex.alliance.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.entity.CollectionBean;
import com.welridex.alliance.util.FilePathUtil;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.MediaFileHelper;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

public class EditCollectionActivity extends BaseActivity {
	private TextView idView;
	private ImageView qrCodeView;
	private EditText editText;
	/**
	 * Shared dialog for both text fields; its cancel and confirm buttons also route to onClick.
	 */
	private AlertDialog linkDialog;
	private WebView webView;
	private ImageView imageView;
	private CollectionBean collection;
	/**
	 * True when the web address rather than the image is shared; set by the address dialog and
	 * cleared by image selection.
	 */
	private boolean usingWebLink;
	/**
	 * Image value that submitShare sends for image shares, in place of the local imagePath.
	 */
	String pendingImage;
	TextView descView;
	String webUrl;
	private String remark;
	private String imagePath;
	/**
	 * Chooses what the dialog's confirm button writes: true for the description text, false for
	 * the web address.
	 */
	private boolean editingDesc;
	Tencent tencent;
	FrameLayout titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_collection);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		initViews();
		loadData();
		bindClicks();
	}

	private void initViews() {
		linkDialog = new AlertDialog.Builder(this).create();
		View dialogView = View.inflate(getApplicationContext(),
				R.layout.slayout_edit_collection_dialog, null);
		editText = (EditText) dialogView
				.findViewById(R.id.et_edit_collection_edit_text);
		TextView tvCancel = (TextView) dialogView
				.findViewById(R.id.tv_edit_collection_cancel);
		tvCancel.setBackgroundColor(getResources().getColor(
				R.color.spokesman_desc));
		tvCancel.setOnClickListener(this);
		dialogView.findViewById(R.id.tv_edit_collection_sure).setOnClickListener(this);
		linkDialog.setView(dialogView);
		imageView = (ImageView) findViewById(R.id.iv_edit_collection_img);
		titleBar = (FrameLayout) findViewById(R.id.fl_title_bar);
		descView = (TextView) findViewById(R.id.tv_edit_collection_desc);
		webView = (WebView) findViewById(R.id.wv_edit_collection_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new EditCollectionWebViewClient(this));
		idView = (TextView) findViewById(R.id.tv_edit_collection_id);
		qrCodeView = (ImageView) findViewById(R.id.iv_edit_collection_tow_code);
	}

	private void loadData() {
		collection = (CollectionBean) getIntent().getSerializableExtra("data");
		if (webUrl != null && !webUrl.equals("")) {
			usingWebLink = true;
			webView.loadUrl(webUrl);
			webView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
		}
		// Requires a logged-in user, since currentUser is dereferenced without a check.
		idView.setText("ID：" + MyApplication.currentUser.getUser_id());
		ImageLoader.getInstance().display(
				MyApplication.currentUser.getCode_image(), qrCodeView);
	}

	private void bindClicks() {
		findViewById(R.id.iv_finish).setOnClickListener(this);
		findViewById(R.id.tv_edit_collection_text).setOnClickListener(this);
		findViewById(R.id.tv_edit_collection_img).setOnClickListener(this);
		findViewById(R.id.tv_edit_collection_web).setOnClickListener(this);
		findViewById(R.id.tv_edit_collection_apply).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.tv_edit_collection_apply:// 申请分享
			// Apply needs a chosen image or address; otherwise the click only shows a toast.
			if (webUrl == null && imagePath == null) {
				ToastHelper.showAnyThread(this, "请选择图片或网址");
				break;
			}
			showLoading();
			// Image shares upload the file first and submit later; web shares blank imagePath and
			// submit at once.
			if (!usingWebLink) {
				MediaFileHelper.getInstance().uploadFile(new File(imagePath),
						new GenerateCallback(this));
			} else {
				imagePath = "";
				submitShare();
			}
			break;
		case R.id.tv_edit_collection_text:// 填写分享文字
			editingDesc = true;
			editText.setText(descView.getText());
			// Puts the cursor after the current text so editing continues at the end.
			editText.setSelection(descView.getText().length());
			linkDialog.show();
			break;
		case R.id.tv_edit_collection_img:// 分享图片
			// Storage permission is requested with code 1 while the picker opens in the same
			// click; handlePermissionResult only logs the outcome.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			}
			// The picker is limited to openable JPEG content, and its result returns to
			// onActivityResult under request code 12.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/jpeg");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				startActivityForResult(intent, 12);
			} else {
				startActivityForResult(intent, 12);
			}
			break;
		case R.id.tv_edit_collection_web:// 分享网址
			editingDesc = false;
			editText.setText(webUrl == null ? "" : webUrl);
			linkDialog.show();
			break;
		case R.id.tv_edit_collection_cancel:
			linkDialog.dismiss();
			break;
		case R.id.tv_edit_collection_sure:
			if (editingDesc) {
				descView.setText(editText.getText());
			} else {
				String url = editText.getText().toString();
				if (!url.toLowerCase().contains("http://".toLowerCase())
						&& !url.toLowerCase().contains("https://")) {
					webUrl = "http://" + url;
				} else {
					webUrl = url;
				}
				webView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				webView.loadUrl(webUrl);
				usingWebLink = true;
			}
			linkDialog.dismiss();
			break;
		}
	}

	/**
	 * Logs the outcome of a QQ share; none of its callbacks changes activity state.
	 */
	class ShareListener implements IUiListener {

		@Override
		public void onCancel() {
			LogUtil.d("onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.d("onComplete");
		}

		@Override
		public void onError(UiError error) {
			LogUtil.d("onError:code:" + error.errorCode + ", msg:"
					+ error.errorMessage + ", detail:" + error.errorDetail);
		}

	}

	/**
	 * Sends one media source: the address when usingWebLink is set, otherwise pendingImage, each
	 * paired with an empty string for the other; the description and remark go with both.
	 */
	final void submitShare() {
		HttpClient1.getInstance().applyShareSubmit(
				usingWebLink ? webUrl : "",
				usingWebLink ? "" : pendingImage,
				descView.getText().toString(),
				remark,
				new ShareResultCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Handles only picker results (code 12) that came back OK; a cancelled pick leaves the
		// previous choice in place.
		if (resultCode == RESULT_OK && requestCode == 12) {
			usingWebLink = false;
			Uri uri = intent.getData();
			// Resolves the content Uri to a file path for the later upload, while the preview
			// loads from the Uri itself.
			imagePath = FilePathUtil.getPath(this, uri);
			webView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayUri(uri, imageView);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		handlePermissionResult(requestCode, grantResults);
	}

	private void handlePermissionResult(int requestCode, int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// Counts as granted only if the first result entry is granted; both outcomes are only
			// logged.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				LogUtil.log("permission granted ..");
			} else {
				LogUtil.log("permission Denied ..");
			}
		}
		}
	}
}
