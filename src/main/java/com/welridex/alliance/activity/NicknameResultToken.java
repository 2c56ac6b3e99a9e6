/*
 * Gson TypeToken subclass whose getType() gives the Result type used to parse the nickname save
 * reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class NicknameResultToken extends TypeToken<Result> {

    final NicknameSaveCallback owner;

    NicknameResultToken(NicknameSaveCallback owner){
        this.owner = owner;
    }
}
