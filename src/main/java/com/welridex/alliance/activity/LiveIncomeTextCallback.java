/*
 * Casts the HttpClieny result to a String and shows it in the income text with the suffix "元", so
 * "12.5" displays as "12.5元".
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;

class LiveIncomeTextCallback extends HttpClieny.CallBack {

    final LiveIncomeActivity activity;

    LiveIncomeTextCallback(LiveIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResult(Object jo) {
        String  price = (String) jo;
        showIncomeText(price);
    }

    public void showIncomeText(String  price) {
        activity.incomeText.setText(price+"元");
    }
}
