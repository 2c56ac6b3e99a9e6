/*
 * Drives the product specification picker: one row per specification group, each holding a
 * MainSexangleAdapter2 of options with this adapter as the option listener. When an option
 * changes, onGetToipicListener updates the price, looks up stock for the current selection and
 * resets the quantity, then forwards the values to an optional CountListener. The selection is
 * read from preferences under each specification name collected while rows were bound, joined by
 * commas and matched against a stock map built by setInventories.
 */
package com.welridex.alliance.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.util.DensityUtils;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.widget.listview.CustomListView;
import com.welridex.alliance.widget.listview.MainSexangleAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商品规格更改的适配器
 */
public class ProductSpecAdapter extends BaseAdapter implements
        MainSexangleAdapter2.onTopicDetailsOnclickListener {

    private List<ShopProductModel> products;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Insertion-ordered and duplicate-free, so the joined selection follows the order in which
     * spec rows were first bound.
     */
    private Set<String> specNames;// 规格名称

    private MainSexangleAdapter2 sexangleAdapter;

    private TextView titleView;// 价格

    private TextView stockView;// 库存

    private TextView quantityView;// 数量

    private String priceText;
    /**
     * Copied into every bound model before its option adapter is built; 0 when the shorter
     * constructor is used.
     */
    private int type = 0;

    // 设置规格用到
    private List<Inventory> inventories = new ArrayList<Inventory>();

    public ProductSpecAdapter(Context context, List<ShopProductModel> products,
                              TextView textView1, TextView textView2, TextView textView3,
                              String price) {
        this(context, products, textView1, textView2, textView3, price, 0);
    }

    public ProductSpecAdapter(Context context, List<ShopProductModel> products,
                              TextView textView1, TextView textView2, TextView textView3,
                              String price, int type) {
        this.context = context;
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.specNames = new LinkedHashSet<String>();
        this.titleView = textView1;
        this.stockView = textView2;
        this.quantityView = textView3;
        this.priceText = price;
        this.type=type;
        // The last two characters of the formatted price are drawn at 10sp, so 12.50 would show
        // its 50 smaller; the text needs at least two characters for the span range.
        String formattedPrice = NumberFormatUtils.formatTwoDecimals(priceText);
        SpannableString content = new SpannableString(formattedPrice);
        content.setSpan(
                new AbsoluteSizeSpan(DensityUtils.spToPx(context, 10)),
                formattedPrice.length() - 2, formattedPrice.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(content);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpecHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_details, viewGroup, false);
            holder = new SpecHolder();
            holder.specView = (TextView) view.findViewById(R.id.tv_details);
            holder.listView = (CustomListView) view
                    .findViewById(R.id.details_sexangleView);
            view.setTag(holder);
        } else {
            holder = (SpecHolder) view.getTag();
        }
        ShopProductModel model = products.get(position);
        if (model != null) {
            // Names are collected as rows bind, so only groups that have been displayed take part
            // in the stock lookup.
            specNames.add(model.getSpecname());
            holder.specView.setText(model.getSpecname());
            holder.listView.setDividerHeight(10);
            holder.listView.setDividerWidth(10);
            model.setType(type);
            // A new option adapter is made on each bind, and the field keeps only the latest one.
            sexangleAdapter = new MainSexangleAdapter2(context, model);
            sexangleAdapter.setListener(this);
            holder.listView.setAdapter(sexangleAdapter);
        }
        return view;
    }

    /**
     * 获取规格名称
     */
    public Set<String> getSpecNames() {
        return this.specNames;
    }

    static class SpecHolder {
        TextView specView;
        CustomListView listView;
    }

    @Override
    public void onGetToipicListener(String content, String quantity,
                                    int callBackType) {
        // Type 0 restores the base price given to the constructor; any other type shows the
        // received content as the price, with the same smaller last two characters.
        if (callBackType == 0) {
            String formattedPrice = NumberFormatUtils.formatTwoDecimals(priceText);
            SpannableString spanText = new SpannableString(formattedPrice);
            spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context,
                            10)), formattedPrice.length() - 2, formattedPrice.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spanText);
        } else {
            String formattedContent = NumberFormatUtils.formatTwoDecimals(content);
            SpannableString spanText = new SpannableString(formattedContent);
            spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.spToPx(context,
                            10)), formattedContent.length() - 2, formattedContent.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spanText);
        }

        // 更改库存
        String selected = joinSelectedSpecs(context);
        LogUtil.logInfo("myTest", selected);
        stockView.setText("库存:" + getStock(selected));

        // 重置数量
        quantityView.setText("1");

        // The listener is optional and receives the raw content and quantity, not the formatted
        // price.
        if (countListener != null) {
            countListener.getCout(content, quantity);
        }

    }

    private CountListener countListener = null;

    public interface CountListener {
        void getCout(String content, String quantity);
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    // ================ 设置规格用到 ================
    public void setInventories(List<Inventory> inventories) {
        // Replaces the list and adds its entries to the stock map.
        this.inventories = inventories;
        buildStockMap();
    }


    /**
     * Maps a specification string to its count as text.
     */
    Map stockMap = new HashMap();

    private void buildStockMap() {
        // Entries are added or overwritten by specification; keys from an earlier list stay, and a
        // repeated specification keeps the last count.
        for (Inventory inventory : inventories) {
            int count = inventory.getCount();
            String specification = inventory.getSpecification();
            stockMap.put(specification, count + "");
        }
    }

    public String getStock(String specs) {
        String string = (String) stockMap.get(specs);
        // An unknown selection or an empty count reads as "0".
        if (string == null || string.equals("")) {
            string = "0";
        }
        return string;
    }

    private String joinSelectedSpecs(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> specKeys = getSpecNames();
        // Each collected name contributes its stored choice, or an empty string when none is
        // saved; for names color and size holding red and L the result is red,L.
        for (String key : specKeys) {
            stringBuffer.append(",").append(PreferenceUtils.getValue(context, key, ""));
        }
        // Drops the leading comma; at least one spec name must have been collected, as
        // substring(1) on an empty buffer throws.
        return stringBuffer.toString().substring(1);
    }
}
