/*
 * A popup window for changing a shopping cart entry's specification and quantity. The constructor
 * fills the header views from the ShopCartModel and hands the spec list to ProductSpecAdapter
 * together with the stock and quantity views. It also wires the plus and minus buttons to edit the
 * model's count in place. Confirming collects the chosen spec ids from preferences and calls
 * updateShopCartNum, which posts the edit. On a successful reply it passes the returned model and
 * the list position to the listener and closes the popup.
 */
package com.welridex.alliance.widget;

import android.content.Context;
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
import com.welridex.alliance.adapter.ProductSpecAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopCartModel;
import com.welridex.alliance.entity.ShopProductModel;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.PreferenceUtils;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BabyPopupWindow extends PopupWindow {
    //弹框
    View babyPopView;
    private ImageView iv_logo;
    private TextView tv_name,tv_price,tv_price_0,tv_yixuan,tv_queren;
    private TextView tv_dismiss;
    private ListView listView_details;
    private ImageView iv_add,iv_sub;
    TextView tv_kucun;
    TextView tv_content;
    int parseInt = 0;//数量
    /**
     * This is the caller's own object, not a copy, so plus and minus change its count even if the
     * popup is closed without confirming.
     */
    ShopCartModel model;
    ProductSpecAdapter adapter;

    onUpdateShopCartModelListener listener;

    /**
     * Receives the server's updated cart entry and the position that was passed to the
     * constructor.
     */
    public interface onUpdateShopCartModelListener {
        public void onGetShopCartModel(ShopCartModel model , int position);
    }
    public void setListener(onUpdateShopCartModelListener listener) {
        this.listener = listener;
    }

    public BabyPopupWindow(final Context context, ShopCartModel model, final List<ShopProductModel> productList, final int position) {
        super(context);

        this.model = model;

        // 导入布局
        babyPopView = LayoutInflater.from(context).inflate(R.layout.babypop_window, null);
        //关闭
        tv_dismiss = (TextView) babyPopView.findViewById(R.id.tv_dismiss);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_logo = (ImageView) babyPopView.findViewById(R.id.iv_logo);
        tv_name = (TextView) babyPopView.findViewById(R.id.tv_name);
        tv_price = (TextView) babyPopView.findViewById(R.id.tv_price);
        tv_price_0 = (TextView) babyPopView.findViewById(R.id.tv_price_0);
        //确认
        tv_queren = (TextView) babyPopView.findViewById(R.id.tv_queren);

        tv_kucun = (TextView) babyPopView.findViewById(R.id.tv_kucun);

        tv_content = (TextView) babyPopView.findViewById(R.id.tv_content);
        tv_content.setText(this.model.getCount()+"");
        listView_details = (ListView) babyPopView.findViewById(R.id.listView_details);
        iv_add = (ImageView) babyPopView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              parseInt = BabyPopupWindow.this.model.getCount();
                parseInt = parseInt + 1;
              // Stock is parsed from the label text after the colon, e.g. "label:5" gives 5.
              // Whatever text the label holds must keep that form, or parsing throws.
              int kucun =  Integer.parseInt(tv_kucun.getText().toString().split(":")[1]);
                // Above stock, only a toast appears and the model keeps its count; e.g. count 5
                // with stock 5 stays at 5.
                if (parseInt > kucun){
                    ToastHelper.show(context,"库存不足");
                    parseInt = kucun;
                }else {
                    BabyPopupWindow.this.model.setCount(parseInt);
                    tv_content.setText(BabyPopupWindow.this.model.getCount()+"");
                }
            }
        });
        iv_sub = (ImageView) babyPopView.findViewById(R.id.iv_sub);
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseInt = BabyPopupWindow.this.model.getCount();
                // The quantity never goes below 1 through this button.
                if (parseInt > 1){
                    parseInt = parseInt - 1;
                    BabyPopupWindow.this.model.setCount(parseInt);
                    tv_content.setText(BabyPopupWindow.this.model.getCount()+"");
                }
            }
        });

        if (this.model != null) {
            ImageLoader.getInstance().display(this.model.getImage(), iv_logo);

            tv_name.setText(this.model.getName());

            // The price is split at the decimal point; e.g. "12.50" shows "12" and ".50", so the
            // formatted string must contain a dot.
            String[] s = NumberFormatUtils.formatTwoDecimals(this.model.getAmount()).split("\\.");
            tv_price.setText(s[0]);
            tv_price_0.setText("." + s[1]);

            tv_kucun.setText("库存"+":"+this.model.getInventorynum());


            adapter = new ProductSpecAdapter(context, productList,tv_yixuan,tv_kucun,tv_content,s[0]);

            listView_details.setAdapter(adapter);

            // Sets the parseInt field to 0 when the adapter reports a count of "0", and to 1
            // otherwise. The plus and minus buttons reread the model's count before using it.
            adapter.setCountListener(new ProductSpecAdapter.CountListener() {
                @Override
                public void getCout(String title, String count) {
                    if (count.equals("0")){
                        parseInt = 0;
                    }else {
                        parseInt = 1;
                    }
                }
            });
        }

        // 设置弹出窗体的View
        this.setContentView(babyPopView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.grey_listview));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // babyPopView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        babyPopView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Touch y is relative to the popup's root view, so a release above the top of
                // pop_layout2 counts as outside the panel and closes it. Returning true consumes
                // every touch on the root.
                int height = babyPopView.findViewById(R.id.pop_layout2).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        tv_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer();
                //获取所选的规格id
                Set<String> arr = adapter.getSpecNames();
                // Each selected spec name maps to an id stored in preferences, which builds a
                // string like ",3,7"; the leading comma is dropped when the request is sent.
                for (String id : arr){
                    stringBuffer.append(",").append((String)PreferenceUtils.getValue(context,id,""));
                }
                updateShopCartNum(BabyPopupWindow.this.model,context,stringBuffer.toString(),position);
            }
        });
    }

    /**
     * Posts the cart edit for this entry. The request carries a Signer value over the user id,
     * product id, current count and ol_id, plus the comma-joined spec ids. The count is read when
     * the request is sent, so plus and minus changes are included. onErrorResponse shows its text
     * with ToastUtils.
     */
    final void updateShopCartNum(final ShopCartModel model, final Context context, final String parameter ,final int position) {
        VolleyUtils.cancelAll(this);
        VolleyUtils.ResponseCallback callback = new VolleyUtils.ResponseCallback() {
            @Override
            public void onResopnse(String msg) {
                try {
                    Type type = new TypeToken<Result<ShopCartModel>>() {
                    }.getType();
                    Result result = (Result) ResponseParser.fromJson(msg, type);
                    // An unsuccessful or empty result leaves the popup open with no message. An
                    // exception thrown here, such as from an unset listener, is only printed.
                    if (result.isSuccess() && result.getData() != null) {
                        BabyPopupWindow.this.listener.onGetShopCartModel((ShopCartModel) result.getData(),position);
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                ToastUtils.showToast(context, error);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("md5editShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(), model.getProduct_id(), model.getCount() + "", model.getOl_id()));
        // With no spec names the joined string is empty and substring(1) throws, so at least one
        // spec must be selected.
        params.put("spec_id", parameter.substring(1));

        VolleyUtils.postWithDialog(context, "http://app.shop.example/ttt/UserCenterEvent/editShoppingCar", params, callback);

    }
}
