// Stand-in of the Pgyer update service (SDK not served here, no network): the newest published
// version and its download address are settings, the Java system properties
// pgyer.latestVersion (default "1.0") and pgyer.downloadUrl (default
// "http://localhost/mobileintegration.apk"); register compares the installed versionName with
// pgyer.latestVersion and answers the listener on the main thread, as the SDK does after its
// request. Written from our callers and the SDK's public API.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PgyUpdateManager {

    public static void register(Activity activity, final UpdateManagerListener listener) {
        String installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        final String latest = System.getProperty("pgyer.latestVersion", "1.0");
        final boolean newer = compareVersions(latest, installed) > 0;
        final String result;
        try {
            result = new JSONObject().put("code", 0).put("data", new JSONObject()
                    .put("versionName", latest)
                    .put("downloadURL", System.getProperty("pgyer.downloadUrl", "http://localhost/mobileintegration.apk")))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (newer) {
                    listener.onUpdateAvailable(result);
                } else {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    /** Compares dotted versions part by part by their leading numbers ("1.10" is after "1.9"). */
    private static int compareVersions(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt("0" + as[i].replaceAll("\\D.*", "")) : 0;
            int y = i < bs.length ? Integer.parseInt("0" + bs[i].replaceAll("\\D.*", "")) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
