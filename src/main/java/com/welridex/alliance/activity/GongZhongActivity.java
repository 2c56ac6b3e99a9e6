/*
 * Shows an official-account QR image that can be saved to storage or shared to QQ. The save button
 * decodes the drawable, writes it as a JPEG to the external storage root and asks the media
 * scanner to index it. The share button decodes the same drawable into obmp and opens a share
 * popup. The popup calls back onClick(View, boolean), which writes obmp as a PNG with saveBitmap
 * and sends it through mTencent. The callback therefore relies on the share button having set obmp
 * first.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.carljay.cjlibrary.annotations.OnClick;
import com.welridex.alliance.R;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.widget.CikkectionSharePW;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: 拾色公众号
 */
public class GongZhongActivity extends NewBaseActivity implements

        CikkectionSharePW.IShareOnClickListener {

    // 保存二维码
    private Bitmap obmp;
    // QQ分享的使用成员
    private static final String APP_QQID = "YOUR_QQ_APP_ID";
    /**
     * Created in initView and used only by the share callback.
     */
    private Tencent mTencent;

    private TextView title;

    @Override
    protected void initContentView() {
        setContentView(R.layout.a_gong_zhong);
    }

    @Override
    protected void initView() {

        title.setText("拾色公众号");
        mTencent = Tencent.createInstance(APP_QQID, this);
    }

    @Override
    public void onClick(View view, boolean flag) {
        // If the write failed, saveBitmap has deleted the file, so checking exists() is how a
        // failure shows up here.
        File path = saveBitmap(obmp);
        if (!path.exists()) {
            ToastHelper.showToastView(getApplicationContext(),
                    "分享失败！请检查权限。");
            return;
        }
        Bundle params = new Bundle();

        // The two branches differ only in that flag true adds SHARE_TO_QQ_EXT_INT = 1, and in
        // which listener receives the result.
        if (flag) {

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, "拾色");
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "采集分享");
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "");
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
                    path.getAbsolutePath());
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 1);
            mTencent.shareToQQ(this, params, new GongZhongShareListener(this));

        } else {

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, "拾色");
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "采集分享");
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "");
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,
                    path.getAbsolutePath());
            mTencent.shareToQQ(this, params, new GongZhongQqListener(this));

        }

    }

    /***
     * 把图片保存到SD卡根目录，供分享使用。
     */
    public File saveBitmap(Bitmap bm) {
        // A fixed file name, so each share overwrites the previous image. On a write error the
        // partial file is deleted, and the path is returned either way.
        File path = new File(Environment.getExternalStorageDirectory(),
                "shise_share.png");
        if (path.exists()) {
            path.delete();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Android ignores the quality value for PNG output, so 90 has no effect here.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path.delete();
        } catch (IOException e) {
            e.printStackTrace();
            path.delete();
        } finally {
            if (out != null) {
                try {
                    // Closing again in finally also covers a flush that threw; a second close of a
                    // FileOutputStream does nothing.
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

    /**
     * Only the save, share and back-button ids are routed to this handler.
     */
    @OnClick(id = { R.id.save, R.id.share, R.id.btn_left })
    @Override
    public void onClick(View v) {

        // Declared outside the try blocks so the separate flush and close step can reach it.
        FileOutputStream fOut = null;
        switch (v.getId()) {
            case R.id.save:

                try {
                    obmp = BitmapFactory.decodeResource(getResources(),
                            R.drawable.shisegongzhongh);
                    File file = new File(Environment
                            .getExternalStorageDirectory(),
                            "拾色公众号" + ".jpg");
                    try {
                        // If opening the file fails, fOut stays null, fOut.flush() throws a
                        // NullPointerException, and the outer catch shows the failure toast.
                        fOut = new FileOutputStream(file);
                        obmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        System.out.println("___________保存的__sd___下_______________________");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        fOut.flush();
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown so the outer catch shows the failure toast instead of the
                        // success message.
                        throw e;
                    }
                    Toast.makeText(
                            this,
                            "保存已经至"
                                    + Environment
                                    .getExternalStorageDirectory()
                                    + "下", Toast.LENGTH_SHORT).show();
                    // 其次把文件插入到系统图库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file));
                    // The media-scan broadcast makes the saved JPEG appear in the system gallery.
                    sendBroadcast(intent);

                } catch (Exception e) {
                    // photo保存错误，不会影响之后的流程。
                    ToastHelper.showToastView(getApplicationContext(),
                            "保存失败！请检查权限。");
                }

                break;
            case R.id.share:
                // Sets obmp here so the popup's share callback has a bitmap to save.
                obmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.shisegongzhongh);
                CikkectionSharePW popupWindow = new CikkectionSharePW(

                getApplicationContext(), obmp);
                popupWindow.setShareOnClickListener(this);
                // The popup opens as a drop-down anchored to the view R.id.line.
                popupWindow.showAsDropDown(findViewById(R.id.line));
                break;
            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }

    }
}
