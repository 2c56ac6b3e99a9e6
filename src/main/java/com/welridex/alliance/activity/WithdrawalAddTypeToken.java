/*
 * Captures the raw Result<List> type so the parser can build the withdrawal add reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

import java.util.List;

class WithdrawalAddTypeToken extends TypeToken<Result<List>> {
	final WithdrawalAddCallback owner;
	WithdrawalAddTypeToken(WithdrawalAddCallback owner) {
		this.owner = owner;
	}
}
