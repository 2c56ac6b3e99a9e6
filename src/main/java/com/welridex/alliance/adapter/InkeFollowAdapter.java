/*
 * Shows each InkeFollowBean as a row with a cover picture, an avatar and a nickname, reusing rows
 * through a holder stored in the view tag. The items and the context come from the BaseListAdapter
 * base class through getItemAt and getContext2.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.InkeFollowBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

public class InkeFollowAdapter extends BaseListAdapter<InkeFollowBean> {
    @Override
    public int getCount() {
        super.getCount();
        return super.getCount( );
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {

        FollowHolder holder;
        if ( convertView == null ) {
            holder = new FollowHolder ( );
            convertView = View.inflate( getContext2( ), R.layout.i_live_new, null );

            holder.cover = (MyImageView) convertView.findViewById( R.id.img );
            holder.avatar = (ImageView) convertView.findViewById( R.id.head_img );
            holder.nameText = (TextView) convertView.findViewById( R.id.name );
            holder.cityText = (TextView) convertView.findViewById( R.id.city );
            // The city view and the extra text view stay hidden in this list, though cityText
            // still receives the title on each bind.
            holder.cityText.setVisibility( View.GONE );
            holder.onlineText = (TextView) convertView.findViewById( R.id.online );
            convertView.findViewById( R.id.text ).setVisibility( View.GONE );
            // The ratio of 1 is set once when the row is built because it is the same for every
            // item.
            holder.cover.setRatio( 1 );

            convertView.setTag( holder );
        } else {
            holder = (FollowHolder) convertView.getTag( );
        }
        InkeFollowBean bean = getItemAt( position );
        // The cover and the avatar both load the same radio_img URL, with different fallback
        // drawables.
        ImageLoader.getInstance( ).displayWithSize( bean.getRadio_img( ), holder.cover, R.drawable.no_img );
        ImageLoader.getInstance( ).displayWithPlaceholder( bean.getRadio_img( ), holder.avatar,
                R.drawable.ic_head_sex1 );
        holder.nameText.setText( bean.getRadio_nick( ) );
        holder.cityText.setText( bean.getRadio_title( ) );
        return convertView;
    }

    class FollowHolder {
        MyImageView cover;
        ImageView avatar;
        TextView nameText;
        TextView cityText;
        TextView onlineText;
    }

}
