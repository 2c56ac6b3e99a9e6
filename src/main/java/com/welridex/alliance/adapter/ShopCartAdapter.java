/*
 * Shows the shopping cart as a list, binding each ShopCartModel's image, name, specs, price, count
 * and subtotal. Each row gets listeners for check, delete, plus and minus. These change the model,
 * send new counts through updateCartOnServer and report to the OnCartChangeListener, which the
 * screen uses to keep totals and cart size in step. Bulk helpers select every item and sum
 * selected prices, and count and spec changes from the product popup are applied to the matching
 * row.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.widget.BabyPopupWindow;

import java.text.DecimalFormat;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 购物车适配器
 */

public class ShopCartAdapter extends BaseAdapter implements BabyPopupWindow.onUpdateShopCartModelListener {

    private List<ShopCartModel> carts ;
	private LayoutInflater inflater;
	Context context;
    /**
     * Must be set through setCartListener before the list first asks for its count, since getCount
     * and the row listeners call it directly.
     */
    OnCartChangeListener listener;
    /**
     * One holder field is overwritten on every getView call, so it refers only to the row being
     * bound at that moment.
     */
    private CartViewHolder holder = null;

	public ShopCartAdapter(Context context, List<ShopCartModel> carts) {

		this.context = context;
        this.carts=carts;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
        // Called on every count query, so the listener hears the cart size whenever the list
        // measures or redraws, not only when items change.
        listener.onCartSizeChanged(carts.size());
        return carts.size() <= 0 ? 0 : carts.size();
	}

    @Override
    public Object getItem(int position) {
        return getCartModel(position);
    }

    /**
     * 获取指定位置的shopcartmodel
     * */
    public ShopCartModel getCartModel(int position){
        return carts.get(position);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new CartViewHolder();
			convertView = inflater.inflate(R.layout.adapter_shopcart2, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			holder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.specView = (TextView) convertView.findViewById(R.id.tv_taocan);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.iv_del);
            holder.subButton = (TextView) convertView.findViewById(R.id.tv_sub);
            holder.addButton = (TextView) convertView.findViewById(R.id.tv_add);
            holder.editView = (TextView) convertView.findViewById(R.id.tv_edit);
			holder.totalView = (TextView) convertView.findViewById(R.id.tv_all_count);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
        ShopCartModel shopCartModel = carts.get(position);
        if(shopCartModel != null){
            // Stores the current row index on the model at each bind, so it follows rows that
            // shift after items are added or removed.
            shopCartModel.setPosition(position);
            // 加载图片
            ImageLoader.getInstance().display(shopCartModel.getImage(), holder.logoView);
            // 设置内容
            holder.nameView.setText(""+shopCartModel.getName());
            if( !TextUtils.isEmpty(shopCartModel.getSpecStr()) ){
                // Spec parts are separated by ';' and shown tab-separated, e.g. "red;XL" becomes
                // "red\tXL\t".
                String[] specStrs = shopCartModel.getSpecStr().split(";");
                StringBuffer sb = new StringBuffer();
                for(int i = 0; i < specStrs.length; i++){
                    sb.append(specStrs[i]).append("\t");
                }
                holder.specView.setText(sb.toString());
            } else {
                holder.specView.setText("");
            }

            TextView priceView = holder.priceView;
            String formatPrice = NumberFormatUtils.formatTwoDecimals(shopCartModel.getAmount());
            SpannableString ss = new SpannableString(formatPrice);
            // Only the last character of the formatted price is shrunk to 10sp.
            ss.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context, 10.0F)), formatPrice.length()-1, formatPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(ss);

            // 设置CheckBox选中状态
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, shopCartModel, position));
			holder.checkBox.setChecked(shopCartModel.isCheckBox() ? true : false);
            // 删除按钮
            holder.deleteButton.setOnClickListener(new CartDeleteClickListener(this, position));
            // 减法
            holder.subButton.setOnClickListener(new SubCountClickListener(this, shopCartModel, position));

            // 加法
            holder.addButton.setOnClickListener(new AddCountClickListener(this, shopCartModel, position));
            // 显示数量
            holder.editView.setText(""+shopCartModel.getCount());

            // 计算总价格，并且显示
            try {
                // The subtotal is count times unit amount with two decimals, e.g. 3 items at 12.5
                // show 37.50; if formatting throws, the raw double product is shown instead.
                holder.totalView.setText("小计（共"+shopCartModel.getCount()+"件）：￥"+new DecimalFormat("0.00").format(Double.valueOf(shopCartModel.getCount())*Double.valueOf(shopCartModel.getAmount())));
            } catch (Exception e) {
                holder.totalView.setText("小计（共"+shopCartModel.getCount()+"件）：￥"+(Double.valueOf(shopCartModel.getCount())*Double.valueOf(shopCartModel.getAmount())+""));
            }
            // The model's total is set to the line total again each time the row is bound.
            shopCartModel.setTotal(shopCartModel.getAmount()*shopCartModel.getCount());
        }

		return convertView;
	}

    public void setCartListener(OnCartChangeListener listener) {
		this.listener = listener;
	}

    /**
     * 更新服务器端购物车记录
     */
    final void updateCartOnServer(ShopCartModel shopCartModel, Context context, String specKey, int i) {
        AjaxParams params = new AjaxParams();
        String count = ""+shopCartModel.getCount();
        // The signature covers the user id, product id, new count and the item's ol_id; the reply
        // is handled by EditCartCallback.
        params.put("md5editShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(), shopCartModel.getProduct_id(), count, shopCartModel.getOl_id()));
        params.put("spec_id", specKey);
        HttpRequests.get("http://app.example/ttt/UserCenterEvent/editShoppingCar", params, new TaskCallback(new EditCartCallback(this, context)));
    }

    /**
     * Appends into the current list object, which is the one passed to the constructor unless
     * setCarts replaced it; null is ignored.
     */
    public void addCarts(List<ShopCartModel> carts){
        if(carts != null){
            this.carts.addAll(carts);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference without copying; null leaves the old list in place.
     */
    public void setCarts(List<ShopCartModel> carts){
        if (carts != null){
            this.carts = carts ;
            notifyDataSetChanged();
        }
    }

    public List<ShopCartModel> getCarts(){
        return this.carts;
    }

    public void clearCarts(){
        this.carts.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onGetShopCartModel(ShopCartModel model, int position) {
        // Copies only count and spec text from the popup's model into the row at that position,
        // then redraws.
        ShopCartModel scm = carts.get(position);
        scm.setCount(model.getCount());
        scm.setSpecStr(model.getSpecStr());
        notifyDataSetChanged();
    }

    /**
     * Sums amount times count over selected items only, e.g. 2 at 10 and 1 at 5.5 give 25.5, then
     * formats it to two decimals.
     */
    public String getCheckedPrice(){
        double price = 0;
        for(ShopCartModel cart : carts){
            if(cart.isCheckBox()){
                double amount = cart.getAmount();
                price += amount * cart.getCount();
            }
        }
        return NumberFormatUtils.formatTwoDecimals(price);
    }

    /**
     * Marks every item selected and returns the total of all of them, formatted as in
     * getCheckedPrice.
     */
    public String checkAllAndGetTotal(){
        double price = 0;
        for(ShopCartModel cart : carts){
            cart.setCheckBox(true);
            double amount = cart.getAmount();
            price += amount * cart.getCount();
        }
        notifyDataSetChanged();
        return NumberFormatUtils.formatTwoDecimals(price);
    }

    public void setAllChecked(boolean checked){
        for(ShopCartModel cart : carts){
            cart.setCheckBox(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty cart, since no item is unselected.
     */
    public boolean isAllChecked(){
        for(ShopCartModel cart : carts){
            if(!cart.isCheckBox()){
                return false;
            }
        }
        return true;
    }

    public static class CartViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView priceView;
        TextView specView;
        CheckBox checkBox;
        ImageButton deleteButton;
        TextView subButton,addButton,editView,totalView;
    }

	/**
	 * @description 购物车改变监听接口
     */
    public interface OnCartChangeListener {
        /**
         * listview中按钮的监听接口：选中，删除，+，-
         */
        void onCheckChanged(int index, boolean isChecked);
        void onDeleteClicked(View v, int position);
        /**
         * Called only for a selected item, after its count has gone up by one.
         */
        void onCountIncreased(int position);
        /**
         * Called only for a selected item, after its count has gone down from above 1.
         */
        void onCountDecreased(int position);
        /**
         * 购物车商品数量改变
         */
        void onCartSizeChanged(int size);
    }

}
