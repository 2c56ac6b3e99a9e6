/*
 * A Gson type token whose subclass declaration records Result<List<InkeHomeBean>>, so getType()
 * returns the full generic type used to parse the home list.
 */
package com.welridex.alliance.engine;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.InkeHomeBean;
import com.welridex.alliance.entity.Result;

import java.util.List;

class InkeHomeTypeToken extends TypeToken<Result<List<InkeHomeBean>>> {
    private final InkeHomeListRunnable inkeHomeListRunnable;

    InkeHomeTypeToken(InkeHomeListRunnable inkeHomeListRunnable) {
        this.inkeHomeListRunnable = inkeHomeListRunnable;
    }
}
