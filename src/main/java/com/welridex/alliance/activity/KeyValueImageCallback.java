/*
 * Receives a list of KeyValueBean items for TimeLimitShopActivity and loads the first item's
 * descriptions value through ImageLoader into the given MyImageView, with a default placeholder
 * drawable.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.view.MyImageView;

import java.util.List;

class KeyValueImageCallback extends HttpClieny.CallBack {
    final TimeLimitShopActivity activity;
    final MyImageView imageView;

    KeyValueImageCallback(TimeLimitShopActivity activity, MyImageView imageView) {
        this.activity=activity;
        this.imageView=imageView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        loadFirstImage((List<KeyValueBean>) result);
    }

    public void loadFirstImage(List<KeyValueBean> result) {
        // An empty list leaves the view as it was, and items after the first are ignored.
        if (result.size() > 0) {
            ImageLoader.getInstance().displayWithSize(result.get(0).getDescriptions(), imageView, R.drawable.img_zb_list_moren01);
        }
    }
}
