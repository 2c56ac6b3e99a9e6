/*
 * Type token for Result<Integer> used by TopicCommentReplyCallback when parsing a reply response;
 * owner is only stored.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ReplyIntResultType extends TypeToken<Result<Integer>> {

    final TopicCommentReplyCallback owner;

    ReplyIntResultType(TopicCommentReplyCallback owner) {
        this.owner = owner;
    }
}
