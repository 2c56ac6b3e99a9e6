// Stand-in for the 6.cn live SDK (cn.v6.sixrooms.hall.HostsFragment): the 6.cn host list, here an empty view.
package cn.v6.sixrooms.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HostsFragment extends Fragment {

    public static HostsFragment newInstance(String type) {
        return new HostsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
