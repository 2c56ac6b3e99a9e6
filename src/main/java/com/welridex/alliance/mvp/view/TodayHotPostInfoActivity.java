/*
 * Shows a post-detail screen with a back button and a button that opens TodayHotPostListActivity.
 * onCreate finds the views before it wires listeners and sets the title, because both steps use
 * those views.
 */
package com.welridex.alliance.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class TodayHotPostInfoActivity extends BaseActivity {

    private ImageView backBtn;
    private TextView titleTv;
    private TextView postDetailTv;
    private Button goIntoProgramBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotpost);
        initViews();
        setListeners();
        initData();
    }

    private void initViews() {
        backBtn = (ImageView) findViewById(R.id.btn_left);
        titleTv = (TextView) findViewById(R.id.tv_title);
        postDetailTv = (TextView) findViewById(R.id.postDetail);
        goIntoProgramBtn = (Button) findViewById(R.id.goIntoProgramBtn);
    }

    private void setListeners() {
        backBtn.setOnClickListener(this);
        goIntoProgramBtn.setOnClickListener(this);
    }

    private void initData() {
        titleTv.setText(getString(R.string.postDetailTitle));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // The list is started without an enableShare extra, so it opens with its default value
            // of false and sharing refused.
            case R.id.goIntoProgramBtn:
                startActivity(new Intent(this, TodayHotPostListActivity.class));
                break;
        }
    }

}
