/*
 * List adapter for team member records that shows time, amount or a status label, a description, a
 * type icon and a message button on each row. The adapter itself handles message clicks: each bind
 * writes the row position into the button's tag, and onClick reads it back to open
 * MessageDetailsActivity for that member.
 */
package com.welridex.alliance.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.MessageDetailsActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.OfflineBean;
import com.welridex.alliance.util.AppActivityManager;

public class TeamMemberAdapter extends BaseListAdapter<OfflineBean> implements View.OnClickListener {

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
		OfflineBean bean = getItemAt(position);
		TeamMemberHolder holder ;
		if (convertView == null) {
			holder = new TeamMemberHolder();
			convertView = View.inflate(MyApplication.getInstance(), R.layout.item_money_user, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_money_user_time);
			holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money_user_money);
			holder.descText = (TextView) convertView.findViewById(R.id.tv_money_user_desc);
			holder.typeImage = (ImageView) convertView.findViewById(R.id.iv_money_user_type);
			holder.messageView = convertView.findViewById(R.id.iv_msg);
			// This one adapter serves as listener for every row's message button, so which row was
			// clicked comes only from the tag set below.
			holder.messageView.setOnClickListener(this);
			convertView.setTag(holder);
		}else {
			holder = (TeamMemberHolder) convertView.getTag();
		}
		// Set on every bind, not only at inflation, because a recycled row has to point at its new
		// position.
		holder.messageView.setTag(position);
		
		holder.timeText.setText(bean.getCreate_time().replace(" ", "\n"));
		holder.moneyText.setText(bean.getAmount());
		holder.descText.setText(bean.getDescriptions());
		int resId = R.drawable.icon_shouru;
		// Integer.valueOf throws NumberFormatException for a non-numeric status. Statuses 1 to 4
		// replace the amount with a label and icon; any other value keeps the amount and the
		// default income icon.
		switch (Integer.valueOf(bean.getStatus())) {
		case 1:
			holder.moneyText.setText("分成");
			resId = R.drawable.icon_cytudi_fencheng01;
			break;
		case 2:
			holder.moneyText.setText("加入");
			resId = R.drawable.icon_cytudi_jiaru01;
			break;
		case 3:
			holder.moneyText.setText("商户");
			resId = R.drawable.icon_cytudi_shanghu01;
			break;
		case 4:
			holder.moneyText.setText("下线");
			resId = R.drawable.icon_cytudi_xiaxian01;
			break;
		default:
			break;
		}
		// Only a changed icon, meaning status 1 to 4, rewrites the description, e.g. empty name,
		// gender "1" and birthday "30" give "匿名    性别：男.30岁"; any gender other than "1" reads as
		// 女.
		if (resId != R.drawable.icon_shouru) {
			String userName = bean.getUsername();
			userName = userName.equals("") ? "匿名" : userName;
			holder.descText.setText(
					userName + 
					"    性别：" + ("1".equals(bean.getGender()) ? "男" : "女") 
					+ "." + bean.getBirthday() +"岁");
		}
		holder.typeImage.setImageResource(resId);
		
		return convertView;
	}

	class TeamMemberHolder {
		TextView timeText,moneyText,descText;
		ImageView typeImage;
		public View messageView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer)v.getTag();
		OfflineBean spokesmanListBean = getItemAt(position);
		Intent intent = new Intent();
		intent.setClass(MyApplication.getInstance(), MessageDetailsActivity.class);
		
		String userName = spokesmanListBean.getUsername();
		userName = userName.equals("") ? "匿名" : userName;
		
		intent.putExtra("user_name",userName);
		intent.putExtra("user_id",spokesmanListBean.getUser_id());
		// The intent is built with the application context but started from the current top
		// activity.
		AppActivityManager.getInstance().getTopActivity().startActivity(intent);
	}
	
}
