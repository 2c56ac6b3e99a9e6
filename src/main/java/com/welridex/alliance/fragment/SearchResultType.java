/*
 * Gson type token for a raw Result, so only the success flag and message of the reply are read.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class SearchResultType extends TypeToken<Result>
{

    final SearchHistoryClearCallback owner;

    SearchResultType(SearchHistoryClearCallback owner)
    {
        super();
        this.owner = owner;
    }
}
