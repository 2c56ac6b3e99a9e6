/*
 * Relays a child adapter's change and invalidation events to its owning SwitchingAdapter, so the
 * shown list refreshes.
 */
package com.welridex.alliance.adapter;

import android.database.DataSetObserver;

class ChildDataObserver extends DataSetObserver
{

	final SwitchingAdapter owner;

	ChildDataObserver(SwitchingAdapter owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onChanged()
	{
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated()
	{
		owner.notifyDataSetInvalidated();
	}
}
