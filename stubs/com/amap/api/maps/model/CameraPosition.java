// Stand-in of AMap's map SDK (its renderer and native libraries cannot run here): where the map
// looks: its centre and zoom level. Written from our callers and the SDK's public API.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
