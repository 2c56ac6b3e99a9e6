/*
 * Gives fragments one shared Intent, one lazily made loading dialog, toast helpers and a login
 * redirect that is taken only when MyApplication.currentUser is null.
 */
package com.welridex.alliance.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.LoadingDialog;

/**
 * 碎片基类：共用的跳转 Intent、加载框、提示和登录跳转。
 * 子类用了不同的名字指同一个成员（intent / jumpIntent / launchIntent / startIntent，
 * TAG / tag，几种登录和加载框方法），这些名字都指向同一个对象或同一个方法。
 */
public class BaseFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /** 日志标签 */
    public String TAG = getClass().getSimpleName();
    /**
     * Copies TAG's value when the field is set; later changes to TAG do not reach it.
     */
    public String tag = TAG;

    /** 共用的跳转 Intent */
    public Intent intent = new Intent();
    /**
     * All four names refer to the single Intent object, so setClass or extras applied through any
     * of them affect the rest.
     */
    public Intent jumpIntent = intent;
    public Intent launchIntent = intent;
    public Intent startIntent = intent;

    private LoadingDialog loadingDialog;

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 未登录时打开登录页；toMain 为 true 时登录成功后再打开首页。
     */
    public void startLogin(Context context, boolean toMain) {
        if (MyApplication.currentUser == null) {//未登录状态
            // After this the shared intent targets LoginActivity, and extras put on it earlier are
            // still attached.
            startActivity(intent.setClass(context, LoginActivity.class));
            MyApplication.needStartMain = toMain;
        }
    }

    public void showLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void toLogin(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    public void enterLive(Context context, boolean toMain) {
        startLogin(context, toMain);
    }

    /** 显示加载框 */
    public void showProgress(Context context) {
        // Created with the first context passed and reused afterwards, even if a later call passes
        // another context.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void showLoading() {
        showProgress(getActivity());
    }

    /** 关闭加载框 */
    public void hideProgress() {
        // Does nothing when no dialog exists or it is already hidden, so it can be called more
        // than once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideLoading() {
        hideProgress();
    }

    public void dismissLoading() {
        hideProgress();
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the fragment goes away, so it is not left showing.
        hideProgress();
        super.onDestroy();
    }

    public void showToast(String text) {
        ToastUtils.showMessage(getActivity(), text);
    }

    public void showToast(int resId) {
        ToastUtils.showMessage(getActivity(), resId);
    }

    public int getResColor(int resId) {
        return getResources().getColor(resId);
    }
}
