/*
 * Bottom sheet where a product's spec and quantity are chosen before buying or adding to the cart.
 * ProductSpecAdapter gets the price, stock and count views and may rewrite them as specs are
 * picked. This class keeps the count, checks it against the stock label, and on confirm sends a
 * signed POST with the chosen spec ids. A successful buy opens FillOrderActivity with the returned
 * order, a successful cart add closes the sheet, and failures show a toast.
 */
package com.welridex.alliance.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.adapter.ProductSpecAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.BaseEntity;
import com.welridex.alliance.entity.Inventory;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择规格和数量的弹框. Confirm buys at once (isBuy: the order is created and FillOrderActivity
 * opens) or adds the chosen spec and count to the cart. Type 1 is a gold-coin product: spec prices
 * are gold prices and the order is paid with gold.
 */
public class ShopPopupWindow extends PopupWindow {

    private View popView;
    private TextView tv_price;
    private TextView tv_kucun;
    private TextView tv_content;
    private ProductSpecAdapter adapter;
    /**
     * The product shown; its id goes into both requests.
     */
    private TimeLimitShop model;
    /**
     * 1 marks a gold-coin product; the five-argument constructor passes 0.
     */
    private int type;
    /**
     * Chosen quantity, never below 1; reset to 1 by the adapter's callback and sent with either
     * request.
     */
    int count = 1;

    public ShopPopupWindow(Context context, TimeLimitShop model, List<ShopProductModel> list,
                           boolean isBuy, List<Inventory> inventories) {
        this(context, model, list, isBuy, inventories, 0);
    }

    public ShopPopupWindow(final Context context, TimeLimitShop model, List<ShopProductModel> list,
                           final boolean isBuy, List<Inventory> inventories, int type) {
        super(context);
        this.model = model;
        this.type = type;
        popView = LayoutInflater.from(context).inflate(R.layout.pop_shop, null);
        popView.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView iv_logo = (ImageView) popView.findViewById(R.id.iv_logo);
        TextView tv_name = (TextView) popView.findViewById(R.id.tv_name);
        tv_price = (TextView) popView.findViewById(R.id.tv_yixuan);
        tv_kucun = (TextView) popView.findViewById(R.id.tv_kucun);
        tv_content = (TextView) popView.findViewById(R.id.tv_content);
        TextView tv_queren = (TextView) popView.findViewById(R.id.tv_queren);
        // The button text follows isBuy, the same flag that picks buy or cart on confirm.
        tv_queren.setText(isBuy ? "立即购买" : "加入购物车");
        ListView listView = (ListView) popView.findViewById(R.id.listView_details);

        // The cover image is used when present, otherwise the main image.
        ImageLoader.getInstance().display(model.getCoverimage() != null ? model.getCoverimage() : model.getImage(), iv_logo);
        tv_name.setText(model.getName());
        // Written as "库存:N" because getStock reads the number back from this label.
        tv_kucun.setText("库存:" + model.getInventorynum());
        tv_content.setText(String.valueOf(count));

        // The adapter holds these three views and the real price, so spec changes can update them
        // directly.
        adapter = new ProductSpecAdapter(context, list, tv_price, tv_kucun, tv_content, model.getReal_price(), type);
        if (inventories != null) {
            adapter.setInventories(inventories);
        }
        // 规格变了数量回到 1
        adapter.setCountListener(new ProductSpecAdapter.CountListener() {
            @Override
            public void getCout(String content, String quantity) {
                count = 1;
            }
        });
        listView.setAdapter(adapter);

        popView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with stock 3 and count 3, plus shows the out-of-stock toast and count
                // stays 3; a stock read as 0 blocks any increase.
                if (count + 1 > getStock()) {
                    ToastUtils.showMessage(context, "库存不足");
                } else {
                    count++;
                    tv_content.setText(String.valueOf(count));
                }
            }
        });
        popView.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1.
                if (count > 1) {
                    count--;
                    tv_content.setText(String.valueOf(count));
                }
            }
        });
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the login screen opens and nothing is sent.
                if (MyApplication.currentUser == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Checked again here because a spec change can lower the stock label after the
                // count was raised.
                if (getStock() < count) {
                    ToastUtils.showMessage(context, "库存不足");
                    return;
                }
                if (isBuy) {
                    buy(context);
                } else {
                    addShopCart(context);
                }
            }
        });

        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
        // 点击选择框上方的区域关闭
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch ending above the top edge of pop_layout2 closes the sheet; all touches
                // are consumed.
                int height = popView.findViewById(R.id.pop_layout2).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Stock shown in the "库存:N" label; 0 when it holds no number.
     */
    private int getStock() {
        String text = tv_kucun.getText().toString();
        try {
            // Takes the text after the first colon, so "库存:12" gives 12. With no colon, indexOf is
            // -1 and the whole text is parsed; any non-number gives 0.
            return Integer.parseInt(text.substring(text.indexOf(':') + 1).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The chosen spec ids joined with commas, in spec name order of the adapter.
     */
    private String getSelectedSpecs(Context context) {
        StringBuilder sb = new StringBuilder();
        for (String name : adapter.getSpecNames()) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            // Each spec name is a preference key holding the chosen id; a key with nothing stored
            // adds an empty part, so two names with only the first holding 7 give "7,".
            sb.append((String) PreferenceUtils.getValue(context, name, ""));
        }
        return sb.toString();
    }

    final void addShopCart(final Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // The count goes into the signed value rather than a separate parameter, and the spec ids
        // are sent as spec_id.
        params.put("md5addShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(),
                model.getProduct_id(), String.valueOf(count)));
        params.put("spec_id", getSelectedSpecs(context));
        VolleyUtils.sendPostRequest(context, "http://app.shop.example/ttt/UserCenterEvent/addShoppingCar",
                params, new VolleyUtils.ResponseCallback() {
                    @Override
                    public void onResopnse(String data) {
                        try {
                            Result<BaseEntity> result = ResponseParser.fromJson(data,
                                    new TypeToken<Result<BaseEntity>>() {
                                    }.getType());
                            // On failure the server message is shown and the sheet stays open.
                            ToastUtils.showMessage(context, result.isSuccess() ? "已加入购物车" : result.getMessage());
                            if (result.isSuccess()) {
                                dismiss();
                            }
                        } catch (Exception e) {
                            // A reply that does not parse is reported through onErrorResponse with
                            // a format-error toast.
                            e.printStackTrace();
                            onErrorResponse("数据格式异常");
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {
                        // Network errors and parse failures both end here as a toast.
                        ToastUtils.showMessage(context, msg);
                    }
                });
    }

    final void buy(final Context context) {
        Map<String, String> params = new HashMap<String, String>();
        // Here only the user and product ids are signed; specs and count travel as specStr and
        // count.
        params.put("md5Buy", Signer.sign(MyApplication.currentUser.getUser_id(), model.getProduct_id()));
        params.put("specStr", getSelectedSpecs(context));
        params.put("count", String.valueOf(count));
        VolleyUtils.sendPostRequest(context, "http://shop-api.example/ttt/ProductCategoryEvent/Buy",
                params, new VolleyUtils.ResponseCallback() {
                    @Override
                    public void onResopnse(String data) {
                        try {
                            Result<OkOrder> result = ResponseParser.fromJson(data,
                                    new TypeToken<Result<OkOrder>>() {
                                    }.getType());
                            // Success without order data is treated like failure and shows the
                            // server message.
                            if (result.isSuccess() && result.getData() != null) {
                                Intent intent = new Intent(context, FillOrderActivity.class);
                                intent.putExtra("entity", (Serializable) result.getData());
                                // Gold-coin products tell FillOrderActivity to use type 1; other
                                // products send no type.
                                if (type == 1) {
                                    intent.putExtra("type", 1);
                                }
                                context.startActivity(intent);
                                // The sheet closes only after the order screen is started.
                                dismiss();
                            } else {
                                ToastUtils.showMessage(context, result.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onErrorResponse("数据格式异常");
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {
                        ToastUtils.showMessage(context, msg);
                    }
                });
    }
}
