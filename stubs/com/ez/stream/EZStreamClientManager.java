// Stands in for the native streaming SDK's client manager: holds the stream tokens it is given, "preconnects" the cached devices.
package com.ez.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EZStreamClientManager {
    private final List<String> tokens = new ArrayList<>();

    public synchronized int clearTokens() { tokens.clear(); return 0; }

    public synchronized int setTokens(String[] list) { tokens.addAll(Arrays.asList(list)); return 0; }

    /** Links ahead to the devices of the SDK's device cache; how many. */
    public int preconnectAll() { return com.ez.jna.EZStreamSDKJNA.sEZStreamSDKJNA.cachedDeviceCount(); }

    public synchronized int tokenCount() { return tokens.size(); }
}
