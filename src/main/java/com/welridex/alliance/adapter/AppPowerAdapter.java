/*
 * Shows a list of shop plugin entries, each with a name and an icon, and sets each icon's opacity
 * by a rule picked from the type given to the constructor. Callers set the data and flags through
 * the setters, and none of the setters refresh the list, so they must run before the adapter is
 * attached or be followed by a notify call. bindHolder fills the text and starts the Glide icon
 * load. It then applies the opacity rule and shows or hides the bottom divider from the list size
 * and the row position. Last, it gives each row a click listener that is built from this adapter
 * and the row's position.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.IntPairCallback;
import com.welridex.alliance.entity.ShopPowerBean;

import java.util.ArrayList;
import java.util.List;

public class AppPowerAdapter extends RecyclerView.Adapter<AppPowerAdapter.PowerViewHolder> {

    /**
     * Supplied by the constructor and used for every Glide load in bindHolder.
     */
    private Context                           context;
    /**
     * Backs getItemCount and every bind. setPowers swaps the reference without notifying, and it
     * is never copied, so later changes to the caller's list show here.
     */
    private List<ShopPowerBean.DataBean.AppPluginsBean> powers       = new ArrayList<>();
    /**
     * Written only by the type 2 branch, as the key for its inner switch, so between binds it
     * holds the name of the last row bound with that type.
     */
    private String                            name;
    /**
     * Read only by the type 2 branch, for the row whose name matches the one named case: true
     * gives alpha 1.0 and false gives 0.5.
     */
    private boolean                           alphaEnabled = false;                                       //是否让icon明亮
    /**
     * Read only by the type 3 branch: true leaves the icons at alpha 1.0 and false dims them to
     * 0.5.
     */
    private boolean                           dimWhenDisabled = false;
    /**
     * Package-private and set through setListener, so classes in this package can reach it.
     */
    IntPairCallback               listener;
    /**
     * Fixed at construction and chooses the branch in bindHolder. Types 0 and 1 only set the name
     * and icon, 2 applies the name and user rule, and 3 applies dimWhenDisabled. Any other value
     * leaves the name and icon untouched and still sets the divider and the click listener.
     */
    int                           type         = 0;

    //分配ViewHolder
    @Override
    public PowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    //将数据绑定到ViewHolder上
    @Override
    public void onBindViewHolder(PowerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public AppPowerAdapter(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    public void setAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
    }

    public void setDimWhenDisabled(boolean dimWhenDisabled) {
        this.dimWhenDisabled = dimWhenDisabled;
    }

    public void setPowers(List<ShopPowerBean.DataBean.AppPluginsBean> powers) {
        this.powers = powers;
    }

    public void setListener(IntPairCallback listener) {
        this.listener = listener;
    }

    public PowerViewHolder createHolder(ViewGroup parent, int viewType) {
        // With no parent passed to the inflater, the layout_ attributes on the item layout's root
        // are not applied to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apppower, null, false);
        PowerViewHolder holder = new PowerViewHolder(view);
        return holder;
    }

    public void bindHolder(PowerViewHolder holder, final int position) {
        switch (type) {
            case 0:
                holder.nameView.setText(powers.get(position).getName());
                Glide.with(context).load(powers.get(position).getIcon())
                        .placeholder(R.drawable.img_todayhot_list01zanwei)
                        .error(R.drawable.error_nothing)
                        .into(holder.icon);
                break;
            case 1:
                holder.nameView.setText(powers.get(position).getName());
                Glide.with(context).load(powers.get(position).getIcon())
                        .placeholder(R.drawable.img_todayhot_list01zanwei)
                        .error(R.drawable.error_nothing)
                        .into(holder.icon);
                break;
            case 2:
                // The opacity rule depends on the row's name: one specific name follows
                // alphaEnabled, and every other name follows the current user state below.
                name = powers.get(position).getName();
                switch (name) {
                    case "微商城推广":
                        Glide.with(context).load(powers.get(position).getIcon())
                                .placeholder(R.drawable.img_todayhot_list01zanwei)
                                .error(R.drawable.error_nothing)
                                .into(holder.icon);
                        holder.nameView.setText(powers.get(position).getName());
                        holder.icon.setAlpha(alphaEnabled ? 1.0f : 0.5f);
                        break;
                    default:
                        holder.nameView.setText(powers.get(position).getName());
                        Glide.with(context).load(powers.get(position).getIcon())
                                .placeholder(R.drawable.img_todayhot_list01zanwei)
                                .error(R.drawable.error_nothing)
                                .into(holder.icon);
                        // Two specific names are dimmed to 0.5 when there is no current user, or
                        // when the user's customer id is empty or "0". Every other case gets 1.0.
                        // For example, a user with customer id "17" sees all of these icons at
                        // full opacity.
                        if (MyApplication.currentUser != null) {
                            if (TextUtils.isEmpty(MyApplication.currentUser.getMy_customer_id()) || MyApplication.currentUser.getMy_customer_id().equals("0")) {
                                if (powers.get(position).getName().equals("今日热帖") || powers.get(position).getName().equals("今日爆款")) {
                                    holder.icon.setAlpha(0.5f);
                                } else {
                                    holder.icon.setAlpha(1.0f);
                                }
                            } else {
                                holder.icon.setAlpha(1.0f);
                            }
                        } else {
                            if (powers.get(position).getName().equals("今日热帖") || powers.get(position).getName().equals("今日爆款")) {
                                holder.icon.setAlpha(0.5f);
                            } else {
                                holder.icon.setAlpha(1.0f);
                            }
                        }
                        break;
                }
                break;
            case 3:
                holder.nameView.setText(powers.get(position).getName());
                Glide.with(context).load(powers.get(position).getIcon())
                        .placeholder(R.drawable.img_todayhot_list01zanwei)
                        .error(R.drawable.error_nothing)
                        .into(holder.icon);
                holder.icon.setAlpha(dimWhenDisabled ? 1.0f : 0.5f);
                break;
        }

        // With 3 items every row shows its divider. With 6 items, positions 0 to 3 hide it and
        // positions 4 and 5 show it.
        if (powers.size() <= 4) {//菜单不超过4项，显示横线
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {//菜单超过4项
            if (position <= 3) {//前四项，不显示下面的横线
                holder.bottomLine.setVisibility(View.GONE);
            } else {//其余项，显示下面横线
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is built on each bind with the current position, which replaces any
        // listener left on a recycled holder.
        holder.itemLayout.setOnClickListener(new AppPowerClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return powers.size();
    }

    /**
     * Finds the icon, name, divider and clickable container once per inflated row, so every later
     * bind reuses them.
     */
    static class PowerViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView  nameView;
        private View      bottomLine;
        private LinearLayout       itemLayout;

        public PowerViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.powerIv);
            nameView = (TextView) view.findViewById(R.id.powerNameTv);
            bottomLine = view.findViewById(R.id.bottomLine);
            itemLayout = (LinearLayout) view.findViewById(R.id.powerItem);
        }
    }
}
