/*
 * Gson type token capturing MachineRequst<MachineOrderListBean>, built by OrderDetailUpdater to
 * parse a machine order detail reply.
 */
package com.welridex.alliance.activity;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MachineOrderListBean;
import com.welridex.alliance.entity.MachineRequst;

class MachineOrderTypeToken extends TypeToken<MachineRequst<MachineOrderListBean>> {
		final OrderDetailUpdater parent;
		
		MachineOrderTypeToken(OrderDetailUpdater parent) {
			this.parent = parent;
		}

	}
