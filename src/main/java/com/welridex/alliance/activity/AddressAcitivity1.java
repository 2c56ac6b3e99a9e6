/*
 * Second step of the area picker: reads the province code from the "ID" extra, loads the city rows
 * whose pcode matches it, and lists them. A tap saves the city's name and code under city_name and
 * city_id in the shared preferences, opens AddressAcitivity2 with the code as "ID1" and the name
 * as "ID01", and finishes. Unlike the province screen, the cursor here is local and closed as soon
 * as its rows are copied.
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址,市级地址
 *
 *
 */
public class AddressAcitivity1 extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private Intent intent;
	private TextView titleView;
	private ImageView backButton;
	
	private ListView listView;
	private List<Citys>  cities; 	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    intent =getIntent();
	    
	    setContentView(R.layout.activity_area_select);
	    backButton = (ImageView) findViewById(R.id.btn_left);
	    titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.listView1);
        try {
			loadCities();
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
	 * Name：loadCities()
	 * Function：加载地区数据
	 * throws UnsupportedEncodingException
	 */
	private void loadCities() throws UnsupportedEncodingException {
		
	       System.out.println(getFilesDir());
			
			Cursor cursor;
			cities = new ArrayList<Citys>(); 
			
			String code, name;
			// The extra is parsed to an int before going into the query, so a code such as "0110"
			// is matched as pcode='110'; a missing or non-numeric extra throws
			// NumberFormatException here.
			String sql = "select * from city where pcode='" + Integer.parseInt(intent.getStringExtra("ID")) + "'";
			 cursor = getDatabase().rawQuery(sql, null);
			cursor.moveToFirst();
			
			// An empty match leaves the cursor after the last row at once, giving an empty list.
			while (!cursor.isAfterLast()) {
				code = cursor.getString(cursor.getColumnIndex("code"));
				// The name is read by position, column 2, as UTF-8 bytes, so the city table must
				// keep that column order.
				byte[] byte_name = cursor.getBlob(2);
                name = new String(byte_name,"utf-8");
				Citys city = new Citys(code, name);
				cities.add(city);
				cursor.moveToNext();
			}
			// Safe to close here because every row is already copied into cities.
			cursor.close();
                    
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
		
		Intent intent1 = new Intent(this,AddressAcitivity2.class);
        // AddressAcitivity2 filters districts by "ID1"; "ID01" carries the city name alongside it.
        intent1.putExtra("ID1", cities.get(position).getCode());
        intent1.putExtra("ID01", cities.get(position).getName());
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString("city_name", cities.get(position).getName());
		e.putString("city_id", cities.get(position).getCode());
		e.commit();
				
		// Finishing after the start means back from the district screen skips this list.
		startActivity(intent1);
		finish();
	}

}
