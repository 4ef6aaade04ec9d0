// Stand-in for Flutter's FlutterEngine (io.flutter, not served by any registry; there is no Dart VM
// here): holds the DartExecutor through which the app's channels talk to the Flutter pages.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
