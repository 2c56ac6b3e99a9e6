/*
 * Captures the generic type Result<Integer> for CommonTopicFetchTask's JSON parse; owner is only
 * stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CommonIntResultType extends TypeToken<Result<Integer>> {

    final CommonTopicFetchTask owner;

    CommonIntResultType(CommonTopicFetchTask owner) {
        this.owner = owner;
    }
}
