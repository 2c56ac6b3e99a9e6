/*
 * Singleton that queues Runnables on one shared Handler, with or without a delay.
 */
package com.welridex.alliance.util;

import android.os.Handler;

/**
 * 
 *@description 主线程handler
 */
public class MainThreadHandler {
	
	private static MainThreadHandler instance = new MainThreadHandler();

	public static MainThreadHandler getInstance() {
		return instance;
	}
	
	private Handler handler;
	
	private MainThreadHandler () {
		// With no Looper argument, the Handler binds to the thread that first loads this class,
		// and that thread must have a Looper.
		handler = new Handler();
	}
	
	public void post(Runnable task, long delay) {
		
		if (delay == 0) {
			handler.post(task);
		}
		else {
			handler.postDelayed(task, delay);
		}
	}
	
}
