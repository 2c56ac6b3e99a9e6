/*
 * The per-URL step of downloadSmallImageAsync. It calls downloadImageFile with flag 0, so an
 * existing file is deleted and fetched again.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.functions.Function;

final class ShopFileMapper implements Function<String, SaveImgFileBean> {
    @Override
    public SaveImgFileBean apply(String s) throws Exception {
        return ImageUtils.downloadImageFile(s, 0);
    }
}
