/*
 * Parses the machine list reply for MapFragment. It takes the data member out of the JSON object,
 * converts it to MachineBean items, stores them in machines and asks the fragment to draw their
 * markers.
 */
package com.welridex.alliance.fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welridex.alliance.engine.HttpClient1;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class MapDataCallback implements HttpClient1.CallBack{
	final MapFragment fragment;
	MapDataCallback(MapFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResult(Object result) {
		parseStores((String) result);
	}
	public void parseStores(String jsonString) {
		try {
			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement = jsonParser.parse(jsonString);
			JsonObject jsonObject = jsonElement.getAsJsonObject();

			jsonString=jsonObject.get("data").toString();
			fragment.machines=(List) ResponseParser.fromJson(jsonString, new MachineBeanListTypeToken(this).getType());
			fragment.loadMachineMarkers(fragment.machines);
		} catch (Exception e) {
			// 数据解析失败时忽略
		}
	}
}
