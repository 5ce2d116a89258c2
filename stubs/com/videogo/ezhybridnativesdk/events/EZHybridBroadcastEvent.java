// Stands in for the same library's broadcast event (com.videogo.ezhybridnativesdk.events.EZHybridBroadcastEvent): a named message for the JavaScript pages.
package com.videogo.ezhybridnativesdk.events;

public class EZHybridBroadcastEvent {
    public final String name;
    public final Object data;

    public EZHybridBroadcastEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
