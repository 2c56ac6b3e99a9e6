/*
 * Stores the loaded notices on MainActivity and joins their contents into one notifyString, with
 * each followed by a run of spaces as a gap.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.NotifyBean;

import java.util.List;

class NotifyCallBack extends HttpClieny.CallBack
	{

		@Override
		public void OnResult(Object result)
		{
			setNotifyData((List<NotifyBean>)result);
		}

		public void setNotifyData(List<NotifyBean> l)
		{
			mainActivity.notifyData = l;
			StringBuffer sb=new StringBuffer();
			for(NotifyBean n:l)
			{
				// Every entry, the last included, gets the trailing spaces, and an empty list
				// yields an empty string.
				sb.append(n.getContent()+"                     ");
			}
			mainActivity.notifyString = sb.toString();
        }
		final MainActivity mainActivity;
		NotifyCallBack(MainActivity mainActivity)
		{
			this.mainActivity = mainActivity;
		}
		
	}
