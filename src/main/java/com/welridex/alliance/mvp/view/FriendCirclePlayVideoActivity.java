/*
 * Plays one video whose URL and cover image come from the "video" and "img" extras, using the
 * JZVideoPlayer standard view under a titled bar with a back button. All players are released when
 * the screen pauses. The back key is offered to the player before the screen closes.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

/**
 * 朋友圈视频播放，直接使用开源播放器JZVideoPlayer
 */

public class FriendCirclePlayVideoActivity extends BaseActivity {
    private TextView titleView;
    private ImageView backButton;
    private JZVideoPlayerStandard videoPlayer;
    private String thumbUrl, videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_video);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.btn_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
    }

    private void initData() {
        titleView.setText(getString(R.string.videoPlayerTitle));
        thumbUrl = getIntent().getStringExtra("img");
        videoUrl = getIntent().getStringExtra("video");
        videoPlayer.setUp(videoUrl, 0, "", false);
        // Glide loads the cover into the player's own thumbnail view, showing a placeholder
        // drawable until the image arrives.
        com.bumptech.glide.Glide.with(getApplicationContext())
                .load(thumbUrl)
                .placeholder(R.drawable.img_todayhot_detailzanwei)
                .into(videoPlayer.thumbImageView);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key itself; only otherwise does the
        // activity go back.
        if (!JZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

}
