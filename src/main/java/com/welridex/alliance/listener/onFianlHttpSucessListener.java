/*
 * Result listener where onSucess is required and onEnd is an optional no-op that subclasses may
 * override.
 */
package com.welridex.alliance.listener;

/**
 * FinalHttpListener 的结果监听：成功时 onSucess，请求结束（成功或失败）时 onEnd
 */
public abstract class onFianlHttpSucessListener {

	public abstract void onSucess(String result);

	public void onEnd() {
	}
}
