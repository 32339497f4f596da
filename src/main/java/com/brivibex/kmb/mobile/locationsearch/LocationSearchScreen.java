/*
 * Runs the ATM and branch locator screen, showing results on a map or in a list, filtered by city,
 * area and PIN. onCreate wires the views and listeners, shows the map, fills the city spinner from
 * config and builds the result list. Picking a city starts a network search through SearchHelper;
 * onResponseValid saves the response, and handleLocationResponse rebuilds the area lists and area
 * spinner. Choosing an area filters that saved response into the list adapter and map. The shared
 * pinSearch flag tells the spinner listeners whether a selection change came from a PIN lookup or
 * from the user.
 */
package com.brivibex.kmb.mobile.locationsearch;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.helper.SearchHelper;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.locationsearchbase.AtmBranchArray;
import com.brivibex.kmb.model.locationsearchbase.AtmList;
import com.brivibex.kmb.model.locationsearchbase.BranchList;
import com.brivibex.kmb.model.locationsearchbase.LocationSearchBaseResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class LocationSearchScreen extends NavigationActivity implements View.OnClickListener{
	 private List<MenuItem> results;
	private RowAdapter resultAdapter;
	private ListView resultList;
	
	/**
	 * City found from the device location; it is set only in useCurrentLocation, after a location
	 * fix is turned into a city name.
	 */
	private String locatedCity = null;
	private ArrayList<String> cities = new ArrayList<String>();
	private ArrayList<String> areas = new ArrayList<String>();
	private ArrayList<String> pinCodes = new ArrayList<String>();
	/**
	 * One entry per ATM, branch and combined entry in the last response, with repeats kept, in
	 * response order; searchByPin checks whether a PIN is already loaded by looking it up in
	 * allPinCodes.
	 */
	private ArrayList<String> allAreas = new ArrayList<String>();
	private ArrayList<String> allPinCodes = new ArrayList<String>();
	/**
	 * City of the first entry in the last response; it keeps its old value when a response has no
	 * entries.
	 */
	private String city = "";
	private String selectedCity;
	
	/**
	 * True while a PIN lookup is in progress, so that the city and area spinners changing under it
	 * do not reload the city or clear the entered PIN.
	 */
	private boolean pinSearch = false;
	private boolean mapVisible = true;
	private GoogleMap map;
	
	private ArrayAdapter<String> areaAdapter,cityAdapter;
	private SearchHelper searchHelper;
	
	//controls
	private Spinner citySpinner, areaSpinner;
	private LinearLayout searchLayout,headerLayout;
	private ImageButton listToggleButton, currentLocButton;
	private RelativeLayout mapLayout;
	private KMBEditText pinEditText;
	private KMBButton searchButton;
	private HashMap<String,String> eventParams = new HashMap<String, String>();



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_search);
		setMenuKey("LOCATION_SEARCH");
		initViews();
		setupListeners();
		// mapVisible starts true, so this first toggle takes its first branch: the map and the
		// current-location button are shown and the list is hidden.
		toggleMapList();
		setupCitySpinner();
		setupResultList();

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume acts like a tap on the current-location button, which locates the user and
		// may switch the city spinner to their city.
		onClick(currentLocButton);
	}



	private void initViews() {

		// A null view or map stops the rest of this block, so every field assigned after that
		// point stays null.
		try {
			
			setTitleText(getLabel("ATM"));
			
			headerLayout = (LinearLayout) findViewById(com.brivibex.kmb.R.id.hdrglowlayout);
			headerLayout.setVisibility(View.GONE);
			
			resultList = (ListView) findViewById(R.id.atmBranchList);
			citySpinner = (Spinner) findViewById(R.id.citySpinner);
			areaSpinner = (Spinner) findViewById(R.id.areaSpinner);
			searchLayout = (LinearLayout) findViewById(R.id.locSearchLayout);
			listToggleButton = (ImageButton) findViewById(com.brivibex.kmb.R.id.mapListIconImage);
			currentLocButton = (ImageButton) findViewById(com.brivibex.kmb.R.id.mapCurrLocIconImage);
			pinEditText = (KMBEditText) findViewById(R.id.LS_PIN_TXT);
			searchButton = (KMBButton) findViewById(R.id.LS_SEARCH_BTN);
			mapLayout = (RelativeLayout) findViewById(com.brivibex.kmb.R.id.myMapLayout);
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(com.brivibex.kmb.R.id.myMap)).getMap();
			map.setMyLocationEnabled(true);
			map.getUiSettings().setMyLocationButtonEnabled(false);
			// getInfoWindow always returns a full custom view built from the marker's title and
			// snippet, so the map never asks getInfoContents for contents.
			map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

				@Override
				public View getInfoWindow(Marker arg0) {
					LayoutInflater inflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					View v = inflater.inflate(com.brivibex.kmb.R.layout.map_infowindow, null);

					TextView placeHeading = (TextView) v.findViewById(com.brivibex.kmb.R.id.mapTitle);
					TextView placeDetails = (TextView) v.findViewById(com.brivibex.kmb.R.id.mapSnippet);
					placeHeading.setText(arg0.getTitle());
					placeDetails.setText(arg0.getSnippet());
					return v;

				}

				@Override
				public View getInfoContents(Marker arg0) {
					return null;
				}
			});
		} catch (NullPointerException e) {
			// views or map not available; screen stays without them
		}
	}

	private void setupListeners() {

		// The helper must exist before the city spinner is filled, because a city selection calls
		// searchHelper through loadCityResults.
		searchHelper = new SearchHelper(this, helper);
		listToggleButton.setVisibility(View.VISIBLE);
		listToggleButton.setOnClickListener(this);
		currentLocButton.setOnClickListener(this);
		currentLocButton.setBackgroundResource(com.brivibex.kmb.R.drawable.location_map_currentloc);
		citySpinner.setOnItemSelectedListener(cityListener);
		pinEditText.setHint(getLabel("LS_PIN_HINT"));
		pinEditText.setOnEditorActionListener(editorListener);
		searchButton.setOnClickListener(this);
		searchLayout.setVisibility(View.VISIBLE);

		pinEditText.addTextChangedListener(pinTextWatcher);
	}


	private void setupCitySpinner() {
		try {
			// The cities are the keys of the locationService config table, in Hashtable
			// enumeration order, not sorted. If the lookup fails, cities stays empty and the
			// spinner shows nothing.
			cities = Collections.list(((Hashtable) MSFConfig.getConfigObject(activityContext,"app/config/locationService")).keys());

		} catch (Exception e) {
			e.printStackTrace();
		}
		cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cities);
		cityAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(cityListener);

		if (locatedCity != null && cities.contains(locatedCity)) {
			citySpinner.setSelection(cities.indexOf(locatedCity));
			cityAdapter.notifyDataSetChanged();
		}
	}

	private void setupResultList() {
		results = new ArrayList<MenuItem>();
		resultAdapter = new RowAdapter(this, results);
		// The four view ids become views[0] to views[3], in this order, in bind.
		resultAdapter.setLayout(R.layout.location_adapter, new int[]{
				R.id.placename, R.id.namearea, R.id.citypin ,R.id.heading});
		resultAdapter.setListener(new LegacyRowCallback() {

			@Override
			public void onViewsCreated(View[] views) {

			}

			@Override
			public void bind(View view, int position, MenuItem item,
					View[] views) {

				// Types A, B and BA are section header rows that show only the heading view,
				// labelled ATM, Branch, or Branch and ATM. Every other row is a place row. Rows
				// are reused, so both branches set the visibility of every view.
				if(item.getType().equalsIgnoreCase("A") || item.getType().equalsIgnoreCase("B") || item.getType().equalsIgnoreCase("BA")){
					((KMBTextView) views[0]).setVisibility(View.GONE);
					((KMBTextView) views[1]).setVisibility(View.GONE);
					((KMBTextView) views[2]).setVisibility(View.GONE);
					((KMBTextView) views[3]).setVisibility(View.VISIBLE);
					if(item.getType().equalsIgnoreCase("A")){

						((KMBTextView) views[3]).setText(getLabel("LS_ATM"));
					}
					else if(item.getType().equalsIgnoreCase("B")){
						((KMBTextView) views[3]).setText(getLabel("LS_BRANCH"));
					}
					else{
						((KMBTextView) views[3]).setText(getLabel("LS_BRANCH_AND_ATM"));
					}
				}


				else{

					((KMBTextView) views[0]).setVisibility(View.VISIBLE);
					((KMBTextView) views[1]).setVisibility(View.VISIBLE);
					((KMBTextView) views[2]).setVisibility(View.VISIBLE);
					((KMBTextView) views[0]).setText(item.getPlaceName());
					((KMBTextView) views[1]).setText(item.getNameArea());
					((KMBTextView) views[2]).setText(item.getCityPin());
					((KMBTextView) views[3]).setVisibility(View.GONE);
				}
			}
		});
		resultList.setAdapter(resultAdapter);
	}

	private void loadCityResults(String city){
		// The dialog is shown before the request goes out; the reply comes back through
		// onResponseValid.
		showProgressDialog(getLabel("LS_ATM_BRANCH_LOADING"), true);
		searchHelper.searchByCity(city);
	}

	/**
	 * Position 0 of the area spinner is "All", so only a real area is tracked. If the PIN is
	 * already in the loaded data, it is filtered locally. Moving the area spinner to "All" fires
	 * areaListener, which sees pinSearch, keeps the PIN text and runs searchByArea. If "All" is
	 * already selected, setSelection would not fire a change, so the flag is cleared and the
	 * search is run directly. For example, PIN 400001 with area index 3 resets the spinner to 0
	 * and then filters by 400001.
	 */
	private void searchByPin(String pin) {
		pinSearch = true;
		if(citySpinner != null && citySpinner.getSelectedItemPosition() > 0){
			trackEvent("BRANCH_LOCATOR_CITY_"+citySpinner.getSelectedItem().toString().toUpperCase());
		}
		if(areaSpinner != null && areaSpinner.getSelectedItemPosition() > 0){
			trackEvent("BRANCH_LOCATOR_AREA_"+areaSpinner.getSelectedItem().toString().toUpperCase());
		}

		if (allPinCodes.contains(pin)) {
			if (areaSpinner.getSelectedItemPosition() != 0) {
				areaSpinner.setSelection(0);
			} else {
				pinSearch = false;
				searchByArea();
			}
		} else {
			clearResults();
			showProgressDialog(getLabel("LS_ATM_BRANCH_LOADING"), true);
			// pinSearch stays true here so that the reply can move the city spinner to the city of
			// the results.
			searchHelper.searchByPin(pin);
		}
	}


	private void clearResults() {
		resultAdapter.clear();
		resultAdapter.notifyDataSetChanged();
	}


	private void searchByArea()
	{


		try {
			clearResults();
			String area = areaSpinner.getSelectedItem().toString().trim();
			String pin = pinEditText.getText().toString().trim();

			// The helper gets the last saved response, the selected area text, the trimmed PIN and
			// the located city, along with the adapter and map to fill.
			searchHelper.showResults(area,getSavedState(),resultAdapter,map,locatedCity,true,pin);

		} 

		catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		// The response is saved before it is parsed; searchByArea reads it back later through
		// getSavedState.
		setSavedState(response);
		JSONResponse result = (JSONResponse) response;
		if (result.getServiceGroup().equalsIgnoreCase("LocationSearch")) {
			if (result.getServiceName().equalsIgnoreCase("Base")) {
				// The echoed LOC value shows which request produced this reply: CITY clears
				// pinSearch and PIN sets it. handleLocationResponse uses the flag to decide
				// whether to move the city spinner.
				if(result.getEchoParam("LOC") !=null){
				String location = result.getEchoParam("LOC");
				if(location.equalsIgnoreCase("CITY")){
					pinSearch = false;
				}
				else if(location.equalsIgnoreCase("PIN")){
					pinSearch = true;
				}
				}
				handleLocationResponse(result);
				
					
			}
		}

	}

	private void handleLocationResponse(JSONResponse result) {

		LocationSearchBaseResponse baseResp = null;
		try {

			baseResp = (LocationSearchBaseResponse) result.getResponse();
		} catch (Exception e) {

			e.printStackTrace();
		}

		List<AtmList> atmList = baseResp.getAtmList();
		List<BranchList> branchList = baseResp.getBranchList();
		List<AtmBranchArray> atmBranchList = baseResp.getAtmBranchArray();
		
		// The city comes from the first ATM, or else the first branch, or else the first combined
		// entry.
		if(atmList.size()>0)
		{
			city = atmList.get(0).getCity();
		}
		else if(branchList.size()>0)
		{
			city = branchList.get(0).getCity();
		}
		else if(atmBranchList.size()>0)
		{
			city = atmBranchList.get(0).getCity();
		}

		// Both lists are rebuilt from empty so no data from an earlier city remains. "All" is
		// always at index 0, which is why the other methods treat area position 0 as no area
		// filter.
		allAreas.clear();
		allPinCodes.clear();
		allAreas.add("All");
		int i = 0;
		for (i = 0; i < atmList.size(); i++) {
			allAreas.add(atmList.get(i).getArea());
			allPinCodes.add(atmList.get(i).getPin());
		}
		for (i = 0; i < branchList.size(); i++) {
			allAreas.add(branchList.get(i).getArea());
			allPinCodes.add(branchList.get(i).getPin());
		}
		for (i = 0; i < atmBranchList.size(); i++) {
			allAreas.add(atmBranchList.get(i).getArea());
			allPinCodes.add(atmBranchList.get(i).getPin());
		}

		// HashSet.add returns false for a repeat, so dupList keeps each area's first occurrence in
		// order; for example, [All, Bandra, Andheri, Bandra] becomes [All, Bandra, Andheri].
		Set<String> uniques = new HashSet<String>();
		List<String> dupList = new ArrayList<String>();
		for(String value : allAreas){
			if(uniques.add(value)){
				dupList.add(value);
			}
		}
		areas.clear();
		areas.addAll(dupList);

		new HashSet<String>();
		dupList = new ArrayList<String>();
		for(String value : allPinCodes){
			if(uniques.add(value)){
				dupList.add(value);
			}
		}
		pinCodes.clear();
		pinCodes.addAll(dupList);

		// Only a PIN lookup moves the city spinner to the city of its results. pinSearch is still
		// true at this point, so cityListener records the city without starting another city
		// search.
		if(pinSearch){
			if(cities.contains(city)){
				citySpinner.setSelection(cities.indexOf(city));
				cityAdapter.notifyDataSetChanged();
			}
		}

		setupAreaSpinner();

	}

	private void setupAreaSpinner()
	{
		// The listener is detached while the adapter is replaced and attached again once the new
		// one is in place.
		areaSpinner.setOnItemSelectedListener(null);
		areaAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, areas);
		areaAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSpinner.setAdapter(areaAdapter);
		areaSpinner.setOnItemSelectedListener(areaListener);
	}

	TextWatcher pinTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Text deleted from position 0, such as clearing the field, with no results showing
			// and an area selected, rebuilds the area spinner and restores the same area. For
			// example, with areas [All, Bandra] and Bandra selected, index 1 is selected again.
			if (before > 0) {
				if (start == 0) {
					if (resultAdapter.getCount() == 0 && areaSpinner.getSelectedItem() != null) {
						int selectedArea = areas.indexOf(areaSpinner.getSelectedItem().toString());
						setupAreaSpinner();
						areaSpinner.setSelection(selectedArea);
						areaAdapter.notifyDataSetChanged();
					}
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// getSelectedItemPosition is -1 when nothing is selected, so this reruns the area
			// filter without a PIN only when an area exists, including after the listeners clear
			// the text.
			if (pinEditText.getText().toString().trim().length() == 0) {
				if (areaSpinner.getSelectedItemPosition() >= 0) {
					searchByArea();
				}
			}
		}
	};

	private AdapterView.OnItemSelectedListener cityListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// selectedCity is always updated. Only a selection the user made clears the results
			// and the PIN and loads the city from the network.
			selectedCity = citySpinner.getSelectedItem().toString().trim();
			if(!pinSearch)
			{
				clearResults();
				pinEditText.setText("");
				loadCityResults(selectedCity);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			// Done hides the keyboard and runs the same validation as the search button. Returning
			// true consumes every editor action, not just Done.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				hideKeyboard(pinEditText);
				validateAndSearch();
			}
			return true;
		}
	};

	private AdapterView.OnItemSelectedListener areaListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3){

			// An area the user picks clears the PIN. A pick caused by searchByPin keeps the PIN
			// and resets the flag, so later picks act normally.
			if(!pinSearch){
				pinEditText.setText("");
			}
			else{
				pinSearch = false;
			}
			searchByArea();
			// When the user's own city is shown, the map is centred on their location again after
			// filtering.
			if(locatedCity !=null && locatedCity.equalsIgnoreCase(selectedCity))
			{
				onClick(currentLocButton);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.brivibex.kmb.R.id.mapCurrLocIconImage:
			// With no city known yet, the location is looked up first. If the located city matches
			// the spinner, the map moves to it. Otherwise the matching city is selected, ignoring
			// case, which makes cityListener load it; for example, "pune" with cities [Mumbai,
			// Pune] selects index 1. If no city matches, the loop leaves i equal to cities.size()
			// and only the map moves.
			if (locatedCity == null) {
				useCurrentLocation();
			}
			if (locatedCity != null) {

				if (locatedCity.equalsIgnoreCase(selectedCity)) {
					useCurrentLocation();
				} else {
					int i;
					for (i = 0; i < cities.size(); i++) {
						if (cities.get(i).equalsIgnoreCase(locatedCity)) {
							citySpinner.setSelection(i);
							break;
						}
					}
					if (i == cities.size()) {

						useCurrentLocation();
					}
				}

			}
			break;

		case com.brivibex.kmb.R.id.mapListIconImage:
			toggleMapList();

			break;

		case R.id.LS_SEARCH_BTN:
			hideKeyboard(pinEditText);
			Localytics.tagEvent("BRANCH_LOCATOR_BUTTON_CLICKED");
			validateAndSearch();
			break;


		}

	}

	private void useCurrentLocation() {
		// A null location leaves locatedCity unchanged, so a failed fix keeps the city found
		// earlier.
		Location location = searchHelper.locateOnMap(map,locatedCity,selectedCity);
		if(location != null)
		{
			locatedCity = searchHelper.getCityName(activityContext,location);
		}

	}



	private void toggleMapList(){
		if (mapVisible) {
			mapVisible = false;
			listToggleButton.setBackgroundResource(com.brivibex.kmb.R.drawable.ico_list_selector);
			currentLocButton.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			mapVisible = true;
			listToggleButton.setBackgroundResource(com.brivibex.kmb.R.drawable.location_map_icon);
			currentLocButton.setVisibility(View.GONE);
			mapLayout.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
		}
	}

	private void validateAndSearch() {
		final String pin = pinEditText.getText().toString().trim();
		// The checks run in order: a blank PIN and a PIN shorter than 6 characters each show their
		// own alert, and only a PIN that passes both is searched.
		if(isBlank(pin)){
			MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("LS_PIN_EMPTY"), getLabel("KMB_OK"));
		}
		else if(isShorterThan(pin, 6)){
			MSFDialog.showAlert(activityContext, getLabel("DIALOG_HEADER"), getLabel("LS_PIN_VALID"), getLabel("KMB_OK"));	
		}
		else{
			searchByPin(pin);	
		}

	}
	
	@Override
	protected void onStop() {
	
	
		super.onStop();
		// Collected events go out as one batch, and the map is cleared so a later stop sends only
		// what was gathered since.
		if (eventParams != null && eventParams.size() > 0) {
			Localytics.tagEvent("BRANCH_LOCATOR_SCREEN_EVENTS",eventParams);
			eventParams.clear();
		}
	}
	
	private void trackEvent(String eventName){
		if(eventParams ==null){
			eventParams = new HashMap<String,String>();
		}
		// The event name is both key and value, so repeated events collapse into one entry until
		// onStop sends the map and clears it.
		eventParams.put(eventName, eventName);
	}

}
