// Stand-in for the Baidu Map SDK's PoiInfo (com.baidu.mapapi, not served by any registry): one place
// found by PoiSearch.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
}
