/*
 * Gson TypeToken that keeps the generic type Result of TaskDetail readable at runtime for parsing.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TaskDetail;

class TaskDetailResultTypeToken extends TypeToken<Result<TaskDetail>> {
	final ResponseParser api;

	TaskDetailResultTypeToken(ResponseParser api) {
		this.api = api;
	}
}
