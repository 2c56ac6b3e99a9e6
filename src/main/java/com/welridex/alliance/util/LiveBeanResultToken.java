/*
 * Gson type token that keeps the full generic type LoveBirdResult<LiveBean>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LiveBean;
import com.welridex.alliance.entity.LoveBirdResult;

class LiveBeanResultToken extends TypeToken<LoveBirdResult<LiveBean>> {}
