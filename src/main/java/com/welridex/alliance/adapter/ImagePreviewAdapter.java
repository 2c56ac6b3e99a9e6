/*
 * Shows up to three thumbnails from a list of photo URLs, each with equal width and height derived
 * from the screen width, and writes a photo-count label on one of them. The URLs come in once
 * through a constructor. getCount limits how many are shown, and getView picks which position
 * carries the label.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;

import java.util.Arrays;
import java.util.List;

public class ImagePreviewAdapter extends BaseAdapter {
	private List<String> urls;
    private LayoutInflater inflater;
    private Context context;
    private int thumbSize;
    /**
     * Caps getCount and also divides the screen width in getView, so changing it changes both the
     * number of thumbnails and their size.
     */
    private int maxVisible = 3;

    /**
     * Construction.
     *
     * @param context
     * @param urls photo urls list
     */
    public ImagePreviewAdapter( Context context, List<String> urls ) {
        this.context = context;
        this.urls = urls;
        this.inflater = LayoutInflater.from( context );
        this.thumbSize = ScreenUtils.getScreenWidth( context );
    }
    
    /**
     * Arrays.asList wraps the array, so the adapter reads the array's contents through a list view
     * of it.
     */
    public ImagePreviewAdapter( Context context, String[] purls ) {
    	this(context, Arrays.asList(purls));
    }
    
    @Override
    public int getCount() {
        // Yields the smaller of the list size and 3, so 2 URLs give 2 rows and 7 URLs give 3.
        return urls.size() == 0 ? 0 : urls.size() > maxVisible ? maxVisible : urls.size();
    }

    @Override
    public Object getItem( int i ) {
        return urls.get( i );
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup viewGroup ) {
        String url = urls.get( position );
        ImageHolder holder;
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.item_image, null );
            holder = new ImageHolder();
            holder.image = (ImageView) convertView.findViewById( R.id.image );
            holder.countText = (TextView) convertView.findViewById( R.id.tv_num );
            holder.countText.setVisibility( View.GONE );
            convertView.setTag( holder );

        } else {
            holder = (ImageHolder) convertView.getTag();
        }
        // Each side is a third of the screen width minus 20 pixels; on a 1080-pixel-wide screen
        // that is 1080 / 3 - 20 = 340.
        holder.image.getLayoutParams().height = thumbSize / maxVisible - 20;
        holder.image.getLayoutParams().width = thumbSize / maxVisible - 20;

        if ( !TextUtils.isEmpty( url ) ) {
            ImageLoader.getInstance().display( url, holder.image );
        }
        // The label is hidden first because a recycled row may still show it from another
        // position.
        holder.countText.setVisibility( View.GONE );
        // Label the last shown thumbnail with the photo count
        if ( urls.size() == 5 ) {
            // With five URLs, position 2 carries the label, which is the last of the three shown.
            // With four URLs it is also position 2.
            if ( position == urls.size() - 3 ) {
                holder.countText.setVisibility( View.VISIBLE );
                holder.countText.setText( "共5张" );
            }
        } else if ( urls.size() == 4 ) {
            if ( position == urls.size() - 2 ) {
                holder.countText.setVisibility( View.VISIBLE );
                holder.countText.setText( "共4张" );
            }
        } else if ( position == getCount() - 1 ) {
            holder.countText.setVisibility( View.VISIBLE );
            holder.countText.setText( "共" + getCount() + "张" );
        }

        return convertView;
    }

    class ImageHolder {
        public ImageView image;
        public TextView countText;
    }
}
