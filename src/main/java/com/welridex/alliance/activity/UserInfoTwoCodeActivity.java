/*
 * Shows the user's registration QR code and shares one registration link to a WeChat chat, the
 * WeChat timeline, QQ, Qzone and Weibo. onCreate takes the user id, code image and merchant id
 * from the intent and falls back to the logged-in user for any that are missing. It switches to
 * the merchant layout when a merchant id is set, then draws one QR bitmap into both image views.
 * Every share button builds its link as shareBaseUrl plus userId. initTencent must set tencent and
 * imagePath before the QQ shares run, and onActivityResult passes share results back to the
 * Tencent SDK.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.FileUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserInfoTwoCodeActivity extends BaseActivity {
	private ImageView backButton, qrImageLarge, qrImageSmall;
	private TextView titleView, numberView, userIdView;

	/**
	 * merchantId decides which layout is shown, userId is the suffix of every shared link, and
	 * codeImageUrl is used only as the Weibo share picture.
	 */
	private String merchantId, userId, codeImageUrl;
	private long createdAt = System.currentTimeMillis();
	/**
	 * userId is appended directly to this base, so every shared link is this string followed by
	 * the id.
	 */
	private String shareBaseUrl = "http://wx.app-share.example/register.html?f=";
	private LinearLayout contentLayout;
	private Tencent tencent;
	private IWXAPI wxApi;
	/**
	 * Picture sent with QQ and Qzone shares; it stays null if FileUtils.getBannerUrl throws, and
	 * those shares then carry a null image.
	 */
	private String imagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_twocode);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		backButton = (ImageView) findViewById(R.id.btn_left);
		qrImageSmall = (ImageView) findViewById(R.id.iv_two_code);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("我的二维码");
		numberView = (TextView) findViewById(R.id.tv_no);
		userIdView = (TextView) findViewById(R.id.tv_user_id);
		qrImageLarge = (ImageView) findViewById(R.id.imageView_twoCode);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		findViewById(R.id.tv_sina).setOnClickListener(this);
		userId = getIntent().getStringExtra("userId");
		codeImageUrl = getIntent().getStringExtra("codeImg");
		merchantId = getIntent().getStringExtra("merchant");
		
		// Intent extras take priority; the logged-in user only fills values that are missing, so
		// opening the screen without extras shows the current user's own code.
		userId = (null == userId && MyApplication.currentUser != null) ? MyApplication.currentUser.getUser_id() : userId;
		codeImageUrl = (null == codeImageUrl && MyApplication.currentUser != null) ? MyApplication.currentUser
				.getCode_image() : codeImageUrl;
		// When the shown user is the logged-in user, the merchant id comes from that user's
		// customer id and overrides any intent extra; for other users the extra is kept.
		merchantId = ((MyApplication.currentUser != null)  && (MyApplication.currentUser
				.getUser_id().equals(userId))) ? MyApplication.currentUser
				.getMy_customer_id() : merchantId;

		// Merchant mode needs a non-empty id other than "0": "0" keeps the plain user layout,
		// while any other non-empty id switches to the merchant frame.
		if (merchantId != null && !merchantId.equals("")
				&& !merchantId.equals(null) && !merchantId.equals("0")) {
			userIdView.setText("id" + userId);

			// MATCH_PARENT with zero margins makes the content fill the screen in merchant mode.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.bottomMargin = 0;
			params.topMargin = 0;
			contentLayout.setLayoutParams(params);
			findViewById(R.id.ll_user).setVisibility(View.GONE);
			findViewById(R.id.fl_merchant).setVisibility(View.VISIBLE);
		}
		numberView.setText("我的ID：" + userId);

		// The view is half the screen width, and the bitmap below is generated at exactly that
		// size, so it is shown unscaled; for example, a 1080 px wide screen gives a 540x540 code.
		qrImageLarge.getLayoutParams().height = ScreenUtils
				.getScreenWidth(this) / 2;
		qrImageLarge.getLayoutParams().width = ScreenUtils.getScreenWidth(this) / 2;

		Bitmap logo = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo_shise);
		// Passing the logo makes createQrCode draw it in the middle; a null result leaves both
		// image views without a picture.
		Bitmap bmpQrCode = createQrCode(shareBaseUrl + userId,
				ScreenUtils.getScreenWidth(this) / 2, logo);
		qrImageLarge.setImageBitmap(bmpQrCode);
		qrImageSmall.setImageBitmap(bmpQrCode);
		TextView wx = (TextView) findViewById(R.id.tv_wx);
		TextView wzq = (TextView) findViewById(R.id.tv_friend);
		TextView txwb = (TextView) findViewById(R.id.tv_txwb);
		TextView xlwb = (TextView) findViewById(R.id.tv_xlwb);
		wx.setOnClickListener(this);
		wzq.setOnClickListener(this);
		txwb.setOnClickListener(this);
		xlwb.setOnClickListener(this);
		// Sets up tencent and imagePath, which shareToQQ, shareToQzone and onDestroy depend on.
		initTencent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_wx:
			shareToWeChat(false);
			break;
		case R.id.tv_friend:
			shareToWeChat(true);
			break;
		case R.id.tv_txwb:
			shareToQQ();
			break;
		case R.id.tv_xlwb:
			shareToQzone();
			break;
		case R.id.tv_sina:
			SinaActivity.shareWebpage(getResources().getString(R.string.share_title),
					getResources().getString(R.string.share_des), codeImageUrl,
					shareBaseUrl + userId);
			break;
		default:
			break;
		}
	}

	private void initTencent() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		try {
			// On IOException imagePath stays null, but the activity still opens.
			imagePath = FileUtils.getBannerUrl(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 调用SDK向QQ空间分享图文
	 */
	private void shareToQzone() {
		ToastUtils.showToastCompat(getApplicationContext(), getResources()
				.getString(R.string.loading));
		LogUtil.debug("shareToQzone 分享qq空间");
		String url = shareBaseUrl + userId;
		Bundle bundle = new Bundle();
		// 分享类型：图文
		bundle.putInt("req_type", 1);
		// 分享的标题。
		bundle.putString("title", getResources()
				.getString(R.string.share_title));
		// 分享的消息摘要。
		bundle.putString("summary", getResources()
				.getString(R.string.share_des));
		// 这条分享消息被好友点击后的跳转URL。
		bundle.putString("targetUrl", url);
		// 分享的图片URL
		ArrayList<String> imageUrls = new ArrayList<String>();
		// Qzone takes its images as a list, while shareToQQ passes a single string under the same
		// key.
		imageUrls.add(imagePath);
		bundle.putStringArrayList("imageUrl", imageUrls);
		// The outcome comes back through onActivityResult, which forwards it to a new
		// ShareListener.
		tencent.shareToQzone(this, bundle, new ShareListener());
	}

	private void shareToQQ() {
		ToastUtils.showToastCompat(getApplicationContext(), getResources()
				.getString(R.string.loading));
		LogUtil.debug("shareQQFriend 分享到qq好友");
		String url = shareBaseUrl + userId;
		Bundle bundle = new Bundle();
		// 分享类型：图文
		bundle.putInt("req_type", 1);
		// 分享的标题。
		bundle.putString("title", getResources()
				.getString(R.string.share_title));
		// 分享的消息摘要。
		bundle.putString("summary", getResources()
				.getString(R.string.share_des));
		// 这条分享消息被好友点击后的跳转URL。
		bundle.putString("targetUrl", url);
		// 分享的图片URL
		bundle.putString("imageUrl", imagePath);
		// 应用名称
		bundle.putString("appName", getResources()
				.getString(R.string.app_name));
		tencent.shareToQQ(this, bundle, new ShareListener());
	}

	/**
	 * isFriends true targets the timeline and false a single chat; the link, title and description
	 * are the same in both cases.
	 */
	private void shareToWeChat(boolean isFriends) {
		String webUrl = shareBaseUrl + userId;

		// 设置分享的网页
		WXWebpageObject webView = new WXWebpageObject();
		webView.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webView);
		msg.title = (String) getResources().getText(R.string.share_title);
		msg.description = (String) getResources().getText(R.string.share_des);
		// 设置缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo_shise);
		// The thumbnail is the app logo encoded as PNG bytes.
		msg.thumbData = BitmapUtil.toPngBytes(bitmap, true);
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.scene = isFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		wxApi.sendReq(req);

	}

	/**
	 * Appends the current time in milliseconds to the type; for example, "webpage" at 12345 ms
	 * gives "webpage12345", and a null type yields just the number.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		LogUtil.verbose("-->onActivityResult " + requestCode + " resultCode=" + resultCode);
		
		// Tencent.onActivityResultData routes QQ and Qzone share results to the listener; this is
		// skipped if tencent was never created.
		if (tencent != null) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					new ShareListener());
		}

		super.onActivityResult(requestCode, resultCode, data);
	};

	/**
	 * 通过zxing框架生成二维码，传入LOGO时叠加在中间
	 * 
	 * @param param
	 * @param size
	 * @param mBitmap
	 * @return
	 */
	public static Bitmap createQrCode(String param, int size, Bitmap mBitmap) {
		// Stays null if encoding throws WriterException, so the caller then shows no image.
		Bitmap mQrCodec = null;
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix m = null;
		try {
			/** 特定参数设置,设置容错级别 */
			Map<EncodeHintType, Object> hint = new HashMap<EncodeHintType, Object>();
			hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H tolerates the most damaged modules, which keeps the code readable under the
			// logo drawn in its centre.
			hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// Asking for size x size makes the matrix exactly as large as the pixel array, so
			// every (x, y) lookup below is in range.
			m = writer.encode(param, BarcodeFormat.QR_CODE, size, size, hint);

			int[] pixArray = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if (m.get(x, y)) {
						// Row-major index: set modules become opaque black and the rest opaque
						// white; with size 540, x 3 and y 2 land at index 1083.
						pixArray[y * size + x] = 0xff000000;
					} else {
						pixArray[y * size + x] = 0xffffffff;
					}
				}
			}
			mQrCodec = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			mQrCodec.setPixels(pixArray, 0, size, 0, 0, size, size);
			if (mBitmap != null) {
				// overlayLogo returns null if drawing fails, and that null then replaces the whole
				// code.
				mQrCodec = overlayLogo(mQrCodec, mBitmap);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return mQrCodec;
	}

	/**
	 * 把LOGO缩放到二维码宽度的五分之一，绘制在二维码中央
	 * 
	 * @param qrCode
	 * @param Logo
	 * @return
	 */
	private static Bitmap overlayLogo(Bitmap qrCode, Bitmap Logo) {
		// With no logo the code is returned unchanged; with no code the result is null.
		if (qrCode != null && Logo == null) {
			return qrCode;
		}
		if (qrCode == null) {
			return null;
		}
		int qrCodeWidth = qrCode.getWidth();
		int qrCodeHeight = qrCode.getHeight();
		int logoWidth = Logo.getWidth();
		int logoHeight = Logo.getHeight();
		// A zero-sized code gives null, and a zero-sized logo returns the code untouched, which
		// also avoids a division by zero in the scale.
		if (qrCodeWidth == 0 || qrCodeHeight == 0) {
			return null;
		}
		if (logoWidth == 0 || logoHeight == 0) {
			return qrCode;
		}
		// Scale that makes the logo one fifth of the code width: a 540 px code and a 200 px logo
		// give 0.54, so the logo ends up 108 px wide.
		float scaleSize = qrCodeWidth * 1.0f / 5.0f / logoWidth;
		Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight,
				Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrCode, 0, 0, null);
			// Scaling about the centre, then drawing the logo centred in unscaled coordinates,
			// keeps it centred: in the example it spans 170 to 370 before scaling and 216 to 324
			// after.
			canvas.scale(scaleSize, scaleSize, qrCodeWidth / 2,
					qrCodeHeight / 2);
			canvas.drawBitmap(Logo, (qrCodeWidth - logoWidth) / 2,
					(qrCodeHeight - logoHeight) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			// Any drawing error yields null instead of a partly drawn bitmap.
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		// Ends the Tencent session when the screen closes; tencent was created by initTencent
		// during onCreate.
		tencent.logout(this);
		super.onDestroy();
	}
	/**
	 * Only logs the outcome; no UI reacts to success, cancel or error.
	 */
	private class ShareListener implements IUiListener {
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
			LogUtil.debug("onError:code:" + error.errorCode + ", msg:"
					+ error.errorMessage + ", detail:" + error.errorDetail);
		}
	}
}
