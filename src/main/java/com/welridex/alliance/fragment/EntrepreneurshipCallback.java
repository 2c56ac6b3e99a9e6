/*
 * Fills StartBusinessFragment's summary panel from an EntrepreneurshipBean. It hides the loading
 * and error views, keeps the bean on the host as entrepreneurship, and shows most figures as the
 * user's own value plus its cust_ counterpart. On error it stops the refresh spinner, shows the
 * error frame and attaches a RetryClickListener to it, which calls host.loadData() again.
 */
package com.welridex.alliance.fragment;

import android.view.View;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;

import java.text.DecimalFormat;

class EntrepreneurshipCallback extends HttpClieny.CallBack {

    final StartBusinessFragment host;

    EntrepreneurshipCallback(StartBusinessFragment host) {
        this.host = host;
    }

    @Override
    public void OnResult(Object data) {
        showEntrepreneurship((EntrepreneurshipBean) data);
    }

    public void showEntrepreneurship(EntrepreneurshipBean bean) {
        host.swipeRefresh.setRefreshing(false);
        host.rootView.findViewById(R.id.fl_error).setVisibility(View.GONE);
        host.loadingView.setVisibility(View.GONE);
        host.scrollView.setEnabled(true);
        host.entrepreneurship = bean;

        // Only the integer part of guobi is shown: "12.50" shows as "12", and a value with no dot
        // is shown unchanged.
        String guobi = host.entrepreneurship.getGuobi();
        int dot = guobi.indexOf(".");
        host.goldSecondary.setText(dot < 0 ? guobi : guobi.substring(0, dot));
        // The newbie guide appears only when both money and cust_money parse to zero; a
        // non-numeric string throws NumberFormatException here.
        if (Double.valueOf(host.entrepreneurship.getMoney()) == 0
                && Double.valueOf(host.entrepreneurship.getCust_money()) == 0) {
            host.newbieGuideView.setVisibility(View.VISIBLE);
        } else {
            host.newbieGuideView.setVisibility(View.GONE);
        }
        double money;
        // The two values are summed as floats and widened to double, and DecimalFormat "0.00" then
        // gives two places: "1.5" plus "2.25" shows "3.75".
        money = Float.valueOf(host.entrepreneurship.getMoney())
                + Float.valueOf(host.entrepreneurship.getCust_money());

        host.moneyText.setText(new DecimalFormat("0.00").format(money) + "");

        int tusun;
        // Each count below adds the own value and the cust_ value as ints, e.g. tusun "3" plus
        // cust_tusun "4" shows "7"; Integer.valueOf throws on decimals or empty text.
        tusun = Integer.valueOf(host.entrepreneurship.getTusun())
                + Integer.valueOf(host.entrepreneurship.getCust_tusun());
        host.goldText.setText(tusun + "");

        int tudi;
        tudi = Integer.valueOf(host.entrepreneurship.getTudi())
                + Integer.valueOf(host.entrepreneurship.getCust_tudi());
        host.waimenCount.setText(tudi + "");

        // These two fields show single raw values, not sums: the apprentice text gets tudi and the
        // disciple text gets cust_tusun.
        host.apprenticeText.setText(host.entrepreneurship.getTudi());
        host.discipleText.setText(host.entrepreneurship.getCust_tusun());

        int daifu;
        daifu = Integer.valueOf(host.entrepreneurship.getDaifu())
                + Integer.valueOf(host.entrepreneurship.getCust_daifu());
        host.daifuText.setText(daifu + "");

        int dealing;
        dealing = Integer.valueOf(host.entrepreneurship.getDealing())
                + Integer.valueOf(host.entrepreneurship.getCust_dealing());
        host.dealingText.setText(dealing + "");

        int dealOver;

        dealOver = Integer.valueOf(host.entrepreneurship.getDealover())
                + Integer.valueOf(host.entrepreneurship.getCust_dealover());
        host.dealoverText.setText(dealOver + "");

    }

    @Override
    public void OnError() {
        host.swipeRefresh.setRefreshing(false);
        host.loadingView.setVisibility(View.GONE);
        host.scrollView.setEnabled(true);
        host.rootView.findViewById(R.id.fl_error).setVisibility(View.VISIBLE);
        // Each error attaches a new RetryClickListener, which replaces any earlier listener on the
        // same view.
        host.rootView.findViewById(R.id.fl_error).setOnClickListener(new RetryClickListener(this));
    }
}
