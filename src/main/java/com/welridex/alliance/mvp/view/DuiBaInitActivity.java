/*
 * Opens a web page through an auto-login request, keeps the title bar in step with the page shown,
 * and shares to QQ or Qzone. initData reads the intent extras and starts the login call, whose
 * result goes to DuiBaResultObserver. It then creates the Tencent instance and shows a loading
 * indicator that a received page title hides. Each title the WebView reports is pushed onto
 * titleHistory, and each back step pops one entry before goBack runs. Share outcomes reach this
 * activity as the IUiListener through onActivityResult.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.api.AllianceApi;
import com.welridex.alliance.api.ApiClient;
import com.welridex.alliance.util.ImageUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class DuiBaInitActivity extends BaseActivity implements IUiListener {
    private ImageView leftButton, rightButton, closeButton;
    private WebSettings webSettings;
    private SharePopupWindow2 sharePopupWindow;
    private String desDirect;
    TextView titleText;
    private Tencent tencent;
    WebView webView;
    private String codeImage;
    /**
     * shareText starts as a short default and is replaced by the game invitation text as soon as
     * any page title arrives; pageTitle always holds the latest title.
     */
    String shareText = "示例", shareUrl, pageTitle;
    private LinearLayout titleBar;
    /**
     * Read from the intent in initData and false when the extra is absent, so the share button
     * stays hidden unless the caller asks for it.
     */
    private boolean ableToShare = false;
    /**
     * Used as a stack of page titles, with the newest last; goBackInHistory pops from the end.
     */
    List<String> titleHistory = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duiba);
        initViews();
        setListeners();
        initData();
    }

    private void initViews() {
        leftButton = (ImageView) findViewById(R.id.btn_left);
        rightButton = (ImageView) findViewById(R.id.btn_right);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setVisibility(View.VISIBLE);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        rightButton.setImageResource(R.drawable.com1230_content_share_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.duiBaWebView);
        webSettings = webView.getSettings();
        // The hosted page gets JavaScript and DOM storage, and caching is off so every load goes
        // to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new DuiBaWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for every page that reports a title. It records the title, updates the bar
                // and ends the loading state started in initData.
                pageTitle = title;
                titleHistory.add(title);
                shareText = "我在示例商城发现一个好玩的游戏，还能赚金币，一起来玩吧~";
                titleText.setText(title);
                hideLoading();
            }
        });
        webView.setDownloadListener(new DuiBaDownloadListener(this));
    }



    private void setListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initData() {
        ableToShare = getIntent().getBooleanExtra("ableToShare", false);
        desDirect = getIntent().getStringExtra("desDirect");
        // The share button is hidden by default and is shown only when the caller allowed sharing.
        if(ableToShare) {
            rightButton.setVisibility(View.VISIBLE);
        }
        // loadPage runs first but answers asynchronously, so initTencent and showLoading still
        // complete before any result comes back.
        loadPage();
        initTencent();
        showLoading();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Back on the toolbar follows web history while there is some, and leaves the
                // screen only when the WebView has no earlier page.
                if(webView.canGoBack()) {
                    goBackInHistory();
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_right:
                showSharePopup();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    public void showSharePopup() {
        // The popup is built once, on the first tap. Its share URL, pageTitle and shareText are
        // taken at that moment, and later taps reuse the same popup.
        if(sharePopupWindow == null) {
            shareUrl = "http://share.example/register.html?r=" + desDirect + "&source=app&f=" + MyApplication.currentUser.getUser_id();
           sharePopupWindow = new SharePopupWindow2(getApplicationContext(),
                    MyApplication.currentUser.getUser_id(), pageTitle, MyApplication.currentUser.getCode_image(),shareUrl, shareText);
            sharePopupWindow.setAnleToShare(false);
            sharePopupWindow.setBitmapShare(true);
            sharePopupWindow.setShareBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gold_iv));
            sharePopupWindow.setShareOnClickListener(new DuiBaShareClickListener(DuiBaInitActivity.this));
        }
        sharePopupWindow.showAsDropDown(titleBar);

    }


    private void initTencent() {
        // tencent must exist before shareToQzone or shareToQQ runs, since both call it directly;
        // initData creates it once per activity.
        tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID", getApplicationContext());
        codeImage = MyApplication.currentUser.getCode_image();
    }


    final void shareToQzone(String urlShare, String title, String text) {
        ToastUtils.showToastCompat(getApplicationContext(),getResources().getString(R.string.loading));
        Log.d("MM", "shareToQzone");
        Bundle params = new Bundle();
        // Both share methods send the same req_type, title, summary and targetUrl keys and differ
        // only in how the image is passed.
        params.putInt("req_type", 1);
        params.putString("title",title );// 标题
        params.putString("summary", text);// 摘要
        params.putString("targetUrl", urlShare);// 内容地址

        ArrayList<String> imgList = new ArrayList<>();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gold_iv);// 分享的图片
        // The bundled bitmap is written to a file because the share call takes image paths, not
        // Bitmap objects; Qzone gets them as a list under imageUrl.
        String locUrl = ImageUtils.saveBitmapToFile(bitmap, -1).getFile().getAbsolutePath();
        imgList.add(locUrl);
        params.putStringArrayList("imageUrl", imgList);
        tencent.shareToQzone(DuiBaInitActivity.this, params, DuiBaInitActivity.this);
    }

    final void shareToQQ(String urlShare, String title, String text) {
        ToastUtils.showToastCompat(getApplicationContext(),getResources().getString(R.string.loading));
        Log.d("MM", "shareQQFriend");
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);
        params.putString("summary", text);
        params.putString("targetUrl", urlShare);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gold_iv);// 分享的图片
        String locUrl = ImageUtils.saveBitmapToFile(bitmap, -1).getFile().getAbsolutePath();
        // The QQ share takes a single local path under imageLocalUrl plus the app name, not a
        // list.
        params.putString("imageLocalUrl", locUrl);
        params.putString("appName", getResources().getString(R.string.app_name));
        tencent.shareToQQ(DuiBaInitActivity.this, params, DuiBaInitActivity.this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed only while the WebView can go back; otherwise the
        // default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBackInHistory();
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void goBackInHistory() {
        Log.d("MM",titleHistory.size() + "\n");
        // Pops only while more than one title remains and the WebView can go back. Example: [A, B,
        // C] becomes [A, B] and shows B; [A] is left as it is. It must run before
        // webView.goBack(), since its canGoBack check reads the state before navigating.
        if(titleHistory.size() != 1 && webView.canGoBack()) {
            titleHistory.remove(titleHistory.size() - 1);
            titleText.setText(titleHistory.get(titleHistory.size() - 1));
        }
    }

    public void loadPage() {
        // desDirect is URL-decoded and the user id URL-encoded before the call. The request runs
        // on the IO scheduler, and the result is delivered on the main thread so the observer can
        // touch views.
        ApiClient.getInstance().createService(AllianceApi.class)
                .autoLogin(decodeUrl(desDirect), Signer.urlEncode(MyApplication.currentUser.getUser_id()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DuiBaResultObserver(this));
    }

    /**
     * Ends the loading indicator before the error toast so the screen does not stay in a loading
     * state.
     */
    void showLoadError() {
        hideLoading();
        ToastHelper.showToastView(getApplicationContext(), "网络异常，请重试");
    }
    /**
     * Returns "" for null input and also when decoding throws, since info keeps its initial value.
     * Example: "a%2Fb+c" becomes "a/b c".
     */
    public static String decodeUrl(String url){
        String info="";
        if(url==null){
            return "";
        }
        try {
            info= URLDecoder.decode(url,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the Tencent SDK so the share outcome reaches onComplete or
        // onCancel; this happens only after initTencent has run.
        if(tencent != null)
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void onComplete(Object o) {
        // A finished or cancelled share closes the popup and shows a toast; errors are ignored.
        sharePopupWindow.dismiss();
        ToastHelper.showToastView(getApplicationContext(), "分享成功");
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {
        sharePopupWindow.dismiss();
        ToastHelper.showToastView(getApplicationContext(), "取消分享");
    }
}
