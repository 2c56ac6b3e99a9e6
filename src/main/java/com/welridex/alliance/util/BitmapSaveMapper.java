/*
 * Maps a Bitmap to the bean from ImageUtils.saveBitmapToFile. The type code fixed at construction
 * selects the file name: -1, 0 or any other value.
 */
package com.welridex.alliance.util;

import android.graphics.Bitmap;

import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.functions.Function;

final class BitmapSaveMapper implements Function<Bitmap, SaveImgFileBean> {
    final int typeCode;

    BitmapSaveMapper(int typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public SaveImgFileBean apply(Bitmap bitmap) throws Exception {
        return ImageUtils.saveBitmapToFile(bitmap, typeCode);
    }
}
