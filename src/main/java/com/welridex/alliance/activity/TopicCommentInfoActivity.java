/*
 * Shows one comment floor of a topic, passed in the launching intent, with its nested replies in a
 * list, the avatars of users who liked it, and an input bar with an expression panel for replying.
 * onCreate wires the title, views and input in that order, then reads the intent. When an item is
 * present, it fills the header and starts the like-list request, whose callback receives this
 * activity. The reply target lives in userId and atTopicId: they are set when the floor is shown
 * and again before each send, from replyItem when replying is true or from the floor author
 * otherwise.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.TopicCommentAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.DateUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.PraiseHelper;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 帖子评论详情
 */
public class TopicCommentInfoActivity extends BaseActivity {

	private ListView commentList;
	private LinearLayout mainLayout;
	private LinearLayout topLayout;
	private TextView floorText, contentText, timeText, nameText, titleText;
	TextView topText;
	private ImageView headImage, sexIcon;
	private List<MyTopic> comments = new ArrayList<MyTopic>();
	TopicCommentAdapter commentAdapter;
	MyTopic topic;
	View bottomView;
	ImageView faceButton;
	private TextView sendButton;
	EditText messageInput;
	int count = 0;
	LinearLayout faceLayout;
	private LinearLayout circleLayout;
	private ViewPager facePager;
	InputMethodManager inputMethodManager;
	private LinearLayout titleBar;
	/**
	 * Read on send only when replying is true, to take the nested reply's author id as the reply
	 * target.
	 */
	MyTopic_Item replyItem;
	// 回复给ta
	private String userId = "0";
	/**
	 * Comes from the "topic_id" extra, separate from the shown item's own id, and is the second
	 * value signed in sendComment.
	 */
	private String topicId = "0";
	private int pageSize = 0;
	// 添加@topic
	private String atTopicId = "0";
	// 是否回复楼中楼
	boolean replying = false;
	/**
	 * Zero-based index from the intent, displayed one-based, so position 2 shows as "3F" and "3楼".
	 */
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_comment_info);

		initTitle();
		initViews();
		initInput();
		// Must run after initViews and initInput, because showTopic writes into the header views,
		// the adapter and the message hint.
		loadIntentData();
	}

	private void initTitle() {
		ImageView back = (ImageView) findViewById(R.id.btn_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		// Placeholder until showTopic writes the real floor number.
		titleText.setText("0楼");
		back.setOnClickListener(new FinishClickListener(this));
	}

	private void initViews() {
		bottomView = findViewById(R.id.view_bottom);
		contentText = (TextView) findViewById(R.id.tv_content);
		nameText = (TextView) findViewById(R.id.tv_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		topText = (TextView) findViewById(R.id.tv_top);
		floorText = (TextView) findViewById(R.id.tv_lou);
		headImage = (ImageView) findViewById(R.id.iv_head);
		sexIcon = (ImageView) findViewById(R.id.iv_sex);
		commentList = (ListView) findViewById(R.id.lv);
		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		topLayout = (LinearLayout) findViewById(R.id.ly_top);
		mainLayout = (LinearLayout) findViewById(R.id.ly_main);
		// Tapping the main area sends the reply target back to the floor itself (see the ly_main
		// case in onClick).
		mainLayout.setOnClickListener(this);
		topText.setOnClickListener(this);
		commentAdapter = new TopicCommentAdapter(this);
		commentList.setAdapter(commentAdapter);
	}

	private void initInput() {
		faceButton = (ImageView) findViewById(R.id.iv_face);
		sendButton = (TextView) findViewById(R.id.tv_send);
		messageInput = (EditText) findViewById(R.id.et_msg);
		faceLayout = (LinearLayout) findViewById(R.id.ly_face);
		circleLayout = (LinearLayout) findViewById(R.id.ly_circle);
		sendButton.setOnClickListener(this);
		faceButton.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		facePager = (ViewPager) findViewById(R.id.viewPager);
		// The panel is bound to the pager, the input it inserts into and the circle layout; it is
		// set up first, then the face layout is hidden until the face button is pressed.
		ExpressionPanel ep = new ExpressionPanel(this, facePager, messageInput, circleLayout);
		ep.init();
		faceLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onStop() {
		// Leaving the screen finishes the activity, and the caller gets result code 777.
		setResult(777);
		finish();
		super.onStop();
	}

	/**
	 * Rebuilds topLayout with one square avatar per liker, each a tenth of the screen width, so a
	 * 1080 px screen gives 108 px avatars; each view is added before its layout params are read,
	 * because addView supplies them.
	 */
	void showHeadAvatars(List<Topic> likers) {
		topLayout.measure(0, 0);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		int avatarWidth = screenWidth / 10;
		topLayout.removeAllViews();
		for (int i = 0; i < likers.size(); i++) {
			Topic t = likers.get(i);
			ImageView v = new ImageView(this);
			topLayout.addView(v);
			ViewGroup.LayoutParams layParams = v.getLayoutParams();
			layParams.height = avatarWidth;
			layParams.width = avatarWidth;
			v.setPadding(0, 0, 10, 0);
			ImageLoader.getInstance().displayWithPlaceholder(t.getHead_url(), v, R.drawable.ic_head_sex1);
		}
	}

	/**
	 * Reads the "item", "topic_id" and "position" extras; without an item, nothing is shown and no
	 * like list is loaded.
	 */
	private void loadIntentData() {
		topic = (MyTopic) getIntent().getSerializableExtra("item");
		topicId = getIntent().getStringExtra("topic_id");
		position = getIntent().getIntExtra("position", 0);
		if (topic != null) {
			this.showTopic(topic);
			this.loadGoodList(topic.getTopic_id());
		}
	}

	private void showTopic(MyTopic topic) {
		// A null or empty username is displayed as "匿名".
		nameText.setText(topic.getUsername() == null || topic.getUsername().equals("") ? "匿名" : topic.getUsername());
		contentText.setText(topic.getContent());
		timeText.setText(DateUtils.formatDateOnly(topic.getCreate_time()));
		// Zero likes shows the "点赞" label instead of a number.
		topText.setText(topic.getGoodnum() == 0 ? "点赞" : "" + topic.getGoodnum());
		floorText.setText(position + 1 + "F");
		titleText.setText(position + 1 + "楼");
		if (!TextUtils.isEmpty(topic.getImage_url())) {
			ImageLoader.getInstance().displayCircle(topic.getImage_url(), headImage);
		}
		// Gender "0" picks the woman icon; any other value, including null, picks the man icon.
		if (topic != null && topic.getGender() != null && topic.getGender().equals("0")) {
			sexIcon.setImageResource(R.drawable.commod01_content_icon_woman);
		} else {
			sexIcon.setImageResource(R.drawable.commod01_content_icon_man);
		}
		List<MyTopic_Item> items = topic.getTopiclist();
		commentAdapter.setItems(items, bottomView);
		commentList.setOnItemClickListener(new TopicCommentItemClickListener(this));
		messageInput.setHint("回复:" + (position + 1) + "楼");
		// Default reply target is the floor author and floor topic id; onClick overwrites both
		// again before every send.
		userId = this.topic.getUser_id();
		atTopicId = this.topic.getTopic_id();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.ly_main:
			if (topic != null) {
				replying = false;
				messageInput.setHint("回复:" + (position + 1) + "楼");
			}
			break;
		case R.id.iv_face:
			// Toggles the face panel by whether the pager is on screen; the soft keyboard is
			// hidden in both branches, with different flags.
			if (facePager.isShown()) {
				faceLayout.setVisibility(View.GONE);
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			} else {
				faceLayout.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.tv_send:
			if (MyApplication.currentUser == null) {
				startLogin(this, false);
				ToastHelper.showFor(this, "请登录", 1);
			} else {
				if (TextUtils.isEmpty(messageInput.getText().toString())) {
					ToastHelper.showFor(this, "请输入评论内容", 1);
					return;
				} else {
					// Only the target user differs between the branches: the nested reply's author
					// when replying, else the floor author.
					if (replying) {
						userId = replyItem.getUser_id();
						atTopicId = topic.getTopic_id();
						sendComment();
					} else {
						userId = topic.getUser_id();
						atTopicId = topic.getTopic_id();
						sendComment();
					}
				}
			}
			break;
		case R.id.tv_top:
			if (MyApplication.currentUser == null) {
				startLogin(this, false);
				ToastHelper.showFor(this, "请登录", 1);
			} else {
				// The like request goes through the static clickGood with the floor's topic id,
				// and the result listener is set on a separate helper instance.
				PraiseHelper h = new PraiseHelper();
				PraiseHelper.clickGood(getApplicationContext(), topic.getTopic_id());
				h.setListener(new TopicCommentLikeListener(this));
			}
			break;
		}
	}

	// 发送评论
	private void sendComment() {
		// Signs the current user id, the intent topicId and the target userId together into
		// md5commontTopic, then posts the content and at_topic_id; the response goes to
		// TopicCommentReplyCallback bound to this activity.
		AjaxParams params = new AjaxParams();
		params.put("md5commontTopic",
				Signer.sign(MyApplication.currentUser.getUser_id(), topicId, "" + userId));
		params.put("content", messageInput.getText().toString());
		params.put("at_topic_id", atTopicId);
		HttpRequests.post("http://app.community.example/ttt/UserEvent/commontTopic", params, new TaskCallback(
				new TopicCommentReplyCallback(this)));
	}

	// 点赞的人的集合
	final void loadGoodList(String topicId) {
		// Signs only the topic id and issues a GET; the likers result goes to
		// TopicCommentListCallback bound to this activity.
		AjaxParams params = new AjaxParams();
		params.put("md5getTopicGoodList", Signer.sign(topicId));
		HttpRequests.get("http://app.community.example/ttt/CommunityEvent/getTopicGoodList", params, new TaskCallback(
				new TopicCommentListCallback(this)));
	}
}
