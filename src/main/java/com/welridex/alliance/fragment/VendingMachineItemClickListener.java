/*
 * Opens VendingMachineOrderActivity for a tapped product. It passes the product as "data" and the
 * fragment's machine as "location", with a shared-element transition from the row's image frame.
 */
package com.welridex.alliance.fragment;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.VendingMachineOrderActivity;
import com.welridex.alliance.entity.MachineProductBean;

class VendingMachineItemClickListener implements AdapterView.OnItemClickListener {
    final VendingMachineFragment fragment;

    VendingMachineItemClickListener(VendingMachineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MachineProductBean item = (MachineProductBean) this.fragment.adapter.getItemAt(position);
        Intent intent = new Intent(this.fragment.getContext(), VendingMachineOrderActivity.class);
        // The shared element is the fl_img view inside the tapped row, under the name "img". The
        // target activity's view needs that same transition name for the animation to match.
        ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.getActivity(), view.findViewById(R.id.fl_img), "img");
        // Putting an object extra needs MachineProductBean to be Serializable or Parcelable.
        intent.putExtra("data", item);
        intent.putExtra("location", this.fragment.machine);
        this.fragment.startActivity(intent, makeSceneTransitionAnimation.toBundle());
    }
}
