/*
 * Lets a spokesperson attach a video to the product passed in the intent. The video is picked from
 * SelectVideoActivity or recorded with the system camera, limited to 50 MB and previewed in a
 * VideoView. On Next, VideoUploader sends the file, and uploadVideo, called with the uploader's
 * response text, posts the video link, description and derived cover URL to the server through
 * HttpClieny. onCreate must finish initViews before loadIntentData and bindListeners use the
 * views.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.FilePathUtil;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VideoUploader;

import java.io.File;

/**
 * 代言人上传视频
 */
public class UploadVideoActivity extends BaseActivity {
    
    /**
     * 选择
     */
    private TextView selectButton;
    
    /**
     * 封面
     */
    private ImageView coverImage;
    
    private TextView nameText;
    
    private TextView recordButton;

    private TextView salesText;
    
    private TextView stateText;

    private EditText descEdit;

    TextView lengthText;
    private VideoView videoView;
    /**
     * Set only after a chosen file passes the size check; Next refuses to upload while it is null
     * or empty.
     */
    private String videoPath;
    private TextView priceText;
    private TextView priceDecimalText;

    private String productId;

    /**
     * Built in showLoadingDialog just before an upload starts; loadingText is the label inside
     * that dialog.
     */
    AlertDialog loadingDialog;
    TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        this.initViews();
        this.loadIntentData();
        this.bindListeners();
    }

    private void bindListeners() {
        this.selectButton.setOnClickListener(this);
        this.recordButton.setOnClickListener(this);
        this.findViewById(R.id.tv_upload_video_next).setOnClickListener(
                this);
        this.findViewById(R.id.iv_finish).setOnClickListener(this);

    }

    private void initViews() {
        this.coverImage = (ImageView) this
                .findViewById(R.id.iv_upload_video_img);
        this.nameText = (TextView) this.findViewById(R.id.tv_upload_video_name);

        this.recordButton = (TextView) this
                .findViewById(R.id.tv_upload_video_recorder);
        this.selectButton = (TextView) this
                .findViewById(R.id.tv_upload_video_select);

        this.stateText = (TextView) this.findViewById(R.id.tv_upload_video_state);

        this.descEdit = (EditText) this.findViewById(R.id.et_upload_video_desc);
        
        this.lengthText = (TextView) this.findViewById(R.id.tv_lenght);
        this.videoView = (VideoView) this.findViewById(R.id.vv);
        this.priceText = (TextView) this.findViewById(R.id.tv_price);
        this.priceDecimalText = (TextView) this.findViewById(R.id.tv_price_0);
        
        this.salesText = (TextView) this.findViewById(R.id.tv_num);
    }

    private void loadIntentData() {
        ImageLoader.getInstance().display(this.getIntent().getStringExtra("img"), this.coverImage);
        this.nameText.setText(this.getIntent().getStringExtra("name"));
        this.stateText.setText("状态：请选择视频");
        this.productId = this.getIntent().getStringExtra("id");
        String price = this.getIntent().getStringExtra("price");
        price = NumberFormatUtils.formatTwoDecimals(price);
        // The formatted price must contain a dot, since both halves are read. If it is "12.50",
        // the large label shows "12" and the small one ".50".
        String[] priceArr = price.split("\\.");
        this.priceText.setText(priceArr[0]);
        this.priceDecimalText.setText("." + priceArr[1]);
        
        String num = this.getIntent().getStringExtra("num");
        this.salesText.setText("销售量：" + num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                this.finish();
                break;
            case R.id.tv_upload_video_next:
                // 隐藏软件盘
                InputMethodManager inputMethodManager = (InputMethodManager) this
                        .getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed first so the loading dialog and toasts are not hidden
                // behind it.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (this.videoPath != null && !this.videoPath.equals("")) {
                    this.stateText.setText("状态：正在上传");

                    this.showLoadingDialog();

                    VideoUploader.getInstance().uploadPath(this.videoPath, new VideoUploadCallback(this));
                } else {
                    // The prompt is shown on whichever activity is on top, taken from
                    // AppActivityManager.
                    ToastHelper.showAnyThread(
                            AppActivityManager.getInstance()
                                    .getTopActivity(), "请选择视频");
                }
                break;
            case R.id.tv_upload_video_recorder:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Quality 1 asks the camera app for high quality. Request code 2 matches the
                // RESULT_OK branch in onActivityResult, and a missing camera app ends up in the
                // catch with a toast.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                try {
                    this.startActivityForResult(intent, 2);
                } catch (Exception e) {
                    ToastHelper
                            .showAnyThread(
                                    UploadVideoActivity.this,
                                    "没有录像权限！\n请检查。");
                }
                break;
            case R.id.tv_upload_video_select:
                // Request code 1 pairs with the branch in onActivityResult that expects result
                // code 1 and a "path" extra.
                launchIntent.setClass(this.getApplicationContext(),
                        SelectVideoActivity.class);
                this.startActivityForResult(launchIntent, 1);
                break;
        }
    }

    private void showLoadingDialog() {
        this.loadingDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.slayout_loading, null);

        View imageView = view.findViewById(R.id.bf_control_loading);
        this.loadingText = (TextView) view.findViewById(R.id.tv_loading);
        // The loading view's background must be an AnimationDrawable for this cast and the spinner
        // animation to work.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                .getBackground();
        animationDrawable.start();
        this.loadingDialog.setView(view);
        // The dialog cannot be dismissed with Back, so it stays up for the whole upload.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    /**
     * 代言人上传视频
     *
     * @param link
     */
    final void uploadVideo(String link) {
        link = link.substring(link.indexOf("\":\"") + 3, link.indexOf("\",\""));
        String cover = link.substring(link.indexOf("fid=") + 4);
        HttpClieny.getInstance()
                .uploadSpokesmanVideo(this.productId, link, this.descEdit.getText()
                                .toString(),
                        0,
                        "http://filepry.baofengcloud.com/F0/YOUR_ACCOUNT_ID/1/common/"
                                + cover + ".cov.1.jpg",
                        "",
                        new UploadResultCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A recording arrives as a content URI with RESULT_OK on request 2 and is resolved to a
        // file path. A selection arrives as a plain "path" extra on request 1 with result code 1.
        // Any other combination leaves path null and changes nothing.
        String path = null;

        if (resultCode == RESULT_OK && requestCode == 2) {
            path = FilePathUtil.getPath(this, data.getData());
        } else if (resultCode == 1 && requestCode == 1) {
            path = data.getStringExtra("path");
        }

        if (path == null || path.equals("")) {// 返回，空
        } else {
            File file = new File(path);
            // The limit is 52,428,800 bytes. A larger file is rejected with a toast, and any
            // previously chosen videoPath is kept.
            if (file.length() > 50 * 1024 * 1024) { // 选择文件大于50M
                ToastHelper.showAnyThread(UploadVideoActivity.this, "文件太大");
                return;
            }
            this.videoPath = path;
            this.findViewById(R.id.fl_video_view).setVisibility(View.VISIBLE);
            // The preview starts playing at once. The prepared listener is built from this
            // activity, next to the lengthText label it keeps.
            this.videoView.setVideoPath(this.videoPath);
            this.videoView.start();
            this.videoView.setOnPreparedListener(new VideoDurationListener(this));
            this.nameText.setText(this.nameText.getText());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
