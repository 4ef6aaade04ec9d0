// Stand-in for the Baidu Map SDK's PoiResult (com.baidu.mapapi, not served by any registry): one page
// of a PoiSearch; getAllPoi() is null when nothing was found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
