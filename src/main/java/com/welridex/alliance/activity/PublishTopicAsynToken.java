/*
 * Captures the generic type Result<String> so Gson can parse replies into it, and keeps the MyAsyn
 * instance that created it.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class PublishTopicAsynToken extends TypeToken<Result<String>> {
	final PublishTopicActivity2.MyAsyn asyn;

	PublishTopicAsynToken(PublishTopicActivity2.MyAsyn asyn) {
		this.asyn = asyn;
	}
}
