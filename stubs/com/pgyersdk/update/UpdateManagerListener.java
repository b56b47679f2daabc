// Replacement of the Pgyer update SDK's UpdateManagerListener (SDK not served here): the answer
// of an update check, the parsing of its result and the download of the new build. Written from
// our callers and the SDK's public API.
package com.pgyersdk.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    /** The installed version is the newest. */
    public abstract void onNoUpdateAvailable();

    /** A newer version is published; result is its description as JSON (see getAppBeanFromString). */
    public abstract void onUpdateAvailable(String result);

    /** Reads the newest build from the result of onUpdateAvailable: {"data":{"versionName":..,"downloadURL":..}}. */
    public static AppBean getAppBeanFromString(String result) {
        AppBean appBean = new AppBean();
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            appBean.setVersionName(data.optString("versionName"));
            appBean.setDownloadURL(data.optString("downloadURL"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an update result: " + result, e);
        }
        return appBean;
    }

    /** Hands the download of the new build to the system's download manager. */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(downloadURL))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
    }
}
