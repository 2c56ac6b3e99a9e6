/*
 * Stores the totals reply in MyFragment2. When both the reply and the current user exist, it
 * copies money, guobi and up_line onto the user and then asks the fragment to display the totals.
 */
package com.welridex.alliance.fragment;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MyAllnum;

class MyAllnumCallback extends HttpClieny.CallBack{
	final MyFragment2 fragment;

	MyAllnumCallback(MyFragment2 fragment){
		this.fragment=fragment;
	}
	@Override
	public void OnResult(Object result) {
		MyAllnum allNum = (MyAllnum) result;
		showAllnum(allNum);
	}
	public void showAllnum(MyAllnum allNum){
		fragment.allNum= allNum;
		// A null reply still overwrites allNum but leaves the user and the display unchanged.
		if (fragment.allNum != null && MyApplication.currentUser != null) {
			MyApplication.currentUser.setMoney(fragment.allNum.getMoney());
			MyApplication.currentUser.setGuobi(fragment.allNum.getGuobi());
			MyApplication.currentUser.setUp_line(fragment.allNum.getUp_line());
			fragment.showAllNum(fragment.allNum);
		}
	}
}
