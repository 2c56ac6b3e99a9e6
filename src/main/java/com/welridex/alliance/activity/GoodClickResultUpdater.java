/*
 * Runs on the UI thread after a like request. Only when message is "OK" and success is "true", it
 * shows the message and adds one to the product's like count. It stores the count back as a string
 * and shows it in likeView.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.util.ToastUtils;

class GoodClickResultUpdater implements Runnable {
    final GoodClickTask owner;
    final String message;
    final String success;
    GoodClickResultUpdater(GoodClickTask owner, String message, String success) {
        this.owner = owner;
        this.message = message;
        this.success = success;
    }
    public void run() {
        if (message.equals("OK") && success.equals("true")) {
            ToastUtils.showToast(owner.activity.activity, message);
            // Example: goodnum "12" becomes 13 and is stored as "13"; a non-numeric count throws
            // NumberFormatException here.
            int goodNum=Integer.parseInt(owner.activity.product.getGoodnum())+1;
            owner.activity.product.setGoodnum(""+goodNum);
            owner.activity.likeView.setText(owner.activity.product.getGoodnum());
        }
    }
}
