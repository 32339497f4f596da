/*
 * Lets the user pick a fund category, fund, scheme and date window, then opens
 * IVNavReportDetailScreen with the chosen scheme and the dates formatted as text. onCreate builds
 * the views and asks fundCategoryLoader for categories, and onResponseValid fills the spinner.
 * Each spinner pick calls fetchFunds, and the stored response feeds the fund picker screen. A fund
 * returned through onActivityResult calls fetchSchemes, and the scheme response feeds the scheme
 * picker. The dates come from the 7 or 15 day segments through applyDayOffset, or from the
 * calendar through onCalendarDone, and submitReport validates everything before launching the
 * report.
 */
package com.brivibex.kmb.mobile.iv.nav;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.iv.validation.InvestmentsValidator;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.kmb.model.mfsearchmfgetfundcategory.MFSearchMFGetFundCategoryResponse;
import com.brivibex.kmb.model.mfsearchmfgetfunds.MFSearchMFGetFundsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemes.MFSearchMFGetSchemesResponse;
import com.brivibex.kmb.mutualfund.MFSearchService;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Screen to select a fund category, fund, scheme and a from and to date
 * range, and trigger load of the NAV report screen
 */
public class IVNavReportScreen extends CalendarActivity
		implements OnClickListener, AppConstants {

	private KMBTextView schemeNameText;
	private KMBButton submitButton;
	/**
	 * fromDate and toDate are replaced rather than changed in place by applyDayOffset and
	 * onCalendarDone, and submitReport passes them to the validators and the formatter.
	 */
	private Calendar fromDate;
	private Calendar toDate;
	private MFSearchService fundService;
	/**
	 * populateFundCategories receives this list, and the category listener reads back the entry at
	 * the spinner's position as the category id for fetchFunds.
	 */
	private ArrayList<String> categoryNames = new ArrayList<String>();
	/**
	 * Holds the day offsets "6" and "14" for segments 0 and 1, added in skipToSelectableDate;
	 * segment 2 has no entry.
	 */
	private ArrayList<String> categoryCodes = new ArrayList<String>();
	private KMBTextView fromDayText;
	private KMBTextView fromMonthText;
	private KMBTextView fromYearText;
	private KMBTextView toDayText;
	private KMBTextView toMonthText;
	private KMBTextView toYearText;

	private LinearLayout fundNameLayout;
	private LinearLayout schemeNameLayout;
	private LinearLayout dynamicDaysLayout;
	private KMBTextView fundNameText;
	private Spinner categorySpinner;
	/**
	 * loadSchemes sends this same category id along with fundId, so the scheme request matches the
	 * category of the fund list.
	 */
	private String selectedCategoryId;
	private String fundId;
	private String schemeName;
	/**
	 * Taken from the server calendar when the activity object is built, and passed as the middle
	 * argument to both date validators.
	 */
	private Calendar defaultDate = getServerCalendar();
	private String schemeId;
	private ButtonFocusManager segmentControl;
	private LinearLayout fromDateLayout;
	private LinearLayout toDateLayout;
	/**
	 * Null until a non-empty funds response arrives and set back to null by loadFunds; the fund
	 * picker opens only while it is set.
	 */
	private JSONResponse fundsResponse;
	private JSONResponse schemesResponse;
	/**
	 * The date layout listeners set this just before opening the calendar, so onCalendarDone knows
	 * which date to replace.
	 */
	private String dateSelection = null;

	private InvestmentsValidator navFormHelper;
	private PurchaseMFPresenter fundCategoryLoader;
	/**
	 * Menu tab labels, filled by hideCalendar before setupMenu reads them; their order matches the
	 * item ids handled in onMenuItemSelected.
	 */
	private ArrayList<String> tabLabels = new ArrayList<String>();

	/**
	 * On every category pick it clears the fund and scheme labels, locks the scheme picker,
	 * unlocks the fund picker and then requests the funds for that category.
	 */
	private OnItemSelectedListener categorySelectedListener = new OnItemSelectedListener() {

		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			fundNameText.setText(getLabel("KMB_SELECT"));
			schemeNameLayout.setClickable(false);
			schemeNameText.setText(getLabel("KMB_SELECT"));
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.graycolor));
			selectedCategoryId = categoryNames.get(categorySpinner
					.getSelectedItemPosition());
			fundNameLayout.setClickable(true);
			fundNameText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
			loadFunds();
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Opens the list screen with the stored funds response and request code 1; onActivityResult
	 * treats result code 5 as a fund pick.
	 */
	private OnClickListener fundNameClickListener = new OnClickListener() {

		public void onClick(View v) {
			if (fundsResponse != null) {
				Intent i = new Intent(IVNavReportScreen.this,
						MutualFundlistScreen.class);
				i.putExtra("mfresponse", fundsResponse);
				i.putExtra("screenname", "SCREENNAME_FUNDNAME");
				startActivityForResult(i, 1);
			}
		}
	};

	/**
	 * Needs both responses, so it does nothing until a fund has been chosen and a non-empty scheme
	 * list has arrived.
	 */
	private OnClickListener schemeNameClickListener = new OnClickListener() {

		public void onClick(View v) {
			if (fundsResponse != null && schemesResponse != null) {
				Intent i = new Intent(IVNavReportScreen.this,
						MutualFundlistScreen.class);
				i.putExtra("mfresponse", schemesResponse);
				i.putExtra("screenname", "SCREENNAME_SCHEMENAME");
				startActivityForResult(i, 1);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("INV_NAV_REPORT");
		setContentView(R.layout.base_layout);

		String[] segmentElementValues = {
				getLabel("IV_NAV_PERIOD_SEGMENT_7_DAYS_LBL"),
				getLabel("IV_NAV_PERIOD_SEGMENT_15_DAYS_LBL"),
				getLabel("IV_NAV_PERIOD_SEGMENT_CUSTOM_LBL") };

		// populateGrid must run first because it finds the layouts that skipToSelectableDate
		// attaches listeners to.
		populateGrid();

		// This creates the services and fills categoryCodes, which initViews and the segment reset
		// callback both depend on.
		skipToSelectableDate();

		setupSegments(segmentElementValues);

		initViews();

	}

	private void initViews() {
		// get funds category
		showProgressDialog(getLabel("IV_PURREQ_FUND_CATEGORY_LOADING_MSG"),
				false);
		// The category response comes back through onResponseValid, which fills the spinner.
		fundCategoryLoader.fetchFundCategories();
	}

	View.OnClickListener fromDateClickListener = new OnClickListener() {

		public void onClick(View v) {
			dateSelection = "FROM_DATE_SELECTED";
			openCalendar(fromDate);
		}
	};

	View.OnClickListener toDateClickListener = new OnClickListener() {

		public void onClick(View v) {
			dateSelection = "TO_DATE_SELECTED";
			openCalendar(toDate);
		}
	};

	/**
	 * Populate the grid elements like on focus lister , text type and calendar
	 * button listeners.
	 * 
	 */
	private void populateGrid() {
		// The ids looked up below come from this body layout, so it is set before them.
		setBodyLayout(R.layout.last5navsearch);

		fromDateLayout = (LinearLayout) findViewById(R.id.fromDateLayout);
		fromDateLayout.setOnClickListener(fromDateClickListener);

		toDateLayout = (LinearLayout) findViewById(R.id.toDateLayout);
		toDateLayout.setOnClickListener(toDateClickListener);

		// date
		fromDayText = (KMBTextView) findViewById(R.id.fromDayTxt);
		fromMonthText = (KMBTextView) findViewById(R.id.fromMonthTxt);
		fromYearText = (KMBTextView) findViewById(R.id.fromYearTxt);

		// to Date
		toDayText = (KMBTextView) findViewById(R.id.toDayTxt);
		toMonthText = (KMBTextView) findViewById(R.id.toMonthTxt);
		toYearText = (KMBTextView) findViewById(R.id.toYearTxt);
		categorySpinner = (Spinner) findViewById(R.id.MF_CATEGORY_DROPDOWN_TITLE);
		fundNameLayout = (LinearLayout) findViewById(R.id.FUNDNAMELAYOUT);
		schemeNameLayout = (LinearLayout) findViewById(R.id.SCHEMENAMELAYOUT);
		dynamicDaysLayout = (LinearLayout) findViewById(R.id.dynamicDaysBtn);
		fundNameText = (KMBTextView) findViewById(R.id.MF_SELECT_FUND_NAME);
		schemeNameText = (KMBTextView) findViewById(R.id.MF_SCHEME_NAME);

		submitButton = (KMBButton) findViewById(R.id.commonCenterButton);
		submitButton.setText(getLabel(("KMB_SUBMIT")));
		submitButton.setOnClickListener(this);

		initCalendar();
	}

	/**
	 * Set up the menu, services, title and the fund and scheme selectors
	 * 
	 */
	private void skipToSelectableDate() {
		// tabLabels is filled first because setupMenu reads it on the next line.
		hideCalendar();

		setupMenu(tabLabels, null);

		fundService = new MFSearchService(this, this.helper);
		navFormHelper = new InvestmentsValidator(activityContext, this.helper);
		fundCategoryLoader = new PurchaseMFPresenter(activityContext,
				this.helper);

		setTitleText(getLabel("IV_LSTNAV_HEADER_LABEL"));
		fundNameLayout.setOnClickListener(fundNameClickListener);
		schemeNameLayout.setOnClickListener(schemeNameClickListener);
		// Both pickers start locked: a category pick unlocks the fund picker, and a non-empty
		// scheme response unlocks the scheme picker.
		fundNameLayout.setClickable(false);
		schemeNameLayout.setClickable(false);

		// Day offsets for the 7 and 15 days segments
		categoryCodes.add("6");
		categoryCodes.add("14");

	}

	private void hideCalendar() {

		tabLabels.add(getLabel("IVMYINV"));
		tabLabels.add(getLabel("IVPURREQ"));
		tabLabels.add(getLabel("IVREDREQ"));

	}

	/**
	 * Method to setup the segment control
	 * 
	 * @param elements
	 *            - list of labels for segments
	 */
	@SuppressLint("ResourceAsColor")
	private void setupSegments(String[] elements) {
		final int numSegments = elements.length;
		KMBButton segments[] = new KMBButton[numSegments];
		ButtonStyle segmentControls[] = new ButtonStyle[numSegments];

		for (int i = 0; i < numSegments; i++) {
			segments[i] = new KMBButton(this);
			segments[i].setText(elements[i]);
			// The reset callback reads the manager's current index. For 0 or 1 it parses the
			// matching categoryCodes entry and rewrites both dates, while index 2, the custom
			// period, keeps the dates set through the calendar.
			segmentControls[i] = new ButtonStyle(segments[i]) {

				@Override
				public void reset() {
					int position = segmentControl.getSelectedIndex();
					if (position != 2) {
						applyDayOffset(Integer.parseInt(categoryCodes
								.get(position)));
					}

				}

			};

			segments[i].setPadding(5, 5, 5, 5);
			segments[i].setTextSize(14);

			segmentControls[i].setNormalTextColor(Color.BLACK);
			segmentControls[i].setFocusTextColor(Color.WHITE);

			// Background depends on position: a lone segment gets the center drawable, the first
			// gets the left one, the last gets the right one and any others get the center one, so
			// three labels give left, center, right.
			if (numSegments == 1) {
				segmentControls[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				segmentControls[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			} else if (i == 0) {
				segmentControls[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
				segmentControls[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
			} else if (i == numSegments - 1) {
				segmentControls[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
				segmentControls[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
			} else {
				segmentControls[i]
						.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
				segmentControls[i]
						.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
			}
			LayoutParams tabParam = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
			segments[i].setLayoutParams(tabParam);
			dynamicDaysLayout.addView(segments[i]);
		}

		segmentControl = new ButtonFocusManager(segmentControls);
		// Starts on the first segment, the 7 days label.
		segmentControl.selectIndex(0);

	}

	/**
	 * Method to apply the day offset to date fields
	 * 
	 * @param offset
	 *            Number of days offset
	 */
	private void applyDayOffset(int offset) {
		// Both dates are rebuilt from fresh server calendars, so earlier picks are dropped. With
		// offset 6 the from date is the server date minus 7 days and the to date is minus 1 day, a
		// 7 day window; offset 14 gives minus 15 to minus 1, which is 15 days.
		Calendar newFromDate = getServerCalendar();
		// To change count of days
		newFromDate.add(Calendar.DATE, -(offset + 1));
		fromDate = newFromDate;
		fromYearText.setText("" + newFromDate.get(Calendar.YEAR));
		fromDayText.setText("" + newFromDate.get(Calendar.DATE));
		// Calendar.MONTH is zero-based, so January reads monthNames[0].
		fromMonthText.setText(monthNames[newFromDate
				.get(Calendar.MONTH)]);

		Calendar newToDate = getServerCalendar();
		newToDate.add(Calendar.DATE, -1);
		toDate = newToDate;

		toYearText.setText("" + newToDate.get(Calendar.YEAR));
		toDayText.setText("" + newToDate.get(Calendar.DATE));

		toMonthText.setText(monthNames[newToDate
				.get(Calendar.MONTH)]);

	}

	private void loadFunds() {
		// Cleared first so the fund picker does nothing while the request is running, and keeps
		// doing nothing if the new list comes back empty.
		fundsResponse = null;
		showProgressDialog(getLabel("MF_GET_FUNDS_LOADING_MESSAGE"), false);

		fundService.fetchFunds(selectedCategoryId);
	}

	private void loadSchemes() {
		// Cleared first so the scheme picker's click does nothing until a non-empty scheme list
		// for this fund arrives.
		schemesResponse = null;
		showProgressDialog(getLabel("MF_GET_SCHEMES_LOADING_MESSAGE"), false);

		fundService.fetchSchemes(fundId, selectedCategoryId);
	}

	/**
	 * Processes the response and routes it to the correct method
	 */
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);

		JSONResponse jsonResponse = (JSONResponse) response;

		// Routes on the service group and then the service name, both compared ignoring case;
		// responses from any other group are only seen by the superclass.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase(
				"MFSearch")) {
			// MFSearchMFGetFundsResponse
			if (jsonResponse.getServiceName().equalsIgnoreCase("MFGetFunds")) {
				try {
					MFSearchMFGetFundsResponse mfGetFundsResponse = (MFSearchMFGetFundsResponse) jsonResponse
							.getResponse();
					// An empty fund list leaves fundsResponse null, since loadFunds cleared it, so
					// the fund picker stays inert.
					if (mfGetFundsResponse.getFundList().size() > 0) {
						fundsResponse = jsonResponse;
					}
				} catch (Exception e) {
					// Any exception, such as a cast to the wrong response type, is printed and not
					// rethrown.
					e.printStackTrace();
				}
			}// MFSearchMFGetSchemesResponse
			else if (jsonResponse.getServiceName().equalsIgnoreCase(
					"MFGetSchemes")) {
				try {
					MFSearchMFGetSchemesResponse mfGetSchemesResponse = (MFSearchMFGetSchemesResponse) jsonResponse
							.getResponse();
					// The scheme picker is enabled and shown in black only for a non-empty list;
					// otherwise it is disabled and greyed.
					if (mfGetSchemesResponse.getSchemesList().size() > 0) {
						schemesResponse = jsonResponse;
						schemeNameLayout.setClickable(true);
						schemeNameText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.black));
					} else {
						schemeNameLayout.setClickable(false);
						schemeNameText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.graycolor));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (jsonResponse.getServiceName().equalsIgnoreCase(
					"MFGetFundCategory")) {
				try {
					MFSearchMFGetFundCategoryResponse mfFundCategoryResponse = (MFSearchMFGetFundCategoryResponse) jsonResponse
							.getResponse();
					// schemeList starts empty and is passed to populateFundCategories together
					// with categoryNames before the spinner shows it as its labels.
					ArrayList<String> schemeList = new ArrayList<String>();
					fundCategoryLoader.populateFundCategories(
							mfFundCategoryResponse.getFundCategoryList(),
							schemeList, categoryNames);

					navFormHelper.populateSpinner(categorySpinner, schemeList,
							categorySelectedListener,
							android.R.layout.simple_spinner_item,
							android.R.id.text1,
							android.R.layout.simple_spinner_dropdown_item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@SuppressWarnings("deprecation")
	/**
	 * Applies the date picked in the calendar to the from or to date and
	 * switches the segment control to the custom period
	 */
	@Override
	protected void onCalendarDone() {
		super.onCalendarDone();

		// A calendar pick while a preset segment is active switches to the custom segment, so the
		// preset label no longer stands for the dates shown.
		if (segmentControl.getSelectedIndex() == 0
				|| segmentControl.getSelectedIndex() == 1) {
			segmentControl.selectIndex(2);
		}
		// selectedCalendar holds the superclass's picked date, and it is stored directly as
		// fromDate or toDate.
		final Calendar selectedCal = selectedCalendar;

		// Relies on dateSelection having been set by a date layout listener; any other value
		// changes neither date.
		if (dateSelection.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			fromDate = selectedCal;
			fromYearText.setText(fromDate.get(Calendar.YEAR) + "");
			fromDayText.setText(fromDate.get(Calendar.DATE) + "");
			fromMonthText.setText(monthNames[fromDate.get(Calendar.MONTH)]);
		} else if (dateSelection.equalsIgnoreCase("TO_DATE_SELECTED")) {
			toDate = selectedCal;
			toYearText.setText(toDate.get(Calendar.YEAR) + "");
			toDayText.setText(toDate.get(Calendar.DATE) + "");
			toMonthText.setText(monthNames[toDate.get(Calendar.MONTH)]);
		}

	}

	/**
	 * Method to handle activity results, applies the fund or scheme picked in
	 * the MF Funds list
	 * 
	 * @param data
	 *            Activity data
	 * @param resultCode
	 *            Result
	 * @param requestCode
	 *            Request
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Get fund name
		if (resultCode == 5) {
			// Result code 5 carries a fund pick: the id is kept for loadSchemes, the scheme label
			// is reset to its prompt and the fund's schemes are requested.
			String fundName = data.getStringExtra("mfname");
			fundId = data.getStringExtra("mfID");
			fundNameText.setText(fundName);
			fundNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.accountbal_blue));
			schemeNameText.setText(getLabel("KMB_SELECT"));
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.graycolor));
			loadSchemes();

		} else if (resultCode == 6) {

			// Result code 6 carries a scheme pick, and its name and id are sent with the report
			// request.
			schemeName = data.getStringExtra("mfname");
			schemeId = data.getStringExtra("mfID");
			schemeNameText.setText(schemeName);
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.accountbal_blue));

		} else {
			// Every other result code is passed to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.commonCenterButton:
			submitReport();
		default:
			break;
		}
	}

	/**
	 * On click of submit the fund, scheme and dates are validated and the NAV
	 * report detail screen is opened
	 */
	private void submitReport() {
		String fromDateRequest = null;
		String toDateRequest = null;
		boolean validFundAndScheme = false;
		boolean validFromToDate = false;
		boolean validToFromDate = false;

		// Checks run in a chain, each only if the earlier ones passed: the fund and scheme labels
		// first, then from against to, then to against from, with defaultDate given to both date
		// checks.
		validFundAndScheme = navFormHelper.validateFundAndScheme(fundNameText.getText().toString(),schemeNameText.getText().toString());
		if(validFundAndScheme){
			validFromToDate = navFormHelper.validateFromToDates(fromDate,defaultDate, toDate);
		}

		if(validFundAndScheme && validFromToDate){
			validToFromDate = navFormHelper
					.validateToFromDates(toDate,defaultDate, fromDate);
		}
		if (validFundAndScheme && validFromToDate && validToFromDate) {
			// Dates go out as a two-digit day, two-digit month and four-digit year joined by
			// dashes; a null date leaves its extra null.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"dd-MM-yyyy");
			if (fromDate != null)
				fromDateRequest = sdf.format(fromDate.getTime());
			if (toDate != null)
				toDateRequest = sdf.format(toDate.getTime());

			Intent i = new Intent(IVNavReportScreen.this,
					IVNavReportDetailScreen.class);
			// MENU_KEY is forwarded from this screen's own intent.
			i.putExtra("MENU_KEY", getIntent().getStringExtra("MENU_KEY"));
			i.putExtra("FROMDATEREQUEST", fromDateRequest);
			i.putExtra("TODATEREQUEST", toDateRequest);
			i.putExtra("SCHEME_NAME", schemeName);
			i.putExtra("SCHEME_ID", schemeId);
			startActivityForResult(i, 1);
		}

	}

	@Override
	public void onMenuItemSelected(int itemId) {
		super.onMenuItemSelected(itemId);

		// Item ids 0 to 2 match the order of the tabLabels built in hideCalendar.
		if (itemId == 0) {
			Intent intent = new Intent();

			navigateToMenu2("IVMYINV", intent);
		}
		if (itemId == 1) {
			Intent intent = new Intent();

			navigateToMenu2("IVPURREQ", intent);
		}
		if (itemId == 2) {
			Intent intent = new Intent();

			navigateToMenu2("IVREDREQ", intent);
		}
	}

}
