/*
 * Collects the details of a mutual fund purchase in one of three modes, picked by the transaction
 * type in the PurchaseMFConfirmData passed in the launching intent: "P" (one-time, now or later),
 * "SI" (start and end dates) or "SIP" (a number of instalments from a first execution date). Setup
 * shows the layout for that mode and asks the presenter for the folio and/or frequency lists. Each
 * reply reaches onResponseValid, which fills parallel lists, rebinds the spinners and then
 * requests the holiday list, which fixes the earliest start date. The purchase button routes to a
 * submit method, then a build method that copies the form into purchaseData. A two-step server
 * validation ("S", then "P") runs before the confirm screen opens. Positions in the frequency and
 * folio spinners index many parallel lists, and baseStartDate and selectedStartDate are often the
 * same Calendar object.
 */
package com.brivibex.kmb.mobile.iv.purchasemf;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFConfirmData;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.model.investmentsgetmfholidaylist.InvestmentsGetMFHolidayListResponse;
import com.brivibex.kmb.model.investmentsgetnumberofsips.InvestmentsGetNumberOfSIPsResponse;
import com.brivibex.kmb.model.investmentsmfvalidatepurchase.InvestmentsMFValidatePurchaseResponse;
import com.brivibex.kmb.model.investmentspurchasefoliolist.FolioList;
import com.brivibex.kmb.model.investmentspurchasefoliolist.InvestmentsPurchaseFolioListResponse;
import com.brivibex.kmb.model.investmentspurchasefrequency.InvestmentsPurchaseFrequencyResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity that inherits its date picker from CalendarActivity: openCalendar, selectedCalendar,
 * onCalendarDone, isSelectable and the min, max, disabled-date and disabled-day settings. It
 * handles purchase button clicks itself through onClick.
 */
public class IVPurchaseOneTimeScreen extends CalendarActivity implements View.OnClickListener {

	/**
	 * transactionType ("P", "SI" or "SIP") picks the layout, the requests and the submit path.
	 * siAmount and sipAmount hold the trimmed amount taken at submit time, so the build methods
	 * see the same value even when they run later from a presenter callback.
	 */
	private String fundId, schemeId, transactionType, investmentAccountNo, siAmount, sipAmount;

	// Layouts
	private LinearLayout oneTimeDateLayout, folioSpinnerLayout, sipLayout, cutOffTimeLayout, freqSpinnerLayout,
			sipDateLayout, sipFolioLayout, purchaseTypeLayout;

	// /spinner
	private Spinner folioSpinner, dividendSpinner, frequencySpinner, sipFolioSpinner, noOfSipSpinner;

	// Array Adapters
	private ArrayAdapter<String> folioAdapter, dividendAdapter, frequencyAdapter, sipFolioAdapter, noOfSipAdapter;
	// Arraylists
	private ArrayList<String> folioNames = new ArrayList<String>(), folioMinAmounts = new ArrayList<String>(),
			folioCutOffTimes = new ArrayList<String>(), folioCodes = new ArrayList<String>(),
			frequencyMinAmounts = new ArrayList<String>(), sipFrequencyIds = new ArrayList<String>(),
			frequencyNames = new ArrayList<String>();

	/**
	 * One list of calendar days per frequency, at the same index as frequencyNames. The list for
	 * the chosen frequency is passed to setDisabledDays when an SIP frequency is picked.
	 */
	private List<List<String>> sipDateOptions = new ArrayList<List<String>>();

	/**
	 * These lists, like frequencyMinAmounts, sipFrequencyIds and frequencyNames, are filled
	 * together by presenter.populateFrequencies and read at frequencySpinner's selected position.
	 * They must stay the same length and order as frequencyNames. startDayOffsets and
	 * endDayOffsets hold day counts as strings and are parsed with Integer.parseInt.
	 */
	private ArrayList<String> installmentCounts = new ArrayList<String>(), frequencyCodes = new ArrayList<String>(),
			sipMaxLimits = new ArrayList<String>(), startDayOffsets = new ArrayList<String>(),
			endDayOffsets = new ArrayList<String>(), sipMaxAmounts = new ArrayList<String>();
	/**
	 * Holiday dates parsed to longs from the holiday list response. Each response replaces the
	 * list. The same list goes to the calendar as disabled dates and to
	 * presenter.skipNonBusinessDays whenever a start or final date is moved.
	 */
	private List<Long> holidayList = new ArrayList<Long>();
	/**
	 * Instalment counts offered for SIP. The GetNumberOfSIPs response replaces this reference with
	 * a new list, so the count adapter has to be rebuilt at that point; notifying the old adapter
	 * is not enough.
	 */
	private List<String> sipCountOptions = new ArrayList<String>();

	/**
	 * Arraylists to show Purchase details for Confirm activity
	 **/
	private ArrayList<String> confirmKeys = new ArrayList<String>(), confirmValues = new ArrayList<String>();

	/**
	 * Dividend or scheme options taken from purchaseData. It backs the dividend spinner, and folio
	 * codes are matched against it to preselect an option.
	 */
	private List<String> dividendTypes = new ArrayList<String>();
	/**
	 * The SIP amount that last got a number-of-SIPs reply. skipToSelectableDate compares against
	 * it so the same amount is not fetched twice. A frequency change clears it so the next entry
	 * is always fetched.
	 */
	private String oneTimeAmount, lastValidatedAmount = "";

	// TextView
	private KMBTextView startDateLabel, cutOffTimeText, amountLabel, dividendLabel, folioLabel, termsConditionText,
			euinCheckBoxText, sipCutOffTimeText, sipFinalExecDateText;

	// Divider
	private View freqDivider, folioDivider, cutOffTimeDivider, sipDateDivider, dividendDivider, oneTimeDateDivider,
			purchaseTypeDivider;

	// button
	private KMBButton startDateButton, endDateButton, purchaseButton, firstExecutionDateButton;
	/**
	 * baseStartDate is the earliest start date, and for SIP the first execution date once one is
	 * picked. selectedStartDate and selectedEndDate are often assigned the same object rather than
	 * a copy, so adding days to baseStartDate in place moves them too. sipFinalDate is always a
	 * clone.
	 */
	private Calendar selectedStartDate, selectedEndDate, baseStartDate, sipFinalDate, pickedFromDate, pickedToDate;

	// EditText
	private KMBEditText amountEditText;

	// dialog action
	private String dateSelectionAction = null;

	/**
	 * Stays true until the first number-of-SIPs reply arrives. Until then, selections in the count
	 * spinner (including the one Android fires on binding) do not compute a final date.
	 */
	private boolean initialLoad = true;

	// Presenter
	private PurchaseMFPresenter presenter;
	// CheckBox

	private CheckBox termsCheckBox, euinCheckBox;
	private RadioGroup purchaseTypeGroup;
	/**
	 * Selects "purchase later" for one-time purchases. It is checked by both the date-change
	 * listener and buildOneTimePurchase.
	 */
	private RadioButton purchaseLaterButton;

	// Response Model
	private PurchaseMFConfirmData purchaseData;
	/**
	 * Kept for checkExistingSchemeAndValidate. It stays null until the folio list reply arrives,
	 * and until then submitting does not reach validation.
	 */
	private InvestmentsPurchaseFolioListResponse folioListResponse;

	/**
	 * Views must be looked up (initViews) before populateGrid, because populateGrid reads and
	 * wires them immediately.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_layout);
		setMenuKey("INV_PURCHASE_ONE_TIME");
		initViews();

		populateGrid();
	}

	/**
	 * Inflates the purchase form into the base layout and looks up every view used later.
	 */
	private void initViews() {
		inflateLayout(R.layout.iv_purchase_onetime);
		// Button
		startDateButton = (KMBButton) findViewById(R.id.IV_PURREQ_START_DATE_BTN);
		endDateButton = (KMBButton) findViewById(R.id.IV_PURREQ_END_DATE_BTN);
		purchaseButton = (KMBButton) findViewById(R.id.IV_PURREQ_OT_PURCHASE_BTN);
		firstExecutionDateButton = (KMBButton) findViewById(R.id.firstExecutionDateBtn);
		// Spinner
		folioSpinner = (Spinner) findViewById(R.id.folioSpinner);
		dividendSpinner = (Spinner) findViewById(R.id.dividendSpinner);
		frequencySpinner = (Spinner) findViewById(R.id.frequencySpinner);
		sipFolioSpinner = (Spinner) findViewById(R.id.SIPFolioSpinner);
		noOfSipSpinner = (Spinner) findViewById(R.id.noOfSIPSpinner);
		// Textview
		cutOffTimeText = (KMBTextView) findViewById(R.id.cutOffTimeTxt);
		amountLabel = (KMBTextView) findViewById(R.id.siAmtTxt);
		sipCutOffTimeText = (KMBTextView) findViewById(R.id.SIPcutOffTimeTxt);
		dividendLabel = (KMBTextView) findViewById(R.id.dividendSpinnerTxt);
		euinCheckBoxText = (KMBTextView) findViewById(R.id.euinCheckBoxText);
		startDateLabel = (KMBTextView) findViewById(R.id.startDateLbl);
		folioLabel = (KMBTextView) findViewById(R.id.folioSpinnerTxt);

		termsConditionText = (KMBTextView) findViewById(R.id.termsConditionText);

		sipFinalExecDateText = (KMBTextView) findViewById(R.id.SIPFinalExeDateTxt);

		// Layout
		oneTimeDateLayout = (LinearLayout) findViewById(R.id.oneTimeDateBtnLayout);
		sipDateLayout = (LinearLayout) findViewById(R.id.SIDateBtnLayout);
		folioSpinnerLayout = (LinearLayout) findViewById(R.id.folioSpinnerLayout);
		sipLayout = (LinearLayout) findViewById(R.id.SIPLayout);
		freqSpinnerLayout = (LinearLayout) findViewById(R.id.freqSpinnerLayout);
		cutOffTimeLayout = (LinearLayout) findViewById(R.id.cutOffTimeLayout);
		sipFolioLayout = (LinearLayout) findViewById(R.id.SIPFolioLayout);

		amountEditText = (KMBEditText) findViewById(R.id.siAmountValue);

		// divider
		freqDivider = (View) findViewById(R.id.freqSpinnerDivider);
		folioDivider = (View) findViewById(R.id.folioSpinnerDivider);
		cutOffTimeDivider = (View) findViewById(R.id.cutOffTimeDivider);
		sipDateDivider = (View) findViewById(R.id.SIDateBtnDivider);
		dividendDivider = (View) findViewById(R.id.dividendDivider);
		oneTimeDateDivider = (View) findViewById(R.id.oneTimeDateBtnDivider);
		purchaseTypeDivider = (View) findViewById(R.id.purchaseTypeDivider);

		// LinearLayout
		purchaseTypeLayout = (LinearLayout) findViewById(R.id.purchaseTypeLayout);

		// RadioGroup
		purchaseTypeGroup = (RadioGroup) findViewById(R.id.purchaseTypeRadioGroup);

		// Radio Button
		purchaseLaterButton = (RadioButton) findViewById(R.id.purchaseLaterBtn);

		// CheckBox
		termsCheckBox = (CheckBox) findViewById(R.id.termsConditionCheckbox);
		euinCheckBox = (CheckBox) findViewById(R.id.euinCheckbox);
		resetMenu();
		// The calendar starts with a minimum date, disabled dates and weekends turned off.
		// Holidays are supplied later through setDisabledDates, once the holiday reply arrives,
		// and SIP frequencies can turn weekend and date blocking back off.
		initCalendar();
		setUseMinDate(true);
		setUseDisabledDates(true);
		setDisableWeekends(true);
		refreshCalendar();
	}

	/**
	 * Main setup. It reads purchaseData from the intent, titles and labels the screen for the
	 * transaction type, wires every listener, and starts the list requests whose replies drive the
	 * rest of the screen.
	 */
	private void populateGrid() {
		// Today is the starting point. Holiday and frequency replies recompute it later.
		baseStartDate = getCurrentCalendar();
		// The count spinner stays disabled until a number-of-SIPs reply has filled it.
		noOfSipSpinner.setEnabled(false);
		setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
		euinCheckBoxText.setText(getLabel("IV_PURREQ_EUIN_CHECKBOX_LBL"));
		amountEditText.setFilters(new InputFilter[] { new DecimalFilter(amountEditText, 16, 2) });
		// The presenter must exist before the request calls below. Replies to its requests come
		// back through onResponseValid.
		presenter = new PurchaseMFPresenter(this, helper);
		startDateButton.setOnClickListener(startDateClickListener);
		endDateButton.setOnClickListener(endDateClickListener);
		purchaseButton.setOnClickListener(this);
		firstExecutionDateButton.setOnClickListener(firstExecutionDateClickListener);
		// The same object, updated by the build methods, is sent on to the confirm screen under
		// the same "RESPONSE_DATA" key. This code assumes the extra is present.
		purchaseData = (PurchaseMFConfirmData) getIntent().getSerializableExtra("RESPONSE_DATA");
		purchaseData.setCrn(getCrn2());
		transactionType = purchaseData.getTransactionType();
		// Only "P", "SI" and "SIP" change the title. Any other type keeps the title set a few
		// lines above.
		if (transactionType.equalsIgnoreCase("P"))
			setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
		else if (transactionType.equalsIgnoreCase("SI"))
			setTitleText(getLabel("IV_PURREQ_SI_HEADER_LBL"));
		else if (transactionType.equalsIgnoreCase("SIP"))
			setTitleText(getLabel("IV_PURREQ_SIP_HEADER_LBL"));

		schemeId = purchaseData.getSchemeID();
		fundId = purchaseData.getFundID();

		dividendTypes = purchaseData.getDividendType();
		// A single "Growth" option is labelled as a scheme option. Any other list, including
		// several options or one that is not Growth, gets the dividend label.
		if (dividendTypes.size() == 1 && dividendTypes.get(0).equalsIgnoreCase("Growth")) {
			dividendLabel.setText(getLabel("IV_PURREQ_CONFIRM_SCHEMEOPTION_LBL"));
		} else {
			dividendLabel.setText(getLabel("IV_PURREQ_CONFIRM_DIVOPTION_LBL"));
		}
		investmentAccountNo = purchaseData.getInvAccno();

		// Only matters for "P": showSiLayout and showSipLayout hide the purchase type row. Because
		// the other branch rebuilds from today, switching to later gives the first business day
		// after the current start. For example, with today a Friday and no holidays, the start is
		// Friday; switching to later moves it to Saturday, and skipping non-business days gives
		// Monday.
		purchaseTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// baseStartDate is moved in place: one day forward for "purchase later", then past
				// holidays and weekends; switching away rebuilds it from today, past non-business
				// days. selectedStartDate is the same Calendar object, not a copy, so it moves with it.
				if (purchaseLaterButton.isChecked()) {
					oneTimeDateLayout.setVisibility(View.VISIBLE);
					baseStartDate.add(Calendar.DATE, 1);
					presenter.skipNonBusinessDays(holidayList, baseStartDate);
					startDateButton.setText(getLabel("KMB_SELECT"));
					selectedStartDate = baseStartDate;
					setMinDate(baseStartDate);

				} else {
					oneTimeDateLayout.setVisibility(View.GONE);
					baseStartDate = getCurrentCalendar();
					presenter.skipNonBusinessDays(holidayList, baseStartDate);
					startDateButton.setText(getLabel("KMB_SELECT"));
					selectedStartDate = baseStartDate;
				}
			}
		});
		// The layout must be chosen first. For SIP, showSipLayout also binds the SIP folio spinner
		// and requests the folio list, which is why the folio request below skips SIP.
		setupLayoutForType();
		setupDividendSpinner();
		if (!transactionType.equalsIgnoreCase("SIP")) {
			setupFolioSpinner();
			requestFolioList();
		}
		// Only SI and SIP use frequencies. Their holiday list is requested from the frequency
		// reply rather than the folio reply.
		if (!transactionType.equalsIgnoreCase("P")) {
			setupFrequencySpinner();
			requestFrequencyList();
		}

		// Builds the terms text and makes its middle part a link.
		hideCalendar();
		// Purchasing needs the terms box. The listener below keeps the button enabled exactly
		// while the box is checked.
		purchaseButton.setEnabled(false);
		termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					// Select the option, enable the purchase button
					purchaseButton.setEnabled(true);
				} else
					purchaseButton.setEnabled(false);
			}
		});

		// When the incoming flag is false, the box is forced checked and locked and the flag is
		// set true. Otherwise the flag starts false and the listener below keeps it equal to the
		// box. From here on, the flag means "box checked", not the value that came in.
		if (!purchaseData.isEuinEnabled()) {
			euinCheckBox.setChecked(true);
			euinCheckBox.setEnabled(false);
			purchaseData.setEuinEnabled(true);
		} else {
			purchaseData.setEuinEnabled(false);
		}

		euinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (!b)
					purchaseData.setEuinEnabled(false);
				else {
					purchaseData.setEuinEnabled(true);

				}
			}
		});

		if (transactionType.equalsIgnoreCase("P")) {

			amountLabel.setText(getLabel("IV_PURREQ_OT_AMOUNT_LBL"));
		} else if (transactionType.equalsIgnoreCase("SI")) {

			amountLabel.setText(getLabel("IV_PURREQ_SI_AMOUNT_LBL"));
		} else if (transactionType.equalsIgnoreCase("SIP")) {
			amountLabel.setText(getLabel("IV_PURREQ_SIP_AMOUNT_LBL"));
		}
		// For SIP, leaving the amount field or pressing the keyboard done action both lead to
		// skipToSelectableDate, which may fetch the instalment counts.
		if (transactionType.equalsIgnoreCase("SIP")) {
			setDoneAction(amountEditText);
			amountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus)
						skipToSelectableDate();

				}
			});
		}

	}

	/*
	 * (non-Javadoc)
	 * @see com.brivibex.kmb.mobile.CalendarActivity#onDoneAction(com.brivibex.kmb.view.KMBEditText)
	 */
	@Override
	protected void onDoneAction(KMBEditText editText) {
		// Reached through the done action registered on the amount field by setDoneAction for SIP.
		skipToSelectableDate();
	}

	/**
	 * Fetches counts only when the trimmed amount differs from the last one that got a reply. For
	 * example, with "5000" already fetched, re-entering "5000 " trims to the same text and sends
	 * nothing.
	 */
	private void skipToSelectableDate() {
		if (!amountEditText.getText().toString().trim().equalsIgnoreCase(lastValidatedAmount))
			fetchNumberOfSips();
	}

	/**
	 * Joins three labels with single spaces and makes the first occurrence of the second label
	 * clickable. Tapping it opens a web view with the configured terms URL.
	 */
	private void hideCalendar() {

		String disclaimerText = getLabel("IV_PURREQ_SI_CONDITIONS_LBL1") + " " + getLabel("IV_PURREQ_SI_CONDITIONS_LBL2")
				+ " " + getLabel("IV_PURREQ_SI_CONDITIONS_LBL3");
		int start = disclaimerText.indexOf(getLabel("IV_PURREQ_SI_CONDITIONS_LBL2"));
		int end = start + getLabel("IV_PURREQ_SI_CONDITIONS_LBL2").length();

		Spannable spanText = Spannable.Factory.getInstance().newSpannable(disclaimerText);

		ClickableSpan span = new ClickableSpan() {

			@Override
			public void onClick(View arg0) {
				Intent webViewIntent = new Intent(IVPurchaseOneTimeScreen.this, CommonWebViewScreen.class);
				webViewIntent.putExtra("TITLE_TXT", getLabel("IV_PURREQ_HEADER_LABEL"));
				webViewIntent.putExtra("WEBURL", MSFConfig.getConfig(activityContext, "PURCHASE_MF_TAC_URL"));
				startActivityForResult(webViewIntent, 1);
			}
		};

		spanText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsConditionText.setText(spanText);
		// A ClickableSpan only receives taps when the text view has a LinkMovementMethod.
		termsConditionText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Types other than "P", "SI" and "SIP" leave the inflated layout as it is.
	 */
	private void setupLayoutForType() {
		if (transactionType.equalsIgnoreCase("P")) {
			showPurchaseLayout();
		} else if (transactionType.equalsIgnoreCase("SI")) {
			showSiLayout();
		} else if (transactionType.equalsIgnoreCase("SIP")) {
			showSipLayout();
		}
	}

	/**
	 * One-time layout: purchase type, folio and cut-off rows are shown, and the frequency and SIP
	 * rows are hidden. selectedStartDate is aliased to baseStartDate, so a "buy now" purchase uses
	 * that date without a pick.
	 */
	private void showPurchaseLayout() {

		purchaseTypeLayout.setVisibility(View.VISIBLE);
		folioSpinnerLayout.setVisibility(View.VISIBLE);
		freqSpinnerLayout.setVisibility(View.GONE);
		freqDivider.setVisibility(View.GONE);
		sipDateLayout.setVisibility(View.GONE);
		cutOffTimeLayout.setVisibility(View.VISIBLE);
		sipLayout.setVisibility(View.GONE);
		sipFolioLayout.setVisibility(View.GONE);
		folioDivider.setVisibility(View.VISIBLE);
		dividendDivider.setVisibility(View.VISIBLE);
		sipDateDivider.setVisibility(View.GONE);
		cutOffTimeDivider.setVisibility(View.VISIBLE);
		startDateLabel.setText(getLabel("IV_PURREQ_OT_PURCHASE_DATE_LABEL"));
		folioLabel.setText(getLabel("IV_PURREQ_SI_FOLIO_NUMBER"));
		oneTimeDateDivider.setVisibility(View.GONE);
		purchaseTypeDivider.setVisibility(View.VISIBLE);
		startDateButton.setText(getLabel("KMB_SELECT"));
		selectedStartDate = baseStartDate;

	}

	/**
	 * SI layout: frequency, date and folio rows are shown. The purchase type row is hidden, so the
	 * "later" radio logic does not apply to SI.
	 */
	private void showSiLayout() {

		purchaseTypeLayout.setVisibility(View.GONE);
		folioSpinnerLayout.setVisibility(View.VISIBLE);
		freqSpinnerLayout.setVisibility(View.VISIBLE);
		freqDivider.setVisibility(View.VISIBLE);
		sipDateLayout.setVisibility(View.VISIBLE);
		folioDivider.setVisibility(View.VISIBLE);

		cutOffTimeDivider.setVisibility(View.VISIBLE);
		cutOffTimeLayout.setVisibility(View.VISIBLE);
		sipLayout.setVisibility(View.GONE);
		sipFolioLayout.setVisibility(View.GONE);
		dividendDivider.setVisibility(View.GONE);
		sipDateDivider.setVisibility(View.VISIBLE);
		oneTimeDateLayout.setVisibility(View.VISIBLE);
		startDateLabel.setText(getLabel("IV_PURREQ_SI_START_DATE_LBL"));
		oneTimeDateDivider.setVisibility(View.VISIBLE);

		folioLabel.setText(getLabel("IV_PURREQ_SI_FOLIO_NUMBER"));

		purchaseTypeDivider.setVisibility(View.GONE);

	}

	/**
	 * SIP layout. The folio row label is reused for frequency, and the SIP folio spinner and folio
	 * request are set up here rather than in populateGrid. Disabled days and the max date are
	 * turned on because each SIP frequency sets its own.
	 */
	private void showSipLayout() {
		sipLayout.setVisibility(View.VISIBLE);
		folioSpinnerLayout.setVisibility(View.GONE);
		purchaseTypeLayout.setVisibility(View.GONE);
		folioDivider.setVisibility(View.GONE);
		cutOffTimeDivider.setVisibility(View.GONE);
		freqSpinnerLayout.setVisibility(View.VISIBLE);
		freqDivider.setVisibility(View.VISIBLE);
		sipDateLayout.setVisibility(View.GONE);
		cutOffTimeLayout.setVisibility(View.GONE);
		sipFolioLayout.setVisibility(View.VISIBLE);
		dividendDivider.setVisibility(View.GONE);
		sipDateDivider.setVisibility(View.GONE);
		folioLabel.setText(getLabel("IV_PURREQ_SI_FREQUENCY_LBL"));
		oneTimeDateLayout.setVisibility(View.GONE);
		sipDateLayout.setVisibility(View.GONE);
		oneTimeDateDivider.setVisibility(View.GONE);
		purchaseTypeDivider.setVisibility(View.GONE);
		setupSipFolioSpinner();
		requestFolioList();
		// The count adapter must exist before any frequency selection, because the frequency
		// listener calls notifyDataSetChanged on it.
		setupSipCountSpinner();
		setUseDisabledDays(true);
		setUseMaxDate(true);
	}

	/**
	 * The adapter is backed by the folioNames list object, so lists filled in place show up after
	 * rebinding. It is rebuilt when the folio reply arrives.
	 */
	private void setupFolioSpinner() {

		folioAdapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_spinner_item, folioNames);

		folioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		folioSpinner.setAdapter(folioAdapter);
		folioSpinner.setOnItemSelectedListener(folioSelectedListener);

	}

	/**
	 * For "P", the folio position sets the cut-off and minimum amount. For "SI", the folio
	 * position feeds onFrequencySelected, which reads the folio lists. Dividend preselection is
	 * skipped at position 0; the folio reply handler preselects for the first folio itself.
	 */
	AdapterView.OnItemSelectedListener folioSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (transactionType.equalsIgnoreCase("P"))
				onFolioSelected(position);
			else if (transactionType.equalsIgnoreCase("SI"))
				onFrequencySelected(position);

			if (position != 0) {
				selectDividendForFolio(folioSpinner);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};
	/**
	 * Minimum amount used by validateSipAmount. It is set from the folio lists for "P" and from
	 * the frequency lists for other types. When it is blank, the SIP amount check fails without a
	 * dialog.
	 */
	String selectedMinAmount = "";

	/**
	 * Indexes folioCutOffTimes and folioMinAmounts by the given position, so it must only be
	 * called once the folio reply has filled them. The SIP branch also shows the cut-off in the
	 * SIP row.
	 */
	private void onFolioSelected(int position) {
		cutOffTimeText.setText(folioCutOffTimes.get(position));
		if (transactionType.equalsIgnoreCase("P")) {
			amountEditText.setHint(getLabel("IV_PURREQ_OT_MIN_AMOUNT_LBL") + " "
					+ AmountFormatter.format(folioMinAmounts.get(position)));
			selectedMinAmount = folioMinAmounts.get(position);
		} else if (transactionType.equalsIgnoreCase("SIP")) {
			sipCutOffTimeText.setText(folioCutOffTimes.get(position));
		}
	}

	private void setupSipFolioSpinner() {
		sipFolioAdapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_spinner_item, folioNames);
		sipFolioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sipFolioSpinner.setAdapter(sipFolioAdapter);
		sipFolioSpinner.setOnItemSelectedListener(sipFolioSelectedListener);

	}

	/**
	 * SIP folio selection reuses onFolioSelected, where the "SIP" branch fills the SIP cut-off
	 * text, and preselects the folio's dividend option except at position 0.
	 */
	AdapterView.OnItemSelectedListener sipFolioSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			onFolioSelected(position);
			if (position != 0) {
				selectDividendForFolio(sipFolioSpinner);
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * The dividend listener does nothing. The chosen option is read from the spinner position when
	 * a purchase is built.
	 */
	private void setupDividendSpinner() {

		dividendAdapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_spinner_item, dividendTypes);

		dividendAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dividendSpinner.setAdapter(dividendAdapter);

		dividendSpinner.setOnItemSelectedListener(dividendSelectedListener);

	}

	AdapterView.OnItemSelectedListener dividendSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	private void setupFrequencySpinner() {

		frequencyAdapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_spinner_item, frequencyNames);

		frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		frequencySpinner.setAdapter(frequencyAdapter);

		frequencySpinner.setOnItemSelectedListener(frequencySelectedListener);

	}

	/**
	 * Every type recalculates the start date from the chosen frequency. For SIP, the amount,
	 * counts and final date are reset because they depend on the frequency. Monthly and Quarterly
	 * turn weekend and holiday blocking off, so only the frequency's own disabled days limit the
	 * calendar. Other frequencies turn blocking back on.
	 */
	AdapterView.OnItemSelectedListener frequencySelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			recalculateStartDate();
			if (transactionType.equalsIgnoreCase("SIP")) {

				onFrequencySelected(frequencySpinner.getSelectedItemPosition());
				amountEditText.setText("");
				lastValidatedAmount = "";
				sipCountOptions.clear();
				noOfSipAdapter.notifyDataSetChanged();
				noOfSipSpinner.setEnabled(false);
				sipFinalExecDateText.setText("");

				setDisabledDays(sipDateOptions.get(position));
				String frequency = (String) frequencySpinner.getSelectedItem();
				if (frequency.equalsIgnoreCase("Monthly") || frequency.equalsIgnoreCase("Quarterly")) {
					setUseDisabledDates(false);
					setDisableWeekends(false);
				} else {
					setUseDisabledDates(true);
					setDisableWeekends(true);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * SI reads the folio lists at the given position. Otherwise the position argument is ignored,
	 * and the min amount comes from the frequency spinner's current selection. For example, if
	 * frequencyMinAmounts is ["500","1000"] and the second frequency is selected, the hint shows
	 * the formatted 1000.
	 */
	private void onFrequencySelected(int position) {
		if (transactionType.equalsIgnoreCase("SI")) {
			amountEditText.setHint(getLabel("IV_PURREQ_OT_MIN_AMOUNT_LBL") + " "
					+ AmountFormatter.format(folioMinAmounts.get(position)));
			cutOffTimeText.setText(folioCutOffTimes.get(position));
		} else {
			amountEditText.setHint(getLabel("IV_PURREQ_OT_MIN_AMOUNT_LBL") + " "
					+ AmountFormatter.format(frequencyMinAmounts.get(frequencySpinner.getSelectedItemPosition())));
			selectedMinAmount = frequencyMinAmounts.get(frequencySpinner.getSelectedItemPosition());
		}
	}

	/**
	 * Rebuilt whenever sipCountOptions is replaced, because the adapter holds the old list object.
	 */
	private void setupSipCountSpinner() {
		noOfSipAdapter = new ArrayAdapter<String>(activityContext, android.R.layout.simple_spinner_item,
				sipCountOptions);
		noOfSipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		noOfSipSpinner.setAdapter(noOfSipAdapter);

		noOfSipSpinner.setOnItemSelectedListener(sipCountSelectedListener);
	}

	/**
	 * After the first count reply, each count pick recomputes the final execution date.
	 */
	AdapterView.OnItemSelectedListener sipCountSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (!initialLoad)
				updateSipFinalDate();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	};

	/**
	 * The progress dialog stays up until onResponseValid dismisses it, which happens for any
	 * reply.
	 */
	private void requestFolioList() {
		showProgressDialog(getLabel("IV_PURREQ_SEND_FOLIO_LOADING_MSG"), false);
		presenter.fetchFolioList(fundId, schemeId, investmentAccountNo);
	}

	private void requestFrequencyList() {
		showProgressDialog(getLabel("IV_PURREQ_SEND_FREQUENCY_LOADING_MSG"), false);
		presenter.fetchFrequency(fundId, schemeId, transactionType, purchaseData.getFundCategoryId());
	}

	/**
	 * Shows no progress dialog of its own. It is sent after the folio reply for "P" and after the
	 * frequency reply for "SI" and "SIP".
	 */
	private void requestHolidayList() {
		presenter.fetchHolidayList();
	}

	/**
	 * Returns false without a message when the amount or minimum is blank. It shows a dialog when
	 * the amount is below the minimum, or when AppUtils.isGreater reports it above the max for the
	 * selected frequency. For example, with a minimum of "500" and a max of "100000", "250" gets
	 * the lesser-amount dialog, "200000" gets the max dialog, and "1000" passes.
	 */
	private boolean validateSipAmount() {
		boolean proceed = true;
		String sipAmount = amountEditText.getText().toString().trim();
		if (AppUtils.isBlankString(sipAmount) || AppUtils.isBlankString(selectedMinAmount)) {
			proceed = false;
		} else {
			if (DeviceContactUtils.parseDoubleSafe(selectedMinAmount) > DeviceContactUtils.parseDoubleSafe(sipAmount)) {
				proceed = false;
				MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
						getLabel("IV_PURREQ_LESSER_AMT_MSG"));
			} else {
				if (AppUtils.isGreater(DeviceContactUtils.parseDoubleSafe(sipAmount),
						DeviceContactUtils.parseDoubleSafe(sipMaxAmounts.get(frequencySpinner.getSelectedItemPosition())))) {
					proceed = false;
					MSFDialog.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("IV_PURREQ_SIP_MAX_AMNT_ERROR_MSG")
									+ " "
									+ sipMaxAmounts.get(frequencySpinner.getSelectedItemPosition()),
							getLabel("KMB_OK"));
				}
			}
		}
		return proceed;
	}

	/**
	 * Every value sent is read at the frequency spinner's current position, so the frequency lists
	 * must be loaded.
	 */
	private void fetchNumberOfSips() {
		if (validateSipAmount()) {
			showProgressDialog(getLabel("IV_PURREQ_NOOFSIPS_LOADING_MSG"), false);
			presenter.fetchNumberOfSips(amountEditText.getText().toString().trim(),
					sipFrequencyIds.get(frequencySpinner.getSelectedItemPosition()),
					frequencyNames.get(frequencySpinner.getSelectedItemPosition()),
					frequencyMinAmounts.get(frequencySpinner.getSelectedItemPosition()),
					installmentCounts.get(frequencySpinner.getSelectedItemPosition()),
					sipMaxLimits.get(frequencySpinner.getSelectedItemPosition()));
		}
	}

	/**
	 * Dispatches each reply by service group and name. Each branch catches and prints its
	 * exceptions, so a bad reply leaves the screen in whatever state it had reached.
	 */
	@Override
	public void onResponseValid(Object object) {
		super.onResponseValid(object);
		dismissProgressDialog();
		JSONResponse response = (JSONResponse) object;
		if (response.getServiceGroup().equalsIgnoreCase("Investments")) {
			if (response.getServiceName().equalsIgnoreCase("PurchaseFolioList")) {
				try {

					folioListResponse = (InvestmentsPurchaseFolioListResponse) response.getResponse();

					// The presenter fills the four folio lists passed here. The spinner is then
					// rebound to folioNames, and the first folio is used for defaults.
					presenter.populateFolios(folioListResponse.getFolioList(), folioNames, folioMinAmounts,
							folioCutOffTimes, folioCodes);
					if (!transactionType.equalsIgnoreCase("SIP")) {
						setupFolioSpinner();
					} else {
						setupSipFolioSpinner();
					}
					// Only "P" requests holidays here; "SI" and "SIP" do so after the frequency
					// reply. "SI" takes its min amount and cut-off from folio position 0.
					if (transactionType.equalsIgnoreCase("P")) {
						onFolioSelected(0);
						requestHolidayList();

					} else if (transactionType.equalsIgnoreCase("SI")) {
						onFrequencySelected(0);
					}

					if (transactionType.equalsIgnoreCase("SIP")) {
						selectDividendForFolio(sipFolioSpinner);

					} else {
						selectDividendForFolio(folioSpinner);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getServiceName().equalsIgnoreCase("PurchaseFrequency")) {
				try {

					InvestmentsPurchaseFrequencyResponse frequencyListResponse = (InvestmentsPurchaseFrequencyResponse) response
							.getResponse();
					// Fills all eleven per-frequency lists at once. Their shared order is what
					// lets one spinner position index every one of them.
					presenter.populateFrequencies(frequencyListResponse.getFrequencyList(), frequencyMinAmounts,
							sipFrequencyIds, frequencyNames, installmentCounts, frequencyCodes, startDayOffsets,
							sipMaxLimits, sipDateOptions, endDayOffsets, sipMaxAmounts);
					setupFrequencySpinner();
					if (transactionType.equalsIgnoreCase("SIP")) {
						onFrequencySelected(0);
					}
					requestHolidayList();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getServiceName().equalsIgnoreCase("GetMFHolidayList")) {
				try {
					InvestmentsGetMFHolidayListResponse holidayListResponse = (InvestmentsGetMFHolidayListResponse) response
							.getResponse();
					// The list is cleared before parsing. A non-numeric entry throws mid-loop,
					// leaving only the holidays parsed before it.
					holidayList.clear();
					for (String h : holidayListResponse.getHolidayList()) {
						holidayList.add(Long.parseLong(h));
					}
					setDisabledDates(holidayList);

					// The start date is rebuilt from today plus the frequency's start offset, then
					// moved past non-business days. For example, an offset of "3" taken on a
					// Wednesday gives Saturday, which skipNonBusinessDays then moves forward.
					recalculateStartDate();

					presenter.skipNonBusinessDays(holidayList, baseStartDate);
					startDateButton.setText(getLabel("KMB_SELECT"));
					endDateButton.setText(getLabel("KMB_SELECT"));
					// Both selected dates alias the new baseStartDate until the user picks dates.
					selectedStartDate = baseStartDate;
					selectedEndDate = baseStartDate;
					if (transactionType.equalsIgnoreCase("SIP")) {
						firstExecutionDateButton.setText(getLabel("KMB_SELECT"));

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getServiceName().equalsIgnoreCase("GetNumberOfSIPs")) {
				try {
					InvestmentsGetNumberOfSIPsResponse sipsResponse = (InvestmentsGetNumberOfSIPsResponse) response
							.getResponse();

					// Order matters: the amount is recorded as fetched, the spinner is rebound to
					// the new list, and initialLoad is cleared before the first final-date
					// calculation.
					noOfSipSpinner.setEnabled(true);
					lastValidatedAmount = amountEditText.getText().toString().trim();
					sipCountOptions = sipsResponse.getSIPList();
					setupSipCountSpinner();
					initialLoad = false;
					updateSipFinalDate();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (response.getServiceName().equalsIgnoreCase("MFValidatePurchase")) {
				try {
					InvestmentsMFValidatePurchaseResponse validatePurchaseResponse = (InvestmentsMFValidatePurchaseResponse) response
							.getResponse();

					// Two-step validation. A successful "S" reply sets the type to "P" and
					// validates again, first asking for confirmation when the EUIN box is checked.
					// A successful "P" reply opens the confirm screen. Any other status or type
					// leaves the screen as it is.
					if (validatePurchaseResponse.getValidateStatus()
							&& validatePurchaseResponse.getValidateType().equalsIgnoreCase("S")) {
						if (euinCheckBox.isChecked()) {
							MSFDialog.showConfirmDialog(activityContext, 0,
									getLabel("DIALOG_HEADER"), getLabel("IV_PURREQ_EUIN_CHECKBOX_DIALOG_MSG"),
									getLabel("KMB_OK"), getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {
										@Override
										public void onAction(MSFDialog.Action action, Object... param) {
											if (action == MSFDialog.Action.OK) {
												purchaseData.setValidateType("P");
												validatePurchase();
											}
										}
									});
						} else {
							purchaseData.setValidateType("P");
							validatePurchase();
						}

					} else if (validatePurchaseResponse.getValidateStatus()
							&& validatePurchaseResponse.getValidateType().equalsIgnoreCase("P")) {
						openConfirmScreen();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Uses the folio code at the spinner's position as a dividend option name. For example, with
	 * codes ["", "Growth"] and options ["Dividend", "Growth"], position 1 selects option 1. A code
	 * not in the list leaves the selection unchanged.
	 */
	private void selectDividendForFolio(Spinner spinner) {
		if (dividendTypes.contains(folioCodes.get(spinner.getSelectedItemPosition()))) {
			dividendSpinner.setSelection(dividendTypes.indexOf(folioCodes.get(spinner.getSelectedItemPosition())));
		}
	}

	/**
	 * Starts from today and, for SI and SIP, adds the selected frequency's start offset. For SIP,
	 * the max date is a clone advanced by the end offset, so baseStartDate is not moved: offsets
	 * "7" and "30" give a start 7 days out and a max 37 days out. Date buttons return to the
	 * select label.
	 */
	private void recalculateStartDate() {
		baseStartDate = getCurrentCalendar();
		if (!transactionType.equalsIgnoreCase("P")) {
			baseStartDate.add(Calendar.DATE, Integer.parseInt(startDayOffsets.get(frequencySpinner
					.getSelectedItemPosition())));
		}
		startDateButton.setText(getLabel("KMB_SELECT"));
		endDateButton.setText(getLabel("KMB_SELECT"));
		if (transactionType.equalsIgnoreCase("SIP")) {
			Calendar maxDate = (Calendar) baseStartDate.clone();
			maxDate.add(Calendar.DATE, Integer.parseInt(endDayOffsets.get(frequencySpinner.getSelectedItemPosition())));
			setMaxDate(maxDate);
			firstExecutionDateButton.setText(getLabel("KMB_SELECT"));
		}
		selectedStartDate = baseStartDate;
		resetDefaultDates();
	}

	private void resetDefaultDates() {
		// A clone is passed so that later in-place changes to baseStartDate do not shift the
		// calendar's minimum.
		setMinDate((Calendar) baseStartDate.clone());
	}

	/**
	 * Clones the first execution date and advances it by count minus one steps of the selected
	 * frequency, then past non-business days. A count of "12" with Monthly moves it 11 steps. The
	 * date is shown only after a first execution date has been picked.
	 */
	private void updateSipFinalDate() {
		sipFinalDate = (Calendar) baseStartDate.clone();
		// The position is -1 when the count list is empty, so nothing is computed.
		if (noOfSipSpinner.getSelectedItemPosition() != -1) {
			int adv = Integer.parseInt(noOfSipSpinner.getSelectedItem().toString()) - 1;
			presenter.advanceByFrequency(adv, sipFinalDate, frequencySpinner.getSelectedItem().toString());
			presenter.skipNonBusinessDays(holidayList, sipFinalDate);
			if (!firstExecutionDateButton.getText().toString().equalsIgnoreCase(getLabel("KMB_SELECT")))
				sipFinalExecDateText.setText(DateFormatter.format(sipFinalDate, "dd MMM yyyy"));
		}

	}

	@Override
	public void onClick(View button) {

		if (button == purchaseButton) {
			if (transactionType.equalsIgnoreCase("P"))
				submitOneTimePurchase();
			else if (transactionType.equalsIgnoreCase("SI"))
				submitSiPurchase();
			else if (transactionType.equalsIgnoreCase("SIP"))
				submitSipPurchase();
		}

	}

	/**
	 * Marks the request as the first ("S") validation. With no folio reply, nothing happens. It
	 * validates directly when the reply has no existing folio ("-") or the chosen folio already
	 * exists; otherwise it asks for confirmation first.
	 */
	private void checkExistingSchemeAndValidate() {
		purchaseData.setValidateType("S");
		if (folioListResponse != null) {
			int folioSelected = -1;
			boolean existingFolioValue = false;
			if (!transactionType.equalsIgnoreCase("SIP")) {
				folioSelected = folioSpinner.getSelectedItemPosition();
			} else {
				folioSelected = sipFolioSpinner.getSelectedItemPosition();
			}
			// The folio reply's list is indexed by spinner position, which relies on
			// populateFolios keeping the reply's order in folioNames.
			existingFolioValue = ((FolioList) folioListResponse.getFolioList().get(folioSelected)).getAlreadyExist();
			if (folioListResponse.getExistingFolio().equalsIgnoreCase("-") || existingFolioValue) {
				validatePurchase();
			} else {

				MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
						getLabel("IV_PURREQ_EXISTING_SCHEME_ERROR_MSG"), getLabel("KMB_OK"), getLabel("KMB_CANCEL"),
						false, new MSFDialog.ActionListener() {
							@Override
							public void onAction(MSFDialog.Action action, Object... params) {
								if (action == MSFDialog.Action.OK) {
									validatePurchase();
								}
							}
						});
			}
		}
	}

	/**
	 * The reply comes back to the MFValidatePurchase branch of onResponseValid, which decides the
	 * next step from its validate type.
	 */
	private void validatePurchase() {
		showProgressDialog(getLabel("IV_PURREQ_VALIDATING_LOADING_MSG"), false);
		presenter.validatePurchase(purchaseData);

	}

	/**
	 * The confirm screen gets purchaseData, the key and value lists filled by the build method,
	 * and the transaction type.
	 */
	private void openConfirmScreen() {
		Intent intent = new Intent(this, IVPurchaseMFConfirmScreen.class);
		intent.putExtra("RESPONSE_DATA", purchaseData);
		intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmKeys);
		intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
		intent.putExtra("screenname", transactionType);
		startActivityForResult(intent, 1);
	}

	/**
	 * The build step runs either when the presenter returns true or through the ConfirmCallback
	 * handed to it. Blank strings are passed when the folio lists are not loaded, so an empty list
	 * is never indexed.
	 */
	private void submitOneTimePurchase() {

		String purMinAmount = folioMinAmounts.size() != 0 ? folioMinAmounts.get(folioSpinner.getSelectedItemPosition())
				: "";
		oneTimeAmount = amountEditText.getText().toString().trim();
		boolean validated = presenter.validateLumpsumPurchase(purMinAmount, oneTimeAmount, dividendTypes.size(),
				folioNames.size(), folioCodes.size() != 0 ? folioCodes.get(folioSpinner.getSelectedItemPosition()) : "", dividendSpinner
						.getSelectedItem().toString(), new PurchaseMFPresenter.ConfirmCallback() {

					@Override
					public void onConfirm() {
						buildOneTimePurchase();
					}
				});
		if (validated) {
			buildOneTimePurchase();
		}

	}

	/**
	 * Build one time confirm data
	 */
	private void buildOneTimePurchase() {

		// A later purchase needs a picked date, shown by the button no longer holding the select
		// label. Otherwise selectedStartDate, which aliases baseStartDate for "buy now", gives the
		// request date.
		if (purchaseLaterButton.isChecked()
				&& startDateButton.getText().toString().equalsIgnoreCase(getLabel("KMB_SELECT"))) {

			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("IV_PURREQ_EMPTY_PUR_DATE_MSG"), getLabel("KMB_OK"));
		} else {
			String purchaseDate = DateFormatter.format(selectedStartDate, "dd MMM yyyy");
			String purchaseDateText = DateFormatter.format(selectedStartDate, "yyyyMMdd");
			purchaseData.setAmount(oneTimeAmount);
			purchaseData.setFolioNo(folioNames.get(folioSpinner.getSelectedItemPosition()));
			purchaseData.setCutOffTime(cutOffTimeText.getText().toString());
			purchaseData.setDividendOption(dividendTypes.get(dividendSpinner.getSelectedItemPosition()));
			purchaseData.setRequestFromDate(purchaseDateText);

			// Only a later purchase records a start date. Both cases record today as the current
			// date.
			if (purchaseLaterButton.isChecked()) {
				purchaseData.setStartDate(purchaseDate);
				purchaseData.setCurrentDate(DateFormatter.format(getCurrentCalendar(), "dd MMM yyyy"));
			} else {
				purchaseData.setCurrentDate(DateFormatter.format(getCurrentCalendar(), "dd MMM yyyy"));

			}
			presenter.buildLumpsumConfirm(confirmKeys, confirmValues, purchaseData);
			checkExistingSchemeAndValidate();

		}
	}

	/**
	 * SI has no instalment count or max amount, so -1 and null are passed. The start and end
	 * button texts are passed in two argument positions each.
	 */
	private void submitSiPurchase() {
		siAmount = amountEditText.getText().toString().trim();
		String purMinAmount = folioMinAmounts.size() != 0 ? folioMinAmounts.get(folioSpinner.getSelectedItemPosition())
				: "";
		boolean validated = presenter.validateSipPurchase(purMinAmount, siAmount, folioNames.size(),
				frequencyNames.size(), -1, frequencyCodes.get(frequencySpinner.getSelectedItemPosition()),
				startDateButton.getText().toString(), endDateButton.getText().toString(),
				folioCodes.size() != 0 ? folioCodes.get(folioSpinner.getSelectedItemPosition()) : "", dividendSpinner.getSelectedItem().toString(),
				null, startDateButton.getText().toString(), endDateButton.getText().toString(),
				new PurchaseMFPresenter.ConfirmCallback() {

					@Override
					public void onConfirm() {
						buildSiPurchase();
					}
				});
		if (validated) {
			buildSiPurchase();
		}

	}

	/**
	 * Dates are formatted twice: "dd MMM yyyy" for display and "yyyyMMdd" for the request fields.
	 * The instalment count is the frequency's own installmentCounts entry.
	 */
	private void buildSiPurchase() {
		String purStartDate = DateFormatter.format(selectedStartDate, "dd MMM yyyy");
		String purEndDate = DateFormatter.format(selectedEndDate, "dd MMM yyyy");
		String purStartDateText = DateFormatter.format(selectedStartDate, "yyyyMMdd");
		String purEndDateText = DateFormatter.format(selectedEndDate, "yyyyMMdd");

		purchaseData.setAmount(siAmount);
		purchaseData.setFolioNo(folioNames.get(folioSpinner.getSelectedItemPosition()));
		purchaseData.setCutOffTime(cutOffTimeText.getText().toString());
		purchaseData.setFrequency(frequencyNames.get(frequencySpinner.getSelectedItemPosition()));
		purchaseData.setStartDate(purStartDate);
		purchaseData.setEndDate(purEndDate);
		purchaseData.setRequestFromDate(purStartDateText);
		purchaseData.setRequestToDate(purEndDateText);
		purchaseData.setCurrentDate(DateFormatter.format(getCurrentCalendar(), "dd MMM yyyy"));
		purchaseData.setInstallment(installmentCounts.get(frequencySpinner.getSelectedItemPosition()));
		purchaseData.setDividendOption(dividendTypes.get(dividendSpinner.getSelectedItemPosition()));
		presenter.buildSiConfirm(confirmKeys, confirmValues, purchaseData);
		checkExistingSchemeAndValidate();

	}

	/**
	 * Does nothing until the frequency list has loaded. The count list size and the frequency's
	 * max amount go to the shared SIP validation.
	 */
	private void submitSipPurchase() {
		if (frequencyNames.size() != 0) {
			sipAmount = amountEditText.getText().toString().trim();
			String purMinAmount = frequencyMinAmounts.size() != 0 ? frequencyMinAmounts
					.get(frequencySpinner.getSelectedItemPosition()) : "";
			boolean validated = presenter.validateSipPurchase(purMinAmount, sipAmount, folioNames.size(),
					frequencyNames.size(), sipCountOptions.size(), frequencyCodes.get(frequencySpinner
							.getSelectedItemPosition()), null, null,
					folioCodes.size() != 0 ? folioCodes.get(sipFolioSpinner.getSelectedItemPosition()) : "", dividendSpinner.getSelectedItem()
							.toString(), sipMaxAmounts.get(frequencySpinner.getSelectedItemPosition()), null, null,
					new PurchaseMFPresenter.ConfirmCallback() {

						@Override
						public void onConfirm() {
							buildSipPurchase();
						}
					});
			if (validated) {
				buildSipPurchase();
			}
		}
	}

	/**
	 * Requires a first execution date, both by the button text and by isSelectable on
	 * baseStartDate, which onCalendarDone set to the picked date. The end date is sipFinalDate
	 * from updateSipFinalDate. The chosen count fills both noOfSip and installment.
	 */
	private void buildSipPurchase() {
		String firstExecutionDate = firstExecutionDateButton.getText().toString();
		// check whether the first execution date is valid
		Date pickedDate = new Date();
		pickedDate.setTime(baseStartDate.getTimeInMillis());

		if (firstExecutionDate.equalsIgnoreCase("") || firstExecutionDate.equalsIgnoreCase(getLabel("KMB_SELECT"))
				|| !isSelectable(pickedDate)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("IV_PURREQ_ERR_SELECT_FIRST_EXECUTION_DATE"), getLabel("KMB_OK"));
		} else {
			String purStartDate = DateFormatter.format(baseStartDate, "dd MMM yyyy");
			String purEndDate = DateFormatter.format(sipFinalDate, "dd MMM yyyy");
			String purStartDateText = DateFormatter.format(baseStartDate, "yyyyMMdd");
			String purEndDateText = DateFormatter.format(sipFinalDate, "yyyyMMdd");
			purchaseData.setAmount(sipAmount);
			purchaseData.setFolioNo(folioNames.get(sipFolioSpinner.getSelectedItemPosition()));
			purchaseData.setCutOffTime(cutOffTimeText.getText().toString());
			purchaseData.setFrequency(frequencyNames.get(frequencySpinner.getSelectedItemPosition()));
			purchaseData.setNoOfSip(sipCountOptions.get(noOfSipSpinner.getSelectedItemPosition()));
			purchaseData.setStartDate(purStartDate);
			purchaseData.setEndDate(purEndDate);
			purchaseData.setRequestFromDate(purStartDateText);
			purchaseData.setRequestToDate(purEndDateText);
			purchaseData.setCurrentDate(DateFormatter.format(getCurrentCalendar(), "dd MMM yyyy"));
			purchaseData.setInstallment(sipCountOptions.get(noOfSipSpinner.getSelectedItemPosition()));
			purchaseData.setDividendOption(dividendTypes.get(dividendSpinner.getSelectedItemPosition()));
			presenter.buildSipConfirm(confirmKeys, confirmValues, purchaseData);
			checkExistingSchemeAndValidate();
		}
	}

	/**
	 * Start and end buttons open the calendar at the current selection. dateSelectionAction tells
	 * onCalendarDone which date to update.
	 */
	private View.OnClickListener startDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dateSelectionAction = "FROM_DATE_SELECTED";
			openCalendar(selectedStartDate);
		}
	};

	private View.OnClickListener endDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dateSelectionAction = "TO_DATE_SELECTED";
			openCalendar(selectedEndDate);
		}
	};
	/**
	 * The first execution button shares the start date action, so onCalendarDone's SIP branch
	 * handles it.
	 */
	private View.OnClickListener firstExecutionDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dateSelectionAction = "FROM_DATE_SELECTED";
			openCalendar(selectedStartDate);
		}
	};

	/**
	 * Applies the date just picked in the calendar: dateSelectionAction, set by the button that
	 * opened it, decides whether selectedCalendar becomes the start (or SIP first execution) date
	 * or the end date. The work runs after super.onCalendarDone(), and dateSelectionAction must
	 * already be set by one of the three date listeners.
	 */
	@Override
	protected void onCalendarDone() {
		super.onCalendarDone();

		if (dateSelectionAction.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			// The calendar's result object is kept as is, not copied.
			pickedFromDate = selectedCalendar;
			if (transactionType.equalsIgnoreCase("SI")) {
				// SI start dates must pass the presenter's check against the current end date
				// before they are stored and shown.
				if (presenter.validateStartDate(pickedFromDate, selectedEndDate, endDateButton)) {
					selectedStartDate = pickedFromDate;
					startDateButton.setText(DateFormatter
							.format(selectedStartDate, "dd MMM yyyy"));
				}

			} else {
				selectedStartDate = pickedFromDate;
				if (transactionType.equalsIgnoreCase("SIP")) {
					Date pickedDate = new Date();
					pickedDate.setTime(selectedStartDate.getTimeInMillis());
					// A date the calendar rules reject shows a dialog and returns.
					// selectedStartDate already holds the rejected date, while baseStartDate and
					// the buttons keep the previous one.
					if (!isSelectable(pickedDate)) {
						MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("IV_PURREQ_ERR_SELECT_FIRST_EXECUTION_DATE"), getLabel("KMB_OK"));
						return;
					} else {
						// baseStartDate becomes the picked calendar, so the final date and the
						// submitted start date use it.
						baseStartDate = selectedStartDate;
						firstExecutionDateButton.setText(DateFormatter.format(selectedStartDate,
								"dd MMM yyyy"));

						// The final date is only recomputed once counts have been loaded.
						if (sipCountOptions.size() > 0) {
							updateSipFinalDate();
						}
					}
				}
				startDateButton.setText(DateFormatter.format(selectedStartDate, "dd MMM yyyy"));
			}

		} else if (dateSelectionAction.equalsIgnoreCase("TO_DATE_SELECTED")) {
			pickedToDate = selectedCalendar;
			// End dates must pass the presenter's check against the current start date before they
			// are stored and shown.
			if (presenter.validateEndDate(pickedToDate, selectedStartDate, startDateButton)) {
				selectedEndDate = pickedToDate;
				endDateButton.setText(DateFormatter.format(selectedEndDate, "dd MMM yyyy"));
			}
		}
	}

}
