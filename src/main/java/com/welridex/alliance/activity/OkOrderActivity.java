/*
 * Runs the order confirmation screen: it loads an order, lets the user pick a payment method,
 * coupon, balance use and shipping address, then sends a signed confirm request. The order comes
 * either from a serialized "entity" extra or from an immediatePayment request made with an
 * "order_id" extra. After that, loadUserData fetches the user's counts, balance and coupon list.
 * Choices are kept in fields that submitOrder reads later; server replies go to separate callback
 * classes, which get this activity. Type 1 marks exchange orders, which hide payment and coupons
 * and confirm through payWithGold. Address changes go through applyAddress, which clears
 * deductions and asks the server for a new delivery cost.
 */
package com.welridex.alliance.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.adapter.CouponAdapter2;
import com.welridex.alliance.adapter.OrderItemAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.area.AreaActivity;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.AliOrderBean;
import com.welridex.alliance.entity.CouponBean;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Order_item;
import com.welridex.alliance.entity.SelectAddress;
import com.welridex.alliance.entity.WxOrderBean;
import com.welridex.alliance.pay.AlipayManager;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.HttpRequests;
import com.welridex.alliance.util.NumberFormatUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.widget.NoScrollListView;
import com.welridex.alliance.wxpay.WxOrderPayer;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

/**
 * 确认订单页面
 *
 */
public class OkOrderActivity extends BaseActivity implements CouponAdapter2.CouponSelectListener {

    /**
     * Countdown that drives the SMS code button through VerifyCodeTimer below; nothing in this
     * class assigns it.
     */
    VerifyCodeTimer verifyTimer;
    private NoScrollListView itemListView;
    private LinearLayout addressLayout;
    private LinearLayout alipayLayout, wechatLayout;
    private ImageView alipayIcon, wechatIcon, balanceIcon;
    private TextView orderNoText, orderNoSubText, contactText, postcodeText, telText, addressText, addressText2;
    TextView guobiText, couponText, deliveryFeeText, payAmountText;
    private EditText remarkEdit, phoneEdit, nameEdit, addressEdit, codeEdit;
    CheckBox couponCheck, guobiCheck, moneyCheck;
    private TextView nameWarnText, addressWarnText, productNumText, openCouponText;
    TextView getCodeText, priceCountText;
    private TextView deliveryTimeText;

    private TextView titleText;

    private View backButton;
    private TextView confirmButton;

    /**
     * Null until the "entity" extra or the immediatePayment reply supplies it; onClick checks it
     * before confirming or opening the address list, but callback, applyAddress and
     * onActivityResult use it without a check.
     */
    OkOrder order;
    Intent intent = new Intent();


    EditText passwordEdit;

    /**
     * newDaId replaces the order's da_id in submitOrder once addressSaved is true; this class
     * never assigns it.
     */
    String newDaId, productId;
    private String orderId;
    /**
     * guobiDeduction and moneyDeduction are sent as guo_money and money_money, subtracted by
     * deductBalance, and reset to 0 by applyAddress.
     */
    float totalPrice = 0, couponAmount = 0, guobiDeduction = 0, moneyDeduction = 0, totalValue, discountValue;
    String pendingCouponId = "0";
    /**
     * payCategory is 1 for Alipay (the default, matching the radio initViews highlights) and 2 for
     * WeChat, and is sent as "category"; type comes from the intent, with 1 meaning an exchange
     * order.
     */
    int payCategory = 1, type;
    /**
     * Set to true by addAddress as soon as its request is sent, before any reply arrives.
     */
    private boolean addressSaved = false;
    boolean couponUsed = false, balanceUsed = false;
    String pendingText = "";

    CouponAdapter2 couponAdapter = new CouponAdapter2();
    /**
     * Position of the chosen coupon in couponAdapter, or -1 for none; submitOrder adds coupon_id
     * only when it is not -1.
     */
    int selectedCouponIndex = -1;

    // 支付密码
    String payPassword = "";
    //是否使用余额
    boolean useBalance = false;
    // 初始化地址来源
    private SelectAddress selectedAddress = new SelectAddress();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_ok_order);

        initTitle();
        // Views are bound before loadIntentData, because showOrder writes into them straight away.
        initViews();
        loadIntentData();
    }

    private void initTitle() {
        titleText = (TextView) findViewById(R.id.tv_title);
        // Cast to ImageView but kept as a plain View, since only its click listener is used.
        backButton = (ImageView) findViewById(R.id.btn_left);
        backButton.setOnClickListener(this);
        titleText.setText("填写订单");
    }

    private void initViews() {
        orderNoText = (TextView) findViewById(R.id.tv_bh);
        orderNoSubText = (TextView) findViewById(R.id.tv_bh2);
        contactText = (TextView) findViewById(R.id.tv_name);
        postcodeText = (TextView) findViewById(R.id.tv_bm);
        telText = (TextView) findViewById(R.id.tv_tel);
        addressText = (TextView) findViewById(R.id.tv_address);
        addressText2 = (TextView) findViewById(R.id.tv_address2);
        nameWarnText = (TextView) findViewById(R.id.tv_name_des);
        addressWarnText = (TextView) findViewById(R.id.tv_address_des);
        itemListView = (NoScrollListView) findViewById(R.id.lv_sub);
        addressLayout = (LinearLayout) findViewById(R.id.ly_address);
        guobiText = (TextView) findViewById(R.id.tv_gb);
        couponText = (TextView) findViewById(R.id.tv_qb);
        deliveryFeeText = (TextView) findViewById(R.id.tv_yf);
        payAmountText = (TextView) findViewById(R.id.tv_sfk);
        remarkEdit = (EditText) findViewById(R.id.et_message);
        nameEdit = (EditText) findViewById(R.id.et_name);
        addressEdit = (EditText) findViewById(R.id.et_address);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_rq_code);
        guobiCheck = (CheckBox) findViewById(R.id.togglebutton_gb);
        couponCheck = (CheckBox) findViewById(R.id.togglebutton_qb);
        moneyCheck = (CheckBox) findViewById(R.id.togglebutton_nm);
        deliveryTimeText = (TextView) findViewById(R.id.tv_fh_time);
        alipayIcon = (ImageView) findViewById(R.id.iv_zfb);
        wechatIcon = (ImageView) findViewById(R.id.iv_wx);
        balanceIcon = (ImageView) findViewById(R.id.iv_balance);
        // Each click target uses this activity as its listener, so every tap ends up in the
        // onClick switch.
        findViewById(R.id.ll_balance).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.add_address).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        alipayLayout = (LinearLayout) findViewById(R.id.ly_zfb);
        wechatLayout = (LinearLayout) findViewById(R.id.ly_wx);

        productNumText = (TextView) findViewById(R.id.tv_product_num);
        priceCountText = (TextView) findViewById(R.id.tv_price_count);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        openCouponText = (TextView) findViewById(R.id.tv_open_coupon);

        confirmButton = (TextView) findViewById(R.id.btn_wl);
        confirmButton.setOnClickListener(this);

        bindListeners();

        // Starts with Alipay highlighted and WeChat cleared, matching payCategory's initial value
        // of 1.
        wechatIcon.setImageResource(R.drawable.mall1202_content_radio_n);
        alipayIcon.setImageResource(R.drawable.mall1202_content_radio_h);
        balanceIcon.setOnClickListener(this);
        openCouponText.setOnClickListener(this);
        // The activity receives coupon choices from the adapter through callback(int).
        couponAdapter.setEmptyStateListener(this);

    }

    private void bindListeners() {
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // Each checkbox listener gets this activity, so it can update the deduction fields.
        guobiCheck.setOnCheckedChangeListener(new CouponCheckedListener(this));
        couponCheck.setOnCheckedChangeListener(new OkOrderBalanceListener(this));
        moneyCheck.setOnCheckedChangeListener(new OkOrderPointsListener(this));
    }


    private void loadIntentData() {
        type = getIntent().getIntExtra("type", 0);
        // 兑换订单
        if (type == 1) {
            findViewById(R.id.pay).setVisibility(View.GONE);
            findViewById(R.id.tv_unit_1).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_unit).setVisibility(View.GONE);
            findViewById(R.id.tv_unit_b).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_unit_a).setVisibility(View.GONE);
            findViewById(R.id.ll_coupon).setVisibility(View.GONE);
        }

        Bundle bundle = getIntent().getExtras();
        productId = getIntent().getStringExtra("product_id");
        // A serialized order shows at once; otherwise the order is requested by id, and order
        // stays null until that reply comes back.
        if (bundle != null && bundle.containsKey("entity")) {
            order = (OkOrder) bundle.getSerializable("entity");
            showOrder(order);
        } else {
            orderId = getIntent().getStringExtra("order_id");
            requestImmediatePayment(orderId);
        }

        // Runs right away, so in the order_id branch order is usually still null; loadUserData
        // therefore falls back to orderId for the coupon request.
        loadUserData();
    }

    void showOrder(OkOrder order) {
        orderNoText.setText(order.getOrderno());
        contactText.setText(order.getContact());
        addressText.setText(order.getAddressname());
        telText.setText(order.getTel());
        deliveryFeeText.setText("(运费：￥ " + order.getDelivery_cost() + ")");
        try {
            // Coins convert at 100 per yuan, e.g. 250 coins show as 2.5; when no user is logged
            // in, currentUser is null and the catch skips this line.
            guobiText.setText("可用" + MyApplication.currentUser.getGuobi() + "金币抵扣￥"
                    + (float) MyApplication.currentUser.getGuobi() / 100 + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
        remarkEdit.setText(order.getRemark());

        // An empty or "0" da_id counts as no address, the same test the confirm button applies.
        if (TextUtils.isEmpty(order.getDa_id()) || order.da_id.equals("0")) {
            showAddressMissing();
        }

        if (order.getOrderLinelist() != null) {
            productNumText.setText("共" + order.getOrderLinelist().size() + "件商品");
        }

        try {
            // A missing or non-numeric discount throws and drops into the catch, which shows the
            // full amount.
            float discount = Float.valueOf(order.getDiscount_amount());
            if (discount > 0) {
                findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
                // Clearing the listener locks the coupon already on the order, so the coupon popup
                // cannot reopen.
                openCouponText.setOnClickListener(null);
                openCouponText.setText(order.getDiscount_amount() + "元优惠券");
                float price = Float.valueOf(order.getAmount());
                // Pay amount is the total minus the discount, e.g. amount 100 and discount 20 pass
                // 80.0 to formatOneDecimal.
                payAmountText.setText(NumberFormatUtils.formatOneDecimal(price - discount));
            } else {
                payAmountText.setText(NumberFormatUtils.formatTwoDecimals(order.getAmount()));
            }
        } catch (Exception e) {
            payAmountText.setText(NumberFormatUtils.formatTwoDecimals(order.getAmount()));
        }
        // The price total always shows the undiscounted amount.
        priceCountText.setText(NumberFormatUtils.formatTwoDecimals(order.getAmount()));

        itemListView.setAdapter(new OrderItemAdapter(this, order.getOrderLinelist(), type));

        if (order.getOrderLinelist() != null && order.getOrderLinelist().size() > 0) {
            int totalProducts = 0;
            for (Order_item item : order.getOrderLinelist()) {
                String s = item.getCount();
                if (s != null && !"".equals(s)) {
                    totalProducts += Integer.parseInt(s);
                }
            }
        }

    }

    /**
     * 显示缺少地址的信息
     */
    private void showAddressMissing() {
        // Turns both address hints red, with missing-address text; resetAddressHint restores them.
        addressWarnText.setTextColor(getResources().getColor(R.color.sign_red));
        nameWarnText.setTextColor(getResources().getColor(R.color.sign_red));
        addressWarnText.setText("缺少收货地址");
        nameWarnText.setText("缺少收货人");
    }

    /**
     * 恢复默认的填写地址
     */
    private void resetAddressHint() {
        // Restores the default hint colours and texts once an address has been applied.
        addressWarnText.setTextColor(getResources().getColor(R.color.c686868));
        nameWarnText.setTextColor(getResources().getColor(R.color.black));
        addressWarnText.setText(R.string.product_address);
        nameWarnText.setText(R.string.product_name);
    }

    private void loadUserData() {
        if (MyApplication.currentUser != null) {
            AjaxParams params = new AjaxParams();
            // The request is signed with the user id; the reply goes to OkOrderAmountCallback.
            params.put("md5getMyAllnum", Signer.sign(MyApplication.currentUser.getUser_id()));

            HttpRequests.get("http://api.example/ttt/UserEvent/getMyAllnum", params,
                    new TaskCallback(new OkOrderAmountCallback(this)));
            // Exchange orders use neither balance nor coupons, so those two requests are skipped.
            if (type != 1) {
                // 获取余额
                HttpClieny.getInstance().getUserBalance("2", new OkOrderBalanceCallback(this));
                // 获取抵扣券列表
                HttpClieny.getInstance().getOrderCouponList((order == null) ? orderId : order.getOrder_id(), new OkOrderCouponCallback(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a login done on another screen hides the not-logged-in form
        // on return.
        if (MyApplication.currentUser == null) {
            findViewById(R.id.ll_no_login).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_no_login).setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null order; onClick makes sure of that, and also of a real da_id, before calling
     * it.
     */
    final void submitOrder() {
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("md5confirmOrder2",
                Signer.sign((MyApplication.currentUser == null) ? "0" : MyApplication.currentUser.getUser_id(), order.getOrder_id()));
        params.put("guo_money", guobiDeduction + "");
        params.put("money_money", moneyDeduction + "");
        params.put("category", payCategory + "");

        try {
            // The whole order amount is sent; the catch keeps a failure here from stopping the
            // request.
            params.put("customeryc_money", order.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedCouponIndex != -1) {
            // Reads the coupon id from the adapter at the stored position, so the adapter must
            // still hold the same list.
            params.put("coupon_id", couponAdapter.getItemAt(selectedCouponIndex).getCoupon_id());
        }
        // 收货地址
        params.put("da_id", addressSaved ? newDaId : order.getDa_id());
        // Sent as it stands; it stays empty unless something outside this class sets it.
        params.put("paypwd", payPassword);
        params.put("remark", remarkEdit.getText().toString());

        HttpRequests.get("http://api.example/ttt/ProductCategoryEvent/confirmOrder2", params,
                new TaskCallback(new OkOrderPayCallback(this)));
    }

    /**
     * 获取单个订单
     */
    private void requestImmediatePayment(String orderId) {
        AjaxParams params = new AjaxParams();
        params.put("md5immediatelyPayment", Signer.sign(orderId));
        HttpRequests.get("http://api.example/ttt/ProductCategoryEvent/immediatelyPayment", params,
                new TaskCallback(new OkOrderInfoCallback(this)));
    }

    /*
     * 使用支付宝支付
     */
    void payWithAlipay(String orderNo, AliOrderBean order) {
        AlipayManager alipayManager = AlipayManager.getInstance(this);
        // Mode 0 and the AlipayResultListener are set before pay(), which starts the payment.
        alipayManager.setPayMode(0);
        alipayManager.setCallback(new AlipayResultListener(this));
        alipayManager.pay(orderNo, order);
    }

    /**
     * 编辑运费
     */
    private void editDeliveryCost(String orderId, String provinceId) {
        AjaxParams params = new AjaxParams();
        // Signs the order id together with the province id; the new cost comes back to
        // DeliveryCostCallback.
        params.put("md5editDeliveryCost", Signer.sign(orderId, provinceId));

        HttpRequests.get("http://api.example/ttt/ProductCategoryEvent/editDeliveryCost", params,
                new TaskCallback(new DeliveryCostCallback(this)));
    }

    /**
     * 使用微信支付
     */
    void payWithWechat(WxOrderBean order) {
        WxOrderPayer wxOrderPayer = new WxOrderPayer(this, order);
        // Pay type 0 is set on the payer before it is used.
        wxOrderPayer.setPayType(0);

        // 保存待支付的订单、商品和金额
        MyApplication.currentOrder = this.order;
        MyApplication.productId = productId;
        MyApplication.payPrice = this.order.getAmount();
        wxOrderPayer.pay();
    }

    /**
     * Updates the cached user locally; the coin deduction is cast to int and so truncated, e.g.
     * 150.7 removes 150 coins.
     */
    final void deductBalance() {
        if (MyApplication.currentUser != null) {
            MyApplication.currentUser.setGuobi(MyApplication.currentUser.getGuobi() - (int) guobiDeduction);
            MyApplication.currentUser.setMoney(MyApplication.currentUser.getMoney() - moneyDeduction);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_zfb:
                wechatIcon.setImageResource(R.drawable.mall1202_content_radio_n);
                alipayIcon.setImageResource(R.drawable.mall1202_content_radio_h);
                this.payCategory = 1;
                break;
            case R.id.ly_wx:
                wechatIcon.setImageResource(R.drawable.mall1202_content_radio_h);
                alipayIcon.setImageResource(R.drawable.mall1202_content_radio_n);
                this.payCategory = 2;
                break;
            case R.id.tv_open_coupon:
                this.showCouponPopup();
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_login:
                this.toLogin(this.getApplicationContext(), false);
                break;
            case R.id.add_address:
                Intent areaIntent = new Intent(this, AreaActivity.class);
                // Request code 40 is not matched in onActivityResult; the area result is picked up
                // there by its result code 101.
                startActivityForResult(areaIntent, 40);
                break;
            case R.id.tv_get_code:
                requestPhoneCode();
                break;
            case R.id.ll_balance:
            case R.id.iv_balance:
                this.toggleBalance();// 余额切换
                break;
            // Checks run in this order: login, loaded order, address, exchange type, balance use.
            // Only the last two branches differ in how payment is made, and with balance selected
            // the password dialog comes before submission.
            case R.id.btn_wl:// 提交订单
                if (MyApplication.currentUser == null) {
                    this.validateAndLogin();
                } else if (order == null) {
                    ToastUtils.showToast(this.getApplicationContext(), "获取订单信息失败");
                } else if (order.da_id == null || order.da_id.equals("") || order.da_id.equals("0")) { // 验证da_id是否是0
                    this.showAddressMissing();
                    ToastUtils.showToast(this.getApplicationContext(), "请填写收货地址");
                } else if (type == 1) {
                    this.payWithGold();// 金币兑换
                } else if (useBalance) {
                    this.showPasswordDialog();
                } else {
                    this.submitOrder(); // 余额为未勾选
                }
                break;
            case R.id.ly_address:
                // The address list needs the loaded order's da_id.
                if (order == null) {
                    ToastUtils.showToast(this.getApplicationContext(), "获取订单信息失败");
                    break;
                }
                // Passes the current da_id so the list can mark it; the reply comes back under
                // request code 1002.
                Intent i = new Intent(OkOrderActivity.this, ShippingAddressActivity.class);
                i.putExtra("da_id", order.getDa_id());
                startActivityForResult(i, 1002);
                break;
            default:
                break;
        }
    }

    private void showCouponPopup() {
        // Full-screen and focusable, so the popup takes touches until it is dismissed.
        PopupWindow pw = new PopupWindow(this.getApplicationContext());
        pw.setWidth(LayoutParams.MATCH_PARENT);
        pw.setHeight(LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.AnimBottom);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = View.inflate(this.getApplicationContext(), R.layout.layout_order_coupon, null);
        ListView listView = (ListView) v.findViewById(R.id.lv_list_view);
        listView.setAdapter(couponAdapter);
        View exit = v.findViewById(R.id.exit);
        // 遮罩点击处理
        PopupDismissListener pdl = new PopupDismissListener(this, pw);
        exit.setOnClickListener(pdl);
        View exit1 = v.findViewById(R.id.exit1);
        exit1.setOnClickListener(pdl);
        pw.setContentView(v);
        // Anchored below the view with id line, so the list opens under it.
        pw.showAsDropDown(findViewById(R.id.line));
    }

    /**
     * Checks run in order and only the first failure shows a toast. The phone format is checked
     * after the city and address fields, and the code is checked last.
     */
    private void validateAndLogin() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this.getApplicationContext(), "请输入收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this.getApplicationContext(), "请输入手机号码");
        } else if ("".equals(selectedAddress.getProvince_id())) {
            ToastUtils.showToast(this.getApplicationContext(), "请选择所在城市");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(this.getApplicationContext(), "请输入详细地址");
        } else if (!TextUtile.isMobileNO(phone)) {
            ToastUtils.showToast(this.getApplicationContext(), "请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this.getApplicationContext(), "请输入正确的验证码");
        } else {
            // 显示进度条, 请求登录处理
            showLoading();
            // Phone and code are stored application-wide before the login request is sent.
            MyApplication.userToken = phone;
            MyApplication.userSecret = code;

            // The callback receives the form values, so it can act on them once login succeeds.
            HttpClieny.getInstance().quickLogin(phone, code, new OkOrderLoginCallback(this, phone, address, name, code));
        }
    }

    /**
     * Saves the entered address as the default, together with the selected province, city and area
     * ids and the SMS code.
     */
    final void addAddress(String address, String tel, String contact, String verifyCode) {
        AjaxParams params = new AjaxParams();
        params.put("md5addAddress", Signer.sign((MyApplication.currentUser == null) ? "0" : MyApplication.currentUser.getUser_id()));
        params.put("detail", address);
        params.put("tel", tel);
        params.put("contact", contact);
        params.put("province_id", selectedAddress.getProvince_id());
        params.put("city_id", selectedAddress.getCity_id());
        params.put("area_id", selectedAddress.getArea_id());
        params.put("isDefault", "1");
        params.put("code", verifyCode);
        // Set before the reply, so from now on submitOrder sends newDaId even if this request
        // fails.
        this.addressSaved = true;

        HttpRequests.post("http://api.example/ttt/ProductCategoryEvent/addAddress", params,
                new TaskCallback(new OrderDataCallback(this)));
    }

    /**
     * 获取短信验证码
     */
    private void requestPhoneCode() {
        // Only an empty field is rejected here; the number is not trimmed or checked for format.
        String phone = phoneEdit.getText().toString();
        if ("".equals(phone)) {
            ToastHelper.showAnyThread(this, "请输入正确的手机号");
        } else {
            HttpClieny.getInstance().getPhoneCode(this, phone, null, new OkOrderSmsCodeCallback(this));
        }
    }

    /**
     * Counts down on the code button; only onFinish re-attaches the click listener.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and white colour and re-attaches the click
            // listener so a new code can be requested.
            getCodeText.setText("获取验证码");
            getCodeText.setTextColor(Color.WHITE);
            getCodeText.setOnClickListener(OkOrderActivity.this);
            // Cancels the timer after it has finished, with no further effect on the label.
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down, e.g. 59999 ms shows as 59.
            long s = millisUntilFinished / 1000;
            getCodeText.setText("重新获取(" + s + "S)");
        }
    }

    @Override
    public void callback(int position) {
        // The adapter's last position stands for "no coupon": it clears the index, sets the
        // discount to "0" and shows the full amount.
        if (position == couponAdapter.getCount() - 1) {
            openCouponText.setText("未使用优惠券");
            selectedCouponIndex = -1;
            order.setDiscount_amount("0");
            payAmountText.setText(NumberFormatUtils.formatTwoDecimals(order.getAmount()));

        } else {
            selectedCouponIndex = position;
            CouponBean couponBean = couponAdapter.getItemAt(position);
            openCouponText.setText("省" + couponBean.getAmount() + "元：满" + couponBean.getEnough_price() + "元使用");
            // Pay amount is the order amount minus the coupon, e.g. 100 and 20 give 80.0,
            // formatted to two decimals; the discount is saved on the order after that.
            Float price = Float.valueOf(order.getAmount()) - Float.valueOf(couponBean.getAmount());
            payAmountText.setText(NumberFormatUtils.formatTwoDecimals(price + ""));
            order.setDiscount_amount(couponBean.getAmount());
        }


    }

    private void showPasswordDialog() {

        // Built in code with a custom view; the confirm and cancel listeners each get the dialog
        // so they can close it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View root = View.inflate(this.getApplicationContext(), R.layout.slayout_edit_password, null);
        // Kept in a field so the confirm listener can read what the user typed.
        passwordEdit = (EditText) root.findViewById(R.id.et_password);
        View confirmButton = root.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new ConfirmInputListener(this, dialog));
        View cancelButton = root.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new OkOrderDialogCancelListener(this, dialog));
        dialog.setView(root);
        dialog.show();
    }

    private void toggleBalance() {
        // Flips useBalance and the radio icon together; onClick reads the flag when the order is
        // confirmed.
        if (this.useBalance) {
            this.balanceIcon.setImageResource(R.drawable.mall1202_content_radio_n);
            this.useBalance = false;
        } else {
            this.balanceIcon.setImageResource(R.drawable.mall1202_content_radio_h);
            this.useBalance = true;
        }
    }

    private void payWithGold() {
        // Exchange orders are paid with coins using the order's address, id and remark; the
        // loading indicator stays until PaySuccessCallback runs.
        showLoading();
        HttpClieny.getInstance().goldPay(order.getDa_id(), order.getOrder_id(), remarkEdit.getText().toString(),
                new PaySuccessCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 添加地址信息回显
            case 1002:
                // Result code 120 from the address list carries the chosen SelectAddress.
                if (resultCode == 120) {
                    // 解析新的地址信息
                    Bundle bundle = data.getExtras();
                    SelectAddress newA = (SelectAddress) bundle.getSerializable("SelectAddress");
                    applyAddress(newA);
                }
                break;

        }

        // Checked for any request code. The id list holds province, city and area at indexes 0 to
        // 2, and the delivery cost is refreshed here and again inside applyAddress unless the
        // order is type 1.
        if (resultCode == 101) {
            ArrayList<String> name_list = data.getStringArrayListExtra("name");
            ArrayList<String> id_list = data.getStringArrayListExtra("id");
            // 同步最新的省信息
            editDeliveryCost(order.getOrder_id(), id_list.get(0));
            selectedAddress.setProvince_id(id_list.get(0));
            selectedAddress.setCity_id(id_list.get(1));
            selectedAddress.setArea_id(id_list.get(2));
            selectedAddress.setContact(nameEdit.getText().toString());
            selectedAddress.setTel(phoneEdit.getText().toString());
            selectedAddress.setDetail(addressEdit.getText().toString());
            // The area names are joined into one label and shown in opaque black.
            addressText2.setText(this.joinList(name_list));
            addressText2.setTextColor(0xff000000);
            this.applyAddress(selectedAddress);
        }
    }

    private void applyAddress(SelectAddress newA) {
        // A missing da_id becomes "0", which the confirm button treats as no address.
        this.order.setDa_id((newA.getDa_id() == null) ? "0" : newA.getDa_id());
        this.order.setAddressname(((newA.getProvince() == null) ? "" : newA.getProvince()) + ""
                + ((newA.getCity() == null) ? "" : newA.getCity()) + ""
                + ((newA.getArea() == null) ? "" : newA.getArea()) + ""
                + ((newA.getDetail() == null) ? "" : newA.getDetail()));
        this.order.setContact(newA.getContact());
        this.order.setTel(newA.getTel());
        addressText.setText(this.order.getAddressname());
        contactText.setText(newA.getContact());
        telText.setText(newA.getTel());

        // Clearing both checkboxes and deductions makes the user choose them again after the
        // delivery cost changes.
        couponCheck.setChecked(false);
        guobiCheck.setChecked(false);
        guobiDeduction = 0;
        moneyDeduction = 0;

        if (type != 1) {
            editDeliveryCost(this.order.getOrder_id(), newA.getProvince_id());
        }

        // Restores the address hints after showAddressMissing.
        this.resetAddressHint();
    }

    private String joinList(ArrayList<String> list) {
        // Returns an empty string for a null list; otherwise the names are joined with no
        // separator.
        if (list == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (String s : list) {
            sb.append("" + s);
        }
        return sb.toString();
    }

}
