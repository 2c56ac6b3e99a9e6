/*
 * Counts down in one text view: each tick writes the whole seconds left as days, hours, minutes
 * and seconds, and finishing writes the ended text into both views.
 */
package com.welridex.alliance.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTextTimer extends CountDownTimer {

	private TextView timeView;
	private TextView statusView;
	public long leaveTime = 0;

	public CountdownTextTimer(long millisInFuture, long countDownInterval, TextView timeView,
			TextView statusView) {
		super(millisInFuture, countDownInterval);
		leaveTime = millisInFuture;
		this.timeView = timeView;
		this.statusView = statusView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		timeView.setText(formatRemaining(millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		timeView.setText("已结束");
		statusView.setText("已结束");
	}

	/**
	 * Takes seconds, not milliseconds; 90061 gives 1 day 1 hour 1 minute 1 second, and zero or
	 * less gives the ended text.
	 */
	public String formatRemaining(long leaveTime) {
		if (leaveTime <= 0) {
			return "已结束";
		} else {
			long day = leaveTime / 24 / 60 / 60;
			long hour = leaveTime / 60 / 60 % 24;
			long min = leaveTime / 60 % 60;
			long sec = leaveTime / 1 % 60;
			return day + "天"+ hour + "时" + min + "分" + sec + "秒";
		}
	}

}
