/*
 * Sends one local file to the given URL as a multipart form post and hands back the server's reply
 * text.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.util.net.HttpHelper2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传单个文件（表单字段 uploadFile），阻塞调用，不要在主线程用
 */
public class FileUploader {

	/**
	 * @return 服务器返回的原文，失败时为 ""
	 */
	public static String upload(File file, String url) {
		// The form carries a single part whose file name is the file's own name and whose content
		// type is application/octet-stream, so the server sees raw bytes.
		RequestBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("uploadFile", file.getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), file))
				.build();
		// The result is exactly what the shared HttpHelper2 instance returns from postWithBody.
		return HttpHelper2.getInstance().postWithBody(url, body);
	}
}
