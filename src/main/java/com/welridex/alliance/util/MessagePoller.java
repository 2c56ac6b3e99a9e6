/*
 * Repeatedly polls a URL over HTTP, parses each 200 response body as a JSON ResultMassage and
 * broadcasts it when its data is non-empty. send blocks the caller for as long as keepRunning
 * stays true, so it must run off the main thread. Each failure is logged, and the next request
 * starts straight away with no pause.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welridex.alliance.entity.ResultMassage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MessagePoller {

	private static boolean keepRunning = true;

	/**
	 * Shared by every call, so each broadcast reuses the same Intent and overwrites the result
	 * entry in the same Bundle.
	 */
	static Intent broadcastIntent = new Intent();
	static Bundle resultBundle = new Bundle();

	// 开启服务请求,接受实时返回消息
	public static void send(Context context, String url) {

		while (keepRunning) {
			HttpURLConnection connection = null;
			BufferedReader in = null;
			try {
				// 访问的页面
				URL getUrl = new URL(url);

				// 打开连接
				connection = (HttpURLConnection) getUrl
						.openConnection();
				connection.setConnectTimeout(10000);

				if (connection.getResponseCode() == 200) {
					in = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));
					String line;
					StringBuffer result = new StringBuffer("");
					// Lines are joined without their line breaks.
					while ((line = in.readLine()) != null) {
						result.append(line);
					}
					in.close();
					String s = result.toString();

					// ResultMessageType supplies the generic type ResultMassage<String> to
					// ResponseParser. A null parse result throws on rm.getData() and is caught by
					// the generic catch.
					ResultMassage rm = (ResultMassage) ResponseParser.fromJson(s,
							new ResultMessageType().getType());

					Log.i("myTest", "httpSend 返回:" + s);

					if (rm.getData() != null && !rm.getData().equals("")) {
						resultBundle.putSerializable("result", rm);
						broadcastIntent
								.setAction("com.ezhayan.ttt..GetMassageBroadcase");
						broadcastIntent.putExtras(resultBundle);
						context.sendBroadcast(broadcastIntent);
					}

				} else {
					Log.i("myTest",
							"httpSend 失败:" + connection.getResponseCode());
					// On a non-200 code or an I/O failure, the loop tries again on its next
					// iteration.
				}
			} catch (MalformedURLException e) {
				Log.i("myTest", "MalformedURLException 失败:" + e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				Log.i("myTest", "IOException 失败:" + e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

	}

}
