/*
 * Shows one vending-machine order as a pickup voucher. It takes the order from the launching
 * Intent's "data" extra or, failing that, from the id left in MyApplication.deviceId, and posts
 * that id to its handler three seconds later. requestQrCode runs an OrderDetailLoader on the
 * background executor, and bindOrder fills the views and draws a QR code from an order bean. The
 * share button snapshots the content view into shareBitmap and shows a CikkectionSharePW popup;
 * the popup's callback writes that bitmap to external storage and passes the file path to the
 * Tencent SDK's shareToQQ.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.util.BackgroundExecutor;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ScreenUtils;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.widget.CikkectionSharePW;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MachineOrderDetailActivity extends BaseActivity implements CikkectionSharePW.IShareOnClickListener {
    /**
     * Order passed in by the caller. It stays null when the screen was opened with only an id, and
     * the dial and map click handlers read it directly.
     */
    MachineOrderListBean orderBean;

    private ImageView qrCodeImage;
    private ImageView productImage;
    private TextView productName,  priceNow, num, allPrice, productId, time, addressTv,
            allPrice2, code, orderId, payTime,phoneNum,status;
    private View contentView;

    /**
     * Receives the delayed message whose obj is the order number.
     */
    private final Handler handler = new OrderDetailHandler(this);

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_order_detail);
        initViews();

        orderBean = (MachineOrderListBean) getIntent().getSerializableExtra("data");

        // Without an order bean the id comes from the application-wide deviceId, which is cleared
        // right after reading so a later launch does not pick up the same id again.
        if (orderBean == null) {
            String id = MyApplication.deviceId;
            MyApplication.deviceId = null;
            PDhandler();
            Message message = Message.obtain();
            message.obj = id;
            handler.sendMessageDelayed(message, 3000);//延迟3秒发送订单号
        } else {
            PDhandler();
            Message message = Message.obtain();
            message.obj = orderBean.getOrderId();
            handler.sendMessageDelayed(message, 3000);//延迟3秒发送订单号
        }
    }


    /**
     * Queues the loader on the shared background executor and returns at once, so nothing is
     * fetched on the calling thread.
     */
    final void requestQrCode(final String orderNumber) {
        BackgroundExecutor.getInstance().execute(new OrderDetailLoader(this,orderNumber));
    }

    void bindOrder(MachineOrderListBean coupon) {
        // A stock status of 0 only raises a warning toast; the order is still shown in full.
        if (coupon.getStockStatus() == 0){
            ToastHelper.showAnyThread(getApplicationContext() , "库存不足以掉货。");
        }
        ImageLoader.getInstance().displayWithSize(coupon.getThumb(),
                productImage, R.drawable.no_img);
        // The QR code encodes the bean's image code and is square at half the screen width, for
        // example 540 pixels on a 1080-pixel-wide screen.
        Bitmap bitmap = UserInfoTwoCodeActivity.createQrCode(coupon.getImageCode(), ScreenUtils.getScreenWidth(this) / 2, null);
        qrCodeImage.setImageBitmap(bitmap);

        productName.setText(coupon.getProductName());
        // The phone number comes from the signed-in user rather than from the order, so
        // currentUser must be set when this runs.
        phoneNum.setText("手机号："+MyApplication.currentUser.getTel());
        priceNow.setText("￥"+coupon.getPrice());
        num.setText("数量："+coupon.getBuyNumber());
        allPrice.setText(coupon.getOrderMoney()+"");
        // The channel code is shown only for status 1; every other status shows the not-picked-up
        // label.
        productId.setText("货道号："+(coupon.getStatus()==1?coupon.getPassageCode():"未取货"));
        time.setText("有效期至："+coupon.getOutTime());
        addressTv.setText(coupon.getAddress());
        code.setText("取货验证码："+coupon.getValidateCode());
        orderId.setText("订单编号："+coupon.getOrderNo());
        allPrice2.setText("总价：￥"+coupon.getOrderMoney());
        payTime.setText("付款时间："+coupon.getPayTime());
        // Status 2, and any value outside 0, 1, 3, 4 and 5, matches no case and leaves the status
        // view with its layout text and colour.
        switch (coupon.getStatus()) {
            case 0:
                status.setTextColor(UiHelper2.getInstance().getColor2(R.color.green10));

                status.setText("待取货");
                break;
            case 1:
                status.setTextColor(UiHelper2.getInstance().getColor2(R.color.spokesman_desc));
                status.setText("已取货");
                break;
            case 3:
                status.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
                status.setText("已失效");

                break;
            case 4:
                status.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
                status.setText("已扫码");
                break;
            case 5:
                status.setTextColor(UiHelper2.getInstance().getColor2(R.color.e00f0f));
                status.setText("联系店家取货");
                break;
        }

    }

    private void initViews() {
        productImage = (ImageView) findViewById(R.id.image_view);
        qrCodeImage = (ImageView) findViewById(R.id.rq_img);

        productName = (TextView) findViewById(R.id.name);
        priceNow = (TextView) findViewById(R.id.price_now);
        num = (TextView) findViewById(R.id.num);
        allPrice = (TextView) findViewById(R.id.all_price);
        productId = (TextView) findViewById(R.id.product_id);
        time = (TextView) findViewById(R.id.time);
        addressTv = (TextView) findViewById(R.id.address_tv);
        allPrice2 = (TextView) findViewById(R.id.all_price2);
        code= (TextView) findViewById(R.id.code);
        orderId = (TextView) findViewById(R.id.order_id);
        payTime = (TextView) findViewById(R.id.pay_time);
        phoneNum = (TextView) findViewById(R.id.phone_num);
        status = (TextView) findViewById(R.id.status);
        contentView = findViewById(R.id.content);
        TextView rightTv= (TextView) findViewById(R.id.tv_right);
        rightTv.setText("发送给好友");
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);

        findViewById(R.id.call_tel).setOnClickListener(this);
        addressTv.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("商品兑换券");

        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_left).setVisibility(View.VISIBLE);

        // Created during onCreate because onClick(View, boolean) uses this instance for every
        // share.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_right://share
                shareScreenshot();
                break;
            case R.id.call_tel:
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel:"+orderBean.getMobile()));//跳转到拨号界面，同时传递电话号码
                startActivity(intent);

                break;
            case R.id.address_tv:
                // jumpIntent comes from the base activity and is reused. Its target class is reset
                // on each tap, and the full order bean is passed as the "data" extra.
                jumpIntent.setClass(getApplicationContext() , MapActivity.class);
                jumpIntent.putExtra("data", orderBean);
                startActivity(jumpIntent);
                break;
            default:
                break;
        }
    }

    private Tencent tencent;
    private Bitmap shareBitmap;
    /**
     * Draws the content view at its current laid-out size into a new ARGB_8888 bitmap, so it must
     * run after layout; a zero width or height makes createBitmap throw.
     */
    private void shareScreenshot(){
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        Bitmap contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(contentBitmap);
        contentView.draw(canvas);

        // Kept in a field because the popup calls back through onClick(View, boolean), which
        // receives no bitmap of its own.
        shareBitmap = contentBitmap;
        CikkectionSharePW shareDialog = new CikkectionSharePW(getApplicationContext() ,contentBitmap);
        shareDialog.setShareOnClickListener(this);
        shareDialog.showAsDropDown(findViewById(R.id.line));
    }

    @Override
    public void onClick(View v, boolean isQQ) {
        File shareFile = saveBitmap(shareBitmap);
        // saveBitmap returns its File even after a failed write and deletes the partial file, so
        // exists() is the only failure signal here.
        if (!shareFile.exists()) {
            ToastHelper.showAnyThread(getApplicationContext(), "分享失败！请检查权限。");
            return;
        }
        Bundle bundle = new Bundle();
        // Both branches send the same type-5 request with the saved image path; the QQ branch adds
        // cflag 1 and uses a PayShareListener instead of a ShareCompleteListener.
        if(isQQ){
            bundle.putInt( "req_type",5);
            String title = "拾色";
            bundle.putString("title", title);//分享的标题
            String summary = "采集分享";
            bundle.putString("summary", summary);//分享的消息摘要
            bundle.putString("targetUrl", "");
            bundle.putString("imageLocalUrl", shareFile.getAbsolutePath());  //图片保存路径
            bundle.putInt("cflag",1);
            tencent.shareToQQ(this, bundle, new PayShareListener(this));
        }else {
            bundle.putInt( "req_type",5);
            String title = "拾色";
            bundle.putString("title", title);//分享的标题
            String summary = "采集分享";
            bundle.putString("summary", summary);//分享的消息摘要
            bundle.putString("targetUrl","");
            bundle.putString("imageLocalUrl", shareFile.getAbsolutePath());  //图片保存路径


            tencent.shareToQQ(this, bundle, new ShareCompleteListener(this));
        }
    }
    /**
     * Always writes to the same file name at the external storage root, deleting any old copy
     * first. The PNG format ignores the quality value 90. On an I/O error the trace is printed, the
     * partial file is deleted and the File is still returned.
     */
    public File saveBitmap(Bitmap bt) {
        File share = new File(Environment.getExternalStorageDirectory(),"shise_share.png");
        if(share.exists()){share.delete();}
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(share);
            bt.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            share.delete();
        } catch (IOException e) {
            e.printStackTrace();
            share.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return share;
    }

}
