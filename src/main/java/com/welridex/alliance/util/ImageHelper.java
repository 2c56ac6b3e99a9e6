/*
 * Loads images into views through Glide from a single eagerly built instance. Its constructor runs
 * when the class is first loaded. It shrinks Glide's bitmap pool to a 0.2 size multiplier and sets
 * the low memory category, so MyApplication.getInstance() must already return the application by
 * then. Nearly every display method builds a request from getRequestManager() and picks a disk
 * cache strategy and a scaling mode. Some also add an anonymous BitmapTransformation that hands
 * the decoded bitmap to BitmapUtils for blur, circle or rounded corners. The int displayImage
 * overload skips Glide, and one round-corner overload takes its own Context.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.view.MyImageView;

/**
 * 图片加载类，封装一个Glide的加载调用类
 */

public class ImageHelper {
    /**
     * Created in the static initializer, so the constructor's Glide setup happens once per
     * process, at first use of the class.
     */
    private static ImageHelper mInstance = new ImageHelper();

    private ImageHelper() {
        Glide.get(getContext()).getBitmapPool().setSizeMultiplier(0.2f);
        Glide.get(getContext()).setMemoryCategory(MemoryCategory.LOW);
    }

    public static ImageHelper getInstance() {return mInstance;}

    /**
     * 获取上下文
     *
     * @return
     */
    private Context getContext() {
        return MyApplication.getInstance();
    }

    /**
     * 获取Glide管理对象
     *
     * @return
     */
    public RequestManager getRequestManager() {
        // Bound to the application context, so requests are not paused or cleared with any
        // Activity's lifecycle.
        return Glide.with(getContext());
    }

    /**
     * 加载图片的最基本方法
     *
     * @param url
     * @param imageView
     */
    public void displayImage(final String url, ImageView imageView) {
        // SOURCE keeps only the original downloaded data on disk, so each load decodes and
        // rescales it again for the view.
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
    public void displayImageNoCache(final String url,ImageView iv){
        // Neither the disk cache nor the memory cache is used, so every call fetches url again;
        // asBitmap also decodes a GIF as its first frame only.
        getRequestManager().load(url).asBitmap().centerCrop().diskCacheStrategy( DiskCacheStrategy.NONE ).skipMemoryCache(true).into(iv);
    }
    /**
     * 需保证本地有，才能加载显示
     *
     * @param resId     本地资源Id
     * @param imageView
     */
    public void displayImage(final int resId, ImageView imageView) {
        // Set directly on the calling thread without Glide, so no caching, scaling or placeholder
        // applies.
        imageView.setImageResource(resId);
    }

    /**
     * 根据Uri加载图片
     *
     * @param uri
     * @param imageView
     */
    public void displayImage(Uri uri, ImageView imageView) {
        // ALL stores both the original and the resized result on disk; dontAnimate shows the image
        // without the default cross-fade.
        getRequestManager().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate().into(imageView);
    }

    /**
     * 根据文件路径显示图片
     *
     * @param filePath
     * @param imageView
     */
    public void disPlayImageResourse(String filePath, ImageView imageView) {
        // Same request as the Uri overload, with filePath passed to Glide as a string model.
        getRequestManager().load(filePath).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate().into(imageView);
    }

    /**
     * 优化过的显示图片
     *
     * @param resId
     * @param imageView
     */
    public void disPlayImageResourse(int resId, ImageView imageView) {
        // Glide decodes the resource at a size fitted to the view and caches it, unlike
        // displayImage(int), which sets it as is.
        getRequestManager().load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().dontAnimate().into(imageView);
    }

    /**
     * 将图片设置成模糊效果
     *
     * @param url       图片地址
     * @param imageView
     */
    public void displayImageToBlur(final String url, MyImageView imageView) {
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                // getId is part of Glide's cache key. Each anonymous class here has its own class
                // name, so blurred, circular and rounded results are cached apart; the same
                // pattern repeats below.
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // outWidth and outHeight are not used; the blur runs on the bitmap as handed in,
                // with the fixed arguments 5 and true.
                return BitmapUtils.getInstance().doBlur(toTransform, 5, true);
            }


        }).into(imageView);
    }

    /**
     * 将图片设置成圆形
     *
     * @param url       图片地址
     * @param imageView
     */
    public void displayImageToCircle(final String url, ImageView imageView) {
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Unlike the blur and corner transforms, this one passes the target size on to
                // BitmapUtils.
                return BitmapUtils.getInstance().toCircleBitmap(toTransform, outWidth,outHeight);
            }
        }).into(imageView);
    }
    /**
     * Same circle transform, with resId shown while loading and again if the load fails.
     */
    public void displayImageToCircleForDefault(final String url, ImageView imageView,int resId) {
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return BitmapUtils.getInstance().toCircleBitmap(toTransform, outWidth,outHeight);
            }
        }).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * 将图片加载成圆角
     * 四个圆
     *
     * @param url
     * @param imageView
     */
    public void displayImageToRoundCorner(final String url, ImageView imageView) {
        getRequestManager().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Rounds with the fixed value 5 whatever the target size.
                return BitmapUtils.getInstance().toRoundCorner(toTransform, 5);
            }
        }).into(imageView);
    }

    /**
     * 将图片加载成圆角
     * 四个圆
     *
     * @param url
     * @param imageView
     */
    public void displayImageToRoundCornerForDefault(final String url, ImageView imageView, int resId) {
        // No disk cache strategy is set here, so Glide's default applies; resId is shown only on
        // failure, and crossFade animates the result in.
        getRequestManager().load(url).transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return BitmapUtils.getInstance().toRoundCorner(toTransform, 5);
            }

        }).centerCrop().error(resId).crossFade().into(imageView);
    }
    public void displayImageToRoundCornerForDefault(Context context,final String url, ImageView imageView, int resId) {
        // The request goes through the given context and so follows its lifecycle, while the
        // transformation is still built with the application context.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation(getContext()) {
            @Override
            public String getId() {
                return getClass().getName();
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return BitmapUtils.getInstance().toRoundCorner(toTransform, 5);
            }

        }).error(resId).crossFade().into(imageView);
    }

    /**
     * 加载执行占位图的图片地址
     *
     * @param url            图片地址
     * @param iv
     * @param defaultimageId
     */
    public void displayImageWithDefault(final String url, ImageView iv, int defaultimageId) {
        // thumbnail(0.2f) loads a copy at a fifth of the target size alongside the full request
        // and shows it first if it arrives earlier; defaultimageId covers both the loading state
        // and the failed state.
        getRequestManager().load(url).thumbnail(0.2f).error(defaultimageId).placeholder(defaultimageId).fitCenter().dontAnimate().into(iv);

    }

    /**
     * 清除内存
     */
    public void clearMemory() {
        // Glide's clearMemory must be called on the main thread; it drops the memory cache and the
        // bitmap pool, not the disk cache.
        Glide.get(MyApplication.getInstance()).clearMemory();
    }

    /**
     * Same as clearMemory(), with a context supplied by the caller.
     */
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
