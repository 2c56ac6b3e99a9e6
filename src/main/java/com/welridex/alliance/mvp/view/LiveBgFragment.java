/*
 * Shows a fixed background layout and nothing else; it keeps no state and sets no listeners.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welridex.alliance.R;
import com.welridex.alliance.fragment.BaseFragment;

public class LiveBgFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // from the container.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_bg_fragment, null);
    }


}
