/*
 * Shows live rooms as cards with a cover image, a title, a joined-user count and, when known, the
 * host's nickname. Each LiveBean is read from the base class's items field. Its live room must be
 * present, because the cover, title and count are all read from it without a check. Rows are
 * inflated with the top activity and reused through a holder stored in the view tag.
 */
package com.welridex.alliance.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.util.AppActivityManager;
import com.welridex.alliance.util.ImageLoader;

public class LiveListAdapter extends BaseListAdapter<LiveBean> {
    private Fragment fragment;

    private int flag = 0;

    public LiveListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public LiveListAdapter() {

    }

    @Override
    public Object getItem ( int position ) {
        return null;
    }

    @Override
    public long getItemId ( int position ) {
        return 0;
    }

    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {

        LiveBean bean = items.get( position );

        LiveCardHolder holder;

        if ( convertView == null ) {
            convertView = View.inflate ( AppActivityManager.getInstance ().getTopActivity (), R.layout.item_find_live, null );
            holder = new LiveCardHolder();
            holder.cover = (ImageView) convertView.findViewById( R.id.iv_find_live_img );
            holder.stateText = (TextView) convertView.findViewById( R.id.tv_find_live_state );
            holder.cardLayout = convertView.findViewById( R.id.fl );
            holder.titleText = (TextView) convertView.findViewById( R.id.tv_find_live_title );
            holder.nameText = (TextView) convertView.findViewById( R.id.tv_find_live_name );
            holder.onlineText = (TextView) convertView.findViewById( R.id.tv_find_live_online );
            convertView.setTag( holder );
        } else {
            holder = (LiveCardHolder) convertView.getTag();
        }
        ImageLoader.getInstance ().displayWithSize ( bean.getLiveroom ().getLiveImgUrl (), holder.cover, R.drawable.img_zb_list_moren01 );
        holder.titleText.setText ( bean.getLiveroom ().getTitle () );
        // The count is joined into a string after a space, so 42 shows as " 42".
        holder.onlineText.setText ( " " + bean.getLiveroom ().getJoinedUserCount () );
        // Visibility is set in both branches because a reused card may still show another room's
        // host name.
        if ( bean.getUserInfo () != null ) {
            holder.nameText.setVisibility ( View.VISIBLE );
            holder.nameText.setText ( " " + bean.getUserInfo ().getNickName () );
        } else {
            holder.nameText.setVisibility ( View.GONE );
        }
        return convertView;
    }

    class LiveCardHolder {

        ImageView cover;
        TextView stateText;
        View cardLayout;
        TextView titleText;
        TextView nameText;
        TextView onlineText;
    }
}
