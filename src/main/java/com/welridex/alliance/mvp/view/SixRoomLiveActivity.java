/*
 * Shows a fixed live-room layout with no behaviour of its own; onClick is overridden empty, so
 * this activity handles no clicks.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

//六房直播
public class SixRoomLiveActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_room_live);
    }

    @Override
    public void onClick(View v) {

    }
}
