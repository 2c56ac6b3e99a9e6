/*
 * Uploads every image of an order item as one multipart form POST and hands the server reply to
 * ImageUploadCallback. Each call derives its own client from the shared client, adding a 50-second
 * write timeout and full body logging, then enqueues the request, so the method returns before the
 * upload finishes.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.callback.ResultCallback;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.wxphoto.PhotoItem;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ImageUploader {

	private static ImageUploader instance = new ImageUploader();
	public static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.parse("application/json;charset=UTF-8");
	/**
	 * Base client for the per-call clients built in uploadOrderImages; clients derived with
	 * newBuilder share its connection pool and dispatcher.
	 */
	public static okhttp3.OkHttpClient sharedClient = new okhttp3.OkHttpClient();
	okhttp3.OkHttpClient client=new okhttp3.OkHttpClient();

	private ImageUploader() {
	}

	public static void uploadOrderImages(String url,Order_item entity,final okhttp3.Callback callback,final ResultCallback onGetInfo) {
		okhttp3.logging.HttpLoggingInterceptor interceptor2 = new okhttp3.logging.HttpLoggingInterceptor();
		interceptor2.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
		okhttp3.OkHttpClient clientmodel=sharedClient.newBuilder()
				.writeTimeout(50L, TimeUnit.SECONDS)
				.addInterceptor(interceptor2)
				.build();
		new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
		okhttp3.MultipartBody.Builder formBuilder = new okhttp3.MultipartBody.Builder();
		formBuilder.setType(okhttp3.MultipartBody.FORM);
		// Each photo becomes its own part under the same field name; the list must not be empty,
		// since building a multipart body with no parts throws.
		for (PhotoItem item : entity.getImageBeanList()) {
			File file = new File(item.imagePath);
			formBuilder.addFormDataPart("uploadFile", file.getName(),
					okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file));// 此处的formdata名uploadFile需要与服务器接口的key保持一致
		}
		okhttp3.MultipartBody requestBody = formBuilder.build();

		okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
		requestBuilder.post(requestBody);
		requestBuilder.url(url);
		clientmodel.newCall(requestBuilder.build()).enqueue(new ImageUploadCallback(onGetInfo,entity));
	}

}
