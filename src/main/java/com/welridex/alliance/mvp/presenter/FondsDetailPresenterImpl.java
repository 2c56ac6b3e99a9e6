/*
 * Presenter for fund details with two load paths. requestFondsPage calls loadFondsDetail with
 * FondsDetailFirstCallback, which replaces the list. requestFondsRange calls refreshFondsDetail
 * with FondsDetailSecondCallback, which appends to it.
 */
package com.welridex.alliance.mvp.presenter;

import com.welridex.alliance.mvp.contract.FondsDetailContract;
import com.welridex.alliance.mvp.model.FondsDetailModel;

public class FondsDetailPresenterImpl implements FondsDetailContract.Presenter {

    FondsDetailContract.View view;
    private FondsDetailModel model;

    public FondsDetailPresenterImpl(FondsDetailContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new FondsDetailModel();
    }

    @Override
    public void requestFondsPage(int pageNumber) {
        // The second argument is fixed at 1 on this path, unlike requestFondsRange, where the
        // caller supplies it.
        model.loadFondsDetail(pageNumber, 1, new FondsDetailFirstCallback(this));
    }

    @Override
    public void requestFondsRange(int pageNumber, int mRows) {
        model.refreshFondsDetail(pageNumber, mRows, new FondsDetailSecondCallback(this));
    }

}
