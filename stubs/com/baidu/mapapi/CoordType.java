// Stand-in for the Baidu Map SDK's CoordType (com.baidu.mapapi, not served by any registry).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
