/*
 * A Handler that only stores the Context it was given; the implicit super() binds it to the
 * constructing thread's Looper.
 */
package com.pritator.mobileintegration.cycle;

import android.content.Context;
import android.os.Handler;

/**
 * 循环条Handler
 */
public class BannerHandler extends Handler {
    Context context;
    public BannerHandler(Context context){
        this.context = context;
    }
}
