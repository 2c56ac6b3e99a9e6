/*
 * Shares to Weibo through the Weibo SDK API object held by MyApplication. The static entry points
 * show a wait toast over the top activity. shareBitmap stores the image in a static field and
 * starts this activity with a flag. The two webpage variants hand their arguments to background
 * tasks. onCreate builds either an image message or a webpage message from the intent extras and
 * sends it; if the client is unavailable or sending fails, it finishes right away. The Weibo
 * client's reply arrives in onNewIntent and is passed to the SDK, which calls onResponse; that
 * method shows the outcome and always finishes.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ToastHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;

public class SinaActivity extends BaseActivity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

    /**
     * Passes the image from shareBitmap to onCreate, because the intent carries only the "bitmap"
     * flag and not the image itself.
     */
    private static Bitmap sharedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A support level of -1 is treated as no Weibo client installed.
            if (MyApplication.weiboShareApi.getWeiboAppSupportAPI() != -1) {
                com.sina.weibo.sdk.api.WeiboMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMessage();
                if (getIntent().getBooleanExtra("bitmap", false)) {
                    weiboMessage.mediaObject = buildImageObject(sharedBitmap);
                } else {
                    weiboMessage.mediaObject = buildWebpageObject();
                }
                com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest request = new com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest();

                // The current time in milliseconds serves as the transaction id for this request.
                request.transaction = String.valueOf(System.currentTimeMillis());
                request.message = weiboMessage;
                MyApplication.weiboShareApi.sendRequest(this, request);
            } else {
                ToastHelper.showAnyThread(this, "抱歉，您没有安装新浪微博客户端。");
                finish();
            }
        } catch (Exception e) {
            Log.e("TAG", "Error", e);
            ToastHelper.showAnyThread(this, "失败");
            finish();
        }
    }

    /**
     * 创建WebpageObject
     *
     * @return 返回WebpageObject对象
     */
    private WebpageObject buildWebpageObject() {
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = com.sina.weibo.sdk.utils.Utility.generateGUID();
        webpageObject.title = getIntent().getStringExtra("title");
        webpageObject.description = getIntent().getStringExtra("desc");
        // The "img" extra holds ready thumbnail bytes; when it is absent, the app launcher icon is
        // used as the thumbnail.
        webpageObject.thumbData = getIntent().getByteArrayExtra("img");
        if (webpageObject.thumbData == null) {
            webpageObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        }
        webpageObject.actionUrl = getIntent().getStringExtra("url");
        webpageObject.defaultText = "Webpage 默认文案";
        return webpageObject;
    }

    /**
     * 创建ImageObject。
     *
     * @return 返回ImageObject对象。
     */
    private ImageObject buildImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);

        return imageObject;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端返回的数据
        MyApplication.weiboShareApi.handleWeiboResponse(intent, this);
    }

    /**
     * 处理微博分享的返回结果。
     *
     * @param baseResponse 微博返回的数据对象
     */
    @Override
    public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Codes 0, 1 and 2 are shown as success, cancel and failure, and any other code is
            // ignored. The activity finishes in every case, including a null response.
            switch (baseResponse.errCode) {
                case 0:
                    ToastHelper.showAnyThread(this, "成功");
                    break;
                case 1:
                    ToastHelper.showAnyThread(this, "取消");
                    Log.e("TAG", "ERR_OK");
                    break;
                case 2:
                    ToastHelper.showAnyThread(this, "失败");
                    Log.e("TAG", "Error" + baseResponse.errMsg);
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    /**
     * The static field has to be set before the activity starts, because onCreate reads it as soon
     * as the "bitmap" flag is seen.
     */
    public static void shareBitmap(Bitmap bitmap) {
        sharedBitmap = bitmap;
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "请稍等...");
        AppActivityManager.getInstance().getTopActivity().startActivity(new Intent(
                MyApplication.getInstance(), SinaActivity.class).putExtra("bitmap", true));
    }

    /**
     * Network or image work is handed to a task on BackgroundExecutor. The task receives desc
     * first, so its argument order differs from this method's parameter order.
     */
    public static void shareWebpage(final String url, final String title, final String desc, final String icon) {
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "请稍等...");
        BackgroundExecutor.getInstance().execute(new ShareWebpageTask(desc, url, title, icon));
    }

    public static void shareWebpageWithImage(final String url, final String title, final Bitmap bitmap, final String desc) {
        ToastHelper.showAnyThread(AppActivityManager.getInstance().getTopActivity(), "请稍等...");
        BackgroundExecutor.getInstance().execute(new ShareBitmapTask(bitmap, url, title, desc));
    }

    @Override
    public void onClick(View v) {

    }
}
