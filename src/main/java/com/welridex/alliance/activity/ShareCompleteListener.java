/*
 * Tencent SDK UI listener attached to the order detail screen. onComplete gives a short success
 * toast using the application context; onCancel and onError do nothing.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareCompleteListener implements IUiListener {
        final MachineOrderDetailActivity activity;
		
		ShareCompleteListener(MachineOrderDetailActivity activity) {
			this.activity = activity;
		}

		@Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object values) {
            Toast.makeText(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
        }
    }
