// Stands in for the same library's refresh event (com.videogo.ezhybridnativesdk.events.EZHybridRefreshEvent): JavaScript pages load again.
package com.videogo.ezhybridnativesdk.events;

public class EZHybridRefreshEvent {
}
