/*
 * Shows a list of Delivery entries, one name per row, in an Android list view. A caller hands in
 * the list through setDeliveries, which also refreshes the view. getView then inflates a new row
 * or reuses an old one and fills its single text view from the entry at that position.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Delivery;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAdapter extends BaseAdapter {
    
    /**
     * Starts empty, so getCount returns 0 before setDeliveries is called. After that it holds the
     * caller's own list, so later changes to that list appear only after a refresh.
     */
    private List<Delivery> deliveries = new ArrayList<>();
    
    private Context context;
    
    public DeliveryAdapter(Context context) {
        this.context = context;
    }
    
    @Override
    public int getCount() {
        return deliveries.size();
    }
    
    @Override
    public Object getItem ( int position ) {
        return deliveries.get( position );
    }
    
    @Override
    public long getItemId ( int position ) {
        return position;
    }
    
    public void setDeliveries ( List<Delivery> deliveries ) {
        this.deliveries = deliveries;
        notifyDataSetChanged ();
    }
    
    @Override
    public View getView ( int position, View convertView, ViewGroup parent ) {
        DeliveryHolder holder;
        // A new row stores its holder as the view tag, so a recycled row skips the findViewById
        // lookups.
        if ( convertView == null ) {
            holder = new DeliveryHolder();
            convertView = View.inflate( context, R.layout.item_delive, null );
            holder.nameText = (TextView) convertView.findViewById( R.id.tv_name );
            
            convertView.setTag( holder );
        } else {
            holder = (DeliveryHolder) convertView.getTag();
        }
        Delivery delivery = deliveries.get( position );
        holder.nameText.setText( delivery.getName() );
        
        return convertView;
    }
    
    class DeliveryHolder {
        public TextView nameText;
    }
}
