/*
 * Shows one kind of machine order, chosen by the integer type, in a single-column pull-to-refresh
 * grid. Loading runs through a MachineOrderLoadTask on BackgroundExecutor, and the task is given
 * this fragment. Top pulls and taps on the error view reset page to 1, while bottom pulls advance
 * it before reloading.
 */
package com.welridex.alliance.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MachineOrderAdapter2;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

public class MachineOrderListFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private GridView gridView;
    MachineOrderAdapter2 adapter;
    int page = 1;
    MySwipeRefresh swipeRefresh;
    View errorView;
    int listType;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The type is read back from the arguments, so it survives recreation through the
        // no-argument constructor.
        listType = getArguments().getInt("type");
        View rootView = inflater.inflate(R.layout.layout_vending_machine, null);
        initViews(rootView);
        // The refresh spinner is shown before the first load starts.
        swipeRefresh.setRefreshing(true);
        loadOrders();
        return rootView;
    }


    /**
     * Used when the system recreates the page; the list type comes back from the arguments.
     */
    public MachineOrderListFragment() {
    }

    public MachineOrderListFragment(int type) {
        listType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        // The type is stored in the arguments as well as the field, so a recreated instance gets
        // it back.
        setArguments(args);
    }

    private void initViews(View rootView) {
        swipeRefresh = (MySwipeRefresh) rootView.findViewById(R.id.msr);
        errorView = rootView.findViewById(R.id.ll_error_nothing);
        swipeRefresh.setOnRefreshListener(this);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        // A single column makes the grid act as a vertical list.
        gridView.setNumColumns(1);
        gridView.setAdapter(adapter = new MachineOrderAdapter2());
        gridView.setOnItemClickListener(new MachineOrderItemClickListener(this));
        int spacing = UiHelper2.getInstance().dpToPx(10);
        errorView.setOnClickListener(this);
    }

    private void loadOrders() {
        BackgroundExecutor.getInstance().execute(new MachineOrderLoadTask(this));
    }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadOrders();
    }

    @Override
    public void onRefreshDown() {
        page++;
        loadOrders();
    }


    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets space below it; only the item at layout position 0 also gets space
            // above, so the first item has the same gap on both sides.
            outRect.bottom = spacing;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the error view retries from page 1.
            case R.id.ll_error_nothing:
                page = 1;
                loadOrders();
                break;
        }
    }
}
