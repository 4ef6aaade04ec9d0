// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here):
// native code that a page's call reaches; it answers through the given function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
