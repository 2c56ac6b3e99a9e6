/*
 * Delivers an EntrepreneurshipBean to the view of EntrepreneurshipPresenterImpl and logs it. Error
 * text goes to showError, and list results are dropped.
 */
package com.welridex.alliance.mvp.presenter;

import android.util.Log;

import com.welridex.alliance.base.DataCallback;
import com.welridex.alliance.entity.EntrepreneurshipBean;

import java.util.List;

class EntrepreneurshipLogCallback implements DataCallback<EntrepreneurshipBean> {

    final EntrepreneurshipPresenterImpl presenter;

    EntrepreneurshipLogCallback(EntrepreneurshipPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(EntrepreneurshipBean data) {
        presenter.view.showEntrepreneurship(data);
        // This runs after the view update, so a null data is first passed to the view and then
        // throws NullPointerException at toString.
        Log.d("TAG", data.toString());
    }

    @Override
    public void onList(List<EntrepreneurshipBean> list) {

    }

    @Override
    public void onText(String text) {
        presenter.view.showError(text);
    }
}
