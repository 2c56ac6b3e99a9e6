/*
 * Shows and hides MapFragment's info panel around its two animations. The panel becomes visible
 * when showAnimation starts. It is removed, together with the map's info window, only after
 * hideAnimation ends, so the hide plays while the panel is still visible.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.view.animation.Animation;

class MapAnimationListener implements Animation.AnimationListener {
	final MapFragment fragment;

	MapAnimationListener(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == fragment.showAnimation) {
			fragment.infoContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == fragment.hideAnimation) {
			fragment.infoContainer.setVisibility(View.GONE);
			fragment.baiduMap.hideInfoWindow();
		}
	}
}
