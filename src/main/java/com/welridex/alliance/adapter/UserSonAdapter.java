/*
 * Shows a user's offline or income records, each with a time, an amount or a status label, a
 * description, a type icon and a message button. Every row's message button uses the adapter
 * itself as its click listener and carries the row position in its tag. onClick reads that
 * position back and opens a chat screen for that record's user from the current top activity.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.util.AppActivityManager;

public class UserSonAdapter extends MyBaseAdapter<OfflineBean> implements View.OnClickListener{

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineBean bean = getData(position);

		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_money_user, null);
			//时间
			holder.time = (TextView) convertView.findViewById(R.id.tv_money_user_time);
			//级别
			holder.desc1 = (TextView) convertView.findViewById(R.id.tv_money_user_money);
			//昵称
			holder.desc = (TextView) convertView.findViewById(R.id.tv_money_user_desc);
			//图片
			holder.type = (ImageView) convertView.findViewById(R.id.iv_money_user_type);
			//消息
			holder.iv_msg = convertView.findViewById(R.id.iv_msg);
			holder.iv_msg.setOnClickListener(this);

			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		// Refreshed on every bind because recycled rows move to new positions and onClick depends
		// on this tag.
		holder.iv_msg.setTag(position);

		// The space in the creation time becomes a line break, so the date part and the time part
		// sit on two lines.
		holder.time.setText(bean.getCreate_time().replace(" ", "\n"));
		holder.desc1.setText(bean.getAmount());

		holder.desc.setText(bean.getDescriptions());
		int state = Integer.valueOf(bean.getStatus());
		int img;
		// Statuses 1 to 4 each set their own icon and replace the amount with a status label. Any
		// other status keeps the amount and uses the default income icon.
		switch (state) {
			case 1:
				img = R.drawable.icon_cytudi_fencheng01;
				holder.desc1.setText("分成");
				break;
			case 2:
				img = R.drawable.icon_cytudi_jiaru01;
				holder.desc1.setText("加入");
				break;
			case 3:
				img = R.drawable.icon_cytudi_shanghu01;
				holder.desc1.setText("商户");
				break;
			case 4:
				img = R.drawable.icon_cytudi_xiaxian01;
				holder.desc1.setText("下线");
				break;
			default:
				img = R.drawable.icon_shouru;
				break;
		}

		// For the four known statuses the description is replaced with the username or an
		// anonymous label, a gender word ("1" maps to male, anything else to female), and the
		// birthday value followed by an age unit.
		if(img != R.drawable.icon_shouru){
			String username = bean.getUsername();
			holder.desc.setText((username.equals("")?"匿名":username)+"    性别："+
					("1".equals(bean.getGender())?"男":"女")+"."+bean.getBirthday()+"岁");
		}
		holder.type.setImageResource(img);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (int) v.getTag();
		OfflineBean bean = getData(position);
		Intent intent = new Intent();
		intent.setClass(MyApplication.getInstance(), MessageDetailsActivity.class);
		// An empty username is sent as the anonymous label.
		intent.putExtra("user_name", bean.getUsername().equals("")?"匿名":bean.getUsername());
		intent.putExtra("user_id", bean.getUser_id());
		AppActivityManager.getInstance().getTopActivity().startActivity(intent);
	}

	class Holder {
		android.widget.TextView time;
		android.widget.TextView desc1;
		android.widget.TextView desc;
		ImageView type;
		public View iv_msg;
	}

}
