// Stand-in for the Baidu map SDK POI search (com.baidu.mapapi.search.poi.PoiDetailResult): a map service whose native libraries don't load on the JVM.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
