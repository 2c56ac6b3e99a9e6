/*
 * Shows the counts from a MyAllnum result on UserDetailActivity.
 */
package com.welridex.alliance.activity;

import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyAllnum;

class MyInfoCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    MyInfoCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object data) {
        showNums((MyAllnum) data);
    }

    public void showNums(MyAllnum nums){
        // followNumText shows getFansnum followed by a line break and the label. The tv_fans_num
        // view is looked up on each call and gets getBefansnum.
        activity.followNumText.setText(nums.getFansnum()
                + "\n关注");
        ((TextView) activity
                .findViewById(R.id.tv_fans_num))
                .setText(nums.getBefansnum());
    }
}
