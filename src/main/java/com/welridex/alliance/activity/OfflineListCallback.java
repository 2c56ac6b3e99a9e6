/*
 * Parses the offline member list reply into SortModel items and hands them to the activity's
 * filledData. It then sorts them with the activity's comparator and installs a new SortListAdapter
 * on the list view. A success with null data keeps the current list and adapter.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.adapter.SortListAdapter;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.Collections;
import java.util.List;

class OfflineListCallback extends TaskHandler {
	final MyOfflineActivity activity;
    OfflineListCallback(MyOfflineActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSucess(String s) {
        try
        {
            Result result = (Result)ResponseParser.fromJson(s, (new OfflineListTypeToken(this)).getType());
            if(result.isSuccess() && result.getData() != null)
            {
                // dataList is replaced and sorted before the adapter is built, so the adapter
                // receives the entries in comparator order.
                activity.dataList = activity.filledData((List)result.getData());
                Collections.sort(activity.dataList, activity.comparator);
                activity.adapter = new SortListAdapter(activity, activity.dataList);
                activity.listView.setAdapter(activity.adapter);
            }
        }
        catch(Exception exception)
        {
            // Any parse or processing error shows a fixed toast and leaves the previous adapter in
            // place.
            ToastUtils.showToast(activity.getApplicationContext(), "\u6570\u636e\u89e3\u6790\u5f02\u5e38");
            exception.printStackTrace();
        }
    }
}
