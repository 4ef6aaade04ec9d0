// Stand-in for Flutter's RenderMode (io.flutter, not served by any registry).
package io.flutter.embedding.android;

public enum RenderMode {
    texture
}
