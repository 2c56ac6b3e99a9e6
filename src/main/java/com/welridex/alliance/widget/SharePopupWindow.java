/*
 * Builds a full-screen share sheet for one item. Two rows send a web page card to WeChat chat or
 * Moments, two rows pass the click to an outside IShareOnClickListener, and one row passes the
 * same data to SinaActivity.shareWebpage. The constructor stores the name, description, image and
 * link, creates the WeChat API object, wires the rows and, for a logged-in user, fetches and shows
 * the item's earnings. The WeChat rows call share, which may fetch the image in the background
 * before shape builds and sends the request. The setters change the fields that shape reads later.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.SinaActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	String img;
	/**
	 * Html markup placed in tv_show after Html.fromHtml turns its line breaks and red font tag
	 * into styled text.
	 */
	private static final String CONTENT_TEXT = "说明:<br/> 奖金分成计算公式=（销售价-成本）x 分成比例<br/>以上奖金不代表最终实际分成，<br/> 最终实际分成奖金需要扣除运费，运费根据实际订单的收货地区来计算。<br/> <font  color='#FF0000'>成本请登录商家后台查看</font>";
	private IShareOnClickListener shareOnClickListener;
	/**
	 * Item id, used only to request the earnings amount in the constructor.
	 */
	private String id = "";
	private String name;
	private String url = "";
	private String des = "";
	private Context ctx;
	private ImageView iv_dismiss;
	private IWXAPI api;
	/**
	 * Thumbnail mode read by share; see setType.
	 */
	private int type = 0;
	View shopView;
	private IWeiboShareAPI mWeiboShareAPI;

	@Override
	public void onClick(View v) {
		// The login check guards every button, including the iv_detail toggle, so no button does
		// anything without a user.
		if (MyApplication.currentUser == null) {
			ToastHelper.show(ctx, "请登录");
			return;
		}
		switch (v.getId()) {
		case R.id.tv_wx:
			share(false);
			break;
		case R.id.tv_friend:
			share(true);

			break;
		case R.id.tv_txwb:
			// Both weibo rows only forward to the listener given to setShareOnClickListener, so
			// that listener must be set before these rows are tapped. The false or true argument
			// tells the listener which row was tapped.
			shareOnClickListener.onClick(v, false);
			break;
		case R.id.tv_xlwb:
			shareOnClickListener.onClick(v, true);
			break;
		case R.id.iv_detail:
			// isShown also requires every ancestor to be visible. INVISIBLE hides the note but
			// keeps its space, so the layout does not shift when the note toggles.
			if (shopView.findViewById(R.id.tv_show).isShown()) {
				shopView.findViewById(R.id.tv_show).setVisibility(View.INVISIBLE);
			} else {
				shopView.findViewById(R.id.tv_show).setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_test:
			Log.d("TAG", "onClick:  name "+name+"\n des "+des+"\n   img "+img+"\n   url  "+url);
			SinaActivity.shareWebpage(name, des,img,url);
			break;
		default:
			break;
		}
	}

	private void share(final boolean friendCircle) {
		ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "请稍等");
		// With type 1, the picture at img is downloaded on the background executor and shape then
		// runs through UiHelper2.post. If the load yields null, shape falls back to the app icon.
		if (type == 1) {
			BackgroundExecutor.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					final Bitmap bitmap = HttpHelper2.getInstance().loadBitmap(img);
					UiHelper2.getInstance().post(new Runnable() {

						@Override
						public void run() {
							shape(friendCircle, bitmap);
						}
					});
				}
			});
		} else {
			shape(friendCircle, null);
		}
	}

	public static class Profit {
		private String minPrice;
		private String maxPrice;
	}

	/**
	 * Reads url, name and des at send time, so setter calls made after construction still apply.
	 */
	public void shape(final boolean friendCircle, final Bitmap bitmap) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = name;
		msg.description = des;
		// A supplied bitmap becomes the PNG thumbnail; otherwise the launcher icon is decoded and
		// used instead.
		if (bitmap != null) {
			msg.thumbData = BitmapUtil.toPngBytes(bitmap, false);
		} else {
			Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
			msg.thumbData = BitmapUtil.toPngBytes(thumb, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		// true (the tv_friend row) selects the Moments timeline; false (the tv_wx row) selects a
		// one-to-one chat.
		req.scene = friendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		api.sendReq(req);
		// The popup closes once the request is handed to the WeChat API, whatever the outcome.
		dismiss();

	}

	private String buildTransaction(final String type) {
		// Builds a per-send id: "webpage" followed by the current milliseconds. A null prefix
		// yields the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public SharePopupWindow(Context cxt, String id, String name,String img,String url,String des) {
		super(cxt);
		this.ctx = cxt;
		this.id = id;
		this.name = name;
		this.img = img;
		this.url = url;
		this.des = des;
		api =WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
		shopView = LayoutInflater.from(cxt).inflate(R.layout.pop_share, null);
		TextView tv_wx = (TextView) shopView.findViewById(R.id.tv_wx);
		TextView tv_wxcircle = (TextView) shopView.findViewById(R.id.tv_friend);
		TextView tv_txwb = (TextView) shopView.findViewById(R.id.tv_txwb);
		TextView tv_xlwb = (TextView) shopView.findViewById(R.id.tv_xlwb);

		TextView tv_show = (TextView) shopView.findViewById(R.id.tv_show);
		tv_show.setText(Html.fromHtml(CONTENT_TEXT));
		final TextView tvEarn = (TextView) shopView.findViewById(R.id.textView2);

		TextView tvTest = (TextView) shopView.findViewById(R.id.tv_test);
		shopView.findViewById(R.id.iv_detail).setOnClickListener(this);
		tv_wx.setOnClickListener(this);
		tv_wxcircle.setOnClickListener(this);
		tv_txwb.setOnClickListener(this);
		tv_xlwb.setOnClickListener(this);
		tvTest.setOnClickListener(this);

		// The choice between the is_login and not_login panels is fixed here at construction;
		// logging in later does not swap them.
		if (UserManager.isLogin()) {
			shopView.findViewById(R.id.is_login).setVisibility(View.VISIBLE);
			shopView.findViewById(R.id.not_login).setVisibility(View.GONE);
			HttpClieny.getInstance().getProductprofitInfo(id, new HttpClieny.CallBack<String>() {
				@Override
				public void OnResult(String result) {
					if (result != null && !result.equals("")) {
						try {
							// The server value is rounded to two decimals, so "12.3456" becomes
							// 12.35 and shows as ¥12.35元. A non-numeric reply throws, is caught
							// and leaves the text unchanged; a null or empty reply is skipped.
							result = new DecimalFormat("0.00").format(Float.valueOf(result));

							tvEarn.setText("¥" + result + "元");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		} else {
			shopView.findViewById(R.id.is_login).setVisibility(View.GONE);
			shopView.findViewById(R.id.not_login).setVisibility(View.VISIBLE);
		}
		shopView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the login screen from ctx and closes the popup immediately.
				ctx.startActivity(new Intent(ctx, LoginActivity.class));
				dismiss();
			}
		});

		iv_dismiss = (ImageView) shopView.findViewById(R.id.imageView1);

		iv_dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(shopView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
		// shopView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
		shopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top of the ly panel dismisses the popup. With the panel top
				// at 600 px, lifting at y 200 closes it and lifting at y 700 does not.
				int height = shopView.findViewById(R.id.ly).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true so the root consumes the touches its child views leave unhandled.
				return true;
			}
		});

	}

	/**
	 * Replaces any earlier listener; only the tv_txwb and tv_xlwb rows call it.
	 */
	public void setShareOnClickListener(IShareOnClickListener listener) {

		this.shareOnClickListener = listener;
	}

	public interface IShareOnClickListener {
		/**
		 * isFriendShare is false for tv_txwb and true for tv_xlwb.
		 */
		public void onClick(View v, boolean isFriendShare);
	}

	/**
	 * 1 makes the WeChat thumbnail the picture at img.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Takes effect on the next share, because shape reads url only when sending.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setName(String name) {
		this.name = name;
	}
}
