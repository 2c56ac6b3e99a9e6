/*
 * Handles the player's screen-change event: scrolls the detail list back to position 0, then
 * switches to landscape or restores portrait, depending on activity.fullScreen.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.view.MyBfPlayerWithDanmu;

class ScreenChangeListener implements MyBfPlayerWithDanmu.OnScreenChange {
	
	
	final ProductListDetailsActivity activity;
	
	ScreenChangeListener(ProductListDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onScreenChange() {
		activity.listView.setSelection(0);
		activity.listView.setSelectionAfterHeaderView();
		activity.listView.smoothScrollToPosition(0);
		// fullScreen false leads to setLandscape and true leads to restorePortrait, so each event
		// flips the current orientation.
		if(!activity.fullScreen){
			activity.setLandscape();
		}else{
			activity.restorePortrait();
		}
	}
}
