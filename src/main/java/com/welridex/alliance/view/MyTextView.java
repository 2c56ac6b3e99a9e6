/*
 * Draws a pill-shaped fill behind the text. onDraw paints two end circles with a radius of half
 * the measured height, plus a rectangle between their centres, all in one paint. TextView then
 * draws the text on top.
 */
package com.welridex.alliance.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welridex.alliance.R;

public class MyTextView extends TextView {
	private RectF oval;
	private Paint paint = new Paint();
	private float height, width;

	public MyTextView(Context context) {
		this(context, null);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.green10));
		paint.setAntiAlias(true);
		// With no background drawable, the shape drawn in onDraw is the view's only background.
		this.setBackgroundDrawable(null);
		oval = new RectF();
	}

	@Override
	public void setBackgroundColor(int color) {
		// Recolours the drawn pill instead of setting a view background.
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		// For a 100×40 view, r is 20, the circles are centred at x=20 and x=80, and the rectangle
		// spans 20..80.
		float r = height / 2;
		canvas.drawCircle(r, height - r, r, paint);
		canvas.drawCircle(width - r, height - r, r, paint);
		oval.set(r, 0, width - r, height);
		canvas.drawRect(oval, paint);
		super.onDraw(canvas);
	}
}
