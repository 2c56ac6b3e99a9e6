/*
 * Shows a web page inside the app, with a title bar, back and close buttons, a progress bar, file
 * upload and a share menu. onCreate reads title, url and des from the intent, initViews sets up
 * the WebView and its two clients, and loadContent then shows the des HTML, the url, or a default
 * home page. UrlLoadClient takes over every navigation: web links load in place and other schemes
 * go to outside apps. File picks started by the page use request code 1, and onActivityResult
 * answers and clears the stored callback. Each finished http page refreshes the title, which the
 * share menu reuses.
 */
package com.welridex.alliance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.SharePopupWindow2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class WebActivity1 extends BaseActivity implements
        android.view.View.OnClickListener {
    ProgressBar progressBar;
    /**
     * Callback stored by the openFileChooser overloads; it receives one Uri, or null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Callback stored by onShowFileChooser; it receives an array of Uris, or null.
     */
    private ValueCallback<Uri[]> uploadCallbackLollipop;

    WebView webView;
    /**
     * Starts as the intent title and is overwritten by onPageFinished for http pages, so the share
     * menu uses the latest page title.
     */
    String pageTitle;
    private String pageUrl;
    private TextView titleView;
    Tencent tencent;
    private String encoding;
    private boolean initialized = false;
    /**
     * HTML body shown when no url is given; it is also passed to the share popup.
     */
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must be set before initViews, which applies it as the WebView's default text encoding.
        encoding = "UTF-8";
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        description = getIntent().getStringExtra("des");
        Log.d(TAG, "onCreate: " + pageTitle + "\n" + pageUrl + "\n" + description);
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);

        // initViews must run first, because loadContent uses the webView it looks up.
        initViews();
        loadContent();
    }

    /**
     * Adds no des extra, so an activity started this way loads the url, or the home page when the
     * url is null.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity1.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        Log.d("WebViewUrl", url);
        return intent;
    }

    private void loadContent() {
        // The HTML text is used only when no url is given; a url always takes priority.
        if (description != null && pageUrl == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Screens above 240 dpi get a larger default font for the raw HTML: 320 dpi sets size
            // 40, while 240 dpi keeps the WebView default.
            if (metrics.densityDpi > 240) {
                webView.getSettings().setDefaultFontSize(40);
            }
            webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        } else if (pageUrl != null) {
            String param = "";
            // Only this exact page gets the user id, and only when someone is logged in: a url
            // without "?" gets "?userId=7" and one with a query gets "&userId=7".
            if (pageUrl.equals("http://wx.app-share.example/loverDay/index.html") && MyApplication.currentUser != null) {
                param =  (pageUrl.indexOf("?") == -1 ? "?" : "&") + "userId=" + MyApplication.currentUser.getUser_id();
            }
            webView.loadUrl(pageUrl + param);
        } else {
            // Fallback used when the intent carries neither url nor des.
            webView.loadUrl("http://www.home-site.example");
        }
    }

    /**
     * Uses a fixed title when the intent gives none; onPageFinished later replaces it for http
     * pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        ((ImageView) findViewById(R.id.btn_left)).setOnClickListener(this);
        if (pageTitle != null) {
            titleView.setText(pageTitle);
        } else {
            titleView.setText("示例平台");
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webView);
        webView.setDownloadListener(new FileDownloadListener(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName(encoding);
        // Exposes this activity to page scripts under the name shise; from API 17 on, only methods
        // marked with JavascriptInterface can be called.
        webView.addJavascriptInterface(this, "shise");
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
        ImageView iv_right = ((ImageView) findViewById(R.id.btn_right));
        // The share button starts hidden, so the btn_right case in onClick only runs once the
        // button is made visible.
        iv_right.setVisibility(View.GONE);
        iv_right.setImageResource(R.drawable.home02_content_icon06);
        iv_right.setOnClickListener(this);
        // UrlLoadClient decides where every link goes; MyWebChromeClient handles progress, file
        // choosers and location prompts.
        webView.setWebViewClient(new UrlLoadClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Remote debugging of page contents is turned on only for debuggable builds on KitKat or
        // later, where this API exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; onResume resumes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        // btn_left acts like the system back key, while iv_close always finishes and ignores the
        // page history.
        switch (v.getId()) {
            case R.id.btn_left:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_right:
                showShareMenu();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void showShareMenu() {
        // Created lazily on the first share rather than in onCreate.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                    getApplicationContext());
        }
        // Shares webView.getUrl(), the page shown now, which can differ from the url extra after
        // the user navigates.
        SharePopupWindow2 popwindow = new SharePopupWindow2(
                getApplicationContext(), "", pageTitle, "", webView.getUrl(),
                description);
        Log.d(TAG, "shareShow: |" + pageTitle + "|\n" + webView.getUrl());
        popwindow.setShareOnClickListener(new WebShareClickListener(this,
                popwindow));
        popwindow.showAsDropDown(findViewById(R.id.line));
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every file chooser launch in MyWebChromeClient uses request code 1.
        if (requestCode == 1) {
            // Results are ignored when no chooser callback is waiting.
            if (null == uploadCallback && null == uploadCallbackLollipop) {
                return;
            }
            // A cancelled pick or a missing intent gives null, which tells the page that no file
            // was chosen.
            Uri result = resultCode != RESULT_OK ? null : data == null ? null
                    : data.getData();
            // The array callback takes precedence; each callback is answered once and then
            // cleared, so the next chooser starts fresh.
            if (uploadCallbackLollipop != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void handleFileChooserResult(int requestCode, int resultCode,
                                           Intent data) {
        Uri[] results = null;
        // Returns without answering when the request code differs or no array callback is pending.
        if (requestCode != 1 || uploadCallbackLollipop == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selections arrive in ClipData, one Uri per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any ClipData list with a single Uri, so a pick that fills
                // both yields one entry.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // results is null when the pick was cancelled or had no data, and the page then sees no
        // selection.
        uploadCallbackLollipop.onReceiveValue(results);
        uploadCallbackLollipop = null;
    }

    @SuppressWarnings("deprecation")
    private class UrlLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Non-http URLs leave the current title unchanged.
            if (url != null && url.startsWith("http")) {
                pageTitle = view.getTitle();
                titleView.setText(pageTitle);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.info("url_load :" + url);
            // QQ chat links open the QQ app, then goBack steps the WebView back one page.
            if (url.contains("mqqwpa://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity for url: " + url, e);
                }
                webView.goBack();
            } else if (url.contains("http://weixin.qq.com")) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
                webView.goBack();
            } else if (url.contains("tel:")) {
                // The permission request is asynchronous, so the intent below starts right away
                // whatever the user answers.
                if (ActivityCompat.checkSelfPermission(WebActivity1.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    WebActivity1.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    0);
                }
                try {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.showAnyThread(WebActivity1.this, "拨打电话失败，请检查权限。");
                        webView.goBack();
                    }
                } catch (Throwable mThrowable) {
                }
            } else if (!url.contains("http://") && !url.contains("https://")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no activity for url: " + url, e);
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
            // 如果进度条完成
            progressBar.setProgress(newProgress);
            // At 100 the bar hides after 200 ms through progressHandler message 1; any lower value
            // shows it again.
            if (newProgress == 100) {
                progressHandler.sendEmptyMessageDelayed(1, 200);
            }
            // 如果进度没有完成则继续显示
            else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Not an override: older WebView versions call this hidden method by name, so the
         * signature must stay as it is. Each overload stores the single-Uri callback and opens a
         * chooser for any file type with request code 1.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            LogUtil.info(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i,
                    "File Chooser"), 1);
        }

        /**
         * Raw ValueCallback variant; acceptType is ignored and every file type is offered.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            LogUtil.info(
                    TAG,
                    "openFileChoose( ValueCallback uploadMsg, String acceptType )");
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i,
                    "File Browser"), 1);
        }

        /**
         * acceptType and capture are ignored, and the result comes back through onActivityResult.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            LogUtil.info(
                    TAG,
                    "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            uploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i,
                    "File Browser"), 1);
        }

        /**
         * Returning true tells the WebView the app will answer filePathCallback, which
         * handleFileChooserResult does with an array or null; fileChooserParams is ignored.
         */
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtil.info(
                    TAG,
                    "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            uploadCallbackLollipop = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity1.this.startActivityForResult(Intent.createChooser(i,
                    "File Browser"), 1);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The dialog cannot be cancelled, so the user must press one of the two buttons, and
            // that answers the callback.
            new AlertDialog.Builder(WebActivity1.this)
                    .setMessage(origin + " 请求获取您的位置")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);// 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A denial is not remembered either, so the origin can ask again.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * 通过一个Handler来监听进度条是否走完
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 hides the progress bar and is posted only when progress reaches 100.
            // Returning false lets the Handler's own handleMessage run as well.
            switch (msg.what) {
                case 1:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    /**
     * Logs Tencent share outcomes without changing the UI.
     */
    class WebShareListener implements IUiListener {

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
