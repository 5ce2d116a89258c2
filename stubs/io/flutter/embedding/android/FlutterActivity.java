// Stands in for Flutter's engine host activity (io.flutter.embedding.android.FlutterActivity): runs the route's Dart program on a plain engine stand-in.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

/** A page whose content Flutter draws: here a blank view over an engine that runs the intent's route. */
public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;
    private boolean uiDisplayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedId = getIntent().getStringExtra("cached_engine_id");
        flutterEngine = cachedId == null ? null : FlutterEngineCache.getInstance().get(cachedId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
        String route = getIntent().getStringExtra("route");
        flutterEngine.getNavigationRoute().add(route == null ? "/" : route);
        if (!flutterEngine.getDartExecutor().isExecutingDart()) {
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        }
        setContentView(new View(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!uiDisplayed) {
            uiDisplayed = true;
            onFlutterUiDisplayed();
        }
    }

    /** The first frame is on screen. */
    public void onFlutterUiDisplayed() {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().getBooleanExtra("destroy_engine_with_activity", false)) {
            flutterEngine.destroy();
        }
    }
}
