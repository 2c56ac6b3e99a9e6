// Stand-in for the Baidu map SDK POI search (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener): a map service whose native libraries don't load on the JVM.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
