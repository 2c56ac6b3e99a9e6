/*
 * Once the image is saved, shares the shop as a WeChat web page. It sends the activity's shareUrl,
 * a title and description built from the current user's nick name with fixed suffixes, and a
 * thumbnail decoded from the saved file. Text and list results are ignored, so a failed save shows
 * no message.
 */
package com.welridex.alliance.mvp.view;

import android.graphics.BitmapFactory;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;
import com.welridex.alliance.util.WeChatShare;

import java.util.List;

class WxShopShareCallback implements DataCallback<SaveImgFileBean> {

    final WxShopPromotionActivity activity;

    WxShopShareCallback(WxShopPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SaveImgFileBean saveImgFileBean) {

        // MyApplication.currentUser and the bean's file are dereferenced directly, so both must be
        // non-null when onSuccess runs.
        WeChatShare.shareWebpage(activity.shareUrl,
        		 MyApplication.currentUser.getNick_name()+"的微商城",
        		 MyApplication.currentUser.getNick_name()+"的微商城欢迎您",
                BitmapFactory
                        .decodeFile(saveImgFileBean.getFile()
                                .getAbsolutePath()));
    }

    @Override
    public void onList(List<SaveImgFileBean> list) {
    }

    @Override
    public void onText(String msg) {

    }
}
