/*
 * Runnable that holds an ApplyScrollListener reference and whose run method does nothing, so
 * posting or running it has no effect.
 */
package com.welridex.alliance.activity;

class PlaceholderRunnable implements Runnable {
    final ApplyScrollListener owner;

    PlaceholderRunnable(
            ApplyScrollListener owner
                       ) {
        super();
        this.owner = owner;
    }


    @Override
    public void run() {
    }
}
