/*
 * Gson TypeToken subclass that captures ResultMassage<String> for MessagePoller's JSON parsing.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.ResultMassage;

@SuppressWarnings("serial")
final class ResultMessageType extends TypeToken<ResultMassage<String>> {
	
}
