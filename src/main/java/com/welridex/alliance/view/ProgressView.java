/*
 * A TextView that paints a bar behind its own text. setProgress turns a 0 to 1 fraction into a
 * rectangle starting at the left edge. onDraw fills the whole view with the background colour,
 * draws that rectangle in the progress colour, then lets the TextView draw its text on top.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProgressView extends TextView {
    private int bg_color = 0;
    private int progress_color = 0;
    private float progress = 0;
    private Paint paint = new Paint();
    private RectF rectF = new RectF();
    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs,0);
    }

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
    }

    public void setBg_color(int bg_color) {
        this.bg_color = bg_color;
    }

    public void setProgress_color(int progress_color) {
        this.progress_color = progress_color;
        paint.setColor(progress_color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The rectangle uses the measured size, so calling setProgress before the first measure
        // gives an empty bar; e.g. width 300 and progress 0.5 put the right edge at 150.
        rectF.bottom = getMeasuredHeight();
        rectF.right = getMeasuredWidth()*progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bg_color);
        canvas.drawRect(rectF,paint);
        super.onDraw(canvas);
    }
}
