/*
 * Hosts a single fragment handed over through the static pendingFragment field, with the title
 * from the intent. launch stores the fragment and starts this activity from the current top
 * activity, with or without a request code. onCreate takes the fragment and clears the field, and
 * onSaveInstanceState puts it back so a recreated instance can find it again. Activity results are
 * passed on to the hosted fragment.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ToastHelper;

public class FragmentActivity extends BaseActivity {
    private Fragment currentFragment;
    /**
     * Holds one fragment at a time; a second launch before the first screen's onCreate replaces
     * the first fragment.
     */
    public static Fragment pendingFragment;

    public static void start(String title, Fragment fragment) {
        // A request code of -1 makes launch use startActivity, so no result comes back.
        startForResult(title, fragment, -1);
    }

    public static void startForResult(String title, Fragment fragment, int requestCode) {
        launch(title, fragment, null, requestCode);
    }

    public static void launch(String title, Fragment fragment, Bundle args, int requestCode) {
        Intent intent = new Intent(
                AppActivityManager.getInstance().getTopActivity(), FragmentActivity.class);
        intent.putExtra("title", title);
        if (args != null) {
            intent.putExtra("bundle", args);
        }
        pendingFragment = fragment;
        if (requestCode == -1) {
            AppActivityManager.getInstance().getTopActivity().startActivity(intent);
        } else {
            AppActivityManager.getInstance().getTopActivity().startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        findViewById(R.id.btn_left).setOnClickListener(this);
        Bundle bundle=getIntent().getBundleExtra("bundle");
        // show_title defaults to true, so the title bar is hidden only when the bundle explicitly
        // sets it to false.
        if(bundle!=null&&!bundle.getBoolean("show_title",true)){
            findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // With no pending fragment, for example when the static field was never set, the screen
        // shows an error toast and closes.
        if (pendingFragment == null) {
            ToastHelper.showAnyThread(getApplicationContext(), "未知错误");
            finish();
        } else {
            currentFragment = pendingFragment;
            // Cleared so a later launch cannot be served this fragment again.
            pendingFragment = null;
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, currentFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Putting the fragment back lets a recreated instance host the same fragment object in its
        // onCreate.
        pendingFragment = currentFragment;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Forwards every result to the hosted fragment, whatever request code it carries.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
