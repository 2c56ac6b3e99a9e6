/*
 * Gson type token capturing Result<List<TimeLimitShop>>, so the search reply deserializes into a
 * typed shop list.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;

import java.util.List;

class SearchResultType extends TypeToken<Result<List<TimeLimitShop>>> {
    private final SearchResultCallback holder;

    SearchResultType(SearchResultCallback holder){
        this.holder = holder;
    }
}
