/*
 * Receives the result of saving a shop image, and every callback that carries a result hides the
 * activity's loading indicator first. Type 0 shares the decoded image through WeChatShare, and any
 * other type shows a success toast. In both branches, a file that isExiext does not flag is added
 * to the shared list, and that list goes to the gallery insert. A text result shows a fixed
 * failure toast and ignores its message.
 */
package com.welridex.alliance.mvp.view;

import android.graphics.BitmapFactory;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;
import com.welridex.alliance.util.CustomToast;
import com.welridex.alliance.util.ImageUtils;
import com.welridex.alliance.util.WeChatShare;

import java.util.ArrayList;
import java.util.List;

class WxShopImageSaveCallback implements DataCallback<SaveImgFileBean> {

    final WxShopPromotionActivity activity;
    final int type;
    final ArrayList list;

    WxShopImageSaveCallback(WxShopPromotionActivity activity, int type, ArrayList list) {
        this.activity = activity;
        this.type = type;
        this.list = list;
    }

    @Override
    public void onSuccess(SaveImgFileBean saveImgFileBean) {
        activity.hideLoading();
        if (type == 0) {

            WeChatShare.shareImage(BitmapFactory.decodeFile(saveImgFileBean.getFile().getAbsolutePath()));
            if (!saveImgFileBean.isExiext()) {
                // The bean is appended before insertImagesToGallery receives the list, so entries
                // from earlier successes on the same list are passed again.
                list.add(saveImgFileBean);
                ImageUtils.insertImagesToGallery(list);
            }
        } else {
            CustomToast.show("保存成功！");
            if (!saveImgFileBean.isExiext()) {
                list.add(saveImgFileBean);
                ImageUtils.insertImagesToGallery(list);
            }
        }
    }

    @Override
    public void onList(List list) {

    }

    @Override
    public void onText(String errorMsg) {
        activity.hideLoading();
        CustomToast.show("保存失败！");
    }
}
