/*
 * Gson type token capturing Result<String> for replies to ReturnProductActivity's image upload
 * task.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ReturnProductUploadType extends TypeToken<Result<String>> {
    private final ReturnProductActivity.ReturnImageUploadTask holder;

    ReturnProductUploadType(ReturnProductActivity.ReturnImageUploadTask holder){
        this.holder = holder;
    }
}
