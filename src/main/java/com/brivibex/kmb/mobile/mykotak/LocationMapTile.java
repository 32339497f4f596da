/*
 * Shows a display-only map centred on the device, and a tap opens LocationSearchScreen with menu
 * key "ATM". loadData makes a container with id 3000 as the tile content and adds a
 * TileMapFragment to it. When that fragment's activity is created, it gives its GoogleMap to the
 * tile and calls openLoginScreen, which disables gestures, registers the location and click
 * listeners and centres the camera. Until googleMap is set, moveCameraTo only logs, so centring
 * asked for earlier has no effect on the map. lastLocation is shared by the listener, the resume
 * handling and the camera code; when it is null, registerTileKeys centres on fixed coordinates.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.brivibex.kmb.R;
import com.brivibex.kmb.mobile.locationsearch.LocationSearchScreen;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.prefs.PreferenceHelper;

public class LocationMapTile extends MykotakBaseTile {

    /**
     * Set by TileMapFragment.onActivityCreated; every use checks for null.
     */
    private GoogleMap googleMap;
    private LocationManager locationManager;
    private Location lastLocation;
    /**
     * Best enabled provider found by initLocationProvider, used for getLastKnownLocation.
     */
    private String providerName;
    private LinearLayout mapContainer;
    /**
     * Created in setupLayout, so fetchLastLocation, which reads it, must run after setupLayout.
     */
    private PreferenceHelper settings;
    private SupportMapFragment mapFragment;

    @Override
    protected void loadData() {
        super.loadData();
        setupLayout();
        centerOnLocation();
    }

    @Override
    protected void onTileClicked() {
        Intent intent = new Intent(context, LocationSearchScreen.class);
        intent.putExtra("MENU_KEY", "ATM");
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is destroyed, any map fragment still registered under myMap is handed to
        // pushFragment.
        SupportMapFragment f = (SupportMapFragment) (((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.myMap));
        if (f != null)
            pushFragment(f);
    }

    public void addMapFragment() {
        // Old views are removed so only the new map fragment fills the container.
        mapContainer.removeAllViews();
        mapFragment = new TileMapFragment();
        ((TileMapFragment) mapFragment).tile = this;
        // The replace target is the container's id (3000), so setupLayout must assign that id
        // before calling this method.
        replaceFragmentNoTitle(mapContainer.getId(), mapFragment, false);

    }

    /** The tile's map; a named class, since the support library refuses to add an anonymous fragment. */
    public static class TileMapFragment extends SupportMapFragment {
        LocationMapTile tile;

        @Override
        public void onActivityCreated(Bundle arg0) {
            super.onActivityCreated(arg0);
            // getMap can return null while the map is not ready, and openLoginScreen then does
            // nothing.
            tile.googleMap = getMap();
            tile.openLoginScreen();
        }
    }

    private void registerTileKeys() {

        // With no known location, the camera falls back to fixed coordinates.
        if (lastLocation == null) {
            moveCameraTo(19.1101, 73.0625);
        } else {
            moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
    }

    /**
     * Runs from the fragment once the map exists and again from onResume, so the listeners are
     * registered anew each time.
     */
    public void openLoginScreen() {
        if (googleMap != null) {
            registerTileKeys();
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {

                @Override
                public void onMyLocationChange(Location location) {
                    // Each location update is stored and re-centres the camera.
                    lastLocation = location;
                    moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());

                }
            });

            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScrollGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            // The map takes no gestures at all; map taps are instead routed to onTileClicked
            // below.
            uiSettings.setAllGesturesEnabled(false);
            uiSettings.setZoomGesturesEnabled(false);

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

                @Override
                public void onMapClick(LatLng arg0) {
                    onTileClicked();
                }
            });

            if (lastLocation != null)
                moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());

        }

    }

    private void setupLayout() {
        settings = new PreferenceHelper(context);

        // A leftover map fragment registered under myMap is handed to pushFragment before a new
        // container and fragment are built.
        SupportMapFragment f = ((SupportMapFragment) (((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.myMap)));
        if (f != null)
            pushFragment(f);
        mapContainer = new LinearLayout(context);
        mapContainer.setId(3000);
        setTileContent(mapContainer);
        addMapFragment();

    }

    private void centerOnLocation() {
        // Centring is tried only when a last known location exists.
        if (fetchLastLocation() != null) {
            if (lastLocation != null) {
                moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());
            } else {
                registerTileKeys();
            }
        }
    }

    private void moveCameraTo(double latitude, double longitude) {
        Logger.debug("lat : " + latitude + "  long : " + longitude);
        if (googleMap != null) {
            // The zoom is chosen so that the display width in pixels spans at most 10 km.
            int zoom = computeZoomLevel(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), 10);
            LatLng ll = new LatLng(latitude, longitude);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, zoom));

        }
    }

    /**
     * Starts at zoom 1 with radius/256 meters per pixel and halves it until width times meters per
     * pixel is at most distanceKM*1000. For a width of 1080 and 10 km, the start is about 24915
     * m/px, or 26.9 million m across; twelve halvings bring it to about 6569 m, so the result is
     * 13.
     */
    private int computeZoomLevel(int screenWidth, int distanceKM) {
        double earthRadius = 6378140; // in meters
        double widthInPixels = screenWidth;
        double metersPerPixel = earthRadius / 256;
        int zoomLevel = 1;
        // each zoom level halves the meters per pixel until the screen width spans at most distanceKM
        while ((metersPerPixel * widthInPixels) > distanceKM * 1000) {
            metersPerPixel /= 2;
            zoomLevel++;
        }
        return zoomLevel;
    }

    private void initLocationProvider() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Only enabled providers are considered; with none enabled the name is null, and
        // getLastKnownLocation then throws inside fetchLastLocation's catch.
        providerName = locationManager.getBestProvider(criteria, true);
        Logger.debug("bestProvider : " + providerName);
    }

    @Override
    public void onPause() {
        // The listener is cleared so location updates stop moving the camera while paused.
        if (googleMap != null) {
            googleMap.setOnMyLocationChangeListener(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-centres on the stored location, or on the fallback coordinates when there is none.
        if (lastLocation != null) {
            moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else
            registerTileKeys();
        // The provider is looked up again, since the enabled providers may have changed while
        // paused.
        initLocationProvider();
        // Registers the location listener again, since onPause cleared it.
        openLoginScreen();
    }

    private Location fetchLastLocation() {
        try {
            initLocationProvider();

            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            Logger.debug("gpsEnabled : " + gpsEnabled);
            Logger.debug("networkEnabled : " + networkEnabled);

            // With both GPS and network off, a dialog offers the location settings while
            // LOCATION_SERVICE_ONOFF is true (its default). Cancel stores false, so the dialog is
            // not shown again.
            if (!gpsEnabled && !networkEnabled) {
                if (settings.getBooleanDefaultTrue("LOCATION_SERVICE_ONOFF")) {
                    MSFDialog.ActionListener actionlistener = new MSFDialog.ActionListener() {

                        @Override
                        public void onAction(MSFDialog.Action action, Object... params) {
                            if (action == MSFDialog.Action.OK) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            } else if (action == MSFDialog.Action.CANCEL)
                                settings.setBoolean("LOCATION_SERVICE_ONOFF", false);

                        }

                    };
                    MSFDialog.showConfirmDialog(context, 0, getLocalizedString("DIALOG_HEADER"), // title
                            getLocalizedString("MK_LS_LOCATION_ENABEL_ALERT_MSG"), // msg
                            "Settings", getLocalizedString("KMB_CANCEL"), true, actionlistener);
                }
            }
            // Read even when both providers are off, so the result may be null; the returned value
            // is the field itself.
            lastLocation = locationManager.getLastKnownLocation(providerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("location : " + lastLocation);
        return lastLocation;
    }

}
