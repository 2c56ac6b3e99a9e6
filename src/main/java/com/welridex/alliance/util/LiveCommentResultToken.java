/*
 * Gson type token capturing LoveBirdResult<LiveCommentBean> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LiveCommentBean;
import com.welridex.alliance.entity.LoveBirdResult;

class LiveCommentResultToken extends TypeToken<LoveBirdResult<LiveCommentBean>> {}
