/*
 * UI-side step that passes the order-count JSON from OrderCountLoader to the activity's adapter to
 * refresh its titles.
 */
package com.welridex.alliance.activity;

class OrderCountUpdater implements Runnable {
        final OrderCountLoader parent;
		final String json;
		
		OrderCountUpdater(OrderCountLoader parent, String json) {
			this.parent = parent;
			this.json = json;
		}

		@Override
        public void run() {
            parent.activity.adapter.updateTitles(json);
        }

    }
