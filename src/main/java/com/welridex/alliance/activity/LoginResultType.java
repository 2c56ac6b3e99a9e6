package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserAccount;

/**
 * Gson type token capturing Result<UserAccount>, so the login JSON deserializes with a typed data
 * field.
 */
class LoginResultType extends TypeToken<Result<UserAccount>> {
    private final LoginResultCallback holder;

    LoginResultType(LoginResultCallback holder){
        this.holder = holder;
    }
}
