/*
 * Lets the user pick a province, then a city, then a district from a local database, and returns
 * the chain of picks to the caller with result code 101. loadCities queries the table for the
 * current level, decodes each row into a Citys and hands the new list to the adapter. onItemClick
 * records the pick in names and ids, moves one level down and reloads. The cursor, level and
 * parentCode are state shared by these two methods.
 */
package com.welridex.alliance.area;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridex.alliance.R;
import com.welridex.alliance.activity.BaseActivity;
import com.welridex.alliance.callback.FinishClickListener;
import com.welridex.alliance.entity.Citys;
import com.welridex.alliance.util.LogUtil;
import com.welridex.alliance.util.ToastHelper;
import com.welridex.alliance.util.VolleyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {

    /**
     * Replaced on each load and given to the adapter by reference, so positions in onItemClick
     * index exactly the rows on screen.
     */
    private List<Citys> cities = new ArrayList<Citys>();
    private ListView listView;
    private CityAdapter adapter;
    private Cursor cursor;
    /**
     * Parallel lists of picked names and codes, one entry per level chosen so far. They go into
     * the result intent as the extras "name" and "id".
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayList<String> ids = new ArrayList<String>();
    /**
     * Current depth: 1 province, 2 city, 3 district; any other value loads provinces.
     */
    private int level = 1;
    private String parentCode = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        // Any exception during setup or the first load finishes the activity and shows an error
        // toast.
        try {
            initViews();
            initList();
            loadCities(1);
        } catch (Exception e) {
            finish();
            ToastHelper.showAnyThread(AreaActivity.this, "错误");
        }

    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        ImageView left = (ImageView) findViewById(R.id.btn_left);
        left.setOnClickListener(new FinishClickListener(this));
        title.setText("城市选择");
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.listView1);
        adapter = new CityAdapter(getApplicationContext(), cities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void loadCities(int level) {
        this.level = level;
        cities = new ArrayList<Citys>();
        String cityQuery = "select * from city where pcode=?";
        String countyQuery = "select * from district where pcode=?";
        String[] cityArgs = new String[]{parentCode};
        // Built at every level, so parentCode must always parse as an int. The district query gets
        // it without leading zeros, e.g. "0101" becomes "101", while the city query gets it
        // unchanged.
        String[] countyArgs = new String[]{String.valueOf(Integer.parseInt(parentCode))};
        if (cursor != null) {
            cursor.close();
        }

        switch (level) {
            case 1:
                cursor = getDatabase().rawQuery("select * from province", null);
                break;
            case 2:
                cursor = getDatabase().rawQuery(cityQuery, cityArgs);
                break;
            case 3:
                cursor = getDatabase().rawQuery(countyQuery, countyArgs);
                break;
            default:
                cursor = getDatabase().rawQuery("select * from province", null);
                break;
        }

        if (cursor == null) {
            finish();
            return;
        }
        // No rows at this level ends the picking early. A placeholder with code "0" and an empty
        // name is appended and returned. Example: a city with no districts returns names
        // [province, city, ""] and ids [its code, its code, "0"].
        if (cursor.getCount() == 0) {
            Citys city = new Citys("0", "");
            names.add(city.getName());
            ids.add(city.getCode());
            intent.putStringArrayListExtra("name", names);
            intent.putStringArrayListExtra("id", ids);
            setResult(101, intent);
            finish();
            return;

        }
        while (cursor.moveToNext()) {
            int col = cursor.getColumnIndex("code");
            LogUtil.log(TAG, "code:" + cursor.getCount());
            if (cursor.getCount() == 0) {
                Citys city = new Citys("0", "");
                names.add(city.getName());
                ids.add(city.getCode());
                intent.putStringArrayListExtra("name", names);
                intent.putStringArrayListExtra("id", ids);
                setResult(101, intent);
                finish();
                return;
            }

            String code = cursor.getString(col);
            // The name is read as a UTF-8 blob from column index 2, so each table must keep the
            // name in its third column.
            byte[] name = cursor.getBlob(2);
            try {
                String cityName = new String(name, "utf-8");
                Citys myC = new Citys(code, cityName);
                cities.add(myC);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        adapter.setCities(cities);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println(cities.get(position).getCode() + "--"
                + cities.get(position).getName());
        Citys city = new Citys(cities.get(position).getCode(), cities.get(position)
                .getName());

        // Levels 1 and 2 record the pick and load its children. Level 3 records the district and
        // returns all picks to the caller.
        switch (level) {
            case 1:
                names.add(city.getName());
                ids.add(city.getCode());
                level = 2;
                parentCode = cities.get(position).getCode();
                loadCities(level);
                break;
            case 2:
                names.add(city.getName());
                ids.add(city.getCode());
                level = 3;
                parentCode = cities.get(position).getCode();
                loadCities(level);
                break;
            case 3:
                names.add(city.getName());
                ids.add(city.getCode());
                intent.putStringArrayListExtra("name", names);
                intent.putStringArrayListExtra("id", ids);
                setResult(101, intent);
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Closes the last open cursor and cancels outstanding Volley requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
        VolleyUtils.cancelAllRequests();
    }

}
