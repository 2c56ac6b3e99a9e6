/*
 * Shows a JZVideoPlayerStandard set up with one fixed video address and a cover image loaded by
 * Glide; clicks go to an empty onClick.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    private JZVideoPlayerStandard player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        player = (JZVideoPlayerStandard) findViewById(R.id.player);

        // setUp runs once in onCreate, before the cover image is requested.
        player.setUp("http://video.shop-host.example/5204C6C0E873B695EC26ADBEE2A20FA6.mp4",0,"");

        // Glide loads the cover into player.thumbImageView, which therefore must be an ImageView.
        com.bumptech.glide.Glide.with(this).load("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=138276454,2417639577&fm=27&gp=0.jpg").into(player.thumbImageView);
    }

    @Override
    public void onClick(View v) {

    }
}
