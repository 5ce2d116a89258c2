// Stands in for the same library's bundle manager (com.videogo.ezhybridnativesdk.nativemodules.BundleManager): keeps the host the JavaScript bundles come from.
package com.videogo.ezhybridnativesdk.nativemodules;

import android.content.Context;

public final class BundleManager {
    private static String bundleHost;

    private BundleManager() {
    }

    public static void initBundleInfo(Context context, String host) {
        bundleHost = host;
    }

    public static String getBundleHost() {
        return bundleHost;
    }
}
