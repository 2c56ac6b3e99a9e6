/*
 * Background task that posts the current user's phone number to the order-count service. When the
 * reply is non-empty, it hands the reply to OrderCountUpdater through the UI poster.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.util.TextUtile;
import com.welridex.alliance.util.UiHelper2;
import com.welridex.alliance.util.net.HttpHelper2;

class OrderCountLoader implements Runnable {
        final MachineOrderListActivity activity;
		
		OrderCountLoader(MachineOrderListActivity activity) {
			this.activity = activity;
		}

		@Override
        public void run() {
            okhttp3.FormBody.Builder params = new okhttp3.FormBody.Builder();
            // Requires a logged-in user; a null current user throws here before any request is
            // sent.
            params.add("mobile", MyApplication.currentUser.getTel());
            String json = HttpHelper2.getInstance().postWithBody("http://api.example:8888/shise_app/order/countOrder", params.build());
            if (!TextUtile.isEmpty(json))
                UiHelper2.getInstance().post(new OrderCountUpdater(this, json));
        }
    }
