/*
 * Splits view creation into two steps for subclasses. onCreateView first calls createContentView
 * to build the root view, then passes that same view to initViews, and returns it. Subclasses must
 * not expect initViews to run before the view exists.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 先由子类建内容视图，再初始化其中的控件。
 */
public abstract class NewBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    abstract void initViews(View view);
}
