/*
 * Holds app-wide state as static fields and builds the shared helpers when the process starts.
 * onCreate sets the instance first, then the crash handler, preference store, topic database,
 * FinalDb, Volley and UserManager. After those it creates the QQ, WeChat and Weibo APIs, and last
 * it reads the channel from manifest metadata. Other code reads these statics directly, so they
 * are null until onCreate has run.
 */
package com.welridex.alliance.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.welridex.alliance.activity.MainActivity;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.UserAccount;
import com.welridex.alliance.storage.TopicDbHelper;
import com.welridex.alliance.util.VolleyUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import net.tsz.afinal.FinalDb;

/**
 * 应用入口：保存全局状态（当前登录用户、待支付订单、各种标记）和共享对象
 * （配置存储、话题数据库、QQ / 微信 / 微博接口）。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static MyApplication app;

    /** 当前登录用户，未登录时为 null */
    public static UserAccount currentUser;
    /** 登录名、密码、登录方式等配置 */
    public static PreferenceStore preferenceStore;

    /** 微信支付中的订单，支付结果页读取后清空 */
    public static OkOrder currentOrder;
    public static String productId;
    public static String payPrice;
    /** 售货机订单号，支付成功后进入售货机订单详情 */
    public static String deviceId;
    /** 下单时快捷登录用的手机号和验证码 */
    public static String userToken;
    public static String userSecret;
    /** 客服电话 */
    public static String phoneNumber;

    /** 微信授权是登录（true）还是绑定（false） */
    public static boolean isWxLogin;
    /** 登录或注册后是否打开首页 */
    public static boolean needStartMain;
    /** 图片正在后台上传 */
    public static boolean isUploading;
    public static boolean needsProfileSetup;
    public static boolean inkePay;
    public static int signStatus;

    /** 本地话题数据库 */
    public static TopicDbHelper appService;
    private static FinalDb db;

    public static Tencent tencent;
    public static IWXAPI wxApi;
    public static IWeiboShareAPI weiboShareApi;

    /**
     * Set by the main screen; showCpTipDialog does nothing while it is null.
     */
    public MainActivity mainActivity;
    /** 渠道号，取自 AndroidManifest 的 UMENG_CHANNEL */
    public String channel = "";
    public boolean loggedIn;
    public boolean isSigned;
    public boolean coopLoginSynced;
    public boolean v6CoopEnabled;

    public static MyApplication getInstance() {
        return app;
    }

    /**
     * Null until onCreate creates it.
     */
    public static FinalDb getDb() {
        return db;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Installed before the rest of setup, so a failure in the steps below reaches the crash
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        preferenceStore = new PreferenceStore(this);
        appService = new TopicDbHelper(this);
        db = FinalDb.create(this);
        VolleyUtils.init(this);
        UserManager.init(this);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers the app with the WeChat client using the same id that was passed to
        // createWXAPI.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboShareApi.registerApp();

        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // channel stays "" when either the metadata block or the UMENG_CHANNEL key is missing.
            // Both are checked because metaData is null when the manifest declares no meta-data.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                channel = info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged, and channel keeps its default.
            e.printStackTrace();
        }
    }

    /** 每日提示框由首页弹出 */
    public void showCpTipDialog() {
        if (mainActivity != null) {
            mainActivity.showCpTipDialog();
        }
    }
}
