/*
 * Shows toasts in two ways. One is a single shared Toast, built on the application context, whose
 * text is replaced on each call. The other is showCente, which builds a fresh centered Toast from
 * a custom layout and posts it to the main thread through UiUtils when called from another thread.
 * The String overloads without a duration use the centered path. The resource-id, CharSequence and
 * duration overloads use the shared Toast.
 */
package com.welridex.alliance.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welridex.alliance.R;

/**
 * 吐丝工具类
 *
 */
public class ToastUtils {
	
	//共用的Toast
	private static Toast mToast;

	/**
	 * 规范化的业务提示框
	 * @param context
	 * @param text
	 */
	public static void showMessage(Context context , String text){

			// Only this entry point ignores a null context; the other entry points pass it on to
			// code that dereferences it.
			if(context == null){
				return;
			}else{
				showCente(context, text);
			}

	}
	/**
	 * 规范化的业务提示框居中
	 * @param context
	 * @param text
	 */
	public static void showMessageCenter(Context context , String text){
		showCente(context, text);
	}


	public static void showMessage(Context context, int resId) {
		showMessage(context, resId, Toast.LENGTH_SHORT);
	}
	public static void showMessage(Context context, int resId, int duration) {
		showMessage(context, context.getResources().getString(resId), duration);
	}

	public static void showMessage(Context context, String text, int duration) {
		// The duration is applied only when the shared Toast is first created, so later calls keep
		// the first call's duration and only change the text.
		if (mToast == null) {
			mToast = Toast.makeText(context.getApplicationContext(), text, duration);
		} else {
			mToast.setText(text);
		}
		mToast.show();
	}

	public static void showToast(Context context, CharSequence text) {
		showMessage(context, String.valueOf(text), Toast.LENGTH_SHORT);
	}

	public static void showToastFor(Context context, String text, int duration) {
		showMessage(context, text, duration);
	}

	/**
	 * 任意线程可调，居中显示
	 */
	public static void showToastCompat(Context context, String text) {
		showCente(context, text);
	}

	/**
	 * @param context  上下文
	 * @param message  当前的信息
	 */
	public static  void showCente(final Context context, final String message) {
		try{
			// A thread without a Looper has a null myLooper, which also differs from the main
			// looper, so such threads post too.
			if(Looper.myLooper() != Looper.getMainLooper()){
				UiUtils.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						show(context, message);
					}
				});
			}else{
				show(context, message);
			}
		}catch(Exception e){
			// Failures while posting or showing are printed and swallowed, so a caller never sees
			// an exception.
			e.printStackTrace();
		}
	}
	public static void show(Context context, String message) {

		// This local Toast hides the static field, so each call shows a separate toast and leaves
		// the shared one used by showMessage untouched.
		final Toast mToast = new Toast(context);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		//获取自定义的view对象
		View view_toast = View.inflate(context, R.layout.toast_view, null);
		mToast.setView(view_toast);
		//找到view对象中的控件属性，更改提交的内容
		TextView tv_name_toast = (TextView) view_toast.findViewById(R.id.tv_name);
		tv_name_toast.setText(message);
		mToast.show();
	}

}
