/*
 * A full-screen popup offers share targets for a single bitmap that is fixed at construction and
 * used by every path. The constructor inflates the layout and routes taps on five text views to
 * onClick. It also dismisses the popup when a touch is released above the top of the ly container.
 * onClick first requires a logged-in user. It then sends the image through the WeChat SDK in
 * shape, hands two targets to an externally set IShareOnClickListener, or passes the bitmap to
 * SinaActivity.shareBitmap.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.SinaActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class CikkectionSharePW extends PopupWindow implements View.OnClickListener {
    private Context ctx;
    private final Bitmap bitmap;
    private IShareOnClickListener shareOnClickListener;

    private IWXAPI api;

    public CikkectionSharePW(Context context, Bitmap bitmap) {
        super(context);
        this.ctx = context;
        this.bitmap = bitmap;
        // The WeChat API handle is created once per popup and reused by every sendReq call in
        // shape.
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        shopView = LayoutInflater.from(context).inflate(R.layout.pop_share3, null);
        TextView tvWx = ((TextView) shopView.findViewById(R.id.tv_wx));
        TextView tvFriend = ((TextView) shopView.findViewById(R.id.tv_friend));
        TextView tvTxwb = ((TextView) shopView.findViewById(R.id.tv_txwb));
        TextView tvXlwb = ((TextView) shopView.findViewById(R.id.tv_xlwb));
        final TextView tvTest = ((TextView) shopView.findViewById(R.id.tv_test));
        tvWx.setOnClickListener(this);
        tvFriend.setOnClickListener(this);
        tvTxwb.setOnClickListener(this);
        tvXlwb.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        this.setContentView(shopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // The release y (in shopView coordinates) is compared with ly's top. For example, with a
        // top of 900 px, a release at 500 dismisses and one at 1000 does not. Returning true
        // consumes every touch that reaches the root view.
        shopView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = shopView.findViewById(R.id.ly).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }


    /**
     * Set through setType and read only by share, where both branches call shape with the same
     * argument.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;

    }

    public void onClick(View v) {
        // This check runs before any target is handled, so without a current user only the "please
        // log in" toast appears and nothing is shared or dismissed.
        if (MyApplication.currentUser == null) {
            ToastHelper.show(ctx,"请登录");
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
                // The boolean passed on is false for tv_txwb and true for tv_xlwb, so the listener
                // can tell the two targets apart.
                shareOnClickListener.onClick(v, false);
                break;
            case R.id.tv_xlwb:
                shareOnClickListener.onClick(v, true);
                break;
            // INVISIBLE hides tv_show but keeps its layout space, so toggling it does not shift
            // the surrounding views.
            case R.id.iv_detail:
                if (shopView.findViewById(R.id.tv_show).isShown()) {
                    shopView.findViewById(R.id.tv_show).setVisibility(View.INVISIBLE);
                } else {
                    shopView.findViewById(R.id.tv_show).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_test:
                SinaActivity.shareBitmap(bitmap);
                break;
        }
    }

    /**
     * Holds the inflated root assigned in the constructor; the touch listener and onClick look up
     * child views through it.
     */
    View shopView;

    private void share(boolean isFriends) {
        // The "please wait" toast is shown on the top activity from AppActivityManager rather than
        // on ctx.
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "请稍等");
        if (type == 1) {
            shape(isFriends);
        } else {
            shape(isFriends);
        }

    }

    public void shape(final boolean isFriends) {
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bitmap);

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 80, 80, true);
        msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        // A true isFriends flag posts to the timeline (Moments); false sends to a chat session.
        req.scene = isFriends ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;

        // 调用api接口发送数据到微信
        api.sendReq(req);
        // The popup closes right after the request is handed to the SDK, whatever sendReq returns.
        dismiss();
    }

    /**
     * Appends the current millisecond time to the prefix, so "img" at time 12345 gives "img12345";
     * a null prefix yields just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
    public void setShareOnClickListener(IShareOnClickListener shareOnClickListener) {
        this.shareOnClickListener = shareOnClickListener;
    }

    /**
     * Callback for the two targets not handled in this class, receiving the tapped view and the
     * flag chosen in onClick.
     */
    public static interface IShareOnClickListener {
        public void onClick(View v, boolean isFriends);
    }


}
