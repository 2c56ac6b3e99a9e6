/*
 * Parses the community product list reply. When the reply succeeds and carries data, it stores the
 * list on the activity and hands the list to its adapter.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.entity.CommProductModel;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ResponseParser;

import java.util.List;

class CommunityProductCallback extends TaskHandler
{
	final CommunityProductActivity activity;
	CommunityProductCallback(CommunityProductActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onSucess( String result )
    {
        try 
        {
        	 // The type token keeps the full generic type Result<List<CommProductModel>> so the
        	 // parser can build model objects for the list elements.
        	 Result<List<CommProductModel>> info = (Result<List<CommProductModel>>) ResponseParser.fromJson(result, new CommunityProductTypeToken(this).getType());
        	 if (info.isSuccess() && info.getData() != null) 
        	 {
	        	 activity.products = info.getData();
	         	 activity.adapter.setProducts(activity.products);
            }
        } 
        catch (Exception e) 
        {
        	 // Parse failures and a null result are only logged, and the list on screen stays as
        	 // it was.
        	 LogUtil.error(e.toString());
		}
    }
}
