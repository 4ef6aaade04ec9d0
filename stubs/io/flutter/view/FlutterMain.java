// Stand-in for Flutter's FlutterMain (io.flutter, not served by any registry): where the Dart bundle
// of a Flutter app lies among its assets.
package io.flutter.view;

public final class FlutterMain {
    private FlutterMain() {
    }

    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
