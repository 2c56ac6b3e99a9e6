/*
 * Handles taps in a row's photo grid: only the last cell acts. It either shows the limit toast or
 * marks this row's order item with setIsOnClick(true) and starts photo selection for a result with
 * request code 1.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.EvaluateActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.wxphoto.PhotoPathUtils;
import com.welridex.alliance.wxphoto.PicSelectActivity;

class ImageClickListener implements AdapterView.OnItemClickListener {
	final EvaluateAdapter adapter;
	final PhotoGridAdapter2 imageAdapter;
	final Order_item orderItem;
	final EvaluateAdapter.EvaluateHolder holder;

	ImageClickListener(EvaluateAdapter evaluateAdapter, PhotoGridAdapter2 imageAdapter, Order_item item, EvaluateAdapter.EvaluateHolder evaluateHolder) {
		this.adapter = evaluateAdapter;
		this.imageAdapter = imageAdapter;
		this.orderItem = item;
		this.holder = evaluateHolder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == imageAdapter.getCount() - 1) {
				// With six or more cells the picker is not opened and only the toast is shown.
				if (imageAdapter.getCount() > 5) {
					ToastUtils.showToast(MyApplication.getInstance(), "最多选择5张图片");
					 LogUtil.logTrace("--"+position);
				} else {
					// Reached only with at most five cells, so 6 minus the count is at least 1:
					// four cells leave 2 photos to choose.
					PhotoPathUtils.remainingCount = Math.abs(6 - imageAdapter.getCount())<=0?0:Math.abs(6 - imageAdapter.getCount());
					// Exactly one item is left marked, the one whose grid was tapped.
					for (Order_item item : adapter.items) {
						item.setIsOnClick(false);
					}
					orderItem.setIsOnClick(true);
					// Parses the row's size text, which getView set from this item's text size.
					orderItem.setTextSize(Integer.parseInt(holder.sizeView.getText().toString()));
					((EvaluateActivity) adapter.context).startActivityForResult(new Intent().setClass(adapter.context, PicSelectActivity.class), 1);
				}
		}
	}
}
