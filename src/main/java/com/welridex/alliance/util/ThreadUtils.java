/*
 * Eagerly created singleton that owns one cached thread pool. runOnThread hands each Runnable to
 * the pool, which reuses idle threads and creates new ones as needed, so tasks run concurrently in
 * no set order.
 */
package com.welridex.alliance.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread utilities.
 */
public class ThreadUtils {

    private static ThreadUtils mInstance = new ThreadUtils();
    private ExecutorService cachedThreadPool;

    private ThreadUtils() {
        cachedThreadPool = Executors.newCachedThreadPool();
    }

    public static ThreadUtils getInstance() {
        return mInstance;
    }

    public void runOnThread(Runnable runnable) {
        cachedThreadPool.execute(runnable);
    }
}
