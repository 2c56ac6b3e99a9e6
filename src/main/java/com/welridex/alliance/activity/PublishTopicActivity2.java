/*
 * Screen for composing a post in a chosen community: the user writes a title and body, then
 * attaches either up to five images (picked or taken with the camera) or one recorded video, plus
 * an optional location and an anonymous flag. The spinner reads the static community list, which
 * setCommunities must fill before the screen opens. On commit, a video goes to MediaFileHelper,
 * while images are uploaded one by one in MyAsyn, whose joined URLs then feed postTopic. A post
 * with no media goes straight to postTopic. postTopic sends a signed form with the saved location
 * and anonymous values through VolleyUtils.
 */
package com.welridex.alliance.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.adapter.PhotoGridAdapter3;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FileUploader;
import com.welridex.alliance.util.KeyboardUtils;
import com.welridex.alliance.util.LocationHelper;
import com.welridex.alliance.util.MediaFileHelper;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.widget.NoScrollGridView;
import com.welridex.alliance.wxphoto.PhotoItem;
import com.welridex.alliance.wxphoto.PhotoPathUtils;
import com.welridex.alliance.wxphoto.PicSelectActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖页面
 */
@TargetApi(11)
public class PublishTopicActivity2 extends BaseActivity implements View.OnFocusChangeListener, BDLocationListener {

    /**
     * Shared by every instance and read in initTopicSpinner; its position must match the "index"
     * extra of the launching intent.
     */
    public static List<CommunitList>  topicCommunities;
    private TextView                  titleView;
    private EditText                  titleEdit;
    private EditText                  contentEdit;
    private NoScrollGridView          imageGrid;
    private LinearLayout              circleLayout;
    private LinearLayout              anonymousLayout;
    private ImageView                 imageView;
    private ImageView                 cameraView;
    ImageView                         faceView;
    private TextView                  addressView;
    private ViewPager                 viewPager;
    private VideoView                 videoView;
    private Spinner                   topicSpinner;
    LinearLayout                      faceLayout;
    private View                      buttonLayout;
    private View                      deleteView;
    View                              divider;
    private View                      tabLayout;
    private CheckBox                  anonymousCheck;

    /**
     * Holds the attached PhotoItem entries; its counts decide both the five-image limit and
     * whether the video mode is allowed.
     */
    PhotoGridAdapter3                 imageAdapter;
    /**
     * Set from the "index" extra when the screen opens; postTopic reads its forum id for the
     * request and the signature.
     */
    CommunitList                      currentCommunity;
    private LocationHelper            topicHelper;
    private LocationClient            locationClient;

    /**
     * Kept as "0" or "1" by the ly_nm click handler and sent as is_anonymous; a tap on the row
     * turns "0" into "1" and the next tap back to "0".
     */
    String                            anonymous   = "0";
    /**
     * Index 0 gets the longitude, 1 the latitude and 2 the address text from onReceiveLocation;
     * the values stay empty strings until a fix with an address arrives.
     */
    private String[]                  locationInfo;

    private String                    photoName;
    private String                    photoDir;
    private File                      imageFile;
    /**
     * Set only when the recorder returns a non-empty path; the commit handler uploads it while the
     * video view is visible.
     */
    private String                    videoPath;
    private String                    defaultText = "";
    /**
     * Filled from the trimmed edit texts on commit and read again later by MyAsyn.onPostExecute
     * when the image uploads finish.
     */
    String                            title;
    String                            content;

    InputMethodManager                inputMethodManager;

    /**
     * Gathers each uploaded image URL followed by ";"; commit replaces it with a fresh buffer so
     * URLs from an earlier attempt are not reused.
     */
    StringBuffer                      uploadedUrls;
    /**
     * The local image paths of the current commit; MyAsyn indexes this array, so it must be
     * assigned before the task starts.
     */
    String[]                          pendingPaths;

    public static void setCommunities(List<CommunitList> communities) {
        // Must be called before the activity starts, because initTopicSpinner iterates this list
        // and a null list throws inside onCreate's catch.
        PublishTopicActivity2.topicCommunities = communities;
    }

    public PublishTopicActivity2() {
        locationInfo = new String[] { "", "", "" }; // x, y and location_name
        pendingPaths = null;
        uploadedUrls = new StringBuffer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters: initViews finds the views that initInputListeners and
        // initTopicSpinner use, and initTitleBar sets titleView, which initTopicSpinner writes to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic2);
        try {
            initTitleBar();
            initViews();
            initInputListeners();
            initTopicSpinner();
            KeyboardUtils.setupHideSoftInput(this, findViewById(R.id.ll));
        } catch (Exception e) {
            // Any setup failure, such as a missing community list or an out-of-range index, only
            // shows a toast; the screen stays open partly set up.
            e.printStackTrace();
            ToastUtils.showToast(MyApplication.getInstance(), "未知错误");
        }
    }

    private void initInputListeners() {
        // The expression panel writes into contentEdit, so it needs initViews to have run first.
        ExpressionPanel expressionPanel = new ExpressionPanel(this, viewPager, contentEdit, circleLayout);
        expressionPanel.init();
        faceLayout.setVisibility(View.GONE);
        titleEdit.setOnClickListener(new HideSearchClickListener(this));
        contentEdit.setOnClickListener(new PublishTopicHideListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
        // Code 3 comes from startRecording's permission requests. Only the first result, camera or
        // microphone, is checked, and on a grant startRecording runs again to check the next
        // permission.
        case 3:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                ToastHelper.showToastView(this, "抱歉没有获取到权限！");
            }
        }
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title);

        View line = (View) findViewById(R.id.line);
        // Gives the title bar divider its grey colour; the right-hand text button then opens the
        // rules dialog handled in onClick.
        line.setBackgroundColor(getResources().getColor(R.color.grey_listview2));

        ImageView back = (ImageView) findViewById(R.id.btn_left);
        TextView right = (TextView) findViewById(R.id.tv_right);
        right.setTextColor(getResources().getColor(R.color.green10));
        right.setText("版规");

        back.setOnClickListener(this);
        right.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        videoView = (VideoView) findViewById(R.id.vv_topic);
        faceLayout = (LinearLayout) findViewById(R.id.ly_face);
        circleLayout = (LinearLayout) findViewById(R.id.ly_circle);
        topicSpinner = (Spinner) findViewById(R.id.sp_topic);
        buttonLayout = findViewById(R.id.ll_btn);
        tabLayout = findViewById(R.id.ll_tab);
        findViewById(R.id.iv_topic_1).setOnClickListener(this);
        findViewById(R.id.iv_topic_2).setOnClickListener(this);
        findViewById(R.id.iv_topic_3).setOnClickListener(this);
        findViewById(R.id.iv_topic_4).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_title);
        titleEdit.setOnFocusChangeListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.setOnFocusChangeListener(this);
        imageGrid = (NoScrollGridView) findViewById(R.id.gridView);
        // Item clicks on the image grid are handled by PublishTopicItemClickListener, which
        // receives this activity.
        imageGrid.setOnItemClickListener(new PublishTopicItemClickListener(this));
        divider = findViewById(R.id.view);
        addressView = (TextView) findViewById(R.id.tv_adress);
        anonymousLayout = (LinearLayout) findViewById(R.id.ly_nm);
        anonymousCheck = (CheckBox) findViewById(R.id.rb_btn);
        imageView = (ImageView) findViewById(R.id.iv_img);
        cameraView = (ImageView) findViewById(R.id.iv_pz);
        faceView = (ImageView) findViewById(R.id.iv_face);
        faceView.setOnClickListener(this);

        // The screen width is passed to the adapter together with the grid.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        imageAdapter = new PhotoGridAdapter3(this, new ArrayList<PhotoItem>(), imageGrid, false, screenWidth);

        imageGrid.setAdapter(imageAdapter);

        imageView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        anonymousLayout.setOnClickListener(this);
        deleteView = findViewById(R.id.iv_publish_delete);
        deleteView.setOnClickListener(this);

        // The anonymous checkbox and the ly_nm row both change visual state; only the row click
        // updates the anonymous field that is sent.
        anonymousCheck.setOnCheckedChangeListener(new PublishTopicVisibilityListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 开始录像
     */
    final void startRecording() {

        // Permissions are checked in sequence: camera first, then microphone. Each missing one
        // shows a toast and requests it with code 3, and the recorder opens only when both are
        // already granted.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ToastHelper.showAnyThread(getApplicationContext(), "需要摄像头权限");
            //申请CAMERA权限
            ActivityCompat.requestPermissions(this,
                                              new String[] { Manifest.permission.CAMERA,
                                                      Manifest.permission.ACCESS_FINE_LOCATION }, 3);
        } else {
            int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.showAnyThread(getApplicationContext(), "需要麦克风权限");
                //申请RECORD_AUDIO权限
                ActivityCompat.requestPermissions(this,
                                                  new String[] { Manifest.permission.RECORD_AUDIO,
                                                          Manifest.permission.ACCESS_FINE_LOCATION }, 3);
            } else {
                Intent intent = new Intent(getApplicationContext(), RecorderActivity.class);
                // The recorder's result comes back as request code 100, which onActivityResult
                // turns into video mode.
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
    * 设置话题选择
    */
    private void initTopicSpinner() {
        List<Map<String, String>> topics = new ArrayList<>();
        // Each community becomes a one-entry map under "title" so the SimpleAdapter can bind it to
        // R.id.text1; the spinner positions therefore match the list indices.
        for (CommunitList forum : topicCommunities) {
            Map<String, String> map = new HashMap<>();
            map.put("title", forum.getName());
            topics.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, topics, R.layout.spinner_dropdown_style,
                                                        new String[] { "title" }, new int[] { R.id.text1 });
        simpleAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style);
        topicSpinner.setAdapter(simpleAdapter);
        topicHelper = LocationHelper.getInstance();
        topicSpinner.setOnItemSelectedListener(new PublishTopicSpinnerListener(this));

        Intent intent = getIntent();
        // Defaults to position 0 when the caller passes no index; an index past the list end
        // throws and is caught in onCreate.
        int index = intent.getIntExtra("index", 0);
        this.currentCommunity = topicCommunities.get(index);
        // Selecting with animation also triggers PublishTopicSpinnerListener for this position.
        topicSpinner.setSelection(index, true);
        titleView.setText("发帖");
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        // High accuracy, gcj02 coordinates and address lookup are requested, because
        // onReceiveLocation needs the address string.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setScanSpan(0);
        // Any earlier client is unregistered and stopped first, so repeated taps on the address
        // view never leave two clients delivering results to this listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationClient.setLocOption(option);
        locationClient.start();
        // The result comes back through onReceiveLocation, which stops the client after one
        // callback.
        locationClient.requestLocation();
    }

    // 批量上传图片
    @Keep
    class MyAsyn extends AsyncTask<String, Integer, String> {
        int count;
        boolean isSucess;

        public MyAsyn() {
            count = 0;
            isSucess = false;
        }

        @Override
        protected String doInBackground(String... paths) {
            count = paths.length;
            TypeToken<Result<String>> token = new TypeToken<Result<String>>() {
            };
            for (int i = 0; i < paths.length; i++) {
                // The file path is taken from pendingPaths at the same index as the task argument,
                // because commit passes the same array to both.
                File file = new File(pendingPaths[i]);
                String response = FileUploader
                        .upload(file, "http://files.publisher.example/rs/uploadTopicImg?category=topic");
                try {
                    Result<String> result = (Result<String>) ResponseParser.fromJson(response, token.getType());
                    if (result.isSuccess()) {
                        uploadedUrls.append(result.getData()).append(";");
                    } else {
                        ToastHelper.show(MyApplication.getInstance(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showAnyThread(MyApplication.getInstance(), "图片上传失败");
                }
            }
            // The return value is constant; onPostExecute decides success only from whether any
            // URL was collected.
            return "OK";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            // Back on the main thread: if no upload succeeded, the global uploading flag is
            // cleared and no post is sent.
            if (uploadedUrls.length() == 0) {
                MyApplication.isUploading = false;
                ToastHelper.showAnyThread(MyApplication.getInstance(), "图片上传失败，发帖未成功");
                return;
            }
            // Removes the trailing separator, so two successful uploads "a;b;" become "a;b" for
            // the imgs parameter.
            uploadedUrls.deleteCharAt(uploadedUrls.length() - 1);
            postTopic(title, content, uploadedUrls.toString(), "", "");
        }

    }

    @Override
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {

        case R.id.iv_face:
            toggleFacePanel();
            break;

        case R.id.btn_left:
            finish();
            break;

        // Shows the community rules text from R.string.bangui in a scrollable white dialog with 20
        // dp padding.
        case R.id.tv_right:
            // 版规
            AlertDialog ad = new AlertDialog.Builder(this).create();
            ScrollView scrollView = new ScrollView(getApplicationContext());
            TextView contentText = new TextView(getApplicationContext());
            contentText.setBackgroundColor(Color.WHITE);
            scrollView.addView(contentText);

            int padding = UiHelper2.getInstance().dpToPx(20);
            contentText.setPadding(padding, padding, padding, padding);
            contentText.setTextColor(Color.BLACK);
            contentText.setText(R.string.bangui);
            contentText.setLineSpacing(30, 1);
            ad.setView(scrollView);
            ad.show();
            break;

        case R.id.tv_commit:
            // Only the content is required; an empty title passes through to the request as it is.
            title = titleEdit.getText().toString().trim();
            content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.show(MyApplication.getInstance(), "请输入内容");
                return;
            }
            if (!isNetworkAvailable(this)) {
                ToastUtils.showToast(MyApplication.getInstance(), "网络不可用");
                return;
            }
            // A visible video view means video mode. The video upload and its follow-up post are
            // handed to PublishTopicUploadCallback, and this branch does not close the screen.
            if (videoView.getVisibility() == View.VISIBLE) {
                MediaFileHelper.getInstance().uploadFromPath(videoPath, new PublishTopicUploadCallback(this));
            } else {
                // No real images means a plain text post, sent directly, and the keyboard is
                // hidden.
                if (imageAdapter.getItems() == null || imageAdapter.getRealCount() <= 0) {
                    postTopic(title, content, "", "", "");
                    inputMethodManager.hideSoftInputFromWindow(
                                                               getCurrentFocus().getApplicationWindowToken(),
                                                               InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    // Only the first getRealCount adapter items are collected as image paths, and
                    // MyAsyn receives them.
                    int count = imageAdapter.getRealCount();
                    String[] args = new String[count];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = ((PhotoItem) imageAdapter.getItems().get(i)).imagePath;
                    }
                    pendingPaths = args;
                    uploadedUrls = new StringBuffer();
                    new MyAsyn().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
                    // Marks a background upload in progress for other screens; onPostExecute
                    // clears it only when every upload failed.
                    MyApplication.isUploading = true;
                }
                // In image or text mode the screen closes at once, while any image upload and its
                // post continue in MyAsyn.
                finish();
            }
            break;

        case R.id.iv_img:
            // The limit check is "more than four": with four images attached the picker still
            // opens, with five it is refused.
            if (imageAdapter.getCount() > 4) {
                ToastUtils.showToast(MyApplication.getInstance(), "最多选择5张图片");
                return;
            }
            // 复用基类中的 Intent
            launchIntent.putExtra("selected", imageAdapter.getCount());
            launchIntent.setClass(MyApplication.getInstance(), PicSelectActivity.class);
            startActivityForResult(launchIntent, 1);
            break;

        case R.id.tv_adress:
            addressView.setText("定位中...");
            // The label shows a pending state until onReceiveLocation replaces it with the address
            // or a failure text.
            startLocation();
            break;

        case R.id.ly_nm:
            if (anonymous.equals("0")) {
                anonymous = "1";
                anonymousCheck.setChecked(true);
            } else {
                anonymous = "0";
                anonymousCheck.setChecked(false);
            }
            break;

        case R.id.iv_topic_1:
            // 如果有选中的图片就不支持视频录制
            if (imageAdapter.getCount() > 0) {
                ToastUtils.showToast(MyApplication.getInstance(), "图片和视频只能选一个");
                return;
            }
            startRecording();
            break;
        case R.id.iv_topic_2:
            if (videoView.isShown()) {
                ToastUtils.showToast(MyApplication.getInstance(), "图片和视频只能选一个");
                return;
            }

            if (imageAdapter.getCount() > 4) {
                ToastUtils.showToast(MyApplication.getInstance(), "最多选择5张图片");
                return;
            }

            takePhoto();
            break;
        case R.id.iv_topic_3:
            if (videoView.isShown()) {
                ToastUtils.showToast(MyApplication.getInstance(), "图片和视频只能选一个");
                return;
            }
            if (imageAdapter.getCount() > 4) {
                ToastUtils.showToast(MyApplication.getInstance(), "最多选择5张图片");
                return;
            }
            intent = new Intent();
            intent.putExtra("selected", imageAdapter.getCount());
            intent.setClass(MyApplication.getInstance(), PicSelectActivity.class);
            startActivityForResult(intent, 1);
            break;

        case R.id.iv_topic_4:
            toggleFacePanel();
            break;

        case R.id.iv_publish_delete:
            // Returns to image mode. Commit now takes the image branch because the video view is
            // hidden, even though videoPath still holds the old path.
            imageGrid.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * 判断网络是否连接正常
     */

    public boolean isNetworkAvailable(Context context) {
        try {

            // Reports true only when there is an active network that is both available and
            // connected; a null network or any exception yields false.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示/隐藏表情包
     */
    private void toggleFacePanel() {
        // Flips the expression panel and swaps the tab icon between its normal and highlighted
        // drawables; both branches call the input method manager to hide the soft keyboard.
        if (faceLayout.isShown()) {
            faceLayout.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(
                                                       getCurrentFocus().getApplicationWindowToken(),
                                                       InputMethodManager.HIDE_IMPLICIT_ONLY);
            faceView.setImageResource(R.drawable.com1201_tab_icon03);
        } else {
            faceLayout.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(
                                                       getCurrentFocus().getApplicationWindowToken(),
                                                       InputMethodManager.SHOW_FORCED);
            faceView.setImageResource(R.drawable.com1201_tab_icon03h);
        }
    }

    /**
     * 上传主题
     */
    final void postTopic(String title, String content, String images, String videoUrl, String videoCover) {

        Map<String, String> params = new HashMap<>();
        // The user id comes from the logged-in user held by the application and the forum id from
        // the current community; Signer combines both into the signature the post endpoint
        // expects.
        String user_id = MyApplication.currentUser.getUser_id() + ""; // 用户Id
        String forum_id = currentCommunity.getForum_id(); // 圈子Id
        // 发帖专用签名
        String md5PostTopic = Signer.sign(user_id, forum_id);
        params.put("md5postTopic", md5PostTopic);
        params.put("title", title);
        params.put("content", content);
        params.put("imgs", images);
        params.put("is_anonymous", anonymous);
        // Location fields stay empty strings unless a fix with an address was received before
        // posting.
        params.put("x", locationInfo[0]);
        params.put("y", locationInfo[1]);
        params.put("location_name", locationInfo[2]);
        // Image posts pass empty video fields, and text posts also pass empty images.
        params.put("vedio_url", videoUrl);
        params.put("vedio_cover", videoCover);

        String url = "http://app.publisher.example/ttt/UserEvent/postTopic";
        boolean progress = true;
        // PublishTopicSaveCallback gets the content and image string; the request shows a loading
        // indicator because progress is true.
        PublishTopicSaveCallback listener = new PublishTopicSaveCallback(this, content, images);
        VolleyUtils.postWithLoading(this, url, params, listener, progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result is handled before the null-data check because the photo is read from
        // the path that takePhoto stored under "saveFile", not from the returned intent.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String filePath = MyApplication.preferenceStore.get("saveFile");
            File file = new File(filePath);
            if (file.exists()) {
                PhotoItem camImg = new PhotoItem(null, 0, null, file.getAbsolutePath(), false);
                imageAdapter.addItem(camImg);
            } else {
                ToastHelper.showAnyThread(this, "对不起，照相失败。");
            }
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
        case 1:
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The picker returns a serialized list of PhotoItem under "images", and each one is
            // appended to the grid.
            List<PhotoItem> photoItems = (List<PhotoItem>) data.getSerializableExtra("images");
            for (PhotoItem item : photoItems) {
                imageAdapter.addItem(item);
            }
            break;

        case 100:
            String videoPath = data.getStringExtra("path");
            // A null or empty recorder path leaves the screen in image mode; otherwise the grid is
            // hidden, the delete button shown and the video starts playing.
            if (videoPath != null && !videoPath.equals("")) {
                imageGrid.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(videoPath);
                videoView.setOnPreparedListener(new PublishTopicPreparedListener(this));
                this.videoPath = videoPath;
                videoView.start();
            }
            break;
        }
    }

    private void takePhoto() {
        // The camera is started only when external storage is mounted, since the photo is written
        // there.
        String sdCardState = Environment.getExternalStorageState();
        if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
            photoName = createPhotoName();
            photoDir = Environment.getExternalStorageDirectory().getPath() + PhotoPathUtils.getPhotoDir();
            File pictures = new File(photoDir);
            if (!pictures.exists()) {
                pictures.mkdirs();
            }
            imageFile = new File(pictures, photoName + ".jpg");
            // The target path is stored before the camera opens, so onActivityResult can find the
            // file for request code 3.
            MyApplication.preferenceStore.put("saveFile", imageFile.getAbsolutePath());

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            try {
                // Starting the camera can fail, for example when no app handles the capture
                // intent; the failure is shown as a toast.
                startActivityForResult(intent, 3);
            } catch (Exception e) {
                ToastHelper.showAnyThread(this, "打开失败，请检查权限");
            }
        } else {
            Toast.makeText(this, "未检测到CDcard，拍照不可用!", Toast.LENGTH_SHORT).show();
        }
    }

    private String createPhotoName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is a literal; a capture at 14:05:09 gives a name ending in _140509
        // followed by ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the title or the content field loses focus, the expression panel is hidden and the
        // tab icon reset.
        if (!hasFocus) {
            faceLayout.setVisibility(View.GONE);
            faceView.setImageResource(R.drawable.com1201_tab_icon03);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Without an address the label shows failure and all three location values are cleared, so
        // a stale earlier fix is never sent.
        if (!bdLocation.hasAddr()) {
            addressView.setText("定位失败");
            locationInfo[0] = "";
            locationInfo[1] = "";
            locationInfo[2] = "";
        } else {
            addressView.setText(bdLocation.getAddrStr());
            // Longitude goes into slot 0 and latitude into slot 1, matching the x and y parameters
            // in postTopic.
            locationInfo[0] = "" + bdLocation.getLongitude();
            locationInfo[1] = "" + bdLocation.getLatitude();
            locationInfo[2] = "" + bdLocation.getAddrStr();
        }
        locationClient.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the location helper and detaches the location client, so no callback reaches the
        // activity after it is destroyed.
        if (topicHelper != null) {
            this.topicHelper.release();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
    }

}
