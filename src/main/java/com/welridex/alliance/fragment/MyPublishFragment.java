/*
 * Lists the topics the logged-in user has published, page by page, with a reply bar and emoji
 * panel under the list. Pull-down resets to page 1 and pull-up moves to the next page; both go
 * through send, which signs the user id and page number and posts them, with the response handled
 * by responseListener. Tapping a topic opens its detail screen, toggleReplyBox picks the topic to
 * reply to, and the send button passes the typed text to sendReply, which signs the user and topic
 * ids and submits the comment.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welridex.alliance.activity.TopicInfoActivity2;
import com.welridex.alliance.adapter.MyTopicAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.entity.MyTopic_Item;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * @desc 我的发布列表
 */
@SuppressLint("ValidFragment")
public class MyPublishFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	MyTopicAdapter adapter;
	
	PullToRefreshListView listView;
	
	private LinearLayout mainFaceLayout;
	
	private LinearLayout faceLayout;

	private LinearLayout circleLayout;

	private TextView sendView;

	EditText messageEdit;

	private String content;

	private ImageView faceToggle;

	
	private MyTopic targetTopic;

	private MyTopic_Item targetItem;

	private InputMethodManager inputMethodManager;
	
	private ViewPager facePager;
	
	/**
	 * Page requested by send; starts at 1, is reset by refreshTopics and is incremented by
	 * loadMoreTopics.
	 */
	int pageNo = 1;// 默认页码

	/**
	 * Set to 0 for a refresh and 1 for a next-page request just before send is called.
	 */
	int loadMoreFlag = 0;

	private int replyMode = 0;// 2 表示楼中楼回复

	/**
	 * Sent as at_topic_id; starts as "0" and is set to the target item's topic id only in the
	 * nested-reply branch of sendReply.
	 */
	private String atTopicId = "0";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_my_publish, null);
		initViews(layout);
		loadData();
		return layout;
	}

	private void initViews(View layout) {
		
		listView = (PullToRefreshListView) layout
				.findViewById(R.id.lv);

		// BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		adapter = new MyTopicAdapter(this, new ArrayList<MyTopic>());
		listView.setAdapter(adapter);

		/** 表情 */

		faceToggle = (ImageView) layout.findViewById(R.id.iv_face);
		faceToggle.setOnClickListener(this);
		faceLayout = (LinearLayout) layout.findViewById(R.id.ly_face);
		mainFaceLayout = (LinearLayout) layout.findViewById(R.id.ly_main_face);
		circleLayout = (LinearLayout) layout.findViewById(R.id.ly_circle);
		facePager = (ViewPager) layout.findViewById(R.id.viewPager);

		sendView = (TextView) layout.findViewById(R.id.tv_send);
		messageEdit = (EditText) layout.findViewById(R.id.et_msg);
		messageEdit.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		sendView.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		// Builds the emoji panel from the pager, the message field and the dot container; the
		// panel then starts hidden.
		ExpressionPanel ep = new ExpressionPanel(getActivity(), facePager,
				messageEdit, circleLayout);
		ep.init();
		faceLayout.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // List positions run one ahead of the adapter's topics, so position 1 reads index 0. Every
        // branch below opens TopicInfoActivity2 with the topic, whatever its parent id.
        MyTopic topic=(MyTopic) adapter.getTopics().get(position-1);
        if (TextUtils.isEmpty(topic.getParent_topic_id())) {
			Intent intent=new Intent(getActivity(),TopicInfoActivity2.class);
			intent.putExtra("item", topic);
			startActivity(intent);
		
        } else if (topic.getParent_topic_id().equals("0")) {
			Intent intent=new Intent(getActivity(),TopicInfoActivity2.class);
			intent.putExtra("item", topic);
			startActivity(intent);
		}else {
			Intent intent=new Intent(getActivity(),TopicInfoActivity2.class);
			intent.putExtra("item", topic);
			startActivity(intent);
		}
	}

	/**
	 * @desc 回复楼一 ,回复楼中楼，的底部输入框
	 */
	public void toggleReplyBox(MyTopic topic) {

		// Acts as a toggle: if the bar is showing it is only hidden and the target is left as it
		// was; otherwise it opens for a top-level reply to the given topic.
		if (mainFaceLayout.isShown()) {
			mainFaceLayout.setVisibility(View.GONE);
		} else {
			mainFaceLayout.setVisibility(View.VISIBLE);
			faceLayout.setVisibility(View.VISIBLE);
			targetTopic = topic;
			replyMode = 0;
			messageEdit.setHint("发表评论:");
		}
	}
	

	private void loadData() {
		send();
	}

	/**
	 * Needs targetTopic set by toggleReplyBox. Mode 2 signs with the reply target's user id, any
	 * other mode signs with "0"; the result goes to CommentSubmitCallback.
	 */
	private void sendReply() {
		AjaxParams params = new AjaxParams();
		if (replyMode == 2) {
			// 回复楼中楼
			params.put("md5commontTopic", Signer.sign(MyApplication.currentUser
					.getUser_id(), targetTopic.getTopic_id() + "", targetItem
					.getUser_id()));
			atTopicId = targetItem.getTopic_id();
		} else {
			// 回复楼主
			String id = "0";
			params.put("md5commontTopic", Signer.sign(MyApplication.currentUser
					.getUser_id(), targetTopic.getTopic_id() + "", id));
		}

		// content was read from the input at the start of onClick.
		params.put("content", content);
		params.put("at_topic_id", atTopicId);

		HttpRequests.get("http://app.service.example/ttt/UserEvent/commontTopic", params, new TaskCallback(
				new CommentSubmitCallback(this)));
	}

	/**
	 * Without a logged-in user only a toast is shown and nothing is requested. Otherwise the reply
	 * bar is hidden before the list request goes out.
	 */
	private void send() {
		if (MyApplication.currentUser == null) {
			ToastHelper.show(getActivity(), "请登录");
			return;
		}
		mainFaceLayout.setVisibility(View.GONE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("md5getTopicByUserId", Signer.sign(MyApplication.currentUser
				.getUser_id(), pageNo + ""));
		VolleyUtils.postWithLoading(getActivity(), "http://app.service.example/ttt/UserEvent/getTopicByUserId",
				params, responseListener, false);
	}

	/**
	 * A field initializer, so the listener exists before onCreateView calls loadData.
	 */
	VolleyUtils.ResponseCallback responseListener = new MyTopicResponseListener(this);

	@Override
	public void onClick(View v) {
		// Read on every click so the send branch sees the current text.
		content = messageEdit.getText().toString();
		switch (v.getId()) {

		case R.id.iv_face:// 表情切换

			// Toggles the emoji panel and swaps the button between its two icons; the soft
			// keyboard is asked to hide either way.
			if (faceLayout.isShown()) {
				faceLayout.setVisibility(View.GONE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							messageEdit.getWindowToken(), 1);
				}
				faceToggle.setImageResource(R.drawable.com1201_tab_icon03);
			} else {
				faceLayout.setVisibility(View.VISIBLE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							messageEdit.getWindowToken(), 2);
				}
				faceToggle.setImageResource(R.drawable.com1201_tab_icon03h);
			}
			break;

		// Tapping the input closes the emoji panel and restores the plain icon.
		case R.id.et_msg:// 点击文本输入框
			faceLayout.setVisibility(View.GONE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(
						messageEdit.getWindowToken(), 1);
			}
			faceToggle.setImageResource(R.drawable.com1201_tab_icon03);
			break;

		case R.id.tv_send:// 点击发送按钮
			// Only an exactly empty string is rejected; text of spaces alone is sent.
			if (content.equals("")) {
				ToastHelper.show(getActivity(), "内容不能为空");
				return;
			}
			else {
				if (MyApplication.currentUser == null) {
					ToastHelper.show(getActivity(), "请登录");
					return;
				} else {
					// 发送回复
					sendReply();
				}
			}
		default:
			break;
		}
	}
	
	/** 刷新的操作 */
	final void refreshTopics() {
		// Returns to the first page before sending.
		pageNo = 1;
		loadMoreFlag = 0;
		send();
	}

	/** 加载更多 */
	private void loadMoreTopics() {
		// Advances before sending: after a refresh at page 1, two pull-ups request pages 2 and
		// then 3.
		pageNo++;
		loadMoreFlag = 1;
		send();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log("下拉");
		refreshTopics();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtil.log("上拉");
		// 加载更多
		loadMoreTopics();
	}
}
