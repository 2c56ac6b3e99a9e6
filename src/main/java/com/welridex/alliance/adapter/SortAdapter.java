/*
 * Alphabetical list adapter with section headers: each SortModel's sort letters decide its
 * section, and a row shows its catalog letter only when it is the first row of that section. The
 * model list is held by reference and swapped through setSortModels, which refreshes the list.
 * getSections returns null.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.SortModel;
import com.welridex.alliance.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> sortModels = new ArrayList<SortModel>();
	private Context context;

	@Override
	public Object getItem(int position) {
		return getSortModel(position);
	}

	public SortAdapter(Context context, List<SortModel> sortModels) {
		this.context = context;
		this.sortModels = sortModels;
	}

	public void setSortModels(List<SortModel> sortModels) {
		this.sortModels = sortModels;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sortModels.size();
	}

	public SortModel getSortModel(int position) {
		return this.sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SortModel mContent = sortModels.get(position);
		SortHolder holder = null;
		if (convertView == null) {
			holder = new SortHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_sort_listview, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.catalogText = (TextView) convertView
					.findViewById(R.id.catalog);
			holder.headImage = (CircularImageView) convertView
					.findViewById(R.id.image_head);
			// The head image is hidden when the row is inflated and is never shown again by this
			// adapter.
			holder.headImage.setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			holder = (SortHolder) convertView.getTag();
		}

		// The section is the char code of the first sort letter, so rows "A", "A", "B" give 65,
		// 65, 66; getPositionForSection returns 0 for 65 and 2 for 66, so only rows 0 and 2 show
		// the header.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			holder.catalogText.setVisibility(View.VISIBLE);
			holder.catalogText.setText(mContent.getSortLetters());
		} else {
			holder.catalogText.setVisibility(View.GONE);
		}

		holder.titleText.setText("" + mContent.getNick_name());
		return convertView;
	}

	@Override
	public int getSectionForPosition(int position) {
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top; the first row whose upper-cased first letter equals the
		// section wins.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			// A null sort string at any row scanned before a match ends the search with -1.
			if (sortStr == null) {
				return -1;
			}
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	final static class SortHolder {
		TextView titleText;
		TextView catalogText;
		CircularImageView headImage;
	}
}
