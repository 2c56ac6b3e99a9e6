// Stand-in for com.carljay.cjlibrary (base.MyBaseAdapter), which no registry serves: a
// BaseAdapter over a list.
package com.carljay.cjlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import com.carljay.cjlibrary.client.CJClient;
import com.carljay.cjlibrary.manager.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> mData = new ArrayList<T>();

    /** The activity on top, else the application context. */
    public Context getContext() {
        Activity top = ActivityManager.getTopActivity();
        return top != null ? top : CJClient.mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public T getData(int position) {
        return mData.get(position);
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addItem(T item, int position) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** Told the row count each time it is asked; subclasses may show an empty state. */
    protected void isNoData(int count) {
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
