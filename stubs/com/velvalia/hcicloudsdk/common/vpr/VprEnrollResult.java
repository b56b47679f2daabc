// Plain stand-in for the hcicloud voice SDK's enrolment result (the SDK is not available here).
package com.velvalia.hcicloudsdk.common.vpr;

/**
 * The id under which the voiceprint was stored.
 */
public class VprEnrollResult {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
