/*
 * Starts an asynchronous scan of the device's videos. loadVideos hands a QueryVideosTask to the
 * shared BackgroundExecutor, and that task later calls the listener on the UI thread with a list
 * of VideoItem objects.
 */
package com.welridex.alliance.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.welridex.alliance.util.BackgroundExecutor;

import java.io.Serializable;
import java.util.List;

/**
 * 加载视频。
 *
 */
public class VideoLoader
{
	/**
	 * QueryVideosTask reads this field directly. If it is null, a load finishes without ever
	 * calling the listener.
	 */
	Context context;
	public VideoLoader(Context context)
	{
		this.context = context;
	}
	
	public void loadVideos(VideoLoadListener listener)
	{
		// Returns at once; the results arrive only through the listener.
		BackgroundExecutor.getInstance().execute(new QueryVideosTask(this, listener));
	}

	public interface VideoLoadListener
	{
		public void onVideosLoaded(List<VideoItem> videos);
	}
	
	/**
	 * VideoItem is an inner class rather than a static one, so QueryVideosTask creates items
	 * through a loader instance.
	 */
	public class VideoItem implements Serializable
	{
		private static final long serialVersionUID = -7920222595800367956L;
		
		private int videoId;
		private String title;
		private String album;
		private String artist;
		private String displayName;
		private String mimeType;
		private String path;
		private long size;
		private long duration;
		/**
		 * The constructor does not set this field; it stays null until setThumbnail is called,
		 * which QueryVideosTask does right after construction.
		 */
		private Bitmap thumbnail;
	    
		public VideoItem(int videoId, String title, String album, String artist, String displayName, 
				String mimeType, String path, long size, long duration) 
		{
			this.videoId = videoId;
			this.title = title;
			this.album = album;
			this.artist = artist;
			this.displayName = displayName;
			this.mimeType = mimeType;
			this.path = path;
			this.size = size;
			this.duration = duration;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getPath() {
			return path;
		}
		
		public long getSize() {
			return size;
		}		
		
		public Bitmap getThumbnail() {
			return thumbnail;
		}
		
		public void setThumbnail(Bitmap thumbnail)
		{
			this.thumbnail = thumbnail;
		}
	}
}
