/*
 * Presenter for the entrepreneurship list. It registers with its view, then forwards
 * loadEntrepreneurship to EntrepreneurshipModel with an EntrepreneurshipLogCallback that reports
 * back through the view field.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.EntrepreneurshipListContract;
import com.welridex.alliance.mvp.model.EntrepreneurshipModel;

public class EntrepreneurshipPresenterImpl implements EntrepreneurshipListContract.Presenter {

    EntrepreneurshipListContract.View view;
    private EntrepreneurshipModel model;

    public EntrepreneurshipPresenterImpl(EntrepreneurshipListContract.View view) {
        this.view = view;
        // setPresenter runs before model is assigned, so the view must not call
        // loadEntrepreneurship from inside setPresenter.
        this.view.setPresenter(this);
        model = new EntrepreneurshipModel();
    }

    @Override
    public void loadEntrepreneurship(String memberId) {
        model.loadEntrepreneurship(memberId, new EntrepreneurshipLogCallback(this));
    }
}
