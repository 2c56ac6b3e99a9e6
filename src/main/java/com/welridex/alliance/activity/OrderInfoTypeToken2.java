package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.OkOrder;
import com.welridex.alliance.entity.Result;

class OrderInfoTypeToken2 extends TypeToken<Result<OkOrder>> {
	final DeliveryCostCallback outer;
	OrderInfoTypeToken2(DeliveryCostCallback outer){
		this.outer=outer;
	}
}
