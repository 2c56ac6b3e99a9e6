/*
 * Runs a one-to-one chat screen with the user given by the "user_id" and "user_name" extras.
 * onCreate builds the views, attaches the list adapter, wires clicks and then fetches page 1
 * through HttpClieny with a MessageListCallBack. Pulling at the top of MySwipeRefresh raises
 * pageIndex and fetches again. Sending clears the input and posts the URL-encoded text with a
 * SendMessageCallBack that also gets the raw text. An ExpressionPanel writes into the same input
 * and is toggled against the soft keyboard, and the link in the download hint is swapped for a
 * LinkSpan.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MessageDetailsAdapter;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.face.ExpressionPanel;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.view.MySwipeRefresh;

import java.net.URLEncoder;

public class MessageDetailsActivity extends BaseActivity implements  MySwipeRefresh.OnFefreshListener {

	private TextView nameView;
	ListView messageList;
	private TextView downloadView;
	MySwipeRefresh refreshLayout;
	private EditText inputEdit;
	private LinearLayout circleLayout;
	private LinearLayout faceLayout;
	private InputMethodManager inputManager;
	private ViewPager facePager;
	private ImageView faceButton;
	
	MessageDetailsAdapter adapter = new MessageDetailsAdapter();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_details);
		initViews();
		initMessageList();
		initListeners();
		loadMessages();		
	}
	
 

	/**
	 * Page number for getDetailsMsgList. It starts at 1 and only grows, one step per top refresh,
	 * so the first pull requests page 2.
	 */
	int pageIndex = 1;

	private void initViews() {
		
		nameView = (TextView) findViewById(R.id.tv_msg_name);
		
		refreshLayout = (MySwipeRefresh) findViewById(R.id.msr);
		refreshLayout.setOnRefreshListener(this);
		messageList = (ListView)findViewById(R.id.list_view);
		
		downloadView = (TextView)findViewById(R.id.tv_download);
		Spanned spanned = Html.fromHtml("如需和对方进行智能玩具远程互动，请<a href='http://app.qq.com/#id=detail&appid=APP_ID'><font color='#00FF00'>下载趣友</font></a>。");
		downloadView.setText(spanned);
		
		// The movement method is set before the text is read back because setting it makes the
		// TextView hold its text as Spannable, which the instanceof check below needs.
		downloadView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = downloadView.getText();
		if(text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable)downloadView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// The builder copies the URLSpans along with the text, so they are cleared first. The
			// copy then carries only the LinkSpan replacements, each at its link's original start
			// and end.
			style.clearSpans();	//should clear old spans
			
			for(URLSpan url : urls) {
				LinkSpan myURLSpan = new LinkSpan(url.getURL());
				int start = sp.getSpanStart(url);
				int lenth = sp.getSpanEnd(url);
				
				style.setSpan(myURLSpan, start, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
	       downloadView.setText(style);
		}
		
		facePager = (ViewPager) findViewById(R.id.viewPager);
		inputEdit = (EditText) findViewById(R.id.et_msg);
		circleLayout = (LinearLayout) findViewById(R.id.ly_circle);
		faceButton = (ImageView) findViewById(R.id.iv_face);
		faceLayout = (LinearLayout) findViewById(R.id.ly_face);
		faceLayout.setVisibility(View.GONE);
		inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		new ExpressionPanel(this, facePager, inputEdit, circleLayout).init();

	}
	
	private void initMessageList() {
		messageList.setAdapter(adapter);
		String name = getIntent().getStringExtra("user_name");
		// A null or empty name falls back to the anonymous label.
		nameView.setText("".equals(name) || name == null ? "匿名" :  name);
	}
	
	
	private void initListeners() {
		
		findViewById(R.id.iv_finish).setOnClickListener(this);
		findViewById(R.id.iv_face).setOnClickListener(this);
		findViewById(R.id.tv_send).setOnClickListener(this);
		inputEdit.setOnClickListener(this);
	}
	
	private void loadMessages() {
		String toClientId = getIntent().getStringExtra("user_id");
		HttpClieny.getInstance().getDetailsMsgList(pageIndex, toClientId, new MessageListCallBack(this));
	}
	
	private void sendMessage2() {
		String msg = inputEdit.getText().toString();
		if(TextUtils.isEmpty(msg)) {
			ToastHelper.show(this, "内容不能为空");
		} else {
			inputEdit.setText("");
			// The one-argument URLEncoder.encode uses the platform default charset. The input is
			// cleared before the request is sent, while the callback still receives the unencoded
			// text.
			HttpClieny.getInstance().sendMessage(getIntent().getStringExtra("user_id"), URLEncoder.encode(msg), "", new SendMessageCallBack(this, msg));
		}
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_finish:
			finish();
			break;
		case R.id.iv_face:
			// Both branches hide the soft keyboard, with different flags, and set the face button
			// icon to match whether the panel is now open.
			if (faceLayout.isShown()) {// 显示则隐藏
				faceLayout.setVisibility(View.GONE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
				faceButton.setImageResource(R.drawable.com1201_tab_icon03);
			} else { // 隐藏则显示
				faceLayout.setVisibility(View.VISIBLE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				faceButton.setImageResource(R.drawable.com1201_tab_icon03h);
			}
			break;
		case R.id.et_msg:
			faceLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_send:
			sendMessage2();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefreshTop() {
		
		pageIndex ++;
		loadMessages();
		
	}

	@Override
	public void onRefreshDown() {
		// A pull from the bottom only stops the spinner; no request is made.
		refreshLayout.setRefreshing(false);
	}
	

	

	
	
	/**
	 * Opens its URL with an ACTION_VIEW intent. startActivity is wrapped because it throws when no
	 * app can handle the intent, and that case becomes a toast instead of a crash.
	 */
	private class LinkSpan extends ClickableSpan {
		private String url;
		
		LinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (Exception e) {
				ToastHelper.showAnyThread(MessageDetailsActivity.this, "你的手机没有浏览器！");
			}
		}
		
	}




}
