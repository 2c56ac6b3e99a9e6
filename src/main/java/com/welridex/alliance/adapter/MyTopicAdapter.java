/*
 * Shows the user's own posts and replies, binding each MyTopic to a recycled row with time,
 * content, image previews and a post or reply label. Deletion passes through several helpers. The
 * row's delete label calls showDeleteDialog, and its confirm button calls send. Send stores the
 * row index in position and posts the request, and DeleteTopicCallback removes that index from
 * topics when the server agrees. The comment label hands its tagged topic to the fragment's reply
 * box.
 */
package com.welridex.alliance.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MyTopic;
import com.welridex.alliance.fragment.MyPublishFragment;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.VolleyUtils;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心发帖 回帖页的adapter
 */
public class MyTopicAdapter extends BaseAdapter {

	/**
	 * Hosting fragment; the listeners and the callback in this package also read it for its
	 * activity and reply box.
	 */
	MyPublishFragment fragment;
	List<MyTopic> topics;
	private LayoutInflater inflater;
	private Drawable replyIcon;
	private Drawable postIcon;
	/**
	 * Overwritten on every getView call, so it only reflects the row bound last; click handlers
	 * read their topic from the view tag instead.
	 */
	private MyTopic currentTopic;
	
	public MyTopicAdapter(MyPublishFragment fragment, List<MyTopic> topics) {
		this.fragment = fragment;
		this.topics = topics;
		this.inflater = LayoutInflater.from(this.fragment.getActivity());
		
		replyIcon = fragment.getActivity().getResources().getDrawable(R.drawable.my_ico1);
		postIcon = fragment.getActivity().getResources().getDrawable(R.drawable.my_ico2);
		// Compound drawables need explicit bounds before setCompoundDrawables, so each icon is
		// sized to its minimum width and height.
		replyIcon.setBounds(0, 0, replyIcon.getMinimumWidth(), replyIcon.getMinimumHeight());
		postIcon.setBounds(0, 0, postIcon.getMinimumWidth(), postIcon.getMinimumHeight());
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the list reference; later addTopics, send and the delete callback all act on this
	 * new list.
	 */
	public void setTopics(List<MyTopic> topics) {
		this.topics = topics;
		notifyDataSetChanged();
	}
	
	public void addTopics(List<MyTopic> topics) {
		// Appends in place, so the list given to the constructor or setTopics must be modifiable.
		this.topics.addAll(topics);
		notifyDataSetChanged();
	}

	// 待删除帖子在列表中的位置
	int position;
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int pposition, View convertView, ViewGroup parent) {
		currentTopic = topics.get(pposition);
		
		ViewHolder viewHolder;
		// First use inflates the row, caches its views and turns off clicking, pressing and
		// enabling on the image grid so that it only displays previews.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.item_my_topic, null);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
			viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tv_del);
			viewHolder.replyView = (TextView) convertView.findViewById(R.id.tv_com);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.imageNumberView = (TextView) convertView.findViewById(R.id.tv_img_number);
			viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gv);
			viewHolder.gridView.setClickable(false);
			viewHolder.gridView.setPressed(false);
			viewHolder.gridView.setEnabled(false);
			viewHolder.addLayout = (LinearLayout) convertView.findViewById(R.id.ly_add);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows may keep visibility settings from another topic, so these are reset on
		// every bind.
		viewHolder.imageNumberView.setVisibility(View.GONE);
		viewHolder.addLayout.setVisibility(View.GONE);
		String time = currentTopic.getCreate_time();
		// Only a 19-character value in "yyyy-MM-dd HH:mm:ss" form is shortened: the first five and
		// last three characters are dropped to leave "MM-dd HH:mm". Values of any other length
		// show as given.
		if (!TextUtils.isEmpty(time) && time.length() == 19) {
			time = time.substring(5, time.length() - 3);
		}
		viewHolder.timeView.setText(time);
		viewHolder.replyView.setText(currentTopic.getContent());
		viewHolder.gridView.setAdapter(new ImagePreviewAdapter(fragment.getActivity(), currentTopic.getImageArray()));
		viewHolder.imageNumberView.setVisibility(View.GONE);
		
		// An empty or "0" parent id marks the user's own post, which shows the title and the post
		// icon. Any other parent id marks a reply, which hides the title and uses the reply icon.
		if (TextUtils.isEmpty(currentTopic.getParent_topic_id())) {
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.typeView.setText("我的发帖");
			viewHolder.titleView.setText("" + currentTopic.getTitle());
			viewHolder.typeView.setCompoundDrawables(postIcon, null, null, null);
		} else if (currentTopic.getParent_topic_id().equals("0")) {
			viewHolder.titleView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setText("" + currentTopic.getTitle());
			viewHolder.typeView.setText("我的发帖");
			viewHolder.typeView.setCompoundDrawables(postIcon, null, null, null);
		} else {
			viewHolder.titleView.setVisibility(View.GONE);
			viewHolder.typeView.setText("我的回帖");
			viewHolder.typeView.setCompoundDrawables(replyIcon, null, null, null);
		}
		viewHolder.typeView.setCompoundDrawablePadding(DensityUtils.dp2px(fragment.getContext(), 5.0F));
		
		// The topic goes on the view tag because currentTopic changes as other rows are bound;
		// TopicClickListener reads it back on tap.
		viewHolder.commentView.setTag(currentTopic);
		viewHolder.commentView.setOnClickListener(new TopicClickListener(this));
		
		// A new listener on every bind captures the current position, so a recycled view deletes
		// the row it now shows.
		viewHolder.deleteView.setOnClickListener(new DeleteClickListener(this, pposition));
		
		// Removes any views added to this row's container, so a recycled row starts empty.
		viewHolder.addLayout.removeAllViews();
		
		return convertView;
	}
	
	/**
	 * The positive button leads to send with the same position; the negative button only closes
	 * the dialog.
	 */
	protected void showDeleteDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("删除消息");
		builder.setMessage("确定删除");
		builder.setPositiveButton("确定", new ConfirmDeleteListener(this, position));
		builder.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.show();
	}
	
	/**
	 * Stores the index in the position field for DeleteTopicCallback, then posts a signed request.
	 * The signature, built from the current user id and the topic id, goes under the
	 * md5deleteTopic key, and postWithDialog delivers the reply to the callback.
	 */
	final void send(int position) {
		
		int gbIndex = position;
		this.position = gbIndex;
		String topicId = topics.get(gbIndex).getTopic_id();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("md5deleteTopic", Signer.sign(MyApplication.currentUser.getUser_id(), topicId));
		VolleyUtils.postWithDialog(fragment.getActivity(), "http://api.example/ttt/UserEvent/deleteTopic", params, new DeleteTopicCallback(this, topicId));
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by callers show up in the adapter.
	 */
	public List<MyTopic> getTopics() {
		return topics;
	}
	
	class ViewHolder {
		public TextView timeView;
		public TextView replyView;
		public TextView typeView;
		public TextView deleteView;
		public TextView commentView;
		public NoScrollGridView gridView;
		public TextView imageNumberView;
		public LinearLayout addLayout;
		public TextView titleView;
	}
}
