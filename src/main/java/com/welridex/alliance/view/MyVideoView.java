/*
 * Shows a cover image with a centred play icon. Clicking the cover adds a fresh VideoView that
 * plays the stored video address. When playback ends or fails, reset removes the VideoView and
 * shows the cover and icon again. setVideoImg must run before any click or reset, because both use
 * the cover and icon it creates. The height is always forced to three quarters of the given width.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.MediaFileHelper;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyVideoView extends FrameLayout implements OnCompletionListener,
		OnErrorListener, OnPreparedListener, OnClickListener {

	/**
	 * Address passed to the player. setVideoUrl sets it first, and the download callback then
	 * overwrites it with its result.
	 */
	String video_url;
	private android.widget.VideoView videoView;
	private ImageView playIcon;
	private ImageView coverImage;
	private String video_img;

	public MyVideoView(Context context) {
		this(context, null);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoUrl(String video_url) {
		this.video_url = video_url;
		// Until this callback fires, a click plays the address as it was passed in; after that, it
		// plays the returned string.
		MediaFileHelper.getInstance().downloadVideo(video_url,
				new HttpClient1.CallBack<String>() {

					@Override
					public void onResult(String result) {
						MyVideoView.this.video_url = result;
					}
				});
	}

	public void setVideoImg(String img_url) {
		// Each call adds another cover and play icon to the frame rather than replacing earlier
		// ones.
		coverImage = new ImageView(getContext());
		coverImage.setOnClickListener(this);
		addView(coverImage, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().display(img_url, coverImage);
		playIcon = new ImageView(getContext());
		playIcon.setMaxHeight(UiHelper2.getInstance().dpToPx(40));
		playIcon.setMaxWidth(UiHelper2.getInstance().dpToPx(40));
		playIcon.setImageResource(R.drawable.play);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				UiHelper2.getInstance().dpToPx(40),
				UiHelper2.getInstance().dpToPx(40));
		lp.gravity = Gravity.CENTER;

		playIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		addView(playIcon, lp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A 400px-wide spec gives an exact height of 300px, whatever height the parent offered.
		int videoHeight = (int) (1.0f
				* View.MeasureSpec.getSize(widthMeasureSpec) * 0.75f);// 按4:3的宽高比计算高度
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(videoHeight,
				View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private String getRealPath(String path) {
		String result = "";
		try {
			result = "http://media.example/"
					+ URLEncoder.encode(path, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		try {
			// The earlier player is removed so that repeated clicks never stack VideoViews.
			if (videoView != null) {
				removeView(videoView);
			}
			videoView = new android.widget.VideoView(getContext());
			videoView.setOnCompletionListener(this);
			videoView.setOnPreparedListener(this);
			videoView.setOnErrorListener(this);
			// Because it is added last, the VideoView sits above the cover image in the frame's
			// drawing order.
			addView(videoView);
			videoView.setVideoPath(video_url);
			videoView.start();
			playIcon.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			ToastHelper.show(getContext(), "播放失败!");
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		reset();
	}

	public void reset() {
		if (videoView != null) {
			removeView(videoView);
			videoView = null;
		}
		coverImage.setVisibility(View.VISIBLE);
		playIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		reset();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion; calling reset here covers that path.
		return true;
	}
}
