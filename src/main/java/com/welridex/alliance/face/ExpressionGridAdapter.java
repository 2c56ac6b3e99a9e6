package com.welridex.alliance.face;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * One page of the emoji grid. Items are the escaped UTF-8 bytes from EmojiSource; each cell shows
 * the decoded emoji, and getItem hands back the escaped text.
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

	public ExpressionGridAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			textView = new TextView(getContext());
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(24);
			textView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			textView = (TextView) convertView;
		}
		try {
			textView.setText(ExpressionCodec.decodeText(getItem(position)));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return textView;
	}
}
