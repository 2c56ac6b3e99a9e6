/*
 * Opens MachineOrderDetailActivity for the tapped order row, passing that row's adapter item under
 * the "data" extra.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.activity.MachineOrderDetailActivity;

import java.io.Serializable;

class MachineOrderItemClickListener implements AdapterView.OnItemClickListener{

    final MachineOrderListFragment fragment;

    MachineOrderItemClickListener(MachineOrderListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), MachineOrderDetailActivity.class);
        // The item is cast to Serializable so it can travel in the Intent; an item of another type
        // would throw ClassCastException here.
        intent.putExtra("data", (Serializable) fragment.adapter.getItemAt(position));
        fragment.startActivity(intent);

    }
}
