/*
 * Displays one block of text with 15dp padding and black text, using a TextView built in code
 * rather than a layout file.
 */
package com.welridex.alliance.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welridex.alliance.R;

@SuppressLint("ValidFragment")
public class DescFragment extends BaseFragment {
    private String text;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        // The 15dp padding is converted to pixels by the screen density, e.g. 15 × 2.0 = 30 px on
        // a density-2 screen.
        int padding=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tv.setPadding(padding,padding,padding,padding);
        tv.setTextColor(getResources().getColor(R.color.black));
        return tv;
    }

}
