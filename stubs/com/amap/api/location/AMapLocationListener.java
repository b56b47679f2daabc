// Stand-in of AMap's location SDK (its service and native libraries cannot run here): the
// listener that receives each fix. Written from our callers and the SDK's public API.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
