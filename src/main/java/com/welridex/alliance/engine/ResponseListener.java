/*
 * Narrows HttpClieny.CallBack to two abstract hooks, and no error message reaches the subclass.
 */
package com.welridex.alliance.engine;

/**
 * 只关心成功数据和失败的回调：OnResult 转给 onSuccess，OnError 转给 onFailure。
 */
public abstract class ResponseListener<T> extends HttpClieny.CallBack<T> {

	public abstract void onSuccess(T t);

	public abstract void onFailure();

	@Override
	public void OnResult(T data) {
		onSuccess(data);
	}

	@Override
	public void OnError() {
		onFailure();
	}
}
