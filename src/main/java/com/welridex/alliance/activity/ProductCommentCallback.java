/*
 * Merges a page of comments into ProductCommentActivity. When isRefreshTop is set, the returned
 * list replaces commentList; otherwise it is appended for paging. On a load-more, a failed or
 * null-data reply, a parse error or a rejected request undoes the page increment so that page is
 * requested again. Both handlers stop the refresh spinner at the end.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.StringResultCallback;
import com.welridex.alliance.entity.PingLunModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.util.Collection;
import java.util.List;

class ProductCommentCallback implements StringResultCallback {
    final ProductCommentActivity activity;
    ProductCommentCallback(ProductCommentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	@Override
    public void onAccepted(String response) {
        try {
            Result<List<PingLunModel>> list = (ResponseParser.fromJson(response, new ProductCommentResultType(this).getType()));
            if (list.isSuccess() && list.getData() != null) {
                if(activity.isRefreshTop){
                    // A refresh swaps in the returned list object itself, so later appends add to
                    // that list.
                    activity.commentList = list.getData();
                    activity.adapter.setItems(activity.commentList);
                }else{
                    activity.commentList.addAll((Collection<? extends PingLunModel>) list.getData());
                    activity.adapter.setItems(activity.commentList);
                }
            } else {
                if (!activity.isRefreshTop) {
                    // Example: a load-more that raised page to 3 and got a failed or null-data
                    // reply sets it back to 2.
                    activity.page--;
                    ToastUtils.showToastCompat(activity, "没有更多了");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!activity.isRefreshTop) {
                activity.page--;
            }
        }
        activity.swipeRefresh.setRefreshing(false);
    }
    
    @Override
    public void onRejected(String response) {
        activity.swipeRefresh.setRefreshing(false);
        if (!activity.isRefreshTop) {
            activity.page--;
        }
    }
}
