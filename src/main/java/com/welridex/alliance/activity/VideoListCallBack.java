/*
 * Receives the video list result from HttpClieny, casts it to List<VideoManageBean> and passes it
 * to the activity's showVideos.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.VideoManageBean;

import java.util.List;

/**
 * 加载视频清单的回调。
 *
 */
class VideoListCallBack extends HttpClieny.CallBack
{
	final VideoManageActivity activity;
	
	VideoListCallBack(VideoManageActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnResult(Object object) 
	{
		// The cast is unchecked, so a list holding another element type only fails later, when an
		// element is used.
		updateVideos((List<VideoManageBean>)object);
	}
	
	public void updateVideos(List<VideoManageBean> videos)
	{
		activity.showVideos(videos);
	}
}
