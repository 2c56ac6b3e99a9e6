// Stand-in for afinal (net.tsz.afinal.FinalHttp), which no registry serves. Sends the real HTTP request through
// HttpURLConnection on a background thread and calls the AjaxCallBack on the main thread:
// onStart, then onSuccess with the body text, or onFailure with the status code (0 when no
// response came back), then onFinish.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String charset = "UTF-8";
    private int retryCount = 5;
    private final int timeout = 10 * 1000;

    public void configCharset(String charset) {
        if (charset != null && charset.trim().length() != 0) {
            this.charset = charset;
        }
    }

    public void configRequestExecutionRetryCount(int count) {
        retryCount = count;
    }

    public void get(String url, AjaxCallBack<? extends Object> callBack) {
        get(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        send("GET", url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        send("POST", url, params == null ? "" : params.getParamString(), callBack);
    }

    @SuppressWarnings("unchecked")
    private void send(final String method, final String url, final String form,
                      AjaxCallBack<? extends Object> cb) {
        final AjaxCallBack<Object> callBack = (AjaxCallBack<Object>) cb;
        if (callBack != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                String message = null;
                Throwable error = null;
                String body = null;
                // With the default retryCount of 5 this makes up to 6 attempts; only an
                // IOException starts another attempt, while any received status, 2xx or not, ends
                // the loop.
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    error = null;
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(timeout);
                        conn.setReadTimeout(timeout);
                        conn.setRequestMethod(method);
                        if (form != null) {
                            byte[] bytes = form.getBytes(charset);
                            conn.setDoOutput(true);
                            conn.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded; charset=" + charset);
                            conn.setFixedLengthStreamingMode(bytes.length);
                            OutputStream out = conn.getOutputStream();
                            out.write(bytes);
                            out.close();
                        }
                        status = conn.getResponseCode();
                        message = conn.getResponseMessage();
                        if (status >= 200 && status < 300) {
                            // The body is read in one piece and onLoading is never called, whereas
                            // afinal reports download progress through onLoading.
                            body = read(conn.getInputStream());
                        } else {
                            error = new IOException("HTTP " + status + " " + message);
                        }
                        conn.disconnect();
                        break;
                    } catch (IOException e) {
                        status = 0;
                        message = e.getMessage();
                        error = e;
                    }
                }
                if (callBack == null) {
                    return;
                }
                final int errorNo = status;
                final String strMsg = message;
                final Throwable t = error;
                final String result = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (t == null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(t, errorNo, strMsg);
                        }
                        callBack.onFinish();
                    }
                });
            }
        });
    }

    private String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
