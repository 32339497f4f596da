/*
 * Loads the primary credit cards from the account-summary cache on creation, shows each as a tab,
 * and enables Submit only once at least one card has arrived. On Submit, the name, name on card
 * and birth date are checked in that order, and the first failure shows a dialog. When all pass,
 * the six label/value pairs go to CCAddonCardConfirmScreen, started for result with request code
 * 1. selectedCardNumber is shared state: it is set to the first card on each reply and then to
 * whichever tab is picked.
 */
package com.brivibex.kmb.mobile.creditcard.addoncard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Asks for an add-on card on one of the customer's credit cards. The confirm screen reads the
 * values by position: name, name on card, relation, date of birth, gender, monthly limit; the
 * card number goes as CC_ACCNO_INDEX and the birth date in request form as SELECTED_DATE.
 */
public class CCAddonCardScreen extends MoreMenuActivity implements TabSelectionListener {

	private MSFHorizontalScrollView cardScrollView;
	private HorizontalTabSelector cardSelector;
	private KMBEditText nameField, nameOnCardField, dobField;
	private Spinner relationSpinner, genderSpinner, limitSpinner;
	private KMBButton leftButton, rightButton, submitButton;
	private AccountSummaryTask accountSummaryService;
	/**
	 * Kept in the same order as the selector's items, so a tab index maps straight to its card
	 * number.
	 */
	private ArrayList<String> cardNumbers = new ArrayList<String>();
	/**
	 * Null until a summary reply holds at least one card; Submit is disabled while it is null.
	 */
	private String selectedCardNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_ADD_ON_CARD");
		initViews();
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// The reply comes back in onResponseValid, which uses the task and selector, so initViews
		// must run before this call.
		accountSummaryService.loadSummaryByCache(getCrn2(), "CACHE_CCACCSUM_TYPE_PRIMARY");
	}

	private void initViews() {
		inflateLayout(R.layout.ccaddoncard);
		resetMenu();
		setTitleText(getLabel("CCADDON_HEADING"));
		cardScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		nameField = (KMBEditText) findViewById(R.id.CCADDON_NAME_TXTBOX);
		nameOnCardField = (KMBEditText) findViewById(R.id.CCADDON_NAME_ON_CARD_TXTBOX);
		dobField = (KMBEditText) findViewById(R.id.CCADDON_DOB_TXTBOX);
		relationSpinner = (Spinner) findViewById(R.id.CCADDON_RELATIONSHIP_DROPDOWN);
		genderSpinner = (Spinner) findViewById(R.id.CCADDON_GENDER_DROPDOWN);
		limitSpinner = (Spinner) findViewById(R.id.CCADDON_MONTHLY_SPEND_LIMIT_DROPDOWN);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		submitButton = (KMBButton) findViewById(R.id.commonCenterButton);

		setLabel(R.id.CCADDON_NAME_LBL, "CCADDON_NAME_LBL");
		setLabel(R.id.CCADDON_NAME_ON_CARD_LBL, "CCADDON_NAME_ON_CARD_LBL");
		setLabel(R.id.CCADDON_DOB_LBL, "CCADDON_DOB_LBL");
		setLabel(R.id.CCADDON_DOB_HELP_LBL, "CCADDON_DOB_HELP_LBL");
		setLabel(R.id.CCADDON_RELATIONSHIP_LBL, "CCADDON_RELATIONSHIP_LBL");
		setLabel(R.id.CCADDON_GENDER_LBL, "CCADDON_GENDER_LBL");
		setLabel(R.id.CCADDON_MONTHLY_SPEND_LIMIT_LBL, "CCADDON_MONTHLY_SPEND_LIMIT_LBL");
		// Each list is one comma-separated label, so the choices follow the config labels.
		fillSpinner(relationSpinner, "CCADDON_RELATIONSHIP_OPTIONS");
		fillSpinner(genderSpinner, "CCADDON_GENDER_OPTIONS");
		fillSpinner(limitSpinner, "CCADDON_MONTHLY_SPEND_LIMIT_OPTIONS");

		accountSummaryService = new AccountSummaryTask(this, helper);
		cardSelector = new HorizontalTabSelector(this, cardScrollView, this);
		cardSelector.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText(getLabel("CCPINREQ_SUBMIT_BTN"));
		submitButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		submitButton.setTextColor(Color.WHITE);
		// Stays disabled until the card list arrives.
		submitButton.setEnabled(false);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmit();
			}
		});
	}

	private void setLabel(int viewId, String key) {
		((KMBTextView) findViewById(viewId)).setText(getLabel(key));
	}

	private void fillSpinner(Spinner spinner, String optionsKey) {
		// Pieces are not trimmed and inner empty pieces are kept; e.g. "Self, Spouse,,Child" gives
		// "Self", " Spouse", "" and "Child".
		List<String> options = new ArrayList<String>(Arrays.asList(getLabel(optionsKey).split(",")));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private void onSubmit() {
		String name = nameField.getText().toString().trim();
		String nameOnCard = nameOnCardField.getText().toString().trim();
		// Parsed before the checks, so an empty or malformed date becomes null and fails the third
		// check.
		Date dob = parseDate(dobField.getText().toString().trim());
		if (name.length() == 0) {
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("CCADDON_ENTER_NAME_MSG"));
		} else if (nameOnCard.length() == 0) {
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("CCADDON_ENTER_NAME_ON_CARD_MSG"));
		} else if (dob == null || !dob.before(getServerCalendar().getTime())) {
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("CCADDON_INVALID_DOB_MSG"));
		} else {
			// Labels and values are added in step, so index i of one list matches index i of the
			// other; e.g. 05/03/1990 is shown here as 05 Mar 1990, while SELECTED_DATE carries
			// 1990-03-05.
			ArrayList<String> keyList = new ArrayList<String>();
			ArrayList<String> valueList = new ArrayList<String>();
			keyList.add(getLabel("CCADDON_NAME_LBL"));
			valueList.add(name);
			keyList.add(getLabel("CCADDON_NAME_ON_CARD_LBL"));
			valueList.add(nameOnCard);
			keyList.add(getLabel("CCADDON_RELATIONSHIP_LBL"));
			valueList.add((String) relationSpinner.getSelectedItem());
			keyList.add(getLabel("CCADDON_DOB_LBL"));
			valueList.add(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(dob));
			keyList.add(getLabel("CCADDON_GENDER_LBL"));
			valueList.add((String) genderSpinner.getSelectedItem());
			keyList.add(getLabel("CCADDON_MONTHLY_SPEND_LIMIT_LBL"));
			valueList.add((String) limitSpinner.getSelectedItem());

			Intent intent = new Intent(this, CCAddonCardConfirmScreen.class);
			intent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keyList);
			intent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", valueList);
			intent.putExtra("CC_ACCNO_INDEX", selectedCardNumber);
			intent.putExtra("SELECTED_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dob));
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Reads a date typed as DD/MM/YYYY; anything else gives null.
	 */
	private Date parseDate(String text) {
		// Non-lenient, so an impossible date such as 31/02/2020 throws instead of rolling over
		// into March.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		format.setLenient(false);
		try {
			// The regex demands exactly two, two and four digits, because the formatter alone
			// would also accept 1/2/2020 or text trailing after the year.
			return text.matches("\\d{2}/\\d{2}/\\d{4}") ? format.parse(text) : null;
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	public void onResponseValid(Object result) {
		super.onResponseValid(result);
		JSONResponse response = (JSONResponse) result;
		// Only the credit card account summary reply is handled here; any other reply gets only
		// the superclass handling above.
		if (response.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				List<CcAccountList> cards = ((CreditCardCCAccountSummaryResponse) response.getResponse()).getCcAccountList();
				ArrayList<String> items = new ArrayList<String>();
				// Cleared first, so a repeated reply replaces the numbers instead of appending
				// them, which keeps indexes in line with the new items.
				cardNumbers.clear();
				for (CcAccountList card : cards) {
					// Each tab shows the card name on one line and its number on the next.
					items.add(card.getCardName() + "\n" + card.getCCNo());
					cardNumbers.add(card.getCCNo());
				}
				cardSelector.setItems(items);
				// With no cards, Submit stays disabled and selectedCardNumber keeps its earlier
				// value.
				if (cardNumbers.size() > 0) {
					selectedCardNumber = cardNumbers.get(0);
					submitButton.setEnabled(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemSelected2(int index, String item, KMBTextView view) {
		// Relies on the selector's index matching the cardNumbers order; an index past the end of
		// the list throws.
		selectedCardNumber = cardNumbers.get(index);
	}
}
