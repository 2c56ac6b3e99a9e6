/*
 * Runs on the UI thread with the order detail JSON. It parses the JSON into a MachineRequst of
 * MachineOrderListBean, then stores and binds the order on the detail screen, or shows a
 * data-error toast.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.entity.MachineRequst;
import com.welridex.alliance.util.ResponseParser;
import com.welridex.alliance.util.ToastHelper;

class OrderDetailUpdater implements Runnable {
        final OrderDetailLoader parent;
		final String json;
		
		OrderDetailUpdater(OrderDetailLoader parent, String json) {
			this.parent = parent;
			this.json = json;
		}

		@Override
        public void run() {
            try {
                TypeToken<MachineRequst<MachineOrderListBean>> typeToken = new MachineOrderTypeToken(this);
                MachineRequst<MachineOrderListBean> p = ResponseParser.fromJson(json, typeToken.getType());
                // A null parse result or missing data shows the same error toast as a thrown
                // exception.
                if (p != null && p.getData() != null) {
                    parent.activity.orderBean = p.getData();
                    parent.activity.bindOrder(parent.activity.orderBean);
                } else {
                    ToastHelper.showToastView(parent.activity.getApplicationContext(), "数据错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToastView(parent.activity.getApplicationContext(), "数据错误");
            } finally {
                // Placed in finally so the progress indicator closes on success, on missing data
                // and on parse errors alike.
                parent.activity.dismissProgress();
            }

        }
    }
