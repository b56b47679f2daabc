/*
 * Keeps one static Context. getContext returns null until init runs, and init stores the
 * application context rather than the one passed in.
 */
package com.solvodor.facedetectlib;

import android.content.Context;

/**
 * 人脸库使用的应用上下文，宿主应用启动时调用init设置
 */
public class XSApplication {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
