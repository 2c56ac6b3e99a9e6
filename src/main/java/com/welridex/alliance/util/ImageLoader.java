/*
 * Eager singleton that wraps Glide to load images into ImageViews. Most public methods run one
 * fixed request chain that picks a disk cache strategy, scaling, placeholders or a custom
 * transformation. Requests use the application context from MyApplication, so loads follow the
 * application's lifecycle rather than a screen's.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welridex.alliance.application.MyApplication;

/**
*
*@description 图片转载类
*/
public class ImageLoader {
	
	/**
	 * Created when the class loads, which runs the Glide setup in the constructor, so
	 * MyApplication.getInstance() must already be available by then.
	 */
	private static ImageLoader instance = new ImageLoader();
	
	public static ImageLoader getInstance() {
		return instance;
	}
	
	private ImageLoader () {
        // Shrinks Glide's bitmap pool to 0.2 of its default size and lowers its memory category,
        // trading reuse for a smaller footprint.
        Glide.get(getContext())
                .getBitmapPool()
                .setSizeMultiplier(0.2f);
		
		Glide.get(getContext()).setMemoryCategory(MemoryCategory.LOW);
	}
	
	private Context getContext() {
		return MyApplication.getInstance();
	}	
	
	public RequestManager getRequestManager() {
		return Glide.with(getContext());
	}
	
	public void display(String url, ImageView imageView) {
		// SOURCE caches only the downloaded original on disk, so each display decodes and resizes
		// it again.
		getRequestManager().load(url)
		.diskCacheStrategy(DiskCacheStrategy.SOURCE)
		.into(imageView);
	}
	
	public void displayNoCache(String url, ImageView imageView) {
        // Bypasses both the disk and memory caches, so each call downloads the image again.
        getRequestManager().load(url)
        		.asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
	}
	
	/**
	 * 同 displayNoCache，加载中和失败时显示 holder
	 */
	public void displayNoCache(String url, ImageView imageView, int holder) {
        getRequestManager().load(url)
        		.asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(holder)
                .error(holder)
                .into(imageView);
	}
	
	public void displayResource(int id, ImageView imageView) {
		
		// Sets the resource directly, without going through Glide.
		imageView.setImageResource(id);
	}
	
	public void displayUri(Uri uri, ImageView imageView) {
		// ALL caches both the source and the transformed result on disk; displayCrossFade and
		// displayResId use the same chain.
		getRequestManager().load(uri)
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.fitCenter()
		.dontAnimate()
		.into(imageView);
	}
	
	public void displayCrossFade(String url, ImageView imageView) {
		getRequestManager().load(url)
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.fitCenter()
        .dontAnimate()
		.into(imageView);
	}
	
	public void displayResId(int id, ImageView imageView)
	{
		getRequestManager().load(Integer.valueOf(id))
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.fitCenter()
		.dontAnimate()
		.into(imageView);
	}
	
	public void displayCircle(String url, ImageView imageView) {
        getRequestManager().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new EffectTransform(this, getContext()))
                .into(imageView);
	}
	
	
	public void displayWithPlaceholder(String url, ImageView imgAvatar, int holder) {
        getRequestManager().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new SecondEffectTransform(this, getContext()))
                .placeholder(holder)
                .error(holder)
                .into(imgAvatar);
	}
	
	public void displayBlurred(String url, ImageView imageView) {
        getRequestManager().load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new BlurTransform(this, getContext()))
                .into(imageView);
	}
	
	public void displayWithSize(String url, ImageView imageView, int error) {
        getRequestManager().load(url)
                .thumbnail(0.2f)
                .error(error)
                .placeholder(error)
                .fitCenter()
                .dontAnimate()
                .into(imageView);
	}
	
	
	/**
     * 圆形头像载入
     */
    public void displayCircleCropped(ImageView image, String url, int placeHlder) {
        Glide.with(MyApplication.getInstance()).load(url)
                .transform(new CircleTransform(MyApplication.getInstance()))
                .placeholder(placeHlder)
                .error(placeHlder)
                .into(image);
    }
}
