/*
 * Gson type token that lets MapDataCallback parse the data array into a List of MachineBean,
 * keeping the generic element type at runtime.
 */
package com.welridex.alliance.fragment;

import com.google.gson.reflect.TypeToken;
import com.welridex.alliance.entity.MachineBean;

import java.util.List;

class MachineBeanListTypeToken extends TypeToken<List<MachineBean>> {

	final MapDataCallback task;

	MachineBeanListTypeToken(MapDataCallback task) {
		this.task = task;
	}

}
