/*
 * Shows a live-streaming hall inside a tab and keeps the V6Coop partner login in step with the
 * app's own logged-in user. When the view is built, it binds the no-login overlay, registers this
 * fragment as the V6Coop login, sync and logout callback, and commits a HostsFragment into
 * R.id.liveContent. updateLoginView runs when the view is created and on every resume: with no
 * current user it shows the overlay, and otherwise it starts a coop sync if
 * MyApplication.coopLoginSynced is false. The sync callbacks set that shared flag, and onDestroy
 * logs the coop session out while the flag is true.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.v6.sdk.sixrooms.coop.CoopBean;
import cn.v6.sdk.sixrooms.coop.NotifyAppLoginCallBack;
import cn.v6.sdk.sixrooms.coop.SyncLoginCallBack;
import cn.v6.sdk.sixrooms.coop.SyncLogoutCallBack;
import cn.v6.sdk.sixrooms.coop.V6Coop;
import cn.v6.sixrooms.hall.HostsFragment;
import cn.v6.sixrooms.utils.MD5Utils;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.fragment.BaseFragment;

/**
 * Live Fragment
 */
public class LiveFragment extends BaseFragment implements NotifyAppLoginCallBack, SyncLoginCallBack, SyncLogoutCallBack {

    /**
     * Holds the transaction opened in initTransaction, and addHostsFragment commits it, so
     * addHostsFragment needs initTransaction to have run first.
     */
    private FragmentTransaction transaction;
    private FrameLayout noLoginLayout;
    private boolean hasLoggedIn = false;

    public static LiveFragment getInstance() {
        // A new object is created on every call, so no two hosts or activities share one fragment.
        return new LiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.sixroom_live_fragment, null);
        bindViews(v);
        // This runs after bindViews because the click listener is set on noLoginLayout, which
        // bindViews assigns.
        setupLoginCallbacks();
        initTransaction();
        return v;
    }

    private void initTransaction() {
        // A new transaction is created each time the view is built; addHostsFragment commits
        // whatever transaction the field holds.
        transaction = getFragmentManager().beginTransaction();
        addHostsFragment();
    }

    private void bindViews(View v) {
        noLoginLayout = (FrameLayout) v.findViewById(R.id.fl_no_login);
        // Called here while the view is built, so the overlay is right before the first resume;
        // with a user and an unsynced flag this already starts a coop sync.
        updateLoginView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on each resume, so a user who logged in elsewhere and comes back sees the
        // overlay hidden and gets a sync.
        updateLoginView();
    }

    /**
     * Set up callbacks
     */
    private void setupLoginCallbacks() {
        noLoginLayout.setOnClickListener(new LiveFragmentClickListener(this));
        // Each call points the SDK's callbacks at this instance; the setters are chained on the
        // object each one returns.
        V6Coop.getInstance()
                .setNotifyAppLoginCallBack(this)
                .setSyncLoginCallBack(this)
                .setSyncLogoutCallBack(this);
    }

    /**
     * Check Login Status
     */
    public void updateLoginView() {
        // currentUser is app-wide state, and null means nobody is logged in, so the overlay covers
        // the content.
        if (MyApplication.currentUser == null) {
            noLoginLayout.setVisibility(View.VISIBLE);
        } else {
            // The shared flag stops repeat syncs: once syncLoginSuccess sets it, later resumes
            // skip syncCoopLogin.
            if (!MyApplication.getInstance().coopLoginSynced) {
                syncCoopLogin();
            }
            noLoginLayout.setVisibility(View.GONE);
        }
    }

    public void addHostsFragment() {
        HostsFragment hostsFragment = HostsFragment.newInstance("");
        // A FragmentTransaction can be committed only once, so each call needs a fresh transaction
        // from initTransaction.
        transaction.add(R.id.liveContent, hostsFragment).commit();
    }

    /**
     * Synchronize coop login status
     */
    public void syncCoopLogin() {
        // Hands the SDK a signed bean built from the current user; the outcome is reported to the
        // SyncLoginCallBack methods below.
        V6Coop.getInstance().syncLoginStatus(getActivity(), buildCoopBean(), true);
        V6Coop.getInstance().setCoopType("1", "0");
    }

    /**
     * Create CoopBean
     *
     * @return CoopBean
     */
    public CoopBean buildCoopBean() {
        CoopBean bean = new CoopBean();
        // Needs MyApplication.currentUser to be non-null; updateLoginView calls syncCoopLogin only
        // in that case.
        String userId = MyApplication.currentUser.getUser_id();
        bean.setCoopUid(userId);
        // Falls back to a fixed default nickname when the user's nickname is null or empty.
        bean.setCoopNick(TextUtils.isEmpty(MyApplication.currentUser.getNick_name()) ? "匿名用户" : MyApplication.currentUser.getNick_name());
        // The same time string is both signed and sent in the bean, so the two values match.
        String time = System.currentTimeMillis() + "";
        Log.d("LiveFragment", userId + time);
        // The flag is the MD5 of userId, time and the SDK login key joined in that order; for
        // example, userId "42" and time "1000" sign "421000" followed by the key.
        String flag = MD5Utils.getMD5Str(userId + time + V6Coop.mLoginKey);
        Log.d("LiveFragment", flag);
        bean.setFlag(flag);
        bean.setTime(time);
        bean.setToken(MyApplication.currentUser.getToken());
        return bean;
    }

    @Override
    public void appNeedLogin() {
        // do nothing
    }

    @Override
    public void syncLoginSuccess() {
        // Setting the shared flag stops updateLoginView from syncing again, and then nickname and
        // avatar are pushed to the SDK.
        MyApplication.getInstance().coopLoginSynced = true;
        V6Coop.getInstance().syncUserInfo(MyApplication.currentUser.getNick_name()
                , MyApplication.currentUser.getHead_url());
        Log.d("LiveFragment", "syncLoginSuccess");
    }

    @Override
    public void syncLoginFailed(String errorCode, String errorDes) {
        // Clearing the flag lets the next resume retry the sync.
        MyApplication.getInstance().coopLoginSynced = false;
        Log.d("LiveFragment", "syncLoginFailed");
    }

    @Override
    public void onDestroy() {
        // Only a synced session is logged out, and the flag is cleared at once rather than waiting
        // for syncLogoutSuccess.
        if (MyApplication.getInstance().coopLoginSynced) {
            V6Coop.getInstance().syncLogoutStatus();
            MyApplication.getInstance().coopLoginSynced = false;
        }

        super.onDestroy();
    }

    @Override
    public void syncLogoutSuccess() {
        MyApplication.getInstance().coopLoginSynced = false;
        Log.d("LiveFragment", "syncLogoutSuccess");

    }

    @Override
    public void syncLogoutFailed(String errorCode, String errorDes) {
        Log.d("LiveFragment", errorCode + "\n" + errorDes);
    }
}
