// Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi, not served by any registry): an
// icon for a marker or the location layer, by drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
