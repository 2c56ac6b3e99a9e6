package com.welridex.alliance.activity;

import java.util.List;

class DeliverVideosTask implements Runnable
{
	final QueryVideosTask task;
	final List videos;
	
	DeliverVideosTask(QueryVideosTask _this, List videos)
	{
		task = _this;
		this.videos = videos;
	}
	
	@Override
	public void run()//this event is running on main thread
	{
		task.listener.onVideosLoaded(videos);
	}
}
