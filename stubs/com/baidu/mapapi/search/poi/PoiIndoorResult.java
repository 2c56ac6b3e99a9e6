// Stand-in for the Baidu map SDK POI search (com.baidu.mapapi.search.poi.PoiIndoorResult), which no registry serves.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
