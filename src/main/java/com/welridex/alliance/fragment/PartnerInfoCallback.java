/*
 * Fills PartnerFragment's balance and income fields from an EntrepreneurshipBean result, and first
 * stores the bean on the fragment. Each figure combines a personal value with its matching cust_
 * value. The refresh spinner stops when the request ends.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.FloatSumUtils;

class PartnerInfoCallback extends HttpClieny.CallBack {

	final PartnerFragment partnerFragment;

	PartnerInfoCallback(PartnerFragment partnerFragment) {

		this.partnerFragment = partnerFragment;
	}

	@Override
	public void OnResult(Object object) {
		showEntrepreneurship((EntrepreneurshipBean) object);
	}

	@Override
	public void onEnd() {
		partnerFragment.swipeRefresh.setRefreshing(false);
	}

	/**
	 * The money, frozen and pending figures are summed with FloatSumUtils and the total income
	 * with TextUtile.stringAdd; each is shown after a ￥ prefix.
	 */
	public void showEntrepreneurship(EntrepreneurshipBean entrepreneurship) {
		partnerFragment.entrepreneurship = entrepreneurship;
		partnerFragment.moneyText.setText("￥" + FloatSumUtils.sumFloats(entrepreneurship.getMoney(),
				entrepreneurship.getCust_money()));
		partnerFragment.frozenMoneyText
				.setText("￥"
						+ FloatSumUtils.sumFloats(entrepreneurship.getTixiandj(), entrepreneurship
						.getCust_tixiandj()));
		partnerFragment.pendingIncomeText.setText("待收益额：￥"
				+ FloatSumUtils.sumFloats(entrepreneurship.getFrozenmoney(),
				entrepreneurship.getCust_frozenmoney()));
		partnerFragment.totalIncomeText.setText("￥" + TextUtile.stringAdd(new String[]{
				entrepreneurship.getTotalincome(), entrepreneurship.getCust_totalincome()
		}));
		// Four counts are summed and cast to int before display, so a sum of 7.0 shows as 7 rather
		// than 7.0.
		partnerFragment.totalInviteText.setText(((int) FloatSumUtils.sumFloats(entrepreneurship.getTudi(),
				entrepreneurship.getCust_tudi(), entrepreneurship.getTusun(), entrepreneurship.getCust_tusun()))
				+ "");
		// The avatar view shows the bean's fenceng value as text.
		partnerFragment.avatarIcon.setText(entrepreneurship.getFenceng());
	}
}
