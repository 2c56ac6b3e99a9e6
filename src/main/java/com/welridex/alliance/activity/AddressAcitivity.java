/*
 * First step of a three-screen area picker: loads every province row from the database given by
 * getDatabase and lists them through a CityAdapter. A tap saves the chosen province's name and
 * code in the shared preferences, starts AddressAcitivity1 with the code as the "ID" extra, and
 * finishes. The province cursor stays in a field from loading until onDestroy closes it; the back
 * arrow also finishes the screen.
 */
package com.welridex.alliance.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
 * 选择地址,省级地址的选择
 *
 *
 */
public class AddressAcitivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private Intent intent;
    private TextView titleView;
    private ImageView backButton;
	
	private ListView listView;
	/**
	 * Filled by loadProvinces before initAdapter runs; list positions map one-to-one to indexes
	 * here, which onItemClick relies on.
	 */
	private List<Citys>  cities;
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
        
        // loadProvinces must run before initAdapter, which hands the cities list to the adapter;
        // if decoding throws, the exception is only printed and the list keeps the rows read so
        // far.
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
      
        System.out.println(getFilesDir());
		
        
		cities = new ArrayList<Citys>();
		
		SQLiteDatabase db = getDatabase();
		if (db == null) {
            initDatabase();
        }
        
		String code, name;
		
		// The code comes from the column named code, but the name is read from column index 2, so
		// this relies on the province table keeping that column order.
		cursor = db.rawQuery("select * from province", null);
		cursor.moveToFirst();
		
		// On an empty table moveToFirst leaves the cursor after the last row, so the loop adds
		// nothing and the list shows empty.
		while (!cursor.isAfterLast()) {
			code = cursor.getString(cursor.getColumnIndex("code"));
			byte[] byte_name = cursor.getBlob(2);
            // Names are stored as UTF-8 bytes; decoding them here gives the display text.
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
		
		Intent intent1 = new Intent(this,AddressAcitivity1.class);
        intent1.putExtra("ID", cities.get(position).getCode());
		
		// Name and code are kept under province_name and province_id so the choice outlives this
		// screen; commit writes synchronously before the next screen starts.
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString("province_name", cities.get(position).getName());
		e.putString("province_id", cities.get(position).getCode());
		e.commit();

		
		startActivity(intent1);
		// Finishing removes the province list from the back stack, so going back from the city
		// screen does not return here.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}
	
}
