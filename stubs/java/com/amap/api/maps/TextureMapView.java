// Stand-in for AMap map SDK's TextureMapView (its native renderer and map tiles are not available
// here). A plain view: it keeps the AMap stand-in's camera, draws the markers and the my-location
// dot at their Web-Mercator positions on a blank background, pans and zooms with gestures when the
// UiSettings allow it, reports marker taps, and shows a marker's info window above it.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TextureMapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.amap.api.maps.TextureMapView.camera";
    private static final float TILE_DP = 256f;

    private AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestures;
    private ScaleGestureDetector scaleGestures;
    private boolean movedByGesture;

    public TextureMapView(Context context) {
        super(context);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The options are ignored in this stub, unlike the AMap SDK, which applies them, such as the
     * logo position, to the new map.
     */
    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        init();
    }

    private void init() {
        map = new AMap(this);
        setWillNotDraw(false);
        // No map tiles are loaded in this stub, so only this flat colour is shown behind the
        // markers, unlike the AMap SDK, which draws the map itself.
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEF));
        gestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!map.getUiSettings().isScrollGesturesEnabled()) return false;
                CameraPosition c = map.getCameraPosition();
                LatLng target = fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy);
                map.setCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
                movedByGesture = true;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker hit = markerAt(e.getX(), e.getY());
                if (hit != null) map.dispatchMarkerClick(hit);
                return hit != null;
            }
        });
        scaleGestures = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!map.getUiSettings().isZoomGesturesEnabled()) return false;
                CameraPosition c = map.getCameraPosition();
                float zoom = c.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                map.setCamera(new CameraPosition(c.target, zoom, c.tilt, c.bearing), false);
                movedByGesture = true;
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState != null ? savedInstanceState.getDoubleArray(STATE_CAMERA) : null;
        if (saved != null && saved.length == 4) {
            map.setCamera(new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], 0f, (float) saved[3]), true);
        }
        // the map is ready once the view has had its first layout pass
        post(map::dispatchMapLoaded);
    }

    public final void onResume() {
        map.onResume();
    }

    public final void onPause() {
        map.onPause();
    }

    public final void onDestroy() {
        map.onDestroy();
        removeAllViews();
    }

    public final void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.bearing});
    }

    // --- projection (Web Mercator, 256 dp tiles) ---

    private double worldSize(float zoom) {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /**
     * The camera's tilt and bearing are left out of this projection in this stub, so the map never
     * rotates or tilts, unlike the AMap SDK.
     */
    PointF toScreen(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom);
        float x = (float) ((mercatorX(p.longitude) - mercatorX(c.target.longitude)) * size + getWidth() / 2.0);
        float y = (float) ((mercatorY(p.latitude) - mercatorY(c.target.latitude)) * size + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom);
        double mx = mercatorX(c.target.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(c.target.latitude) + (y - getHeight() / 2.0) / size;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    // --- drawing ---

    private float defaultPinRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Location me = map.myLocation();
        if (me != null && map.isMyLocationEnabled()) {
            MyLocationStyle style = map.getMyLocationStyle();
            PointF p = toScreen(new LatLng(me.getLatitude(), me.getLongitude()));
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(me.getLatitude())) / worldSize(map.getCameraPosition().zoom);
            float radius = me.hasAccuracy() ? (float) (me.getAccuracy() / metresPerPixel) : 0f;
            if (radius > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(style.getRadiusFillColor());
                canvas.drawCircle(p.x, p.y, radius, paint);
                if (style.getStrokeWidth() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(style.getStrokeWidth());
                    paint.setColor(style.getStrokeColor());
                    canvas.drawCircle(p.x, p.y, radius, paint);
                }
            }
            drawIcon(canvas, style.getMyLocationIcon(), p, style.getAnchorU(), style.getAnchorV(), Color.rgb(0x33, 0xA1, 0xEB));
        }
        for (Marker marker : map.markers()) {
            drawIcon(canvas, marker.getIcon(), toScreen(marker.getPosition()), 0.5f, 1f, Color.rgb(0xFC, 0x3F, 0x41));
        }
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, PointF at, float anchorU, float anchorV, int defaultColor) {
        Bitmap bitmap = icon != null ? icon.getBitmap(getResources()) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, at.x - bitmap.getWidth() * anchorU, at.y - bitmap.getHeight() * anchorV, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(defaultColor);
            float r = defaultPinRadius();
            canvas.drawCircle(at.x, at.y - r * (anchorV * 2 - 1), r, paint);
        }
    }

    private Marker markerAt(float x, float y) {
        List<Marker> all = new ArrayList<>(map.markers());
        for (int i = all.size() - 1; i >= 0; i--) {
            Marker m = all.get(i);
            PointF p = toScreen(m.getPosition());
            Bitmap bitmap = m.getIcon() != null ? m.getIcon().getBitmap(getResources()) : null;
            float w = bitmap != null ? bitmap.getWidth() : defaultPinRadius() * 2;
            float h = bitmap != null ? bitmap.getHeight() : defaultPinRadius() * 2;
            if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y) return m;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && movedByGesture) {
            movedByGesture = false;
            map.setCamera(map.getCameraPosition(), true);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoWindowMarker();
        View window = map.infoWindowView();
        if (marker == null || window == null || window.getParent() != this) return;
        PointF p = toScreen(marker.getPosition());
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
        float iconHeight = bitmap != null ? bitmap.getHeight() : defaultPinRadius() * 2;
        int l = Math.round(p.x - window.getMeasuredWidth() / 2f);
        int t = Math.round(p.y - iconHeight - window.getMeasuredHeight());
        window.layout(l, t, l + window.getMeasuredWidth(), t + window.getMeasuredHeight());
    }
}
