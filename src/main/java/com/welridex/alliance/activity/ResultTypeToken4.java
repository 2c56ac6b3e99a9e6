package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

/**
 * 解析 Result 的类型。
 *
 */
class ResultTypeToken4 extends TypeToken<Result> {
	final ResultCallback4 owner;
	ResultTypeToken4 (ResultCallback4 _this) {
		owner = _this;
	}
}
