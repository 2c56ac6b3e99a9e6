/*
 * Gson type token that captures Result<HomeSearch>, so the search reply is parsed into that
 * generic type rather than a raw Result.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.HomeSearch;
import com.welridex.alliance.entity.Result;

class HomeSearchType extends TypeToken<Result<HomeSearch>>
{

    final HomeSearchCallback owner;

    HomeSearchType(HomeSearchCallback owner)
    {
        super();
        this.owner = owner;
    }
}
