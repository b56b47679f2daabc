// Replacement of the xiaoyezi network-state detector's observer (library not served here): told
// when the device loses or gets a network connection. Written from our callers.
package com.xiaoyezi.networkstate;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
