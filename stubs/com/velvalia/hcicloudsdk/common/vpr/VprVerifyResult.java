// Plain stand-in for the hcicloud voice SDK's verification result (the SDK is not available here).
package com.velvalia.hcicloudsdk.common.vpr;

/**
 * Status 0 when the offered voice matches the enrolled voiceprint, otherwise non-zero.
 */
public class VprVerifyResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
