/*
 * Checks for a new build through the Pgyer update SDK and offers it in a dialog. checkUpdate
 * registers a listener. When an update is reported, the string is parsed into an AppBean, kept in
 * the static updateInfo, and shown in a dialog that back or an outside tap cannot dismiss.
 * Confirming calls downloadApk, which starts the download only when storage permission is already
 * held.
 */
package com.pritator.mobileintegration.refresh;

import android.app.Activity;
import android.content.DialogInterface;

import com.pritator.base.util.Logger;
import com.pritator.mobileintegration.R;

public class UpdateChecker {

    private static UpdateChecker instance = null;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public static com.pgyersdk.javabean.AppBean updateInfo;

    private UpdateChecker() {
    }

    /**
     * 检查Activity是否存活
     *
     * @param activity activity
     */
    private void checkActivityAlive(Activity activity) {
        if (!activity.isFinishing()) {

        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate(final Activity activity) {
        Logger.debug("checkUpdateNoAvailable==============");
        try {

            Logger.verbose("checkUpdateNoAvailable");
            com.pgyersdk.update.PgyUpdateManager.register(activity, new com.pgyersdk.update.UpdateManagerListener() {

                @Override
                public void onNoUpdateAvailable() {
                    Logger.debug("onNoUpdateAvailable==============");
                }

                @Override
                public void onUpdateAvailable(String s) {
                    Logger.debug("checkUpdateNoAvailable==============" + s);
                    // getAppBeanFromString comes from the SDK listener type, since UpdateChecker
                    // does not declare it. This local shadows the static field, which is why the
                    // next line assigns through the class name.
                    final com.pgyersdk.javabean.AppBean updateInfo = getAppBeanFromString(s);
                    UpdateChecker.updateInfo = updateInfo;
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_update_yes)
                            .setMessage("新版本：V" + updateInfo.getVersionName())
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    downloadApk(activity, updateInfo);

                                }
                            })
                            .setCancelable(false).create().show();
                }
            });

        } catch (Exception e) {
            Logger.error(e.toString());
        } finally {
            checkActivityAlive(activity);
        }
    }

    public void downloadApk(Activity activity, com.pgyersdk.javabean.AppBean updateInfo) {
        // The request uses code 119, which the activity receives in its permission callback. When
        // permission is missing, this call does not start the download.
        if (PermissionUtils.requestPermissions(activity, PermissionUtils.storagePermissions, 119)){   // 注意：他有可能取消不会执行下面的方法
            com.pgyersdk.update.UpdateManagerListener.startDownloadTask(activity, updateInfo.getDownloadURL());
        }
    }

}
