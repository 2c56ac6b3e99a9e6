/*
 * Hands Gson the full generic type Result<List<MyCollection>> through getType, so the
 * followed-item reply can be parsed. The parent callback is stored but not read here.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MyCollection;
import com.welridex.alliance.entity.Result;

import java.util.List;

class FollowListTypeToken extends TypeToken<Result<List<MyCollection>>> {

    final FollowLoadCallback parent;

    FollowListTypeToken(FollowLoadCallback parent) {
        this.parent = parent;
    }
}
