package com.welridex.alliance.activity;

import android.view.View;
import android.widget.AdapterView;

class GiftSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final FillOrderActivity activity;

    GiftSelectListener(FillOrderActivity fillorderactivity) {
        super();
        activity = fillorderactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        activity.giftIndex = i;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
