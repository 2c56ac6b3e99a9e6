/*
 * Binds message rows with avatar, sender name, time, text and a system-message marker, taken from
 * the MessageBean items. Rows are bound only when displayMode is 0; in any other mode getView
 * returns the inflated or recycled view unchanged.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MessageBean;
import com.welridex.alliance.entity.SystemMassage;
import com.welridex.alliance.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageBean>
{

	private List<SystemMassage> systemMessages = new ArrayList<>();

	private int displayMode = 0;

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

		if (convertView == null)
		{
			MessageHolder holder = new MessageHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_message, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_message_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_message_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_msg);
			holder.systemIcon = convertView.findViewById(R.id.iv_system);
			convertView.setTag(holder);
		}

		MessageHolder holder = (MessageHolder) convertView.getTag();
		if (displayMode == 0)
		{
			MessageBean item = getItemAt(position);
			ImageLoader.getInstance().displayWithPlaceholder(item.getHead_url(), holder.avatar, R.drawable.ic_head_sex1);

			String name;
			// An empty or null username shows the anonymous label. "".equals runs first and is
			// false for null, so the null check after it still catches that case.
			if ("".equals(name = item.getUsername()) || name == null)
				holder.nameView.setText("匿名");
			else
				holder.nameView.setText(name);
			holder.timeView.setText(item.getCreate_time());
			holder.contentView.setText(item.getMsg_text());
			String user_id;
			// A recipient id of "-1" or "-2" shows the system icon and every other id hides it.
			// Both branches set visibility because recycled rows keep their last state.
			if ((user_id = item.getTo_user_id()).equals("-1") || user_id.equals("-2"))
			{
				holder.systemIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.systemIcon.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Child views are cached as the row's tag so rebinding skips findViewById.
	 */
	class MessageHolder
	{
		ImageView avatar;

		TextView nameView;

		TextView timeView;

		TextView contentView;

		View systemIcon;
	}

}
