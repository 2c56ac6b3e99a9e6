/*
 * Finds child views of a list row and caches them in a SparseArray kept as the row view's tag, so
 * later lookups skip findViewById.
 */
package com.welridex.alliance.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 ViewHolder：找过的子 View 缓存在 convertView 的 tag 里
 */
public class MyHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// Expects the tag to be null or a SparseArray placed here; any other tag object on this
		// view makes this cast fail.
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			// An id with no matching child caches null, and because of the null check above, every
			// later call for that id searches again.
			child = view.findViewById(id);
			holder.put(id, child);
		}
		return (T) child;
	}
}
