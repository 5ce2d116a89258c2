// Stands in for the native streaming SDK's client manager: holds the stream tokens it is given, "preconnects" the cached devices, answers the NAT type.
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

    /**
     * The NAT type of this network as the STUN servers see it (0 open, 1-3 cone kinds, 4
     * symmetric, -1 unknown). The stand-in links nothing: with a server named it answers open.
     */
    public int detectNatType(String stun1, int port1, String stun2, int port2) {
        return stun1 == null || stun1.isEmpty() ? -1 : 0;
    }

    public synchronized int tokenCount() { return tokens.size(); }
}
