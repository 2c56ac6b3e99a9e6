/*
 * Lists the districts under a parent code passed in the launching intent, reads them from the
 * local database, and lets the user pick one. onCreate fills cityList before binding the adapter,
 * so the rows shown and the list indexed by clicks stay in the same order. A click saves the
 * chosen code and name both as intent extras and in shared preferences under "ID2" and "ID02".
 * submitAddress then signs the user id with the "ID", "ID1" and "ID2" preferences and posts the
 * address change. Only then is the user info screen opened and this one closed.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.area.CityAdapter;
import com.welridex.alliance.application.MyApplication;
import com.welridex.alliance.callback.TaskCallback;
import com.welridex.alliance.entity.Citys;
import com.welridex.alliance.sign.Signer;
import com.welridex.alliance.util.HttpRequests;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class AreaSelectAcitivity2 extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ImageView backButton;
	private TextView titleView;
	private ListView cityListView;
	/**
	 * Filled once by loadCitys; onItemClick indexes it by list position, which works because the
	 * adapter shows it in the same order.
	 */
	private List<Citys> cityList;

	/**
	 * Kept so loadCitys can read the parent code from its "ID1" extra.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		intent = getIntent();
		setContentView(R.layout.activity_area_select);

		backButton = (ImageView) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		cityListView = (ListView) findViewById(R.id.listView1);
		try {
			// Must run before bindAdapter, which hands cityList to the adapter; if decoding throws
			// partway, the list keeps only the rows already read.
			loadCitys();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		initListeners();
		bindAdapter();
	}

	/**
	 * 适配器绑定
	 */
	private void bindAdapter() {
		cityListView.setAdapter(new CityAdapter(getApplicationContext(),
				cityList));
	}

	/**
	 * db取得select数据
	 * 
	 * @throws UnsupportedEncodingException
	 */
	private void loadCitys() throws UnsupportedEncodingException {
		System.out.println(getFilesDir() + "");
		cityList = new ArrayList<Citys>();

		// The "ID1" extra must hold a decimal integer; a missing or non-numeric value makes
		// parseInt throw NumberFormatException, which is not caught here.
		String sql = "select * from district where pcode='"+Integer.parseInt(intent.getStringExtra("ID1"))+"'";
		Cursor cursor = getDatabase().rawQuery(sql, null);

		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and the list stays empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String cursorId = cursor.getString(cursor.getColumnIndex("code"));
			// The code is read by column name, but the name is read as a raw blob from column
			// index 2 and decoded as UTF-8.
			byte[] n1 = cursor.getBlob(2);
			String cursorName = new String(n1, "utf-8");

			Citys cs1 = new Citys(cursorId, cursorName);
			cityList.add(cs1);
			cursor.moveToNext();

		}
		cursor.close();
	}

	private void initListeners() {
		titleView.setText("选择地区");
		cityListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, UserInfoActivity.class);
		intent.putExtra("ID2", cityList.get(position).getCode());
		intent.putExtra("ID02", cityList.get(position).getName());
		SharedPreferences.Editor editor = preferences.edit();// 获取Editor
		editor.putString("ID02", cityList.get(position).getName());
		editor.putString("ID2", cityList.get(position).getCode());
		// commit writes synchronously, so submitAddress can read "ID2" back from preferences on
		// the next step.
		editor.commit();

		System.out.println("1-> " + preferences.getString("ID", "") + "  2-> "
				+ preferences.getString("ID1", "") + "  3-> "
				+ cityList.get(position).getCode());
		// The request is only queued; the activity finishes right after, and the reply goes to
		// AreaSelectListener.
		submitAddress();

		startActivity(intent);
		finish();
	}

	public void submitAddress() {
		AjaxParams params = new AjaxParams();
		// The signature covers user id, province, city and area codes in that order; a preference
		// that is absent is signed as "".
		params.put(
				"md5editAddress",
				Signer.sign(MyApplication.currentUser.getUser_id(),
						preferences.getString("ID", ""), preferences.getString("ID1", ""),
						preferences.getString("ID2", "")));
		// The detail text is resent unchanged from the current user, so only the area part of the
		// address changes.
		params.put("detail", MyApplication.currentUser.getDetail());

		HttpRequests.post("http://app.shop.example/ttt/UserEvent/editAddress",
				params,
				new TaskCallback(new AreaSelectListener(
						AreaSelectAcitivity2.this)));

	}
}
