/*
 * Follows the same flow as the offline list: it parses a Result of a SortModel list, fills it
 * through filledData and sorts it with the activity's comparator. It then installs a new
 * SortListAdapter built on the application context. An unsuccessful reply or one with null data
 * keeps the current list.
 */
package com.welridex.alliance.activity;

import android.widget.Toast;

import com.welridex.alliance.adapter.SortListAdapter;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.Collections;
import java.util.List;

class UserBusinessListCallback extends TaskHandler {
	final MyUserBusinessActivity activity;
    UserBusinessListCallback(MyUserBusinessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSucess(String s) {
        try
        {
            Result result = (Result)ResponseParser.fromJson(s, (new UserBusinessListTypeToken(this)).getType());
            if(result.isSuccess() && result.getData() != null)
            {
                // The list is sorted before the adapter is created, so the adapter receives the
                // entries in comparator order.
                activity.dataList = activity.filledData((List)result.getData());
                Collections.sort(activity.dataList, activity.comparator);
                activity.adapter = new SortListAdapter(activity.getApplicationContext(), activity.dataList);
                activity.listView.setAdapter(activity.adapter);
            }
        }
        catch(Exception exception)
        {
            // Any exception while parsing or building shows the same fixed short toast whatever
            // the cause, then prints the stack trace.
            ToastUtils.showToastFor(activity.getApplicationContext(), "\u6682\u65E0\u7528\u6237", Toast.LENGTH_SHORT);
            exception.printStackTrace();
        }
    }
}
