/*
 * Last step of the area picker: filters district rows by the city code passed as "ID1" and lists
 * them. A tap saves the district name and code under area_name and area_id in the shared
 * preferences, puts them as "ID2" and "ID02" into an intent, sets it as the result with code 100,
 * and finishes. That intent names NewAddressAcitvity but is passed to setResult rather than
 * started, so only its extras travel back with the result.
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

public class AddressAcitivity2 extends BaseActivity implements AdapterView.OnItemClickListener{
	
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
			loadDistricts();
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
     * Name：loadDistricts()
     * Function：加载地区数据
     * throws UnsupportedEncodingException
     */
    private void loadDistricts()  throws UnsupportedEncodingException  {

        System.out.println(getFilesDir());

        Cursor cursor;
        cities = new ArrayList<Citys>();

        String code, name;
        // The code is parsed to an int first, so an "ID1" extra of "0301" is queried as
        // pcode='301'; a missing or non-numeric extra throws NumberFormatException.
        String sql = "select * from district where pcode='" + Integer.parseInt(intent.getStringExtra("ID1")) + "'";
        cursor = getDatabase().rawQuery(sql, null);
        cursor.moveToFirst();

        // If no district matches, moveToFirst leaves the cursor after the last row and the loop
        // adds nothing.
        while (!cursor.isAfterLast()) {
            code = cursor.getString(cursor.getColumnIndex("code"));
            // Name is read from column index 2 as UTF-8 bytes, so the district table must keep
            // that column order.
            byte[] byte_name = cursor.getBlob(2);
            name = new String(byte_name,"utf-8");
            Citys city = new Citys(code, name);
            cities.add(city);
            cursor.moveToNext();
        }
        // Closed once the rows are copied, since nothing else reads this cursor.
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
		
		Intent intent1 =new Intent(this,NewAddressAcitvity.class);
        intent1.putExtra("ID2",cities.get(position).getCode());
        intent1.putExtra("ID02",cities.get(position).getName());

		// Saved before returning so the district choice sits in preferences beside the province
		// and city entries.
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putString("area_name", cities.get(position).getName());
		e.putString("area_id", cities.get(position).getCode());
		e.commit();
		
		System.out.println("1-> "+sharedPreferences.getString("ID", "")+"  2-> "+ sharedPreferences.getString("ID1", "")+"  3-> "+cities.get(position).getCode());
		// setResult must come before finish so code 100 and the extras are delivered when this
		// activity closes.
		setResult(100,intent1);
		finish();
		
	}
	
}
