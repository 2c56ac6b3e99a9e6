/*
 * Turns one array inside a Gson JsonObject into a typed Java list, converting each element with a
 * single shared Gson instance.
 */
package com.welridex.alliance.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

	/**
	 * Shared by every call, since the default Gson holds no per-call state.
	 */
	private static Gson gson = new Gson();

	/**
	 * 取 object 中 key 对应的数组，每一项转成 clazz；没有这个数组时返回空列表
	 */
	public static <T> List<T> getDataList(JsonObject object, String key, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		// A null object, a missing key, or a key whose value is not an array, such as a string or
		// object, all fall through to the empty list.
		if (object != null && object.has(key) && object.get(key).isJsonArray()) {
			JsonArray array = object.getAsJsonArray(key);
			for (JsonElement element : array) {
				// Each element is converted on its own, so the list keeps the array's order and
				// length.
				list.add(gson.fromJson(element, clazz));
			}
		}
		return list;
	}
}
