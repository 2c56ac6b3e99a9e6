/*
 * Shows a bottom popup where the user picks a product's spec and quantity, then either places a
 * direct purchase or adds the item to the shopping cart, depending on isZhifu. The constructor
 * fills the header from the TimeLimitShop model, hands the spec list and several of its TextViews
 * to ProductSpecAdapter, and wires the quantity buttons and the confirm button. The quantity lives
 * in the count field, which the plus and minus buttons adjust and the adapter's count callback
 * resets. sendData sends that field, while addShopcart signs the text of tv_content. Both request
 * paths build their spec string from values stored in preferences under each spec name the adapter
 * reports.
 */
package com.welridex.alliance.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.AreaSelectAcitivity;
import com.welridex.alliance.activity.FillOrderActivity;
import com.welridex.alliance.activity.LoginActivity;
import com.welridex.alliance.adapter.ProductSpecAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.BaseEntity;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class NewProductPopupWindow extends PopupWindow {
    View babyPopView;
    private ListView listView_details;
    private ImageView iv_logo;
    private TextView tv_name, tv_yixuan, tv_price2, tv_num, tv_dikou, tv_queren ,tv_dismiss;
    TextView tv_kucun;
    TextView tv_content;
    private ImageView iv_add, iv_sub;
    /**
     * Selected quantity, starting at 1. The minus button keeps it at 1 or more, the plus button
     * caps it at the stock parsed from tv_kucun, and the adapter callback can set it to 0 or 1.
     */
    int count = 1;
    private ProductSpecAdapter adapter;
    TimeLimitShop model;
    /**
     * The listeners capture list and isZhifu, so the confirm button keeps using the spec list and
     * mode given here. The adapter and the model-dependent labels are set up only when model is
     * non-null.
     */
    public NewProductPopupWindow (final Context context, TimeLimitShop model, final List<ShopProductModel> list, final boolean isZhifu){
        super(context);
        this.model = model;
        babyPopView = LayoutInflater.from(context).inflate(
                R.layout.pop_new_product, null);
        tv_dismiss = (TextView)babyPopView.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_logo = (ImageView)babyPopView.findViewById(R.id.iv_logo);
        tv_name = (TextView)babyPopView.findViewById(R.id.tv_name);
        tv_yixuan = (TextView)babyPopView.findViewById(R.id.tv_yixuan);
        tv_price2 = (TextView)babyPopView.findViewById(R.id.tv_price2);
        tv_num = (TextView)babyPopView.findViewById(R.id.tv_num);
        tv_dikou = (TextView) babyPopView.findViewById(R.id.tv_dikou);
        tv_kucun = (TextView)babyPopView.findViewById(R.id.tv_kucun);
        tv_queren = (TextView) babyPopView.findViewById(R.id.tv_queren);
        tv_content = (TextView)babyPopView.findViewById(R.id.tv_content);
        // Shows the starting quantity of 1 before any spec is touched.
        tv_content.setText(count+"");
        listView_details = (ListView)babyPopView.findViewById(R.id.listView_details);
        iv_add = (ImageView) babyPopView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                // Stock is read back from the label text rather than from the model. For example,
                // "库存:12" split on ':' gives "12", so count may rise to 12.
                int stock = Integer.parseInt(tv_kucun.getText().toString().split(":")[1]);
                // When the increment passes stock, count is pulled back to stock and the label is
                // not rewritten, so it keeps showing the last valid number. For example, with
                // stock 3, count goes from 3 to 4 and then back to 3.
                if (count > stock){
                    ToastHelper.show(context, "库存不足");
                    count = stock;
                }else {
                    tv_content.setText(count + "");
                }
            }
        });
        iv_sub = (ImageView)babyPopView.findViewById(R.id.iv_sub);
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decrements only above 1, so this button cannot take the quantity to 0 or below.
                if (count > 1){
                    count--;
                    tv_content.setText(count+"");
                }
            }
        });
        if (this.model != null){
            ImageLoader.getInstance().display(this.model.getCoverimage(),iv_logo);
            tv_name.setText(this.model.getName());
            tv_yixuan.setText(this.model.getReal_price());
            tv_price2.setText(this.model.getOriginal_price());
            tv_num.setText(this.model.getNum());
            // The colon in this label is what the plus button splits on, so any text written here
            // must keep the "label:number" form.
            tv_kucun.setText("库存:"+this.model.getInventorynum());

            this.model.setImage(this.model.getCoverimage());

            // The adapter is handed tv_yixuan, tv_kucun and tv_content along with the real price.
            // Any stock text placed in tv_kucun must stay parseable by the plus button.
            adapter = new ProductSpecAdapter(context, list, tv_yixuan, tv_kucun, tv_content, this.model.getReal_price());
            listView_details.setAdapter(adapter);
            adapter.setCountListener(new ProductSpecAdapter.CountListener() {
                @Override
                public void getCout(String name, String count) {
                    // A reported count of "0" sets the quantity to 0, and any other value resets
                    // it to 1, discarding earlier plus and minus steps. The name argument is not
                    // used.
                    if(count.equals("0")) {
                        NewProductPopupWindow.this.count = 0;
                    } else {
                        NewProductPopupWindow.this.count = 1;
                    }
                }
            });
        }
        setContentView(babyPopView);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.grey_listview)));
        // 设置弹出窗口触摸监听,触摸其它区域使弹出窗口消失
        babyPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout2 marks where the panel starts inside the root view. An
                // ACTION_UP above it, for example y=150 with top=400, counts as a tap outside the
                // panel and closes the window.
                int height = babyPopView.findViewById(R.id.pop_layout2)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view, whatever its
                // position.
                return true;
            }
        });
        //确认：立即购买或加入购物车
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isZhifu chooses the direct-purchase path; otherwise the item goes to the cart.
                if (isZhifu){
                    if (MyApplication.currentUser != null){
                        // Purchase needs a logged-in user whose address_id is not null, not empty
                        // and not "0". Without one, the user is sent to AreaSelectAcitivity with
                        // type "1" and no request is made.
                        if (MyApplication.currentUser.getAddress_id() != null && !MyApplication.currentUser.getAddress_id().equals("") && !MyApplication.currentUser.getAddress_id().equals("0")){
                            sendData(context, NewProductPopupWindow.this.model);
                        }else {
                            ToastHelper.show(context, "请先在个人信息中填写收货地址");
                            Intent intent = new Intent(context, AreaSelectAcitivity.class);
                            intent.putExtra("type", "1");
                            context.startActivity(intent);
                        }
                    }else {
                        // Unlike addShopcart, a missing user here only gets a toast and
                        // LoginActivity is not opened.
                        ToastHelper.show(context, "请登录");
                    }
                }else {
                    addShopcart(context, list);
                }
            }
        });
    }

    /**
     * Without a logged-in user this only opens LoginActivity. The list parameter is not read; the
     * request uses the model's product id, the quantity text in tv_content and the spec string.
     */
    final void addShopcart(final Context context, List<ShopProductModel> list){
        if(MyApplication.currentUser == null) {
            Intent intent  = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            VolleyUtils.ResponseCallback back = new VolleyUtils.ResponseCallback() {
                @Override
                public void onResopnse(String data) {
                    try {
                        Result<BaseEntity> result = ResponseParser
                                .fromJson(
                                        data,
                                        new TypeToken<Result<BaseEntity>>() {
                                        }.getType());
                        // Success needs both the success flag and a message of exactly "OK". The
                        // message is shown in either case, and only success closes the window.
                        if(result.isSuccess() && result.getMessage().equals("OK")) {
                            ToastUtils.showToast(context,result.getMessage());
                            dismiss();
                        } else {
                            ToastUtils.showToast(context,result.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is reported through the same callback as a network
                        // error.
                        this.onErrorResponse("数据格式异常");
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                    ToastUtils.showToast(context,msg);
                }
            };
            Map<String, String> param = new HashMap<String, String>();
            param.put("md5addShoppingCar",
                    Signer.sign(MyApplication.currentUser.getUser_id(),model.getProduct_id(),tv_content.getText().toString().trim()));
            VolleyUtils.cancelAll(this);
            param.put("spec_id",getSelectStr(context));
            String url = "http://shop-api.example/ttt/UserCenterEvent/addShoppingCar";
            VolleyUtils.postWithDialog(context, url, param, back);
        }
    }



    /**
     * Posts a direct-purchase request. On success with order data, it opens FillOrderActivity with
     * that OkOrder as the "entity" extra. The confirm listener checks currentUser before calling,
     * because the signature reads its user id.
     */
    final void sendData(final Context context, TimeLimitShop model){
        VolleyUtils.ResponseCallback back = new VolleyUtils.ResponseCallback() {
            @Override
            public void onResopnse(String data) {
                try {
                    Result<OkOrder> result = ResponseParser
                            .fromJson(
                                    data,
                                    new TypeToken<Result<OkOrder>>() {
                                    }.getType());
                    if(result.isSuccess()) {
                        // A success with null data neither navigates nor dismisses, so the window
                        // stays open and no message is shown.
                        if(result.getData() != null){
                             Intent intent = new Intent(context, FillOrderActivity.class);
                             // The extra is passed as Serializable, so OkOrder has to implement it
                             // for the order screen to receive it.
                             intent.putExtra("entity", (Serializable) result.getData());
                             context.startActivity(intent);
                            dismiss();
                        }
                    } else {
                        ToastUtils.showToast(context, result.getMessage());
                    }
                } catch (Exception e) {
                    this.onErrorResponse("网络异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(String msg) {
                ToastUtils.showToast(context, msg);
            }
        };
        Map<String, String> params = new WeakHashMap<String, String>();
        params.put("md5Buy",
                Signer.sign(MyApplication.currentUser.getUser_id(), model.getProduct_id()));
        params.put ("specStr",getSelectStr(context));
        // Sends the count field itself rather than the tv_content text that addShopcart uses.
        params.put("count",count+"");
        String url = "http://shop-api.example/ttt/ProductCategoryEvent/Buy";
        VolleyUtils.postWithDialog(context, url, params, back);
    }

    /**
     * Joins the preference values stored under each spec name, in the set's iteration order. For
     * example, names with stored values "3" and "7" give ",3,7", and substring(1) drops the
     * leading comma to yield "3,7". A name with no stored value adds an empty item, as in "3,".
     */
    private String getSelectStr(Context context) {
        StringBuffer sb = new StringBuffer();
        Set<String> specNames = adapter.getSpecNames();
        for (String s : specNames) {
            sb.append(",").append(
                    (String) PreferenceUtils.getValue(context, s, ""));
        }
        return sb.toString().substring(1);
    }
}
