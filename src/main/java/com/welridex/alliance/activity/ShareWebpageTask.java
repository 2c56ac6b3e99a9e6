package com.welridex.alliance.activity;

import com.welridex.alliance.util.BackgroundExecutor;

/**
 * Holds the page to share and the URL of its icon. Running it loads and compresses the icon on
 * BackgroundExecutor (ShareImageTask), which then opens the share screen.
 */
final class ShareWebpageTask implements Runnable {

    final String desc;
    final String url;
    final String title;
    final String imageUrl;

    ShareWebpageTask(String desc, String url, String title, String imageUrl) {
        this.desc = desc;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        BackgroundExecutor.getInstance().execute(new ShareImageTask(this));
    }
}
