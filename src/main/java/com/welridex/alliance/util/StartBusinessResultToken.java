/*
 * Gson type token capturing LoveBirdResult<StartBusinessBean> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LoveBirdResult;
import com.welridex.alliance.entity.StartBusinessBean;

class StartBusinessResultToken extends TypeToken<LoveBirdResult<StartBusinessBean>> {}
