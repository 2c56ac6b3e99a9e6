/*
 * Gson type token capturing Result<UserAccount>, built by LoginSuccessCallback so its login reply
 * parses into a typed account.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.UserAccount;

class UserAccountToken extends TypeToken<Result<UserAccount>> {
    final LoginSuccessCallback parent;

    UserAccountToken(LoginSuccessCallback loginSuccessCallback) {
        super();
        parent = loginSuccessCallback;
    }

}
