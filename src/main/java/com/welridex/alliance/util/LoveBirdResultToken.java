/*
 * Gson type token for the raw, unparameterized LoveBirdResult type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LoveBirdResult;

class LoveBirdResultToken extends TypeToken<LoveBirdResult> {}
