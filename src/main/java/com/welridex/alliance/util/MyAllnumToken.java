/*
 * Gson type token that keeps the full type Result<MyAllnum>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyAllnum;
import com.welridex.alliance.entity.Result;

class MyAllnumToken extends TypeToken<Result<MyAllnum>> {}
