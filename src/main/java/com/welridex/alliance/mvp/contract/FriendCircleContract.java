/*
 * Pairs a Presenter that loads or refreshes friend-circle pages with a View that shows or appends
 * the result. These methods take page first, while FriendCircleModel takes its type before page.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.FriendCircleBean;

public interface FriendCircleContract {

    interface Presenter {

        void loadFriendCircle(int page, int circleType, int pageSize);

        void refreshFriendCircle(int page, int circleType, int pageSize);
    }

    interface View extends BaseView<Presenter> {

        void appendFriendCircle(FriendCircleBean friendCircle);

        void showFriendCircle(FriendCircleBean friendCircle);

        void showError(String errorText);
    }
}
