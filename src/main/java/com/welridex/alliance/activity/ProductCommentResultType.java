/*
 * Gson type token describing a Result holding a list of PingLunModel, so ProductCommentCallback
 * gets typed items; owner is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.Result;

import java.util.List;

class ProductCommentResultType extends TypeToken<Result<List<PingLunModel>>> {
    final ProductCommentCallback owner;
    ProductCommentResultType(ProductCommentCallback owner) {
        this.owner = owner;
    }
}
