/*
 * An eagerly created singleton whose execute hands each task to ThreadUtils.runOnThread, adding no
 * queueing of its own.
 */
package com.welridex.alliance.util;

/**
 * 后台执行任务，与 ThreadUtils 共用同一个线程池
 */
public class BackgroundExecutor {

	private static BackgroundExecutor instance = new BackgroundExecutor();

	private BackgroundExecutor() {
	}

	public static BackgroundExecutor getInstance() {
		return instance;
	}

	public void execute(Runnable task) {
		ThreadUtils.getInstance().runOnThread(task);
	}
}
