/*
 * Shows the product grid for one vending machine, whose MachineBean arrives as the "data" extra of
 * the host activity's intent. Loading runs through BackgroundExecutor with a
 * VendingMachineRefreshTask built on this fragment. Pull-down sets page to 1 and pull-up raises it
 * by one before the next task. The machine's address and equipment code are copied into static
 * fields, so every instance shares them and they stay set after this fragment is gone.
 */
package com.welridex.alliance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.MachineProductAdapter;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.view.MySwipeRefresh;

public class VendingMachineFragment extends BaseFragment implements MySwipeRefresh.OnFefreshListener {

    private GridView gridView;
    MySwipeRefresh refreshLayout;
    MachineProductAdapter adapter;
    /**
     * Static, so it holds the value from whichever instance ran onCreateView last.
     */
    public static String address;
    public static String equipmentCode;
    MachineBean machine;
    int page =1;
    View emptyView;
    int type;

    /**
     * Leaves type at 0.
     */
    public VendingMachineFragment(){

    }

    public VendingMachineFragment(int type ){
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_vending_machine, null);
        initViews(view);
        // The "data" extra must hold a MachineBean. If it is absent, getAddress throws
        // NullPointerException, and another Serializable type fails the cast with
        // ClassCastException.
        machine = (MachineBean) getActivity().getIntent().getSerializableExtra("data");
        address = machine.getAddress();
        equipmentCode = machine.getEquipmentCode();
        refreshLayout.setRefreshing(true);
        loadMachines();
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (MySwipeRefresh) view.findViewById(R.id.msr);
        emptyView = view.findViewById(R.id.ll_error_nothing);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setCanDown(true);
        gridView = (GridView) view.findViewById(R.id.gridView);
        int i = UiHelper2.getInstance().dpToPx(10);
        gridView.setAdapter(adapter = new MachineProductAdapter());
        gridView.setOnItemClickListener(new VendingMachineItemClickListener(this));

    }


    private void loadMachines(){
       BackgroundExecutor.getInstance().execute(new VendingMachineRefreshTask(this));
      }

    @Override
    public void onRefreshTop() {
        page = 1;
        loadMachines();
    }

    @Override
    public void onRefreshDown() {
        page++;
        loadMachines();
    }
}
