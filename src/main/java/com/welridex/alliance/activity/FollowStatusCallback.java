/*
 * Sets the follow icon and text of UserDetailActivity from the Boolean status the request returns.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.R;
import com.welridex.alliance.engine.HttpClieny;

class FollowStatusCallback extends HttpClieny.CallBack {

    final UserDetailActivity activity;

    FollowStatusCallback(UserDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnResult(Object data) {
        // The cast throws ClassCastException if data is not a Boolean.
        handleStatus((Boolean) data);
    }

    public void handleStatus(Boolean status){
        // A null status leaves the view unchanged. The mapping is inverted from what the name
        // suggests: false shows the followed state and true shows the not-followed one.
        if (status != null) {
            if (!status){
                activity.followIcon.setImageResource(R.drawable.icon_find_zhuanjiazhuye_on);
                activity.followText.setText("已关注");
            }else{
                activity.followIcon.setImageResource(R.drawable.icon_find_zhuanjiazhuye_off);
                activity.followText.setText("关注");
            }
        }
    }

}
