// Stand-in for AMap map SDK's AMap controller (its native renderer is not available here). It
// keeps the markers, the camera and the listeners of one TextureMapView, which draws the markers
// plainly. The my-location layer hands on to android.location.LocationManager.
package com.amap.api.maps;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AMap implements Marker.Owner {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final long DEFAULT_ANIMATION_MS = 250;

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<String, Marker> markers = new LinkedHashMap<>();
    private int nextMarkerId;
    // the SDK opens on Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float minZoom = 3f;
    private float maxZoom = 20f;

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private ValueAnimator cameraAnimator;
    private CancelableCallback animationCallback;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationListener;
    private Location myLocation;
    private LocationListener locationUpdates;
    private boolean paused;

    AMap(TextureMapView view) {
        this.view = view;
    }

    // --- camera ---

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMinZoomLevel() { return minZoom; }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
        if (camera.zoom < minZoom) setCamera(camera, true);
    }

    public float getMaxZoomLevel() { return maxZoom; }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
        if (camera.zoom > maxZoom) setCamera(camera, true);
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.applyTo(camera), true);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelAnimation();
        CameraPosition from = camera;
        CameraPosition to = clamp(update.applyTo(camera));
        animationCallback = callback;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMs));
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setCamera(new CameraPosition(
                    new LatLng(from.target.latitude + (to.target.latitude - from.target.latitude) * f,
                            from.target.longitude + (to.target.longitude - from.target.longitude) * f),
                    from.zoom + (to.zoom - from.zoom) * f,
                    from.tilt + (to.tilt - from.tilt) * f,
                    from.bearing + (to.bearing - from.bearing) * f), false);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cameraAnimator == animation) cameraAnimator = null;
                CancelableCallback cb = animationCallback;
                animationCallback = null;
                if (cancelled) {
                    if (cb != null) cb.onCancel();
                    return;
                }
                setCamera(to, true);
                if (cb != null) cb.onFinish();
            }
        });
        cameraAnimator = animator;
        animator.start();
    }

    private void cancelAnimation() {
        if (cameraAnimator != null) {
            ValueAnimator a = cameraAnimator;
            cameraAnimator = null;
            a.cancel();
        }
    }

    private CameraPosition clamp(CameraPosition p) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, p.zoom));
        return zoom == p.zoom ? p : new CameraPosition(p.target, zoom, p.tilt, p.bearing);
    }

    /** Sets the camera and tells the listeners; finished is false while it is still moving. */
    void setCamera(CameraPosition position, boolean finished) {
        camera = clamp(position);
        view.invalidate();
        view.requestLayout();
        for (OnCameraChangeListener l : cameraListeners()) {
            if (finished) l.onCameraChangeFinish(camera);
            else l.onCameraChange(camera);
        }
    }

    private List<OnCameraChangeListener> cameraListeners() {
        List<OnCameraChangeListener> all = new ArrayList<>();
        if (cameraChangeListener != null) all.add(cameraChangeListener);
        all.addAll(cameraChangeListeners);
        return all;
    }

    // --- listeners ---

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }
    public void addOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListeners.add(listener); }
    public void addOnMapTouchListener(OnMapTouchListener listener) { touchListeners.add(listener); }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    void dispatchMapLoaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    void dispatchTouch(MotionEvent event) {
        for (OnMapTouchListener l : new ArrayList<>(touchListeners)) l.onTouch(event);
    }

    void dispatchMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            showInfoWindow(marker);
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // --- markers ---

    public Marker addMarker(MarkerOptions options) {
        if (options == null || options.getPosition() == null) return null;
        Marker marker = new Marker("Marker" + (++nextMarkerId), this, options);
        markers.put(marker.getId(), marker);
        view.invalidate();
        return marker;
    }

    Collection<Marker> markers() {
        return markers.values();
    }

    public void clear() {
        clear(false);
    }

    /** Removes every marker; the my-location dot stays only when asked to. */
    public void clear(boolean keepMyLocation) {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        if (!keepMyLocation) myLocation = null;
        view.invalidate();
    }

    @Override
    public void removeMarker(Marker marker) {
        if (marker == infoWindowMarker) hideInfoWindow(marker);
        markers.remove(marker.getId());
        view.invalidate();
    }

    @Override
    public void invalidateMarkers() {
        view.invalidate();
        view.requestLayout();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (marker == null || !markers.containsKey(marker.getId())) return;
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        } else if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            // A bare TextView with a white background stands in for the SDK's default info-window
            // bubble, which shows the title and snippet.
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xFFFFFFFF);
            window = text;
        }
        if (infoWindowView != null && infoWindowView != window) view.removeView(infoWindowView);
        infoWindowMarker = window != null ? marker : null;
        infoWindowView = window;
        if (window != null && window.getParent() != view) {
            if (window.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            }
            view.addView(window, new android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.requestLayout();
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == null || marker != infoWindowMarker) return;
        if (infoWindowView != null) view.removeView(infoWindowView);
        infoWindowView = null;
        infoWindowMarker = null;
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    Marker infoWindowMarker() { return infoWindowMarker; }
    View infoWindowView() { return infoWindowView; }

    // --- my location ---

    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
        if (myLocationEnabled) {
            stopLocationUpdates();
            startLocationUpdates();
        }
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) startLocationUpdates();
        else stopLocationUpdates();
        view.invalidate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    Location myLocation() { return myLocation; }

    /**
     * The my-location layer here reads the platform providers, so the dot and the fixes passed to
     * the listener are in WGS-84. The SDK's own layer reports GCJ-02 coordinates for places in
     * mainland China.
     */
    private void startLocationUpdates() {
        if (paused || locationUpdates != null) return;
        Context context = view.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(p) && manager.isProviderEnabled(p)) providers.add(p);
        }
        if (providers.isEmpty()) return;
        locationUpdates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onMyLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String p : providers) {
            manager.requestLocationUpdates(p, Math.max(0, myLocationStyle.getInterval()), 0f, locationUpdates, Looper.getMainLooper());
        }
        Location newest = null;
        for (String p : providers) {
            Location last = manager.getLastKnownLocation(p);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
        }
        if (newest != null) {
            Location first = newest;
            view.post(() -> onMyLocation(first));
        }
    }

    private void stopLocationUpdates() {
        if (locationUpdates != null) {
            view.getContext().getSystemService(LocationManager.class).removeUpdates(locationUpdates);
            locationUpdates = null;
        }
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled) return;
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        boolean once = type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE;
        boolean center = type >= MyLocationStyle.LOCATION_TYPE_LOCATE && type <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
        if (once) stopLocationUpdates();
        view.invalidate();
        if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
        if (center) animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    void onPause() {
        paused = true;
        stopLocationUpdates();
    }

    void onResume() {
        paused = false;
        if (myLocationEnabled) startLocationUpdates();
    }

    void onDestroy() {
        cancelAnimation();
        stopLocationUpdates();
        myLocationEnabled = false;
        hideInfoWindow(infoWindowMarker);
        markers.clear();
    }
}
