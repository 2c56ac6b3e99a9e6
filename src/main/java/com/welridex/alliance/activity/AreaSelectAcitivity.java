/*
 * Province step of a second area picker that works like AddressAcitivity but keeps its choices
 * under other preference keys. It reads all province rows, lists them, and on a tap saves the name
 * under "ID0" and the code under "ID", then opens AreaSelectAcitivity1 with the code as the "ID"
 * extra and finishes. The province cursor stays open in a field until onDestroy, which also
 * cancels all Volley requests through VolleyUtils.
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
import com.welridex.alliance.entity.Citys;
import com.welridex.alliance.util.VolleyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址,省级地址的选择
 *
 *
 */
public class AreaSelectAcitivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private Intent intent;
    private TextView titleView;
    private ImageView backButton;
	private ListView listView;
	private List<Citys>  cities;
	private String selectType;
    // 数据链接
	private Cursor cursor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    intent =getIntent();
	    
	    setContentView(R.layout.activity_area_select);
	    backButton = (ImageView) findViewById(R.id.btn_left);
	    titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.listView1);
        
        // Provinces must load before initAdapter so the adapter gets the filled list; a decoding
        // exception is only printed.
        try {
			loadProvinces();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        initView();
        initAdapter();
	}

	private void initAdapter() {
		listView.setAdapter(new CityAdapter(getApplicationContext(), cities));
	}
	
	/**
	 * Name：loadProvinces()
	 * Function：加载省级地区数据
	 * throws UnsupportedEncodingException
	 */
	private void loadProvinces() throws UnsupportedEncodingException {
		selectType =getIntent().getStringExtra("type");
		
        System.out.println(getFilesDir());
        
		cities = new ArrayList<Citys>();
		
		String code, name;
		// Code comes from the named column and the name from column index 2, so this relies on the
		// province table's column order.
		cursor = getDatabase().rawQuery("select * from province", null);
		cursor.moveToFirst();
		
		// With no rows, moveToFirst leaves the cursor after the last row and the list stays empty.
		while (!cursor.isAfterLast()) {
			code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] byte_name = cursor.getBlob(2);
            // Names are stored as UTF-8 bytes and decoded here for display.
            name = new String(byte_name, "utf-8");
			Citys city = new Citys(code, name);
			cities.add(city);
			cursor.moveToNext();
		}
	}

	private void initView() {
		titleView.setText("选择地区");
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		System.out.println(cities.get(position).getCode()+"--"+cities.get(position).getName());
		
		Intent intent1 = new Intent(this,AreaSelectAcitivity1.class);
        intent1.putExtra("ID", cities.get(position).getCode());
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		// These keys differ from province_name and province_id used by AddressAcitivity, so the
		// two pickers keep separate saved choices; commit writes before the next screen starts.
		e.putString("ID0", cities.get(position).getName());
		e.putString("ID", cities.get(position).getCode());
		e.commit();
		startActivity(intent1);
		// Finishing removes the province list from the back stack, so back from the city screen
		// skips it.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a load that threw before the query assigned the cursor.
		if (cursor != null) {
			cursor.close();
		}
		VolleyUtils.cancelAllRequests();
	}
	
}
