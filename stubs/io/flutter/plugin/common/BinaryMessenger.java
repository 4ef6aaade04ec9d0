// Stand-in for Flutter's BinaryMessenger (io.flutter, not served by any registry; the Dart side is not
// built here): the link between the app's channels and the engine's Dart code. It keeps each
// channel's handler and each call sent to Dart.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Where MethodChannel.setMethodCallHandler puts the handler of a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Where MethodChannel.invokeMethod puts a call for the Dart side. */
    void sendToDart(String channel, MethodCall call);
}
