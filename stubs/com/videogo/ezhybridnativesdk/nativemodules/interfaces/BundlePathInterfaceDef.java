// Stands in for the same library's default bundle location (com.videogo.ezhybridnativesdk.nativemodules.interfaces.BundlePathInterfaceDef).
package com.videogo.ezhybridnativesdk.nativemodules.interfaces;

/** Where the runtime loads the JavaScript bundle from: the bundle host's Android bundle. */
public class BundlePathInterfaceDef {
    public String getBundlePath(String host) {
        return host + "/index.android.bundle";
    }
}
