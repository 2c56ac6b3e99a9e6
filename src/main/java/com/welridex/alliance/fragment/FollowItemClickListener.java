/*
 * Opens product details for a tapped followed item. It copies the item's fields from MyCollection
 * into a TimeLimitShop and sends that as the "entity" extra through the fragment's intent.
 */
package com.welridex.alliance.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.ProductListDetailsActivity;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.TimeLimitShop;

class FollowItemClickListener implements AdapterView.OnItemClickListener {

    final FollowCommodityFragment fragment;

    FollowItemClickListener(FollowCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and every other position is shifted down by one, so list position
        // 3 reads adapter item 2.
        if (position != 0) {
            MyCollection item = (MyCollection) fragment.adapter.getItemAt(position - 1);
            // Only items with status 1 open the detail screen; taps on items with any other status
            // do nothing.
            if (item.getStatus() == 1) {
                TimeLimitShop timeLimitShop = new TimeLimitShop();
                timeLimitShop.setReal_price(item.getReal_price());
                timeLimitShop.setImgs(item.getImgs());
                timeLimitShop.setNum(item.getNum());
                timeLimitShop.setProduct_id(item.getProduct_id());
                // Integer.parseInt throws NumberFormatException for a null or non-numeric count
                // string, and nothing in this method catches it.
                timeLimitShop.setFeedbacknum(Integer.parseInt(item.getFeedbacknum()));
                timeLimitShop.setInventorynum(Integer.parseInt(item.getInventorynum()));
                timeLimitShop.setOriginal_price(item.getOriginal_price());
                timeLimitShop.setName(item.getName());
                timeLimitShop.setImage(item.getImage());
                fragment.intent.putExtra("entity", timeLimitShop);
                fragment.intent.setClass(fragment.getActivity(), ProductListDetailsActivity.class);
                fragment.startActivity(fragment.intent);
            }

        }
    }
}
