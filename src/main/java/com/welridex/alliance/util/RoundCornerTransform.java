package com.welridex.alliance.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 
 *@description 圆角图片转换
 */
public class RoundCornerTransform extends BitmapTransformation {

    /**
     * Each instance keeps its own radius, so building a new instance does not change the
     * radius used by existing ones.
     */
    private float cornerRadius = 0f;

    public RoundCornerTransform(Context context, int dp) {
        super(context);
        // Convert the corner radius from dp to px.
        cornerRadius = dp*Resources.getSystem().getDisplayMetrics().density;
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    /**
     * The output keeps the source's full size, and outWidth and outHeight are ignored. If pool.a
     * gives null, a new bitmap of that size is made.
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
        	result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Use the cache of the computed cornerRadius instead of the parameters on drawRoundRect.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()),
                this.cornerRadius, this.cornerRadius, paint);

        return result;
    }

    @Override public String getId() {
        // The rounded radius is appended, so transforms with different radii return different
        // strings. For 16 px the class name ends with "16".
        return getClass().getName() + Math.round(cornerRadius);
    }

}
