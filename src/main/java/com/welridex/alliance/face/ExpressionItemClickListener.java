/*
 * Inserts a tapped emoji: the grid entry at the clicked position is decoded from its escaped byte
 * text and appended to the end of the panel's input field.
 */
package com.welridex.alliance.face;

import android.view.View;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
	final ExpressionPanel panel;
	final ExpressionGridAdapter adapter;
	
	ExpressionItemClickListener(ExpressionPanel panel, ExpressionGridAdapter adapter) {
		this.panel = panel;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String byteText = adapter.getItem(position);
		// insert
		try {
			String c = ExpressionCodec.decodeText(byteText);
			panel.editText.append(c);
		} catch (UnsupportedEncodingException e) {
			// On a decoding error only the stack trace is printed and nothing is inserted.
			e.printStackTrace();
		}

	}
	
}
