// Stand-in of AMap's map SDK (its renderer and native libraries cannot run here): a change of the
// map's centre and/or zoom, made by CameraUpdateFactory. Written from our callers and the SDK's
// public API.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    /** null where the update keeps the current value. */
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
