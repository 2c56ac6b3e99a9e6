/*
 * Lists entries sorted by letter, showing each nickname and avatar, with a letter header above
 * only the first entry of each letter group. getView takes the row's section as the char code of
 * its sort letter and asks getPositionForSection for the first index with that letter; the header
 * is visible only when that index is the row itself. The list is held by reference and replaced as
 * a whole through setSortModels.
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
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.widget.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> sortModels = new ArrayList<SortModel>();
    private Context context;

    public SortListAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        // Keeps the caller's list object itself, so changes the caller makes to it appear after
        // notifyDataSetChanged.
        this.sortModels = sortModels;
    }

    public void setSortModels(List<SortModel> sortModels) {
        this.sortModels = sortModels;
        notifyDataSetChanged();
    }

    public int getCount() {
        return sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder viewHolder;
        final SortModel mContent = sortModels.get(position);
        if (convertView == null) {
            viewHolder = new SortViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_sort_listview, null);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title);
            viewHolder.catalogView = (TextView) convertView
                    .findViewById(R.id.catalog);
            viewHolder.headImageView = (CircularImageView) convertView
                    .findViewById(R.id.image_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SortViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example with letters A, A, B: row 2 has section 66 and the first B is at index 2, so
            // its header shows; row 1 maps to A's first index 0, so its header hides.
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.getSortLetters());
        } else {
            // Must be hidden explicitly because a recycled view may still show a header from an
            // earlier row.
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(mContent.getNick_name());
        ImageLoader.getInstance().display(mContent.getHead_url(),
                viewHolder.headImageView);
        return convertView;
    }

    static final class SortViewHolder {
        TextView catalogView;// 所属分类
        TextView titleView;
        CircularImageView headImageView;

    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char value of the first letter as stored, e.g. 'B' gives 66; it is not
        // uppercased here.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            if (sortStr == null) {
                // A null sort letter ends the scan with -1, so entries after it are never matched.
                return -1;
            }
            // Uppercases the stored letter before comparing, so a stored 'b' matches section 66.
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
}
