// Stand-in: replaces Google Maps' Marker (not served here): a marker placed on the GoogleMap stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
        draggable = options.draggable;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The drawable resource id of the marker's icon, or 0 for none. */
    public int getIconResource() {
        return icon != null ? icon.resourceId : 0;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
