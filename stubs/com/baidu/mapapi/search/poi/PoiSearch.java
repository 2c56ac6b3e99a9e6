// Stand-in for the Baidu map SDK POI search (com.baidu.mapapi.search.poi.PoiSearch), a map service whose native libraries
// don't load on the JVM. There is no place data here: every search answers,
// on the main thread, with an empty list of places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        if (l == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiResult(new PoiResult(new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
