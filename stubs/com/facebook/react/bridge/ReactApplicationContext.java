// Stands in for React Native's application context (com.facebook.react.bridge.ReactApplicationContext): the running JavaScript app's context; the device events sent to it are kept.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {
    private final List<Pair<String, Object>> emitted = new ArrayList<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    /** Sends an event to the JavaScript side's listeners. */
    public void emitDeviceEvent(String eventName, Object params) {
        emitted.add(new Pair<>(eventName, params));
    }

    /** The events the JavaScript side got, in order. */
    public List<Pair<String, Object>> getEmittedEvents() {
        return emitted;
    }
}
