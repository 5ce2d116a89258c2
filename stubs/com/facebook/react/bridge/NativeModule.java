// Stands in for React Native's native module interface (com.facebook.react.bridge.NativeModule).
package com.facebook.react.bridge;

/** A native object the JavaScript side reaches by its name. */
public interface NativeModule {
    String getName();
}
