// Stands in for the CAS (device link) client's configuration keys.
package com.hc.CASClient;

public class EZCASConfig {
    public enum StringType { CONFIG_APP_LOCALIP }
}
