/*
 * Wraps a single Volley RequestQueue, which init must create before any request or cancel. Async
 * GET and POST build StringRequests tagged with the caller's context. Each has a 50 s timeout and
 * one retry, and its success or failure goes to a ResultWatcher and an optional
 * RequestStateWatcher. One static ProgressDialog, with dialogTag recording the context that opened
 * it, is dismissed by dissDialog after any response or error, or by cancelByTag when the tag
 * matches. sendSyncGetRequest blocks on a RequestFuture.
 */
package com.welridex.alliance.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VolleyUtils {

    private static final String TAG = "VolleyUtils";
    /**
     * Shared by every method; calling init again replaces it, and later cancels reach only the new
     * queue.
     */
    private static RequestQueue mQueue;
    /**
     * At most one loading dialog is tracked, and opening a new one dismisses or replaces the
     * previous one.
     */
    private static ProgressDialog progressDialog;
    /**
     * Holds the context passed by the caller, which in the isPos variant is not the activity the
     * dialog is shown on; cancelByTag compares against it.
     */
    private static Object dialogTag;

    /**
     * 初始化Queue
     *
     * @param context .
     */
    public static void init(Context context) {
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * Throws instead of returning null when init has not run. The cancel methods repeat this check
     * directly.
     */
    private static synchronized RequestQueue getQueue() {
        if (mQueue == null) {
            throw new RuntimeException("Please init VolleyUtils in your Application");
        }
        return mQueue;
    }

    /**
     * 根据Tag取消请求
     *
     * @param tag 请求的tag
     */
    public static void cancelByTag(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        if (mQueue == null) {
            throw new RuntimeException("Please init VolleyUtils in your Application");
        }

        // Matches requests whose tag equals the given one. Requests from doPost and doGet are
        // tagged with their context, and untagged requests are never cancelled here.
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                if (request == null || request.getTag() == null) {
                    return false;
                } else {
                    return request.getTag().equals(tag);
                }
            }
        });
        // Cancelled requests reach neither listener, so their dissDialog never runs; the dialog is
        // closed here instead, but only when this tag opened it.
        if (progressDialog != null && tag.equals(dialogTag)) {
            dissDialog();
        }
    }

    /**
     * 取消所有请求
     */
    public static void cancelAll() {
        if (mQueue == null) {
            throw new RuntimeException("Please init VolleyUtils in your Application");
        }
        mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Cancels every request whatever its tag, but leaves any open loading dialog
                // showing.
                return true;
            }
        });
    }

    /**
     * 发送POST请求
     *
     * @param context      当前的上下文对象 用于取消enqueue操作
     * @param url          请求的url
     * @param params       请求时携带的参数
     * @param resultWatcher 请求结果的回调函数
     */
    public static void sendPostRequest(Context context, String url, final Map<String, String> params, ResultWatcher resultWatcher, RequestStateWatcher requestStateWatcher) {
        // onStartRequest runs on the calling thread before the request is queued. onStopRequest
        // runs later from whichever listener fires.
        if (requestStateWatcher != null) {
            requestStateWatcher.onStartRequest();
        }
        getQueue().add(doPostStringRequest(context, url, params, resultWatcher,requestStateWatcher));
    }

    public static void sendPostRequest(Context context, final String url, final Map<String, String> params, final ResultWatcher resultWatcher) {
        // The earlier dialog is dismissed first, so only one loading dialog is visible.
        if (progressDialog !=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.show(context, null, "加载中，请稍候...", false);
        dialogTag = context;
        progressDialog.show();
        sendPostRequest(context, url, params, resultWatcher, null);
    }
    public static void sendPostRequest(Context context, final String url, final Map<String, String> params
            , final ResultWatcher resultWatcher,boolean isPos) {
        // When isPos is false, no dialog is shown. When it is true, the dialog is shown on the top
        // activity from AppActivityManager, while dialogTag still records the passed context, so
        // cancelByTag(context) can close it.
        if (isPos){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(AppActivityManager.getInstance().getTopActivity(), null, "加载中，请稍候...");
            dialogTag = context;
            progressDialog.show();
        }
        sendPostRequest(context, url, params, resultWatcher, null);
    }


    /**
     * 发送GET请求
     *
     * @param context      当前的上下文对象 用于取消enqueue操作
     * @param url          请求的url
     * @param params       请求时携带的参数 会自动拼接到URL上
     * @param listener     请求结果的回调函数
     */
    public static void sendGetRequest(Context context, String url, final Map<String, String> params, ResultWatcher listener, RequestStateWatcher requestStateWatcher) {
        if (requestStateWatcher != null) {
            requestStateWatcher.onStartRequest();
        }
        getQueue().add(doGetStringRequest(context, url, params, listener, requestStateWatcher));
    }
    public static void sendGetRequest(Context context, String url, final Map<String, String> params, ResultWatcher listener) {
        sendGetRequest(context,url,params,listener,null);
    }


    /**
     * 返回string类型的Post请求 params中没有数据、set为空、或数据为null都可
     *
     * @param ctx      上下文对象
     * @param url      URL
     * @param params   请求的参数
     * @param resultListener 请求结果回调
     * @return .
     */
    private static synchronized StringRequest doPostStringRequest(Context ctx, String url, final Map<String, String> params, final ResultWatcher resultListener, final RequestStateWatcher requestStateWatcher) {
        // getParams hands Volley the caller's map unchanged; Volley form-encodes it into the POST
        // body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, getResponseListener(resultListener, requestStateWatcher), getErrorResponseListener(resultListener, requestStateWatcher)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // Initial timeout 50000 ms, one retry, and a backoff multiplier of 1, so the retry waits
        // 50000 + 50000 × 1 = 100000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        // Tagging with the context is what lets cancelByTag(context) find this request.
        stringRequest.setTag(ctx);
        return stringRequest;
    }

    /**
     * 返回String类型的Get请求
     *
     * @param ctx      上下文对象
     * @param url      URL
     * @param params   参数
     * @param resultListener 回调接口
     * @return .
     */
    private static synchronized StringRequest doGetStringRequest(Context ctx, String url, final Map<String, String> params, final ResultWatcher resultListener, final RequestStateWatcher requestStateWatcher) {
        // The two-listener StringRequest constructor defaults to GET, so the parameters travel
        // only in the URL built by spellURL.
        StringRequest getStringRequest = new StringRequest(spellURL(url, params), getResponseListener(resultListener, requestStateWatcher), getErrorResponseListener(resultListener, requestStateWatcher));
        getStringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        getStringRequest.setTag(ctx);
        return getStringRequest;
    }


    /**
     * Appends "?", then "key=value&" for each entry in the map's iteration order, then drops the
     * last character. So ("x", {a=1, b=null}) gives "x?a=1&b=", and a null or empty map gives back
     * "x" because the lone "?" is dropped.
     */
    public synchronized static String spellURL(String reqUrl, Map<String, String> params) {
        StringBuffer buffer = new StringBuffer(reqUrl).append("?");
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                buffer.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : entry.getValue()).append("&");
            }
        }
        buffer.deleteCharAt(buffer.length()-1);
        return buffer.toString();
    }


    private static Response.ErrorListener getErrorResponseListener(final ResultWatcher resultListener, final RequestStateWatcher requestStateWatcher) {

        Response.ErrorListener l = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.getMessage(), error);
                if (resultListener != null) {
                    // The watcher always gets the same fixed message, whatever the VolleyError
                    // was; the details go only to the log.
                    resultListener.onErrorResponse("网络异常，请重试");
                }
                if (requestStateWatcher != null) {
                    requestStateWatcher.onStopRequest();
                }
                // Closes whatever dialog is current, even one opened by a different request, so
                // the first reply to arrive closes it.
                dissDialog();
            }
        };

        return l;
    }

    private static Response.Listener<String> getResponseListener(final ResultWatcher resultListener, final RequestStateWatcher requestStateWatcher) {

        Response.Listener<String> l = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the full response body before passing it on.
                Log.i(TAG, response);
                if (resultListener != null) {
                    resultListener.onResopnse(response);
                }
                if (requestStateWatcher != null) {
                    requestStateWatcher.onStopRequest();
                }
                dissDialog();
            }
        };

        return l;
    }

    /**
     * 结果处理接口
     */
    public interface ResultWatcher {
        /**
         * The method name is spelled onResopnse; implementers must use that exact name.
         */
        public void onResopnse(String result);

        public void onErrorResponse(String result);
    }


    /**
     * 同 ResultWatcher，调用方用的另一个名字
     */
    public interface ResponseCallback extends ResultWatcher {
    }

    /**
     * Adds no members, so any implementation can be passed wherever a ResultWatcher is expected.
     */
    public interface VolleyCallback extends ResultWatcher {
    }

    public interface RequestStateWatcher {
        /**
         * Called before the request is queued; onStopRequest follows after the result or error
         * callback.
         */
        public void onStartRequest();

        public void onStopRequest();
    }

    public static String sendSyncGetRequest(String url){
        RequestFuture<String> mFuture = RequestFuture.newFuture();
        // The future serves as both the success and error listener, and get() blocks until one
        // fires. Calling this on the main thread blocks the thread Volley delivers results to.
        StringRequest request = new StringRequest(url,mFuture,mFuture);
        // With 500000 ms and one retry, the blocking get() can wait a long time, since it has no
        // timeout of its own.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

        // Uses mQueue directly without getQueue, so before init this throws NullPointerException
        // rather than the init message.
        mQueue.add(request);

        String result =null;
        try {
            result = mFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Returns null if the request fails or the wait is interrupted, after printing the trace.
        return result;
    }

    public static String getSync(String url) {
        return sendSyncGetRequest(url);
    }

    /**
     * 同 cancelByTag
     */
    public static void cancelAll(Object tag) {
        cancelByTag(tag);
    }

    public static void cancelAllRequests() {
        cancelAll();
    }

    /**
     * POST，showLoading 为 true 时在栈顶 Activity 上显示加载框
     */
    public static void postWithLoading(Context context, String url, Map<String, String> params, ResultWatcher resultWatcher, boolean showLoading) {
        // Behaves like sendPostRequest with isPos: true shows the dialog on the top activity,
        // false shows none.
        sendPostRequest(context, url, params, resultWatcher, showLoading);
    }

    /**
     * POST，请求期间显示加载框
     */
    public static void postWithDialog(Context context, String url, Map<String, String> params, ResultWatcher resultWatcher) {
        sendPostRequest(context, url, params, resultWatcher);
    }

    /**
     * GET，请求期间显示加载框，只在成功时把结果交给 listener
     */
    public static void getWithDialog(Context context, String url, Map<String, String> params, final Response.Listener<String> listener) {
        // Errors are dropped here; the error listener still dismisses the dialog.
        getWithDialog(context, url, params, new ResultWatcher() {
            @Override
            public void onResopnse(String result) {
                listener.onResponse(result);
            }

            @Override
            public void onErrorResponse(String result) {
            }
        });
    }

    /**
     * GET，请求期间显示加载框
     */
    public static void getWithDialog(final Context context, String url, Map<String, String> params, ResultWatcher resultWatcher) {
        // 调用方可能在后台线程，加载框放到主线程去显示
        UiHelper2.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread UiHelper2 posts to, and replaces any earlier dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = ProgressDialog.show(context, null, "加载中，请稍候...", false);
                dialogTag = context;
            }
        });
        // The request is queued at once, without waiting for the posted dialog code to run.
        sendGetRequest(context, url, params, resultWatcher);
    }

    /**
     * Dismisses the dialog. It runs after every response and every error.
     */
    public static void dissDialog(){
        // A failing dismiss is swallowed, and in that case the fields are not cleared.
        if (progressDialog!=null){
            try{
                progressDialog.dismiss();
                progressDialog=null;
                dialogTag=null;
            }catch (Exception e){}

        }
    }
}
