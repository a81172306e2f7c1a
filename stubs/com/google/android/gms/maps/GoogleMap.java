// Stand-in for Google Maps SDK: no map is drawn; markers and camera are kept and shown as plain text (not the real SDK).
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {

    /** Type of the optional animateCamera callback; never invoked by this stand-in. */
    public interface CancelableCallback {
    }

    private final TextView textView;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom;

    GoogleMap(TextView textView) {
        this.textView = textView;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        render();
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** Applied at once, without animation. */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    /** Applied at once, without animation; the callback is not called. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        apply(update);
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The camera target, or null if the camera was never given one. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
        cameraZoom += update.zoomBy;
        render();
    }

    private void render() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions marker : markers) {
            text.append("Marker ").append(format(marker.getPosition())).append('\n');
        }
        text.append("Camera ").append(format(cameraTarget)).append(" zoom ").append(cameraZoom);
        textView.setText(text.toString());
    }

    private static String format(LatLng latLng) {
        if (latLng == null) {
            return "none";
        }
        return String.format(Locale.US, "%.2f,%.2f", latLng.latitude, latLng.longitude);
    }
}
