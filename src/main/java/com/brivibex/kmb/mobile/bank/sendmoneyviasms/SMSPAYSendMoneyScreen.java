/*
 * Activity screen for sending money to a mobile number. On create it reads an optional preselected
 * account from the intent, builds the views and requests the account overview. The overview reply
 * fills the parallel lists balances, accountNumbers and shortNames, which the drum picker's
 * selected index addresses. Each selection change requests that account's balance, and the balance
 * reply updates the stored balance and the labels. Submitting checks the inputs against the
 * selected balance and then sends a validation request; a successful ValidateTransfer reply opens
 * the confirmation screen. Replies reach onResponseValid and are routed by service name and group.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.AlphanumericFilter;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The SMSPAY send money screen where the user sends money to a mobile number
 * by entering the transaction details.
 */
public class SMSPAYSendMoneyScreen extends MoreMenuActivity implements
		View.OnClickListener, TabSelectionListener {

	/**
	 * Menu labels whose order fixes the indices handled in onMenuItemSelected.
	 */
	private ArrayList<String> actionLabels = new ArrayList<String>();

	/**
	 * Parallel to accountNumbers and shortNames, so entry i of each list and picker item i
	 * describe the same account; a GetBalance reply replaces the balance that came from the
	 * overview.
	 */
	private ArrayList<String> balances = new ArrayList<String>();

	///// application data fields
	private ArrayList<String> accountNumbers = new ArrayList<String>();

	/**
	 * Short account names shown in nameLabel for the selected index.
	 */
	private ArrayList<String> shortNames = new ArrayList<String>();

	/**
	 * True only when the caller passed ACCOUNT_NUMBER; cleared once the preselection has been
	 * applied or the account was not found.
	 */
	boolean accountPreselected = false;

	// Horizontal account selector
	private HorizontalTabSelector drumPicker;

	/**
	 * Hosts the drum picker and also queues the delayed scroll to a preselected account.
	 */
	private MSFHorizontalScrollView accountScrollView;

	private ScrollView scrollView;

	private KMBButton submitButton;

	private ImageButton contactsButton;

	private ImageButton refreshButton;

	private KMBEditText benefNameField;

	private KMBEditText mobileField;

	private KMBEditText amountField;

	private KMBEditText remarksField;

	private KMBTextView balanceLabel;

	private KMBTextView nameLabel;
	
	//Utility fields
	private SmsEmailPayService transferValidator;

	/**
	 * Sends the account overview request made in requestAccountOverview.
	 */
	private AccountOverviewFetcher accountOverviewLoader;
	//Start activity fields
	private Intent resultIntent;

	/**
	 * Digits-only number from the picked contact; openConfirmationScreen overwrites it with the
	 * field value and compares the two to detect edits.
	 */
	private String mobileNumber;
	/**
	 * E-mail of the picked contact, sent as an extra; cleared when the number is edited after
	 * picking.
	 */
	private String contactEmail;

	//LifeCycle Methods
	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The calls run in this order so the preselected account is read before any accounts are
		// requested, and the widgets are looked up in initViews before setupScreen uses them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		readPreselectedAccount();
		initViews();
		setupScreen();
		setMenuKey("BA_MESSAGE_MONEY_SEND_MONEY");
	}

	/**
	 * Account number from the caller's intent; set only when that extra is present.
	 */
	private String accountNumber;
	/**
	 * Photo of the picked contact; cleared together with contactEmail when the number changes.
	 */
	private Uri contactPhotoUri;

	/**
	 * Reads the account number passed in by the caller, if any, so that it can
	 * be preselected once the accounts are loaded.
	 */
	private void readPreselectedAccount() {
		if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
			accountPreselected = true;
		}
	}

	//UI Setup Methods

	/**
	 * Inflates the screen layout, sets up the menu and looks up the widgets.
	 */
	private void initViews() {
		inflateLayout(R.layout.sendmoneyviasms);
		// The labels must be filled before setupMenu receives the list.
		populateActionLabels();
		setupMenu(actionLabels, null);

		scrollView = (ScrollView) findViewById(R.id.BA_SNDMONEYSMS_SCROLL);
		refreshButton = (ImageButton) findViewById(R.id.balanceRefresh);
		contactsButton = (ImageButton) findViewById(R.id.BA_SNDMONEYSMS_GET_CONTACTS);
		accountScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		nameLabel = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_NAME_LBL_FRST);
		balanceLabel = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_BALANCE_LBL_FRST);
		mobileField = (KMBEditText) findViewById(R.id.BA_SNDMONEYSMS_MOBILE_NUMBER);
		benefNameField = (KMBEditText) findViewById(R.id.BA_SNDMONEYSMS_BENEF_NAME);
		amountField = (KMBEditText) findViewById(R.id.BA_SNDMONEYSMS_AMOUNT);
		remarksField = (KMBEditText) findViewById(R.id.BA_SNDMONEYSMS_REMARKS);
		setDoneAction(remarksField);
		submitButton = (KMBButton) findViewById(R.id.BA_SNDMONEYSMS_SUBMIT);
	}

	/**
	 * Register listeners and initialize widgets on screen.
	 */
	private void setupScreen() {
		setTitleText(getLabel("SMSPAYSNDMNY"));
		refreshButton.setOnClickListener(this);
		contactsButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		amountField.setFilters(new InputFilter[] { new DecimalFilter(
				amountField, 16, 2) });

		benefNameField.setFilters(new InputFilter[] { new AlphanumericFilter(
				35, true) });
		benefNameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		remarksField.setFilters(new InputFilter[] { new AlphanumericFilter(45,
				true) });
		setDoneAction(remarksField);
		// Both helpers are created before requestAccountOverview, which uses
		// accountOverviewLoader.
		accountOverviewLoader = new AccountOverviewFetcher(this, helper);

		transferValidator = new SmsEmailPayService(this, helper);
		// The picker exists before the overview request goes out, so populateAccounts can fill it.
		drumPicker = new HorizontalTabSelector(this, accountScrollView, this);
		scrollView.fullScroll(ScrollView.FOCUS_UP);
		drumPicker.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		requestAccountOverview();
		loadAmountHint();
	}

	/**
	 * Loads hint for the amount field from config settings.
	 */
	private void loadAmountHint() {
		// If the config lookup throws, the exception is printed and the field gets this default
		// hint.
		String hint = "";
		try {
			hint = (String) MSFConfig.getValue(activityContext, "label/config",
					"SEND_MONEY_AMT_W_MARK");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		amountField.setHint(hint);
	}

	@Override
	protected void onDoneAction(KMBEditText field) {
		// Pressing done on the remarks field submits just like the submit button.
		validateAndSubmit();
	}

	/**
	 * Fetch the accounts and populate UI.
	 */
	private void requestAccountOverview() {
		showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		// Asks for accounts of type "payment" under the given cache key; the reply is routed to
		// handleAccountOverview.
		accountOverviewLoader.fetchOverview(getCrn2(),
				"payment", null,
				"CACHE_ACCOVR_TYPE_PAYMENT");
	}

	/**
	 * Fills the mobile and name fields from the picked phone row, stores a digits-only number, for
	 * example "(555) 123-4567" becomes "5551234567", and then looks up the contact's photo and
	 * e-mail by that number.
	 */
	private void readContact(Intent data) {

		Uri contactData = data.getData();
		if (contactData != null) {
			Cursor cursor = null;
			try {
				cursor = getContentResolver().query(
						contactData,
						new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
				// An empty result or a missing URI leaves the fields and the cached contact data
				// unchanged.
				if ((cursor != null) && cursor.moveToFirst()) {
					mobileNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					// Strip hyphens, spaces and other non-digits from the number
					mobileNumber = mobileNumber.replaceAll("\\D+", "");
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					mobileField.setText(mobileNumber);
					benefNameField.setText(name);

					// Look up the contact's photo and e-mail by phone number
					String contactId = DeviceContactUtils.getContactIdByPhone(activityContext, mobileNumber);
					contactPhotoUri = DeviceContactUtils.getContactPhotoUri(getContentResolver(), contactId);
					contactEmail = DeviceContactUtils.getContactEmail(getContentResolver(), contactId);
					Localytics.tagEvent("MESSAGE_MONEY_MOBILE_NUMBER_FROM_CONTACTS");
				}
			} finally {
				// The cursor is closed in finally, so it is released even if a lookup below
				// throws.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
	
	private void populateActionLabels() {
		// Order matters: index 0 OTP update, 1 history, 2 how it works, 3 funds transfer, 4 add
		// beneficiary.
		actionLabels.add(getLabel("SMSPAYUPDATEOTP"));
		actionLabels.add(getLabel("SMSPAYHISTORY"));
		actionLabels.add(getLabel("SMSPAYHIW"));
		actionLabels.add(getLabel("FNDTR"));
		actionLabels.add(getLabel("MCADDBEN"));
	}

	/**
	 * Prepares the Intent result for Accounts
	 */
	private void prepareAccountResult() {
		// A fresh intent each time, so extras from an earlier menu action are not carried over.
		resultIntent = new Intent();
		// The account number is added only when at least one account is loaded.
		int selectedIndex = drumPicker.getSelectedIndex();
		// Guards against an empty account list or an out-of-range index; in that case the intent
		// goes out without an account number.
		if (selectedIndex >= 0 && selectedIndex < accountNumbers.size()) {
			resultIntent.putExtra("ACCOUNT_NUMBER",
					accountNumbers.get(selectedIndex));
		}
	}
	
	/**
	 * Handles the callback for MenuList.
	 * 
	 * @param index
	 *            Index of the Menu tab that is selected
	 */
	@Override
	public void onMenuItemSelected(int index) {

		super.onMenuItemSelected(index);
		if (index == 0) {
			resultIntent = new Intent();
			navigateToMenu2("SMSPAYUPDATEOTP", resultIntent);
		}
		if (index == 1) {
			resultIntent = new Intent();
			navigateToMenu2("SMSPAYHISTORY", resultIntent);
		}
		if (index == 2) {
			resultIntent = new Intent();
			navigateToMenu2("SMSPAYHIW", resultIntent);
		}
		if (index == 3) {
			// Only the funds transfer action passes along the account currently selected.
			prepareAccountResult();
			navigateToMenu2("FNDTR", resultIntent);
		}
		if (index == 4) {
			navigateToMenu2("MCADDBEN", resultIntent);
		}
	}

	//Data Population Methods

	/**
	 * Populates the account selector with the fetched accounts.
	 * 
	 * @param accounts
	 *            List of Account objects from the web response
	 */
	private void populateAccounts(List<AccountList> accounts) {
		// Each picker item shows the product type and the account number on two lines.
		ArrayList<String> accNameWithAPAC = new ArrayList<String>();
		// All three lists are cleared and rebuilt in the same loop, which keeps their indices
		// aligned with the picker items.
		balances.clear();
		accountNumbers.clear();
		shortNames.clear();
		for (AccountList account : accounts) {
			String itemText = account.getProductType() + "\n"
					+ account.getApac();
			accNameWithAPAC.add(itemText);
			balances.add(account.getBalance());
			accountNumbers.add(account.getApac());
			shortNames.add(account.getShortName());
		}

		// With no accounts a message is shown, the picker keeps its old items and no balance is
		// requested.
		if (accNameWithAPAC.size() < 1) {
			showMessageOnScreen(getLabel("BA_CQREQ_NO_INR_ACC_MSG"));
		} else {
			drumPicker.setItems(accNameWithAPAC);
			scrollView.fullScroll(ScrollView.FOCUS_UP);
			if(accountPreselected) {
				if(accountNumbers.contains(accountNumber)){
					final int index = accountNumbers.indexOf(accountNumber);
					// The scroll is posted 500 ms later on the scroll view, and the balance is
					// fetched only after the scroll, so it is requested for the preselected index
					// rather than the default one.
					accountScrollView.postDelayed(new Runnable() {
			            public void run() {
			                drumPicker.scrollToIndex(index);
			    			accountPreselected = false;
			    			refreshSelectedBalance();
			            }
			        },500);
				} else {
					// The requested account is not in the list, so the flag is dropped and the
					// current selection's balance is fetched instead.
					accountPreselected = false;
					refreshSelectedBalance();
				}
			} else {
				refreshSelectedBalance();
			}
		}
	}
	
	/**
	* Refresh the balance of the selected account.
	*/
	private void refreshSelectedBalance() {
		if (accountNumbers != null && accountNumbers.size() > 0) {
			requestBalance(accountNumbers.get(drumPicker.getSelectedIndex()));
		}
	}
	
	/**
	 * Refreshes the balance when another account is selected.
	 */
	@Override
	public void onItemSelected2(int relativeViewId, String newSelection,
			KMBTextView textView) {
		// Every change of account in the picker triggers a fresh balance request.
		refreshSelectedBalance();
	}
	
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;
		// Names and groups are compared case-insensitively; any other service is left to the
		// superclass call above.
		if (jsonResponse.getServiceName().equalsIgnoreCase(
				"AccountOverview")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			handleAccountOverview(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"GetBalance")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			handleBalanceResponse(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"ValidateTransfer")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			handleValidateTransfer(jsonResponse);
		}
	}
	
	/**
	 * Handles the validate transfer response.
	 * 
	 * @param response
	 *            JSONResponse
	 */
	private void handleValidateTransfer(JSONResponse response) {
		BankingValidateTransfer101Response validateTransferResponse;
		String doubleDebitKey;
		try {
			validateTransferResponse = (BankingValidateTransfer101Response) response
					.getResponse();
			doubleDebitKey = validateTransferResponse.getDoubleDebitValidationKey();

			// Only a true status opens the confirmation; a false status does nothing here, and any
			// exception is printed and swallowed.
			if (validateTransferResponse.getValidateStatus()) {
				openConfirmationScreen(doubleDebitKey);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	 
	/**
	 * Opens the confirmation screen with the entered transfer details once the
	 * transfer has been validated.
	 */
	private void openConfirmationScreen(String doubleDebitKey) {
		// Strip hyphens, spaces and other non-digits from the number
		String pickedNumber = mobileNumber;
		// The field may have been typed or edited after picking, so the number is re-read and
		// stripped the same way as in readContact.
		mobileNumber = mobileField.getText().toString().trim();
		mobileNumber = mobileNumber.replaceAll("\\D+", "");
		// For example, a picked "5551234567" edited to "5551234568" clears the e-mail and photo,
		// because they belong to the contact that was picked.
		if (!mobileNumber.equals(pickedNumber)) {
			contactEmail = null;
			contactPhotoUri = null;
		}
		String trxamount = amountField.getText().toString().trim();
		String contactName = benefNameField.getText().toString().trim();
		String fromacNumber = accountNumbers.get(drumPicker.getSelectedIndex());
		String remarks = remarksField.getText().toString().trim();

		// A local intent that shadows the field of the same name; the field is not changed here.
		Intent resultIntent = new Intent(this, SMSPAYConfirmationScreen.class);
		resultIntent.putExtra("SMS_BENEF_TRANS_AMOUNT", trxamount);
		resultIntent.putExtra("SMS_BENEF_NAME", contactName);
		resultIntent.putExtra("SMS_BENEF_MOBILE_NO", mobileNumber);
		resultIntent.putExtra("SMS_BENEF_EMAIL", contactEmail);
		resultIntent.putExtra("SMS_BENEF_FROM_SCREEN", "SMSPAYSNDMNY");
		// The photo extra is added only when a photo is known, while the e-mail extra is always
		// put, even as null.
		if(contactPhotoUri != null) {
			resultIntent.putExtra("SMS_BENEF_PHOTO", contactPhotoUri.toString());
		}
		resultIntent.putExtra("SMS_BENEF_REMARKS", remarks);
		resultIntent.putExtra("SMS_BENEF_ACCOUNT_NO", fromacNumber);
		resultIntent.putExtra("DOUBLE_DEBIT_KEY",doubleDebitKey);
		// Request code 1 is not handled in onActivityResult below, so its result goes only to the
		// superclass.
		startActivityForResult(resultIntent, 1);
	}
	
	/**
	 * Handles the balance response.
	 * 
	 * @param response
	 */
	private void handleBalanceResponse(JSONResponse response) {
		BankingGetBalanceResponse balanceResponse;

		try {
			balanceResponse = (BankingGetBalanceResponse) response
					.getResponse();
			// If the returned account is not in the list, indexOf gives -1 and set throws; the
			// exception is caught and the display is not updated.
			balances.set(
					accountNumbers
							.indexOf(balanceResponse.getAccNo()),
					balanceResponse.getBalance());
			updateBalanceDisplay();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Handles the response for Account Overview
	 * 
	 * @param response
	 */
	private void handleAccountOverview(JSONResponse response) {
		BankingAccountOverviewResponse jsonResponse;
		try {
			jsonResponse = (BankingAccountOverviewResponse) response
					.getResponse();
			populateAccounts(jsonResponse.getAccountList());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Fetch the balance of the given account.
	 * 
	 * @param accountNumber
	 *            String
	 */
	private void requestBalance(String accountNumber) {
		// The reply arrives as a GetBalance response and is handled by handleBalanceResponse.
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);

		BankingGetBalanceRequest getBalanceRequest = new BankingGetBalanceRequest();
		getBalanceRequest.setCRN(getCrn2());
		getBalanceRequest.setAccNo(accountNumber);
		BankingGetBalanceRequest.sendRequest(getBalanceRequest,
				activityContext, helper);
	}

	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Code 50 matches the request made in pickContact; a cancelled pick is ignored.
		 if(requestCode == 50 && resultCode == RESULT_OK){
			 readContact(data);
		 }
	}

	
	//Click Listeners Methods
	
	private void refreshBalance() {
		int selectedIndex = drumPicker.getSelectedIndex();
		// Requests a balance only when the selected index falls inside the loaded accounts.
		if (accountNumbers != null && accountNumbers.size() > 0
				&& accountNumbers.size() > selectedIndex) {
			requestBalance(accountNumbers.get(drumPicker.getSelectedIndex()));
		}
	}
	
	 private void pickContact() {
		 Intent pickContactIntent = new Intent(Intent.ACTION_GET_CONTENT);
		 // This MIME type limits the picker to phone-number entries, so the returned URI points to
		 // the phone data row that readContact queries.
		 pickContactIntent.setType("vnd.android.cursor.item/phone_v2");
		 startActivityForResult(pickContactIntent, 50);
	 }
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.balanceRefresh:
			refreshBalance();
			break;
		case R.id.BA_SNDMONEYSMS_GET_CONTACTS:
			pickContact();
			break;
		case R.id.BA_SNDMONEYSMS_SUBMIT:
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	//Privates methods
	private void validateAndSubmit() {
		String mobileNum = mobileField.getText().toString().trim();
		String amount = amountField.getText().toString().trim();
		String name = benefNameField.getText().toString().trim();
		// With no accounts loaded the tap does nothing, which also keeps the get calls below from
		// failing on an empty list.
		if (accountNumbers.isEmpty()) {
			return;
		}
		// The same index selects the balance below, which relies on the lists staying aligned.
		String fromacNumber = accountNumbers.get(drumPicker.getSelectedIndex());
		String validateLabel;
		// The selected account's balance is passed along with the inputs; an empty result means
		// the inputs passed, and any other result is a label key for the error text.
		validateLabel = SmsEmailPayService.validateSendMoney(mobileNum, amount,
				name, balances.get(drumPicker.getSelectedIndex()));

		if (validateLabel.equals("")) {
			// The transfer type "MMOT" is passed as is with the trimmed field values.
			submitTransfer("MMOT", fromacNumber,
					amount, mobileNum, name);
		} else {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel(validateLabel), getLabel("KMB_OK"));
		}

	}

	/**
	 * Submits the transfer validation request to the server.
	 * 
	 * @param type
	 * @param accountNumberFrom
	 * @param amount
	 * @param mobileNumber
	 * @param beneficiary
	 */
	private void submitTransfer(String type, String accountNumberFrom,
			String amount, String mobileNumber, String beneficiary) {
		// The reply arrives as a ValidateTransfer response and is handled by
		// handleValidateTransfer.
		showProgressDialog(getLabel("BA_FNDTR_VALIDATE_LD_MSG"), false);
		transferValidator.validateTransfer(type, accountNumberFrom, amount,
				mobileNumber, beneficiary);
	}


	private void updateBalanceDisplay() {
		// Updates the labels only when the selected index has a matching account; the balance is
		// formatted before it is styled, and the name comes from shortNames at the same index.
		if (accountNumbers.size() > drumPicker.getSelectedIndex()) {
			int selectedIndex = drumPicker.getSelectedIndex();
			AccountOverviewFetcher.setStyledText(balanceLabel,
					AmountFormatter.format(balances.get(selectedIndex)), 20, 13);
			nameLabel.setText(shortNames.get(selectedIndex).toString().trim());
		}
	}

}
