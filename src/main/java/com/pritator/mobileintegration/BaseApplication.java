/*
 * Holds process-wide state for the app: the application singleton, a shared HTTP client and
 * Retrofit instance, login tokens, a cached bitmap, a lazily created card-application parameter,
 * and two lists of open activities. onCreate must run before any static getter returns non-null.
 * Screens register themselves with addActivity or addSecondaryActivity, and the finish methods
 * close them in bulk. A lifecycle callback removes destroyed activities, so the lists only hold
 * live screens.
 */
package com.pritator.mobileintegration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.pritator.base.util.Logger;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.tsb.network.client.ApiClient;
import com.solvodor.facedetectlib.XSApplication;

import retrofit2.Retrofit;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance and getContext return null if called before the
     * application object is created.
     */
    private static BaseApplication instance;
    private Bitmap cachedBitmap;
    private ApplyCardParam applyCardParam;
    public static String deviceId;
    /**
     * Wrapped in a synchronized list so that adds and removes from different threads do not
     * corrupt it. Iteration in the finish methods is not done inside a synchronized block.
     */
    private static List<Activity> foregroundActivities = Collections.synchronizedList(new LinkedList<Activity>());
    public static String requestTokenId;
    public static String tokenId;
    /**
     * Kept apart from foregroundActivities so that finishSecondaryActivities can close only this
     * group and leave the first group open.
     */
    private static List<Activity> secondaryActivities = Collections.synchronizedList(new LinkedList<Activity>());
    public static boolean restartLogged;
    public static boolean voiceEngineReady;
    private static ApiClient httpClient;
    private static Retrofit retrofit;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        foregroundActivities.add(activity);
    }

    public static ApiClient getHttpClient() {
        return httpClient;
    }

    public static void addSecondaryActivity(Activity activity) {
        secondaryActivities.add(activity);
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * finish() only schedules destruction. The list is cleared right away so that a second call
     * does not finish the same screens again before their destroy callbacks remove them.
     */
    public static void finishActivities() {
        if (foregroundActivities != null) {
            for (Activity activity : foregroundActivities) {
                activity.finish();
            }
            foregroundActivities.clear();
        }
    }

    public static void finishAllActivities() {
        finishActivities();
        finishSecondaryActivities();
    }

    public static void finishSecondaryActivities() {
        if (secondaryActivities != null) {
            for (Activity activity : secondaryActivities) {
                activity.finish();
            }
            secondaryActivities.clear();
        }
    }

    public static Context getContext() {
        return instance;
    }

    public void setCachedBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }
    public void setApplyCardParam(ApplyCardParam applyCardParam){
        this.applyCardParam = applyCardParam;
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    /**
     * The field is set to null only when this call recycles the bitmap, so a later getCachedBitmap
     * returns null instead of a recycled bitmap that can no longer be drawn.
     */
    public void recycleCachedBitmap() {
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * 返回单例的ApplyCardParam，为空时新建
     */
    public ApplyCardParam getApplyCardParam(){
        if (applyCardParam==null){
            applyCardParam = new ApplyCardParam();
        }
        return applyCardParam;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance and getContext already work for everything started below.
        instance = this;
        LitePal.initialize(this);
        com.xiaoyezi.networkstate.NetStateChangeReceiver.getInstance().register(this);
        XSApplication.init(this);
       Logger.setEnabled(true);
//初始化网络相关组件
        httpClient = new ApiClient();
        // Built once from the server_url string resource. Every caller of getRetrofit shares this
        // one instance.
        retrofit = httpClient.buildDefaultRetrofit(getApplicationContext(), getString(R.string.server_url));
        // 页面关闭后移出两个列表，列表不再留住已销毁的页面
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                foregroundActivities.remove(activity);
                secondaryActivities.remove(activity);
            }
        });
    }



    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this unregister does
        // not run when a real device kills the process.
        com.xiaoyezi.networkstate.NetStateChangeReceiver.getInstance().unregister(this);
        super.onTerminate();
    }
}
