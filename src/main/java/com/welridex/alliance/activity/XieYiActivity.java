/*
 * Shows the user registration agreement. The text view first displays a loading message, and then
 * a LoadAgreementTask built on this activity is posted to it. readAssetText reads a named asset
 * file as UTF-8 text.
 */
package com.welridex.alliance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welridex.alliance.R;
import com.welridex.alliance.callback.FinishClickListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class XieYiActivity extends BaseActivity {
	TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);
		initTitle();
		loadContent();
	}

	private void loadContent() {
		contentView = (TextView) findViewById(R.id.tv_content);

		contentView.setText("加载中，请稍候...");
		// Posting defers the task to a later pass of the UI thread, so the loading text is on
		// screen before the task runs.
		contentView.post(new LoadAgreementTask(this));
	}

	private void initTitle() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView btn_left = (ImageView) findViewById(R.id.btn_left);

		btn_left.setOnClickListener(new FinishClickListener(this));

		tv_title.setText("用户注册协议");
	}

	@Override
	public void onClick(View v) {
	}

	public String readAssetText(String name) {
		try {
			InputStream is = getResources().getAssets().open(name);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Copies the asset byte by byte until read returns -1 at end of stream, then decodes
			// all the bytes at once so multi-byte UTF-8 characters are not split.
			for (int ch = is.read(); ch != -1; ch = is.read()) {
				os.write(ch);
			}
			byte[] data = os.toByteArray();
			os.close();
			is.close();
			return new String(data, "UTF-8");
		} catch (Exception e) {
			// Any failure, such as a missing asset, shows a toast, and the method then returns the
			// empty string.
			Toast.makeText(this, "对不起，没有找到指定文件！", Toast.LENGTH_SHORT).show();
		}
		return "";
	}
}
