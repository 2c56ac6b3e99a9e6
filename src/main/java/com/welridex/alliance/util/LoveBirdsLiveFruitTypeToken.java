/*
 * Subclasses Gson's TypeToken to keep the generic type LoveBirdsLiveResult of LiveFruimModel
 * available at runtime for parsing.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LiveFruimModel;
import com.welridex.alliance.entity.LoveBirdsLiveResult;

class LoveBirdsLiveFruitTypeToken extends TypeToken<LoveBirdsLiveResult<LiveFruimModel>> {
	final ResponseParser api;

	LoveBirdsLiveFruitTypeToken(ResponseParser api) {
		this.api = api;
	}
}
