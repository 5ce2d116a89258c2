// Stands in for the same library's public parameters hook (com.videogo.ezhybridnativesdk.nativemodules.interfaces.PubParamsInterface): what every JavaScript page starts with.
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

public interface PubParamsInterface {
    String getHost();

    String getSessionId();

    String getClientType();

    String getClientVersion();

    String getNetType();
}
