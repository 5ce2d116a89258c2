// Stands in for the native streaming SDK's JNA binding: keeps the device info cache it is given.
package com.ez.jna;

import java.util.HashMap;
import java.util.Map;

public class EZStreamSDKJNA {
    public static final EZStreamSDKJNA sEZStreamSDKJNA = new EZStreamSDKJNA();

    /** The SDK's device info record (passed by reference). */
    public static class EZ_DEV_INFO {
        public static class ByReference extends EZ_DEV_INFO { }
        public String szDevSerial, szOperationCode, szKey, szDevIP, szDevLocalIP;
        public int iEncryptType, iDevCmdPort, iDevCmdLocalPort, iDevStreamPort, iDevStreamLocalPort;
    }

    private final Map<String, EZ_DEV_INFO> cache = new HashMap<>();

    public synchronized int ezstream_updateDevInfoToCache(String serial, EZ_DEV_INFO.ByReference info) {
        cache.put(serial, info);
        return 0;
    }

    public synchronized int cachedDeviceCount() { return cache.size(); }
}
