/*
 * Inflates the photo menu layout and fills the whole window with it over a translucent backdrop.
 * The take and pick buttons share the caller's listener, which can tell them apart by view id.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welridex.alliance.R;

/**
 * Bottom sheet with "take photo", "pick photo" and "cancel". The first two go to the given
 * listener; cancel, or a touch above the sheet, closes it.
 */
public class SelectPicPopupWindow extends PopupWindow {

    private View menuView;

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with no parent, since the popup window becomes its container.
        menuView = LayoutInflater.from(context).inflate(R.layout.pop_select_pic, null);
        menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(menuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events such as back while shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The root covers the screen, so any touch lands here; a touch ending above the
                // top edge of pop_layout closes the window, and all touches are consumed.
                int height = menuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }
}
