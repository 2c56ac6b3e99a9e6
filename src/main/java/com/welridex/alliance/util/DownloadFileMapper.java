/*
 * Maps a URL to a saved-image bean through downloadImageFile with flag 1. A file already on disk
 * is reused instead of being fetched again.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.functions.Function;

final class DownloadFileMapper implements Function<String, SaveImgFileBean> {

    @Override
    public SaveImgFileBean apply(String s) throws Exception {
        return ImageUtils.downloadImageFile(s, 1);
    }
}
