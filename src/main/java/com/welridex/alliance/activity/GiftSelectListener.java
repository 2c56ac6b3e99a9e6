/*
 * Copies each selected position from the adapter view into FillOrderActivity.giftIndex; when the
 * selection is cleared, onNothingSelected keeps the last index.
 */
package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

class GiftSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final FillOrderActivity activity;

    GiftSelectListener(FillOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.giftIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
