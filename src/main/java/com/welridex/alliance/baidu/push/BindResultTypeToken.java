/*
 * Gson TypeToken subclass whose getType reports the full generic type Result<List<TopicSub>>,
 * which a plain class literal cannot express because of erasure.
 */
package com.welridex.alliance.baidu.push;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TopicSub;

import java.util.List;

class BindResultTypeToken extends TypeToken<Result<List<TopicSub>>> {

    final BindResultCallback callback;

    BindResultTypeToken(BindResultCallback bindResultCallback) {
        callback = bindResultCallback;
    }
}
