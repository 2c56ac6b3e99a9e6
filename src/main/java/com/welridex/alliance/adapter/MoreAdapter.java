/*
 * Wraps several adapters and shows one at a time, chosen by index; count and views are forwarded
 * to the current one. Each added adapter is observed, so a change in any of them refreshes this
 * one. The first adapter added is current until setIndex picks another.
 */
package com.welridex.alliance.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends BaseAdapter {

    private BaseAdapter adapter;

    private List<BaseAdapter> adapters = new ArrayList<>();

    private int index = 0;

    /**
     * Forwards changes from any child, including ones not on screen, as a change of this adapter.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }

    };

    public void setIndex(int index) {
        this.index = index;
        // An out-of-range index, e.g. -1 or adapters.size(), leaves no current adapter, so
        // getCount returns 0 and nothing is drawn.
        this.adapter = index < adapters.size() && index > -1 ? adapters.get(index) : null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        BaseAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public void addAdapter(BaseAdapter newAdapter) {
        if (adapter == null)
            adapter = newAdapter;
        newAdapter.registerDataSetObserver(observer);
        adapters.add(newAdapter);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not forwarded to the children; these return null and 0.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseAdapter adapter = getAdapter();
        return adapter == null ? null : adapter.getView(i, view, viewGroup);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per child adapter, matching the type that getItemViewType reports.
        return adapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the selected child's index, so recycled views are handed back only to rows
        // of the adapter that built them.
        return index;
    }
}
