/*
 * Gson type token for deserializing JSON into a LoveBirdResult2.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.LoveBirdResult2;

class LoveBirdResult2Token extends TypeToken<LoveBirdResult2> {}
