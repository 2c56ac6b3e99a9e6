/*
 * Receives the banner entries for the gold store. When there is at least one entry, it sets the
 * held image view to a fixed drawable; the entries' keys and values are not used.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.view.MyImageView;

import java.util.List;

class GoldBannerCallback extends HttpClieny.CallBack {

    final GoldStoreActivity activity;
    final MyImageView image;

    GoldBannerCallback(GoldStoreActivity activity, MyImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void OnResult(Object jo) {
        List<KeyValueBean> list = (List<KeyValueBean>) jo;
        showBanner(list);
    }

    public void showBanner(List<KeyValueBean> list) {

        // An empty list leaves the image as it was.
        if (list.size() > 0) {
            image.setImageResource(R.drawable.jinbi_banner_bg);
        }
    }

}
