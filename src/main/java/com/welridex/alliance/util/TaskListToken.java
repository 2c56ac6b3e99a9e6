/*
 * Gson type token that keeps the generic type Result<List<TaskListBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TaskListBean;

import java.util.List;

class TaskListToken extends TypeToken<Result<List<TaskListBean>>> {}
