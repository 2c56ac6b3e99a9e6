/*
 * Base screen for the app's activities. onCreate registers the activity with AppActivityManager,
 * adds it as a UserManager login listener and loads the private "configuration" preferences.
 * onDestroy undoes both registrations and closes the area database. The loading dialog and the
 * database are each created on first use and then reused for the life of the activity. Every
 * login, loading and keyboard alias method forwards to a single real method, so behaviour only
 * needs changing in that one place.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.widget.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 页面基类：共用的跳转 Intent、配置文件、加载框、登录跳转和地区数据库。
 * 子类按各自的写法用了不同的名字指同一个成员（intent / jumpIntent / launchIntent / b，
 * TAG / tag / context，sharedPreferences / preferences / prefs，几种登录和加载框方法），
 * 这些名字都指向同一个对象或同一个方法。
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        UserManager.OnLoginListener {

    /** 地区数据库（province / city / district 三张表），随应用放在 assets 里 */
    private static final String AREA_DB = "area.db";

    /** 日志标签 */
    public String TAG = getClass().getSimpleName();
    /**
     * Field initializers run in order, so tag and context copy TAG's value at construction;
     * assigning a new value to TAG later does not change them.
     */
    public String tag = TAG;
    public String context = TAG;

    /** 页面共用的跳转 Intent */
    public Intent intent = new Intent();
    /**
     * All four names refer to one Intent object. setClass and any extras set through one of them
     * are seen through the others, and extras stay on the object from one use to the next.
     */
    public Intent jumpIntent = intent;
    public Intent launchIntent = intent;
    public Intent b = intent;

    /** 配置文件 configuration */
    public SharedPreferences sharedPreferences;
    /**
     * preferences and prefs stay null until onCreate runs, so a subclass constructor or field
     * initializer reads null from them.
     */
    public SharedPreferences preferences;
    public SharedPreferences prefs;

    /**
     * Created by the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null until getDatabase opens it. It is closed and set back to null in onDestroy.
     */
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        // Paired with removeListener in onDestroy; these two calls must stay matched.
        UserManager.getInstance().addListener(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
        prefs = sharedPreferences;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the window is torn down.
        hideLoading();
        super.onDestroy();
        AppActivityManager.getInstance().removeActivity(this);
        UserManager.getInstance().removeListener(this);
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * The listener callbacks are empty, so a subclass overrides only the ones it uses.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /** UserManager 登录结果，登录页覆盖处理 */
    @Override
    public void onLogin(int loginType, boolean success) {

    }

    /**
     * 未登录时打开登录页；toMain 为 true 时登录成功后再打开首页。
     */
    public void startLogin(Context context, boolean toMain) {
        if (MyApplication.currentUser == null) {//未登录状态
            // This changes the component of the shared intent, so later users of intent must set
            // their own class.
            startActivity(intent.setClass(context, LoginActivity.class));
            // Not touched when a user is already logged in.
            MyApplication.needStartMain = toMain;
        }
    }

    /**
     * This method and the six after it only call startLogin with the same arguments.
     */
    public void requireLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void toLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void redirectToLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void goToLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void jumpToLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void goLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void showLoginPrompt(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    /** 显示加载框 */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // If the dialog is already showing, show is called on it again.
        loadingDialog.show();
    }

    public void PDhandler() {
        showLoading();
    }

    /** 关闭加载框 */
    public void hideLoading() {
        // The null and isShowing checks let this run before showLoading has ever been called, or
        // twice in a row, without error.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissProgress() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    /** 收起软键盘 */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view, the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    /** 地区数据库，第一次用时打开 */
    public SQLiteDatabase getDatabase() {
        // If initDatabase failed, database is still null here, so this returns null and the next
        // call tries again.
        if (database == null) {
            initDatabase();
        }
        return database;
    }

    /** 第一次用时把 assets 里的地区数据库复制到数据库目录，再只读打开 */
    public void initDatabase() {
        File file = getDatabasePath(AREA_DB);
        try {
            // The asset is copied only when the file is missing, so an existing copy is kept even
            // if the asset changes.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                // The copy goes to a .tmp file and is renamed only when complete. An interrupted
                // copy therefore never sits at the final path, where exists() would skip copying
                // it next time.
                File tmp = new File(file.getPath() + ".tmp");
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = getAssets().open(AREA_DB);
                    out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The nested finally still closes the input stream when out.close() throws.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                }
                // A failed rename goes to the catch below and leaves the .tmp file in place.
                if (!tmp.renameTo(file)) {
                    throw new IOException("rename failed: " + tmp.getPath());
                }
            }
            // A failure here throws the unchecked SQLiteException, which this catch does not
            // handle, so it reaches the caller.
            database = SQLiteDatabase.openDatabase(file.getPath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (IOException e) {
            // After an IOException, database stays null.
            e.printStackTrace();
        }
    }
}
