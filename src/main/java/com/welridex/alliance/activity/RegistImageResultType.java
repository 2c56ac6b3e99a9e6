/*
 * Gson type token capturing Result<String>, built around RegistAddActivity's image upload task to
 * parse its reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class RegistImageResultType extends TypeToken<Result<String>> {
    private final RegistAddActivity.RegistImageUploadTask options;

    RegistImageResultType(RegistAddActivity.RegistImageUploadTask options){
        this.options = options;
    }
}
