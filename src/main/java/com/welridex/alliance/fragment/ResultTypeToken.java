package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;

class ResultTypeToken extends TypeToken<Result>{

    final CommentSubmitCallback task;
    ResultTypeToken(CommentSubmitCallback task){
        this.task=task;
    }

}
