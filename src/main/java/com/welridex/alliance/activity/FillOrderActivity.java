/*
 * Runs the order-filling screen for a single OkOrder. The order either arrives in the intent
 * extras or is fetched from immediatelyPayment, and its items, address, freight and totals are
 * shown. The screen then collects the buyer's address, courier, coupon, gift, payment row and
 * account deductions. Server replies land in the @CJNetInterface methods named in CJNetHelper.get
 * calls and in callback objects built around this activity, and these write shared fields such as
 * item, orderCode, deliveryData and deliveryAgentData. setInfo has to run before anything else
 * that reads item, and for a signed-in user it starts the gift, code list, courier, account and
 * coupon requests. The pay button checks address, courier and collection amount, then uses goldPay
 * for type 1, the password dialog, or okOrder; without a current user it runs a quick login
 * instead.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Keep;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.carljay.cjlibrary.annotations.CJNetInterface;
import com.carljay.cjlibrary.helper.CJNetHelper;
import com.carljay.cjlibrary.helper.HttpHelper;
import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CouponAdapter2;
import com.welridex.alliance.adapter.GiftSelectAdapter;
import com.welridex.alliance.adapter.OrderItemAdapter;
import com.welridex.alliance.adapter.PayTypeAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.area.AreaActivity;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.engine.UserManager;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.CouponBean;
import com.welridex.alliance.entity.DeliveryBean;
import com.welridex.alliance.entity.GiftProuctBean;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.OrderCodeBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.SelectAddress;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.view.AbSlidingButton;
import com.welridex.alliance.wxpay.WxOrderPayer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * Also listens to the coupon adapter: callback receives the tapped coupon row and redraws the
 * total shown.
 */
public class FillOrderActivity extends NewBaseActivity implements CouponAdapter2.CouponSelectListener {
    static final String TAG = FillOrderActivity.class.getSimpleName();

    private Unbinder bk;
    private AbSlidingButton togglebutton_qb;
    private TextView tv_name,tv_tel,et_message, tv_address,tv_address2,tv_address_des,tv_name_des;
    private TextView et_name,et_phone,et_address,et_rq_code;
    private ListView commoditys;
    View express, ly_fk;
    View info;
    private TextView express_name;
    private Spinner spinner;
    Spinner transport_type;
    TextView heji, zengsong, miandanfei;
    private TextView tvOopenCoupon;
    private EditText editText;
    private TextView product_price,product_num,title;
    View ll_no_login;
    private View ll_pay;
    private ImageView zengsongkuandai, pre_deposit;
    /**
     * Read from the intent extra type. A value of 1 adds the 金币 suffix to prices, hides the
     * payment, courier, gift, info and coupon rows, skips the account lookup and freight
     * recalculation, and pays through goldPay. Any other value takes the normal path.
     */
    int type = 0;
    String str_price;
    String product_id;
    private String order_id;
    String allPrice;
    private CharSequence price_all;
    /**
     * okOrder sends these as money_money and guo_money. guoBi subtracts them from the in-memory
     * user and truncates guobi_temp to int there, so 2.7 removes 2.
     */
    private float qianbao_temp, guobi_temp;
    View ly_balance;
    TextView tv_balance, all_price;
    /**
     * Pre-deposit balance as text, read by okOrder only when pre_deposits is on. In the first cap,
     * a value that fails to parse is caught and customeryc_money is left out.
     */
    String balance_money;
    /**
     * Sent unchanged as paypwd in the confirmOrder2 request.
     */
    String password;
    /**
     * Payment row choice: 1 after ly_zfb is tapped, 2 after ly_wx. okOrder sends it as category.
     */
    int isWX = 1;
    private ImageView iv_zfb , iv_wx;
    private boolean anonymous = false;
    boolean pre_deposits = false;
    boolean zengsongkuandais = false;
    /**在线支付选择标志位 -1：默认未选择*/
    int isOnlinePay = -1;
    /**
     * Last province passed to editDeliveryCost. setDelivery reuses it when the courier changes, so
     * freight follows the current address.
     */
    private String province_id = "0";
    View ll_zengsongkuandai;
    TextView tv_yf;
    TextView tow_yunfei;
    View ll_coupon,ll_gift;
    TextView tv_gift_num;
    TextView tv_get_code;

    /**
     * -1 means nothing has been tapped yet. A value equal to the coupon item count means the
     * no-coupon row. okOrder sends coupon_id only for values in between.
     */
    int couponPosition = -1;
    TextView tv_open_coupon;
    /**
     * "0" means no courier is chosen. The pay button rejects that while the courier row is shown.
     */
    private String express_id ="0";
    /**
     * Becomes true once addGuestAddress has run. From then on okOrder sends addres_data instead of
     * the order's da_id.
     */
    private boolean isGust;

    @Override
    protected void initContentView() {
        setContentView(R.layout.a_fill_order);
        findViewById(R.id.ly_zfb).setOnClickListener(this);
        findViewById(R.id.ly_wx).setOnClickListener(this);
        findViewById(R.id.ly_fk).setOnClickListener(this);
        findViewById(R.id.anonymous).setOnClickListener(this);
        findViewById(R.id.ll_pre_deposit).setOnClickListener(this);
        findViewById(R.id.ll_zengsongkuandai).setOnClickListener(this);
        findViewById(R.id.ly_address).setOnClickListener(this);
        findViewById(R.id.order_pay).setOnClickListener(this);
        findViewById(R.id.ll_coupon).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.hk_desc).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.add_address).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);

    }

    @Override
    protected void initView() {
        adapter.setEmptyStateListener(this);
        tvOopenCoupon = (TextView) findViewById(R.id.tv_open_coupon);
        if (UserManager.isLogin()) {
            ll_no_login.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.VISIBLE);
        }
        type = getIntent().getIntExtra("type", 0);
        title.setText("填写订单");
        // Assigns giftAdapter here, which getGiftProuct later fills and okOrder reads by index.
        spinner.setAdapter(giftAdapter = new GiftSelectAdapter());
        spinner.setOnItemSelectedListener(new GiftSelectListener(this));
        express.setOnClickListener(this);
        transport_type.setOnItemSelectedListener(new PayTypeSelectedListener(this));
        transport_type.setAdapter(new PayTypeAdapter());
    }

    OkOrder item;

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // An order passed in as entity is shown at once. Otherwise it is fetched by order_id, and
        // CJNetHelper routes the reply to the getInfo method named here, whose annotation holds
        // the URL.
        if(bundle != null && bundle.containsKey("entity")){
            item = (OkOrder) bundle.getSerializable("entity");
            setInfo(item);
        }else{
            order_id = getIntent().getStringExtra("order_id");
            product_id = getIntent().getStringExtra("product_id");
            Log.d(TAG, "initData: "+ Signer.urlEncode(order_id));
            // The order id is url-encoded by Signer and sent as md5immediatelyPayment. The reply
            // is parsed into Result<OkOrder> through the type token.
            CJNetHelper.get(this,"getInfo")
                    .to(new OkOrderResultType(this).getType())
                    .data("md5immediatelyPayment=" + Signer.urlEncode(order_id))
                    .call();
        }

    }

    /**
     * Requests the account details with the url-encoded user id. The reply goes to
     * CustomerAccountCallback, not to this activity directly.
     */
    private void getUserInfo() {
        // Gold-coin orders skip the account lookup, so customerAccount stays unset for them.
        if(type != 1){
            HttpHelper.httpGetBean("http://app.shop.example/ttt/CustomerEvent/getCustomerAccountDetail?md5getCustomerAccountDetail="
                    + Signer.urlEncode(UserManager.getUserId()),  new CustomerAccountCallback(this));
        }
    }

    /** 获取个人账户信息 */
    @Keep
    class CustomerAccountBean {
        String accountZ;
        /**
         * okOrder compares accountH with the order amount when zengsongkuandais is on and
         * isOnlinePay is 0, so it must be parseable by then.
         */
        String accountH;
    }
    /**余额返回值*/
    CustomerAccountBean customerAccount;



    /**
     * Index returned by SelectExpressActivity into whichever courier list was passed to it; -1
     * means none. editDeliveryCost refuses to run while it is -1 and the courier row is visible.
     */
    int select = -1;
    private GiftSelectAdapter giftAdapter;

    /**
     * 0 means no gift. Otherwise okOrder reads gift data at giftIndex - 1, so index 1 is the first
     * gift.
     */
    int giftIndex = 0;
    /**
     * Address under construction for the guest flow. The area picker reply fills its province,
     * city and area ids plus the typed contact fields, and addGuestAddress sends those ids.
     */
    private SelectAddress address = new SelectAddress();
    /**
     * Copies the order into the views and computes allPrice, the base that the coupon picker and
     * updatePrice work from. For signed-in users it also starts the follow-up requests. Every
     * later step that touches item depends on this having run.
     */
    private void setInfo(OkOrder item) {
        Log.d(TAG, "setInfo: " + item.toString());
        order_id = item.getOrder_id();
        product_price.setText("共" + item.getSize() + "件商品：" + item.getAllPriceNoCost());
        tv_name.setText(item.getContact());
        tv_address.setText(item.getAddressname());
        tv_tel.setText(item.getTel());
        product_num.setText("共" + item.getSize() + "件商品");
        tv_yf.setText("(运费：￥ " + item.getDelivery_cost() + ")");

        et_message.setText(item.getRemark());
        OrderItemAdapter adapter = new OrderItemAdapter(this, item.getOrderLinelist(), type);
        commoditys.setAdapter(adapter);
        // Gold orders show the amount with a 金币 suffix; others show two decimals only.
        heji.setText(NumberFormatUtils.formatTwoDecimals(item.getAmount()) + (type == 1 ? "金币" : ""));
        Log.d(TAG, "setInfo: "+item.getAmount());
        // The collection-amount field starts at the order amount. The agent checks parse whatever
        // it holds when pay is pressed.
        editText.setText(item.getAmount());

        // 优惠信息
        try{
            // A positive discount shows the coupon row as already applied and removes its click
            // listener. The discount is then subtracted at one decimal: amount 100.00 with
            // discount 15.5 gives 84.5. A missing or non-numeric discount lands in the catch and
            // keeps the full amount at two decimals.
            String discount_amount = item.getDiscount_amount();
            float coupon_amount = Float.valueOf(discount_amount);
            if(coupon_amount > 0){
                ll_coupon.setVisibility(View.VISIBLE);
                tv_open_coupon.setOnClickListener(null);
                tv_open_coupon.setText(item.getDiscount_amount()+"元优惠券");

                float amount = Float.valueOf(item.getAmount());
                allPrice = NumberFormatUtils.formatOneDecimal(amount - coupon_amount);
                all_price.setText(NumberFormatUtils.formatOneDecimal(amount - coupon_amount) + (type == 1 ? "金币" : ""));
            }else{
                allPrice = NumberFormatUtils.formatTwoDecimals(item.getAmount());
                all_price.setText(NumberFormatUtils.formatTwoDecimals(item.getAmount()) + (type == 1 ? "金币" : ""));
            }
        }catch (Exception e){
            allPrice = NumberFormatUtils.formatTwoDecimals(item.getAmount());
            all_price.setText(NumberFormatUtils.formatTwoDecimals(item.getAmount()) + (type == 1 ? "金币" : ""));
        }

        // An empty da_id or "0" means no address, the same test the pay button applies.
        if (TextUtils.isEmpty(item.getDa_id()) || item.da_id.equals("0")) {
            setRedText();
        }

        // Only a signed-in user gets the gift, code, courier, account and coupon requests, and the
        // replay of the huokuan and yucun taps.
        if (UserManager.isLogin()) {
            getData();
            // Gold orders hide every row that okOrder would read, since they pay through goldPay
            // instead.
            if (type == 1) {
                ll_pay.setVisibility(View.GONE);
                express.setVisibility(View.GONE);
                ll_gift.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
                ll_coupon.setVisibility(View.GONE);
            } else {
                /**余额*/
                HttpClieny.getInstance().getUserBalance("2", new BalanceCallback(FillOrderActivity.this));

                /**优惠券*/

                HttpClieny.getInstance().getOrderCouponList(item == null ? order_id : item.getOrder_id(),new CouponCallback(FillOrderActivity.this));
            }
            // The huokuan and yucun extras replay a tap through onClick, so flags, icons and
            // updatePrice run just as for a user tap. This happens after allPrice is set above,
            // which matters because updatePrice saves that value.
            Intent intent = getIntent();
            //是否是获取货款成功
            boolean huokuan = intent.getBooleanExtra("huokuan", false);
            //点击预存款
            boolean yucun = intent.getBooleanExtra("yucun", false);
            // Records the huokuan extra on the order itself.
            item.setHuokuan(huokuan);

            if(huokuan){
                onClick(findViewById(R.id.ll_zengsongkuandai));
            }
            if(yucun){
                onClick(findViewById(R.id.ll_pre_deposit));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @CJNetInterface(url = "http://app.shop.example/ttt/ProductCategoryEvent/immediatelyPayment")
    @Keep
    private void getInfo(Result<OkOrder> result){
        if (result.isSuccess()) {
            item = result.getData();
            setInfo(item);
        } else {
            ToastHelper.show(this, result.getMessage());
        }
    }

    /**
     * Starts the gift, code list and courier requests, the account lookup and a coupon list
     * request without waiting on any of them, so their replies can arrive in any order. orderCode,
     * deliveryData and deliveryAgentData stay null until their replies arrive.
     */
    private void getData() {
        CJNetHelper.get(this, "getGiftProuct")
                .to(new GiftProductListType(this).getType()).call();
        CJNetHelper.get(this, "getCodeList")
                .to(new OrderCodeResultType(this).getType())
                .call();
        CJNetHelper.get(this, "getAllDelivery")
                .to(new DeliveryListResultType(this).getType())
                .call();
        getUserInfo();
        if(UserManager.isLogin()){
            HttpClieny.getInstance().getOrderCouponList(item == null ? order_id : item.getOrder_id(),new CouponListCallback(FillOrderActivity.this));
        }
    }

    /**
     * Resets both payment radio icons. The ly_zfb and ly_wx cases then highlight only the tapped
     * one.
     */
    private void changeType() {
        iv_zfb.setImageResource(R.drawable.mall1202_content_radio_n);
        iv_wx.setImageResource(R.drawable.mall1202_content_radio_n);
    }

    /**
     * Marks the address and contact labels red. setDefaultText undoes this once an address is set.
     */
    private void setRedText() {
        tv_address_des.setTextColor(getResources().getColor(R.color.sign_red));
        tv_name_des.setTextColor(getResources().getColor(R.color.sign_red));
        tv_address_des.setText("缺少收货地址");
        tv_name_des.setText("缺少收货人");
    }

    private void setDefaultText() {
        tv_address_des.setTextColor(getResources().getColor(R.color.c686868));
        tv_name_des.setTextColor(getResources().getColor(R.color.black));
        tv_address_des.setText(R.string.product_address);
        tv_name_des.setText(R.string.product_name);
    }

    /**
     * Writes the chosen address into item so the pay button and okOrder see it. The address name
     * joins province, city, area and detail with no separator, with nulls treated as empty.
     */
    private void setAddress(SelectAddress address){
        // A missing id is stored as "0", which the pay button treats as no address.
        item.setDa_id(address.getDa_id() == null ? "0" : address.getDa_id());
        item.setAddressname((address.getProvince() == null ? "" : address.getProvince())
                + "" + (address.getCity() == null ? "" : address.getCity())
                + "" + (address.getArea() == null ? "" : address.getArea())
                + "" + (address.getDetail() == null ? "" : address.getDetail()));
        item.setContact(address.getContact());
        item.setTel(address.getTel());
        tv_address.setText(item.getAddressname());
        tv_name.setText(address.getContact());
        tv_tel.setText(address.getTel());
        // Freight is recomputed only outside type 1, where the courier row is hidden.
        if (type != 1) {
            editDeliveryCost(item.getOrder_id(),address.getProvince_id());
        }
        setDefaultText();
    }

    private List<DeliveryBean> deliveryData;
    private ArrayList<DeliveryBean> deliveryAgentData;

    @CJNetInterface(url = "http://app.shop.example/ttt/CustomerEvent/getAllDelivery")
    @Keep
    private void getAllDelivery(Result<List<DeliveryBean>> result) {
        // The && short-circuits, so the list is sized only on success. A failed or empty reply
        // hides the courier row, which also lets editDeliveryCost run without a courier choice.
        if(result.isSuccess()&&result.getData().size()>0){
            deliveryData = result.getData();
            // 支付方式是代收货款
            deliveryAgentData = new ArrayList<DeliveryBean>();
            // Couriers whose can_agent is "1" form the list offered when isOnlinePay is 1. Indexes
            // from the picker then refer to this list.
            for (DeliveryBean deliveryBean : deliveryData) {
                if ("1".equals(deliveryBean.getCan_agent())) {
                    deliveryAgentData.add(deliveryBean);
                }
            }
        }else{
            express.setVisibility(View.GONE);
        }
    }

    @CJNetInterface(url = "http://app.shop.example/ttt/CustomerEvent/getGiftProduct")
    @Keep
    private void getGiftProuct(Result<List<GiftProuctBean>> result) {
        // A failed reply hides the gift row, so giftIndex cannot move off 0 through it.
        if (result != null&&result.isSuccess()) {
            giftAdapter.setData(result.getData());
        } else {
            ll_gift.setVisibility(View.GONE);
        }
    }

    OrderCodeBean orderCode;

    @CJNetInterface(url = "http://app.shop.example/ttt/CustomerEvent/getCodeList")
    @Keep
    private void getCodeList(Result<OrderCodeBean> result){
        // orderCode's DELIVERY_CHARGE is also the 面单费 added in both agent amount calculations, and
        // the hk_desc dialog reads its remarks.
        if (result != null&&result.isSuccess()) {
            orderCode = result.getData();
            miandanfei.setText("面单费：¥" + orderCode.getDELIVERY_CHARGE());
        }
    }

    /**
     * 选择配送方式
     */
    final void setDelivery(int index) {
        // -1 clears the courier label and id without recomputing freight.
        if(index == -1){
            express_name.setText("请选择快递");
            express_id = "0";
            return;
        }

        DeliveryBean deliveryBean;
        // onClick launched the picker with the agent list when isOnlinePay is 1 and the full list
        // otherwise. Choosing the same list here keeps the returned index on the courier the user
        // saw, as long as isOnlinePay has not changed in between.
        if(isOnlinePay == 1){
            // 代收货款选择的操作
            deliveryBean = deliveryAgentData.get(index);

        }else {
            deliveryBean = deliveryData.get(index);

        }

        express_name.setText(deliveryBean.getName());
        express_id = deliveryBean.getDelivery_id();
        // select has already been set by onActivityResult, so editDeliveryCost's gate passes and
        // freight is fetched for the stored province.
        editDeliveryCost(order_id,province_id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 555 is the courier picker (result 1 carries select). ADDRESS_SELSECT is the
        // saved-address list (result 120 carries a SelectAddress).
        switch (requestCode){
            case 555:
                if(resultCode  == 1){
                    select = intent.getIntExtra("select",0);
                    setDelivery(select);
                }

                break;
            case ADDRESS_SELSECT:
                if(resultCode == 120){
                    setAddress((SelectAddress) intent.getExtras().getSerializable("SelectAddress"));
                }
                break;
            default:
                break;
        }
        // Checked outside the switch, so a result code of 101 from any request is treated as the
        // area picker's. The id list must hold at least three entries, read as province, city and
        // area ids in that order.
        if(resultCode == DIQU_RESULT_CODE){
            ArrayList<String> name = intent.getStringArrayListExtra("name");
            ArrayList<String> id = intent.getStringArrayListExtra("id");
            editDeliveryCost(item.getOrder_id(), id.get(0));
            address.setProvince_id(id.get(0));
            address.setCity_id(id.get(1));
            address.setArea_id(id.get(2));
            address.setContact(et_name.getText().toString());
            address.setTel(et_phone.getText().toString());
            address.setDetail(et_address.getText().toString());
            tv_address2.setText(setAdress(name));
            tv_address2.setTextColor(Color.BLACK);
            // For non-gold orders, setAddress fetches freight a second time with the same
            // province.
            setAddress(address);
        }
    }

    /**
     * Joins the area names with no separator; for example "A", "B" and "C" give "ABC". A null list
     * gives an empty string.
     */
    private String setAdress(ArrayList<String> name) {
        if (name == null) return "";
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < name.size(); j++) {
            sb.append("" + name.get(j));

        }
        return sb.toString();
    }

    /**
     * 重新计算运费（仅在未显示快递选择或已选择快递时）
     */
    private void editDeliveryCost(String orderId, String province_id) {
        // Runs only when the courier row is hidden or a courier has been picked, so a visible but
        // unchosen courier never triggers a freight request.
        if (express.getVisibility() != View.VISIBLE || select != -1) {
            this.province_id = province_id;
            AjaxParams params = new AjaxParams();
            // The order id, province, courier id and current da_id are signed together into
            // md5editDeliveryCost. OrderResponseHandler receives the reply.
            params.put("md5editDeliveryCost", Signer.sign(orderId, province_id, express_id, item.getDa_id()));
            HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/editDeliveryCost", params,
                    new TaskCallback(new OrderResponseHandler(this)));
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in initContentView and initView ends up here. The huokuan and
        // yucun replays in setInfo also call it directly.
        switch (v.getId()) {
            case R.id.ly_zfb:
                changeType();
                iv_zfb.setImageResource(R.drawable.mall1202_content_radio_h);
                isWX = 1;
                break;
            case R.id.ly_wx:
                changeType();
                iv_wx.setImageResource(R.drawable.mall1202_content_radio_h);
                isWX = 2;
                break;
            // Only flips the flag and icon. okOrder uses pre_deposits to decide whether to deduct
            // any customeryc_money, and the pay button asks for a password while it is on.
            case R.id.ll_pre_deposit:
                if (pre_deposits) {
                    pre_deposit.setImageResource(R.drawable.mall1202_content_radio_n);
                    pre_deposits = false;
                } else {
                    pre_deposit.setImageResource(R.drawable.mall1202_content_radio_h);
                    pre_deposits = true;
                }
                break;
            // Both branches call updatePrice after flipping the flag, because updatePrice decides
            // its direction from the new value.
            case R.id.ll_zengsongkuandai:
                if (zengsongkuandais) {
                    zengsongkuandai.setImageResource(R.drawable.mall1202_content_radio_n);
                    zengsongkuandais = false;
                    updatePrice();
                } else {
                    zengsongkuandai.setImageResource(R.drawable.mall1202_content_radio_h);
                    zengsongkuandais = true;
                    updatePrice();
                }
                break;
            case R.id.hk_desc:
                // Needs orderCode from getCodeList; before that reply the tap does nothing. Server
                // remarks use </br> for breaks, which are turned into newlines for the dialog.
                if (orderCode != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FillOrderActivity.this);
                    String text =
                            "【面单费】" + "\n" + orderCode.getDELIVERY_CHARGE_REMARK()
                                    + "\n\n【代收金额】" + "\n" + orderCode.getCHARGE_AMOUNT_REMARK() +
                                    "\n\n【代收手续费】" + "\n" + orderCode.getHANDER_CHARGE_REMARK();
                    builder.setMessage(text.replace("</br>", "\n"));
                    builder.create().show();
                }
                break;
            case R.id.express:
                Intent intent = new Intent(getApplicationContext(), SelectExpressActivity.class);
                // Passes the list matching isOnlinePay, along with the current index, under
                // request code 555.
                intent.putExtra("data", (Serializable) (isOnlinePay == 1 ? deliveryAgentData : deliveryData));
                intent.putExtra("select", select);
                startActivityForResult(intent, 555);
                break;
            case R.id.ll_coupon:
                openCoupon();
                break;
            case R.id.anonymous:
                if (anonymous) {
                    ((ImageView) v).setImageResource(R.drawable.icon_order_niming_off);
                    anonymous = false;
                } else {
                    ((ImageView) v).setImageResource(R.drawable.icon_order_niming_on);
                    anonymous = true;
                }
                break;
            // Checks run in order: signed-in user, loaded order, address, then the gold path,
            // courier choice and the agent amount. Each failure stops the pay flow.
            case R.id.order_pay:
                // Without a current user the button runs the guest quick-login flow in addAddress
                // instead of paying.
                if (MyApplication.currentUser == null) {
                    addAddress();
                    break;
                }
                if(item == null){
                    ToastUtils.showMessage(getApplicationContext(), "获取订单信息失败");
                    break;
                }
                if (item.da_id == null || item.da_id.equals("") || item.da_id.equals("0")) {
                    setRedText();
                    ToastUtils.showMessage(getApplicationContext(), "请填写收货地址");
                } else {
                    if (type == 1) {
                        goldPay();
                        return;
                    }
                    // isShown is false when the courier row or any ancestor is hidden, for example
                    // after an empty courier list. The courier check is then skipped.
                    if(express.isShown() && "0".equals(express_id)){
                        ToastHelper.showToastView(getApplicationContext(), "请选择快递");
                        return;
                    }
                    if(isOnlinePay == 1){
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastHelper.showToastView(getApplicationContext(), "代收货款不正确");
                            return;
                        }
                        // Fee = max(min_agent_amount, agent_charge percent of the amount).
                        // Example: amount 100 with agent_charge 2 gives 2; with a minimum of 5 the
                        // fee is 5. This reads deliveryAgentData at select, so an agent courier
                        // must have been picked.
                        double input = Double.valueOf(editText.getText().toString());
                        double minAgentAmount = Double.valueOf(deliveryAgentData.get(select).getMin_agent_amount());

                        double allMoeny = Double.valueOf(item.getAmount());
                        double agentChargeAmount = Double.valueOf(deliveryAgentData.get(select).getAgent_charge()) / 100 * allMoeny ;

                        // 如果计算出的收取快递代收金额小于最底值，则用最底值
                        if(agentChargeAmount > minAgentAmount){
                            minAgentAmount =  agentChargeAmount ;
                        }

                        // Collection 120 − cost 80 − fee 5 + freight 10 + 面单费 3 gives 48.
                        // longValue truncates toward zero, so a result of 0.6 becomes 0 and is
                        // rejected.
                        long agentAmount = BigDecimal.valueOf(input).subtract(BigDecimal.valueOf(item.getAllCostAmount())) // 用代收金额-商品成本
                                .subtract(BigDecimal.valueOf(minAgentAmount)) // 用1中的结果-代收手续费
                                .add(BigDecimal.valueOf(Double.valueOf(item.getDelivery_cost()))) // 2中的结果+运费
                                .add(BigDecimal.valueOf(Double.valueOf(orderCode.getDELIVERY_CHARGE()))) //3中的结果 +面单费
                                .longValue();

                        if(agentAmount > 0){
                        }else {
                            ToastHelper.showToastView(getApplicationContext(), "代收货款不正确");
                            return;

                        }

                    }
                    // Any deduction from pre-deposit, or the account split used with isOnlinePay
                    // 0, goes through the password dialog first. Otherwise the order is confirmed
                    // directly.
                    if (pre_deposits || (zengsongkuandais && isOnlinePay == 0)) {
                        showEnterPwd();
                    } else {
                        okOrder();
                    }
                }
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_login:
                startLogin(false);
                break;
            case R.id.add_address:
                startActivityForResult(new Intent(this, AreaActivity.class), DIQU_REQUEDT_CODE);
                break;
            case R.id.tv_get_code:
                getChecking();
                break;
            case R.id.ly_address:
                // Passes the current da_id so the address list knows which entry is in use. The
                // reply returns under ADDRESS_SELSECT.
                Intent intent2 = new Intent(this, ShippingAddressActivity.class);
                intent2.putExtra("da_id",item.getDa_id());
                startActivityForResult(intent2, ADDRESS_SELSECT);
                break;
            default:
                break;
        }
    }

    /**
     * Turning it on saves allPrice and switches to original_amount. Turning it off restores the
     * saved value, so an on/off pair returns the price to what it was before.
     */
    private void updatePrice() {
        if (zengsongkuandais){
            allPriceBeforeHuokuan = allPrice;
            all_price.setText(item.getOriginal_amount());
            allPrice = item.getOriginal_amount();
        } else {
            allPrice = allPriceBeforeHuokuan;
            all_price.setText(NumberFormatUtils.formatTwoDecimals(allPrice));
        }
    }

    private static final int DIQU_RESULT_CODE = 101;
    private static final int DIQU_REQUEDT_CODE = 40;
    private static final int ADDRESS_SELSECT = 1002;
    private String allPriceBeforeHuokuan;



    private void getPrice() {
    }

    /**
     * Only an empty phone is rejected here. The number is otherwise sent as typed, and
     * SmsCodeCallback handles the reply.
     */
    private void getChecking() {
        String phone = et_phone.getText().toString();
        if ("".equals(phone)) {
            ToastHelper.showAnyThread(this, "请输入正确的手机号");
        } else {
            HttpClieny.getInstance().getPhoneCode(this, phone, null, new SmsCodeCallback(this));
        }
    }


    /**
     * Created with the activity, so initView, callback, okOrder and openCoupon all share the same
     * coupon items.
     */
    CouponAdapter2 adapter = new CouponAdapter2();

    /**
     * Changes only the label and displayed total, never allPrice. okOrder sends coupon_id and the
     * total is settled from that.
     */
    @Override
    public void callback(int position) {
        couponPosition = position;
        // One position past the last item is the no-coupon row, which shows the undiscounted
        // allPrice.
        if (couponPosition == adapter.getItems().size()) {
            tvOopenCoupon.setText("未使用优惠卷");
            all_price.setText(NumberFormatUtils.formatTwoDecimals(allPrice));
        } else {
            tvOopenCoupon.setText(((CouponBean) adapter.getItems().get(position)).getAmount() + "元优惠券：满" + ((CouponBean) adapter.getItems().get(position)).getEnough_price()
                    + "元使用");
            // The coupon amount is subtracted from allPrice; for example "100.00" minus "20" shows
            // 80.00.
            String temp = "" + (Double.parseDouble(allPrice)
                    - Double.parseDouble(((CouponBean) adapter.getItems().get(position)).getAmount()));
            all_price.setText(NumberFormatUtils.formatTwoDecimals(temp));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    EditText pwd;

    /**
     * pwd is stored on the activity rather than kept local, so PasswordConfirmListener, which
     * receives this activity and the dialog, can reach it.
     */
    private void showEnterPwd() {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        View view = View.inflate(getApplicationContext(), R.layout.slayout_edit_password, null);
        pwd = (EditText) view.findViewById(R.id.et_password);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new PasswordConfirmListener(this, dialog));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.setView(view);
        dialog.show();
    }

    String addres_data;

    /**
     * Validates the guest fields in order and shows the first failing message. The province test
     * compares with "", so it relies on the area picker having set province_id.
     */
    private void addAddress() {
        String contact = et_name.getText().toString().trim();
        String tel = et_phone.getText().toString().trim();
        String detail = et_address.getText().toString().trim();
        String code = et_rq_code.getText().toString().trim();

        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast(getApplicationContext(), "请输入收货人姓名");
        } else if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(getApplicationContext(), "请输入手机号码");
        } else if ("".equals(address.getProvince_id())) {
            ToastUtils.showToast(getApplicationContext(), "请选择所在城市");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast(getApplicationContext(), "请输入详细地址");
        } else if (!TextUtile.isMobileNO(tel)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的验证码");
        } else {
            showWaitDialog();
            // The phone and code are stored in MyApplication's static fields before the quick
            // login starts.
            MyApplication.userToken = tel;
            MyApplication.userSecret = code;
            // LoginCallback receives the phone, detail, contact and code, so the follow-up address
            // request can use them after login.
            HttpClieny.getInstance().quickLogin(tel, code, new LoginCallback(this, tel, detail, contact, code));
        }
    }

    /**
     * Posts the typed address as the default address, using the region ids the area picker stored
     * in address. It sets isGust before the request is sent, and AddressResponseHandler handles
     * the reply.
     */
    final void addGuestAddress(String detail, String tel, String contact, String code) {
        AjaxParams params = new AjaxParams();
        // The user id, or "0" when no user is set, is url-encoded into md5addAddress.
        params.put("md5addAddress", Signer.urlEncode(MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id()));
        params.put("detail", detail);
        params.put("tel", tel);
        params.put("contact", contact);
        params.put("province_id", address.getProvince_id());
        params.put("city_id", address.getCity_id());
        params.put("area_id", address.getArea_id());
        params.put("isDefault", "1");
        params.put("code", code);
        isGust = true;
        HttpRequests.post("http://app.shop.example/ttt/ProductCategoryEvent/addAddress", params, new TaskCallback(new AddressResponseHandler(this)));
    }

    /**生成订单*/
    final void okOrder() {
        // The wait dialog is shown before the parameters are built, so the agent failure branch
        // below dismisses it before returning.
        showWaitDialog();
        AjaxParams params = new AjaxParams();
        params.put("md5confirmOrder2",
                Signer.sign(MyApplication.currentUser == null ? "0" : MyApplication.currentUser.getUser_id(), item.getOrder_id()));
        // Defaults first: coin and wallet amounts and the payment row. Later branches may
        // overwrite customeryc_money.
        params.put("guo_money", guobi_temp + "");//果币
        params.put("money_money", qianbao_temp + "");//钱包
        params.put("category", "" + isWX);

        // With pre_deposits on, the deduction is the smaller of balance and amount: balance 30 and
        // amount 50 send "30", balance 80 sends "50". A parse failure is only printed, and the
        // field is then omitted.
        try {
            params.put("customeryc_money", (!pre_deposits ? "0" :
                    Float.valueOf(balance_money) > Float.valueOf(item.getAmount()) ? item.getAmount() : balance_money));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends coupon_id only when a real coupon row is selected, not -1 or the no-coupon row.
        if (couponPosition != -1 && couponPosition != adapter.getItems().size()) {
            params.put("coupon_id", adapter.getItemAt(couponPosition).getCoupon_id());
        }
        // Spinner position 0 means no gift, so the data index is one less than giftIndex.
        if (giftIndex != 0) {
            params.put("gift", giftAdapter.getData(giftIndex - 1).getSpecification_id());
        }

        params.put("delivery_id" , express_id);

        // pay_category is omitted while no payment type has been chosen.
        if(isOnlinePay != -1){
            params.put("pay_category", "" + isOnlinePay);
        }

        // 代收货款选择的操作
        if(isOnlinePay == 1){
            // 代收金额-商品成本-代收手续费+运费+面单费
            double input = Double.valueOf(editText.getText().toString());
            // Same fee and amount calculation as the pay button, repeated here before the value is
            // sent.
            double minAgentAmount = Double.valueOf(deliveryAgentData.get(select).getMin_agent_amount());

            double allMoeny = Double.valueOf(item.getAmount());
            double agentChargeAmount = Double.valueOf(deliveryAgentData.get(select).getAgent_charge()) / 100 * allMoeny ;

            // 如果计算出的收取快递代收金额小于最底值，则用最底值
            if(agentChargeAmount > minAgentAmount){
                minAgentAmount =  agentChargeAmount ;
            }

            long agentAmount = BigDecimal.valueOf(input).subtract(BigDecimal.valueOf(item.getAllCostAmount())) // 用代收金额-商品成本
                    .subtract(BigDecimal.valueOf(minAgentAmount)) // 用1中的结果-代收手续费
                    .add(BigDecimal.valueOf(Double.valueOf(item.getDelivery_cost()))) // 2中的结果+运费
                    .add(BigDecimal.valueOf(Double.valueOf(orderCode.getDELIVERY_CHARGE()))) //3中的结果 +面单费
                    .longValue();
            if(agentAmount > 0){
                params.put("agent_amount", "" + agentAmount);

                // 面单费 + 运费 * 2
                double prepaidAmount = Double.valueOf(orderCode.getDELIVERY_CHARGE())
                        + Double.valueOf(item.getDelivery_cost()) * 2;
                params.put("customeryc_money", !pre_deposits ? "0"
                        : Double.valueOf(balance_money) > prepaidAmount ? "" + prepaidAmount : balance_money);


            }
            else {
                dismissWaitDialog();
                ToastHelper.showToastView(getApplicationContext(), "代收货款不正确");
                return ;
            }



        } else if(isOnlinePay == 0 && zengsongkuandais){
            BigDecimal bigDecimal;

            // If accountH exceeds the amount, it covers original_amount minus freight, and
            // pre-deposit pays the freight up to the balance. Otherwise all of accountH is used:
            // original 110, accountH 50 and freight 10 leave 70 for pre-deposit, capped by the
            // balance.
            if(Float.valueOf(customerAccount.accountH) > Float.valueOf(item.getAmount())){
                bigDecimal = BigDecimal.valueOf(Double.valueOf(item.getOriginal_amount())).subtract(BigDecimal.valueOf(Double.valueOf(item.getDelivery_cost())));

                params.put("customerhk_money", bigDecimal.toString());
                params.put("customeryc_money", pre_deposits ? (Double.valueOf(item.getDelivery_cost()) > Double.valueOf(balance_money) ? balance_money : item.getDelivery_cost()) : "0");
            }else {
                params.put("customerhk_money", customerAccount.accountH);
                bigDecimal = BigDecimal.valueOf(Double.valueOf(item.getOriginal_amount())).subtract(BigDecimal.valueOf(Double.valueOf(customerAccount.accountH))).add(BigDecimal.valueOf(Double.valueOf(item.getDelivery_cost())));
                params.put("customeryc_money", pre_deposits ? (bigDecimal.doubleValue() > Double.valueOf(balance_money) ? balance_money : "" + bigDecimal.doubleValue()) : "0");
            }

        }


        // IsGust is set only in addGuestAddress (the guest path). After that, addres_data is sent as
        // the address id instead of the order's da_id.
        params.put("da_id", isGust ? addres_data : item.getDa_id());
        // Sent as paypwd; PayResponseHandler receives the confirmOrder2 reply.
        params.put("paypwd", password);
        params.put("remark", et_message.getText().toString());
        HttpRequests.get("http://app.shop.example/ttt/ProductCategoryEvent/confirmOrder2", params, new TaskCallback(new PayResponseHandler(this)));
    }

    /**
     * Hands a prepared order to the AlipayManager singleton in pay mode 0. FillOrderPayCallback
     * receives the outcome.
     */
    final void pay(String result, AliOrderBean order) {
        AlipayManager alipayManager;
        alipayManager = AlipayManager.getInstance(this);

        alipayManager.setPayMode(0);
        alipayManager.setCallback(new FillOrderPayCallback(this));
        alipayManager.pay(result, order);
    }

    /**
     * Adjusts only the cached user object, and does nothing when there is no current user.
     */
    final void guoBi() {
        if (MyApplication.currentUser != null) {
            MyApplication.currentUser.setGuobi(MyApplication.currentUser.getGuobi() - (int) guobi_temp);
            MyApplication.currentUser.setMoney(MyApplication.currentUser.getMoney() - qianbao_temp);
        }
    }

    /**
     * Gold orders are paid with just the address id, order id and remark. GoldOrderCallback
     * handles the reply.
     */
    private void goldPay() {
        showWaitDialog();
        HttpClieny.getInstance().goldPay(item.getDa_id(),
                item.getOrder_id(), et_message.getText().toString(), new GoldOrderCallback(this));
    }

    /**
     * Copies the order, product id and amount into MyApplication's static fields before starting
     * the payer, so code outside this activity can read them.
     */
    final void wxPay(WxOrderBean order) {
        WxOrderPayer wxPayer = new WxOrderPayer(this, order);
        wxPayer.setPayType(0);
        MyApplication.currentOrder = item;
        MyApplication.productId = product_id;
        MyApplication.payPrice = item.getAmount();
        wxPayer.pay();
    }

    /**
     * Shows the shared coupon adapter in a focusable full-screen popup anchored under R.id.line.
     * Both exit views dismiss it, and the transparent background drawable lets outside touches and
     * back dismiss it on older platform versions.
     */
    private void openCoupon() {
        PopupWindow mPopWindow = new PopupWindow(getApplicationContext());
        mPopWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setAnimationStyle(R.style.AnimBottom);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = View.inflate(getApplicationContext(), R.layout.layout_order_coupon, null);

        ((ListView) contentView.findViewById(R.id.lv_list_view)).setAdapter(adapter);
        View exitView = contentView.findViewById(R.id.exit);
        DismissPopupClickListener l = new DismissPopupClickListener(this, mPopWindow);
        exitView.setOnClickListener(l);
        contentView.findViewById(R.id.exit1).setOnClickListener(l);
        mPopWindow.setContentView(contentView);
        mPopWindow.showAsDropDown(findViewById(R.id.line));
    }


    /**
     * Countdown shown on tv_get_code; CodeCountDownTimer drives the label.
     */
    CodeCountDownTimer myCount;

    /**
     * Each tick shows the remaining seconds. On finish it restores the label and colour and
     * re-attaches the activity as the button's click listener.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            tv_get_code.setTextColor(Color.WHITE);
            tv_get_code.setOnClickListener(FillOrderActivity.this);
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms shows 59S.
            long s = millisUntilFinished / 1000;
            tv_get_code.setText("重新获取(" + s + "S)");
        }
    }

}
