/*
 * Callback pair for a request: onSucess receives the response text and onErrorResponse receives
 * the failure message.
 */
package com.welridex.alliance.listener;

/**
 * FinalHttpFailListener 的结果监听：成功时 onSucess，失败时 onErrorResponse
 */
public interface onFianlHttpSucessFailListener {

	void onSucess(String result);

	void onErrorResponse(String message);
}
