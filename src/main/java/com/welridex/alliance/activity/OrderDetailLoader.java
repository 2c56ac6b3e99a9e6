/*
 * Background task that posts an order id to the order-detail service and forwards the reply to
 * OrderDetailUpdater on the UI thread, even when the reply is empty.
 */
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
            okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
            // Concatenating with "" turns a null id into the text "null" rather than failing.
            params.add("orderId", "" + orderId);
            String json = HttpHelper2.getInstance().postWithBody("http://api.example:8888/shise_app/order/queryAppOrderDetail", params.build());
            activity.runOnUiThread(new OrderDetailUpdater(this, json));
        }
    }
