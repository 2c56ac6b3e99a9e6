/*
 * Parses the reply as Result<List<AdImg>> and shows the first item's image in bannerImage. It
 * stores that item's code name as itemType and its description as itemId. An empty list or a null
 * code name throws inside the try and is only printed.
 */
package com.welridex.alliance.activity;

import android.util.Log;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.AdImg;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.ImageLoader;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class NewProductAdImgCallback extends TaskHandler {
	final NewProductReserveActivity activity;
	NewProductAdImgCallback(NewProductReserveActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onSucess(String obb) {
		// The raw reply is logged at error level.
		Log.e("新品:", obb);
		try {
			Result<List<AdImg>> result = (Result<List<AdImg>>) ResponseParser.fromJson(obb,
					new AdImgListTypeToken(this).getType());

			if (result.getData() != null) {
				List<AdImg> items = result.getData();
				// Only the first item is used; the rest of the list is ignored.
				AdImg img = items.get(0);
				ImageLoader.getInstance().display(img.getCode_value(), activity.bannerImage);
				activity.itemType  = img.getCode_name();
				if(img.getCode_name().equals("0")){
					activity.itemId = img.getDescriptions();
				}else{
					activity.itemId = img.getDescriptions();
				}
			}
			Log.e(activity.tag, activity.itemId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
