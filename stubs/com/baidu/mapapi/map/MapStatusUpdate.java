// Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi, not served by any registry): a
// change of the map's status, handed to BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
