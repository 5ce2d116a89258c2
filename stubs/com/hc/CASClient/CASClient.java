// Stands in for the CAS (device link) client: keeps the string settings it is given.
package com.hc.CASClient;

import java.util.EnumMap;
import java.util.Map;

public class CASClient {
    private static final CASClient INSTANCE = new CASClient();
    private final Map<EZCASConfig.StringType, String> config = new EnumMap<>(EZCASConfig.StringType.class);

    public static CASClient getInstance() { return INSTANCE; }

    public synchronized boolean setStringConfig(EZCASConfig.StringType type, String value) {
        config.put(type, value);
        return true;
    }

    public synchronized String getStringConfig(EZCASConfig.StringType type) { return config.get(type); }
}
