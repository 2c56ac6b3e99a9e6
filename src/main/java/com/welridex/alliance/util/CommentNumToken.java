/*
 * Gson type token that keeps the full generic type Result<CommentNumBean>.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CommentNumBean;
import com.welridex.alliance.entity.Result;

class CommentNumToken extends TypeToken<Result<CommentNumBean>> {
}
