/*
 * Forwards the share popup's choice to the goods activity. It calls shareToQzone for a Qzone
 * choice and shareToQq otherwise, with the url fixed at construction and the image of currentGoods
 * read at click time.
 */
package com.welridex.alliance.mvp.view;

import android.view.View;

import com.welridex.alliance.widget.SharePopupWindow;

class TodayHotGoodsShareListener implements SharePopupWindow.IShareOnClickListener {

    final TodayHotGoodsActivity activity;
    final String url;

    TodayHotGoodsShareListener(TodayHotGoodsActivity activity, String url) {

        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v, boolean isQzone) {

        if (isQzone) {
            activity.shareToQzone(url, activity.currentGoods.getImage());
        } else {
            activity.shareToQq(url, activity.currentGoods.getImage());
        }
    }
}
