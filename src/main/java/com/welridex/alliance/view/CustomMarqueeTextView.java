/*
 * Scrolls one string from the right edge of the view to past its left edge by drawing it on the
 * canvas itself, one pixel per frame. setText measures the string and derives the start and end
 * offsets in initScrollTextView, then starts the loop. onDraw redraws and calls invalidate until
 * count passes have run, and then stopScroll hides the view.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomMarqueeTextView extends TextView {
	private float textLength = 0f;// 文本长度
	private float viewWidth = 0f;
	private float tx = 0f;
	private float ty = 0f;
	private float temp_tx1 = 0f;
	private float temp_tx2 = 15f;
	private boolean isStarting = false;
	private Paint paint = null;
	private String text = "";
	private int count = -1;//滚动次数，-1 表示不限
	private int start_count = 0;

	public CustomMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		initScrollTextView( text);
		setVisibility(View.VISIBLE);
		starScroll();
	}

	public String getString(){
		return text;
	}

	public void initScrollTextView(String text) {
		WindowManager wm = (WindowManager) this.getContext().getSystemService(
				Context.WINDOW_SERVICE);
		paint = this.getPaint();
		this.text = text;
		textLength = paint.measureText(this.text);
		viewWidth = this.getWidth();
		// Before layout getWidth returns 0, so the display width is used instead.
		if (viewWidth == 0) {
			if (wm != null) {
				viewWidth = wm.getDefaultDisplay().getWidth();
			}
		}
		// The draw x is temp_tx1 - tx. With viewWidth 100 and textLength 40, x starts at 140 - 40
		// = 100, the right edge; the pass ends when tx reaches 180, which puts x at -40, fully off
		// the left.
		tx = textLength;
		temp_tx1 = viewWidth + textLength;
		temp_tx2 = viewWidth + textLength * 2;
		ty = getTextSize() + getPaddingTop();
	}

	public void starScroll() {
		isStarting = true;
		invalidate();
	}

	public void stopScroll() {
		isStarting = false;
		setVisibility(View.GONE);
		invalidate();
	}
	public void setCount(int count){
		this.count = count;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if (isStarting) {
			paint.setARGB(255, 200, 200, 200);
			canvas.drawText(text, temp_tx1 - tx, ty, paint);
			tx = tx + 1;
			if (tx >= temp_tx2) {
				tx = temp_tx1 - viewWidth; // 重新滚回起始位置
				// A count of -1 loops forever; otherwise start_count resets to 0 at the limit so a
				// later run counts from zero.
				if(count != -1){
					start_count++;
					if(start_count >= count){
						start_count = 0;
						stopScroll();
						return;
					}
				}
			}
			invalidate();
		}
		super.onDraw(canvas);
	}

}
