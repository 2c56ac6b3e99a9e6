/*
 * Click handler that dismisses the PopupWindow passed at construction whenever the view it is
 * attached to is clicked.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {

    DismissPopupClickListener(FillOrderActivity fillOrderActivity,PopupWindow popup)
    {
        activity=fillOrderActivity;
        this.popup=popup;
    }
    final FillOrderActivity activity;
    final PopupWindow popup;
    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
