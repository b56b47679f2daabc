// Stand-in of AMap's map SDK (its renderer and native libraries cannot run here): makes marker
// icons. Written from our callers and the SDK's public API.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    /** An icon showing the bitmap; null for a null bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
