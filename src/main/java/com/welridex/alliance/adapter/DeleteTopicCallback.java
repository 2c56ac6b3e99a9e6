/*
 * Handles the server's reply to a topic deletion. When the Result succeeds, it removes the row at
 * the adapter's position field, which send set before posting, and refreshes the list. It then
 * deletes the cached Topic from the local database by id and shows a toast. A failed Result shows
 * its message instead.
 */
package com.welridex.alliance.adapter;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.Topic;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

class DeleteTopicCallback implements VolleyUtils.ResponseCallback {
	
	final MyTopicAdapter adapter;
	final String topicId;
	
	DeleteTopicCallback(MyTopicAdapter adapter, String topicId) {
		this.adapter = adapter;
		this.topicId = topicId;
	}
	
	@Override
	public void onResopnse(String response) {
		Result result;
		try {
			result = (Result) ResponseParser.fromJson(response, new DeleteTopicResultTypeToken(this).getType());
			if (result.isSuccess()) {
				// Removal uses the index that send stored, not a search for topicId.
				adapter.topics.remove(adapter.position);
				adapter.notifyDataSetChanged();
				
				LogUtil.log("myTest", "删除帖子:" + topicId);
				MyApplication.getDb().deleteById(Topic.class, topicId);
				
				ToastHelper.show(adapter.fragment.getActivity(), "删除成功");
				
			} else {
				ToastHelper.show(adapter.fragment.getActivity(), result.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse or cast failure, and any exception in the success branch, ends in the same
			// error toast.
			this.onErrorResponse("数据格式异常");
		}
	}
	
	@Override
	public void onErrorResponse(String error) {
		ToastHelper.show(adapter.fragment.getActivity(), error);
	}
	
}
