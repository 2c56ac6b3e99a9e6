package com.welridex.alliance.activity;

class PlaceholderRunnable implements Runnable {
    final ApplyScrollListener owner;

    PlaceholderRunnable(
            ApplyScrollListener applyscrolllistener
                       ) {
        super();
        owner= applyscrolllistener;
    }


    @Override
    public void run() {
    }
}
