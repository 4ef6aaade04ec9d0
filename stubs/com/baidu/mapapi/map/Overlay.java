// Stand-in for the Baidu Map SDK's Overlay (com.baidu.mapapi, not served by any registry): a thing
// drawn on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
