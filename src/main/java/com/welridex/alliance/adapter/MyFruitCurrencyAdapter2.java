package com.welridex.alliance.adapter;

import android.content.Context;

import com.welridex.alliance.entity.FruitCurrency;

import java.util.List;

/**
 * FruitCurrencyAdapter built over a given list. The list is kept by reference, so rows removed
 * from it show after notifyDataSetChanged.
 */
public class MyFruitCurrencyAdapter2 extends FruitCurrencyAdapter {

    public MyFruitCurrencyAdapter2(List<FruitCurrency> data, Context context) {
        setItems(data);
    }

    public void setData(List<FruitCurrency> data) {
        setItems(data);
    }
}
