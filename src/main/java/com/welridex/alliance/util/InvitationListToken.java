/*
 * Gson type token capturing Result<List<InvitationBean>> so Gson can deserialize JSON into that
 * type.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.InvitationBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class InvitationListToken extends TypeToken<Result<List<InvitationBean>>> {}
