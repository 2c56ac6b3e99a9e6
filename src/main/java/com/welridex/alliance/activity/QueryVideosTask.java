/*
 * Scans the device's external video media store on a background thread. For each row it builds a
 * VideoItem with a thumbnail frame, then posts the finished list to the listener on the UI thread
 * through DeliverVideosTask. Nothing is delivered when the loader's context is null or the query
 * returns a null cursor.
 */
package com.welridex.alliance.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore.Video.Media;

import com.welridex.alliance.util.MediaFileHelper;
import com.welridex.alliance.util.UiHelper2;

import java.util.ArrayList;
import java.util.List;

class QueryVideosTask implements Runnable
{
	final VideoLoader loader;
	final VideoLoader.VideoLoadListener listener;
	QueryVideosTask(VideoLoader loader, VideoLoader.VideoLoadListener listener)
	{
		this.loader = loader;
		this.listener = listener;
	}
	
	@Override
	public void run()//this event is running on a background thread
	{
        if(loader.context != null)
		{
        	ContentResolver cr = loader.context.getContentResolver();
        	// A null projection returns all columns. Every column read below must exist, because
        	// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing.
        	Cursor cursor = cr.query(Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        	if(cursor != null)
        	{
        		List<VideoLoader.VideoItem> videos = new ArrayList<VideoLoader.VideoItem>();
        		while(cursor.moveToNext())
        		{
        			int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));        			
					String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
					String album = cursor.getString(cursor.getColumnIndexOrThrow(Media.ALBUM));            
					String artist = cursor.getString(cursor.getColumnIndexOrThrow(Media.ARTIST));            
					String displayName = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME));            
					String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(Media.MIME_TYPE));            
					String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));            
					long duration = cursor.getInt(cursor.getColumnIndexOrThrow(Media.DURATION));            
					long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));
					
					// VideoItem is an inner class, so it is created through the loader instance.
					// The constructor takes size before duration, the reverse of the order the
					// columns are read above.
					VideoLoader.VideoItem item = loader.new VideoItem(videoId, title, album, artist, displayName, mimeType, path, size, duration);
					// A frame is extracted for each row inside the loop, so the listener hears
					// nothing until every video has a thumbnail.
					Bitmap thumbnail = MediaFileHelper.getInstance().extractVideoFrame(path);
					item.setThumbnail(thumbnail);
					videos.add(item);
        		}
        		cursor.close();
        		
        		// The list is posted only after the cursor has been read to the end and closed.
        		UiHelper2.getInstance().post(new DeliverVideosTask(this, videos));
        	}
		}
	}
}
