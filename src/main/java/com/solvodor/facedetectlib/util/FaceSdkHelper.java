/*
 * Copies the SDK's model and license files from the app assets into a fixed folder on external
 * storage, starts the CRFaceV4 engine from that folder, and builds looping hint animations for
 * liveness actions. installModels and initSdk both take their path from getModelDir, so the engine
 * reads whatever installModels last copied there. A version string in SharedPreferences decides
 * whether existing files are wiped and copied again. assetVariant, set through setAssetVariant,
 * picks which drawable set createActionAnimation loads.
 */
package com.solvodor.facedetectlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.colorreco.libface.CRFaceV4;
import com.solvodor.facedetectlib.FaceConfig;
import com.solvodor.facedetectlib.model.FaceInfo;

import java.io.File;
import java.io.IOException;

/**
 * 集合了模型安装、资源装载的部分功能
 */

public class FaceSdkHelper {

    /**
     * Invoked once per installModels call, on the caller's thread: true after every file is in
     * place and the version is saved, false if copying threw an IOException.
     */
    public interface InstallCallback {
        void onInstalled(boolean succeeded);
    }

    //动画资源的编号：0不加载动画，1使用"_1"后缀，其它使用"_2"后缀
    private static int assetVariant = 2;
    /**
     * Indexed by action code minus one, so code 1 maps to "open" and code 8 to "dpitch"; a code
     * outside 1..8 throws ArrayIndexOutOfBoundsException.
     */
    private static String[] actionNames = new String[]{"open", "blink", "lyaw", "ryaw"
            , "moutho", "mouthc", "upitch", "dpitch"};

    /**
     * 初始化SDK
     * @return 初始化成功时为1，否则为SDK返回的初始化状态
     */
    public static int initSdk() {
        int result;

        String modelDir = FaceSdkHelper.getModelDir();
        CRFaceV4.getInstance().initSDK(modelDir);

        // Only a state of 1 counts as success; any other state is returned unchanged, and
        // FaceConfig.sdkInitialized mirrors the outcome either way.
        if (CRFaceV4.getInstance().getInitState() == 1) {
            FaceConfig.sdkInitialized = true;
            result = 1;
        } else {
            FaceConfig.sdkInitialized = false;
            result = CRFaceV4.getInstance().getInitState();
        }

        return result;
    }

    /**
     * 动作检测通告，用于创建与之一致的动画的帧
     *
     * @param res 应用的资源
     * @param actionInfo 要检测到的动作
     * @param packageName 查找drawable资源时使用的包名
     * @return 循环播放的动画，assetVariant为0时返回null
     */
    public static AnimationDrawable createActionAnimation(Resources res, FaceInfo actionInfo, String packageName) {
        //资源名形如xs_blink1_2, xs_blink2_2, xs_blink3_2
        AnimationDrawable drawable = null;

        if (assetVariant == 0) {
            drawable = null;
        } else {
            int typeA, realType;

            typeA = actionInfo.actionCode - 1;
            // In the second phase the secondary action's animation is shown instead; for example,
            // actionCode 2 with secondActionCode 5 in the second phase selects "moutho".
            realType = actionInfo.inSecondPhase ? actionInfo.secondActionCode - 1 : typeA;
            String picName = actionNames[realType];

            String suffix = "_2";
            if (assetVariant == 1) {
                suffix = "_1";
            }

            drawable = new AnimationDrawable();
            // Three frames of 200 ms each give a 600 ms cycle that repeats; if a frame name is
            // missing, getIdentifier returns 0 and getDrawable then throws.
            for (int index = 1; index <= 3; index++) {
                Drawable picFrame;

                picFrame = res.getDrawable(res.getIdentifier("xs_" + picName + index + suffix, "drawable", packageName));
                drawable.addFrame(picFrame, 200);
            }
            drawable.setOneShot(false);
        }

        return drawable;
    }

    /**
     * 动作动画资源的设置
     *
     * @param type 资源的编号，即图片名后缀的值
     */
    public static void setAssetVariant(int type) {
        assetVariant = type;
    }

    /**
     * Ensures the model directory exists, clears stale files when the stored version is older,
     * copies each missing asset, records the current version, then reports the outcome through
     * callback.
     */
    public static void installModels(Context context, InstallCallback callback) {
        String destPath;
        File dirFile;

        destPath = FaceSdkHelper.getModelDir();
        dirFile = new File(destPath);
        // A newly created directory needs no cleanup; otherwise only plain files are deleted, so
        // subdirectories such as the images folder from getImagesDir are kept.
        if (!dirFile.exists()) {
            boolean result = dirFile.mkdir();
            Log.d("FaceUtil:", "result:" + result);
        } else if (isModelOutdated(context)) {
            File[] fileList = dirFile.listFiles();
            if (fileList != null)
            for (int index = 0; index < fileList.length; index++) {
                if (fileList[index].isFile()) {
                    fileList[index].delete();
                }
            }
        }

        String[] fileNames = new String[]{"colorreco.bin", "colorreco.lic", "license"};

        try {
            for (String name : fileNames) {
                String destFile = destPath + name;
                // Existing files are never overwritten here, which is why the outdated branch
                // deletes them first; otherwise an upgrade would keep the old files.
                if (!FileUtil.fileExists(destFile)) {
                    FileUtil.copyAsset(name, destFile, context);
                }
            }

            // The version is written only after every copy succeeds, so after a failed copy the
            // next call still sees the files as outdated, deletes them and copies again.
            SharedPreferences sharedPref = context.getSharedPreferences("xsfaceversion", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("version", "129");
            editor.commit();

            callback.onInstalled(true);
        } catch (IOException e) {
            e.printStackTrace();

            callback.onInstalled(false);
        }
    }

    private static boolean isModelOutdated(Context context) {
        boolean outdated = false;

        if (context != null) {
            SharedPreferences sharedPref = context.getSharedPreferences("xsfaceversion", Context.MODE_PRIVATE);
            // A missing entry reads as "0", and 0 < 129 marks the files outdated; a null context
            // is never treated as outdated.
            String verString = sharedPref.getString("version", "0");

            if (verString == null) {
                outdated = true;
            } else if (Integer.parseInt(verString) < Integer.parseInt("129")) {
                outdated = true;
            }
        }

        return outdated;
    }

    public static String getModelDir() {
        // The path ends with a slash so file names can be appended directly, as installModels and
        // getImagesDir do.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/solvodor9/";
    }

    public static String getImagesDir() {
        String result;
        // mkdir creates only the last level, so this folder is created only when the model
        // directory already exists.
        result = getModelDir() + "images/";
        File dirFile = new File(result);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        return result;
    }

}
