// Stand-in for the Google Maps GoogleMap (a renderer): keeps the camera and the markers it is given and lists them as text in its fragment's plain view.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng target = new LatLng(0, 0);
    private float zoom;
    private OnMapClickListener clickListener;
    private TextView view;

    GoogleMap() {
    }

    /** Shows the map in view; a tap on it is a click at the camera target. */
    void attach(TextView view) {
        this.view = view;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onMapClick(target);
                    }
                }
            });
        }
        render();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The plain view draws no own-position layer, so no location change is ever reported. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
    }

    /** The plain view opens no info windows. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        render();
        return marker;
    }

    public void clear() {
        markers.clear();
        render();
    }

    private void render() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder(target + " zoom " + zoom);
        for (Marker marker : markers) {
            text.append('\n').append(marker.getTitle());
        }
        view.setText(text);
    }
}
