/*
 * Fills the fruit currency list of MyFruitCurrencyActivity from a server reply parsed as a Result
 * holding a FruitCurrency list. Null data changes nothing, and a parse error shows a format toast
 * instead.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.FruitCurrency;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.List;

class FruitCurrencyResponseHandler extends TaskHandler
{


    @Override
    public void onSucess(String responseString)
    {
        try
        {
            Result<List<FruitCurrency>> myResult = ResponseParser.fromJson(responseString, new FruitCurrencyTypeToken(this).getType());
            // Null data leaves the adapter unchanged, while an empty list still clears the items
            // when refreshing.
            if (myResult.getData() != null)
            {
                // isRefresh picks replace (setItems) over append (addItems).
                if (activity.isRefresh)
                {
                    activity.currencyAdapter.setItems(myResult.getData());
                }
                else
                {
                    activity.currencyAdapter.addItems(myResult.getData());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.showMessage(activity.getApplicationContext(), "数据格式异常");
        }
        // Runs after both the success path and the exception path, so the refresh spinner stops
        // either way.
        activity.swipeRefresh.setRefreshing(false);
    }

    final MyFruitCurrencyActivity activity;
    FruitCurrencyResponseHandler(MyFruitCurrencyActivity activity)
    {
        this.activity = activity;
    }

}
