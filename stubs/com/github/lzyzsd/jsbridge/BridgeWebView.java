// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here):
// a WebView joined to its page by a small bridge.
//
// The page side, injected into every loaded page as window.WebViewJavascriptBridge:
//   callHandler(name, data, callback)  calls the native handler registered under name; its answer
//                                      comes back to callback
//   registerHandler(name, fn)          makes fn(data, respond) reachable by native callHandler
// (the event "WebViewJavascriptBridgeReady" fires on document once it is there). Page-to-native
// messages go through the JavascriptInterface "WebViewJavascriptBridgeNative"; native-to-page
// messages through evaluateJavascript. Handlers run on the main thread.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},handlers={},seq=0,n=window." + NATIVE_NAME + ";"
            + "function str(d){return typeof d==='string'?d:(d==null?'':JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "n.send(name,str(data),id);},"
            + "_respond:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_invoke:function(name,data,id){var h=handlers[name];if(!h)return;"
            + "h(data,function(answer){if(id)n.respond(id,str(answer));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEnd(), NATIVE_NAME);
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    /** Makes {@code handler} reachable from the page under {@code handlerName}. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler {@code handlerName} with {@code data}; its answer reaches
     * {@code callBack}. Calls made before the page has loaded are delivered once it has.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "native_" + (++uniqueId);
            responseCallbacks.put(id, callBack);
        }
        String script = "WebViewJavascriptBridge._invoke(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ");";
        if (startupMessages != null) startupMessages.add(script);
        else evaluateJavascript(script, null);
    }

    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<String> pending = startupMessages;
        startupMessages = null;
        if (pending != null) {
            for (String script : pending) evaluateJavascript(script, null);
        }
    }

    /** A page's call: runs the registered handler; its answer goes back to the page's callback. */
    void handleFromPage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) return;
        handler.handler(data == null ? "" : data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null || callbackId.isEmpty()) return;
                evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(answer == null ? "" : answer) + ");", null);
            }
        });
    }

    /** A page's answer to a native call. */
    void handleResponse(String callbackId, String data) {
        CallBackFunction callBack = responseCallbacks.remove(callbackId);
        if (callBack != null) callBack.onCallBack(data == null ? "" : data);
    }

    /** What the page calls; JavaScript runs these off the main thread, so each is posted to it. */
    public class NativeEnd {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleResponse(callbackId, data);
                }
            });
        }
    }
}
