/*
 * Lists points of interest from a Baidu map search, showing each one's name, address and
 * straight-line distance in kilometres from the point given to the constructor. getView reads the
 * row's PoiInfo, computes the distance with the static Distance method and formats it to two
 * decimals.
 */
package com.welridex.alliance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.welridex.alliance.R;
import com.welridex.alliance.util.AppActivityManager;

import java.text.DecimalFormat;

public class POIAdapter extends com.carljay.cjlibrary.base.MyBaseAdapter<PoiInfo> {
    private double longitude;// 经度
    private double latitude;// 纬度
    private int[][] codePairs = {{1}, {123}};
    /**
     * The pattern gives two decimals and at least one integer digit, so 523 metres becomes
     * "0.52km".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Latitude comes first here, while Distance takes longitude first; the call in getView passes
     * the fields in Distance's order.
     */
    public POIAdapter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PoiInfo bean = getData(position);
        ImageView img;
        TextView name;
        TextView location;
        TextView tv_juli;
        View iv_tag;
        if (convertView == null) {
            final Holder holder = new Holder();
            // Inflates with the top activity from AppActivityManager, since this adapter keeps no
            // context of its own.
            convertView = View.inflate(AppActivityManager.getInstance().getTopActivity(),
                    R.layout.item_physical_store, null);
            img = (ImageView) convertView.findViewById(R.id.iv_item_physical_store);
            name = (TextView) convertView.findViewById(R.id.tv_item_physical_store_name);
            location = (TextView) convertView.findViewById(R.id.tv_item_physical_store_location);
            tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            iv_tag = convertView.findViewById(R.id.iv_tag);
            holder.img = img;
            holder.name = name;
            holder.location = location;
            holder.tv_juli = tv_juli;
            holder.iv_tag = iv_tag;
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();


        holder.name.setText(bean.name);
        holder.location.setText(bean.address);
        // Both points are passed as longitude then latitude; the result is in metres and is
        // divided by 1000 for display.
        double distance = Distance(bean.location.longitude, bean.location.latitude,
                longitude, latitude);
        String distance_str = df.format(distance / 1000) + "km";
        holder.tv_juli.setText(distance_str);

        return convertView;
    }

    class Holder {
        ImageView img;
        TextView name, location;
        TextView tv_juli;
        View iv_tag;
    }

    //根据经纬度计算距离
    public static double Distance(double longitude1, double latitude1,
                                  double longitude2, double latitude2) {
        // Haversine great-circle distance on a sphere of radius 6378137 m. Example: two points one
        // degree of latitude apart on one meridian give a = 0.017453 rad and b = 0, so s =
        // 2·asin(sin(a/2)) = 0.017453; times the radius that is about 111319 m, shown as
        // "111.32km".
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) //纬度距离
                + Math.cos(Lat1) * Math.cos(Lat2)
                * Math.pow(Math.sin(b / 2), 2)));//经度距离
        s = s * 6378137;// 弧长乘地球半径, 返回单位: 米
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
}
