/*
 * Dialog button handler that does nothing beyond the dialog's own dismissal.
 */
package com.welridex.alliance.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
