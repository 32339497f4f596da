/*
 * Estimates term deposit interest and maturity from a chosen category, scheme and payout type plus
 * an entered amount and tenure. onCreate lays out the views, binds labels and listeners, then
 * requests the category list; every reply arrives through onResponseValid. Choosing a category, or
 * changing the payout type once a category is set, requests the scheme list. calculate checks the
 * inputs and sends the scheme code, amount, months, days and payout code to the service, and the
 * results fill a hidden panel. The entered values can be carried to the open-deposit screen, and
 * spinner choices are gathered as analytics labels that are sent when the activity stops.
 */
package com.brivibex.kmb.mobile.bank.termdeposits;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.termdeposit.TermDepositService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingtdcalculator.BankingTDCalculatorResponse;
import com.brivibex.kmb.model.bankingtdcategorylist.BankingTDCategoryListResponse;
import com.brivibex.kmb.model.bankingtdcategorylist.CategoryList;
import com.brivibex.kmb.model.bankingtdschemelist.BankingTDSchemeListResponse;
import com.brivibex.kmb.model.bankingtdschemelist.SchemeList;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.filter.DecimalFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TDRateCalculatorScreen extends MoreMenuActivity implements View.OnClickListener {

	private Spinner schemeSpinner, categorySpinner;

	private RadioGroup payoutGroup;
	private RadioButton payoutFirstRadio, payoutSecondRadio;

	private KMBButton viewAllRatesButton, openTdButton, calculateButton;

	private KMBEditText depositAmountField, monthsField, daysField;
	private KMBTextView interestRateLabel, interestLabel, maturityAmountLabel, depositAmountLabel, monthLabel, daysLabel, tenureLabel;
	private LinearLayout calculatedLayout;
	private TermDepositService calcService;
	/**
	 * The payout fields move in pairs: payoutType "1" goes with "II" and "2" with "IO", and the
	 * radio listener sets each pair together. The defaults match the first radio, which bindViews
	 * checks.
	 */
	private String depositTypeCode = "", payoutTypeCode = "II";
	
	private String categoryId = "";
	private String payoutType = "1";

	/**
	 * Index 0 of each names list is a prompt with no id or code, so spinner position p maps to
	 * index p - 1 in the matching ids or codes list.
	 */
	private ArrayList<String> categoryNames = new ArrayList<String>();
	private ArrayList<String> categoryIds = new ArrayList<String>();

	private ArrayList<String> schemeNames = new ArrayList<String>();
	private ArrayList<String> schemeCodes = new ArrayList<String>();
	private ArrayList<String> initialMenuKeys = new ArrayList<String>();
	
	/**
	 * Each label is both key and value, so picking the same item again is recorded once until
	 * onStop sends and clears the map.
	 */
	private HashMap<String, String> eventMap = new HashMap<String, String>();

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_layout);
		this.setMenuKey("BA_TD_DEPOSIT_CALCULATOR");
		initViews();
		bindViews();
		fetchCategories();
	}

	private void initViews() {
		inflateLayout(R.layout.tdratecalculator);
		addMenuItems();
		setupMenu(initialMenuKeys, null);

		categorySpinner = (Spinner) findViewById(R.id.BA_TDR_OPNACC_DEPOSIT_CATEGORY_VALUE);

		payoutGroup = (RadioGroup) findViewById(R.id.BA_TDR_OPNACC_DEPOSIT_PAYOUT_TYPE_VALUE);
		payoutFirstRadio = (RadioButton) findViewById(R.id.payoutFirstBtn);
		payoutSecondRadio = (RadioButton) findViewById(R.id.payoutSecBtn);

		calculateButton = (KMBButton) findViewById(R.id.calbtn);
		viewAllRatesButton = (KMBButton) findViewById(R.id.BA_TDR_TDCALC_VIEW_ALL_RATES_BTN);
		openTdButton = (KMBButton) findViewById(R.id.BA_TDR_TDCALC_OPEN_TD_BUTTON_LABEL);

		depositAmountField = (KMBEditText) findViewById(R.id.BA_TDR_TDCALC_DEPOSIT_AMT_LBL);
		monthsField = (KMBEditText) findViewById(R.id.BA_TDR_TDCALC_MONTHS_LABEL);
		daysField = (KMBEditText) findViewById(R.id.BA_TDR_TDCALC_DAYS_LABEL);

		interestRateLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDCALC_INTEREST_RATE_LBL);
		interestLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDCALC_INTEREST_LBL);
		maturityAmountLabel = (KMBTextView) findViewById(R.id.BA_TDR_TDCALC_MATURITY_AMOUNT_LBL);

		depositAmountLabel = (KMBTextView) findViewById(R.id.depositamntText);		
		tenureLabel = (KMBTextView) findViewById(R.id.tenureText);
		monthLabel = (KMBTextView) findViewById(R.id.monthText);
		daysLabel = (KMBTextView) findViewById(R.id.daysText);

		calculatedLayout = (LinearLayout) findViewById(R.id.calculatedLayout);
		schemeSpinner = (Spinner) findViewById(R.id.BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE);
		// Stays disabled until a category is picked, because schemes are fetched per category.
		schemeSpinner.setEnabled(false);

	}

	private void bindViews() {
		this.setTitleText(getLabel("TDCALC"));
		depositAmountLabel.setText(getLabel("BA_TDR_TDCALC_DEPOSIT_AMT_LBL"));
		monthLabel.setText(getLabel("BA_TDR_TDCALC_MONTHS_LABEL"));
		daysLabel.setText(getLabel("BA_TDR_TDCALC_DAYS_LABEL"));
		tenureLabel.setText(getLabel("BA_TDR_TDCALC_TENURE_LBL"));
		viewAllRatesButton.setOnClickListener(this);
		openTdButton.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		payoutFirstRadio.setChecked(true);
		payoutFirstRadio.setText(getLabel("BA_TDR_TDCALC_PAYOUT_TYPE_ONE"));
		payoutSecondRadio.setText(getLabel("BA_TDR_TDCALC_PAYOUT_TYPE_TWO"));
		calculatedLayout.setOnClickListener(this);
		// Created here because fetchCategories, which runs next in onCreate, needs it.
		calcService = new TermDepositService(this, helper);

		depositAmountField.setHint(MSFConfig.getValue(activityContext, "TD_CAL_AMOUNT"));
		depositAmountField.setFilters(new InputFilter[] { new DecimalFilter(depositAmountField, 16, 2) });

		linkEditTexts(depositAmountField, monthsField);
		linkEditTexts(monthsField, daysField);

		payoutGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// checkedId is the RadioButton selected
				if (payoutFirstRadio.isChecked()) {
					payoutType = "1";
					payoutTypeCode = "II";
				} else {
					payoutType = "2";
					payoutTypeCode = "IO";
				}
				// Position 0 is the prompt, so with no category chosen only the payout fields
				// change and no request is sent; the next scheme fetch then uses the new payout
				// type.
				if (categorySpinner.getSelectedItemPosition() == 0)
					return;
				fetchSchemes();
			}
		});
		// Finishing input in daysField leads to onDoneAction, which runs the same checks as the
		// calculate button.
		setDoneAction(daysField);

		// The scheme spinner starts with just the prompt, so calculate sees position 0 and asks
		// for a scheme.
		schemeNames.add(getLabel("BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE"));
		ArrayAdapter<String> schemeArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, schemeNames);
		schemeArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		schemeSpinner.setAdapter(schemeArrayAdapter);
		schemeSpinner.setOnItemSelectedListener(schemeSelectedListener);
	}

	/**
	 * Create the spinner's adapter
	 * 
	 * 
	 * @param base
	 */
	private void populateCategories(BankingTDCategoryListResponse base) {
		List<CategoryList> categoryList = base.getCategoryList();
		// The prompt goes into the names only, so names runs one longer than ids: three categories
		// give four names and three ids.
		categoryNames.add(getLabel("BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE"));
		for (int i = 0; i < categoryList.size(); i++) {
			categoryNames.add(categoryList.get(i).getCatName());
			categoryIds.add(categoryList.get(i).getCatID());
		}

		ArrayAdapter<String> categoryArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, categoryNames);
		categoryArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(categoryArrayAdapter);
		categorySpinner.setOnItemSelectedListener(categorySelectedListener);
	}
	
	private void populateSchemes(BankingTDSchemeListResponse schemeResponse) {
		// Cleared on every reply, because schemes are refetched each time the category or payout
		// type changes; the prompt is put back first.
		schemeNames.clear();
		schemeCodes.clear();
		schemeNames.add(getLabel("BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE"));
		List<SchemeList> schemeList = schemeResponse.getSchemeList();

		for (int i = 0; i < schemeList.size(); i++) {
			schemeNames.add(schemeList.get(i).getSchemeName());
			schemeCodes.add(schemeList.get(i).getSchemeCode());
		}

		ArrayAdapter<String> schemeArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, schemeNames);
		schemeArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		schemeSpinner.setAdapter(schemeArrayAdapter);
		schemeSpinner.setOnItemSelectedListener(schemeSelectedListener);
	}

	private void addMenuItems() {
		initialMenuKeys.add(getLabel("TDVIEW"));
	}

	private void fetchCategories() {
		showProgressDialog(getLabel("BA_TDR_OPNACC_CATEGORY_LOADING_MSG"), false);
		calcService.fetchTDCategoryList();
	}

	private void fetchSchemes() {
		showProgressDialog(getLabel("BA_TDR_OPNACC_TDSCHMES_LOADING_MSG"), false);
		calcService.fetchTDSchemeList(categoryId, payoutType);
	}

	private AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) {
			int categorySelection = categorySpinner.getSelectedItemPosition();
			// Each real category chosen is recorded as "DEPOSIT_CALCULATOR_CATAGORY_" plus its
			// upper-cased name, for the batch sent in onStop.
			if (categorySpinner != null && (categorySpinner.getSelectedItemPosition() > 0)) {
				recordEvent("DEPOSIT_CALCULATOR_CATAGORY_" + categorySpinner.getSelectedItem().toString().toUpperCase());
			}
			if (categorySelection > 0) {
				// For example, position 2 takes categoryIds.get(1), the id of the second real
				// category.
				categoryId = categoryIds.get(categorySelection - 1);
				schemeSpinner.setEnabled(true);
				fetchSchemes();
			}

		}

		public void onNothingSelected(AdapterView arg0) {

		}
	};
	
	private AdapterView.OnItemSelectedListener schemeSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView arg0, View arg1, int position, long arg3) {
			if (schemeSpinner.getSelectedItemPosition() > 0) {
				// Choosing the prompt keeps the earlier code; only a scheme-list reply resets it
				// to empty.
				depositTypeCode = schemeCodes.get(schemeSpinner.getSelectedItemPosition() - 1);
			}
		}

		public void onNothingSelected(AdapterView arg0) {
		}
	};

	public void onResponseValid(Object obj) {
		super.onResponseValid(obj);
		JSONResponse response = (JSONResponse) obj;
		// Each reply is matched on service name and the Banking group; a failed cast or null field
		// inside a branch is printed and skipped.
		if (response.getServiceName().equalsIgnoreCase("TDSchemeList") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingTDSchemeListResponse schemeResponse = (BankingTDSchemeListResponse) response.getResponse();
				// An empty scheme list leaves only the prompt on screen, and the earlier scheme code
				// is dropped.
				depositTypeCode = "";
				populateSchemes(schemeResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("TDCalculator") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
			// The panel is shown and the button relabelled before parsing, so a reply that fails
			// to parse still shows the panel with the fields that calculate cleared.
			calculateButton.setText(getLabel("BA_TDR_TDCALC_RECALCULATE_BTN"));
			calculatedLayout.setVisibility(View.VISIBLE);
			try {
				BankingTDCalculatorResponse bResponse = (BankingTDCalculatorResponse) response.getResponse();
				interestRateLabel.setText(bResponse.getInterestRate());
				// Interest and maturity amount each follow the BA_TDR_TDCALC_INR_LABEL text and a
				// space.
				interestLabel.setText(getLabel("BA_TDR_TDCALC_INR_LABEL") + " " + bResponse.getInterest());
				maturityAmountLabel.setText(getLabel("BA_TDR_TDCALC_INR_LABEL") + " " + bResponse.getMaturityAmount());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("TDCategoryList") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingTDCategoryListResponse categoryResponse = (BankingTDCategoryListResponse) response.getResponse();
				// An empty category list leaves the category spinner as it was.
				if (categoryResponse.getCategoryList().size() > 0) {
					populateCategories(categoryResponse);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calbtn:
			calculate();
			break;
		case R.id.BA_TDR_TDCALC_VIEW_ALL_RATES_BTN:
			Localytics.tagEvent("DEPOSIT_CALCULATOR_VIEW_ALL_RATES_BUTTON_CLICKED");
			Intent i = new Intent();
			navigateToMenu2("TDVAR", i);
			break;
		case R.id.BA_TDR_TDCALC_OPEN_TD_BUTTON_LABEL:
			openTermDeposit();
			break;
		}

	}

	@Override
	protected void onDoneAction(KMBEditText requestingEditText) {
		calculate();
	}

	/**
	 * Carries the current scheme code and the trimmed field text to the open-deposit screen
	 * without the checks in calculate; empty fields go as empty strings.
	 */
	private void openTermDeposit() {
		Localytics.tagEvent("DEPOSIT_CALCULATOR_OPEN_TD_BUTTON_CLICKED");	
		Intent i = new Intent();
		i.putExtra("FROM_TDCALC", true);
		i.putExtra("TDR_CALC_DEPOSITTYPE_CODE", depositTypeCode);
		i.putExtra("TDR_CALC_DEPOSITAMT", depositAmountField.getText().toString().trim());
		i.putExtra("TDR_CALC_TENUREMONTHS", monthsField.getText().toString().trim());
		i.putExtra("TDR_CALC_TENUREDAYS", daysField.getText().toString().trim());
		navigateToMenu2("TDOPN", i);
	}

	private void calculate() {
		Localytics.tagEvent("DEPOSIT_CALCULATOR_CALCULATE_BUTTON_CLICKED");
		// Earlier results are hidden and cleared first, so a failed check never leaves old figures
		// on screen.
		calculatedLayout.setVisibility(View.GONE);
		interestRateLabel.setText("");
		interestLabel.setText("");
		maturityAmountLabel.setText("");

		String amount = depositAmountField.getText().toString().trim();
		String months = monthsField.getText().toString().trim();
		String days = daysField.getText().toString().trim();

		// Checks run in this order and stop at the first failure: category still showing the
		// prompt text, scheme at position 0, blank amount, an amount of only ".", an amount that
		// parses to zero, and then the service's months and days rule. Only when every check
		// passes is the request sent, with the code from schemeSelectedListener and the code from
		// the payout radios.
		if (categorySpinner.getSelectedItem() != null && categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getLabel("BA_TDR_TDCALC_DEPOSIT_TYPE_VALUE"))) {
			
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_TDR_OPNACC_SELECT_CATEGORY"));
			
			
		} else if (schemeSpinner.getSelectedItemPosition() == 0) {
			
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_TDR_OPNACC_SELECT_SCHEME"));
			
			
		} else if (isBlank(amount)) {
			depositAmountField.requestFocus();			
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_TDR_OPNACC_ENTER_TDAMOUNT"));
			
		} else if (depositAmountField.getText().toString().trim().equalsIgnoreCase(".")) {
				
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("BA_TDR_OPNACC_ENTER_TDAMOUNT"));
			
		} else if (DeviceContactUtils.parseDoubleSafe(depositAmountField.getText().toString().trim()).doubleValue() == 0.0) {
			depositAmountField.requestFocus();
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"), getLabel("KMB_OK"));
		
		
		} else {
			String errorMsg = null;
			// A non-null message means the months or days were rejected, and it is shown
			// unchanged.
			errorMsg = calcService.validateTDMonthsOrDays(activityContext, months, days);
			if (errorMsg != null) {
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), errorMsg);
			} else {
				showProgressDialog(getLabel("BA_TDR_TDCALC_LOADING_MSG"), false);
				calcService.calculateTD(depositTypeCode, amount, months, days, payoutTypeCode);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 7) {

			@SuppressWarnings("unused")
			String confirmClicked = data.getStringExtra("mfname");
		}
	}

	public void onMenuItemSelected(int menuPosition) {
		super.onMenuItemSelected(menuPosition);
		// addMenuItems adds a single entry, so only position 0 is handled.
		if (menuPosition == 0) {
			navigateToMenu2("TDVIEW", new Intent());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Labels gathered since the last stop go out as one event and the map is then cleared, so
		// each label is sent once per stop.
		if(eventMap != null && eventMap.size() > 0) {
			Localytics.tagEvent("DEPOSIT_CALCULATOR_SCREEN_EVENTS",eventMap);
			eventMap.clear();
		}
	}

	private void recordEvent(String label) {
		if(eventMap == null)
			eventMap = new HashMap<String, String>();
		eventMap.put(label, label);		
	}

}
