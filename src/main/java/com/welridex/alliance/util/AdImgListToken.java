/*
 * Gson type token capturing Result<List<AdImg>> so JSON can be parsed into it.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;

import java.util.List;

class AdImgListToken extends TypeToken<Result<List<AdImg>>> {
}
