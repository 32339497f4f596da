/*
 * Lets a user unlock, reset or create an MPIN for a CRN by proving ownership with a debit or
 * credit card PIN or a net-banking password. onCreate reads the launch extras, binds the views and
 * configures the screen. A CRN is then validated through loginHelper.validateCRN, and the reply
 * (in onResponseValid or showRetryDialog) sets nbEnabled and dcEnabled and may fetch the card list
 * into cardLabels, cardIds and cardDetails. submit picks mpinMode, checks the inputs and sends a
 * verify request; a valid verify reply either calls unlockCRN or opens CreateMPINScreen, carrying
 * authType along. lastCrn and validatedCrn are shared guards that stop the same CRN being
 * validated or fetched twice, and child screens report back through numeric result codes in
 * onActivityResult.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.drum.DrumListener;
import com.brivibex.kmb.drum.DrumPicker;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.kmb.model.logingetcardslist.CCList;
import com.brivibex.kmb.model.logingetcardslist.DCList;
import com.brivibex.kmb.model.logingetcardslist.LoginGetCardsListResponse;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNRequest;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNResponse;
import com.brivibex.kmb.model.loginunlockcrn.LoginUnlockCRNResponse;
import com.brivibex.kmb.model.loginvalidatecrn101.LoginValidateCRN101Response;
import com.brivibex.kmb.model.loginverifyccpin101.LoginVerifyCCPin101Response;
import com.brivibex.kmb.model.loginverifyccpin102.LoginVerifyCCPin102Response;
import com.brivibex.kmb.model.loginverifydcpin103.LoginVerifyDCPin103Response;
import com.brivibex.kmb.model.loginverifynbpwd101.LoginVerifyNBPwd101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener so every button and icon click funnels into onClick, and DrumListener
 * so expiry picks from expiryPicker arrive in onDrumSelected.
 */
public class CreateUnlockMPINScreen extends NavigationActivity implements
		View.OnClickListener, DrumListener {
	private RadioButton unlockMPinRadio;
	private KMBTextView callUsTextView, debitCardSelectedText, selectCardLabel,
			createMPINTextView, crnTextView;
	private KMBButton createUnlockMPINButton, debitCreditSelectButton,
			expiryButton, netBankingSelectButton;
	private KMBEditText crnEditText, cvvBox1, cvvBox2, cvvBox3, pinEditText,
			netBankingPasswordEdit;
	private LinearLayout debitCardLayout, authHeadLayout, netBankingLayout,
			cvvLayout, expiryButtonLayout, crnEditTextLayout, crnTextViewLayout,
			crnInputLayout;

	/**
	 * Set from the "LogBtnRegClick" extra and compared case-insensitively with CARD_LOCKED,
	 * CARD_BLOCKED, NOT_CONFIGURED and FORGOT_MPIN; if the extra is absent it is null, and every
	 * literal.equalsIgnoreCase(null) check is false, so the default branches run.
	 */
	private String regClickSource = "";
	private RadioGroup mpinRadioGroup;
	private ImageButton whatsCvvButton, whatsCardPinButton, crnButton,
			knowCrnIcon;
	private Spinner cardSpinner;

	// Date selection for expiry date
	private Calendar calendar;
	private DrumPicker expiryPicker;
	/**
	 * Month column handed to the DrumPicker as two-digit strings, so a pick yields a month such as
	 * "03" that onDrumSelected can parse with Integer.parseInt.
	 */
	private String[] monthValues = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };
	protected String[] monthAbbreviations = { "Jan", "Feb", "Mar", "Apr",
			"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	/**
	 * Filled in setupScreen with 39 consecutive years starting at the current year.
	 */
	private String[] yearValues;
	/**
	 * Both stay empty until onDrumSelected accepts a pick; resetFields and showExpiryPicker clear
	 * them again, and after a pick expiryYear holds only the last two digits of the year.
	 */
	private String expiryMonth = "";
	private String expiryYear = "";

	/**
	 * Filled together by loadUserDetails, one entry per stored user that loads without error, and
	 * passed to the CRN list screen from onClick.
	 */
	private ArrayList<String> crnList = new ArrayList<String>();
	private ArrayList<String> crnNameList = new ArrayList<String>();
	private ArrayList<String> maskedCrnList = new ArrayList<String>();

	private LoginRequestManager loginHelper;
	/**
	 * CRN whose card list was last requested; fetchCardsForCrn skips a repeat fetch for the same
	 * value unless the last child result code was 120.
	 */
	private String lastCrn = "";
	/**
	 * CRN last sent for validation; the focus listener and onDoneAction compare the trimmed field
	 * against it, ignoring case, to avoid validating the same CRN twice.
	 */
	private String validatedCrn = "";
	private boolean crnChanged = false;
	private String intentInfoId = null;
	/**
	 * Copied from the selected debit card in updatePinFilter; in submitCard it decides whether the
	 * CVV is validated alongside expiry and PIN.
	 */
	private boolean cvvEnabled;
	/**
	 * Stays "" unless the "isFromAddCRN" extra is present; fillCrn validates the CRN when it is ""
	 * and fetches cards directly when it equals "isFromAddCRN".
	 */
	private String fromAddCrnFlag = "";
	/**
	 * Set true by setupToggles and showNetBankingMode just before they move focus, and cleared by
	 * any edit of the CRN field, so a focus change caused by the screen itself does not trigger
	 * validation.
	 */
	private boolean ignoreCrnChange = false;
	/**
	 * Result code of the last child screen, -1 until one returns; it is never reset, so once a
	 * child returns 120 every later fetchCardsForCrn call fetches again.
	 */
	private int lastResultCode = -1;

	/**
	 * Groups the two toggles; index 0 is the card toggle and index 1 the net-banking toggle, which
	 * is how focus is chosen in setupToggles and mpinModeListener.
	 */
	private ButtonFocusManager toggleGroup;
	private ButtonStyle unlockToggle, netBankingToggle;

	/**
	 * Number of stored users; stays 0 when listStoredUsers returns null, so the loop in
	 * loadUserDetails does not run.
	 */
	private int cardCount;
	/**
	 * Both start from the launch extras (false if absent) and are overwritten by a successful CRN
	 * validation.
	 */
	private boolean nbEnabled;
	private boolean dcEnabled;

	public PreferenceHelper preferences;

	/**
	 * Validates the CRN when the field loses focus holding more than one character,
	 * ignoreCrnChange is false and the text differs from validatedCrn; the two focus-lost branches
	 * with longer text show the default background, and every other case, including gaining focus,
	 * shows the selected background.
	 */
	View.OnFocusChangeListener crnFocusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			final String crn = crnEditText.getText().toString().trim();

			if (!hasFocus && crn.length() > 1 && !ignoreCrnChange
					&& !validatedCrn.equalsIgnoreCase(crn)) {
				validateCrn(crnEditText.getText().toString().trim());
				crnInputLayout
						.setBackgroundResource(com.brivibex.kmb.R.drawable.textfield_default);
			} else if (!hasFocus && crn.length() > 1) {
				crnInputLayout
						.setBackgroundResource(com.brivibex.kmb.R.drawable.textfield_default);
			} else {
				crnInputLayout
						.setBackgroundResource(com.brivibex.kmb.R.drawable.textfield_selected);
			}
		}
	};

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		readIntentExtras();
		findViews();
		setupScreen();
	}

	/**
	 * Absent string extras come back as null; fromAddCrnFlag is only overwritten when its extra is
	 * present, so it otherwise keeps its "" default.
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();
		regClickSource = intent.getStringExtra("LogBtnRegClick");
		intentInfoId = intent.getStringExtra("INFOID");
		nbEnabled = intent.getBooleanExtra("NBENABLED", false);
		dcEnabled = intent.getBooleanExtra("DCENABLED", false);
		if (intent.hasExtra("isFromAddCRN")) {
			fromAddCrnFlag = intent.getStringExtra("isFromAddCRN");
		}
	}

	private void findViews() {
		// setContentView must run before any findViewById below, or every lookup would return
		// null.
		setContentView(R.layout.create_unlock_mpin);

		unlockMPinRadio = (RadioButton) findViewById(R.id.unlockMPinRadioBtn);

		crnEditText = (KMBEditText) findViewById(R.id.crnEditText);
		crnTextView = (KMBTextView) findViewById(R.id.crnTextView);

		createMPINTextView = (KMBTextView) findViewById(R.id.createMPINTextView);

		debitCreditSelectButton = (KMBButton) findViewById(R.id.debitCreditSelectButton);
		netBankingSelectButton = (KMBButton) findViewById(R.id.netBankingSelectButton);

		debitCardSelectedText = (KMBTextView) findViewById(R.id.debitCardSelectedEditText);
		selectCardLabel = (KMBTextView) findViewById(R.id.selectCardLabelTxt);
		cardSpinner = (Spinner) findViewById(R.id.debitCardSelectSpinner);

		netBankingLayout = (LinearLayout) findViewById(R.id.netBankingLayout);
		crnEditTextLayout = (LinearLayout) findViewById(R.id.crnEditTextLayout);
		crnTextViewLayout = (LinearLayout) findViewById(R.id.crnTextViewLayout);
		crnInputLayout = (LinearLayout) findViewById(R.id.crnInputLayout);

		debitCardLayout = (LinearLayout) findViewById(R.id.debitCardLayout);
		cvvLayout = (LinearLayout) findViewById(R.id.cvvLayout);
		expiryButtonLayout = (LinearLayout) findViewById(R.id.expBtnLayout);

		expiryButton = (KMBButton) findViewById(R.id.LG_AUTH_EXPIRY_BUTTON);
		cvvBox1 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX1);

		netBankingPasswordEdit = (KMBEditText) findViewById(R.id.netBankingPassowrdEdit);

		cvvBox2 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX2);
		cvvBox3 = (KMBEditText) findViewById(R.id.LG_AUTH_CVV_TEXTBOX3);
		whatsCvvButton = (ImageButton) findViewById(R.id.whatsCVV);
		whatsCardPinButton = (ImageButton) findViewById(R.id.whatsCardPin);
		knowCrnIcon = (ImageButton) findViewById(R.id.knowMyCRNIcon);

		pinEditText = (KMBEditText) findViewById(R.id.LG_AUTH_DB_PIN_TEXTBOX);
		callUsTextView = (KMBTextView) findViewById(R.id.callUsTextView);
		createUnlockMPINButton = (KMBButton) findViewById(R.id.createUnlockMPINBtn);
		mpinRadioGroup = (RadioGroup) findViewById(R.id.unlockCreateMPINRadioGroup);
		authHeadLayout = (LinearLayout) findViewById(R.id.authHeadLayout);
		crnButton = (ImageButton) findViewById(R.id.crnButton);
	}

	private void setupScreen() {
		// setupHeader runs first because it reads regClickSource and may switch which CRN layout
		// is visible, which getCrnValue later depends on.
		setupHeader();

		// loginHelper is created before loadUserDetails and fillCrn, both of which call into it.
		loginHelper = new LoginRequestManager(activityContext, helper);

		expiryButton.setOnClickListener(this);
		whatsCvvButton.setOnClickListener(this);

		crnEditText.setOnClickListener(this);
		// Any edit of the CRN clears ignoreCrnChange, so the next loss of focus can validate the
		// new value.
		crnEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				ignoreCrnChange = false;
			}
		});

		callUsTextView.setOnClickListener(this);
		createUnlockMPINButton.setOnClickListener(this);
		crnButton.setOnClickListener(this);
		knowCrnIcon.setOnClickListener(this);

		ArrayList<String> arrayYears = new ArrayList<String>();
		calendar = getCurrentCalendar();
		// Years run from the current year Y up to Y + 38, giving 39 entries for the expiry drum.
		for (int i = calendar.get(Calendar.YEAR); i < calendar
				.get(Calendar.YEAR) + 39; i++) {
			arrayYears.add(Integer.toString(i));
		}

		yearValues = new String[arrayYears.size()];
		yearValues = arrayYears.toArray(yearValues);
		// The picker gets the month and year columns, and this activity receives its selections
		// through onDrumSelected.
		expiryPicker = new DrumPicker(this, monthValues, yearValues);
		expiryPicker.setListener(this);
		mpinRadioGroup.setOnCheckedChangeListener(mpinModeListener);

		// Starts with index 0, the card toggle, selected, using silver for the normal state and
		// blue with white text for the selected one.
		setupToggles(com.brivibex.kmb.R.drawable.btntab_silver_center, 0, Color.BLACK,
				com.brivibex.kmb.R.drawable.btntab_blue_center, Color.WHITE);

		updateHeaderVisibility();

		callUsTextView.setText(Html.fromHtml("<u>Call Us</u>"));

		// Each CVV box gets its own watcher, which moves focus between boxes as single digits are
		// typed or deleted.
		cvvBox1.addTextChangedListener(new CvvFocusWatcher(cvvBox1));
		cvvBox2.addTextChangedListener(new CvvFocusWatcher(cvvBox2));
		cvvBox3.addTextChangedListener(new CvvFocusWatcher(cvvBox3));

		// retrieving the previous crn list
		loadUserDetails();
		// filling crn input from previous screen
		if (getIntent().getStringExtra("CRN") != null) {
			// The CRN handed over by the previous screen is written into both CRN views and then
			// validated or used to fetch cards, depending on fromAddCrnFlag.
			fillCrn(getIntent().getStringExtra("CRN"));
		}

		// creating spinner adapter
		setupCardSpinner();

		// handleValidateCrn uses preferences to store the net-banking flag per CRN.
		preferences = new PreferenceHelper(this);

		// Applies the launch-time nbEnabled and dcEnabled flags to the two toggle buttons.
		updateCardOptions();
		setDoneAction(crnEditText);
		// Attached last, after the CRN field has been filled and focus moved, so none of the setup
		// steps above trigger a validation through it.
		crnEditText.setOnFocusChangeListener(crnFocusListener);
	}

	/**
	 * Maps regClickSource to the title label, menu key and message; only FORGOT_MPIN shows the
	 * editable CRN field and hides the read-only CRN text, and a null or unknown source gets the
	 * create heading with the forgot-MPIN menu key.
	 */
	private void setupHeader() {
		String header;
		String key;
		if ("CARD_LOCKED".equalsIgnoreCase(regClickSource)) {
			header = getLabel("LG_UNLCK_OR_CRTE_MPIN");
			key = "AUTHENTICATION_MPIN_LOCKED";
			createMPINTextView.setText(getLabel("LG_CONFIGURE_MPIN_MSG"));
		} else if ("CARD_BLOCKED"
				.equalsIgnoreCase(regClickSource)) {
			header = getLabel("LG_UNLCK_OR_CRTE_MPIN_CRTE_NEW_MPIN");
			key = "AUTHENTICATION_CREATE_MPIN";
			createMPINTextView.setText(getLabel("LG_RESET_MPIN_MSG"));
		} else if ("NOT_CONFIGURED"
				.equalsIgnoreCase(regClickSource)) {
			header = getLabel("LG_CRMPIN_HEADING");
			key = "AUTHENTICATION_NOT_CONFIGURED";
			createMPINTextView.setText(getLabel("LG_CONFIGURE_MPIN_MSG"));
		} else if ("FORGOT_MPIN"
				.equalsIgnoreCase(regClickSource)) {
			crnEditTextLayout.setVisibility(View.VISIBLE);
			crnTextViewLayout.setVisibility(View.GONE);
			header = getLabel("LG_FORGOT_MPIN_BUTTON");
			key = "AUTHENTICATION_FORGOT_MPIN";
			createMPINTextView.setText(getLabel("LG_FORGOT_MPIN_MSG"));
		} else {
			header = getLabel("LG_CRMPIN_HEADING");
			key = "AUTHENTICATION_FORGOT_MPIN";
			createMPINTextView.setText(getLabel("LG_CONFIGURE_MPIN_MSG"));
		}

		setTitleText(header);
		setMenuKey(key);
	}

	/**
	 * Runs when the done key is pressed on the CRN field: a trimmed value that differs from
	 * validatedCrn, ignoring case, is validated and focus moves to the PIN, otherwise the keyboard
	 * is hidden and focus goes to the first CVV box.
	 */
	@Override
	protected void onDoneAction(KMBEditText edittext) {
		crnChanged = true;
		if (!validatedCrn.equalsIgnoreCase(crnEditText.getText().toString()
				.trim())) {
			validateCrn(crnEditText.getText().toString().trim());
			pinEditText.requestFocus();
		} else {
			hideKeyboard(crnEditText);
			cvvBox1.requestFocus();
		}
	}

	/**
	 * Rebuilds both toggles with the given colours and selects startIndex (0 card, 1 net banking).
	 * ignoreCrnChange is set first because the requestFocus calls below pull focus off the CRN
	 * field, and without the flag crnFocusListener would revalidate.
	 */
	private void setupToggles(int normalBackgroundRes, int startIndex,
			int normalTextColor, int selectedBackgroundRes,
			int selectedTextColor) {

		ignoreCrnChange = true;
		unlockToggle = createToggle(debitCreditSelectButton,
				normalBackgroundRes, normalTextColor, selectedBackgroundRes,
				selectedTextColor);
		netBankingToggle = createToggle(netBankingSelectButton,
				normalBackgroundRes, normalTextColor, selectedBackgroundRes,
				selectedTextColor);

		ButtonStyle[] buttons = { unlockToggle, netBankingToggle };
		toggleGroup = new ButtonFocusManager(buttons);
		toggleGroup.selectIndex(startIndex);
		if (toggleGroup.getSelectedIndex() == 0) {
			cvvBox1.requestFocus();
		} else {
			netBankingPasswordEdit.requestFocus();
		}
	}

	// getting saved user details
	private void loadUserDetails() {
		// Each stored user is loaded separately; a user that throws is logged and skipped, so the
		// lists hold only users that loaded.
		if (loginHelper.listStoredUsers(getApplicationContext()) != null) {
			cardCount = loginHelper
					.listStoredUsers(getApplicationContext()).length;
		}
		for (int count = 0; count < cardCount; count++) {
			try {
				UserDetails userDetails = LoginRequestManager
						.loadUserDetails(loginHelper
								.listStoredUsers(getApplicationContext())[count]);

				crnList.add(userDetails.getCrn());
				crnNameList.add(userDetails.getCrnName());
				maskedCrnList.add(userDetails.getMaskedCRN());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds a ButtonStyle whose reset shows the card layout for the debit/credit button and the
	 * net-banking layout for any other button, with fixed padding of 7, 25, 7, 25.
	 */
	private ButtonStyle createToggle(final KMBButton button, int normal,
			int textColor, int selected, int textColorSelected) {
		ButtonStyle buttonStyle = new ButtonStyle(button) {
			@Override
			public void reset() {
				if (button == debitCreditSelectButton) {
					showCreditCardMode();
				} else {
					showNetBankingMode();
				}
			}
		};
		buttonStyle.setNormalBackgroundRes(normal);
		buttonStyle.setFocusBackgroundRes(selected);
		buttonStyle.setNormalTextColor(textColor);
		buttonStyle.setFocusTextColor(textColorSelected);
		buttonStyle.setPadding(7, 25, 7, 25);
		return buttonStyle;
	}

	/**
	 * Both buttons are enabled first, so earlier disabling does not persist. A false nbEnabled
	 * disables only the net-banking button whatever dcEnabled is, and the debit/credit button is
	 * disabled only when nbEnabled is true and dcEnabled is false.
	 */
	private void updateCardOptions() {
		netBankingSelectButton.setEnabled(true);
		debitCreditSelectButton.setEnabled(true);

		if (!nbEnabled) {
			netBankingSelectButton.setEnabled(false);
		} else if (!dcEnabled) {
			debitCreditSelectButton.setEnabled(false);
		}
	}

	/**
	 * CARD_LOCKED shows the unlock/reset radio group with unlock checked; NOT_CONFIGURED,
	 * CARD_BLOCKED and FORGOT_MPIN hide it and show the message text; any other source leaves the
	 * layout as inflated.
	 */
	private void updateHeaderVisibility() {
		if ("CARD_LOCKED".equalsIgnoreCase(regClickSource)) {
			mpinRadioGroup.setVisibility(View.VISIBLE);
			createMPINTextView.setVisibility(View.GONE);
			unlockMPinRadio.setChecked(true);
		} else if ("NOT_CONFIGURED"
				.equalsIgnoreCase(regClickSource)) {
			createMPINTextView.setVisibility(View.VISIBLE);
			mpinRadioGroup.setVisibility(View.GONE);
			createMPINTextView.setText(getLabel("LG_CONFIGURE_MPIN_MSG"));
		} else if ("CARD_BLOCKED"
				.equalsIgnoreCase(regClickSource)
				|| "FORGOT_MPIN"
						.equalsIgnoreCase(regClickSource)) {
			createMPINTextView.setVisibility(View.VISIBLE);
			mpinRadioGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * The adapter wraps cardLabels itself rather than a copy, and it is rebuilt whenever a card
	 * list arrives with more than one card.
	 */
	private void setupCardSpinner() {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cardLabels);
		spinnerAdapter
				.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
		cardSpinner.setAdapter(spinnerAdapter);
		cardSpinner.setOnItemSelectedListener(cardSelectedListener);
	}

	/**
	 * Fetches when lastResultCode is 120, or when lastCrn is empty or differs from crn ignoring
	 * case; for example, with lastCrn "ab12" a call with "AB12" does nothing unless the last
	 * result was 120. Each fetch first records the CRN, shows progress and clears the card inputs.
	 */
	private void fetchCardsForCrn(String crn) {
		// after returning with result 120 the card list is always fetched again
		if (lastResultCode == 120) {
			lastCrn = crn;
			validatedCrn = crn;
			showProgressDialog(getLabel("KMB_LOADING"), false);
			resetFields();
			loginHelper.fetchCardsList(crn);

		} else if (("".equals(lastCrn) || !lastCrn.equalsIgnoreCase(crn))) {
			lastCrn = crn;
			validatedCrn = crn;
			showProgressDialog(getLabel("KMB_LOADING"), false);
			resetFields();
			loginHelper.fetchCardsList(crn);
		}
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;

		if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"GetCardsList")) {
			handleGetCardsList(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"VerifyDCPin")) {
			handleVerifyDcPin(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"VerifyDCPin")) {
			handleVerifyDcPin(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"VerifyCCPin")) {
			handleVerifyCcPin(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"VerifyCCPin")) {
			handleVerifyCcPin(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"VerifyNBPwd")) {
			handleVerifyNbPwd(jsonResponse);
		} else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
				&& jsonResponse.getServiceName().equalsIgnoreCase(
						"UnlockCRN")) {
			handleUnlockCrn(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"ValidateCRN")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			onValidateCrnRetry(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"GetNewCRN")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
			handleGetNewCrn(jsonResponse);
		}
	}

	/**
	 * With isRetryRequired true the info ID is forced to "0", so the success path also runs for
	 * error replies that showRetryDialog treats as ignorable. Any exception, including a reply of
	 * another type failing the cast, is printed and swallowed.
	 */
	public void handleValidateCrn(JSONResponse jsonResponse,
			boolean isRetryRequired) {

		String responseInfoId = jsonResponse.getInfoID();
		if (isRetryRequired) {
			responseInfoId = "0";
		}
		if (responseInfoId != null
				&& "0".equalsIgnoreCase(responseInfoId)) {
			try {
				LoginValidateCRN101Response serviceResponse = (LoginValidateCRN101Response) jsonResponse
						.getResponse();

				// When getIsBoth is true the flow leaves for the intermediate screen, and neither
				// the flags nor the card list are touched.
				if (serviceResponse.getIsBoth()) {
					openInfoScreen(jsonResponse.getInfoID());
				} else {
					if (crnEditText.getText().toString().trim() != null
							&& !"".equals(crnEditText.getText().toString()
									.trim())) {
						// The preference key is "NBENABLED" followed by the encrypted trimmed CRN,
						// holding whether net banking is enabled for that CRN.
						String encryptedCrn = CryptoHelper.encrypt(
								CryptoHelper.encryptionKey, crnEditText.getText().toString().trim());
						preferences.setBoolean("NBENABLED"
								+ encryptedCrn,
								serviceResponse.getIsNBEnabled());
					}

					nbEnabled = serviceResponse.getIsNBEnabled();
					dcEnabled = serviceResponse.getIsDCEnabled();

					updateCardOptions();
					// With debit cards enabled the card list is fetched; otherwise
					// disableDebitCard switches the screen to net banking.
					if (dcEnabled) {
						fetchCardsForCrn(crnEditText.getText().toString());
					} else {
						disableDebitCard();
					}

					// lastCrn is set only after fetchCardsForCrn has run, because that method
					// compares against the previous lastCrn; setting it earlier would make the
					// fetch see an equal CRN and skip.
					lastCrn = crnEditText.getText().toString();
					validatedCrn = crnEditText.getText().toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the new CRN from the reply and shows a one-button dialog whose text ends with it; the
	 * dialog action writes it into the CRN field and runs onDoneAction, which validates it when it
	 * differs from validatedCrn.
	 */
	private void handleGetNewCrn(JSONResponse jsonResponse) {
		try {
			String crn = ((LoginGetNewCRNResponse) jsonResponse.getResponse())
					.getCrn();
			StringBuilder sb = new StringBuilder();
			sb.append(
					"Northwind Finance and Harbor Trust systems have merged. You can now track all your accounts with your Harbor Trust CRN:")
					.append(crn);

			MSFDialog.showActionDialog(activityContext, 0, getLabel("DIALOG_HEADER"), sb.toString(), "OK", false, new MSFDialog.ActionListener() {

				@Override
				public void onAction(MSFDialog.Action action, Object... params) {
					crnEditText.setText(crn);
					onDoneAction(crnEditText);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the intermediate screen with request code 1, passing the CRN text, the info ID and the
	 * current flags; FROM_SCREEN is always "FORGOT_MPIN" here, whatever regClickSource is.
	 */
	private void openInfoScreen(String infoId) {
		Intent intent = new Intent(this,
				KMBINGIntermediateScreen.class);
		intent.putExtra("CRN", crnEditText.getText().toString());
		intent.putExtra("VALIDATECRN_INFOID", infoId);
		intent.putExtra("FROM_SCREEN", "FORGOT_MPIN");
		intent.putExtra("NBENABLED", nbEnabled);
		intent.putExtra("DCENABLED", dcEnabled);
		intent.putExtra("LAST_SELECTED_KEY", "");
		startActivityForResult(intent, 1);
	}

	/**
	 * Treats the validation reply as successful by passing true, so handleValidateCrn skips its
	 * info ID check.
	 */
	public void onValidateCrnRetry(JSONResponse jsonResponse) {
		handleValidateCrn(jsonResponse, true);
	}

	@Override
	public void handleResponse(JSONResponse response) {
		if (response.getInfoID().equalsIgnoreCase("ELG0033")) {
			returnCrnResult();
		} else if (response.getInfoID().equalsIgnoreCase("ELG0034")) {
			disableDebitCard();
		} else if (response.getInfoID().equalsIgnoreCase("ELG0036")) {
			AppUtils.openPlayStore(activityContext,
					"com.ingvysyabank.mbank.retail.android");
		} else {
			super.handleResponse(response);
		}
	}

	/**
	 * Rebuilds the toggles in gray with start index 1, so net banking is selected and focused,
	 * then disables the debit/credit button so it cannot be reselected.
	 */
	private void disableDebitCard() {
		setupToggles(com.brivibex.kmb.R.color.bg_gray, 1, com.brivibex.kmb.R.color.graycolor,
				com.brivibex.kmb.R.drawable.btntab_blue_center, Color.WHITE);
		debitCreditSelectButton.setClickable(false);
		debitCreditSelectButton.setEnabled(false);
	}

	/**
	 * Reads the CRN from whichever CRN layout is visible, preferring the read-only text; if
	 * neither is visible it falls back to the "CRN" launch extra, which may be null.
	 */
	private String getCrnValue() {
		if (crnTextViewLayout.getVisibility() == View.VISIBLE) {
			return crnTextView.getText().toString().trim();
		} else if (crnEditTextLayout.getVisibility() == View.VISIBLE) {
			return crnEditText.getText().toString().trim();
		} else {
			return getIntent().getStringExtra("CRN");
		}

	}

	/**
	 * The CRN is written into both views so getCrnValue finds it whichever layout is visible; a
	 * fromAddCrnFlag other than "" or "isFromAddCRN", including null, only sets the text.
	 */
	private void fillCrn(String crn) {
		crnEditText.setText(crn);
		crnTextView.setText(crn);
		if ("".equals(fromAddCrnFlag)) {
			validateCrn(crn);
		} else if ("isFromAddCRN".equals(fromAddCrnFlag)) {
			fetchCardsForCrn(crn);
		}

	}

	/**
	 * A blank CRN refocuses the field and shows an error dialog without a request. validatedCrn is
	 * set before the request is sent, so a focus change while it is pending does not resend the
	 * same CRN.
	 */
	private void validateCrn(String crn) {
		if (isBlank(crn)) {
			crnEditText.requestFocus();
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("LG_EMPTY_CRN"), getLabel("KMB_OK"));
			return;
		}

		showProgressDialog(getLabel("KMB_LOADING"), false);
		validatedCrn = crn;
		loginHelper.validateCRN(crn);
	}

	/**
	 * Returns result code 3 with the current CRN to the caller and closes this screen.
	 */
	private void returnCrnResult() {
		Intent intent = new Intent();
		intent.putExtra("CRN", getCrnValue());
		finishWithResultAndIntent(3, intent);
		finish();
	}

	private void handleUnlockCrn(JSONResponse response) {
		try {
			LoginUnlockCRNResponse loginResponse = (LoginUnlockCRNResponse) response
					.getResponse();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * TYPE is the echo parameter carried back from the request; a valid password unlocks when
	 * either TYPE or the current mpinMode is UNLOCK and otherwise opens the create screen. An
	 * invalid password does nothing here, and a missing TYPE throws inside the try and is only
	 * printed.
	 */
	private void handleVerifyNbPwd(JSONResponse response) {
		try {
			LoginVerifyNBPwd101Response loginResponse = (LoginVerifyNBPwd101Response) response
					.getResponse();
			String verifyNBType = response
					.getEchoParam("TYPE");

			if (loginResponse.getIsValidPwd()) {

				if (verifyNBType.equalsIgnoreCase("UNLOCK")
						|| mpinMode
								.equalsIgnoreCase("UNLOCK")) {
					unlockMpin();
				} else {
					openCreateMpin();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * authType ("NB", "DC" or "CC") was set by the submit path that led here and tells the unlock
	 * request which credential was verified.
	 */
	private void unlockMpin() {
		showProgressDialog("Unlocking MPIN...", false);
		loginHelper.unlockCRN(
				getCrnValue(), authType);
	}

	/**
	 * Only a LoginVerifyDCPin103Response is acted on; a valid PIN creates an MPIN only when
	 * neither the echoed TYPE nor mpinMode is UNLOCK, otherwise it unlocks.
	 */
	private void handleVerifyDcPin(JSONResponse response) {
		try {
			String verifyType = response
					.getEchoParam("TYPE");

			if ((response.getResponse() instanceof LoginVerifyDCPin103Response)) {
				LoginVerifyDCPin103Response loginResponse = (LoginVerifyDCPin103Response) response
						.getResponse();
				if (loginResponse.getIsValidDCPin()) {
					if (!verifyType.equalsIgnoreCase("UNLOCK") && !mpinMode
								.equalsIgnoreCase("UNLOCK")) {
						openCreateMpin();
					} else {
						unlockMpin();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both credit-card reply types are routed the same way as the debit-card reply: a valid PIN
	 * leads to create unless TYPE or mpinMode is UNLOCK.
	 */
	private void handleVerifyCcPin(JSONResponse response) {
		try {
			String verifyType = response
					.getEchoParam("TYPE");

			if (response.getResponse() instanceof LoginVerifyCCPin101Response) {
				LoginVerifyCCPin101Response loginResponse = (LoginVerifyCCPin101Response) response
						.getResponse();
				if (loginResponse.getIsValidCCPin()) {
					if (!verifyType
							.equalsIgnoreCase("UNLOCK")
							&& !mpinMode
									.equalsIgnoreCase("UNLOCK")) {
						openCreateMpin();
					} else {
						unlockMpin();
					}
				}

			} else if (response.getResponse() instanceof LoginVerifyCCPin102Response) {
				LoginVerifyCCPin102Response loginResponse = (LoginVerifyCCPin102Response) response
						.getResponse();
				if (loginResponse.getIsValidCCPin()) {
					if (!verifyType
							.equalsIgnoreCase("UNLOCK")
							&& !mpinMode
									.equalsIgnoreCase("UNLOCK")) {
						openCreateMpin();
					} else {
						unlockMpin();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Snapshots of the PIN and joined CVV, taken by readCardInputs just before validation and sent
	 * with the verify request.
	 */
	String pinValue, cvvValue;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.lastResultCode = resultCode;
		if (resultCode == 121) {
			finishWithResultAndIntent(121, data);
			finish();
		} else if (resultCode == 3) {
			finishWithResultAndIntent(3, data);
			finish();
		} else if (resultCode == 108) {
			fillCrn(data.getStringExtra(cachedCrn));
		} else if (resultCode == 120) {
			if (data != null && data.hasExtra("newCrn")
					&& data.getStringExtra("newCrn") != null) {
				crnEditText.setText(data.getStringExtra("newCrn"));
				validateCrn(data.getStringExtra("newCrn"));
			} else {
				// Without a new CRN the cards are fetched again for the current text, and the
				// stored 120 forces the fetch even though lastCrn matches.
				fetchCardsForCrn(crnEditText.getText().toString());
			}

		} else if (resultCode == 124) {
			if (data.hasExtra("newCrn") && data.getStringExtra("newCrn") != null) {
				crnEditText.setText(data.getStringExtra("newCrn"));
				validateCrn(data.getStringExtra("newCrn"));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Starts the create screen with request code 1 so its result comes back to onActivityResult,
	 * passing regClickSource as TYPE, the chosen mpinMode, the CRN, FROM_SCREEN and
	 * LAST_SELECTED_KEY forwarded from this screen's own intent, and authType as AUTH_CODE.
	 */
	private void openCreateMpin() {
		Intent intent = new Intent(this,
				CreateMPINScreen.class).putExtra("TYPE",
				regClickSource).putExtra("SELECTED_MPIN_TYPE", mpinMode)
				.putExtra("CRN", getCrnValue())
				.putExtra("FROM_SCREEN",
						getIntent().getStringExtra("FROM_SCREEN"))
				.putExtra(
						"LAST_SELECTED_KEY",
						getIntent().getStringExtra(
								"LAST_SELECTED_KEY"))
				.putExtra("AUTH_CODE", authType);

		startActivityForResult(intent, 1);
	}

	private void handleGetCardsList(JSONResponse jsonResponse) {
		// The toggles are made usable again, which undoes an earlier disableDebitCard for a
		// previous CRN.
		netBankingSelectButton.setClickable(true);
		debitCreditSelectButton.setEnabled(true);
		debitCreditSelectButton.setClickable(true);

		// All five card collections are cleared before repopulating so cards of a previously
		// validated CRN do not remain; because the spinner adapter wraps cardLabels, this also
		// empties the old adapter's data.
		cardLabels.clear();
		cardIds.clear();
		cardDetails.clear();
		creditCardLabels.clear();
		debitCardLabels.clear();

		try {
			LoginGetCardsListResponse loginGetCardsListResponse = (LoginGetCardsListResponse) jsonResponse
					.getResponse();
			populateCards(loginGetCardsListResponse.getDCList(),
					loginGetCardsListResponse.getCCList());

			// One card is shown as plain text with its PIN filter applied at once; any other
			// count, zero included, shows the spinner with a fresh adapter.
			if (cardLabels.size() == 1) {
				selectedCardId = cardIds.get(cardLabels.get(0));
				debitCardSelectedText.setVisibility(View.VISIBLE);
				cardSpinner.setVisibility(View.GONE);
				selectCardLabel.setVisibility(View.GONE);
				debitCardSelectedText.setText(cardLabels.get(0));
				updatePinFilter(0);
			} else {
				debitCardSelectedText.setVisibility(View.GONE);
				cardSpinner.setVisibility(View.VISIBLE);
				selectCardLabel.setVisibility(View.VISIBLE);
				setupCardSpinner();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Debit cards are added before credit cards, each labelled with a localized prefix, a space
	 * and the masked number. Only debit cards go into cardDetails, because updatePinFilter needs
	 * their PIN length and CVV flag; two cards with the same label would give two list entries but
	 * one map entry.
	 */
	private void populateCards(List<DCList> list, List<CCList> list2) {
		if (list.size() > 0) {
			for (DCList dCList : list) {
				String label = getLabel("DEBIT_CARD_TXT") + " " + dCList.getMasked();
				debitCardLabels.add(label);
				cardLabels.add(label);
				cardIds.put(label, dCList.getDCNo());
				cardDetails.put(label, dCList);
			}

		}
		if (list2.size() > 0) {
			for (CCList cCList : list2) {
				String label = getLabel("CREDIT_CARD_TXT") + " " + cCList.getMasked();
				creditCardLabels.add(label);
				cardLabels.add(label);
				cardIds.put(label, cCList.getCCNo());
			}

		}
	}

	/**
	 * Debit cards are recognised by a label containing "Debit Card". In unlock mode with the radio
	 * group shown, CVV and expiry are hidden and the PIN length comes from the debit card or
	 * defaults to 6; otherwise both are shown, the default is 6, and a debit card overrides it
	 * with its own PIN length and CVV visibility, so a PIN length of "4" gives LengthFilter(4).
	 */
	private void updatePinFilter(int position) {
		if (mpinRadioGroup.getVisibility() == View.VISIBLE
				&& mpinMode.equalsIgnoreCase("UNLOCK")) {
			cvvLayout.setVisibility(View.GONE);
			expiryButtonLayout.setVisibility(View.GONE);
			if (cardLabels.get(position).contains("Debit Card")) {
				pinLength = ((DCList) cardDetails
						.get(cardLabels.get(position))).getPinLength();

				InputFilter[] arrayOfPinFilters = { new InputFilter.LengthFilter(
						Integer.parseInt(pinLength)) };
				pinEditText.setFilters(arrayOfPinFilters);
			} else {
				InputFilter[] arrayOfPinFilters = { new InputFilter.LengthFilter(6) };
				pinEditText.setFilters(arrayOfPinFilters);
			}

		} else {
			cvvLayout.setVisibility(View.VISIBLE);
			expiryButtonLayout.setVisibility(View.VISIBLE);
			InputFilter[] arrayOfPinFilters = { new InputFilter.LengthFilter(6) };
			pinEditText.setFilters(arrayOfPinFilters);

			if (cardLabels.get(position).contains("Debit Card")) {
				DCList dCList = (DCList) cardDetails
						.get(cardLabels.get(position));
				pinLength = dCList.getPinLength();
				cvvEnabled = dCList.getIsCVVEnabled();

				InputFilter[] debitPinFilters = { new InputFilter.LengthFilter(
						Integer.parseInt(pinLength)) };
				pinEditText.setFilters(debitPinFilters);

				if (cvvEnabled == false) {
					cvvLayout.setVisibility(View.GONE);
				} else {
					cvvLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == expiryButton) {
			showExpiryPicker();

		} else if (v == whatsCvvButton) {
			showCvvHelp();
		} else if (v == whatsCardPinButton) {
			showPinHelp();
		} else if (v == callUsTextView) {
			callUs();
		} else if (v == createUnlockMPINButton) {
			submit();
		} else if (v == crnButton) {
			Intent mapselectscreen = new Intent(this, MutualFundlistScreen.class);
			mapselectscreen.putExtra("screenname", "AUTH_SCREEN");
			mapselectscreen.putStringArrayListExtra("CRN_LIST", crnList);
			mapselectscreen.putStringArrayListExtra("CRNNAME", crnNameList);
			mapselectscreen.putStringArrayListExtra("MASKEDCRN", maskedCrnList);
			startActivityForResult(mapselectscreen, 1);
		} else if (v == knowCrnIcon) {
			Intent intent = new Intent(this, KnowYourCRN.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Switches to the card layout and sets paymentMode to "CARD", which submit reads; with exactly
	 * one card its ID is selected at once.
	 */
	private void showCreditCardMode() {
		netBankingLayout.setVisibility(View.GONE);
		debitCardLayout.setVisibility(View.VISIBLE);
		paymentMode = "CARD";
		if (cardLabels.size() == 1) {
			selectedCardId = cardIds.get(cardLabels.get(0));
			String selectedCardName = cardLabels.get(0);
		}
	}

	/**
	 * ignoreCrnChange is set before requestFocus so that moving focus off the CRN field does not
	 * trigger a validation.
	 */
	private void showNetBankingMode() {
		ignoreCrnChange = true;
		netBankingLayout.setVisibility(View.VISIBLE);
		debitCardLayout.setVisibility(View.GONE);
		paymentMode = "NET_BANKING";
		netBankingPasswordEdit.requestFocus();
	}

	/**
	 * Delayed by 100 ms, it hides the keyboard, clears any earlier expiry, and replaces
	 * authHeadLayout's contents with a fresh picker view started from empty month and year.
	 */
	private void showExpiryPicker() {
		expiryButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(expiryButton.getWindowToken(), 0);

				expiryMonth = "";
				expiryYear = "";

				authHeadLayout.setVisibility(View.VISIBLE);
				authHeadLayout.removeAllViews();
				authHeadLayout.addView(expiryPicker.createView(expiryMonth,
						expiryYear));
			}
		}, 100L);

	}

	private void showCvvHelp() {
		MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
				getLabel("LG_UNLCK_OR_CRTE_MPIN_CVV_MSF"), getLabel("KMB_OK"));

	}

	private void showPinHelp() {
	}

	/**
	 * Reports the call-us request with the CRN text and launch info ID, then tries ACTION_CALL to
	 * the number configured under "CALL_US"; if starting that throws, ACTION_DIAL opens the dialer
	 * with the same number instead.
	 */
	private void callUs() {
		loginHelper.requestCallUsData(crnEditText.getText()
				.toString(), intentInfoId);

		String callingNumber = MSFConfig.getConfigValue(activityContext, "CALL_US");
		Intent callintent = new Intent(Intent.ACTION_CALL);
		callintent.setData(Uri.parse("tel:" + callingNumber));
		callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(callintent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + callingNumber));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

	}

	/**
	 * Sent with every verify request and to the create screen; it holds "UNLOCK", "RESET" or "GEN"
	 * and starts as "UNLOCK".
	 */
	String mpinMode = "UNLOCK";
	/**
	 * authType stays null until a submit path sets it to "NB", "DC" or "CC".
	 */
	private String authType, selectedCardId = "", pinLength = "";

	/**
	 * With the radio group shown the mode follows the checked button; otherwise NOT_CONFIGURED
	 * gives "GEN", CARD_BLOCKED and FORGOT_MPIN give "RESET", and any other source keeps the
	 * current mode. paymentMode then chooses the card or net-banking path.
	 */
	private void submit() {
		if (mpinRadioGroup.getVisibility() == View.VISIBLE) {
			if (mpinRadioGroup.getCheckedRadioButtonId() == R.id.unlockMPinRadioBtn) {
				mpinMode = "UNLOCK";
			} else {
				mpinMode = "RESET";
			}
		} else {
			if ("NOT_CONFIGURED".equalsIgnoreCase(regClickSource)) {
				mpinMode = "GEN";
			} else if ("CARD_BLOCKED"
					.equalsIgnoreCase(regClickSource)
					|| "FORGOT_MPIN"
							.equalsIgnoreCase(regClickSource)) {
				mpinMode = "RESET";
			}
		}

		if (paymentMode.equalsIgnoreCase("CARD")) {
			submitCard();
		} else {
			submitNetBanking();
		}
	}

	/**
	 * authType is set before the blank check, so it is already "NB" even when no request is sent.
	 */
	private void submitNetBanking() {
		authType = "NB";
		String password = netBankingPasswordEdit.getText().toString();
		if (isBlank(password)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("LG_AUTHENTICATE_EMPTY_NB"),
					getLabel("KMB_OK"));
			return;
		}

		showProgressDialog(getLabel("LG_AUTHENTICATE_LD_MSG"), false);
		loginHelper.verifyNbPwd(this.getCrnValue(),
				password, mpinMode);
	}

	/**
	 * The card is the single label or the spinner selection, and it counts as a credit card only
	 * if its label is in creditCardLabels. Unlock checks card number and PIN only; reset and
	 * create also check expiry, plus the CVV when the card has it enabled or is a credit card. An
	 * empty error code means valid; anything else is shown as a localized label.
	 */
	private void submitCard() {

		if (cardLabels.size() == 1) {
			selectedCardId = cardIds.get(cardLabels.get(0));
		} else {
			selectedCardId = cardIds.get(cardSpinner.getSelectedItem());
		}

		boolean isCreditCard = creditCardLabels.contains(cardLabels.size() == 1 ? cardLabels
				.get(0) : cardSpinner.getSelectedItem()) ? true : false;

		readCardInputs();

		String validationErrorCode = "";
		if (mpinMode.equalsIgnoreCase("UNLOCK")) {
			validationErrorCode = LoginRequestManager.validateDcNoAndPin(
					activityContext, this.selectedCardId, this.pinValue,
					this.pinLength, isCreditCard);
		} else {
			if (cvvEnabled || isCreditCard) {
				validationErrorCode = LoginRequestManager.validateCardDetails(
						activityContext, this.selectedCardId, expiryMonth,
						cvvValue, pinValue, expiryYear, pinLength,
						isCreditCard);
			} else {
				validationErrorCode = LoginRequestManager.validateCardDetails(
						activityContext, this.selectedCardId, expiryMonth,
						pinValue, expiryYear, pinLength, isCreditCard);
			}
		}

		if ("".equals(validationErrorCode)) {
			if (mpinMode.equalsIgnoreCase("UNLOCK")) {
				if (creditCardLabels.size() > 0 && isCreditCardSelected()) {
					authType = "CC";
					showProgressDialog(getLabel("KMB_LOADING"), false);
					loginHelper.verifyCcPinWithoutExpiry(getCrnValue(), mpinMode,
							this.selectedCardId, pinValue);
				} else if (debitCardLabels.size() > 0 && isDebitCardSelected()) {
					authType = "DC";
					showProgressDialog(getLabel("KMB_LOADING"), false);
					loginHelper.verifyDcPinWithoutExpiry(getCrnValue(), mpinMode,
							this.selectedCardId, pinValue);
				}
			} else {
				if (creditCardLabels.size() > 0 && isCreditCardSelected()) {
					authType = "CC";
					showProgressDialog(getLabel("KMB_LOADING"), false);
					loginHelper.verifyCcPin(getCrnValue(), mpinMode,
							this.selectedCardId, expiryMonth, cvvValue, pinValue,
							expiryYear);
				} else if (debitCardLabels.size() > 0 && isDebitCardSelected()) {
					authType = "DC";
					showProgressDialog(getLabel("KMB_LOADING"), false);
					loginHelper.verifyDcPin(getCrnValue(), mpinMode,
							this.selectedCardId, expiryMonth, cvvValue, pinValue,
							expiryYear);
				}
			}
			// The inputs have already been captured into pinValue, cvvValue and the expiry fields,
			// so clearing the form here does not affect the request just sent.
			resetFields();
		} else {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel(validationErrorCode), getLabel("KMB_OK"));
		}

	}

	/**
	 * With exactly one debit card and no credit cards the choice is the plain text view; in every
	 * other case it is the spinner selection.
	 */
	private boolean isDebitCardSelected() {
		String selectedCard = (debitCardLabels.size() == 1 && creditCardLabels
				.size() == 0) ? debitCardSelectedText.getText().toString()
				.trim() : cardSpinner.getSelectedItem().toString();
		return debitCardLabels.contains(selectedCard);
	}

	/**
	 * Mirrors isDebitCardSelected: a single credit card and no debit cards is read from the text
	 * view, and anything else from the spinner.
	 */
	private boolean isCreditCardSelected() {
		String selectedCard = (creditCardLabels.size() == 1 && debitCardLabels
				.size() == 0) ? debitCardSelectedText.getText().toString()
				.trim() : cardSpinner.getSelectedItem().toString();
		return creditCardLabels.contains(selectedCard);
	}

	/**
	 * Clears expiry, CVV and PIN, restores the expiry button's default label and puts focus on the
	 * first CVV box.
	 */
	private void resetFields() {
		expiryMonth = "";
		expiryYear = "";
		cvvBox1.setText("");
		cvvBox2.setText("");
		cvvBox3.setText("");
		pinEditText.setText("");
		expiryButton.setText(getLabel("BA_DCREQ_NEWPIN_EXPDATE_LBL"));
		cvvBox1.requestFocus();
	}

	private void readCardInputs() {
		cvvValue = buildCvv();
		pinValue = pinEditText.getText().toString();
	}

	/**
	 * A partly filled CVV counts as missing: boxes "1", "2" and "" give "", while "1", "2" and "3"
	 * give "123".
	 */
	private String buildCvv() {
		String cvv1 = cvvBox1.getText().toString();
		String cvv2 = cvvBox2.getText().toString();
		String cvv3 = cvvBox3.getText().toString();
		if ("".equals(cvv1) || "".equals(cvv2) || "".equals(cvv3)) {
			return "";
		}

		return cvv1 + cvv2 + cvv3;
	}

	@Override
	public void onDrumSelected(String date) {

		String[] selectDate = date.split("/");
		expiryMonth = selectDate[0];
		expiryYear = selectDate[1];

		String[] selectYear = expiryYear.split("");
		expiryYear = selectYear[selectYear.length - 2] + selectYear[selectYear.length - 1];
		int year = calendar.get(Calendar.YEAR);
		int currentMnth = calendar.get(Calendar.MONTH) + 1;

		int selectMnth = Integer.parseInt(selectDate[0]);
		int selectYear1 = Integer.parseInt(selectDate[1]);

		if (selectMnth < currentMnth && year == selectYear1) {
			expiryMonth = "";
			expiryYear = "";

			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("LG_AUTHENTICATE_INVALID_EXP_DATE"),
					getLabel("KMB_OK"));
			return;
		} else {
			expiryButton.setText(date);
		}

	}

	@Override
	public void showRetryDialog(String title, String content, String buttonText,
			JSONResponse response) {
		resetFields();

		if (response.getServiceName().equalsIgnoreCase("ValidateCRN")
				&& response.getServiceGroup().equalsIgnoreCase("Login")) {
			if (ignorableErrorList.contains(response.getInfoID())) {
				handleValidateCrn(response, true);
			} else if ("ELG0043".equals(response.getInfoID())) {
				LoginGetNewCRNRequest getCrnRequest = new LoginGetNewCRNRequest();
				getCrnRequest.setCRN(getCrnValue());
				LoginGetNewCRNRequest.sendRequest(getCrnRequest, activityContext,
						helper);
			} else if ("ELG0042".equals(response.getInfoID())
					|| "ELG0044".equals(response.getInfoID())
					|| "ELG0037".equals(response.getInfoID())) {
				openInfoScreen(response.getInfoID());
			} else {
				super.showRetryDialog(title, content, buttonText, response);
			}
		} else {
			super.showRetryDialog(title, content, buttonText, response);
		}
	}

	@Override
	public void showServerDialog(String title, String content,
			String buttonText1, String buttonText2, JSONResponse response) {
		if ("ELG0045".equals(response.getInfoID())) {
			showExitDialog(getLabel("LG_ING_REDIRECT_MSG"),
					"com.ingvysyabank.mbank.retail.android");
		} else if ("ELG0044".equals(response.getInfoID())
				|| "ELG0037".equals(response.getInfoID())) {
			openInfoScreen(response.getInfoID());
		} else {
			super.showServerDialog(title, content, buttonText1, buttonText2,
					response);
		}
	}

	@Override
	public void showExitDialog(String message, final String packageName) {
		MSFDialog.showConfirmDialog(activityContext, 0, getLabel("DIALOG_HEADER"),
				message, getLabel("KMB_OK"),
				getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {

					@Override
					public void onAction(MSFDialog.Action action, Object... params) {
						if (action == MSFDialog.Action.OK) {
							DeviceContactUtils.openPlayStoreOrWeb(
									activityContext, packageName);
						} else if (action == MSFDialog.Action.CANCEL) {
						}
					}
				});
	}

	/**
	 * A new selection maps position to label to card ID, reapplies the PIN filter and clears the
	 * PIN, since the new card may allow a different length.
	 */
	AdapterView.OnItemSelectedListener cardSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> adaptView, View view,
				int position, long id) {
			selectedCardId = cardIds.get(cardLabels.get(position));
			updatePinFilter(position);
			pinEditText.setText("");
		}

		@Override
		public void onNothingSelected(AdapterView<?> adaptview) {

		}
	};

	/**
	 * Display labels in spinner order; position i of the spinner is cardLabels[i], which is how
	 * listeners map a position to a card.
	 */
	ArrayList<String> cardLabels = new ArrayList<String>();
	/**
	 * cardIds maps each label to its card number; cardDetails maps only debit labels to their
	 * DCList.
	 */
	HashMap<String, String> cardIds = new HashMap<String, String>();
	HashMap<String, Object> cardDetails = new HashMap<String, Object>();
	ArrayList<String> creditCardLabels = new ArrayList<String>();
	ArrayList<String> debitCardLabels = new ArrayList<String>();
	/**
	 * Either "CARD" or "NET_BANKING", set by the toggle layouts and read by submit.
	 */
	private String paymentMode = "CARD";
	/**
	 * Shows or hides CVV and expiry and sets mpinMode to match the checked button, then reapplies
	 * the PIN filter. When the spinner is hidden (a single card) index 0 is used, and a spinner
	 * with no selection returns -1, which is skipped; focus is then restored according to the
	 * selected toggle.
	 */
	RadioGroup.OnCheckedChangeListener mpinModeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int spinnerIndex = 0;
			if(checkedId == R.id.unlockMPinRadioBtn) {
				cvvLayout.setVisibility(View.GONE);
				expiryButtonLayout.setVisibility(View.GONE);
				mpinMode = "UNLOCK";
			}else {
				cvvLayout.setVisibility(View.VISIBLE);
				expiryButtonLayout.setVisibility(View.VISIBLE);
				mpinMode = "RESET";
			}

			if (cardSpinner.getVisibility() == View.VISIBLE)
				spinnerIndex = cardSpinner.getSelectedItemPosition();
			if (spinnerIndex != -1)
				updatePinFilter(spinnerIndex);

			if (toggleGroup.getSelectedIndex() == 0) {
				cvvBox1.requestFocus();
			} else {
				netBankingPasswordEdit.requestFocus();
			}

		}
	};

	/**
	 * ValidateCRN errors with these info IDs are treated by showRetryDialog as a successful
	 * validation.
	 */
	String[] ignorableErrorCodes = { "MLG0004", "ELG0026", "ELG0009", "ELG0025" };
	List<String> ignorableErrorList = Arrays.asList(ignorableErrorCodes);

	/**
	 * Moves focus automatically: one digit in a box advances to the next, the third box advances
	 * to the PIN field, and emptying box two or three steps back one box; emptying the first box
	 * leaves focus where it is.
	 */
	private class CvvFocusWatcher implements TextWatcher {

		private View targetView;

		private CvvFocusWatcher(View view) {
			this.targetView = view;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (targetView.getId()) {
			case R.id.LG_AUTH_CVV_TEXTBOX1:
				if (cvvBox1.length() == 1) {
					cvvBox2.requestFocus();
				}
				break;
			case R.id.LG_AUTH_CVV_TEXTBOX2:
				if (cvvBox2.length() == 1) {
					cvvBox3.requestFocus();
				} else if (cvvBox2.length() == 0) {
					cvvBox1.requestFocus();
				}
				break;
			case R.id.LG_AUTH_CVV_TEXTBOX3:
				if (cvvBox3.length() == 1) {
					pinEditText.requestFocus();
				} else if (cvvBox3.length() == 0) {
					cvvBox2.requestFocus();
				}
				break;
			default:
				break;
			}
		}
	};
}
