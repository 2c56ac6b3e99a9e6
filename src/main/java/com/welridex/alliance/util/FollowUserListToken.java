/*
 * Gson type token capturing Result<List<FollowUserBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.FollowUserBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class FollowUserListToken extends TypeToken<Result<List<FollowUserBean>>> {}
