/*
 * Builds a full-screen share sheet and turns the WeChat choices into a web-page message for the
 * WeChat SDK. onClick routes each button: the two WeChat choices go through share, which picks the
 * thumbnail source. share then calls sendToWeixin at once, or after loading the picture on a
 * background thread. The QQ choices are only passed to the caller's listener. The setters must be
 * called before a WeChat button is tapped, since share reads the flags at that moment.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welridex.alliance.R;
import com.welridex.alliance.wxpay.BitmapUtil;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Share sheet for one web page: WeChat chat and Moments are sent from here, QQ and Qzone go to
 * the IShareOnClickListener (isQzone false for QQ, true for Qzone).
 * id is not used here. The WeChat thumbnail is the bitmap from setShareBitmap when setBitmapShare(true), else the
 * picture at img (fetched in the background) unless setAnleToShare(false), else the app icon.
 */
public class SharePopupWindow2 extends PopupWindow implements View.OnClickListener {

    private Context ctx;
    private String name;
    private String img;
    private String url;
    private String des;
    /**
     * Created once per window with the app id; every WeChat send goes through it.
     */
    private IWXAPI api;
    private IShareOnClickListener shareOnClickListener;
    /**
     * Default true: the picture at img is fetched unless this is turned off.
     */
    private boolean anleToShare = true;
    /**
     * Default false; when true with no bitmap set, share falls through to the img path.
     */
    private boolean bitmapShare = false;
    private Bitmap shareBitmap;
    View shareView;

    public interface IShareOnClickListener {
        void onClick(View v, boolean isQzone);
    }

    public SharePopupWindow2(Context cxt, String id, String name, String img, String url, String des) {
        super(cxt);
        this.ctx = cxt;
        this.name = name;
        this.img = img;
        this.url = url;
        this.des = des;
        api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");
        shareView = LayoutInflater.from(cxt).inflate(R.layout.pop_share2, null);
        shareView.findViewById(R.id.tv_wx).setOnClickListener(this);
        shareView.findViewById(R.id.tv_friend).setOnClickListener(this);
        shareView.findViewById(R.id.tv_qq).setOnClickListener(this);
        shareView.findViewById(R.id.tv_qzone).setOnClickListener(this);
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        this.setContentView(shareView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        // 点击分享面板上方的区域关闭
        shareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch ending above the top of the ly panel closes the sheet; every touch is
                // consumed here.
                int height = shareView.findViewById(R.id.ly).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx:
                share(false);
                break;
            case R.id.tv_friend:
                share(true);
                break;
            // The QQ buttons do not close the sheet; with no listener set, tapping them does
            // nothing.
            case R.id.tv_qq:
                if (shareOnClickListener != null) {
                    shareOnClickListener.onClick(v, false);
                }
                break;
            case R.id.tv_qzone:
                if (shareOnClickListener != null) {
                    shareOnClickListener.onClick(v, true);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void share(final boolean friendCircle) {
        // Checked first, so a supplied bitmap wins over img.
        if (bitmapShare && shareBitmap != null) {
            sendToWeixin(friendCircle, shareBitmap);
        } else if (anleToShare && img != null && !img.equals("")) {
            // The download runs off the calling thread, and its result is passed back through
            // UiHelper2 before the message is built.
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = HttpHelper2.getInstance().loadBitmap(img);
                    UiHelper2.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // If loadBitmap returns null, sendToWeixin uses the app icon instead.
                            sendToWeixin(friendCircle, bitmap);
                        }
                    });
                }
            });
        } else {
            sendToWeixin(friendCircle, null);
        }
    }

    /**
     * Sends url, name and des as a WeChat web page, then closes.
     */
    final void sendToWeixin(boolean friendCircle, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = name;
        msg.description = des;
        if (bitmap != null) {
            // Any source bitmap is scaled to 120 by 120 before PNG encoding, so a large image
            // still makes a small thumbnail.
            msg.thumbData = BitmapUtil.toPngBytes(Bitmap.createScaledBitmap(bitmap, 120, 120, true), true);
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
            msg.thumbData = BitmapUtil.toPngBytes(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        // friendCircle true posts to Moments, false to a chat.
        req.scene = friendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
        // The sheet closes right after the request is handed over, whatever the result.
        dismiss();
    }

    public void setShareOnClickListener(IShareOnClickListener listener) {
        this.shareOnClickListener = listener;
    }

    public void setAnleToShare(boolean anleToShare) {
        this.anleToShare = anleToShare;
    }

    public void setBitmapShare(boolean bitmapShare) {
        this.bitmapShare = bitmapShare;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
