/*
 * Editor action listener for PhysicalStoreFragment that reports an action as handled when no key
 * event is given or the key is Enter, and as not handled otherwise.
 */
package com.welridex.alliance.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class PhysicalStoreEditorActionListener implements TextView.OnEditorActionListener {

	final PhysicalStoreFragment physicalStoreFragment;

	PhysicalStoreEditorActionListener(PhysicalStoreFragment physicalStoreFragment) {
		super();
		this.physicalStoreFragment = physicalStoreFragment;
	}

	/*
	 * 编辑框的完成事件监听器
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// IME actions such as Done arrive without a KeyEvent.
		if (event == null) {
			return true;
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}
}
