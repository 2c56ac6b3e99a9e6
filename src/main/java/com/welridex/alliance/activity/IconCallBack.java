/*
 * On success, sets the mallmod06_content_icon04h drawable as the top icon of the favorite view
 * with 4 dp padding; on error, shows the server message in a toast.
 */
package com.welridex.alliance.activity;

import android.graphics.drawable.Drawable;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ToastHelper;

class IconCallBack extends HttpClieny.CallBack {

	final ProductListDetailsActivity activity;

	IconCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		Drawable drawable = activity.getResources().getDrawable(R.drawable.mallmod06_content_icon04h);
		// Drawables passed to setCompoundDrawables need explicit bounds or they draw at zero size,
		// so the drawable's minimum size is used.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		activity.favoriteView.setCompoundDrawables(null, drawable, null, null);
		activity.favoriteView
				.setCompoundDrawablePadding(DensityUtils.dip2px(activity, 4.0F));
	}

	@Override
	public void OnError(String message) {
		ToastHelper.showAnyThread(activity, message);
	}
}
