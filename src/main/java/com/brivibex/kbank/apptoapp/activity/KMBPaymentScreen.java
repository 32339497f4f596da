/*
 * Lets the user choose a savings account or credit card and pay a merchant from it. It reads the
 * CRN, app id and an optional session id from the intent, and reads the merchant, amount,
 * reference and narration from the static PaymentDetails. It then requests account details. The
 * ApptoApp/GetMSAccountDetails reply fills the spinner with labelled entries, each label mapped to
 * its model, and choosing an entry shows its balance or credit limit. Confirm validates the amount
 * against the chosen value and sends GetMSMerchantPayment; a true transStatus closes the screen
 * and passes the reference number to PaymentDetails' listener.
 */
package com.brivibex.kbank.apptoapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.brivibex.kbank.apptoapp.service.PaymentService;
import com.brivibex.kbank.apptoapp.network2.HttpExecutor;
import com.brivibex.kbank.apptoapp.model.PaymentDetails;
import com.brivibex.kmb.model.apptoappgetmsaccountdetails.AccountDetail;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsaccountdetails.ApptoAppGetMSAccountDetailsResponse;
import com.brivibex.kmb.model.apptoappgetmsaccountdetails.CardDetail;
import com.brivibex.kbank.apptoapp.model.apptoappgetmsmerchantpayment100.ApptoAppGetMSMerchantPayment100Response;
import com.brivibex.kbank.apptoapp.response.JSONResponse;
import com.brivibex.kbank.apptoapp.util.AppUtils;
import com.brivibex.kbank.apptoapp.util.TextFormatter;
import com.brivibex.kbank.apptoapp.view.KMBTextView;
import com.brivibex.kbank.mobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KMBPaymentScreen extends BaseActivity implements View.OnClickListener {

	String merchantName;
	String narration;
	String merchantRefNo;
	String crn;
	double amount;
	
	/**
	 * Keyed by the spinner label (type label, a space, then the model key); both maps are rebuilt
	 * on each account reply and stay null until the first one arrives.
	 */
	HashMap<String, AccountDetail> accountDetails;
	HashMap<String, CardDetail> cardDetails;
	PaymentService paymentService;

	KMBTextView accountBalanceView;
	KMBTextView availableBalanceView;

	Button confirmButton;
	Button cancelButton;
	Spinner accountSpinner;

	ArrayAdapter<String> accountAdapter;
	String appId;
	String sessionId;
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The order matters: initViews shows the merchant name and narration read here, and
		// setupViews creates paymentService, which loadAccounts then uses.
		readIntentExtras();
		initViews();
		setupViews();
		loadAccounts();
	}

	private void readIntentExtras() {
		crn = getIntent().getStringExtra("CRN");
		appId = getIntent().getStringExtra("appid");
		
		sessionId = getIntent().getStringExtra("JSESSIONID");
		
		// The JSESSIONID extra is optional; when present it is stored with HttpExecutor.saveCookie
		// before any request is made here.
		if (sessionId != null) {
			HttpExecutor.saveCookie(this, sessionId);
		}
		merchantName = PaymentDetails.getMerchantName();
		amount = PaymentDetails.getAmount();
		merchantRefNo = PaymentDetails.getMerchantPaymentRefNo();
		narration = PaymentDetails.getNarration();
		// Null values become "" so the equals checks and text views get a non-null string.
		crn = crn == null ? "" : crn;
		appId = appId == null ? "" : appId;
		merchantName = merchantName == null ? "" : merchantName;
		merchantRefNo = merchantRefNo == null ? "" : merchantRefNo;
		narration = narration == null ? "" : narration;
		if (crn.equals("") || merchantName.equals("") || amount <= 0.0 || !merchantRefNo.equals("")) {
		}
	}

	private void initViews() {
		setContentView(R.layout.payment_screen);
		((KMBTextView) findViewById(R.id.merchantNameTxtView)).setText(merchantName);
		((KMBTextView) findViewById(R.id.narrationTxtView)).setText(narration);
		accountBalanceView = (KMBTextView) findViewById(R.id.accountBalanceTxtView);
		availableBalanceView = (KMBTextView) findViewById(R.id.availaBalLblTxt);
		confirmButton = (Button) findViewById(R.id.confirmPaymentBtn);
		cancelButton = (Button) findViewById(R.id.cancelPaymentBtn);
		accountSpinner = (Spinner) findViewById(R.id.accountListSpinner);
	}

	private void setupViews() {
		// The amount is turned into text from its double form, so 150 arrives at formatAmount as
		// "150.0".
		AppUtils.setStyledText((KMBTextView) findViewById(R.id.amountToDebitTxtView), TextFormatter.formatAmount("" + amount), 20, 13, false);
		paymentService = new PaymentService(getApplicationContext(), serviceClient);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		setupSpinner();
	}

	private void setupSpinner() {
		// The adapter starts empty and is filled by addAccounts and addCards once the account
		// reply arrives.
		accountAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, new ArrayList<String>());
		accountAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
		accountSpinner.setAdapter(accountAdapter);
		accountSpinner.setOnItemSelectedListener(itemSelectedListener);
		accountSpinner.requestFocus();
	}

	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			updateBalance(accountAdapter.getItem(position));
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private void updateBalance( String selectedAccount) {
		// The label is looked up in both maps; a non-empty account key picks the balance branch,
		// otherwise a card key picks the credit-limit branch.
		String accountKey = getAccountKey(selectedAccount);
		String cardKey = getCardKey(selectedAccount);
		String balance = "";

		if (!"".equals(accountKey)) {
			// The value is read by label, the same string used as the map key, not by accountKey.
			balance = accountDetails.get(selectedAccount).getValue();
			availableBalanceView.setText(getResources().getString(com.brivibex.kmb.R.string.AVAILABLE_BALANCE));
		} else if (!"".equals(cardKey)) {
			availableBalanceView.setText(getResources().getString(com.brivibex.kmb.R.string.AVAILABLE_CREDIT_LIMIT));
			balance = cardDetails.get(selectedAccount).getValue();
		}
		// If the label is in neither map, balance stays "" and the label view keeps its previous
		// text.
		AppUtils.setStyledText(accountBalanceView, TextFormatter.formatAmount(balance), 20, 13, false);

	}

	private void loadAccounts() {
		showProgress(getResources().getString(com.brivibex.ui.R.string.MSF_CUSTOM_PROGRESS_LOADING), false);
		paymentService.getAccountDetails(crn, appId);
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		JSONResponse jsonResponse = (JSONResponse) t;
		// Replies are told apart by service name and group; any other success only hides the
		// progress through super.
		if (jsonResponse.getServiceName().equalsIgnoreCase("GetMSAccountDetails") && jsonResponse.getServiceGroup().equalsIgnoreCase("ApptoApp")) {
			handleAccountResponse(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase("GetMSMerchantPayment") && jsonResponse.getServiceGroup().equalsIgnoreCase("ApptoApp")) {
			handlePaymentResponse(jsonResponse);
		}
	}

	public void handleAccountResponse(JSONResponse jsonResponse) {
		try {
			ApptoAppGetMSAccountDetailsResponse accountDetailsResponse = (ApptoAppGetMSAccountDetailsResponse) jsonResponse.getResponse();
			// Clearing first stops a repeated account reply from adding the same entries twice.
			if (accountAdapter != null) {
				accountAdapter.clear();
			}
			populateAccounts(accountDetailsResponse);
			refreshAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handlePaymentResponse(JSONResponse jsonResponse) {
		try {
			ApptoAppGetMSMerchantPayment100Response paymentResponse = (ApptoAppGetMSMerchantPayment100Response) jsonResponse.getResponse();
			// On a true transStatus the screen finishes and the reference number goes to the
			// payment listener; otherwise the unknown-error dialog is shown and the screen stays
			// open.
			if (paymentResponse.getTransStatus()) {
				finish();
			} else {
				showErrorMessage(getResources().getString(com.brivibex.ui.R.string.MSF_ERROR_UNKNOWN));
			}
			if (paymentResponse.getTransStatus()) {
				PaymentDetails.getPaymentListener().handleString(paymentResponse.getRefNo());
			}
			if (paymentResponse.getTransStatus()) {
				paymentResponse.getRefNo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void populateAccounts(ApptoAppGetMSAccountDetailsResponse response) {
		addAccounts(response.getAccountDetails());
		addCards(response.getCardDetails());
	}

	private void addAccounts(List<AccountDetail> models) {
		accountDetails = new HashMap<String, AccountDetail>();
		for (AccountDetail model : models) {
			// Entries whose key is "innerInfoID" are skipped; a model keyed "1234" appears as the
			// SAVINGS_LBL text, a space, then "1234".
			if (!"innerInfoID".equals(model.getKey())) {
				String key = getResources().getString(com.brivibex.kmb.R.string.SAVINGS_LBL) + " " + model.getKey();
				accountDetails.put(key, model);
				accountAdapter.add(key);
			}
		}
	}

	private void addCards(List<CardDetail> models) {
		cardDetails = new HashMap<String, CardDetail>();
		for (CardDetail model : models) {
			if (!"innerInfoID".equals(model.getKey())) {
				String key = getResources().getString(com.brivibex.kmb.R.string.CREDIT_CARD_LBL) + " " + model.getKey();
				cardDetails.put(key, model);
				accountAdapter.add(key);
			}
		}
	}

	private void refreshAdapter() {
		accountAdapter.notifyDataSetChanged();
	}

	private void submitPayment() {
		// Returns without a message until the accounts have loaded and an entry is selected.
		if (accountSpinner.getSelectedItem() == null || accountDetails == null || cardDetails == null) {
			return;
		}
		String selectedAccount = accountSpinner.getSelectedItem().toString();
		String accountKey = getAccountKey(selectedAccount);
		String cardKey = getCardKey(selectedAccount);
		// For a card label the account key is "", so accountType is "CARD"; both keys are sent to
		// getMerchantPayment and one of them is always empty.
		String accountType = "".equals(accountKey) ? "CARD" : "CASA";
		// An empty string from validateAmount means the amount passes against the selected balance
		// or limit; otherwise the returned text is shown.
		String error = paymentService.validateAmount(amount, resolveSelectedValue(accountKey,cardKey) );
		if ("".equals(error)) {
			showProgress(getResources().getString(com.brivibex.ui.R.string.MSF_CUSTOM_PROGRESS_LOADING), false);
			paymentService.getMerchantPayment(PaymentDetails.getMerchantID(), cardKey, merchantRefNo, "" + amount, crn, narration, accountType, accountKey,
					appId);
		} else {
			showErrorMessage(error);
		}
	}

	/**
	 * Reads the current spinner selection again and returns "" when the label is in neither map.
	 */
	private String resolveSelectedValue(String accountKey, String cardKey) {
		String value = "";
		String selectedAccount = accountSpinner.getSelectedItem().toString();

		if (!"".equals(accountKey)) {
			value = accountDetails.get(selectedAccount).getValue();

		} else if (!"".equals(cardKey)) {
			value = cardDetails.get(selectedAccount).getValue();
		}
		return value;
	}

	/**
	 * Both lookups need the maps to exist, which holds once an account reply has been handled.
	 */
	private String getAccountKey(String account) {
		return accountDetails.containsKey(account) ? accountDetails.get(account).getKey() : "";
	}

	private String getCardKey(String account) {
		return cardDetails.containsKey(account) ? cardDetails.get(account).getKey() : "";
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			submitPayment();
		} else if (v == cancelButton) {
			finish();
		}
	}

	@Override
	public void onDialogDismissed() {
	}

	@Override
	public void showErrorMessage(String message) {

		super.showErrorMessage(message);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
