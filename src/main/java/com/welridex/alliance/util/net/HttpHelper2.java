/*
 * Gives one shared instance for HTTP calls. doGet, doPost and their aliases share one OkHttpClient
 * and run through execute, which returns the body on a 2xx status and null otherwise. doPostJson
 * and loadBitmap use HttpURLConnection directly. getAsync runs buildGetUrl on BackgroundExecutor
 * and delivers the string through RequestTask and CallbackTask. doGet, doPost, postWithBody,
 * doPostJson and loadBitmap block the calling thread.
 */
package com.welridex.alliance.util.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.VolleyUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Http请求工具2。
 */
public class HttpHelper2 {
	
	/**
	 * onFailure is optional to override, while onSuccess must handle any non-null string,
	 * including an empty one.
	 */
	public abstract static class ResponseCallback {
		public void onFailure() {
		}
		public abstract void onSuccess(String result);
	}
	
	private OkHttpClient client = new OkHttpClient();

	public static HttpHelper2 getInstance() {
		return instance; 
	}
	
	private static HttpHelper2 instance = new HttpHelper2();
	
	private HttpHelper2() {
	}
	
	public String encodeUrl(String url) {
		return encode(url);
	}
	
	/**
	 * 拼接get请求的参数后交给encode处理
	 * @param url 请求地址
	 * @param params 查询参数
	 * @return
	 */
	public String buildGetUrl(String url, Map params) {
		// The first pair is joined with "?" and the rest with "&", so url should carry no query
		// yet. Each value goes in as its toString() text, and a null value throws. On "u" with
		// {a=1, b=x y} this builds "u?a=1&b=x%20y", in map order.
		if (params != null) {
			int flag = 0;
			for (Object object : params.keySet()) {
				
				String sep = "&";
				if (flag == 0) {
					sep = "?";
					flag = 1;
				}
				String key = object.toString();
				String value = params.get(object).toString();
				url = url + sep + key + "=" + value;
			}
		}
		// Only spaces are escaped, across the whole url; other reserved characters pass through
		// unchanged.
		url = url.replace(" ", "%20");
		return encode(url);
	}
	
	/**
	 * @param url
	 * @return
	 */
	public String encode(String url) {
		// Returns whatever VolleyUtils.getSync yields for this url, so buildGetUrl and encodeUrl
		// return that string.
		return VolleyUtils.getSync(url);
	}
	
	/**
	 * 同步GET请求，返回响应内容；失败（非2xx或网络异常）时返回null。会阻塞线程
	 * @param url 请求地址，可带查询参数
	 * @return
	 */
	public String doGet(String url) {
		// Request.Builder.url throws IllegalArgumentException for a malformed url, and execute
		// does not catch it.
		Request request = new Request.Builder().url(url).build();
		return execute(request);
	}

	public String get(String url) {
		return doGet(url);
	}

	public String fetch(String url) {
		return doGet(url);
	}

	public String request(String url) {
		return doGet(url);
	}

	/**
	 * 带参数的同步GET请求。参数值按原样放进查询串（Signer的值已经编码过），只补编码不合法的字符
	 */
	public String requestWithParams(String url, Map<String, ?> params) {
		// HttpUrl.parse returns null for a url it can't parse, so url must be a valid http or
		// https address. Pairs are appended after any existing query, and a null value becomes the
		// text "null".
		HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				builder.addEncodedQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		return doGet(builder.build().toString());
	}

	public String fetch(String url, Map<String, ?> params) {
		return requestWithParams(url, params);
	}

	/**
	 * 同步POST表单请求。参数值按原样提交（Signer的值已经编码过），只补编码不合法的字符；失败时返回null
	 */
	public String doPost(String url, Map<String, ?> params) {
		FormBody.Builder builder = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				builder.addEncoded(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		Request request = new Request.Builder().url(url).post(builder.build()).build();
		return execute(request);
	}

	public String post(String url, Map<String, ?> params) {
		return doPost(url, params);
	}

	private String execute(Request request) {
		try {
			// Only IOException is caught. The response is closed in finally, on a non-2xx status
			// as well as after the body is read.
			Response response = client.newCall(request).execute();
			try {
				if (response.isSuccessful()) {
					return response.body().string();
				}
			} finally {
				response.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 发送POST请求
	 * @param url
	 * @param httpRequestBody
	 * @return
	 */
	public String postWithBody(String url, RequestBody httpRequestBody) {
		Request request = new Request.Builder()
									.url(url)
									.post(httpRequestBody)
									.build();
		try {
			Response response = client.newCall(request).execute();
			try {
				// Unlike execute, a non-2xx status or an IOException yields "", so a caller cannot
				// tell a failure from an empty body.
				String result = "";
				if (response.isSuccessful()) {
					result = response.body().string();
				}
				return result;
			} finally {
				response.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 通过POST提交JSON
	 * @param url
	 * @param jsonString 提交的json数据
	 * @return 返回字符串
	 */
	public String postJson(String url, String jsonString) {
		return doPostJson(url, jsonString);
	}
	
	/**
	 * 
	 * @param urlString 请求URL
	 * @param content 提交的JSON数据
	 * @return 返回字符串
	 */
	public String doPostJson(String urlString, String content) {
		URL url = null;
		HttpURLConnection connection = null;
		OutputStream out = null;
		InputStream is = null;
		BufferedReader br = null;
		try {
			url = new URL(urlString);
			connection = (HttpURLConnection) url.openConnection();
			// The body is written and the reply read on the same connection. content must be
			// non-null, and Content-length is counted from the same getBytes() bytes that are
			// sent.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Accept", "application/json;charset=UTF-8");  
			connection.setRequestProperty("Content-length", "" + content.getBytes().length);
			connection.setRequestProperty("Content-Type","application/json;charset=UTF-8"); 
			connection.connect();
			out = connection.getOutputStream();
			out.write(content.getBytes());
			out.flush();
			
			int code = connection.getResponseCode();
			// Only status 200 returns a body; any other code falls through to null.
			if (code == 200) {
		        is = connection.getInputStream();
		        br = new BufferedReader(new InputStreamReader(is));
		        StringBuffer buffer = new StringBuffer();
		        String line = ""; 
		        buffer.append("");
		        String lineSeparator = System.getProperty("line.separator");  
		        // readLine strips line ends and each line gets line.separator appended, so "a\nb"
		        // comes back as "a\nb\n" on Android.
		        while((line = br.readLine()) != null){   
		        	buffer.append(line + lineSeparator);
		        }
		        br.close();
		        out.close();
		        return buffer.toString();
            }
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
    }
	
	/**
	 * 加载图片的简单封装。
	 * 
	 * <p>直接加载不检查本地缓存。加载方法为HttpURLConnection
	 * <p>以10倍采样降低图片大小防止内存不足
	 * <p>此方法会阻塞线程
	 * @param urlPath
	 * @return
	 */
	public Bitmap loadBitmap(String urlPath) {
		Bitmap bitmap = null;
		if (TextUtils.isEmpty(urlPath))
			return bitmap;
		InputStream is = null;
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			// BitmapFactory rounds an inSampleSize of 10 down to 8, so a 1600x1200 image decodes
			// at 200x150.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 10;
			Rect outPadding = new Rect();
			bitmap = BitmapFactory.decodeStream(is, outPadding, options);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a bad URL, posts ShowFailToastTask, and the method returns
			// null.
			UiHelper2.getInstance().post(new ShowFailToastTask(this));
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	public void getAsync(String url, Map params, ResponseCallback callback) {
		BackgroundExecutor.getInstance().execute(new RequestTask(this, url, params, callback));
	}
}
