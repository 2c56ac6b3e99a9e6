/*
 * Shows a promotion screen for the signed-in user: a QR-code image loaded by URL, the user's round
 * avatar, nickname and invite code, plus buttons to share or save that panel as a picture.
 * onCreate runs initViews, setListeners and loadData in that order, because listeners and loading
 * both use the views found first. Every user-specific value is read from
 * MyApplication.currentUser, so that object must be set before this screen is created. Share and
 * save both snapshot the contentTag layout into a bitmap and pass it to an asynchronous save, with
 * a callback that is told which of the two actions was requested.
 */
package com.welridex.alliance.mvp.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.CircleTransform;
import com.welridex.alliance.util.ImageUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class SmallProgramPromotionActivity extends BaseActivity implements IUiListener {

    private LinearLayout contentTag;
    private ImageView backBtn;
    private TextView titleTv;
    private TextView tipOneTv;
    private ImageView qrCodeIv;
    private ImageView shareUserHeadIv;
    private TextView shareUserNameTv;
    private TextView shareUserIdTv;
    private LinearLayout shareQrCodeBtn;
    private LinearLayout saveQrCodeBtn;
    /**
     * Built once, when the activity instance is constructed. It embeds the current user id and the
     * construction time in milliseconds, so the first load and every later tap on the QR image
     * reuse the same URL string for this instance.
     */
    private final String qrCodeUrl = "http://w3.promo.example/shop/WechatQRCode.jpg?scene="
            + MyApplication.currentUser.getUser_id()
            + "&page=pages/home/index/index&width=320&date="
            + System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_program_promotion);

        initViews();
        setListeners();
        loadData();
    }

    private void initViews() {
        titleTv = findViewById(R.id.tv_title);
        titleTv.setText(R.string.SmallProgramPromotionTitle);
        backBtn = findViewById(R.id.btn_left);
        tipOneTv = findViewById(R.id.tipOneTv);

        qrCodeIv = findViewById(R.id.qrCodeProgramIv);
        shareQrCodeBtn = findViewById(R.id.shareQrCodeBtn);
        saveQrCodeBtn = findViewById(R.id.saveQrCodeBtn);

        contentTag = findViewById(R.id.contentTag);
        shareUserHeadIv = findViewById(R.id.beShareUserHeadIv);
        shareUserNameTv = findViewById(R.id.beShareUserNameTv);
        shareUserIdTv = findViewById(R.id.beShareUserIdTv);
        // Html.fromHtml turns the font tag into a colour span, so only the address part of the
        // hint is drawn in green.
        tipOneTv.setText(Html.fromHtml("进入PC后台：<font color='#66cc00'>w3.promo.example</font>"));

    }

    private void setListeners() {
        backBtn.setOnClickListener(this);
        shareQrCodeBtn.setOnClickListener(this);
        saveQrCodeBtn.setOnClickListener(this);
        qrCodeIv.setOnClickListener(this);
    }

    private void loadData() {
        Glide.with(this)
                .load(qrCodeUrl)
                .placeholder(R.drawable.img_todayhot_list01zanwei)
                .error(R.drawable.wechat_img_jiazhaishibai)
                .into(qrCodeIv);
        // CircleTransform crops the avatar to a circle. The placeholder shows while the image
        // loads and the error drawable replaces it if the load fails.
        Glide.with(this)
                .load(MyApplication.currentUser.getHead_url())
                .transform(new CircleTransform(this))
                .placeholder(R.drawable.ic_head_sex1)
                .error(R.drawable.error_nothing)
                .into(shareUserHeadIv);
        shareUserNameTv.setText(MyApplication.currentUser.getNick_name());
        // The invite code shown is the raw user id, the same value that goes into the QR URL.
        shareUserIdTv.setText("我的邀请码：" + MyApplication.currentUser.getUser_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            // Tapping the QR image loads the same URL into the view again, which gives the user a
            // retry after a failed load.
            case R.id.qrCodeProgramIv:
                Glide.with(this)
                        .load(qrCodeUrl)
                        .placeholder(R.drawable.img_todayhot_list01zanwei)
                        .error(R.drawable.wechat_img_jiazhaishibai)
                        .into(qrCodeIv);
                break;
            case R.id.shareQrCodeBtn:
                shareOrSaveQrCode(0);
                break;
            case R.id.saveQrCodeBtn:
                shareOrSaveQrCode(1);
                break;
        }
    }

    /**
     * 分享和保存
     *
     * @param type 0 分享，1 保存
     */
    public void shareOrSaveQrCode(final int type) {
        // The type values are those in the Javadoc above (0 share, 1 save). The loading indicator
        // appears before any work starts. contentTag is captured as it is currently drawn, so the
        // QR code and avatar only appear in the bitmap if they have finished loading. The callback
        // receives the activity, the type and an empty image list.
        showLoading();
        ArrayList<String> imageList = new ArrayList<>();
        Bitmap bitmap = ImageUtils.captureView(contentTag);
        ImageUtils.saveBitmapAsync(bitmap, 1, new SmallProgramSaveCallback(SmallProgramPromotionActivity.this, type, imageList));

    }

    /**
     * All three IUiListener callbacks have empty bodies, so results reported through this listener
     * change nothing on this screen.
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
