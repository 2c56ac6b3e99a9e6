/*
 * Maps a URL to the bean from downloadUserHeadFile. The uriFlag fixed at construction picks the
 * file name and decides whether an existing file is reused.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.functions.Function;

final class ImageFileMapper implements Function<String, SaveImgFileBean> {
    final int uriFlag;

    ImageFileMapper(int uriFlag) {
        this.uriFlag = uriFlag;
    }

    @Override
    public SaveImgFileBean apply(String s) throws Exception {
        return ImageUtils.downloadUserHeadFile(s, uriFlag);
    }
}
