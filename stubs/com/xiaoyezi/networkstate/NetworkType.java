// Replacement of the xiaoyezi network-state detector's network type (library not served here).
// Written from our callers.
package com.xiaoyezi.networkstate;

public enum NetworkType {
    NETWORK_WIFI, NETWORK_MOBILE, NETWORK_OTHER
}
