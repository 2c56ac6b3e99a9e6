/*
 * Shows TimeLimitShop products in rows inflated from item_free_shipping, each with an image, a
 * name, the current price split into whole and fractional parts, a struck-through original price
 * and a number. Child views are cached in a Holder stored as the row's tag, so a recycled row
 * skips the findViewById lookups. When an image URL is present, imageWH sizes the image and both
 * item layouts from a third of the screen width. Two further methods post signed requests through
 * VolleyUtils, one for the shopping cart and one to save a collection; both read
 * MyApplication.currentUser and report results with toasts, and the cart call can also change a
 * TopHotActivity's right button icon.
 */
package com.welridex.alliance.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.FreeShippingActivity;
import com.welridex.alliance.activity.TopHotActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.TimeLimitShop;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.ImageHelper;
import com.welridex.alliance.util.JsonUtils;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.T;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FreeShippingAdapter extends MyBaseAdapter<TimeLimitShop> {

    private Context ctx;
    private TopHotActivity intance;

    public FreeShippingAdapter(Context ctx, List<TimeLimitShop> data) {
        // The cast is kept only when the context is a TopHotActivity; for any other context
        // intance stays null, and the cart callback then skips the icon change.
        if (ctx instanceof TopHotActivity) {
            intance = (TopHotActivity) ctx;
        }
        this.ctx = ctx;
        mData = data;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to items and change when the list is
        // reordered.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder;
        // A new row creates its Holder once and stores it with setTag; a recycled row reads it
        // back, so only the first binding of a row does the findViewById calls.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.item_free_shipping, null);
            holder.iv_img = (ImageView) view.findViewById(R.id.iv_image1);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_namem);
            holder.tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_price_0 = (TextView) view.findViewById(R.id.tv_price_0);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.line_layout_item = (LinearLayout) view.findViewById(R.id.line_layout_item);
            holder.line_layout_item1 = (LinearLayout) view.findViewById(R.id.line_layout_item1);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final TimeLimitShop item = getData(position);

        // With an empty image URL, neither the image nor the sizes are touched, so a recycled row
        // keeps whatever its previous item set.
        if (!TextUtils.isEmpty(item.getImage())) {
            ImageHelper.getInstance().displayImage(item.getImage(), holder.iv_img);
            imageWH(holder.iv_img, holder.line_layout_item, holder.line_layout_item1);
        }

        String tv_price1 = item.getReal_price();
        String tv_price2 = item.getOriginal_price();
        // Both prices must parse as floats, because parseFloat throws on null or non-numeric text
        // and that would abort getView.
        float difference = Float.parseFloat(tv_price2) - Float.parseFloat(tv_price1);
        holder.tv_name.setText(item.getName());
        // The formatted price must contain a '.', or price[1] does not exist; a formatted "12.50"
        // shows "12" in the large label and ".50" in the small one.
        String[] price = NumberFormatUtils.towString(item.getReal_price()).split("\\.");
        holder.tv_price.setText(price[0]);
        holder.tv_price_0.setText("." + price[1]);
        holder.tv_original_price.setText(NumberFormatUtils.towString(tv_price2));
        // Strike-through is added to the existing paint flags, so other flags on this paint are
        // kept.
        holder.tv_original_price.getPaint().setFlags(holder.tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_num.setText(item.getNum());

        return view;
    }

    private void imageWH(ImageView iv_img, LinearLayout lineLayoutItem, LinearLayout line_layout_item) {
        // The sizes come from the screen width alone: on a 1080-pixel-wide screen the image and
        // the layout passed third become 360 by 360, and the layout passed second becomes 360
        // high.
        int screenHeight = ScreenUtils.getScreenHeight(ctx);
        int screenWidth = ScreenUtils.getScreenWidth(ctx);

        ViewGroup.LayoutParams layoutParams1 = iv_img.getLayoutParams();
        layoutParams1.height = screenWidth /3;
        layoutParams1.width = screenWidth /3;

        ViewGroup.LayoutParams layoutParams2 = lineLayoutItem.getLayoutParams();
        layoutParams2.height = screenWidth /3;

        ViewGroup.LayoutParams layoutParams3 = line_layout_item.getLayoutParams();
        layoutParams3.height = screenWidth /3;
        layoutParams3.width = screenWidth /3;
    }

    /**
     * 加入购物车
     * @param item
     */
    protected void shopCard(TimeLimitShop item) {
        VolleyUtils.ResultWatcher watcherDeleteCollection = new VolleyUtils.ResultWatcher() {
            @Override
            public void onResopnse(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // The response counts as a success only when its success field is the exact
                    // string "true"; any other value shows no toast at all.
                    String success = obj.optString("success");
                    if (success.equals("true")) {
                        ToastUtils.showMessage(ctx, "加入购物车成功");
                        if (intance != null) {
                            intance.rightButton.setImageResource(R.drawable.mall05_1_nav_shopping_icon);
                        }
                    }
                } catch (Exception e) {
                    // If showing the parse-error toast itself throws, the inner catch falls back
                    // to onErrorResponse, which tries the same toast once more.
                    try {
                        e.printStackTrace();
                        ToastUtils.showMessage(ctx, "数据格式异常");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        onErrorResponse("数据格式异常");
                    }
                }
            }

            @Override
            public void onErrorResponse(String errMsg) {
                ToastUtils.showMessage(ctx, errMsg);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The value is Signer.sign output over the user id, the product id and "1".
        // MyApplication.currentUser must be non-null here. spec_id is always sent empty.
        map.put("md5addShoppingCar", Signer.sign(MyApplication.currentUser.getUser_id(), item.getProduct_id(), "1"));
        map.put("spec_id", "");
        VolleyUtils.sendPostRequest(ctx, "http://app.example/ttt/UserCenterEvent/addShoppingCar",
                map, watcherDeleteCollection);
    }

    /**
     * 收藏商品
     * @param item
     */
    private void saveProduct(TimeLimitShop item) {
        VolleyUtils.ResultWatcher watcher = new VolleyUtils.ResultWatcher() {
            @Override
            public void onResopnse(String data) {
                try {
                    // If the response cannot be parsed, or the parse yields null, 收藏失败 is shown.
                    Result mResult = (Result) JsonUtils.getObject(data, new TypeToken<Result>() {}.getType());
                    if (mResult.isSuccess()) {
                        T.showShort(ctx, "收藏成功");
                    } else {
                        T.showShort(ctx, "收藏失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showShort(ctx, "收藏失败");
                }
            }

            @Override
            public void onErrorResponse(String errMsg) {
                T.showShort(ctx, errMsg);
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the cart request, this signature covers only the user id and the product id, with
        // no quantity, and it is the only parameter sent.
        params.put("md5saveCollection",
                Signer.sign(MyApplication.currentUser.getUser_id(), item.getProduct_id()));
        VolleyUtils.sendPostRequest(ctx, "http://app.example/ttt/ProductCategoryEvent/saveCollection", params, watcher);
    }

    /**
     * Holds the row's child views, looked up once for each inflated row; it lives as the row's tag
     * and is reused on every later binding.
     */
    class Holder {
        public ImageView iv_img;
        private TextView tv_name;
        private TextView tv_original_price;
        private LinearLayout line_layout_item;
        public LinearLayout line_layout_item1;
        private TextView tv_price;
        private TextView tv_price_0;
        private TextView tv_num;

    }

}
