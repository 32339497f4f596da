package com.brivibex.kmb.mobile.iv.mftrnenq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.iv.mftrnenq.MFTransactionEnquiryData;
import com.brivibex.kmb.iv.mftrnenq.MFTransactionEnquiryService;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.mobile.CalendarActivity;
import com.brivibex.kmb.model.investmentsgetschemelist.InqSchemeList;
import com.brivibex.kmb.model.investmentsgetschemelist.InvestmentsGetSchemeListResponse;
import com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList;
import com.brivibex.kmb.model.investmentspurchaseinvaccountlist.InvestmentsPurchaseInvAccountListResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This Class is used to show MF Transaction Details
 * 
 */
public class IVMFTransactionEnquiryScreen extends CalendarActivity implements View.OnClickListener, TabSelectionListener {

	private MSFHorizontalScrollView accountScrollView;

	// Used to manage the Account Tab element
	private HorizontalTabSelector drumController;

	// Holds the List of all Account numbers
	private ArrayList<String> accountNumbers;

	// Holds the Layout of from date element.
	private LinearLayout fromDateLayout;
	// Holds the Layout of to date element.
	private LinearLayout toDateLayout;
	// Holds the day text of from date element.
	private KMBTextView fromDayText;
	// Holds the day text of to date element.
	private KMBTextView toDayText;
	// Holds the Month text of from date element.
	private KMBTextView fromMonthText;
	// Holds the Year text of from date element.
	private KMBTextView fromYearText;
	// Holds the Year text of to date element.
	private KMBTextView toYearText;
	// Holds the Month text of to date element.
	private KMBTextView toMonthText;
	// Holds the from Calendar instance
	private Calendar fromCalendar;
	// Holds the to Calendar instance
	private Calendar toCalendar;
	// Holds the List of Scheme Response
	private List<InqSchemeList> schemeList;
	// Holds the Layout of scheme name element
	private LinearLayout schemeLayout;
	// Holds the Scheme name text
	private KMBTextView schemeNameText;
	// Holds the Folio number selection element Spinner
	private Spinner folioSpinner;
	// Holds the Status of selection element Spinner
	private Spinner statusSpinner;
	// Holds the submit button
	private KMBButton submitButton;
	// Holds the Selected Account number
	private String accountNumber;
	// Holds the Intent of Selected AccountNumber
	private Intent accountIntent;
	// Holds the Purchase MF Service Helper instance
	private PurchaseMFPresenter purchaseHelper;
	// Holds the Transaction Service Helper instance
	private MFTransactionEnquiryService enquiryHelper;
	// Holds the pending Date selection element
	private String pendingDateTarget = null;
	// Holds the Preselected Account Flag
	private boolean hasPreselectedAccount = false;

	// Holds the Menu data
	private ArrayList<String> menuKeys = new ArrayList<String>();

	private View.OnClickListener schemeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// if scheme list is loaded, then navigate to scheme list screen
			if (schemeList != null) {
				Intent intent = new Intent(IVMFTransactionEnquiryScreen.this, IVMFTrnEnqSchemeListScreen.class);
				// Intent extras need a Serializable list, so the list is passed as an ArrayList.
				// The scheme list screen reads it back under the same key.
				intent.putExtra("RESPONSE_DATA", (ArrayList<InqSchemeList>) schemeList);
				intent.putExtra("MENU_KEY", "IVMFTRNENQ");
				// The request code is not used. onActivityResult only switches on the result code.
				IVMFTransactionEnquiryScreen.this.startActivityForResult(intent, 1);
			}
		}
	};

	// Listener responsible for showing the date picker for the From date
	// picker.
	View.OnClickListener fromDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Records which date is being edited before the calendar opens. onCalendarDone reads this
			// marker to decide which calendar to replace.
			pendingDateTarget = "FROM_DATE_SELECTED";
			openCalendar(fromCalendar);
		}
	};

	// Listener responsible for showing the date picker for the To date selctor.
	View.OnClickListener toDateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Same marker as the from-date listener. The last click wins if both are opened in
			// turn.
			pendingDateTarget = "TO_DATE_SELECTED";
			openCalendar(toCalendar);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("INV_MF_TRANSACTION_ENQUIRY");
		initViews();

		// This must run after initViews, because it wires listeners onto the views found there. It
		// must also run before loadAccounts, because it creates purchaseHelper, which that call
		// uses.
		hideCalendar();

		// show the progress indicator and load the list of accounts
		loadAccounts();
	}

	/**
	 * Init all visual element of screen.
	 */
	private void initViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.iv_mftransactionquery);
		populateGrid();
		setupMenu(menuKeys, null);
		setTitleText(getLabel("IV_IVMFTRNENQ_HEADER_LABEL"));
		initCalendar();

		// Get the instance of elements such as Horizontal Scroll View, TextView, Buttons, etc from the layout.

		accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

		folioSpinner = (Spinner) findViewById(com.brivibex.kbank.mobile.R.id.FOLIONO_DROPDOWN);

		statusSpinner = (Spinner) findViewById(com.brivibex.kbank.mobile.R.id.MF_STATUS_DROPDOWN);

		fromDateLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.fromDateLayout);
		fromDateLayout.setOnClickListener(fromDateClickListener);
		toDateLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.toDateLayout);
		toDateLayout.setOnClickListener(toDateClickListener);

		fromDayText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.fromDayTxt);
		fromMonthText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.fromMonthTxt);
		fromYearText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.fromYearTxt);

		toDayText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.toDayTxt);
		toMonthText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.toMonthTxt);
		toYearText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.toYearTxt);

		schemeLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.FUNDNAMELAYOUT);
		schemeNameText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.MF_SELECT_SCHEME_NAME);
		submitButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.submitButton);

		fromCalendar = getToday();
		// The default range covers 90 calendar days counting both ends: today minus 89 days
		// through today.
		fromCalendar.add(Calendar.DAY_OF_MONTH, -89);

		toCalendar = getToday();

		skipToSelectableDate();

	}

	private void populateGrid() {
		menuKeys.add(getLabel("IVMYINV"));
		menuKeys.add(getLabel("IVPURREQ"));
		menuKeys.add(getLabel("IVREDREQ"));
	}

	/**
	 * Changes the date element that the user sees on the form.
	 */
	private void skipToSelectableDate() {
		fromYearText.setText("" + fromCalendar.get(Calendar.YEAR));
		fromDayText.setText("" + fromCalendar.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH is zero-based, so January reads monthNames[0].
		fromMonthText.setText(monthNames[fromCalendar.get(Calendar.MONTH)]);

		toYearText.setText("" + toCalendar.get(Calendar.YEAR));
		toDayText.setText("" + toCalendar.get(Calendar.DAY_OF_MONTH));
		toMonthText.setText(monthNames[toCalendar.get(Calendar.MONTH)]);
	}

	// Read the preselected account and set up the listeners, service helpers and tab selector
	private void hideCalendar() {
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
			hasPreselectedAccount = true;
		}

		schemeLayout.setOnClickListener(schemeClickListener);
		// The scheme row stays inert until a scheme list arrives. The GetSchemeList response turns
		// it clickable.
		schemeLayout.setClickable(false);

		purchaseHelper = new PurchaseMFPresenter(this, helper);
		enquiryHelper = new MFTransactionEnquiryService(this, helper);

		drumController = new HorizontalTabSelector(this, accountScrollView, this);
		drumController.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		enquiryHelper.populateStatusSpinner(statusSpinner, android.R.layout.simple_spinner_item, android.R.id.text1,
				android.R.layout.simple_spinner_dropdown_item);

		submitButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View refferedView) {

		if (refferedView == submitButton) {
			IVMFTransactionEnquiryScreen.this.submitEnquiry();
		}

	}

	/**
	 * This methods holds the user selected date to MFTransactionEnquiryData and navigate to list screen.
	 */
	private void submitEnquiry() {

		// Both range checks must pass before anything is sent. A failing check simply leaves the
		// user on this screen.
		if (enquiryHelper.validateDateRange(fromCalendar, getToday(), toCalendar)) {
			if (enquiryHelper.validateToDateRange(toCalendar, getToday(), fromCalendar)) {
				if (folioSpinner.getSelectedItem() == null) {
					return;
				}
				MFTransactionEnquiryData enquiryData = new MFTransactionEnquiryData();
				enquiryData.setFolioNo(folioSpinner.getSelectedItem().toString());
				// Both dates go as epoch milliseconds in string form, not as formatted dates.
				enquiryData.setFromDate("" + fromCalendar.getTimeInMillis());
				// The drum index maps straight into accountNumbers, since both were filled in the
				// same order in showAccounts.
				enquiryData.setInvAccNo(accountNumbers.get(drumController.getSelectedIndex()));
				enquiryData.setSchemeId(schemeNameText.getTag().toString());
				enquiryData.setStatus(statusSpinner.getSelectedItem().toString());
				enquiryData.setToDate("" + toCalendar.getTimeInMillis());

				Intent intent = new Intent(IVMFTransactionEnquiryScreen.this, IVMFTransactionListScreen.class);
				intent.putExtra("RESPONSE_DATA", enquiryData);
				intent.putExtra("MENU_KEY", "IVMFTRNENQ");
				IVMFTransactionEnquiryScreen.this.startActivityForResult(intent, 1);

			}

		}

	}

	@Override
	public void onItemSelected2(int position, String title, KMBTextView textView) {
		// Call the method to start the progress indicator and to make the service
		// call with selected account number.
		loadSchemeList(accountNumbers.get(position));
	}

	/**
	 * Start the progress indicator and fetch the account list from the service.
	 */
	private void loadAccounts() {
		showProgressDialog(getLabel("IV_MYINV_ALLACCTS_LOADING_MSG"), false);
		purchaseHelper.fetchInvAccountList(getCrn());
	}

	/**
	 * Reset the scheme selection and the folio list.
	 */
	private void resetSchemeSelection() {
		schemeList = null;
		schemeLayout.setClickable(false);
		schemeNameText.setText(getLabel("IV_IVMFTRNENQ_SELECT_LABEL"));
		schemeNameText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
		// An empty list leaves the folio dropdown blank until a scheme list or a picked scheme
		// refills it.
		enquiryHelper.populateSpinnerWithList(folioSpinner, new ArrayList<String>(), android.R.layout.simple_spinner_item,
				android.R.id.text1, android.R.layout.simple_spinner_dropdown_item);

	}

	/**
	 * Reset the scheme selection and load the scheme list of the given account.
	 * 
	 * @param invAccNumber
	 *            investment account number
	 */
	private void loadSchemeList(String invAccNumber) {
		hideMessageOnScreen();
		// The old scheme and folios are cleared before the fetch. The previous account's scheme
		// then cannot be submitted while the new list loads.
		resetSchemeSelection();
		showProgressDialog(getLabel("IV_LSTNAV_LASTNAV_SCHEME_LOADING_MESSAGE"), false);
		enquiryHelper.fetchSchemeList(invAccNumber);

	}

	/**
	 * Set the scheme returned by the scheme list screen to the scheme selection elements.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// 56 is the result code the scheme list screen sends when a scheme is picked. The request
		// code is not checked. Every other result code goes to the parent class.
		case 56:
			InqSchemeList inqSchemeList = (InqSchemeList) data.getSerializableExtra("RESPONSE_DATA");
			schemeNameText.setText(inqSchemeList.getSchemeName());
			// The scheme id goes in the tag because submitEnquiry reads it from there, not from
			// the visible name.
			schemeNameText.setTag(inqSchemeList.getSchemeID());
			enquiryHelper.populateSpinnerWithList(folioSpinner, inqSchemeList.getFolioList(),
					android.R.layout.simple_spinner_item, android.R.id.text1,
					android.R.layout.simple_spinner_dropdown_item);
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onResponseValid(Object object) {
		super.onResponseValid(object);
		JSONResponse jSONResponse = (JSONResponse) object;
		
		// Service name and group are matched case-insensitively. Other responses get only the
		// parent class handling.
		if (jSONResponse.getServiceName().equalsIgnoreCase("PurchaseInvAccountList")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
			try {
				InvestmentsPurchaseInvAccountListResponse purchaseInvAccountListResponse = (InvestmentsPurchaseInvAccountListResponse) jSONResponse.getResponse();
				showAccounts(purchaseInvAccountListResponse.getAccountList());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jSONResponse.getServiceName().equalsIgnoreCase("GetSchemeList")
				&& jSONResponse.getServiceGroup().equalsIgnoreCase("Investments")) {
			try {
				InvestmentsGetSchemeListResponse investmentsGetSchemeListResponse = (InvestmentsGetSchemeListResponse) jSONResponse
						.getResponse();
				// The list is stored before the first-entry reads, so the scheme click listener
				// can open the list even if those reads fail.
				schemeList = investmentsGetSchemeListResponse.getInqSchemeList();
				schemeNameText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
				schemeLayout.setClickable(true);
				// The first scheme of the new account is preselected, so a submit works without
				// opening the scheme list. An empty list throws here; the catch below logs it.
				schemeNameText.setText(schemeList.get(0).getSchemeName());
				schemeNameText.setTag(schemeList.get(0).getSchemeID());
				enquiryHelper.populateSpinnerWithList(folioSpinner, schemeList.get(0).getFolioList(),
						android.R.layout.simple_spinner_item, android.R.id.text1,
						android.R.layout.simple_spinner_dropdown_item);

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	/**
	 * Show the account Number on the tab bar and call the method to start the progress indicator and
	 * to make the service call with selected account number. 
	 * 
	 * @param accounts
	 *            List of accounts for which the enquiry is to be performed. 
	 * 		     
	 */
	private void showAccounts(List<AccountList> accounts) {
		accountNumbers = new ArrayList<String>();

		ArrayList<String> accountNumberList = new ArrayList<String>();

		// Two parallel lists are kept at the same index. The tabs show a label line above the
		// number. accountNumbers keeps the bare number for service calls and submitEnquiry.
		for (AccountList account : accounts) {
			accountNumberList.add(getLabel("KMB_INVESTMENT_LBL") + "\n" + account.getInvAccNo());
			accountNumbers.add(account.getInvAccNo());
		}
		drumController.setItems(accountNumberList);
		// Scheme loading always starts with the first account. A preselected account only moves
		// the tab selector afterwards.
		loadSchemeList(accountNumbers.get(0));

		// The contains check keeps indexOf from returning -1 when the preselected account is not
		// in the list.
		if (hasPreselectedAccount && accountNumbers.contains(accountNumber)) {
			int index = accountNumbers.indexOf(accountNumber);
			drumController.scrollToIndex(index);
			// The flag is cleared so the preselection is applied to one account list only.
			hasPreselectedAccount = false;
		}
	}

	/**
	 * Apply the selected calendar date to the pending from or to date.
	 */
	@Override
	protected void onCalendarDone() {
		super.onCalendarDone();

		Calendar selectedCalendar = this.selectedCalendar;
		// Replaces whichever calendar the last date click marked. The rest of the screen reads
		// fromCalendar and toCalendar directly, so this decides which date submitEnquiry sends.
		if (pendingDateTarget.equalsIgnoreCase("FROM_DATE_SELECTED")) {
			fromCalendar = selectedCalendar;
			skipToSelectableDate();
		} else if (pendingDateTarget.equalsIgnoreCase("TO_DATE_SELECTED")) {
			toCalendar = selectedCalendar;
			skipToSelectableDate();
		}

	}

	/**
	 * @param position
	 *            position of the selected Menu item
	 */
	@Override
	public void onMenuItemSelected(int position) {
		super.onMenuItemSelected(position);

		// Positions follow the order of menuKeys in populateGrid: 0 my investments, 1 purchase, 2
		// redemption.
		if (position == 0) {
			navigateToMenu("IVMYINV", new Intent());
		}
		if (position == 1) {
			// Only the purchase entry carries the selected account, so the purchase screen can
			// start on it.
			prepareAccountIntent();
			navigateToMenu("IVPURREQ", accountIntent);
		}
		if (position == 2) {
			navigateToMenu("IVREDREQ", new Intent());
		}

	}

	/**
	 * Create the Intent for Purchase MF Screen.
	 */
	private void prepareAccountIntent() {
		// With no accounts, accountIntent keeps its earlier value, which is null if it was never
		// set.
		if (accountNumbers.size() != 0) {
			accountIntent = new Intent();
			int i = drumController.getSelectedIndex();
			accountIntent.putExtra("ACCOUNT_NUMBER", accountNumbers.get(i));
		}

	}

}
