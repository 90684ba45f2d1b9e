// Stand-in: replaces Google Maps' GoogleMap (not served here). It draws nothing; it keeps the markers
// added, the camera target and zoom, and the layer flags, so a test can read them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    /**
     * This is null until the first moveCamera, whereas the real map always has a camera position.
     */
    private LatLng cameraTarget;
    private float cameraZoom = 2f;
    private boolean buildingsEnabled, indoorEnabled, trafficEnabled;

    public Marker addMarker(MarkerOptions options) {
        // Options with no position are kept as they are, while the real addMarker rejects them.
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }
}
