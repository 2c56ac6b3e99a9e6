/*
 * Handles the reply to the order image upload: a body whose success flag is true has its
 * comma-separated data turned into a semicolon-separated string, stored with the order item in a
 * BackBean and passed to onValue, while transport errors, unsuccessful bodies and unparseable JSON
 * all reach onText.
 */
package com.welridex.alliance.util;

import com.welridex.alliance.callback.ResultCallback;
import com.welridex.alliance.entity.BackBean;
import com.welridex.alliance.entity.Order_item;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class ImageUploadCallback implements okhttp3.Callback {
	final ResultCallback callback;
	final Order_item entity;

	ImageUploadCallback(ResultCallback callback,Order_item entity) {
		this.callback = callback;
		this.entity=entity;
	}

	@Override
	public void onFailure(okhttp3.Call call, IOException e) {
		callback.onText(e.getMessage());
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
		String str = response.body().string();
		JSONObject myJsonObject;
		try {
			myJsonObject = new JSONObject(str);
			// When success is false or missing, the raw body is passed to onText.
			if(myJsonObject.optBoolean("success")){
				// A comma list such as a.jpg,b.jpg becomes a.jpg;b.jpg, and a missing data field
				// yields an empty string.
				String[] array = myJsonObject.optString("data").split(",");
				StringBuffer sb = new StringBuffer();
				for(int i =0; i< array.length; i++){
					sb.append(array[i]);
					if(i!=array.length-1){
						sb.append(";");
					}
				}
				BackBean backBean=new BackBean();
				backBean.setIamgeAppend(sb.toString());
				backBean.setOrder_item(entity);
				callback.onValue(backBean);
			} else {
				callback.onText(str);
			}
		} catch (JSONException e) {
			callback.onText(e.getMessage());
		}
	}
}
