/*
 * Receives the reply to the buy-relation request that CartClickListener sends, and ignores the
 * body.
 */
package com.welridex.alliance.callback;

class BuyRelationCallback extends TaskHandler {
    final CartClickListener owner;

    BuyRelationCallback(CartClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSucess(String result) {

    }

}
