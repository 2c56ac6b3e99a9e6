package com.welridex.alliance.widget.listview;

import android.widget.BaseAdapter;

/**
 * Adapter for CustomListView; its views are laid out by CustomListView as a wrapping row of
 * chips.
 */
public abstract class CustomAdapter extends BaseAdapter {
}
