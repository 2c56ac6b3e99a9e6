/*
 * RxJava observer for a version check in MainActivity, built with a manualCheck flag. A successful
 * result shows the update dialog and sets hasNewVersion. A failed result either toasts that the
 * app is current, when the check was manual, or continues to toSign.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Version;
import com.welridex.alliance.util.ToastHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionObserver implements Observer<Result>
{
    @Override
    public void onSubscribe(Disposable d)
    {

    }

    @Override
    public void onNext(Result result)
    {
        handleVersionResult(result);
    }

    /**
     * On error no toast is shown; an automatic check still continues to toSign.
     */
    @Override
    public void onError(Throwable e)
    {
        if (!manualCheck)
        {
            activity.toSign();
        }
    }

    @Override
    public void onComplete()
    {

    }

    public void handleVersionResult(Result<Version> result)
    {
        if (result.isSuccess())
        {
            // When an update is found, this observer does not call toSign, so an automatic check
            // stops at the dialog.
            activity.showUpdateDialog(result.getData(), manualCheck);
            activity.hasNewVersion = true;
        }
        else
        {
            if (manualCheck)
            {
                ToastHelper.showAnyThread(activity, "当前已是最新版本！");
            }
            else
            {
                activity.toSign();
            }
        }
    }

    final MainActivity activity;
    final boolean manualCheck;

    VersionObserver(MainActivity activity, boolean manualCheck)
    {
        this.activity = activity;
        this.manualCheck = manualCheck;
    }
}
