/*
 * Shows a chat thread with two row layouts: messages whose sender id equals the current user's id
 * use item_msg_to_you, and all others use item_msg_to_me. Declaring two view types lets the list
 * recycle a row only into a row of the same type, so a view inflated with one layout is never
 * rebound as the other.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MessageDetailsBean;
import com.welridex.alliance.util.ImageLoader;

public class MessageDetailsAdapter extends BaseListAdapter<MessageDetailsBean>
{

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// Reads the backing list directly, so items must be set before the list asks for rows.
		MessageDetailsBean item = items.get(position);

		if (convertView == null)
		{
			ChatHolder holder = new ChatHolder();
			if (getItemViewType(position) == 0)
			{
				convertView = View.inflate(MyApplication.getInstance(), R.layout.item_msg_to_you, null);
			}
			else
			{
				convertView = View.inflate(MyApplication.getInstance(), R.layout.item_msg_to_me, null);
			}
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_message_img);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_msg);
			convertView.setTag(holder);
		}

		ChatHolder holder = (ChatHolder) convertView.getTag();

		ImageLoader.getInstance().displayWithPlaceholder(item.getHead_url(), holder.avatar, R.drawable.ic_head_sex1);
		holder.timeView.setText(item.getCreate_time());
		holder.contentView.setText(item.getMsg_text());

		return convertView;
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Needs MyApplication.currentUser to be set; type 0 means the current user sent the
		// message.
		return items.get(position).getFrom_user_id().equals(MyApplication.currentUser.getUser_id()) ? 0 : 1;
	}

	class ChatHolder
	{
		ImageView avatar;

		TextView timeView;

		TextView contentView;
	}

}
