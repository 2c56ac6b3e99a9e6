/*
 * Routes a click on a tip in the main activity's cpDialog to the screen that matches the tip's
 * type code, and sends guests to login instead. The listener captures the activity, the type code
 * and the tip bean when it is built. On click it builds an Intent, stores it in the activity's
 * shared intent field and starts it. It then cancels cpDialog on each path.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.view.View;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.CpTipBean;
import com.welridex.alliance.mvp.view.DuiBaInitActivity;
import com.welridex.alliance.mvp.view.FriendCircleActivity;
import com.welridex.alliance.mvp.view.TodayHotGoodsActivity;
import com.welridex.alliance.mvp.view.TodayHotPostListActivity;

class CpTipClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // With no logged-in user, login is started with true and the dialog is closed before
        // returning, so no tip screen opens.
        if (MyApplication.currentUser == null)
        {
            mainActivity.startLogin(true);
            mainActivity.cpDialog.cancel();
            return;
        }
        // Codes 1001, 1002, 1006 and 1007 open DuiBaInitActivity with the tip's getDbDirectUrl as
        // the desDirect extra. Codes 1003 to 1005 open fixed screens with no extras. An unmatched
        // code opens nothing but still closes the dialog.
        switch (tipType)
        {
            case "1001":
                mainActivity.intent = new Intent(mainActivity, DuiBaInitActivity.class);
                mainActivity.intent.putExtra("desDirect", tip.getDbDirectUrl());
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1002":
                mainActivity.intent = new Intent(mainActivity, DuiBaInitActivity.class);
                mainActivity.intent.putExtra("desDirect", tip.getDbDirectUrl());
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1003":
                //今日热卖
                mainActivity.intent = new Intent(mainActivity, TodayHotGoodsActivity.class);
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1004":
                //帖子
                mainActivity.intent = new Intent(mainActivity, TodayHotPostListActivity.class);
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1005":
                //朋友圈
                mainActivity.intent = new Intent(mainActivity, FriendCircleActivity.class);
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1006":
                mainActivity.intent = new Intent(mainActivity, DuiBaInitActivity.class);
                mainActivity.intent.putExtra("desDirect", tip.getDbDirectUrl());
                mainActivity.startActivity(mainActivity.intent);
                break;
            case "1007":
                mainActivity.intent = new Intent(mainActivity, DuiBaInitActivity.class);
                mainActivity.intent.putExtra("desDirect", tip.getDbDirectUrl());
                mainActivity.startActivity(mainActivity.intent);
                break;
        }

        // Reached after any case or when no case matches, so the dialog closes even when nothing
        // was launched.
        mainActivity.cpDialog.cancel();
    }

    final MainActivity mainActivity;
    final String tipType;
    final CpTipBean tip;

    CpTipClickListener(MainActivity mainActivity, String tipType, CpTipBean tip)
    {
        this.mainActivity = mainActivity;
        this.tipType = tipType;
        this.tip = tip;
    }

}
