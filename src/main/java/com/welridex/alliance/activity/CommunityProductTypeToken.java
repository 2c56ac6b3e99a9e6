/*
 * Subclasses TypeToken so that getType returns the full generic type
 * Result<List<CommProductModel>> for response parsing.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CommunityProductTypeToken extends TypeToken<Result<List<CommProductModel>>> {
	final CommunityProductCallback owner;
	CommunityProductTypeToken(CommunityProductCallback owner) {
		this.owner = owner;
	}
}
