// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi, not served by any
// registry).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
