/*
 * Shows or hides the cart count badge on the details screen from a MsgModel. The badge is hidden
 * for a null, failed or empty result and for a count of "0".
 */
package com.welridex.alliance.activity;

import android.text.TextUtils;
import android.view.View;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.MsgModel;

class MsgBadgeCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	MsgBadgeCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		showBadge((MsgModel)bean);
	}
	
	public void showBadge(MsgModel result) {
		
		if(result == null
				|| !result.isSuccess() 
				|| TextUtils.isEmpty(result.getData())){
			
			activity.carCountView.setVisibility(View.GONE);
			return;
		}

		// Any non-empty value other than "0" is shown as it is; e.g. "12" shows 12, and the string
		// is never parsed as a number.
		if(!result.getData().equals("0")){
			
			activity.carCountView.setVisibility(View.VISIBLE);
			activity.carCountView.setText(result.getData());
		}else{
			
			activity.carCountView.setVisibility(View.GONE);
		}
	}
}
