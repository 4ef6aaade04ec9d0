// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here):
// receives an answer: the page's answer to a native call, or the native answer to a page's call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
