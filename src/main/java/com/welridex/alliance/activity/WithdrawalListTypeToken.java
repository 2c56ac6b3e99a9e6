/*
 * Captures the raw Result<List> type that WithdrawalCallback uses to parse its reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

import java.util.List;

class WithdrawalListTypeToken extends TypeToken<Result<List>> {
	final WithdrawalCallback owner;
	WithdrawalListTypeToken(WithdrawalCallback owner) {
		this.owner = owner;
	}
}
