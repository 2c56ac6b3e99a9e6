package com.welridex.alliance.base;

import com.welridex.alliance.entity.Result;

/**
 * Retrofit 接口用的通用外层，与 Result 同一格式（success、message、data）
 */
public class BaseResult<T> extends Result<T> {
}
