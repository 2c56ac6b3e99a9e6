/*
 * Gson type token that keeps the generic type Result<List<CouponBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CouponBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CouponListToken extends  TypeToken<Result<List<CouponBean>>> {}
