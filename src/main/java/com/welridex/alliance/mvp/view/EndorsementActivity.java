/*
 * Shows a titled screen with a back button and puts SpokesmanFrament into the endorsementContent
 * container. Back finishes the activity, and initData does nothing.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.fragment.SpokesmanFrament;

public class EndorsementActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endorsement);
        initViews();
        setListeners();
        initData();
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier instance, and adding another would stack a duplicate in the
        // container.
        if (savedInstanceState == null) {
            SpokesmanFrament fragment = new SpokesmanFrament();
            getSupportFragmentManager().beginTransaction().add(R.id.endorsementContent, fragment).commit();
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        // The title is a fixed literal, not a string resource.
        titleText.setText("更多女神");
        backButton = (ImageView) findViewById(R.id.btn_left);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
