// Replacement of the Pgyer update SDK's AppBean (SDK not served here): the newest published
// build, as the update check reports it. Written from our callers and the SDK's public API.
package com.pgyersdk.javabean;

public class AppBean {

    private String versionName;
    private String downloadURL;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
