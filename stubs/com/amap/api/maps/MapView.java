// Stand-in of AMap's MapView (its renderer and native libraries cannot run here): a plain view
// that draws its AMap's circles and markers on a blank ground around the camera (Web Mercator
// scale, 256-pixel world at zoom 0), shows the open info window above its marker and passes taps
// on a marker to the map. The activity forwards its lifecycle to it. Written from our callers and
// the SDK's public API.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Everything is drawn with plain Canvas calls, and touches only pick markers: a drag or pinch
 * never moves the camera, unlike AMap's MapView, which pans and zooms the map under the finger.
 */
public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(camera[0], camera[1])));
            map.moveCamera(CameraUpdateFactory.zoomTo((float) camera[2]));
        }
    }

    /** The map is drawn only between onResume and onPause. */
    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Only the markers, circles and info window are cleared here, and the map stays usable
     * afterwards, whereas AMap's onDestroy releases the map itself.
     */
    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Where the point lies on this view. */
    private PointF project(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double x = (point.longitude - camera.target.longitude) / 360 * worldSize;
        double y = (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) / (2 * Math.PI) * worldSize;
        return new PointF((float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 - y));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** Pixels of this view per metre at the latitude. */
    private float pixelsPerMetre(double latitude) {
        double worldSize = 256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density;
        return (float) (worldSize / (40075016.686 * Math.cos(Math.toRadians(latitude))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        if (!resumed) {
            return;
        }
        for (Circle circle : map.getCircles()) {
            PointF center = project(circle.getCenter());
            float radius = (float) circle.getRadius() * pixelsPerMetre(circle.getCenter().latitude);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.getMapScreenMarkers()) {
            PointF point = project(marker.getPosition());
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            if (icon != null) {
                // The icon stands on the point, centred above it.
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), paint);
            } else {
                paint.setColor(0xff3385ff);
                canvas.drawCircle(point.x, point.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
        // These zoom buttons are only drawn: onTouchEvent never tests for them, so tapping + or -
        // leaves the zoom as it is, unlike AMap, whose zoom controls change the camera's zoom.
        if (map.getUiSettings().isZoomControlsEnabled()) {
            float size = 32 * getResources().getDisplayMetrics().density;
            paint.setColor(0xffffffff);
            canvas.drawRect(getWidth() - size * 1.5f, getHeight() - size * 3, getWidth() - size / 2, getHeight() - size, paint);
            paint.setColor(0xff333333);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("+", getWidth() - size, getHeight() - size * 2.2f, paint);
            canvas.drawText("-", getWidth() - size, getHeight() - size * 1.2f, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            // The window stands centred above the marker's icon.
            PointF point = project(marker.getPosition());
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            int bottomY = (int) point.y - (icon == null ? 0 : icon.getHeight());
            int x = (int) point.x - infoWindow.getMeasuredWidth() / 2;
            infoWindow.layout(x, bottomY - infoWindow.getMeasuredHeight(), x + infoWindow.getMeasuredWidth(), bottomY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // The newest marker whose icon (or dot) is under the finger gets the tap.
        float slop = 16 * getResources().getDisplayMetrics().density;
        java.util.List<Marker> markers = map.getMapScreenMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF point = project(marker.getPosition());
            Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
            float halfWidth = icon == null ? slop : Math.max(icon.getWidth() / 2f, slop);
            float height = icon == null ? slop : Math.max(icon.getHeight(), slop);
            if (Math.abs(event.getX() - point.x) <= halfWidth && event.getY() <= point.y + slop && event.getY() >= point.y - height) {
                map.onMarkerTapped(marker);
                return true;
            }
        }
        return true;
    }
}
