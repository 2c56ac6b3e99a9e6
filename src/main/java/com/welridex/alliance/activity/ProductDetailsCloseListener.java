/*
 * Close handler that sets result code 20 before finishing, so the screen that started
 * ProductDetailsActivity receives that code.
 */
package com.welridex.alliance.activity;

import android.view.View;

class ProductDetailsCloseListener implements android.view.View.OnClickListener {
    final ProductDetailsActivity activity;
    ProductDetailsCloseListener(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.setResult(20);
        activity.finish();
    }
}
