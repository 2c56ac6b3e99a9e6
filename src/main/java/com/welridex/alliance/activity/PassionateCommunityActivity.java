/*
 * Hosts a single NavFragment3 in the content layout under a titled bar, with the back button
 * handled by PassionateCloseListener. Its Volley requests are cancelled when it is destroyed.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.NavFragment3;
import com.welridex.alliance.util.VolleyUtils;

/**
 热情社区Activity
 */
public class PassionateCommunityActivity extends BaseActivity {
    private FragmentTransaction transaction;
    private Fragment fragment;
    private LinearLayout contentLayout;
    private TextView titleView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passionate);
        initViews();
        setupContent();
    }

    private void setupContent() {
        // A new fragment is added and committed on every onCreate.
        transaction= getSupportFragmentManager().beginTransaction();
        fragment=new NavFragment3();
        transaction.add(contentLayout.getId(), fragment);
        transaction.commit();
        titleView.setText("激情社区");
        backButton.setOnClickListener(new PassionateCloseListener(this));

    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ly_content);

        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.btn_left);
    }

    /**
     * Left empty because the only tap handled here, the back button, has its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cancels pending Volley requests tied to this activity before the base teardown runs.
        VolleyUtils.cancelAll(PassionateCommunityActivity.this);
        super.onDestroy();
    }
}
