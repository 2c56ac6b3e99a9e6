/*
 * Maps HttpClieny.CallBack's two result hooks onto one onSuccess(msg, data) method. There are
 * three nested abstract classes that differ only in their base type or data type. Callers subclass
 * one and check whether data is null to tell a failure from a success.
 */
package com.welridex.alliance.engine;

import com.welridex.alliance.entity.Topic;

import java.util.List;

/**
 * 话题列表的回调。成功和失败都调用 onSuccess：成功时 data 为列表、msg 为"OK"，失败时 data 为 null、msg 为错误提示。
 */
public class NetHelper {

	public abstract static class TopicCallback extends HttpClieny.CallBack {
		public abstract void onSuccess(String msg, Object data);

		@Override
		public void OnResult(Object data) {
			onSuccess("OK", data);
		}

		@Override
		public void OnError(String message) {
			onSuccess(message, null);
		}
	}

	/**
	 * A typed variant in which data arrives as List<Topic> instead of Object, so callers need no
	 * cast.
	 */
	public abstract static class TopicCallbackAlt extends HttpClieny.CallBack<List<Topic>> {
		public abstract void onSuccess(String msg, List<Topic> data);

		@Override
		public void OnResult(List<Topic> data) {
			onSuccess("OK", data);
		}

		@Override
		public void OnError(String message) {
			onSuccess(message, null);
		}
	}

	public abstract static class SubCallback extends HttpClieny.CallBack {
		public abstract void onSuccess(String msg, Object data);

		@Override
		public void OnResult(Object data) {
			onSuccess("OK", data);
		}

		@Override
		public void OnError(String message) {
			onSuccess(message, null);
		}
	}
}
