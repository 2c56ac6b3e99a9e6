/*
 * Handles a failed image download in the viewer. It closes the save progress dialog if one exists,
 * shows a retry toast through the adapter's static context and logs the Volley error under tag TT.
 */
package com.welridex.alliance.myImageView;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welridex.alliance.util.ToastHelper;

class ImageErrorListener implements Response.ErrorListener {

    final ImageViewActivity.ImagePagerAdapter adapter;

    ImageErrorListener(ImageViewActivity.ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (adapter.progressDialog != null) adapter.progressDialog.dismiss();
        ToastHelper.show(ImageViewActivity.ImagePagerAdapter.context, "图片保存失败,请重试");
        Log.d("TT", error.toString());
    }
}
