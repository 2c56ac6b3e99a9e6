/*
 * Click handler that closes the PopupWindow it was given; it makes no change to OkOrderActivity.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener  implements View.OnClickListener {
    final OkOrderActivity activity;
    final PopupWindow popupWindow;
    PopupDismissListener(OkOrderActivity activity, PopupWindow popupWindow) {
        this.activity=activity;
        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
