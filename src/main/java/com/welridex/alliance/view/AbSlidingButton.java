/*
 * Adds no behaviour: its constructors just pass context and attributes up to SwitchButton.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welridex.alliance.switchbutton.SwitchButton;

/**
 * 滑动开关; the same toggle as SwitchButton.
 */
public class AbSlidingButton extends SwitchButton {

    public AbSlidingButton(Context context) {
        super(context);
    }

    public AbSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
