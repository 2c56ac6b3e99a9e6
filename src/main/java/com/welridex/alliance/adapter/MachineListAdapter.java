/*
 * Lists machines by name, address and distance, and can narrow the list to machines whose names
 * contain a search term. After the first filterByName call the filtering flag stays set, since no
 * method here clears it. From then on getCount, getItemAt, getMachine and getView all read the
 * filtered copy instead of the base items.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.MachineBean;
import com.welridex.alliance.util.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MachineListAdapter extends BaseListAdapter
{

	private List<MachineBean> machines = new ArrayList<>();
	private boolean filtering = false;

	@Override
	public Object getItemAt(int position)
	{
		return getMachine(position);
	}

	/**
	 * Matching is a case-sensitive substring test: with names "A1" and "B2", the term "1" keeps
	 * only "A1", and an empty term keeps both. Each call rebuilds the filtered list from the full
	 * base list. With no base list the filtered list is just emptied.
	 */
	public void filterByName(String name)
	{
		filtering = true;
		List<MachineBean> items = getItems();
		machines.clear();
		if (items != null)
		{
			for (MachineBean machine : items)
			{
				if (machine.getEquipmentName().contains(name))
				{
					machines.add(machine);
				}
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		int count = filtering ? (machines == null ? 0 : machines.size()) : super.getCount();
		notifyEmptyState(count);
		return count;
	}

	public MachineBean getMachine(int position)
	{
		return filtering ? machines.get(position) : (MachineBean) super.getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		MachineBean machine = getMachine(position);

		if (convertView == null)
		{
			MachineHolder holder = new MachineHolder();
			// Inflated with the current top activity as context.
			convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(),
					R.layout.item_physical_store, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_item_physical_store);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_physical_store_name);
			holder.locationView = (TextView) convertView.findViewById(R.id.tv_item_physical_store_location);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_juli);
			holder.tagView = convertView.findViewById(R.id.iv_tag);
			convertView.setTag(holder);
		}

		MachineHolder holder = (MachineHolder) convertView.getTag();
		holder.nameView.setText(machine.getEquipmentName());
		holder.locationView.setText(machine.getAddress());
		holder.distanceView.setText(machine.getDistance() + "km");
		return convertView;
	}

	class MachineHolder
	{
		ImageView image;

		TextView nameView;

		TextView locationView;

		TextView distanceView;

		View tagView;
	}

}
