/*
 * Gson TypeToken for QiniuTokenBean, keeping a reference to the ResponseParser it was created for.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.QiniuTokenBean;

class QiniuTokenTypeToken extends TypeToken<QiniuTokenBean> {
	final ResponseParser api;

	QiniuTokenTypeToken(ResponseParser api) {
		this.api = api;
	}
}
