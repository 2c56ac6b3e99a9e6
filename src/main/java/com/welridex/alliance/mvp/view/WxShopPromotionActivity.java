/*
 * Builds the user's shop promotion screen: a QR code image from a URL that encodes the user's shop
 * link, the user's avatar in two places, the nick name and the invite code. The buttons download
 * the avatar for sharing, capture the content area as a bitmap to share or save it, and reload the
 * QR code on tap. This work runs in async ImageUtils calls whose callback classes receive this
 * activity.
 */
package com.welridex.alliance.mvp.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.entity.SaveImgFileBean;
import com.welridex.alliance.util.CircleTransform;
import com.welridex.alliance.util.ImageUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信小店推广
 */
public class WxShopPromotionActivity extends BaseActivity implements IUiListener{
    private ImageView backButton;
    private TextView titleText;
    private TextView shopNameText, welcomeText;
    private TextView tipText;//使用教程提示
    /**
     * Package-private like shareUrl, so other classes in this package, such as the callbacks built
     * with this activity, can read them.
     */
    ImageView qrCodeImage;
    private ImageView userHeadImage;
    private ImageView beShareHeadImage;//分享文字版二维码界面的头像
    private TextView beShareNameText, beShareIdText;//分享用户姓名(文字区域), 被分享者的ID(我的邀请码)
    private LinearLayout shopShareButton, shareSmallShopButton;//分享至QQ微信, 分享小店二维码
    private LinearLayout saveQrCodeButton;
    private LinearLayout contentLayout;
    /**
     * Built at field initialization, so MyApplication.currentUser must be set before the activity
     * object is created; the appended current time gives each instance a different URL.
     */
    private String qrCodeUrl = "http://qr.liantu.com/api.php?text=http://wx.shop-host.example/index.html?f="
            + MyApplication.currentUser.getUser_id() + "&logo=http://img.image-host.example//banner/201801191403271411676&date=" + System.currentTimeMillis();
    String shareUrl = "http://wx.shop-host.example/index.html?f=" + MyApplication.currentUser.getUser_id();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_shop_promotion);

        initViews();
        initListeners();
        // initViews must run first, since initListeners and loadData use the views it finds.
        loadData();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.WxShopPromotionTitle));
        backButton = (ImageView) findViewById(R.id.btn_left);
        shopNameText = (TextView) findViewById(R.id.shopNameTv);
        welcomeText = (TextView) findViewById(R.id.welcomeTipTv);
        tipText = (TextView) findViewById(R.id.tipOneTv);
        userHeadImage = (ImageView) findViewById(R.id.userHeadIv);
        qrCodeImage = (ImageView) findViewById(R.id.qrCodeIv);
        shopShareButton = (LinearLayout) findViewById(R.id.shopShareBtn);
        shareSmallShopButton = (LinearLayout) findViewById(R.id.shareSmallShopQrCodeBtn);
        saveQrCodeButton = (LinearLayout) findViewById(R.id.saveQrCodeBtn);
        contentLayout = (LinearLayout) findViewById(R.id.contentTag);

        beShareNameText = (TextView) findViewById(R.id.beShareUserNameTv);
        beShareIdText = (TextView) findViewById(R.id.beShareUserIdTv);
        beShareHeadImage = (ImageView) findViewById(R.id.beShareUserHeadIv);

        tipText.setText(Html.fromHtml("进入PC后台：<font color='#66cc00'>w3.admin-host.example</font>"));
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        shopShareButton.setOnClickListener(this);
        shareSmallShopButton.setOnClickListener(this);
        saveQrCodeButton.setOnClickListener(this);

        qrCodeImage.setOnClickListener(this);
    }

    private void loadData() {
        // The QR code is fetched twice: once as a bitmap for WxShopBitmapCallback and once by
        // Glide for display.
        ImageUtils.downloadBitmapAsync(qrCodeUrl, new WxShopBitmapCallback(this));

        com.bumptech.glide.Glide.with(this).load(qrCodeUrl).placeholder(R.drawable.img_todayhot_list01zanwei).error(R.drawable.wechat_img_jiazhaishibai).into(qrCodeImage);
        // Both avatar views load the same head URL through CircleTransform, so they show the same
        // round picture.
        com.bumptech.glide.Glide.with(this).load(MyApplication.currentUser.getHead_url()).transform(new CircleTransform(this)).placeholder(R.drawable.img_todayhot_list01zanwei).error(R.drawable.wechat_img_jiazhaishibai).into(userHeadImage);
        com.bumptech.glide.Glide.with(this).load(MyApplication.currentUser.getHead_url()).transform(new CircleTransform(this)).placeholder(R.drawable.img_todayhot_list01zanwei).error(R.drawable.wechat_img_jiazhaishibai).into(beShareHeadImage);
        shopNameText.setText(MyApplication.currentUser.getNick_name() + "的情趣小店");
        welcomeText.setText(MyApplication.currentUser.getNick_name() + "的小店欢迎您");

        beShareNameText.setText(MyApplication.currentUser.getNick_name());
        beShareIdText.setText("我的邀请码：" + MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qrCodeIv:
                // Tapping the QR code repeats the Glide load, which gives a way to retry after the
                // error image is shown.
                com.bumptech.glide.Glide.with(this).load(qrCodeUrl).placeholder(R.drawable.img_todayhot_list01zanwei).error(R.drawable.wechat_img_jiazhaishibai).into(qrCodeImage);
                break;
            case R.id.shopShareBtn:
                shareImage(MyApplication.currentUser.getHead_url());
                break;
            case R.id.shareSmallShopQrCodeBtn:
                saveQrCodeImage(0);
                break;
            case R.id.saveQrCodeBtn:
                saveQrCodeImage(1);
                break;
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    public void shareImage(String path){
        // Only a head URL ending in .jpg or .png counts as a real avatar. For example, a.png goes
        // to downloadSmallImageAsync, while a.webp or an empty string goes to
        // downloadUserImageAsync. path must be non-null for endsWith.
        if (path.endsWith(".jpg") || path.endsWith(".png")) {//有效头像地址
            ImageUtils.downloadSmallImageAsync(path, new WxShopPosterCallback(this));
        } else {   //没头像
            ImageUtils.downloadUserImageAsync(path, 2, new WxShopShareCallback(this));
        }
    }

    /**
     * type 0 comes from the share button and 1 from the save button. It is passed to
     * WxShopImageSaveCallback with an empty list, and showLoading runs before the capture starts.
     */
    public void saveQrCodeImage(int type) {
        showLoading();
        ArrayList<SaveImgFileBean> imgList = new ArrayList<>();
        ImageUtils.saveBitmapAsync(ImageUtils.captureView(contentLayout), 0, new WxShopImageSaveCallback(this, type, imgList));
    }

    /**
     * All three IUiListener results are ignored here.
     */
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
