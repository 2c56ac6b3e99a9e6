/*
 * Base activity whose final onCreate runs a fixed sequence: the content-view hook, library binding
 * and registration with ActivityManager, then the view, data and event hooks. onDestroy undoes the
 * binding and the registration.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.carljay.cjlibrary.client.CJClient;
import com.carljay.cjlibrary.manager.ActivityManager;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.widget.LoadingDialog;

public class NewBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A shared Intent reused by startLogin and by subclasses; each use changes its target class.
     */
    protected Intent intent = new Intent();
    protected
    @Override
    final void onCreate(
            @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        CJClient.bind(this);
        ActivityManager.addActivity(this);
        initView();
        initData();
        initEvent();
    }

    protected void initEvent() {

    }

    protected void initData() {

    }

    protected void initView() {

    }

    protected void initContentView() {

    }

    /**
     * Opens the login screen and stores the flag in MyApplication.needStartMain only when no user
     * is logged in; otherwise it does nothing.
     */
    public void startLogin( boolean j){
        if (MyApplication.currentUser == null) {//未登录状态
            startActivity(intent.setClass(getApplicationContext(), LoginActivity.class));
            MyApplication.needStartMain=j;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CJClient.unbind(this);
        ActivityManager.removeActivity(this);
    }

    @Override
    public void onClick(View v) {

    }
    private LoadingDialog waitDialog;

    /**
     * Creates the loading dialog on first use and reuses it afterward; dismissWaitDialog does
     * nothing before that.
     */
    protected void showWaitDialog(String info) {
        if (null == waitDialog) {
            waitDialog = new LoadingDialog(this);
        }

        waitDialog.setMessage(info);
        waitDialog.show();
    }

    protected void showWaitDialog() {
        showWaitDialog("");
    }

    protected void dismissWaitDialog() {
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
    }
}
