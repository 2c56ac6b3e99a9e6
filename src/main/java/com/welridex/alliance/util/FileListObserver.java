/*
 * Receives the single list built by toList in downloadImagesAsync and passes it to
 * DataCallback.onList. Any failure, including one URL that maps to a null bean, ends the whole
 * batch in onText with the error message.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.SaveImgFileBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

final class FileListObserver implements SingleObserver<List<SaveImgFileBean>> {
    final DataCallback callback;

    FileListObserver(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<SaveImgFileBean> fileList) {
        callback.onList(fileList);
    }

    @Override
    public void onError(Throwable e) {
        callback.onText(e.getMessage());
    }
}
