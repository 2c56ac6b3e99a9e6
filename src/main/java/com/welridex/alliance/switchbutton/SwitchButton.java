/*
 * Draws a switch with no drawables, painting only the track and thumb in onDraw from the checked
 * state. Clicking toggles the state through CompoundButton, and setChecked triggers a redraw.
 * Sizes are in dp, converted with the screen density.
 */
package com.welridex.alliance.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮: a rounded track with a round thumb, on to the right (green), off to the left (grey).
 * A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This is pixels per dp, used for the default size and the thumb inset.
     */
    private final float density;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        // The button drawable and background are removed so that only onDraw paints.
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 50 by 30 dp, for example 100 by 60 px at density 2. resolveSize uses an
        // EXACTLY spec as given and caps the default at an AT_MOST limit.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The radius is half the height so the track ends are fully round. At 100 by 60 px the
        // radius is 30.
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xE5, 0xE5, 0xE5));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = 2 * density;
        // The thumb centre sits one radius in from either end. At density 2 its radius is 30 - 4 =
        // 26, leaving a 4 px ring of track around it.
        float cx = isChecked() ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
