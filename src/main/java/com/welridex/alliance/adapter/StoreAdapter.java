/*
 * Lists map search results (PoiInfo) as store rows with name, address and distance from the point
 * given to the constructor. getView reuses rows through a ViewHolder tag. calculateDistance works
 * out great-circle meters with the haversine formula, and getView turns that into kilometers with
 * two decimals.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.carljay.cjlibrary.base.MyBaseAdapter;
import com.welridex.alliance.R;
import com.welridex.alliance.util.AppActivityManager;

import java.text.DecimalFormat;

public class StoreAdapter extends MyBaseAdapter<PoiInfo> {


    private int[][] dimens = new int[][]{
            {1},
            {123},
    };

    /**
     * Reference point for each row's distance, set once by the constructor.
     */
    private double longitude;
    private double latitude;

    public StoreAdapter(double longitude,double latitude){
        this.longitude = longitude;
        this.latitude = latitude;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiInfo itemInfo = getData(position);
        if (convertView == null) {
            ViewHolder viewHolder = new ViewHolder();
            convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(), R.layout.item_physical_store, null);
            viewHolder.logo = (ImageView) convertView.findViewById(R.id.iv_item_physical_store);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_item_physical_store_name);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_item_physical_store_location);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.tv_juli);
            viewHolder.tagView = convertView.findViewById(R.id.iv_tag);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.nameText.setText(itemInfo.name);
        viewHolder.addressText.setText(itemInfo.address);
        // The result in meters is divided by 1000: 1234.5 m gives 1.2345, shown as "1.23km".
        double distance =  calculateDistance(itemInfo.location.longitude,itemInfo.location.latitude,latitude,longitude) / 1000;
        viewHolder.distanceText.setText(distanceFormat.format(distance) + "km");
        return convertView;
    }

    /**
     * At least one integer digit and exactly two decimals, so 0.5 formats as "0.50".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("######0.00");



        /**
         * 计算两地之间距离
         * @param longitude1 经度1
         * @param latitude1  纬度1
         * @param longitude2 经度2
         * @param latitude2  纬度2
         * @return m
         */
        public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
            double Lat1 = Math.PI * latitude1 / 180.0; // 纬度
            double Lat2 = Math.PI * latitude2 / 180.0;
            double a = Math.sin((Lat1 - Lat2) / 2.0);//纬度差一半的正弦
            double b = Math.sin((longitude1 - longitude2) * Math.PI / 180.0 / 2.0); //经度差一半的正弦
            // With both latitudes 0 and longitudes one degree apart, a is 0 and b is sin(0.5°) ≈
            // 0.0087265. The result is 2 × 6378137 × asin(0.0087265) ≈ 111319 m.
            return EARTH_RADIUS * 2.0 * Math.asin(Math.sqrt(Math.cos(Lat1) * Math.cos(Lat2) * b * b + a * a));
        }

        private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    class ViewHolder {

        ImageView logo;
        TextView nameText;
        TextView addressText;
        TextView distanceText;
        View tagView;
    }

}
