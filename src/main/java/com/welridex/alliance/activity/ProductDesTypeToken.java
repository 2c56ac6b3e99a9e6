/*
 * Gson TypeToken that carries the generic type Result of ReturnProductDes for
 * ProductDesResponseHandler; the handler reference is stored but not read here.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ReturnProductDes;

class ProductDesTypeToken extends TypeToken<Result<ReturnProductDes>>
	{
		final ProductDesResponseHandler fruitProdProductDesResponseHandler;

		ProductDesTypeToken(ProductDesResponseHandler handler)
		{
			fruitProdProductDesResponseHandler = handler;
		}
	}
