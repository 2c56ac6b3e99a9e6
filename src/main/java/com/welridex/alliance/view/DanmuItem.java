package com.welridex.alliance.view;

public class DanmuItem {
	public String content; // 弹幕文本内容
	/**
	 * Package-private, so only this package reads or sets it.
	 */
	boolean isShow; // 弹幕是否正在显示
	public int textColor = 0xffffffff; // 弹幕字体颜色，默认为白色
	public int size; // 字体大小
	public int time;//弹幕起始时间
}
