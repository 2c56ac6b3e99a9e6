/*
 * Counts down to a deadline, showing the remaining whole seconds in tv as days, hours, minutes and
 * seconds on each tick. When the timer finishes, it writes the end text into both tv and tv_shop.
 */
package com.welridex.alliance.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCount extends CountDownTimer {

	public long millisInFuture;
	private TextView tv;
	private TextView tv_shop;

	public MyCount(long millisInFuture, long countDownInterval,TextView tv,TextView tv_shop) {
		super(millisInFuture, countDownInterval);
		this.millisInFuture=millisInFuture;
		this.tv = tv;
		this.tv_shop=tv_shop;

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so under one second left shows the end text.
		tv.setText(getTimeFromInt(millisUntilFinished / 1000L));
	}

	@Override
	public void onFinish() {
		tv.setText("已结束");
		tv_shop.setText("已结束");
	}

	/**
	 * time is in seconds: 90061 gives 1天1时1分1秒, and zero or less gives the end text.
	 */
	public String getTimeFromInt(long time) {
		if (time <= 0) {
			return "已结束";
		} else {
			long days = time / 86400;
			long hours = (time / 3600) % 24;
			long minutes = (time / 60) % 60;
			long seconds = (time / 1) % 60;
			return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
		}
	}

}
