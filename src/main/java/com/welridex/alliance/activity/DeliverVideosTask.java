package com.welridex.alliance.activity;

import java.util.List;

class DeliverVideosTask implements Runnable
{
	final QueryVideosTask task;
	final List videos;
	
	DeliverVideosTask(QueryVideosTask task, List videos)
	{
		this.task = task;
		this.videos = videos;
	}
	
	@Override
	public void run()//this event is running on main thread
	{
		task.listener.onVideosLoaded(videos);
	}
}
