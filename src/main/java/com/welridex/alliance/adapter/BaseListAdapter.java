/*
 * Serves as a list-backed base for the list adapters in this package. Subclasses supply getView
 * and read rows through getItemAt. The mutators here change the shared items list and then call
 * notifyDataSetChanged so the list redraws. getCount also drives an optional EmptyStateListener,
 * reporting each switch between an empty and a non-empty list.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.welridex.alliance.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter
{

	public interface EmptyStateListener
	{
		void onEmptyStateChanged(boolean empty);
	}

	protected List<T> items;

	private EmptyStateListener emptyStateListener;

	/**
	 * Starts true, so an empty first count reports nothing and the first non-empty count reports
	 * false. Each callback then flips it, so repeated counts of the same kind stay silent.
	 */
	private boolean lastNonEmpty = true;

	/**
	 * When true, getCount reports one row for an empty list.
	 */
	private boolean showEmptyItem = false;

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

	public void setItems(List<T> items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * With no list yet, the given list itself becomes the backing list, so later additions also
	 * change the caller's list.
	 */
	public void addItems(List<T> newItems)
	{
		if (items == null)
			items = newItems;
		else if (newItems != null)
			items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void clear()
	{
		if (items != null)
		{
			items.clear();
			notifyDataSetChanged();
		}
	}

	public T getItemAt(int position)
	{
		return items == null ? null : items.get(position);
	}

	public List<T> getItems()
	{
		return items == null ? null : items;
	}

	public void removeItemAt(int index)
	{
		items.remove(index);
		notifyDataSetChanged();
	}

	public void addItem(T item)
	{
		if (items == null)
			items = new ArrayList<T>();
		items.add(item);
		notifyDataSetChanged();
	}

	public void insertItem(T item, int index)
	{
		if (items == null)
			items = new ArrayList<T>();
		items.add(index, item);
		notifyDataSetChanged();
	}

	public void deleteItemAt(int position)
	{
		items.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		int count = items == null ? 0 : items.size();
		notifyEmptyState(count);
		return showEmptyItem && count == 0 ? 1 : count;
	}

	protected void notifyEmptyState(int count)
	{
		if (emptyStateListener != null)
		{
			if (count == 0 && !lastNonEmpty)
			{
				lastNonEmpty = true;
				emptyStateListener.onEmptyStateChanged(true);
			}
			else if (count != 0 && lastNonEmpty)
			{
				lastNonEmpty = false;
				emptyStateListener.onEmptyStateChanged(false);
			}
		}
	}

	protected Context getContext2()
	{
		return MyApplication.getInstance();
	}

	public void setEmptyStateListener(EmptyStateListener emptyStateListener)
	{
		this.emptyStateListener = emptyStateListener;
	}

}
