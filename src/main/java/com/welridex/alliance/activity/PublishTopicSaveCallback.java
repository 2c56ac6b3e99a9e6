/*
 * Handles the server reply to a topic post. When the success flag is true, it takes the new topic
 * id from "data", writes content, image, topic id and forum id as one semicolon-joined line to a
 * cache file named "topic", and inserts the same values plus the user id into the local topic
 * table. It then shows a success toast and closes the activity. Otherwise the server message is
 * toasted and the screen stays open. The posted flag tells the catch block whether the server had
 * already accepted the topic.
 */
package com.welridex.alliance.activity;

import android.database.sqlite.SQLiteDatabase;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

class PublishTopicSaveCallback implements
		VolleyUtils.ResponseCallback {
	final PublishTopicActivity2 activity;
	final String content;
	final String image;

	PublishTopicSaveCallback(PublishTopicActivity2 activity,
			String content, String image) {
		this.activity = activity;
		this.content = content;
		this.image = image;
	}

	@Override
	public void onResopnse(String result) {
		BufferedWriter writer = null;
		// Set only after "data" is read, so a reply without "data" reaches the catch block with
		// posted still false, and nothing is shown.
		boolean posted = false;
		try {
			JSONObject obj = new JSONObject(result);
			if (obj.optBoolean("success")) {
				String topic_id = obj.getString("data");
				posted = true;
				// FileOutputStream without append truncates the file, so the cache holds only the
				// latest posted topic.
				File file = new File(activity.getCacheDir(), "topic");
				if (!file.exists()) {
					file.createNewFile();
				}
				writer = new BufferedWriter(
						new OutputStreamWriter(
								new FileOutputStream(file)));

				// Example: content "hi", image "a.jpg", id "42" and forum 7 give the line
				// "hi;a.jpg;42;7".
				writer.write(content + ";" + image + ";"
						+ topic_id + ";" + activity.currentCommunity.getForum_id());

				SQLiteDatabase db = MyApplication.appService
						.getWritableDatabase();
				// String.valueOf turns a null content or image into the text "null" in the row,
				// not SQL NULL.
				db.execSQL("insert into topic(content,img,topic_id,form_id,user_id) values(?,?,?,?,?)",
						new Object[] {
								String.valueOf(content),
								String.valueOf(image),
								String.valueOf(topic_id),
								String.valueOf(activity.currentCommunity
										.getForum_id()),
								String.valueOf(MyApplication.currentUser
										.getUser_id()) });

				db.close();
				ToastHelper.show(
						activity.getApplicationContext(),
						"发送成功");
				activity.finish();
			} else {
				// 失败后
				ToastHelper.show(
						activity.getApplicationContext(),
						obj.optString("message"));
			}
		} catch (Exception e) {
			// JSON, IO and SQL errors are logged; if the server already accepted the topic, the
			// success toast is still shown and the screen closes.
			e.printStackTrace();
			if (posted) {
				ToastHelper.show(
						activity.getApplicationContext(),
						"发送成功");
				activity.finish();
			}
		} finally {
			// Closing here also flushes the BufferedWriter; until then the line sits only in its
			// buffer.
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onErrorResponse(String result) {
		// Transport-level failures only toast the given text; no file or database write happens.
		ToastHelper.show(
				activity.getApplicationContext(),
				result);
	}
}
