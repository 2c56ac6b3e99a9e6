/*
 * Consumes a Result<String> stream for DuiBaInitActivity. Each emitted value is turned into a URL
 * through decodeUrl and loaded into the activity's web view, and a stream error calls the
 * activity's showLoadError.
 */
package com.welridex.alliance.mvp.view;

import android.util.Log;

import com.welridex.alliance.entity.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DuiBaResultObserver implements Observer<Result<String>> {
    final DuiBaInitActivity activity;

    DuiBaResultObserver(DuiBaInitActivity duiBaInitActivity) {
      activity = duiBaInitActivity;
    }

    @Override
    public void onNext(Result<String> stringResult) {
      showResult(stringResult);
    }

    @Override
    public void onError(Throwable e) {
        activity.showLoadError();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Nothing keeps the Disposable, so this observer cannot cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * decodeUrl is applied separately for the log line and for loadUrl, and both receive the same
     * data.
     */
    public void showResult(Result<String> result) {
      Log.d(activity.TAG, "onNext: " +  DuiBaInitActivity.decodeUrl(result.getData()));
      activity.webView.loadUrl(DuiBaInitActivity.decodeUrl(result.getData()));
    }
  }
