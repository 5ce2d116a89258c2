// Stands in for Flutter's method channel (io.flutter.plugin.common.MethodChannel) over the Dart executor stand-in.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

/** A named two-way channel between the app and the Dart program. */
public class MethodChannel {
    private final DartExecutor messenger;
    private final String name;

    public MethodChannel(DartExecutor messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.deliverToDart(name, method, arguments);
    }

    /** Answers the Dart program's calls. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
