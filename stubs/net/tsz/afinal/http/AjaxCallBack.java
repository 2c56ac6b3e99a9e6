// Stand-in for afinal (net.tsz.afinal.http.AjaxCallBack), which no registry serves: the result callback of
// FinalHttp, called on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** Before the request is sent. */
    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status code, or 0 when no response came back
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
