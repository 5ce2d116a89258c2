// Stands in for Flutter's Dart executor (io.flutter.embedding.engine.dart.DartExecutor), the messenger of the method channels: the Dart side's calls reach the app's handlers and the app's calls to Dart are kept.
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Runs the Dart program and carries the messages of its method channels. */
public class DartExecutor {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final List<MethodCall> received = new ArrayList<>();
    private boolean executing;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executing = true;
    }

    public boolean isExecutingDart() {
        return executing;
    }

    public void stop() {
        executing = false;
        handlers.clear();
    }

    /** The app's handler of a channel (null clears it). */
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
    }

    /** The Dart program calls the app over a channel; false when no handler listens there. */
    public boolean invokeFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (!executing || handler == null) return false;
        handler.onMethodCall(new MethodCall(method, arguments), result);
        return true;
    }

    /** The app calls the Dart program: kept as the program got it. */
    public void deliverToDart(String channel, String method, Object arguments) {
        if (executing) received.add(new MethodCall(channel + "#" + method, arguments));
    }

    /** The calls the Dart program got from the app ("channel#method"). */
    public List<MethodCall> getReceived() {
        return received;
    }

    /** Where the Dart program starts. */
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
