package com.brivibex.kmb.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivibex.kmb.model.locationsearchbase.AtmBranchArray;
import com.brivibex.kmb.model.locationsearchbase.AtmList;
import com.brivibex.kmb.model.locationsearchbase.BranchList;
import com.brivibex.kmb.model.locationsearchbase.LocationSearchBaseRequest;
import com.brivibex.kmb.model.locationsearchbase.LocationSearchBaseResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ATM and branch search for LocationSearchScreen: sends LocationSearch/Base by city or PIN (the
 * echo param LOC tells which), lists a reply's places by area and PIN under the headings A (ATM),
 * B (branch) and BA (branch and ATM), marks them on the map, and finds the device's city.
 */
public class SearchHelper {

    private static final float ZOOM = 13.0f;

    private Context context;
    private ResponseListener listener;

    public SearchHelper(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void searchByCity(String city) {
        LocationSearchBaseRequest request = new LocationSearchBaseRequest();
        request.setCity(city);
        LocationSearchBaseRequest.addEchoParam("LOC", "CITY");
        LocationSearchBaseRequest.sendRequest(request, context, listener);
    }

    public void searchByPin(String pin) {
        LocationSearchBaseRequest request = new LocationSearchBaseRequest();
        request.setPin(pin);
        LocationSearchBaseRequest.addEchoParam("LOC", "PIN");
        LocationSearchBaseRequest.sendRequest(request, context, listener);
    }

    /**
     * Fills the adapter from the saved LocationSearch/Base reply with the places in the area
     * ("All" for every area) and, when pin is not empty, with that PIN; with markOnMap they are
     * also marked on the map, which is centred on the first of them.
     */
    public void showResults(String area, Object savedState, RowAdapter adapter, GoogleMap map,
                            String locatedCity, boolean markOnMap, String pin) throws Exception {
        LocationSearchBaseResponse response =
                (LocationSearchBaseResponse) ((JSONResponse) savedState).getResponse();
        if (markOnMap && map != null) {
            map.clear();
        }
        LatLng first = null;
        List<MenuItem> atms = new ArrayList<MenuItem>();
        List<MenuItem> branches = new ArrayList<MenuItem>();
        List<MenuItem> both = new ArrayList<MenuItem>();
        for (AtmList atm : response.getAtmList()) {
            first = addPlace(atms, map, markOnMap, area, pin, atm.getName(), atm.getAddress(),
                    atm.getArea(), atm.getCity(), atm.getPin(), atm.getLatitude(), atm.getLongitude(), first);
        }
        for (BranchList branch : response.getBranchList()) {
            first = addPlace(branches, map, markOnMap, area, pin, branch.getName(), branch.getAddress(),
                    branch.getArea(), branch.getCity(), branch.getPin(), branch.getLatitude(), branch.getLongitude(), first);
        }
        for (AtmBranchArray place : response.getAtmBranchArray()) {
            first = addPlace(both, map, markOnMap, area, pin, place.getName(), place.getAddress(),
                    place.getArea(), place.getCity(), place.getPin(), place.getLatitude(), place.getLongitude(), first);
        }
        addSection(adapter, "A", atms);
        addSection(adapter, "B", branches);
        addSection(adapter, "BA", both);
        if (markOnMap && map != null && first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first, ZOOM));
        }
        adapter.notifyDataSetChanged();
    }

    /** Adds a heading row of the given type and then the rows, if there are any. */
    private void addSection(RowAdapter adapter, String type, List<MenuItem> rows) {
        if (!rows.isEmpty()) {
            MenuItem heading = new MenuItem();
            heading.setType(type);
            adapter.add(heading);
            for (MenuItem row : rows) {
                adapter.add(row);
            }
        }
    }

    private LatLng addPlace(List<MenuItem> rows, GoogleMap map, boolean markOnMap, String area, String pin,
                            String name, String address, String placeArea, String city,
                            String placePin, String latitude, String longitude, LatLng first) {
        boolean inArea = "All".equalsIgnoreCase(area) || area.equalsIgnoreCase(placeArea);
        boolean withPin = pin == null || pin.length() == 0 || pin.equals(placePin);
        if (!inArea || !withPin) {
            return first;
        }
        MenuItem row = new MenuItem();
        row.setType("PLACE");
        row.setPlaceName(name);
        row.setNameArea(address);
        row.setCityPin(city + " - " + placePin);
        rows.add(row);
        if (markOnMap && map != null) {
            try {
                LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                map.addMarker(new MarkerOptions().position(position).title(name).snippet(address));
                if (first == null) {
                    first = position;
                }
            } catch (NumberFormatException e) {
                // a place without coordinates is listed but not marked
            }
        }
        return first;
    }

    /**
     * Centres the map on the device's last known position and returns it, or null when no
     * provider knows one.
     */
    public Location locateOnMap(GoogleMap map, String locatedCity, String selectedCity) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (location == null || known.getTime() > location.getTime())) {
                    location = known;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location != null && map != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
        }
        return location;
    }

    /** The city (locality) of the location, or null when it cannot be found. */
    public String getCityName(Context context, Location location) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
