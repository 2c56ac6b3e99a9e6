/*
 * Shows one forum topic with its header, likes, paged comments and a comment box, and lets the
 * user reply, report or share it to QQ or Qzone. onCreate wires the title bar, list, input area
 * and header, then reads the topic or its id from the intent and starts the detail, like-list and
 * comment requests through HttpClieny. Those requests report back through separate callback
 * objects built from this activity, which call back into bindTopic, showHeadImages and the
 * package-visible fields. The topic id is also saved in MyApplication.preferenceStore so that
 * onActivityResult can reload the page after a child screen returns.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MyTopicAdapter2;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MyImageView;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.view.MyVideoView;
import com.welridex.alliance.widget.ReportPopupWindow2;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.welridex.alliance.widget.TopicMorePopupWindow2;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides focus and refresh events, this activity is the click and item-click target for the title
 * bar, input row and list, through the onClick and onItemClick overrides.
 */
public class TopicInfoActivity2 extends BaseActivity implements View.OnFocusChangeListener,
        MySwipeRefresh.OnFefreshListener {

    private WebView contentWebView;
    private ImageView headImage;

    private ImageView sexImage;

    private TextView titleText;
    private TextView nameText;
    private Tencent tencent;
    private String imageUrl;
    TextView topText;
    private TextView timeText;
    private TextView contentText;
    private LinearLayout topLayout;
    private LinearLayout addLayout;
    MyTopicAdapter2 adapter;
    private ListView listView;
    MySwipeRefresh swipeRefresh;
    /**
     * Comment rows backing the list; onItemClick indexes it with the list position minus one,
     * because the header view takes position 0.
     */
    List<MyTopic> topicList = new ArrayList<MyTopic>();
    /**
     * 1-based comment page sent by send(); onRefreshTop resets it to 1 and onRefreshDown
     * increments it.
     */
    int pageIndex = 1;
    /**
     * Sent unchanged with every comment page request; nothing in this file changes it from "0".
     */
    String commentCursor = "0";
    /**
     * 0 after a pull-down refresh and 1 after a pull-up load, so a response handler can tell
     * whether to replace or append.
     */
    int refreshMode = 0;
    /**
     * Reply target id passed with every posted comment.
     */
    private int replyId = 0;
    private int topicId = 0;
    private ViewPager viewPager;
    ImageView faceButton;
    EditText commentEdit;
    LinearLayout faceLayout;
    private LinearLayout circleLayout;
    private TextView sendButton;
    InputMethodManager inputMethodManager;

    Topic info;
    private MyTopic selectedTopic;
    private int selectedPosition;
    TextView commentNumberText;
    /**
     * Seeded from the topic's discussion count in bindTopic.
     */
    int commentCount = 0;
    private LinearLayout titleBar;
    private String replyTo = "0";

    /**
     * The head and tail wrap a rich-text topic body for the web view. The viewport meta fixes
     * scale at 1.0 and turns off zoom, and the CSS stacks every image in the img-list div at full
     * width with 5px gaps and no gap after the last.
     */
    private String contentHtmlHead = "<html>" + "<head>"
            + "<meta charset=\"UTF-8\">"
            + "<meta"
            + " content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\""
            + "name=\"viewport\">"
            + "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\">"
            + "<meta name=\"format-detection\"" + "content=\"telephone=no, email=no\">"
            + "<style>" + ".img-list img { display:block; width:100%; margin-bottom:5px;}" +
            ".img-list img:last-child{ margin-bottom:0;}" + "</style>" + "</head>"
            + "<body><div class=\"img-list\" id=\"imgsid\">";

    private String contentHtmlTail = "</div></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initListView must run before initHeader, because initHeader adds its header to listView
        // and attaches the adapter. initInputViews must run before any click can reach onClick,
        // which uses the face panel and input manager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_info2);
        initTitleBar();
        initListView();
        initInputViews();
        initHeader();
        initTencent();
    }

    /**
     * EditView 失去焦点则隐藏表情布局
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus also resets the face button to its closed icon, so the icon stays in step
        // with the panel.
        if (!hasFocus) {
            faceLayout.setVisibility(View.GONE);
            faceButton.setImageResource(R.drawable.com1201_tab_icon03);
        }
    }

    @Override
    public void onPause() {
        // The header web view is reloaded every time the screen pauses, before the superclass
        // handles the pause.
        contentWebView.reload();
        super.onPause();
    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.btn_left);
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("帖子详情");

        ImageView rightImage = (ImageView) findViewById(R.id.btn_right);
        ImageView rightImage2 = (ImageView) findViewById(R.id.btn_right2);
        rightImage.setImageResource(R.drawable.modcom01_1_nav_icon02);
        rightImage.setVisibility(View.VISIBLE);
        rightImage2.setVisibility(View.VISIBLE);
        rightImage2.setImageResource(R.drawable.com1230_content_share_icon);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightImage2.setOnClickListener(this);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
        swipeRefresh = (MySwipeRefresh) findViewById(R.id.msr);
        swipeRefresh.setOnRefreshListener(this);
        // Item taps go to onItemClick; the header is added with selectable false, so it never
        // reaches that handler.
        listView.setOnItemClickListener(this);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
    }

    private void initInputViews() {
        faceButton = (ImageView) findViewById(R.id.iv_face);
        sendButton = (TextView) findViewById(R.id.tv_send);
        commentEdit = (EditText) findViewById(R.id.et_msg);
        faceLayout = (LinearLayout) findViewById(R.id.ly_face);
        circleLayout = (LinearLayout) findViewById(R.id.ly_circle);
        sendButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        // Kept in a field because onClick uses it to hide the keyboard whenever the face panel or
        // the more menu opens.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // 表情初始化
        new ExpressionPanel(getApplicationContext(), viewPager, commentEdit, circleLayout).init();
        // The face panel starts hidden; onClick, onFocusChange and onBackPressed toggle it.
        faceLayout.setVisibility(View.GONE);
        commentEdit.setOnClickListener(new HideViewClickListener(this));
        commentEdit.setOnFocusChangeListener(this);
    }

    /**
     * 初始化抬头
     */
    private void initHeader() {
        View view = View.inflate(this, R.layout.topic_info_head, null);
        // The header scrolls with the comments, and passing false keeps it from being selectable.
        listView.addHeaderView(view, null, false);
        adapter = new MyTopicAdapter2(this);
        listView.setAdapter(adapter);
        headImage = (ImageView) view.findViewById(R.id.iv_head);
        contentWebView = (WebView) view.findViewById(R.id.wv);
        sexImage = (ImageView) view.findViewById(R.id.iv_sex);
        titleText = (TextView) view.findViewById(R.id.tv_title);

        TextPaint tp_title = titleText.getPaint();
        tp_title.setFakeBoldText(true);//加粗
        nameText = (TextView) view.findViewById(R.id.tv_name);
        TextPaint tp_name = nameText.getPaint();
        tp_name.setFakeBoldText(true);//加粗
        topText = (TextView) view.findViewById(R.id.tv_top);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        contentText = (TextView) view.findViewById(R.id.tv_com);
        commentNumberText = (TextView) view.findViewById(R.id.tv_commen_number);
        addLayout = (LinearLayout) view.findViewById(R.id.ly_add);
        topLayout = (LinearLayout) view.findViewById(R.id.ly_top);

        // When the intent carries a Topic under "item", it is bound right away so the header fills
        // before the network answers. Otherwise only the string "id" is used, parsed with
        // parseIntOrZero. In both cases the id is saved and a fresh detail and like list are
        // requested. With no extras at all, nothing is loaded and topicId stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Object item = bundle.getSerializable("item");

            if (item instanceof Topic) {
                info = (Topic) item;
            }

            if (info != null) {
                topicId = NumberFormatUtils.parseIntOrZero(info.getTopic_id());
                bindTopic();
                loadGoodList(info.getTopic_id());
            } else {
                String id = bundle.getString("id");
                topicId = NumberFormatUtils.parseIntOrZero(id);
            }
            // Stored as text so onActivityResult can read it back and reload the same topic.
            MyApplication.preferenceStore.put("topicId", "" + topicId);
            loadTopicData("" + topicId);
        }
    }

    /**
     * 获取详情数据
     *
     * @param id
     */
    private void loadTopicData(String id) {
        // Fetches the topic detail and its like list as two separate requests.
        this.loadTopic(id);
        this.loadGoodList(id);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open face panel first, so only the next Back press leaves the screen.
        if (faceLayout.isShown()) {
            faceLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 绑定datas
     */
    final void bindTopic() {
        // Requires info to be set, because every field below reads it. It begins by requesting the
        // current comment page, so each rebind also refreshes the comments.
        this.send();
        if (!TextUtils.isEmpty(info.getHead_url())) {
            ImageLoader.getInstance().displayWithPlaceholder(info.getHead_url(), headImage, R.drawable.ic_head_sex1);
        }
        titleText.setText(info.getTitle());
        // The string "1" marks an anonymous post; its author name is replaced by a fixed label.
        if (info.getIs_anonymous().equals("1")) {
            nameText.setText("匿名");
        } else {
            nameText.setText(info.getNick_name());
        }

        // A topic with 0 likes shows the word label; one with 12 likes shows "12".
        topText.setText(info.getGoodnum() == 0 ? "点赞" : info.getGoodnum() + "");
        timeText.setText("创建于" + info.getCreate_time());

        // Category "1" is rich content: its HTML is rendered in the web view with JavaScript
        // enabled, while the plain text and media rows are hidden. Any other category shows plain
        // text, then either one video player when a cover URL is present or one image view per
        // URL.
        if ("1".equals(info.getCategory())) {
            contentWebView.getSettings().setJavaScriptEnabled(true);
            contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
            contentWebView.getSettings()
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            addLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            contentWebView.loadDataWithBaseURL("about:blank",
                    contentHtmlHead + info.getContenthtml()
                            + contentHtmlTail,
                    "text/html", "utf-8", null);
        } else {
            contentText.setText(info.getContent());
            contentWebView.setVisibility(View.GONE);
            // Cleared first, because bindTopic can run again for the same header after a reload.
            addLayout.removeAllViews();
            String vedioImg = info.getVedio_cover();
            if (vedioImg != null && !vedioImg.equals("")) {
                MyVideoView myVideoView = new MyVideoView(getApplicationContext());
                myVideoView.setVideoImg(vedioImg);
                myVideoView.setVideoUrl(info.getVedio_url());
                addLayout.setVisibility(View.VISIBLE);
                addLayout.addView(myVideoView);
            } else {
                String[] images = info.getImageArray();
                // The media row is made visible only when there is at least one image; with none,
                // its visibility is left unchanged.
                if (images.length > 0) {
                    addLayout.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < images.length; i++) {
                    MyImageView imageView = new MyImageView(getApplicationContext());
                    imageView.setRatio(-1);
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 10);
                    // 自适应状态
                    imageView.setScaleType(ScaleType.FIT_XY);
                    imageView.setLayoutParams(params);
                    ImageLoader.getInstance().display(images[i], imageView);
                    // Each image listener receives its index i, so a tap knows which of the
                    // topic's images was touched.
                    imageView.setOnClickListener(new TopicInfo2ImageClickListener(this, i));
                    addLayout.addView(imageView);
                }
            }
        }
        // The like label carries the topic as its tag before its click listener is attached.
        topText.setTag(info);
        topText.setOnClickListener(new TopicInfo2LikeClickListener(this));
        headImage.setOnClickListener(new TopicInfo2UserClickListener(this));
        commentNumberText.setText(info.getTopicnum() + "人在讨论");
        commentCount = info.getTopicnum();
        // Only the gender string "0" shows the female icon; every other value, null included,
        // shows the male icon.
        if (info != null && info.getGender() != null && info.getGender().equals("0")) {
            sexImage.setImageResource(R.drawable.info01_content_sex_woman);
        } else {
            sexImage.setImageResource(R.drawable.info01_content_sex_man);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header makes list positions 1-based for comments, so position 3 opens topicList item
        // 2 and passes 2 as "position". Request code 1 means onActivityResult reloads the topic
        // when the comment screen closes.
        selectedPosition = position;
        selectedTopic = topicList.get(position - 1);
        launchIntent.putExtra("topic_id", info.getTopic_id());
        launchIntent.putExtra("item", selectedTopic);
        launchIntent.putExtra("position", position - 1);
        launchIntent.setClass(getApplicationContext(), TopicCommentInfoActivity.class);
        startActivityForResult(launchIntent, 1);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshTop() {
        // Goes back to the first page in replace mode; commentCursor is left as it is.
        pageIndex = 1;
        refreshMode = 0;
        this.send();
    }

    /**
     * 上拉记载
     */
    @Override
    public void onRefreshDown() {
        // Each pull-up asks for the next page, so two pulls after the first load request page 3 in
        // append mode.
        pageIndex = pageIndex + 1;
        refreshMode = 1;
        this.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                // 隐藏软件盘
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                this.showMorePopup();
                break;
            case R.id.iv_face:
                // 表情
                if (faceLayout.isShown()) {
                    // 隐藏表情
                    faceLayout.setVisibility(View.GONE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    faceButton.setImageResource(R.drawable.com1201_tab_icon03);
                } else {
                    // 显示表情
                    faceLayout.setVisibility(View.VISIBLE);
                    // 隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    faceButton.setImageResource(R.drawable.com1201_tab_icon03h);
                }
                break;
            case R.id.tv_send:
                // 登录判断
                if (MyApplication.currentUser == null) {
                    goToLogin(getApplicationContext(), false);
                    ToastHelper.showFor(this, "请登录", 1);
                    break;
                }

                if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                    ToastHelper.showFor(this, "请输入评论内容", 1);
                    break;
                }

                this.sendComment();
                break;
            case R.id.btn_right2:
                shareTopic(info);
                break;

        }
    }

    private void showMorePopup() {
        TopicMorePopupWindow2 topicPopupWindow = new TopicMorePopupWindow2(this);
        topicPopupWindow.setOnClickListeners(new TopicInfo2MorePopupListener(this));
        topicPopupWindow.showAsDropDown(titleBar);
    }

    /**
     * Opens a report drop-down for the given topic under the title bar.
     */
    void reportTopic(Topic info) {
        ReportPopupWindow2 topicPopupWindow = new ReportPopupWindow2(this, info);
        topicPopupWindow.showAsDropDown(titleBar);
    }

    void shareTopic(final Topic myTopic) {
        // A null topic does nothing. The share link carries the topic id and the current user id,
        // or an empty user id when logged out. The title falls back to a fixed forum name when
        // empty, and the summary is cut to the first 200 characters, so 350 characters of content
        // become 200.
        if (myTopic != null) {
            String webUrl = "http://app.example/ttt/share/topicshare.html" + "?topic_id="
                    + myTopic.getTopic_id() + "&user_id="
                    + (MyApplication.currentUser == null ? "" : MyApplication.currentUser.getUser_id());
            String title = "";
            if (myTopic.getTitle() != null && !myTopic.getTitle().equals("")) {
                title = myTopic.getTitle();
            } else {
                title = "示例论坛";
            }

            String content = myTopic.getContent();
            String targetStr = myTopic.getContent();
            if (content.length() > 200) {
                targetStr = content.substring(0, 200);
            }
            SharePopupWindow2 sharePopupWindow = new SharePopupWindow2(this,
                    myTopic.getTopic_id(), title, "", webUrl, targetStr);

            sharePopupWindow.setShareOnClickListener(
                    new ShareClickListener(this, webUrl, title, myTopic, sharePopupWindow));

            sharePopupWindow.showAsDropDown(titleBar);
        }
    }

    /**
     * 获取数据
     */
    final void send() {
        // Requests the page in pageIndex for topicId, using the same callback class as
        // loadGoodList but with the extra true argument.
        HttpClieny.getInstance().getTopicCommentList("" + topicId, pageIndex, commentCursor,
                new TopicListCallback(this, true));

    }

    /**
     * 发布评论
     */
    private void sendComment() {
        String string = commentEdit.getText().toString();
        // The text is URL-encoded before sending, so spaces become '+' and non-ASCII characters
        // become %XX escapes.
        string = URLEncoder.encode(string);
        HttpClieny.getInstance().sendCommontTopic(topicId, replyId, string, replyTo,
                new ReplyCallback(this));
    }

    /**
     * 获取帖子详情
     */
    private void loadTopic(String topid) {
        HttpClieny.getInstance().getTopic(topid, new TopicDetailCallback(this));
    }

    /**
     * 获取点赞数据
     *
     * @param topicId
     */
    final void loadGoodList(String topicId) {
        // The result is handled by a TopicListCallback built without the extra flag that send()
        // passes.
        HttpClieny.getInstance().getTopicGoodList(topicId, new TopicListCallback(this));
    }

    void showHeadImages(List<Topic> list) {
        // The measured width is replaced at once by one tenth of the screen width. On a 1080-pixel
        // screen each avatar is therefore 108 pixels high and 108 plus 10dp wide, with 10dp right
        // padding that leaves a 108-pixel square for the image.
        topLayout.measure(0, 0);
        int w = topLayout.getMeasuredWidth();
        w = ScreenUtils.getScreenWidth(this.getApplicationContext());
        w /= 10;
        this.topLayout.removeAllViews();// 删除原图像
        Topic topic;
        ImageView imageView;
        for (int i = 0, length = list.size(); i < length; i++) {
            topic = list.get(i);
            imageView = new ImageView(this.getApplicationContext());
            imageView.setScaleType(ScaleType.CENTER_CROP);
            // The view is added before its layout params are read, because addView supplies the
            // default params that the next two lines change.
            this.topLayout.addView(imageView);
            imageView.getLayoutParams().height = w;
            imageView.getLayoutParams().width = UiHelper2.getInstance().dpToPx(10) + w;
            imageView.setPadding(0, 0, UiHelper2.getInstance().dpToPx(10), 0);
            ImageLoader.getInstance().displayWithPlaceholder(topic.getHead_url(), imageView, R.drawable.ic_head_sex1);
        }
    }

    private void initTencent() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        try {
            // If reading the banner URL throws, imageUrl stays null, and the QQ and Qzone shares
            // pass that null as their image.
            imageUrl = FileUtils.getBannerUrl(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到qq空间
     *
     * @param targetUrl
     * @param title
     * @param summary
     */
    final void shareToQzone(String targetUrl, String title, String summary) {
        // Qzone shares use the image-and-text type with a one-item image list holding imageUrl;
        // the title and target URL are the required fields.
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.debug("shareToQzone 分享qq空间");
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);// 必填
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);// 选填
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 必填
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        tencent.shareToQzone(this, params, new TencentUiListener());
    }

    /**
     * 分享QQ好友
     */
    final void shareToQQFriend(String targetUrl, String title, String summary) {
        // Unlike Qzone, a QQ friend share takes a single image URL string and the app name.
        ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
        LogUtil.debug("shareQQFriend 分享到qq好友");
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);// 必填
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);// 选填
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 必填
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getResources().getString(R.string.app_name));
        tencent.shareToQQ(this, params, new TencentUiListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.info("-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Every returned result, whatever its request code or result code, reloads the topic whose
        // id was saved in initHeader. It also hands the result to the Tencent SDK so that share
        // listeners are notified.
        String id = MyApplication.preferenceStore.get("topicId");
        this.loadTopicData(id);
        if (null != tencent) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new TencentUiListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The Tencent session is logged out when the screen is destroyed.
        tencent.logout(getApplicationContext());
        super.onDestroy();
    }

    /**
     * Share results are only logged; cancel, success and error all leave the screen unchanged.
     */
    private class TencentUiListener implements IUiListener {
        @Override
        public void onCancel() {
            LogUtil.debug("onCancel");
        }

        @Override
        public void onComplete(Object msg) {
            LogUtil.debug("onComplete");
        }

        @Override
        public void onError(UiError e) {
            LogUtil.debug("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage
                    + ", detail:" + e.errorDetail);
        }
    }

}
