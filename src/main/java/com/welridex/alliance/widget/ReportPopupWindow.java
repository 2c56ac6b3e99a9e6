/*
 * Shows a full-screen popup that lists five complaint reasons for one Topic and sends the chosen
 * reason to the server. The constructor inflates the layout and routes the five reason rows to
 * onClick. onClick requires a logged-in user, stores the reason index in type and calls complain.
 * complain signs the user id, topic id and type together, posts them, and reports the outcome as a
 * toast. A tap above the panel or on the close image dismisses the popup.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportPopupWindow extends PopupWindow implements
		View.OnClickListener {
	View moreView;
	Context context;
	private TextView tv_1, tv_2, tv_3, tv_4, tv_5;
	private ImageView iv_dismiss;
	private Topic item;
	/**
	 * Reason index sent with the complaint, from 0 to 4. onClick sets it just before each complain
	 * call, so the signed value always matches the row that was tapped.
	 */
	private int type = 0;

	@Override
	public void onClick(View v) {
		// With no user, the toast is shown and the method returns before dismiss, so the popup
		// stays open.
		if (MyApplication.currentUser == null) {
			ToastHelper.show(context, "请登录");
			return;
		}
		switch (v.getId()) {
		// Each row maps to its own index: tv_1 gives 0, tv_3 gives 2 and tv_5 gives 4.
		case R.id.tv_1:
			type = 0;
			complain();
			break;
		case R.id.tv_2:
			type = 1;
			complain();
			break;
		case R.id.tv_3:
			type = 2;
			complain();
			break;
		case R.id.tv_4:
			type = 3;
			complain();
			break;
		case R.id.tv_5:
			type = 4;
			complain();
			break;
		default:
			break;
		}
		// Runs for every logged-in click, including ids not in the switch, so the popup closes as
		// soon as the request is queued, not when the reply arrives.
		dismiss();
	}

	private void complain() {

		VolleyUtils.ResponseCallback listener = new VolleyUtils.ResponseCallback() {

			@Override
			public void onResopnse(String response) {
				try {
					// A reply that fails to parse, or a null result, ends in the catch and is
					// shown through onErrorResponse, the same way as a network error.
					Result<String> result = ResponseParser.fromJson(response,
							new TypeToken<Result<String>>() {
							}.getType());
					if (result.isSuccess()) {
						ToastHelper.show(context, "恭喜你投诉成功");
					} else {
						ToastHelper.show(context, "投诉失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					onErrorResponse("数据格式异常");
				}
			}

			@Override
			public void onErrorResponse(String msg) {
				ToastHelper.show(context, msg);
			}
		};

		Map<String, String> params = new HashMap<>();
		// The only parameter is the signature over the user id, the topic id and the type as text,
		// so type 3 is passed as "3". It reads currentUser, which onClick has already checked.
		params.put("md5saveComplain", Signer.sign(
				MyApplication.currentUser.getUser_id(), item.getTopic_id(), ""
						+ type));
		VolleyUtils.postWithLoading(context, "http://app.example/ttt/CommunityEvent/saveComplain", params,
				listener, false);

	}

	public ReportPopupWindow(Context cxt, Topic item) {
		super(cxt);
		this.context = cxt;
		this.item = item;
		moreView = LayoutInflater.from(cxt).inflate(R.layout.pop_report, null);
		tv_1 = (TextView) moreView.findViewById(R.id.tv_1);
		tv_2 = (TextView) moreView.findViewById(R.id.tv_2);
		tv_3 = (TextView) moreView.findViewById(R.id.tv_3);
		tv_4 = (TextView) moreView.findViewById(R.id.tv_4);
		tv_5 = (TextView) moreView.findViewById(R.id.tv_5);
		iv_dismiss = (ImageView) moreView.findViewById(R.id.imageView1);

		iv_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(moreView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(cxt.getResources().getColor(R.color.grey_listview)));
		// moreView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		moreView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Top of the inner panel in moreView's coordinates. With the panel top at 800 px,
				// a release at y 300 dismisses the popup and a release at y 900 does not.
				int height = moreView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true so the root consumes every touch that reaches it. Rows with click
				// listeners receive their touches first, so those touches never get here.
				return true;
			}
		});
		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);
		tv_3.setOnClickListener(this);
		tv_4.setOnClickListener(this);
		tv_5.setOnClickListener(this);
	}
}
