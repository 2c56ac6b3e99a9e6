/*
 * Wraps any caller-supplied view in a focusable popup sized to its content, with a transparent
 * background drawable.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/*
	自定义PopupWindow
 */
public class MyPopupWindow extends PopupWindow{

	public MyPopupWindow(Context context, View v){
        super(context);
        setContentView(v);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

    
}
