/*
 * Handles the two buttons of the image viewer's save popup: the pick-photo button starts saving
 * the shown picture, and the cancel button only closes the popup. Saving closes the popup, shows
 * the adapter's progress dialog and calls downloadImage with the url at adapter.currentPosition.
 * ImageResponseListener or ImageErrorListener later dismiss that dialog.
 */
package com.welridex.alliance.myImageView;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.welridex.alliance.R;

class ImageOptionsClickListener implements View.OnClickListener {
    final ImageViewActivity.ImagePagerAdapter adapter;

    ImageOptionsClickListener(ImageViewActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_photo:
                // Without mounted storage nothing is saved and only a no-SD-card toast appears,
                // with the popup left open.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (adapter.popupWindow != null) {
                        adapter.popupWindow.dismiss();
                    }
                    // The dialog is created on the first save and reused afterwards, reshown only
                    // if it is hidden.
                    if (adapter.progressDialog == null) {
                        adapter.progressDialog = ProgressDialog.show(ImageViewActivity.ImagePagerAdapter.context, "保存图片", "保存中，请稍候...", true);
                    } else if (!adapter.progressDialog.isShowing()) {
                        adapter.progressDialog.show();
                    }
                    // 开始保存
                    adapter.downloadImage(ImageViewActivity.imageUrls[adapter.currentPosition]);
                } else
                    Toast.makeText(ImageViewActivity.ImagePagerAdapter.context, "没有找到SD卡", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_cancel:
                if (adapter.popupWindow != null) {
                    adapter.popupWindow.dismiss();
                }
                break;

            default:
                break;
        }

    }
}
