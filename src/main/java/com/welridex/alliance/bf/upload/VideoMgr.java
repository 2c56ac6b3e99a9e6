/*
 * Uploads one video file as a multipart POST and reports progress through a callback. The caller
 * sets the callback and the HTML5 flag, then calls upload, which blocks the current thread until
 * the server answers and returns a status code. After a successful upload, getResponse holds the
 * body of that upload. The form carries three text fields followed by the file part, each part
 * opened by a boundary made fresh for each call.
 */
package com.welridex.alliance.bf.upload;

import com.welridex.alliance.util.UploadVideoHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把视频文件传到暴风云：multipart POST 到 UPLOAD_URL，字段 token、accesskey、enable_html5，
 * 文件字段 file。上传中按已发送的比例回调 onUpdate，upload 阻塞到结束。
 */
public class VideoMgr {

	public static final int OK = 0;
	public static final int ERROR_FILE = 1;
	public static final int ERROR_NETWORK = 2;
	public static final int ERROR_SERVER = 3;

	static final String UPLOAD_URL = "http://upload.baofengcloud.com/upload";

	private String accessKey;
	private UploadVideoHelper.CallBack callBack;
	private int enableHtml5;
	private String response;

	public VideoMgr(String secretKey, String accessKey) {
		this.accessKey = accessKey;
	}

	public void setCallBacl(UploadVideoHelper.CallBack callBack) {
		this.callBack = callBack;
	}

	public void set_enable_html5(int enable) {
		this.enableHtml5 = enable;
	}

	/**
	 * 上传成功后服务器返回的原文
	 */
	public String getResponse() {
		return response;
	}

	/**
	 * @param token 上传凭证，{"token":"..."} 形式的 JSON 或凭证本身
	 * @return OK 或错误码
	 */
	public int upload(String token, String filePath) {
		File file = new File(filePath);
		// Directories and missing paths fail here before any connection is opened.
		if (!file.isFile()) {
			return ERROR_FILE;
		}
		String upToken = token;
		try {
			// optString falls back to the whole token when the JSON lacks a token key, so
			// {"token":"abc"} and a plain abc both send abc.
			upToken = new JSONObject(token).optString("token", token);
		} catch (JSONException e) {
			// 不是 JSON，原样当作凭证
		}
		String boundary = "----VideoMgr" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// Chunked streaming sends the body as it is written instead of buffering the whole
			// video in memory, so progress tracks bytes handed to the connection.
			conn.setChunkedStreamingMode(8192);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			writeField(out, boundary, "token", upToken);
			writeField(out, boundary, "accesskey", accessKey);
			writeField(out, boundary, "enable_html5", String.valueOf(enableHtml5));
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: video/mp4\r\n\r\n").getBytes("UTF-8"));
			long total = file.length();
			long sent = 0;
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			try {
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					sent += len;
					// A zero-length file skips progress, so the division never runs with a total
					// of 0. A 4 MB file read in full 8 KB chunks reports 512 rising fractions
					// ending at 1.0.
					if (callBack != null && total > 0) {
						callBack.onUpdate((float) sent / total);
					}
				}
			} finally {
				in.close();
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as a server refusal, and response keeps its
			// previous value.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return ERROR_SERVER;
			}
			response = readAll(conn.getInputStream());
			return OK;
		} catch (IOException e) {
			e.printStackTrace();
			return ERROR_NETWORK;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void writeField(OutputStream out, String boundary, String name, String value) throws IOException {
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
				+ value + "\r\n").getBytes("UTF-8"));
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, len);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
