// Stands in for Flutter's launch settings of its host activity (io.flutter.embedding.android.FlutterActivityLaunchConfigs).
package io.flutter.embedding.android;

/** Launch settings of a Flutter page. */
public class FlutterActivityLaunchConfigs {
    /** Whether the page draws over the one below it. */
    public enum BackgroundMode { opaque, transparent }
}
