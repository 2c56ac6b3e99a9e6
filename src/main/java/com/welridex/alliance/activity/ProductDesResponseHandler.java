/*
 * Parses a product description reply into a Result of ReturnProductDes and shows it in
 * MoneyWhereActivity through showReturnDetail.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;
import com.welridex.alliance.callback.TaskHandler;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class ProductDesResponseHandler extends TaskHandler
	{

		@Override
		public void onSucess(String responseString)
		{
			try
			{
				Result<ReturnProductDes> resResult = ResponseParser.fromJson(responseString, new ProductDesTypeToken(this).getType());
				// Both the success flag and non-null data are needed; otherwise the server message
				// is toasted. Parse errors are only printed, with no toast.
				if (resResult.isSuccess() && resResult.getData() != null)
				{
					activity.showReturnDetail(resResult.getData());
				}
				else
				{
					ToastHelper.show(activity, resResult.getMessage());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		final MoneyWhereActivity activity;

		ProductDesResponseHandler(MoneyWhereActivity activity)
		{
			this.activity = activity;
		}

	}
