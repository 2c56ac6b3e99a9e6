/*
 * Gson type token capturing Result<List<CommunitList>> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CommunitList;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CommunityListToken extends TypeToken<Result<List<CommunitList>>> {
}
