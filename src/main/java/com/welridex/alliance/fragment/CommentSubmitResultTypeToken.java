/*
 * Gson type token for parsing a Result. It holds the CommentSubmitCallback passed to its
 * constructor.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class CommentSubmitResultTypeToken extends TypeToken<Result>{

    final CommentSubmitCallback task;
    CommentSubmitResultTypeToken(CommentSubmitCallback task){
        this.task=task;
    }

}
