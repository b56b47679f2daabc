// Stand-in of AMap's map SDK (its renderer and native libraries cannot run here): the map's
// controls; the stand-in draws zoom buttons when they are enabled. Written from our callers and
// the SDK's public API.
package com.amap.api.maps;

public final class UiSettings {

    private final MapView mapView;
    private boolean zoomControlsEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
