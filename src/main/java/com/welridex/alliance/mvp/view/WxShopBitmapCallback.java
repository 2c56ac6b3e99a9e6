/*
 * Receives a bitmap for the WeChat shop page and shows it in the activity's qrCodeImage view. A
 * text result is only logged under tag MM, and list results are ignored.
 */
package com.welridex.alliance.mvp.view;

import android.graphics.Bitmap;
import android.util.Log;

import com.welridex.alliance.base.DataCallback;

import java.util.List;

class WxShopBitmapCallback implements DataCallback<Bitmap> {

    final WxShopPromotionActivity activity;

    WxShopBitmapCallback(WxShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {

        activity.qrCodeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onList(List list) {
    }

    @Override
    public void onText(String msg) {
        Log.d("MM", msg);
    }
}
