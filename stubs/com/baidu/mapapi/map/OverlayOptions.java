// Stand-in for the Baidu Map SDK's OverlayOptions (com.baidu.mapapi, not served by any registry): what
// BaiduMap.addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
