// Stand-in for AMap map SDK's Marker (the SDK is not served here): a point kept by the AMap
// stand-in and drawn by the TextureMapView stand-in.
package com.amap.api.maps.model;

public final class Marker {
    /** What a marker needs from the map that holds it. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void invalidateMarkers();
    }

    private final String id;
    private final Owner owner;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final boolean draggable;
    private final boolean flat;

    public Marker(String id, Owner owner, MarkerOptions options) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
        this.flat = options.isFlat();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.invalidateMarkers();
    }

    public void setTitle(String title) { this.title = title; }
    public void setSnippet(String snippet) { this.snippet = snippet; }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.invalidateMarkers();
    }

    public void remove() { owner.removeMarker(this); }
    public void showInfoWindow() { owner.showInfoWindow(this); }
    public void hideInfoWindow() { owner.hideInfoWindow(this); }
    public boolean isInfoWindowShown() { return owner.isInfoWindowShown(this); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
