/*
 * List adapter that shows each search-history entry's search text in a hist_item row. It inflates
 * rows with the context passed to the constructor and reuses them through a holder kept as the
 * row's tag.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.AdImg;

public class SearchHistoryAdapter extends BaseListAdapter<AdImg> {
	Context context;
	
	public SearchHistoryAdapter(Context context) {
		this.context = context;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they are unique within one list but change when
		// items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new SearchHistoryViewHolder();
			convertView = View.inflate(context, R.layout.hist_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_hist);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (SearchHistoryViewHolder) convertView.getTag();
		}
		// Items are read with the base class's getItemAt, not with this class's getItem.
		AdImg entity = getItemAt(position);
		viewHolder.titleView.setText(entity.getSearch_text());
		return convertView;
	}
	
	class SearchHistoryViewHolder {
		TextView titleView;
	}
}
