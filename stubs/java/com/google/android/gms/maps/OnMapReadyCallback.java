// Stand-in: replaces Google Maps' OnMapReadyCallback (not served here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
