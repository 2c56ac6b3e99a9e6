/*
 * Type token for Result<Topic>, used by TopicParseTask to parse a single topic; owner is only
 * stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;

class TopicResultType extends TypeToken<Result<Topic>> {

    final TopicParseTask owner;

    TopicResultType(TopicParseTask owner) {
        this.owner = owner;
    }
}
