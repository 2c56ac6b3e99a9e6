/*
 * A partner account dashboard that shows a login prompt when no user is signed in. With a user, it
 * loads the account summary through HttpClieny.getEntrepreneurship (handled by
 * PartnerInfoCallback) and the system message list by a signed request (handled by
 * PartnerMessageResponse). onCreateView and onResume both call onHiddenChanged(false), so loading
 * runs on creation, on resume and whenever the fragment is shown again. Click handlers read the
 * entrepreneurship field, which is null until set, and open order, task, withdrawal, invitation,
 * web and message screens or small info popups.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.FragmentActivity;
import com.welridex.alliance.activity.MessageActivity;
import com.welridex.alliance.activity.OrderActivity;
import com.welridex.alliance.activity.TaskActivity;
import com.welridex.alliance.activity.UserInfoTwoCodeActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.ResponseCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.mvp.view.FondsDetailActivity;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.FloatSumUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;
import com.welridex.alliance.widget.MyPopupWindow;

import net.tsz.afinal.http.AjaxParams;

public class PartnerFragment extends BaseFragment implements
		MySwipeRefresh.OnFefreshListener {

	/**
	 * Although it is called an icon, it is cast to TextView; a tap on it shows the profit-share
	 * popup.
	 */
	TextView avatarIcon;
	TextView moneyText;
	TextView frozenMoneyText;
	TextView totalIncomeText;
	TextView totalInviteText;
	TextView pendingIncomeText;
	
	
	View noLoginLayout;
	View unreadDot;
	MySwipeRefresh swipeRefresh;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slayout_partner_fragment, null);

		initViews(view);
		// Calling the visibility handler directly lets the first display use the same login check
		// and load as later visits.
		onHiddenChanged(false);
		return view;
	}

	private void initViews(View view) {
		avatarIcon = (TextView) view.findViewById(R.id.iv_head_icon);

		swipeRefresh = (MySwipeRefresh) view.findViewById(R.id.msr);
		// Only pull-down refresh is wanted here; onRefreshDown has no body.
		swipeRefresh.setCanDown(false);
		swipeRefresh.setOnRefreshListener(this);

		avatarIcon.setOnClickListener(this);
		view.findViewById(R.id.iv_dongjie_desc).setOnClickListener(this);
		view.findViewById(R.id.iv_shouyi_desc).setOnClickListener(this);

		// 消息按钮
		view.findViewById(R.id.fl_msg).setOnClickListener(this);

		view.findViewById(R.id.tv_login).setOnClickListener(this);
		view.findViewById(R.id.ll_shouru).setOnClickListener(this);
		view.findViewById(R.id.ll_shouyi).setOnClickListener(this);
		view.findViewById(R.id.ll_tixian).setOnClickListener(this);
		view.findViewById(R.id.ll_invitation).setOnClickListener(this);
		view.findViewById(R.id.ll_share).setOnClickListener(this);
		view.findViewById(R.id.ll_invitation1).setOnClickListener(this);
		view.findViewById(R.id.ll_money).setOnClickListener(this);
		view.findViewById(R.id.tv_new_user_index).setOnClickListener(this);
		view.findViewById(R.id.ll_top).setOnClickListener(this);
		

		view.findViewById(R.id.ll_add_cust).setOnClickListener(this);
		view.findViewById(R.id.ll_task).setOnClickListener(this);
		view.findViewById(R.id.ll_miji).setOnClickListener(this);
		view.findViewById(R.id.ll_dingdan).setOnClickListener(this);
		view.findViewById(R.id.fl_no_login).setOnClickListener(this);
		noLoginLayout = view.findViewById(R.id.fl_no_login);
		unreadDot = view.findViewById(R.id.iv_un_read);

		moneyText = (TextView) view.findViewById(R.id.tv_money);
		frozenMoneyText = (TextView) view.findViewById(R.id.tv_dongj_money);
		totalIncomeText = (TextView) view.findViewById(R.id.tv_leiji_shouru);
		totalInviteText = (TextView) view.findViewById(R.id.tv_leiji_invitation);
		pendingIncomeText = (TextView) view.findViewById(R.id.tv_dao_shouru);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// With no user the prompt layout covers the screen and nothing is loaded, because
			// loadData reads the user id.
			if (MyApplication.currentUser == null) {
				noLoginLayout.setVisibility(View.VISIBLE);
			} else {
				noLoginLayout.setVisibility(View.GONE);
				// The wait indicator is shown before both requests are sent.
				swipeRefresh.showWait();
				loadData();

			}
		}
	}

	private void loadData() {
		HttpClieny.getInstance().getEntrepreneurship(new PartnerInfoCallback(this));

		AjaxParams params = new AjaxParams();
		// The message list request carries a single signature computed over the user id and "1".
		params.put("md5getSystemSmsList", Signer.sign(MyApplication.currentUser.getUser_id(), "1"));
		HttpRequests.get("http://app.shop.example/ttt/VideoEvent/getSystemSmsList", params, new ResponseCallback(new PartnerMessageResponse(this)));
	}

	@Override
	public void onResume() {
		super.onResume();
		onHiddenChanged(false);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// A fresh TextView is built on every click and used only by the popup cases as their
		// content view.
		TextView tv = new TextView(getContext());
		int dp5 = UiHelper2.getInstance().dpToPx(5);
		switch (v.getId()) {
		case R.id.tv_login:
			startLogin(getContext(), true);
			break;

		case R.id.ll_top:
			startActivity(WebActivity1.createIntent(getContext(), "排行榜", "http://www.shop.example/shares/app/rankList.html"));
			break;
		case R.id.ll_invitation:
		case R.id.ll_invitation1:
			Bundle b = new Bundle();
			b.putBoolean("show_title", false);
			b.putSerializable("data", entrepreneurship);
			FragmentActivity.launch("", new Invitation2Fragment(), b, -1);
			break;

		case R.id.ll_share:
			FragmentActivity.start("分享", new ShareFragment());
			break;

		case R.id.ll_money:
		case R.id.ll_shouru:
			startActivity(new Intent(getContext(), FondsDetailActivity.class));
			break;

		case R.id.ll_shouyi:
		case R.id.ll_dingdan:
			try {
				// The user's total is daifu + dealing + dealover; for example "2", "3" and "5"
				// give "10". The customer total is built the same way from the cust_ fields.
				String daifu_count = ""+(Integer.valueOf(entrepreneurship
						.getDaifu())
						+ Integer.valueOf(entrepreneurship
								.getDealing()) + Integer
							.valueOf(entrepreneurship.getDealover()));// 总订单数
				intent.putExtra("user_order", daifu_count);
				String cust_daifu_count = ""+(Integer
						.valueOf(entrepreneurship.getCust_daifu())
						+ Integer.valueOf(entrepreneurship
								.getCust_dealing()) + Integer
							.valueOf(entrepreneurship
									.getCust_dealover()));
				intent.putExtra("cust_order", cust_daifu_count);
				
				// Both counts travel as strings; a null entrepreneurship or a count that is not a
				// number throws, and then OrderActivity is not opened.
				startActivity(intent.setClass(getContext(), OrderActivity.class));
			} catch (Exception e) {
			}

			break;
		case R.id.ll_task:
			intent.setClass(getContext(), TaskActivity.class);
			// The task screen is opened for a result under request code 123.
			startActivityForResult(intent, 123);
			break;

		case R.id.ll_add_cust:
			startActivity(WebActivity1.createIntent(getContext(), "加盟商户", "http://www.shop.example/shares/app/joinSh.html"));
			break;

		case R.id.ll_miji:
			startActivity(WebActivity1.createIntent(getContext(), "创业秘笈", "http://www.shop.example/shares/app/chuangye.html"));
			break;

		case R.id.fl_msg:
			intent.putExtra("type", 1);
			intent.setClass(getContext(), MessageActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_new_user_index:
			startActivity(new Intent(getContext(), UserInfoTwoCodeActivity.class));
			break;

		case R.id.iv_head_icon:
			// Before the account summary is set there is nothing to show, so the tap does nothing.
			if (entrepreneurship == null) {
				break;
			}
			// The top padding is 1.3 times dp5, cut to an int; with dp5 = 15 px the top is 19 px
			// and the other sides 15 px.
			tv.setPadding(dp5, (int) (dp5 * 1.3f), dp5, dp5);
			tv.setText("当前账户身份享有" + entrepreneurship.getFenceng() + "利润分成");
			tv.setBackgroundResource(R.drawable.shouyi_bg_3);
			tv.setTextColor(Color.BLACK);
			MyPopupWindow pop = new MyPopupWindow(getContext(), tv);
			pop.showAsDropDown(v);
			break;
		case R.id.ll_tixian:
			b = new Bundle();
			b.putBoolean("show_title", true);
			try {
				// The balance sent is money plus cust_money. If that throws, for example when the
				// summary is not loaded, "money" is left out but the withdrawal screen still
				// opens.
				b.putFloat("money", FloatSumUtils.sumFloats(entrepreneurship.getMoney(), entrepreneurship.getCust_money())); // 账户余额
			} catch (Exception e) {
			}
			FragmentActivity.launch("提现", new TixianFragment(), b,
					1);
			break;
		case R.id.iv_dongjie_desc:
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setPadding(dp5, (int) (dp5 * 1.3f), dp5, dp5);
			tv.setText("待收益：指利润分成的商品尚未完成交易，处于待处理状态，一旦用户完成收货的七天后，收益将纳入账户余额。");
			tv.setBackgroundResource(R.drawable.shouyi_bg);
			// Measuring with 0 specs (UNSPECIFIED) gives the text's natural width. The popup then
			// shifts left by half of it, so a 400 px popup moves 200 px left and sits centred
			// under the icon.
			tv.measure(0, 0);
			int width = tv.getMeasuredWidth();
			MyPopupWindow pop2 = new MyPopupWindow(getContext(), tv);
			pop2.showAsDropDown(v, -width / 2, 0);
			break;

		case R.id.iv_shouyi_desc:
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.BLACK);
			tv.setPadding(dp5, (int) (dp5 * 1.3f), dp5, dp5);
			tv.setText("正在审核中的提现资金...");
			tv.setBackgroundResource(R.drawable.shouyi_bg);
			MyPopupWindow pop3 = new MyPopupWindow(getContext(), tv);
			// This popup is not measured and uses a fixed 100 px left shift.
			pop3.showAsDropDown(v, -100, 0);
			break;
		}
	}

	/**
	 * Read by the click handlers for totals, the balance, the invitation payload and the share
	 * text; it is null until assigned.
	 */
	EntrepreneurshipBean entrepreneurship;
	
	@Override
	public void onRefreshTop() {
		// A pull-down sends both requests again without redoing the visibility check.
		loadData();
	}

	@Override
	public void onRefreshDown() {

	}
}
