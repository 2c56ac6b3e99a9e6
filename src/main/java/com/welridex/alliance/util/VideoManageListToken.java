/*
 * Gson type token capturing Result<List<VideoManageBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.VideoManageBean;

import java.util.List;

class VideoManageListToken extends TypeToken<Result<List<VideoManageBean>>> {}
