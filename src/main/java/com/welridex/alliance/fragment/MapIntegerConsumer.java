/*
 * Integer consumer bound to MapFragment; its accept ignores the value it receives.
 */
package com.welridex.alliance.fragment;

import io.reactivex.functions.Consumer;

class MapIntegerConsumer implements Consumer<Integer> {

	final MapFragment fragment;

	MapIntegerConsumer(MapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Integer integer) throws Exception {

	}
}
