/*
 * Opens ProductDetailsActivity for a tapped community product. It passes the adapter's item at
 * that position as the "model" extra and uses request code 1.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityProductActivity activity;

    ProductItemClickListener(CommunityProductActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs the adapter's item to be Serializable, or the tap throws
        // ClassCastException.
        activity.self.startActivityForResult(new Intent(activity.self, ProductDetailsActivity.class)
                .putExtra("model", (Serializable)activity.adapter.getItem(position)),1);
    }
}
