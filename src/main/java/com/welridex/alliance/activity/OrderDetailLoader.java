package com.welridex.alliance.activity;

import com.welridex.alliance.util.net.HttpHelper2;

class OrderDetailLoader implements Runnable {
        final MachineOrderDetailActivity activity;
		final String orderId;
		
		OrderDetailLoader(MachineOrderDetailActivity activity, String orderId) {
			this.activity = activity;
			this.orderId = orderId;
		}

		@Override
        public void run() {
            d.x.a_2 params = new d.x.a_2();
            params.a("orderId", "" + orderId);
            String json = HttpHelper2.getInstance().postJson("http://api.example:8888/shise_app/order/queryAppOrderDetail", params.a());
            activity.runOnUiThread(new OrderDetailUpdater(this, json));
        }
    }
