/*
 * Gives Gson the generic type Result of List of SortModel, letting UserBusinessListCallback read
 * typed SortModel elements instead of raw maps.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SortModel;

import java.util.List;

class UserBusinessListTypeToken extends TypeToken<Result<List<SortModel>>> {
	final UserBusinessListCallback outer;
	UserBusinessListTypeToken(UserBusinessListCallback outer) {
        this.outer = outer;
    }
}
