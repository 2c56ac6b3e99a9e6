/*
 * Pairs four user list loads with a View that has one matching show method for each, all taking
 * UserListBean, plus one for error text. Only loadMoreUsers is keyed by a parent id list string
 * and a line number instead of a user id and page.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.UserListBean;

public interface UserListContract {

    interface Presenter {

        void loadUserList(String userId, int page);

        void loadMoreUsers(String parentIdList, int lineNo);

        void loadDirectUsers(String userId, int page);

        void loadIndirectUsers(String userId, int page);
    }

    interface View extends BaseView<Presenter> {

        void showUserList(UserListBean userList);

        void showMoreUsers(UserListBean userList);

        void showDirectUsers(UserListBean userList);

        void showIndirectUsers(UserListBean userList);

        void showError(String errorText);
    }
}
