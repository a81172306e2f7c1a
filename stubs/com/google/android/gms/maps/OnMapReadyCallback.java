// Stand-in for Google Maps SDK: callback receiving the map once it is ready (not the real SDK).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
