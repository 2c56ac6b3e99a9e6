package com.welridex.alliance.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.k;
import com.bumptech.glide.m;
import com.bumptech.glide.load.b.b_2;
import com.welridex.alliance.application.MyApplication;

/**
*
*@description 图片转载类
*/
public class ImageLoader {
	
	/**
	 * Created when the class loads. The constructor calls MyApplication.getInstance(), so the
	 * application instance must exist before the first use of ImageLoader.
	 */
	private static ImageLoader instance = new ImageLoader();
	
	public static ImageLoader getInstance() {
		return instance;
	}
	
	private ImageLoader () {
        i.a(getContext())
                .a()
                .a(0.2f);
		
		i.a(getContext()).a(k.LOW);
	}
	
	private Context getContext() {
		return MyApplication.getInstance();
	}	
	
	/**
	 * Each call asks i.b again with the application context instead of keeping one request
	 * manager.
	 */
	public m getRequestManager() {
		return i.b(getContext());
	}
	
	public void display(String url, ImageView imageView) {
		getRequestManager().a(url)
		.a(b_2.SOURCE)
		.a(imageView);
	}
	
	public void displayNoCache(String url, ImageView imageView) {
        getRequestManager().a(url)
        		.j()
                .a()
                .a(b_2.NONE)
                .a(true)
                .a(imageView);
	}
	
	/**
	 * Sets the resource directly on the calling thread, unlike displayResId, which goes through
	 * the request manager.
	 */
	public void displayResource(int id, ImageView imageView) {
		
		imageView.setImageResource(id);
	}
	
	public void displayUri(Uri uri, ImageView imageView) {
		getRequestManager().a(uri)
		.a(b_2.ALL)
		.b()
		.d()
		.a(imageView);
	}
	
	public void displayCrossFade(String url, ImageView imageview) {
		getRequestManager().a(url)
		.a(b_2.ALL)
		.b()
        .d()
		.a(imageview);
	}
	
	public void displayResId(int id, ImageView imageView)
	{
		getRequestManager().a(Integer.valueOf(id))
		.a(b_2.ALL)
		.b()
		.d()
		.a(imageView);
	}
	
	/**
	 * Makes a new EffectTransform on every call. Its a() returns only the class name, so that
	 * string does not vary from call to call.
	 */
	public void displayCircle(String url, ImageView imageView) {
        getRequestManager().a(url)
                .a(b_2.ALL)
                .a()
                .a(new EffectTransform(this, getContext()))
                .a(imageView);
	}
	
	
	/**
	 * The same holder id is passed to both a and b.
	 */
	public void displayWithPlaceholder(String url, ImageView imgAvatar, int holder) {
        getRequestManager().a(url)
                .a(b_2.ALL)
                .a()
                .a(new SecondEffectTransform(this, getContext()))
                .a(holder)
                .b(holder)
                .a(imgAvatar);
	}
	
	public void displayBlurred(String url, ImageView imageView) {
        getRequestManager().a(url)
                .a(b_2.ALL)
                .a()
                .a(new BlurTransform(this, getContext()))
                .a(imageView);
	}
	
	public void displayWithSize(String url, ImageView imageView, int error) {
        getRequestManager().a(url)
                .a(0.2f)
                .b(error)
                .a(error)
                .b()
                .d()
                .a(imageView);
	}
	
	
	/**
     * 圆形头像载入
     */
    public void displayCircleCropped(ImageView image, String url, int placeHlder) {
        // Calls i.b with the application instance directly, the same thing getRequestManager does.
        i.b(MyApplication.getInstance()).a(url)
                .a(new CircleTransform(MyApplication.getInstance()))
                .a(placeHlder)
                .b(placeHlder)
                .a(image);
    }
}
