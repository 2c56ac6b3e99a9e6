/*
 * Backs a list of the user's private-message topics. Each row shows sender, time and text plus a
 * collapsible block of replies. Tapping a row toggles the reply block, and tapping a reply passes
 * it and its topic to the owning fragment's isShowFace. Tapping delete asks for confirmation
 * before a signed deleteTopic request. The shared watcher handles the answer and removes the row
 * at del_index, which holds the position of the most recent send.
 */
package com.welridex.alliance.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Private_Message_Item;
import com.welridex.alliance.entity.Private_Messsage;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.fragment.PrivateMessageFragment;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私信
 */
public class PrivateMessageAdapter extends BaseAdapter {

	private PrivateMessageFragment ctx;
	private LayoutInflater inflater;
	/**
	 * The list is held by reference: setData swaps it and refreshes, and a successful delete
	 * removes from it directly.
	 */
	private List<Private_Messsage> data;

	public PrivateMessageAdapter(PrivateMessageFragment ctx,
			List<Private_Messsage> data) {
		this.ctx = ctx;
		this.data = data;
		inflater = LayoutInflater.from(ctx.getActivity());
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setData(List<Private_Messsage> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// item is a field set at the start of each getView. It is read only for the rest of that
		// call.
		item = data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_topic_private, null);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.tv_del = (TextView) convertView
					.findViewById(R.id.tv_del);
			viewHolder.tv_com = (TextView) convertView
					.findViewById(R.id.tv_com);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.ly_add = (LinearLayout) convertView
					.findViewById(R.id.ly_add);
			viewHolder.ly_group = (LinearLayout) convertView
					.findViewById(R.id.ly_group);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText("@" + item.getUsername());
		viewHolder.tv_time.setText(item.getCreate_time());
		viewHolder.tv_com.setText(item.getContent());
		// The holder is stored on ly_group so the click listener finds this row's reply block
		// through the clicked view itself.
		viewHolder.ly_group.setTag(viewHolder);
		viewHolder.ly_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder viewHolder = (ViewHolder) v.getTag();
				// isShown is false while ly_add is gone, so the first tap shows the replies and
				// the next hides them.
				if (viewHolder.ly_add.isShown()) {
					viewHolder.ly_add.setVisibility(View.GONE);
				} else {
					viewHolder.ly_add.setVisibility(View.VISIBLE);
				}

			}
		});

		viewHolder.tv_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is final and captured, so delete acts on the row this view was last
				// bound to.
				del(position);
			}
		});

		// Replies from a previous binding are removed first. Without this, a recycled row would
		// keep adding reply views from other topics.
		viewHolder.ly_add.removeAllViews();

		// 添加下面的回复布局
		final List<Private_Message_Item> data_sub = item.getTopiclist();
		// getTopiclist is dereferenced directly, so it must not be null. An empty list leaves the
		// reply block empty.
		if (data_sub.size() > 0) {
			for (final Private_Message_Item item_sub : data_sub) {

				// Each reply gets its own inflated view. The holder's view_sub, tv_time2 and
				// tv_comtent are overwritten per reply and end up pointing at the last one.
				viewHolder.view_sub = inflater.inflate(
						R.layout.item_my_topic_sub, null);
				viewHolder.tv_time2 = (TextView) viewHolder.view_sub
						.findViewById(R.id.tv_time2);
				TextView tv_name_sub = (TextView) viewHolder.view_sub
						.findViewById(R.id.tv_name);
				viewHolder.tv_comtent = (TextView) viewHolder.view_sub
						.findViewById(R.id.tv_comtent);

				// The reply is stored as the view's tag, so the listener reads the reply that was
				// actually clicked.
				viewHolder.view_sub.setTag(item_sub);
				viewHolder.view_sub.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Private_Message_Item clickedItem = (Private_Message_Item) v
								.getTag();
						Log.i("myTest", "comtent_iten:" + clickedItem.getContent());
						Log.i("myTest", "comtent:"
								+ data.get(position).getContent());
						// data.get(position) is evaluated at click time, so it reflects the list
						// as it is at that moment.
						ctx.isShowFace(clickedItem, data.get(position));
					}
				});

				viewHolder.tv_time2.setText(item_sub.getCreate_time());
				tv_name_sub.setText(item_sub.getUsername() + ":");
				viewHolder.tv_comtent.setText(item_sub.getContent());

				viewHolder.ly_add.addView(viewHolder.view_sub);
			}
		}
		return convertView;
	}

	private int del_index;

	/**
	 * 我的话题删除
	 * 
	 * @param position
	 */
	protected void del(final int position) {
		AlertDialog.Builder dilog = new AlertDialog.Builder(ctx.getActivity());
		dilog.setTitle("删除消息");
		dilog.setMessage("确定删除");
		dilog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button sends the request; the negative button simply closes
				// the dialog.
				send(position);
			}
		});

		dilog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dilog.show();
	}

	private void send(int positon) {
		del_index = positon;
		Map<String, String> map = new HashMap<String, String>();
		// The signature covers the user id and the topic id, turned into a string by concatenating
		// "".
		map.put("md5deleteTopic",
				Signer.sign(MyApplication.currentUser.getUser_id(), data
						.get(positon).getTopic_id() + ""));
		VolleyUtils.sendPostRequest(ctx.getActivity(), "http://app.example/ttt/UserEvent/deleteTopic", map,
				watcher);
	}

	VolleyUtils.ResultWatcher watcher = new VolleyUtils.ResultWatcher() {
		@Override
		public void onResopnse(String response) {
			try {
				Result result = (Result) JsonUtils.getObject(response,
						new TypeToken<Result>() {
						}.getType());
				if (result.isSuccess()) {
					// Removes by the index saved in send. This assumes the list has not changed
					// between sending and this response.
					data.remove(del_index);
					notifyDataSetChanged();
					ToastUtils.showMessage(ctx.getActivity(), "删除成功");
				} else {
					ToastUtils.showMessage(ctx.getActivity(),
							result.getMessage());

				}
			} catch (Exception e) {
				e.printStackTrace();
				// Parse failures are routed to onErrorResponse, so they surface as a toast like
				// any other error message.
				onErrorResponse("数据格式异常");
			}
		}

		@Override
		public void onErrorResponse(String errorMsg) {
			ToastUtils.showMessage(ctx.getActivity(), errorMsg);

		}
	};

	private Private_Messsage item;

	class ViewHolder {
		public TextView tv_time;
		public TextView tv_del;
		public TextView tv_com;
		public LinearLayout ly_add;
		public LinearLayout ly_group;

		// 下拉view 的布局
		public View view_sub;
		public TextView tv_time2;
		public TextView tv_name;
		public TextView tv_comtent;
	}
}
