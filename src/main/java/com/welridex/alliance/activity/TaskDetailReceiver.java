/*
 * Broadcast receiver that, for type SCORE, requests the task detail and hands the reply to
 * TaskDetailCallBack for MainActivity.
 */
package com.welridex.alliance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.engine.HttpClieny;

class TaskDetailReceiver extends BroadcastReceiver
	{
		final static int SCORE = 2;

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// A missing type extra defaults to 2, which equals SCORE, so a bare broadcast still
			// fetches the score.
			int type = intent.getIntExtra("type", 2);
			// A pending profile-setup flag is consumed once and forces the score fetch.
			if (MyApplication.needsProfileSetup)
			{
				MyApplication.needsProfileSetup = false;
				type = SCORE;
			}
			switch (type)
			{
				case SCORE:
					HttpClieny.getInstance().getTaskDetail(type, new TaskDetailCallBack(this));
					break;
			}
		}
		final MainActivity mainActivity;
		TaskDetailReceiver(MainActivity mainActivity)
		{
			this.mainActivity = mainActivity;
		}
		
	}
