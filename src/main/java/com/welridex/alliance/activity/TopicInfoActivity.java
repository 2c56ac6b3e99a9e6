/*
 * Shows a topic's detail: a header with author, title, text, images and like count sits above a
 * pull-to-refresh list of replies. From here the user can reply, like, report, and share through
 * the QQ SDK. The topic comes from the "item" extra or is fetched on a background task by its "id"
 * extra; showTopic fills the header and calls send, which requests a page of replies. The reply
 * target fields (replyToUser, topic1, at_topic_id) start from the topic and are rewritten by list
 * clicks or setReplyTarget before sendComment signs and posts them. The helper listener and task
 * classes each take this activity as their owner.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TopicAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.widget.ReportPopupWindow;
import com.welridex.alliance.widget.SharePopupWindow;
import com.welridex.alliance.widget.TopicMorePopupWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 *
 */
public class TopicInfoActivity extends BaseActivity {

	/**
	 * From onItemClick this is the raw list position; from setReplyTarget it is a direct index
	 * into topics.
	 */
	int selectedPosition;
	PullToRefreshListView listView;
	TopicAdapter adapter;
	Topic topic;
	private ImageView headImage, sexIcon;
	private LinearLayout imageContainer;
	private TextView titleText, nickNameText, timeText, contentText, replyNumText;
	TextView commentNumText;
	private TextView sendButton;
	private LinearLayout titleBar;
	EditText replyInput;
	TextView topButton;
	private LinearLayout faceLayout;
	InputMethodManager inputMethodManager;
	MyTopic replyTopic;
	List<MyTopic> topics = new ArrayList<MyTopic>();
	/**
	 * One-based reply page: pull-down resets it to 1, pull-up increments it, and send undoes the
	 * increment when no topic is loaded.
	 */
	int page = 1;
	String sort = "0";
	int loadMode = 0;// 0 刷新 1 加载更多

	/**
	 * Numeric ids signed with a comment; they are filled by Integer.parseInt, so a non-numeric id
	 * throws NumberFormatException.
	 */
	private int replyToUser = 0;
	private int topic1 = 0;
	int replyCount = 0;
	/**
	 * Stays "0" until a reply is picked through onItemClick or setReplyTarget; showTopic does not
	 * set it.
	 */
	private String at_topic_id = "0";

	private String encoding = "UTF-8";
	private String mimeType = "text/html";
	private boolean unload = false;

	/**
	 * Filled from FileUtils.getBannerUrl in initTencent and stays null if that throws; both share
	 * methods send it as the image.
	 */
	private String shareImageUrl;
	private Tencent tencent;

	/**
	 * Page wrapper whose style makes each image in the img-list div full width, with 5px gaps
	 * except after the last; content goes between htmlHead and htmlTail.
	 */
	private String htmlHead = "<html><head><meta charset=\"UTF-8\"><meta content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0, maximum-scale=1.0, user-scalable=0\"name=\"viewport\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"format-detection\"content=\"telephone=no, email=no\"><style>.img-list img { display:block; width:100%; margin-bottom:5px;}.img-list img:last-child{ margin-bottom:0;}</style></head><body><div class=\"img-list\" id=\"imgsid\">";
	private String htmlTail = "</div></body></html>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_info);
		initTitle();
		// initList must come first: initHeader adds a header to listView, and showTopic calls
		// send, which touches listView.
		initList();
		initHeader();
		initTencent();
	}

	private void initTitle() {
		ImageView left = (ImageView) findViewById(R.id.btn_left);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("帖子详情");
		ImageView moreButton = (ImageView) findViewById(R.id.btn_right);
		moreButton.setImageResource(R.drawable.modcom01_1_nav_icon02);
		moreButton.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		moreButton.setOnClickListener(this);
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		adapter = new TopicAdapter(getApplicationContext(), topics);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		sendButton = (TextView) findViewById(R.id.tv_send);
		replyInput = (EditText) findViewById(R.id.et_msg);
		faceLayout = (LinearLayout) findViewById(R.id.ly_face);
		sendButton.setOnClickListener(this);
		adapter.setListener(new TopicItemClickForwarder(this));
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	private void initHeader() {
		View headLayout = View.inflate(this, R.layout.topic_info_head, null);
		ListView refreshableView = listView.getRefreshableView();
		// The header is added as non-selectable, but it still shifts the list positions seen by
		// onItemClick.
		refreshableView.addHeaderView(headLayout, null, false);
		headImage = (ImageView) headLayout.findViewById(R.id.iv_head);
		sexIcon = (ImageView) headLayout.findViewById(R.id.iv_sex);
		titleText = (TextView) headLayout.findViewById(R.id.tv_title);
		titleText.getPaint().setFakeBoldText(true);
		nickNameText = (TextView) headLayout.findViewById(R.id.tv_name);
		nickNameText.getPaint().setFakeBoldText(true);
		topButton = (TextView) headLayout.findViewById(R.id.tv_top);
		timeText = (TextView) headLayout.findViewById(R.id.tv_time);
		contentText = (TextView) headLayout.findViewById(R.id.tv_com);
		replyNumText = (TextView) headLayout.findViewById(R.id.tv_num);
		commentNumText = (TextView) headLayout.findViewById(R.id.tv_commen_number);
		imageContainer = (LinearLayout) headLayout.findViewById(R.id.ly_add);

		Bundle extras = getIntent().getExtras();
		// With "item", the topic is shown at once; otherwise it is fetched by id, and topic stays
		// null meanwhile, so send returns early.
		if (extras != null && extras.containsKey("item")) {
			topic = (Topic) extras.getSerializable("item");
			showTopic();
		} else {
			String topicId = extras.getString("id");
			loadTopicById(topicId);
		}
	}

	final void showTopic() {// 设置帖子的相应信息并显示
		// Makes a comment sent before any reply is picked target the topic itself, while
		// replyToUser is still 0.
		topic1 = Integer.parseInt(topic.getTopic_id());
		// Requests the current page of replies before the header fields are filled.
		send();
		if (!TextUtils.isEmpty(topic.getHead_url())) {
			ImageLoader.getInstance().display(topic.getHead_url(), headImage);
		}
		titleText.setText(topic.getTitle());
		nickNameText.setText(topic.getNick_name());
		topButton.setText("" + topic.getGoodnum());
		timeText.setText(topic.getCreate_time());
		contentText.setText(topic.getContent());
		replyNumText.setVisibility(View.GONE);
		// One ImageView per image URL, stretched with FIT_XY; each gets the scroll touch listener
		// and a click listener carrying its index i.
		String[] pics = topic.getImageArray();
		imageContainer.removeAllViews();
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.getLayoutParams();
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().display(pics[i], iv);
			iv.setOnTouchListener(new ScrollTouchListener(this));
			iv.setOnClickListener(new TopicImageClickListener(this, i));
			imageContainer.addView(iv);
		}
		topButton.setTag(topic);
		topButton.setOnClickListener(new TopicLikeClickListener(this));

		headImage.setOnClickListener(new TopicUserClickListener(this));

		commentNumText.setText("回帖(" + topic.getTopicnum() + ")");
		// Seeds replyCount from the topic's reply count, which is also shown as "回帖(n)".
		replyCount = topic.getTopicnum();

		if (topic != null && topic.getGender() != null && topic.getGender().equals("0")) {
			// 判定为女
			sexIcon.setImageResource(R.drawable.info01_content_sex_woman);
		} else {
			// 判定为男
			sexIcon.setImageResource(R.drawable.info01_content_sex_man);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The offset of 2 skips the rows ahead of the first reply, one of them the topic header
		// from initHeader, so position 3 maps to topics.get(1); topic1 stays the main topic while
		// at_topic_id becomes the reply's own id.
		selectedPosition = position;
		replyTopic = topics.get(position-2);
		replyToUser = Integer.parseInt(replyTopic.getUser_id());
		topic1 = Integer.parseInt(topic.getTopic_id());
		at_topic_id = replyTopic.getTopic_id();
		
		replyInput.setHint("回复:" + replyTopic.getUsername());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Refresh restarts at page 1 in mode 0.
		page = 1;
		loadMode = 0;
		send();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Load-more asks for the next page in mode 1.
		page++;
		loadMode = 1;
		send();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// Hides the soft keyboard before the menu drops down.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			showMoreMenu();
			break;
		case R.id.tv_send:
			// Without a logged-in user, only a toast is shown.
			if (MyApplication.currentUser == null) {
				ToastHelper.showFor(this, "请登录", 1);
			} else {
				if (TextUtils.isEmpty(replyInput.getText().toString())) {
					ToastHelper.showFor(this, "请输入评论内容", 1);
				} else {
					sendComment();
				}
			}

			break;
		default:
			break;
		}
	}

	private void showMoreMenu() {
		// Menu clicks go to TopicMorePopupListener; the popup drops below the title bar.
		TopicMorePopupWindow morePopup = new TopicMorePopupWindow(this);
		morePopup.setOnClickListeners(new TopicMorePopupListener(this));
		morePopup.showAsDropDown(titleBar);
	}

	void reportTopic(Topic t) {
		ReportPopupWindow pop = new ReportPopupWindow(this, t);
		pop.showAsDropDown(titleBar);
	}

	/**
	 * Needs a logged-in user, since the share URL embeds currentUser's id next to the topic id; a
	 * null or empty title falls back to "示例社区", and a null topic does nothing.
	 */
	void shareTopic(Topic t) {
		if (t != null) {
			String url = "http://app.community.example/ttt/share/topicshare.html?topic_id=" + t.getTopic_id() + "&user_id="
					+ MyApplication.currentUser.getUser_id();
			String title = (t.getTitle() == null || t.getTitle().equals("")) ? "示例社区" : t.getTitle();
			SharePopupWindow pop = new SharePopupWindow(this, t.getTopic_id(), title, "", url, t.getContent());
			pop.setShareOnClickListener(new TopicShareClickListener(this, url, title, t));
			pop.showAsDropDown(titleBar);
		}
	}

	/**
	 * Unlike onItemClick, position indexes topics directly, topic1 becomes that reply's topic id,
	 * and at_topic_id and the hint come from t.
	 */
	public void setReplyTarget(MyTopic t, MyTopic_Item item, int position) {
		selectedPosition = position;
		replyTopic = topics.get(position);
		replyToUser = Integer.parseInt(replyTopic.getUser_id());
		topic1 = Integer.parseInt(replyTopic.getTopic_id());
		at_topic_id = t.getTopic_id();
		replyInput.setHint("回复:" + t.getUsername());
	}

	final void send() {
		// With no topic loaded, a load-more (for example page 2) is rolled back to page 1, and the
		// refresh indicator is stopped so it does not spin.
		if (topic == null) {
			if (loadMode == 1)
				page--;
			listView.onRefreshComplete();
			return;
		}
		TopicReplyListCallback callback = new TopicReplyListCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		// The signature covers the topic id and page together; sort is sent beside it, "0" by
		// default.
		params.put("md5getTopicDetail", Signer.sign(topic.getTopic_id(), "" + page));
		params.put("sort", sort);
		VolleyUtils.postWithLoading(this, "http://app.community.example/ttt/CommunityEvent/getTopicDetail", params, callback, false);
	}

	private void sendComment() {

		Map<String, String> params = new HashMap<String, String>();
		// Signs the current user id, topic1 and replyToUser as strings; before any reply is
		// picked, the last part is "0".
		params.put("md5commontTopic", Signer.sign(MyApplication.currentUser.getUser_id(), "" + topic1, ""
				+ replyToUser));
		params.put("content", replyInput.getText().toString());
		params.put("at_topic_id", at_topic_id);

		// The post runs on the shared background executor in CommonTopicFetchTask, which takes
		// this activity and the params.
		BackgroundExecutor.getInstance().execute(
				new CommonTopicFetchTask(this, params));
	}

	private void loadTopicById(String topicId) {
		Map<String, String> params = new HashMap<String, String>();
		// Signs only the topic id; TopicFetchTask does the fetch off the main thread.
		params.put("md5getTopicByTopicId", Signer.sign(topicId));
		BackgroundExecutor.getInstance().execute(
				new TopicFetchTask(this, params));
	}

	private void initTencent() {

		// The SDK instance is used by both share methods, onActivityResult and onDestroy.
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

		try {
			shareImageUrl = FileUtils.getBannerUrl(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享到qq空间
	 */
	void shareToQzone(String targetUrl, String title, String summary) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
		LogUtil.debug("shareToQzone 分享qq空间");
		Bundle params = new Bundle();
		// Qzone takes the image as a list under "imageUrl", while the QQ friend share passes a
		// single string.
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(shareImageUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		tencent.shareToQzone(this, params, new QQShareListener());
	}

	/**
	 * 分享到qq好友
	 */
	final void shareToQQFriend(String targetUrl, String title, String summary) {
		ToastUtils.showToastCompat(getApplicationContext(), getResources().getString(R.string.loading));
		LogUtil.debug("shareQQFriend 分享到qq好友");
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", shareImageUrl);
		// The friend share also sends the app name from resources.
		params.putString("appName", getResources().getString(R.string.app_name));
		tencent.shareToQQ(this, params, new QQShareListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.info("-->onActivityResult " + requestCode + " resultCode=" + resultCode);
		// Hands the result to the QQ SDK so a share listener can receive the outcome; skipped when
		// no instance exists.
		if (tencent != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data, new QQShareListener());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Logs the QQ session out before the activity is torn down.
		tencent.logout(this);
		super.onDestroy();
	}

	/**
	 * Only logs the outcome of a share: cancel, completion, or the error code, message and detail.
	 */
	private class QQShareListener implements IUiListener {
		@Override
		public void onCancel() {
			LogUtil.debug("onCancel");
		}

		@Override
		public void onComplete(Object response) {
			LogUtil.debug("onComplete");
		}

		@Override
		public void onError(UiError error) {
			LogUtil.debug("onError:" + "code:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:"
					+ error.errorDetail);
		}
	}

}
