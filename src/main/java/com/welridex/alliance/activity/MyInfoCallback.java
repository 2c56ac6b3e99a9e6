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
    public void OnResult(Object paramT) {
        showNums((MyAllnum) paramT);
    }

    public void showNums(MyAllnum paramT){
        activity.followNumText.setText(paramT.getFansnum()
                + "\n关注");
        ((TextView) activity
                .findViewById(R.id.tv_fans_num))
                .setText(paramT.getBefansnum());
    }
}
