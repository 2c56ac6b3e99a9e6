/*
 * Gson type token that keeps the generic type Result<List<CategoryModel>> for deserialization.
 */
package com.welridex.alliance.util;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.CategoryModel;
import com.welridex.alliance.entity.Result;

import java.util.List;

class CategoryListToken extends TypeToken<Result<List<CategoryModel>>> {}
