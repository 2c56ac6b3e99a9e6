/*
 * Starts the fragment's player at pageCount when that is positive, then sets pageCount to -1 so
 * that later runs do nothing.
 */
package com.welridex.alliance.fragment;

class NavStartRunnable implements Runnable{
    final NavFragment2 fragment;
    NavStartRunnable(NavFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        if(fragment.pageCount>0){
            fragment.player.start(fragment.pageCount);
            fragment.pageCount=-1;
        }
    }
}
