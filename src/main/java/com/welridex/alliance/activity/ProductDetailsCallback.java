/*
 * Fills ProductDetailsActivity from the product-details reply. On success with data, it parses
 * create_time as a long, formats it with the activity's dateFormat into timeView, and loads the
 * content between htmlHead and htmlTail into the WebView with JavaScript off. Any exception shows
 * a retry toast, and an error response shows its message.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.ProductDetailsModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;
import com.welridex.alliance.util.VolleyUtils;

class ProductDetailsCallback implements VolleyUtils.ResponseCallback {
    final ProductDetailsActivity activity;
    ProductDetailsCallback(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResopnse(String response) {
        try{
            Result<ProductDetailsModel> result = ResponseParser.fromJson(response, new ProductDetailsResultType(this).getType());
            if(result.isSuccess() && result.getData() != null){
            	ProductDetailsModel productModel = result.getData();
                activity.timeView.setText(activity.dateFormat.format(Long.parseLong(productModel.getCreate_time())));
                activity.webView.getSettings().setJavaScriptEnabled(false);
                // With a null base URL, relative links in the content have no base to resolve
                // against.
                activity.webView.loadDataWithBaseURL(null,activity.htmlHead+productModel.getContent()+activity.htmlTail, activity.mimeType, activity.encoding,null);
            }
        }catch(Exception e){
            ToastUtils.showToast(this.activity.activity, "网络异常，请重试");
        }
    }
    @Override
    public void onErrorResponse(String errorMsg) {
        ToastUtils.showToast(this.activity.activity, errorMsg);
    }
}
