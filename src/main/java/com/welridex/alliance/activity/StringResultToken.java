/*
 * Gson type token for Result<String>, used with LogisticsActivity.UploadImagesTask, which it
 * stores as its parent.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class StringResultToken extends TypeToken<Result<String>> {
		final LogisticsActivity.UploadImagesTask parent;
	
		StringResultToken(LogisticsActivity.UploadImagesTask parent) {
			this.parent = parent;
		}
	
	}
