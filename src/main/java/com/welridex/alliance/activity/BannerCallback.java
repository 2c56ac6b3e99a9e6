/*
 * Takes the key-value list returned for the free-shipping banner and loads the first entry's
 * descriptions, used as an image address, into the activity's top image with a placeholder
 * drawable.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.KeyValueBean;
import com.welridex.alliance.util.ImageLoader;

import java.util.List;

 class BannerCallback extends HttpClieny.CallBack {
     BannerCallback(FreeShippingActivity freeShippingActivity)
     {
        activity=freeShippingActivity;
     }
     final FreeShippingActivity activity;
    @Override
    public void OnResult(Object obj)
    {
        List<KeyValueBean> list = (List<KeyValueBean>) obj;
        showBanner(list);
    }
    public void showBanner(List<KeyValueBean> list)
    {
        // An empty list leaves the top image untouched.
        if (list.size() > 0) {
            ImageLoader.getInstance().displayWithSize(list.get(0).getDescriptions(), activity.topImage, R.drawable.img_zb_list_moren01);
        }

    }


}
