/*
 * The per-URL step of downloadImagesAsync. It calls downloadImageFile with flag 1, so each file
 * already saved is reused.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.functions.Function;

final class ListFileMapper implements Function<String, SaveImgFileBean> {
    @Override
    public SaveImgFileBean apply(String s) throws Exception {
        return ImageUtils.downloadImageFile(s, 1);
    }
}
