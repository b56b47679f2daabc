/*
 * Returns TelephonyManager.getDeviceId() for the given context; the platform requires
 * READ_PHONE_STATE to be granted before this call.
 */
package com.pritator.mobileintegration.refresh;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {

    /**
     * 获取手机IMEI码
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();

    }
}
