/*
 * Parses the product parameters reply. When it succeeds with data, it renders the model's image
 * field in the activity's WebView, wrapped between the activity's HTML head and tail strings.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.ProductParamsModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastUtils;

import java.io.Serializable;

class ProductParamsCallback extends TaskHandler
{
	final CommodityDetailsActivity2 activity;
	ProductParamsCallback(CommodityDetailsActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSucess( String result )
	{
		 try 
		 {
			 Result<ProductParamsModel> info = (Result<ProductParamsModel>) ResponseParser.fromJson(result, new ProductParamsTypeToken(this).getType());
			 if (info.isSuccess() && info.getData() != null)
			 {
	             Bundle bundle = new Bundle();
	             bundle.putSerializable("model", (Serializable) info.getData());
		         // With a null base URL, relative links in the HTML are not resolved against any
		         // page. The mime type and encoding come from the activity's fields.
		         activity.webView.loadDataWithBaseURL(null, activity.htmlHead + ((ProductParamsModel) info.getData()).getImage() + activity.htmlTail, activity.mimeType, activity.encoding, null);
		     }
		 } 
		 catch (Exception e)
		 {
			 // Any failure, including a null parse result, prints the trace and shows a format
			 // error toast; the WebView is left unchanged.
			 e.printStackTrace();
			 ToastUtils.showToast(activity.getApplicationContext(),"数据格式异常");
		 }
    }
}
