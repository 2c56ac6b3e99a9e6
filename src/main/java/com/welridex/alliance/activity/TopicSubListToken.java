/*
 * Gson type token capturing Result<List<TopicSub>>, built by LoginCheckCallback so its reply
 * parses with the generics intact.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TopicSub;

import java.util.List;

class TopicSubListToken extends TypeToken<Result<List<TopicSub>>> {
		final LoginCheckCallback parent;
		
		TopicSubListToken(LoginCheckCallback parent) {
			this.parent = parent;
		}
	
	}
