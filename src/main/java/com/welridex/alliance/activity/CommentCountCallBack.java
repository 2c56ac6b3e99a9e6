/*
 * Fills the three comment tab labels on the details screen from a CommentNumBean: the buyer count,
 * the tourist count and their sum.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CommentNumBean;

class CommentCountCallBack extends HttpClieny.CallBack {
	
	
	final ProductListDetailsActivity activity;
	
	CommentCountCallBack(ProductListDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnResult(Object bean) {
		showCommentCount((CommentNumBean) bean);
	}
	
	public void showCommentCount(CommentNumBean commentNum) {
		
		activity.buyersTab.setText("买家评论("+commentNum.getNum()+")");			
		activity.touristTab.setText("游客评论("+commentNum.getTouristnum()+")");
		// Integer.valueOf turns both counts into Integers so + adds them as numbers; e.g. 3 buyer
		// and 4 tourist comments give 评论(7).
		activity.commentTab.setText("评论("
				+(Integer.valueOf(commentNum.getTouristnum())+Integer.valueOf(commentNum.getNum()))
				+")");
		
	}
}
