/*
 * Binds a list of shopping cart rows, each with a checkbox, image, name, spec text, price, count
 * stepper, delete button and subtotal. Row events go to an onCheckedChanged listener, which must
 * be set before the list first asks for its count. Tapping plus or minus changes the row's count
 * in memory, sends the new count to the server through updateShopCartNum, then redraws. Selection
 * state lives in each ShopCartModel's checkbox flag, which price, allPrice, setCheckBox and
 * isAllXuan read or write across the whole list. BabyPopupWindow hands an edited count and spec
 * back through onGetShopCartModel.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.listener.FinalHttpListener;
import com.welridex.alliance.listener.onFianlHttpSucessListener;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.AfinalUtil;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.widget.BabyPopupWindow;

import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ShopCartAdapter2 extends BaseAdapter implements BabyPopupWindow.onUpdateShopCartModelListener {
    private Context context;
    private List<ShopCartModel> data;
    private LayoutInflater inflater;
    private onCheckedChanged listener;
    /**
     * Holder of the row being bound, reassigned on every getView call; the click listeners use
     * locals captured at bind time, not this field.
     */
    private ViewHolder holder = null;

    public static class ViewHolder {
        CheckBox cb_check;
        TextView tv_sub;
        TextView tv_edit;
        TextView tv_add;
        TextView tv_guige;
        ImageButton iv_del;
        ImageView iv_logo;
        TextView tv_name;
        TextView tv_price;
        TextView tv_all_count;

    }

    /**
     * Callbacks to the owner: choice changes, the current row count, plus and minus taps on
     * checked rows, and delete taps, which are only forwarded with the tapped view and position.
     */
    public interface onCheckedChanged {
        void getChoiceData(int position, boolean isChecked);

        void getLyBottm(int size);

        void getAddBtn(int position);

        void getSubBtn(int position);

        void getDelBtn(View v, int position);
    }

    /**
     * Keeps the caller's list itself, not a copy, so addData and clear change that list, and it
     * must allow additions and removals.
     */
    public ShopCartAdapter2(Context context, List<ShopCartModel> list) {
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Called on every count query, so the listener hears the row count each time the list is
        // laid out or refreshed; with no listener set this line throws.
        listener.getLyBottm(data.size());
        return data.size() <= 0 ? 0 : data.size();
    }

    @Override
    public ShopCartModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_shopcart2, null);
            holder.cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_guige = (TextView) convertView.findViewById(R.id.tv_taocan);
            holder.iv_del = (ImageButton) convertView.findViewById(R.id.iv_del);
            holder.tv_sub = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_all_count = (TextView) convertView.findViewById(R.id.tv_all_count);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopCartModel shopCartModel = data.get(position);
        if (shopCartModel != null) {
            // Records the row index in the model on every bind, so the stored position follows the
            // row's current place after the list changes.
            shopCartModel.setPosition(position);
            // logo
            ImageHelper.getInstance().displayImage(shopCartModel.getImage(),holder.iv_logo);
            // name
            TextView tv_name = holder.tv_name;
            String name = "" + shopCartModel.getName();
            tv_name.setText(name);
            // guige
            TextView tv_guige = holder.tv_guige;
            // Spec strings are ';'-separated, and each part is followed by a tab, so
            // "color:red;size:L" shows as "color:red\tsize:L\t". An empty or null spec clears the
            // text, so a reused row shows no old spec.
            if (!TextUtils.isEmpty(shopCartModel.getSpecStr())) {
                String guige = shopCartModel.getSpecStr();
                String[] split = guige.split(";");
                StringBuffer sbf = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    sbf.append(split[i]).append("\t");
                }
                tv_guige.setText(sbf.toString());
            } else {
                tv_guige.setText("");
            }
            // price
            TextView tv_price = holder.tv_price;
            // Only the last character of the formatted price is drawn at 10sp, converted to pixels
            // for this context; the rest keeps the view's text size.
            String mPrice = NumberFormatUtils.towString(shopCartModel.getAmount());
            SpannableString sp = new SpannableString(mPrice);
            sp.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(context, 10)), mPrice.length() - 1, mPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_price.setText(sp);
            // check
            CheckBox cb_check = holder.cb_check;
            // A click listener is used rather than a checked-change listener, so the setChecked
            // call below, which runs on every bind of reused views, neither flips the model nor
            // notifies the listener; only a user tap toggles the flag and reports it.
            cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCartModel.isCheckBox()) {
                        shopCartModel.setCheckBox(false);
                    } else {
                        shopCartModel.setCheckBox(true);
                    }
                    listener.getChoiceData(position, shopCartModel.isCheckBox());
                }
            });

            cb_check.setChecked(shopCartModel.isCheckBox());
            // del
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.getDelBtn(v, position);
                }
            });
            // sub
            TextView tv_sub = holder.tv_sub;
            tv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int editNum = shopCartModel.getCount();
                    // Minus stops at 1: a tap at count 1 sends no request and redraws nothing.
                    if (editNum > 1) {
                        shopCartModel.setCount(--editNum);
                        // The count is changed in the model before the request because
                        // updateShopCartNum signs the model's current count. The redraw then shows
                        // the new count, and the model is not rolled back if the request fails.
                        updateShopCartNum(shopCartModel, context, shopCartModel.getSpec_id(), position);
                        notifyDataSetChanged();
                        // Only checked rows notify the listener, matching price(), which sums
                        // checked rows only.
                        if (shopCartModel.isCheckBox())
                            listener.getSubBtn(position);
                    }
                }
            });
            // add
            TextView tv_add = holder.tv_add;
            tv_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int editNum = shopCartModel.getCount();
                    shopCartModel.setCount(++editNum);
                    updateShopCartNum(shopCartModel, context, shopCartModel.getSpec_id(), position);
                    notifyDataSetChanged();
                    if (shopCartModel.isCheckBox())
                        listener.getAddBtn(position);

                }
            });
            // edit
            TextView tv_edit = holder.tv_edit;
            tv_edit.setText("" + shopCartModel.getCount());
            // 某件小计
            try {
                // The subtotal is count times unit amount formatted to two decimals, e.g. 3 × 12.5
                // gives "小计（共3件）：￥37.50". If formatting throws, the raw double product is shown
                // instead.
                holder.tv_all_count.setText("小计（共" + shopCartModel.getCount() + "件）：￥"
                        + new DecimalFormat("0.00").format(Double.valueOf(shopCartModel.getCount())
                        * Double.valueOf(shopCartModel.getAmount()))
                );
            } catch (Exception e) {
                holder.tv_all_count.setText("小计（共" + shopCartModel.getCount() + "件）：￥"
                        + Double.valueOf(shopCartModel.getCount()) * Double.valueOf(shopCartModel.getAmount()));
            }
            // 实时更新数量和价格
            shopCartModel.setTotal(shopCartModel.getAmount() * shopCartModel.getCount());
        }
        return convertView;
    }

    public void setOnCheckedChanged(onCheckedChanged listener) {
        this.listener = listener;
    }

    /**
     * Sends the row's current count for spec_id. MyApplication.currentUser must be set. A toast appears
     * only when the response succeeds and carries data. Parse errors are only logged.
     */
    private void updateShopCartNum(final ShopCartModel shopCartModel, final Context context, String spec_id, int position) {
        AjaxParams params = new AjaxParams();
        // The signed value covers the user id, the product id, the count as text and ol_id;
        // spec_id is sent as a plain parameter.
        params.put("md5editShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(),
                shopCartModel.getProduct_id(), "" + shopCartModel.getCount(), shopCartModel.getOl_id()));
        params.put("spec_id", spec_id);
        AfinalUtil.post("http://shop-api.example/ttt/UserCenterEvent/editShoppingCar", params, new FinalHttpListener(
                new onFianlHttpSucessListener() {

                    @Override
                    public void onSucess(String json) {
                        try {
                            // The response is parsed into a Result of ShopCartModel, but the
                            // parsed model is never applied to the row, which keeps its locally
                            // changed count.
                            Result<ShopCartModel> result = (Result<ShopCartModel>) JsonUtils.getObject(json,
                                    new TypeToken<Result<ShopCartModel>>() {
                                    }.getType());
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    T.showShort(context, "修改成功");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * A null list is ignored; otherwise rows are appended to the held list and the view is
     * refreshed.
     */
    public void addData(List<ShopCartModel> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the held list with the caller's own list; a null list is ignored and the previous
     * data stays.
     */
    public void setData(List<ShopCartModel> list) {
        if (list != null) {
            data = list;
            notifyDataSetChanged();
        }
    }

    public List<ShopCartModel> getData() {
        return data;
    }

    /**
     * Empties the held list itself, so a list shared with the caller is emptied too; getCount then
     * reports 0 to the listener.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onGetShopCartModel(ShopCartModel mShopCartModel, int position) {
        // Copies only the count and the spec text from the popup's model into the row at position.
        // Nothing is sent to the server from here, and a position outside the list throws.
        ShopCartModel shopCartModel = data.get(position);
        shopCartModel.setCount(mShopCartModel.getCount());
        shopCartModel.setSpecStr(mShopCartModel.getSpecStr());
        notifyDataSetChanged();
    }

    /**
     * 获取被选中的钱的总数
     */
    public String price() {
        double allPrice = 0;
        for (ShopCartModel l : data) {
            if (l.isCheckBox()) {
                // Sums amount × count over checked rows, e.g. a checked row of 10.0 × 2 and an
                // unchecked row of 5.0 × 1 give towString(20.0).
                allPrice += (l.getAmount() * l.getCount());
            }
        }
        return NumberFormatUtils.towString(allPrice);
    }

    /**
     * 获取全部的钱的总数
     */
    public String allPrice() {
        double allPrice = 0;
        for (ShopCartModel l : data) {
            // Besides summing every row, this marks all rows checked and redraws, so it also acts
            // as select-all; an empty list gives towString(0).
            l.setCheckBox(true);
            allPrice += (l.getAmount() * l.getCount());
        }
        notifyDataSetChanged();
        return NumberFormatUtils.towString(allPrice);
    }

    /**
     * 设置是否选中
     */
    public void setCheckBox(boolean b) {
        for (ShopCartModel l : data) {
            // One flag is applied to every row, then a single redraw refreshes all checkboxes.
            l.setCheckBox(b);
        }
        notifyDataSetChanged();

    }

    /**
     * 检查是不是都被选中
     */
    public boolean isAllXuan() {
        // Starts true and stops at the first unchecked row, so an empty list counts as all
        // selected.
        boolean allXuan = true;
        for (ShopCartModel l : data) {
            if (l.isCheckBox() == false) {
                allXuan = false;
                break;
            }
        }
        return allXuan;
    }
}
