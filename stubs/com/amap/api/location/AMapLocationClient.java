// Stand-in of AMap's location SDK (its service and native libraries cannot run here): a device
// that reports one place, held in Java system properties (defaults: West Lake district,
// Hangzhou): amap.latitude (30.2741), amap.longitude (120.1551), amap.province (浙江省),
// amap.city (杭州市), amap.cityCode (0571), amap.adCode (330106), amap.district (西湖区),
// amap.address (浙江省杭州市西湖区北山街道). Each startLocation delivers one fix to the
// listener on the main thread, unless stopLocation comes first. Written from our callers and
// the SDK's public API.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        // The stand-in needs no context: its place comes from the settings.
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        final AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "30.2741")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "120.1551")));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            location.setProvince(System.getProperty("amap.province", "浙江省"));
            location.setCity(System.getProperty("amap.city", "杭州市"));
            location.setCityCode(System.getProperty("amap.cityCode", "0571"));
            location.setAdCode(System.getProperty("amap.adCode", "330106"));
            location.setDistrict(System.getProperty("amap.district", "西湖区"));
            location.setAddress(System.getProperty("amap.address", "浙江省杭州市西湖区北山街道"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** A fix that is still on its way is not delivered. */
    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
