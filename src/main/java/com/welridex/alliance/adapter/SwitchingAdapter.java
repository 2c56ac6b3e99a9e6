/*
 * Shows one of several child adapters at a time, passing count and view requests to the selected
 * one. A single ChildDataObserver registered on every child turns their changes into refreshes
 * here. The selected index doubles as the view type, so the list does not hand one child's
 * recycled views to another.
 */
package com.welridex.alliance.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SwitchingAdapter extends BaseAdapter
{

	private List<BaseAdapter> adapters = new ArrayList<>();
	private int selectedIndex = 0;
	private BaseAdapter currentAdapter;

	private DataSetObserver childObserver = new ChildDataObserver(this);

	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
		// An index outside the added adapters, such as 2 with two children or -1, leaves no
		// current adapter and an empty list.
		this.currentAdapter = selectedIndex < adapters.size() && selectedIndex > -1 ? adapters.get(selectedIndex)
				: null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		BaseAdapter currentAdapter = getCurrentAdapter();
		return currentAdapter == null ? 0 : currentAdapter.getCount();
	}

	public void addAdapter(BaseAdapter adapter)
	{
		// If no adapter is current, the added one becomes current; with the default index 0, that
		// is the first one added.
		if (this.currentAdapter == null)
		{
			this.currentAdapter = adapter;
		}
		adapter.registerDataSetObserver(childObserver);
		adapters.add(adapter);
	}

	public BaseAdapter getCurrentAdapter()
	{
		return currentAdapter;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BaseAdapter currentAdapter = getCurrentAdapter();
		return currentAdapter == null ? null : currentAdapter.getView(position, convertView, parent);
	}

	@Override
	public int getViewTypeCount()
	{
		return adapters.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		return selectedIndex;
	}

}
