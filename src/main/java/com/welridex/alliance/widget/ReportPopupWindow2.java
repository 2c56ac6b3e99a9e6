/*
 * Offers the same five complaint reasons for a Topic as a full-screen popup with a close button,
 * and sends the chosen index to the server. The constructor wires the five rows to onClick.
 * onClick sends a user who is not logged in to LoginActivity; otherwise it sets type and calls
 * complain. complain rejects a null topic, then signs the user id, topic id and type, posts them,
 * and shows the server result as a toast. No touch listener is set on the root view, so a tap
 * outside the panel does not run any dismiss logic of this class.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportPopupWindow2 extends PopupWindow implements View.OnClickListener {
	Context context;
	private View moreView;
	private TextView tv_1, tv_2, tv_3, tv_4, tv_5;
	private Button btn_dismiss;
	private Topic item;
	/**
	 * Reason index from 0 to 4, written by onClick right before complain reads it.
	 */
	private int type = 0;
	public ReportPopupWindow2(Context cxt, Topic item) {
		super(cxt);
		this.context = cxt;
		this.item = item;
		moreView = LayoutInflater.from(cxt).inflate(R.layout.pop_report2, null);
		tv_1 = (TextView) moreView.findViewById(R.id.tv_1);
		tv_2 = (TextView) moreView.findViewById(R.id.tv_2);
		tv_3 = (TextView) moreView.findViewById(R.id.tv_3);
		tv_4 = (TextView) moreView.findViewById(R.id.tv_4);
		tv_5 = (TextView) moreView.findViewById(R.id.tv_5);
		btn_dismiss = (Button) moreView.findViewById(R.id.btn_dismiss);

		btn_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(moreView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// Width and height fill the parent, so this grey background covers the whole screen behind
		// the layout.
		setBackgroundDrawable(new ColorDrawable(cxt.getResources().getColor(R.color.grey_listview)));

		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);
		tv_3.setOnClickListener(this);
		tv_4.setOnClickListener(this);
		tv_5.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (MyApplication.currentUser == null) {
			// The login screen is started from the application context, which is not an Activity,
			// so FLAG_ACTIVITY_NEW_TASK is required. The method returns before dismiss, which
			// leaves the popup open.
			MyApplication.getInstance().startActivity(new Intent(MyApplication.getInstance(), LoginActivity.class).setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		switch (v.getId()) {
		// tv_1 through tv_5 map to types 0 through 4; for example, tv_4 sends 3.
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
		// Every logged-in click closes the popup, whether or not complain ran and before its
		// request has a reply.
		dismiss();
	}

	private void complain() {
		// A null topic stops here with a toast on the current top activity, before any signing
		// reads item.
		if (item == null) {
			ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "帖子不能为空");
			return;
		}
		VolleyUtils.ResponseCallback listener = new VolleyUtils.ResponseCallback() {

			@Override
			public void onResopnse(String response) {
				try {
					// Parse errors and a null result both end in the catch and are reported
					// through onErrorResponse.
					Result<String> result = ResponseParser.fromJson(response, new TypeToken<Result<String>>() {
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

		Map<String, String> params = new HashMap<String, String>();
		params.put("md5saveComplain",
				Signer.sign(MyApplication.currentUser.getUser_id(), item.getTopic_id(), "" + type));
		VolleyUtils.postWithLoading(context, "http://app.example/ttt/CommunityEvent/saveComplain", params, listener, false);

	}
}
