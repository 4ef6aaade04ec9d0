// Stand-in for the Baidu Map SDK's PoiDetailResult (com.baidu.mapapi, not served by any registry): named by
// OnGetPoiSearchResultListener; the stand-in's PoiSearch never produces one.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
