// Stands in for Flutter's engine (io.flutter.embedding.engine.FlutterEngine): holds the Dart executor and the routes pushed to it.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;

/** One Dart isolate and its channels. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final List<String> navigationRoute = new ArrayList<>();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** The routes the pages of this engine asked for, in order. */
    public List<String> getNavigationRoute() {
        return navigationRoute;
    }

    /** Stops the isolate: its channels answer no more. */
    public void destroy() {
        dartExecutor.stop();
    }
}
