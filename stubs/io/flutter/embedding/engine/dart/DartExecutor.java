// Stand-in for Flutter's DartExecutor (io.flutter, not served by any registry; there is no Dart VM
// here): remembers the entrypoint it was asked to run and is the engine's messenger. callFromDart
// plays the Dart side's part: it hands a call to the channel's handler, and an exception the handler
// throws becomes an error reply, as the engine does. callsToDart lists what the app sent to Dart.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();
    private DartEntrypoint entrypoint;
    private MethodCall lastSent;

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        if (this.entrypoint == null) {
            this.entrypoint = entrypoint;
        }
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public synchronized void sendToDart(String channel, MethodCall call) {
        sent.computeIfAbsent(channel, key -> new ArrayList<>()).add(call);
        lastSent = call;
    }

    /** The calls sent to Dart on this channel, oldest first. */
    public synchronized List<MethodCall> callsToDart(String channel) {
        List<MethodCall> calls = sent.get(channel);
        return calls == null ? new ArrayList<>() : new ArrayList<>(calls);
    }

    /** The latest call sent to Dart on any channel, or null. */
    public synchronized MethodCall lastCallToDart() {
        return lastSent;
    }

    /** A call from the Dart side on a channel; false when the channel has no handler. */
    public boolean callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
        return true;
    }
}
