/*
 * Pairs a parameterless hot post load with a View that shows the HotPostBean or error text.
 */
package com.welridex.alliance.mvp.contract;

import com.welridex.alliance.base.BaseView;
import com.welridex.alliance.entity.HotPostBean;

public interface HotPostContract {

    interface Presenter {

        void loadHotPosts();

    }

    interface View extends BaseView<Presenter> {

        void showHotPosts(HotPostBean hotPostList);

        void showError(String errorText);
    }
}
