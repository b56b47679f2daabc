// Stand-in of AMap's map SDK (its renderer and native libraries cannot run here): a marker icon.
// Written from our callers and the SDK's public API.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
