// Stands in for React Native's promise (com.facebook.react.bridge.Promise): the JavaScript side's pending answer.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);
}
