/*
 * Renders the user-centre page inside MainActivity and routes its taps to other screens.
 * onCreateView inflates the layout once and binds every view and click handler. Each onResume asks
 * MainActivity to refresh the user and then reruns the visibility logic of onHiddenChanged. That
 * logic either blanks the page for a logged-out user or requests the MyAllnum counts, which
 * showAllNum turns into badges. Tapping the avatar opens a picture popup, and onActivityResult
 * chains the returned image through a square crop (request 170) into a background upload. The code
 * reads and writes shared login state through the static MyApplication.currentUser.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.CouponActivity;
import com.welridex.alliance.activity.FollowActivity;
import com.welridex.alliance.activity.GongZhongActivity;
import com.welridex.alliance.activity.InvitationActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.activity.MachineOrderListActivity;
import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.activity.MessageActivity;
import com.welridex.alliance.activity.MyOrderActivity;
import com.welridex.alliance.activity.RefundListActivity;
import com.welridex.alliance.activity.SettingActivity2;
import com.welridex.alliance.activity.ShopCurActivity;
import com.welridex.alliance.activity.TaskActivity;
import com.welridex.alliance.activity.ThreeBindActivity;
import com.welridex.alliance.activity.UserDetailActivity;
import com.welridex.alliance.activity.UserInfoActivity;
import com.welridex.alliance.activity.UserInfoTwoCodeActivity;
import com.welridex.alliance.activity.WebActivity1;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.util.BitmapUtil;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.OverScrollUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.widget.SelectPicPopupWindow;

import java.io.File;
import java.io.IOException;

/**
 *用户中心
 */
@SuppressLint("ValidFragment")
public class MyFragment2 extends BaseFragment
{

	/**
	 * Root of the inflated layout, built once per onCreateView; every other view field is found
	 * inside it.
	 */
	private View rootView;

	/**背景头像容器层*/
	private ImageView bgImage;
	/**
	 * 我的头像图标
	 */
	private ImageView avatarView;

	/*用户已关注的商品数量*/
	private TextView followCountText;
	
	/**个性签名信息*/
	private TextView signText;

	/**上线用户*/
	private View topLineView;
	/**
	 * Shows the up_line value from the last counts; it is visible only while the user has no
	 * customer id.
	 */
	private TextView topLineText;
	
	/**编辑或者查看个人信息按钮*/
	private View editInfoView;

	/**用户信息中 电话  用户名 收藏数量*/
	private TextView telText, nameText, collectionNumText;
	/** 代言人图标*/
	View spokesmanIcon,spokesmanIcon1,spokesmanIcon2;
	/**消息数量*/
	private TextView packageText;
	
	/**新版本提示*/
	private TextView newVersionText;
	
	/**关注总数*/
	private TextView goldNumText;
	
	/**
	 * Gender icon; showAllNum picks its drawable from currentUser.getGender().
	 */
	private ImageView sexIcon;
	
	/**
	 * Last counts used by the follow, fans and followed-goods entries; while it is null those taps
	 * show a toast instead of opening a screen.
	 */
	MyAllnum allNum = null;

	/**消息*/
	private LinearLayout moneyPackageLayout;

	/**
	 * Clickable rows; serverHotLayout is the one id in onClick's default branch that skips the
	 * login check.
	 */
	private LinearLayout orderLayout,goldLayout,serverHotLayout,returnLayout;	
	/**
	 * Order-status rows; each opens an order or refund list with its own "type" extra.
	 */
	private RelativeLayout pendingPayLayout,pendingShipLayout,pendingReceiveLayout,pendingReviewLayout,refundLayout;
	
	/**
	 * Badge texts; showAllNum hides any badge whose count is 0.
	 */
	private TextView payNumText,shipNumText,receiveNumText,reviewNumText,refundNumText,serverHotText;
	
	private TextView pointText,inkeGoldText;

	/**
	 * Avatar source popup, built in initViews with clickListener and anchored to bgImage when
	 * shown.
	 */
	SelectPicPopupWindow picPopup;

	/**裁剪得到的头像图片*/	
	private Bitmap cropBitmap;
    /**
     * Edge length in pixels of the square crop output, set to the screen width in initViews; on a
     * 1080-pixel-wide screen the crop asks for 1080x1080.
     */
    private int cropSize;
    
    String cachedText = "";
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null parent means the layout's root params are not resolved against container, and the
		// view is not attached here; the fragment system attaches the returned view.
		rootView = inflater.inflate(R.layout.fragment_my2, null);
		// Every field view is looked up here, so onHiddenChanged, showAllNum and onClick must run
		// only after onCreateView.
		initViews(rootView);
		return rootView;
	}

	private void initViews(View view)
	{
		bgImage = (ImageView) view.findViewById(R.id.iv_bg);
        sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
        spokesmanIcon = view.findViewById(R.id.iv_spokesman_icon);
        spokesmanIcon1 = view.findViewById(R.id.iv_spokesman_icon1);
        spokesmanIcon2 = view.findViewById(R.id.iv_spokesman_ico2);
        
        // Turns on over-scroll for the page's ScrollView.
        OverScrollUtils.enableOverScroll((ScrollView) view.findViewById(R.id.sv));

        avatarView = (ImageView) view.findViewById(R.id.iv_logo);
        avatarView.setOnClickListener(this);
        
        // 设置
        view.findViewById(R.id.ly_setting).setOnClickListener(this);
        followCountText = (TextView) view.findViewById(R.id.tv_my_follow_commodity_number);
        //版本检测
        newVersionText = (TextView) view.findViewById(R.id.hasNewVersion);
        // Assumes the host is MainActivity; any other host would throw ClassCastException on this
        // cast.
        if(((MainActivity)getActivity()).hasNewVersion){
        	newVersionText.setVisibility(View.VISIBLE);
        }else{
        	// INVISIBLE rather than GONE keeps the hint's space in the layout, so the row does not
        	// shift when a new version appears.
        	newVersionText.setVisibility(View.INVISIBLE);
        }
        //我的关注
        goldLayout = (LinearLayout) view.findViewById(R.id.ly_jinbi);
        goldLayout.setOnClickListener(this);
        //我的订单
        orderLayout = (LinearLayout) view.findViewById(R.id.ly_order);
        orderLayout.setOnClickListener(this);
        //信息
        moneyPackageLayout = (LinearLayout) view.findViewById(R.id.ly_money_package);
        moneyPackageLayout.setOnClickListener(this);
        //客服电话
        serverHotLayout = (LinearLayout) view.findViewById(R.id.ly_server_hot);
        serverHotLayout.setOnClickListener(this);
        returnLayout = (LinearLayout) view.findViewById(R.id.ly_return);
        returnLayout.setOnClickListener(this);

        //金币任务
        view.findViewById(R.id.ly_edit_my_golden).setOnClickListener(this);
        //编辑我的信息
        view.findViewById(R.id.ly_edit_my_info).setOnClickListener(this);
        //我的二维码
        view.findViewById(R.id.tv_erweima).setOnClickListener(this);
        //版本等检测
        view.findViewById(R.id.ly_update).setOnClickListener(this);
        // 第三方绑定
        view.findViewById(R.id.ly_three_bind).setOnClickListener(this);
        // 购物车
        view.findViewById(R.id.ly_my_bay_car).setOnClickListener(this);
        //我的动态
        view.findViewById(R.id.ly_my_dynamic).setOnClickListener(this);
        view.findViewById(R.id.ly_my_fans).setOnClickListener(this);
        //关注的商品
        view.findViewById(R.id.ly_my_follow_commodity).setOnClickListener(this);
        //在线客服
        view.findViewById(R.id.ly_ke_fu).setOnClickListener(this);
        //常见问题
        view.findViewById(R.id.ly_service_centre).setOnClickListener(this);
        // 提货券
        view.findViewById(R.id.ly_my_bay_coupon).setOnClickListener(this);
        // 自动售货机
        view.findViewById(R.id.ly_machine_order).setOnClickListener(this);
        //官方公众号
        view.findViewById(R.id.weishang).setOnClickListener(this);
        //编辑信息
        editInfoView = view.findViewById(R.id.tv_edit_info);
        editInfoView.setOnClickListener(this);
        //上线用户
        topLineView = view.findViewById(R.id.ly_top_line);
        topLineView.setOnClickListener(this);

        topLineText = (TextView) view.findViewById(R.id.ty_top_line);
        //版本显示
        ((TextView) view.findViewById(R.id.tv_curr_version)).setText("V"+MainActivity.getVersion(getContext()));
        // 二维码
        UiHelper2.getInstance().attachView(getActivity(),view.findViewById(R.id.tv_erweima));
        // 用户信息显示
        collectionNumText = (TextView) view.findViewById(R.id.tv_collection_num);//关注总数
        telText = (TextView) view.findViewById(R.id.tv_tel_number);  //电话号码
        goldNumText = (TextView) view.findViewById(R.id.tv_jinbi_num);
        payNumText = (TextView) view.findViewById(R.id.tv_fukuan_num); //待付款数量
        shipNumText = (TextView) view.findViewById(R.id.tv_fahuo_num); //待发货数量
        receiveNumText = (TextView) view.findViewById(R.id.tv_shouhuo_num);  //待收货数量
        reviewNumText = (TextView) view.findViewById(R.id.tv_pingjia_num);  //待评价数量
        refundNumText = (TextView) view.findViewById(R.id.tv_tuikuan_num);  //售后数量
        signText = (TextView) view.findViewById(R.id.tv_sign_info);//个性签名
        nameText = (TextView) view.findViewById(R.id.tv_name);
        packageText = (TextView) view.findViewById(R.id.tv_package);
        serverHotText = (TextView) view.findViewById(R.id.tv_server_hot);
       
        // The service number replaces the layout's text only when MyApplication.phoneNumber is
        // non-empty; otherwise the XML default stays.
        if (!TextUtile.isEmpty(MyApplication.phoneNumber)) {
        	serverHotText.setText(MyApplication.phoneNumber);
        }
        pointText = (TextView) view.findViewById(R.id.inke_point);
        inkeGoldText = (TextView) view.findViewById(R.id.inke_gold);
        
        // 待付款
        pendingPayLayout = (RelativeLayout) view.findViewById(R.id.rl_fukuan);
        pendingPayLayout.setOnClickListener(this);
        // 待发货
        pendingShipLayout = (RelativeLayout) view.findViewById(R.id.rl_fahuo);
        pendingShipLayout.setOnClickListener(this);
        // 待收货
        pendingReceiveLayout = (RelativeLayout) view.findViewById(R.id.rl_shouhuo);
        pendingReceiveLayout.setOnClickListener(this);
        // 待评价
        pendingReviewLayout = (RelativeLayout) view.findViewById(R.id.rl_pingjia);
        pendingReviewLayout.setOnClickListener(this);
        // 我要退款
        refundLayout = (RelativeLayout) view.findViewById(R.id.rl_tuikuan);
        refundLayout.setOnClickListener(this);

        // clickListener is a field initializer declared further down, but initializers run at
        // construction, before onCreateView, so it is already non-null here.
        picPopup = new SelectPicPopupWindow(getActivity(), clickListener); 
        
        // Fixes the crop output size once, at view creation.
        cropSize = ScreenUtils.getScreenWidth(getActivity());

	}
	
	/**
	 * 刷新用户的信息
	 */
	private void refreshUserInfo() {
		((MainActivity)getActivity()).prefectUserInfo();
	}

	/**
	 * Refills the page each time it becomes visible. A logged-in user gets the edit, gender and
	 * signature views shown, a counts request and a name/avatar fill. A logged-out user gets
	 * counts zeroed, badges and personal views hidden, and the login icon.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (MyApplication.currentUser != null) {
				editInfoView.setVisibility(View.VISIBLE);
				sexIcon.setVisibility(View.VISIBLE);
				signText.setVisibility(View.VISIBLE);
				// Starts the asynchronous counts request before the name and avatar are set from
				// the cached UserAccount.
				loadMyInfo();
				//填充我的头像
				UserAccount user = MyApplication.currentUser;
				nameText.setText(user.getNick_name());
				// With an empty head URL the avatar keeps whatever image it already shows.
				if (!TextUtils.isEmpty(user.getHead_url())){
					ImageLoader.getInstance().displayCircleCropped(avatarView, user.getHead_url(),R.drawable.ic_head_sex1);
				}
			} else {
				topLineText.setVisibility(View.GONE);
				collectionNumText.setText("0");
				goldNumText.setText("0");
				collectionNumText.setText("0");
				packageText.setText("0");
				refundNumText.setVisibility(View.GONE);
				ImageLoader.getInstance().displayResource(R.drawable.info1221_content_login_icon, avatarView);
				nameText.setText("");
				payNumText.setVisibility(View.GONE);
				shipNumText.setVisibility(View.GONE);
				receiveNumText.setVisibility(View.GONE);
				reviewNumText.setVisibility(View.GONE);
				telText.setVisibility(View.GONE);
				editInfoView.setVisibility(View.GONE);
				sexIcon.setVisibility(View.GONE);
				followCountText.setVisibility(View.GONE);
				spokesmanIcon.setVisibility(View.GONE);
				spokesmanIcon1.setVisibility(View.GONE);
				spokesmanIcon2.setVisibility(View.GONE);
				signText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks MainActivity to refresh the user, then forces the visible-state branch, because
	 * onHiddenChanged is not called on a plain resume.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		refreshUserInfo();
		// Passing false runs the same refill as becoming visible, so resume and tab switches share
		// one code path.
		onHiddenChanged(false);

	}
	
	/**
	 * Writes a MyAllnum result into the badges and header texts, then requests the account data.
	 * Precondition: MyApplication.currentUser must be non-null, since it is dereferenced without a
	 * check.
	 */
	void showAllNum(MyAllnum result) {
		
		// Each status count follows the same rule: 0 hides the badge, any other value shows it as
		// text. For example, daifu 3 shows "3" on the pending-payment badge.
		if(result.getDaifu()==0){
			payNumText.setVisibility(View.GONE);
		}else{
			payNumText.setVisibility(View.VISIBLE);
			payNumText.setText(""+result.getDaifu());
		}
		
		if(result.getDaifa()==0){
			shipNumText.setVisibility(View.GONE);
		}else{
			shipNumText.setVisibility(View.VISIBLE);
			shipNumText.setText(""+result.getDaifa());
		}
		
		if(result.getDaishou()==0){
			receiveNumText.setVisibility(View.GONE);
		}else{
			receiveNumText.setVisibility(View.VISIBLE);
			receiveNumText.setText(""+result.getDaishou());
		}
		
		if(result.getDaiping()==0){
			reviewNumText.setVisibility(View.GONE);
		}else{
			reviewNumText.setVisibility(View.VISIBLE);
			reviewNumText.setText(""+result.getDaiping());
		}
		
		if(result.getShouhou()==0){
			refundNumText.setVisibility(View.GONE);
		}else{
			refundNumText.setVisibility(View.VISIBLE);
			refundNumText.setText(""+result.getShouhou());
		}
		String customerId = MyApplication.currentUser.getMy_customer_id();
		
		// up_line is shown only when it is non-null, not "0" and not empty; otherwise the text is
		// cleared.
		if(result.getUp_line()!=null&&!"0".equals(result.getUp_line())&&!"".equals(result.getUp_line())){
			 topLineText.setText(result.getUp_line());
		}else{
			topLineText.setText("");
		}
		// The upline row is visible only for a user whose customer id is null, empty or "0".
		if (customerId==null||customerId.equals("")||customerId.equals(null)||customerId.equals("0")){
			topLineText.setVisibility(View.VISIBLE);
		}
		else {
			topLineText.setVisibility(View.GONE);
		}
		// Both values are parsed as integers before adding, so fansnum "3" and collectionnum "5"
		// show "8". A non-numeric string would throw NumberFormatException here.
		goldNumText.setText((Integer.valueOf(result.getFansnum()).intValue()+Integer.valueOf(result.getCollectionnum()).intValue())+"");
		packageText.setText((result.getSmsnum()+result.getMsgnum())+"");
		telText.setVisibility(View.VISIBLE);
		followCountText.setVisibility(View.VISIBLE);
		// A collection count of "0" clears the text instead of showing "0件".
		if (!result.getCollectionnum().equals("0")) {
			followCountText.setText(result.getCollectionnum()+"件");
		} else {
			followCountText.setText("");
		}	
		// Only an 11-character phone is masked; anything else, including null, shows the user id
		// instead.
		if(MyApplication.currentUser.getTel() == null  || MyApplication.currentUser.getTel().length() != 11  ){
			telText.setText(MyApplication.currentUser.getUser_id()); 
		}
		else{
			// Keeps the first three and last four characters; for example, "12345678901" becomes
			// "123****8901".
			telText.setText(MyApplication.currentUser.getTel().substring(0, 3) + "****"+MyApplication.currentUser.getTel().substring(7, 11));
		}	
		
		signText.setText(MyApplication.currentUser.getPersonal_sign());
		// Gender "0" selects icon_sexy_nv; every other value, including null, selects
		// icon_sexy_nan.
		if("0".equals(MyApplication.currentUser.getGender())){
			sexIcon.setImageResource(R.drawable.icon_sexy_nv);
		}else{
			sexIcon.setImageResource(R.drawable.icon_sexy_nan);
		}

		// Chains a second request for the account data, handled by MyAccountCallback with this
		// fragment.
		HttpClieny.getInstance().getUserAccount(MyApplication.currentUser.getUser_id(), new MyAccountCallback(this));
		
	}
	
	/**
	 * The first four ids work without login. Every other id, except the service-hotline row, goes
	 * to LoginActivity when no user is logged in, and is otherwise dispatched by the inner switch.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 常见问题
		case R.id.ly_service_centre:
			startActivity(WebActivity1.createIntent(getContext(), "常见问题", "http://help.example/app/problem/problem.html"));
			break;
		// The target comes only from the scheme handler on the device.
		case R.id.ly_ke_fu:
			// Opened through ACTION_VIEW; if no installed app handles this scheme, a toast says so.
			String url="mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1";
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				ToastHelper.showAnyThread(getActivity(), "无法打开客服");
			}
			break;
			
		case R.id.ly_update:
			//版本检测
			ToastHelper.showAnyThread(getActivity(), "请稍等！");
			((MainActivity)getActivity()).checkVersion(true);     
			break;
		
		case R.id.ly_setting:
			startActivity(new Intent(getActivity(), SettingActivity2.class));
			break;
		
		default:
			// The hotline row reaches the inner switch even when logged out, so calling support
			// needs no account.
			if (v.getId() != serverHotLayout.getId() && MyApplication.currentUser == null) {
				jumpIntent.setClass(getActivity(),LoginActivity.class);
				startActivity(jumpIntent);
				return;
			}
			switch (v.getId()) {
			case R.id.iv_logo:
			case R.id.iv_bg:
				// The avatar tap opens the picture popup; the popup's choices go to clickListener.
				picPopup.showAtLocation(bgImage, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.ly_order:
				startActivity(new Intent(getActivity(), MyOrderActivity.class));
				break;
			// 待付款
			case R.id.rl_fukuan:
				jumpIntent.setClass(getActivity(), MyOrderActivity.class);
				// The order screen's "type" extra selects the list: 1 pending payment, 2 pending
				// shipment, 3 pending receipt, 4 pending review.
				jumpIntent.putExtra("type", 1);
				startActivity(jumpIntent);
				break;
			// 待发货
			case R.id.rl_fahuo:
				jumpIntent.setClass(getActivity(), MyOrderActivity.class);
				jumpIntent.putExtra("type", 2);
				startActivity(jumpIntent);
				break;
			// 待收货
			case R.id.rl_shouhuo:
				jumpIntent.setClass(getActivity(), MyOrderActivity.class);
				jumpIntent.putExtra("type", 3);
				startActivity(jumpIntent);
				break;
			// 待评价
			case R.id.rl_pingjia:
				jumpIntent.setClass(getActivity(), MyOrderActivity.class);
				jumpIntent.putExtra("type", 4);
				startActivity(jumpIntent);
				break;
			// 退款
			case R.id.rl_tuikuan:
				jumpIntent.setClass(getActivity(), RefundListActivity.class);
				// The refund list is opened with type 8.
				jumpIntent.putExtra("type", 8);
				startActivity(jumpIntent);
				break;
				
			case R.id.ly_server_hot:	
				//在线客服电话
				Intent intent = new Intent("android.intent.action.VIEW");		
				// ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
				// not place the call.
				intent.setData(Uri.parse("tel:"+ MyApplication.phoneNumber));
				startActivity(intent);
				break;	
			
			case R.id.ly_machine_order:
				//自动售货机
				startActivity(new Intent(getContext(),MachineOrderListActivity.class));
				break;
			// 购物车
			case R.id.ly_my_bay_car:
				Intent toShopCarintent = new Intent(getActivity(), ShopCurActivity.class);
				startActivity(toShopCarintent);
				break;
			case R.id.ly_my_bay_coupon:
				// 提货券
				startActivity(new Intent(getContext(),CouponActivity.class));
				break;
			case R.id.ly_edit_my_golden:
				//金币任务
				jumpIntent.setClass(getContext(), TaskActivity.class);
				// Started for result with request 123, which onActivityResult has no branch for,
				// so it falls to default.
				startActivityForResult(jumpIntent, 123);
				break;
			case R.id.ly_my_follow_commodity:
				//关注的商品
				if(allNum == null){
					ToastHelper.showAnyThread(getContext(), "没有获取到数据");
					break;
				}
				// The followed-goods screen gets type 2 and the collection count from the last
				// loaded counts.
				startActivity(new Intent(getActivity(), FollowActivity.class).putExtra("type", 2).putExtra("number",allNum.getCollectionnum()));
				break;
			case R.id.ly_three_bind:// 第三方绑定
				startActivity(new Intent(getActivity(), ThreeBindActivity.class));
				break;
			// A user with a customer id goes to the invitation screen. Otherwise a known upline
			// opens that user's detail page, and with no upline the invitation screen opens
			// instead.
			case R.id.ly_top_line:
				{
					String customerId = MyApplication.currentUser.getMy_customer_id();
					if (customerId!=null&&!customerId.equals("")
							&&!customerId.equals(null)&&!customerId.equals("0"))						
						{
						   startActivity(new Intent(getActivity(), InvitationActivity.class));
						}
						else {
							if(allNum!=null&&allNum.getUp_line()!=null&&!"0".equals(allNum.getUp_line())&&!"".equals(allNum.getUp_line())){
				            	jumpIntent.setClass(getContext(), UserDetailActivity.class);
								jumpIntent.putExtra("userId",allNum.getUp_line());
								startActivity(jumpIntent);
							}else{
								   startActivity(new Intent(getActivity(), InvitationActivity.class));
							}		
						}
			    	}
			    break;
			case R.id.weishang:
				startActivity(new Intent(getContext(),GongZhongActivity.class));
				break;
			case R.id.tv_edit_info:// 编辑或者查看用户信息页面
				startActivity(new Intent(getActivity(), UserInfoActivity.class));
				break;	
			case R.id.ly_my_dynamic: //我的动态
				startActivity(new Intent(getActivity(),UserDetailActivity.class));
				break;
			case R.id.ly_jinbi: //我的关注
				if(allNum == null){
					ToastHelper.showAnyThread(getContext(), "没有获取到数据");
					break;
				}
				// The follow screen gets the fansnum count and no type extra, while the fans entry
				// below passes befansnum with type 1.
				startActivity(new Intent(getActivity(),FollowActivity.class).putExtra("number",allNum.getFansnum()));
				break;
			case R.id.ly_my_fans: // 我的粉丝
				if(allNum == null){
					ToastHelper.showAnyThread(getContext(), "没有获取到数据");
					break;
				} 
				startActivity(new Intent(getActivity(),FollowActivity.class).putExtra("number",allNum.getBefansnum()).putExtra("type",1));
				break;
			case R.id.ly_money_package:
				startActivity(new Intent(getActivity(),MessageActivity.class));
				break;
			case R.id.tv_erweima:	
				//我的二维码
				jumpIntent.setClass(getContext(), UserInfoTwoCodeActivity.class);
				startActivity(jumpIntent);
				break;
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * Handles the choices of the avatar popup and holds a reference to this fragment.
	 */
	View.OnClickListener clickListener = new PhotoPickClickListener(this);
	
	/**
	 * Drives the avatar pipeline. Requests 168 and 169 each start a square crop with request 170,
	 * and 170 uploads the result. A cancelled 170 is also accepted, so a crop app that writes its
	 * file but reports cancel still leads to an upload.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK || (170 == requestCode && Activity.RESULT_CANCELED == resultCode)) {
			// Built for every accepted result but only used by the 168 and 169 branches.
			Intent intent = new Intent("com.android.camera.action.CROP");
			Uri originalUri = null;
			if (data != null) {
				originalUri = data.getData();
			}
			switch (requestCode) {
			case 168:
				// For 168 with no returned data, the source image is read from
				// BitmapUtil.getPhotoUri().
				if (data == null) {
					originalUri = BitmapUtil.getPhotoUri();
				}
				intent.setDataAndType(originalUri, "image/*");
				intent.putExtra("crop", true);
				// aspectX aspectY 是宽高的比例
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				// outputX outputY 是裁剪图片宽高
				intent.putExtra("outputX", cropSize);
				intent.putExtra("outputY", cropSize);
				// return-data false plus EXTRA_OUTPUT asks the cropper to write the cropped image
				// to the crop URI instead of returning the bitmap in the intent.
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getCropUri());
				startActivityForResult(intent, 170);
				break;
			case 169:
				intent.setDataAndType(originalUri, "image/*");
				intent.putExtra("crop", true);
				// aspectX aspectY 是宽高的比例
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				// outputX outputY 是裁剪图片宽高
				intent.putExtra("outputX", cropSize);
				intent.putExtra("outputY", cropSize);
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapUtil.getCropUri());
				startActivityForResult(intent, 170);
				break;
			// Tries sources in order. With no data or no extras it uploads the file at the crop
			// URI. A returned bitmap is saved to appcrop.png and uploaded. Failing that, the
			// returned URI's path is used, and the crop URI is the last fallback.
			case 170:
				if (data == null) {
					
					uploadHeadImage(BitmapUtil.getCropUri().getPath());
					break;
				}
				Bundle extras = data.getExtras();
				if (extras == null) {
					uploadHeadImage(BitmapUtil.getCropUri().getPath());
					break;
				}
				// An IOException while saving only prints the trace, so no upload starts for that
				// bitmap.
				cropBitmap = extras.get("data") == null ? null : (Bitmap) (extras.get("data"));
				if (cropBitmap != null) {
					File file = new File(BitmapUtil.imageDir, "appcrop.png");
					try {
						if (!file.exists()) {
							file.createNewFile();
						}
						BitmapUtil.saveBitmap(cropBitmap, file);
						uploadHeadImage(file.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}
					return;
				}
				originalUri = data.getData();
				if (originalUri != null) {
					uploadHeadImage(originalUri.getPath());
					return;
				}
				uploadHeadImage(BitmapUtil.getCropUri().getPath());
				break;
			default:
				break;
			}
		}
			
	}
	
	/**
	 * Fires the counts request; the response goes to MyAllnumCallback, built with this fragment.
	 */
	private void loadMyInfo() {
		HttpClieny.getInstance().getMyInfo(new MyAllnumCallback(this));
	}
	
	/**
	 * Wraps the path as a File and hands it to AvatarUploadTask.
	 */
	private void uploadHeadImage(String path) {
		File file = new File(path);
		// The upload runs on BackgroundExecutor, off the UI thread.
		BackgroundExecutor.getInstance().execute(new AvatarUploadTask(this, file));
	}
	
	/**
	 * Response handler built at construction, holding this fragment.
	 */
	VolleyUtils.ResponseCallback accountListener = new SaveUserinfoResponseListener(this);
	
    /**
     * Forwards to the base class first, then to the local handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * Only request code 1 is handled; any other code returns without effect.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
         
            case 1: {
                // An empty result array for request 1 counts as denied; the outcome is only
                // logged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.debug("permission granted ..");
                } else {
                    LogUtil.debug("permission Denied ..");
                }
                return;
            }
        }
    }
}
