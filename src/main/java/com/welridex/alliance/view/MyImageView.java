/*
 * Sizes an ImageView so that its height follows its width, height = width × ratio, with ratio 0.75
 * by default; for example, a width of 400 gives 300. A ratio of -1 uses the height-to-width ratio
 * of the current bitmap, taken from a GlideBitmapDrawable or a plain BitmapDrawable. If neither
 * supplies a bitmap, the first non-zero height offered by the parent is kept.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class MyImageView extends ImageView {
    /**
     * Cached across measures; when no ratio is available it is only filled while still 0.
     */
    private int height;
    private float ratio = 0.75F;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float r = ratio;
        if (ratio == -1) {
            Drawable drawable = getDrawable();
            if (drawable instanceof GlideBitmapDrawable) {
                GlideBitmapDrawable glide = (GlideBitmapDrawable) drawable;
                // Example: a bitmap 600 wide and 400 tall gives 0.667, so a view 300 wide becomes
                // 200 tall.
                r = (glide.getBitmap().getHeight() / 1.0F) / (glide.getBitmap().getWidth());
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmap = (BitmapDrawable) drawable;
                if (bitmap.getBitmap() != null)
                    r = (bitmap.getBitmap().getHeight() / 1.0F) / (bitmap.getBitmap().getWidth());
            }
        }
        if (r == -1) {
            if (height == 0) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
        } else
            height = (int) (r * (width * 1.0F));

        // The height is forced with EXACTLY, ignoring the parent's height constraint; the width is
        // taken as offered.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
