/*
 * Gson type token that keeps the generic type Result<List<AccountBean>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.AccountBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class AccountListToken extends TypeToken<Result<List<AccountBean>>> {}
