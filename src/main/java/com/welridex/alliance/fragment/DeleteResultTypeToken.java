/*
 * Gson TypeToken subclass giving the raw Result type for parsing delete replies in
 * DeleteItemCallBack.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class DeleteResultTypeToken extends TypeToken<Result> {
    DeleteResultTypeToken(DeleteItemCallBack parent) {
        this.parent = parent;
    }
    final DeleteItemCallBack parent;
}
