/*
 * Lets a credit card holder register a card for e-statements. onCreate binds the views and creates
 * the account summary and e-statement requesters. It then reads an optional preselected card from
 * stored params and requests the card list. When the summary response arrives, showAccounts fills
 * three parallel lists (card numbers, holder names, card account numbers) whose indexes match the
 * picker tabs, and onItemSelected2 tracks the chosen card. Submit sends the selected card with an
 * e-mail consent flag, and a response with a true status opens EStatementAckScreen with the
 * reference number.
 */
package com.brivibex.kmb.mobile.creditcard.estatement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.estmt.EStatementRequester;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.more.profile.ContactUsScreen;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.creditcardccestmtresponse.CreditCardCCEStmtRequestResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E-Statement Registration Screen for Credit Card
 * 
 * 
 */
public class EStatementRegistration extends MoreMenuActivity implements TabSelectionListener {

	private MSFHorizontalScrollView horizontalScrollView;
	private ArrayList<String> accountItems = new ArrayList<String>();

	private PreferenceHelper storage;
	/**
	 * Card number to select once accounts load; it stays empty unless the stored params carried a
	 * cc value.
	 */
	private String preselectedCc = "";

	private KMBTextView offerLabel, noteLabel, emailIdText;
	private KMBButton leftButton, rightButton, centerButton;
	private HorizontalTabSelector accountPicker;
	private CheckBox verifyEmailCheckBox;

	/**
	 * The current selection, always taken from one shared index of ccNumbers, cardNames and
	 * cardAccNos.
	 */
	private String selectedCcNo, emailConsent, emailId, selectedCardAccNo,
			selectedAccountName;
	/**
	 * Parallel lists rebuilt on each summary response; index i of each list belongs to tab i of
	 * accountPicker.
	 */
	private ArrayList<String> ccNumbers, cardNames, cardAccNos;
	private Intent ackIntent;
	private AccountSummaryTask accountSummaryService;
	private EStatementRequester statementService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		storage = new PreferenceHelper(EStatementRegistration.this);
		setMenuKey("CC_ESTATEMENT_REGISTRATION");
		// Order matters: initViews binds the views that setupScreen uses, and loadAccounts
		// needs the summary service that setupScreen creates.
		initViews();
		setupScreen();
		loadAccounts();
	}

	/**
	 * Initializes views
	 */
	private void initViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.cc_stmt_registration);
		horizontalScrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		noteLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.NOTE_LBL);
		offerLabel = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.OFFER_LBL);
		leftButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonRightButton);
		centerButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.commonCenterButton);
		verifyEmailCheckBox = (CheckBox) findViewById(com.brivibex.kbank.mobile.R.id.verifyEmailId);
		emailIdText = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.emailIdTxt);
		addMenuLabels();
		setupMenu(accountItems, null);
	}

	private void addMenuLabels() {
	}

	/**
	 * Sets up the title, services, submit button, labels and e-mail id
	 */
	private void setupScreen() {
		setTitleText(getLabel("CCESTMT_HEADING"));
		accountSummaryService = new AccountSummaryTask(EStatementRegistration.this, helper);
		statementService = new EStatementRequester(EStatementRegistration.this, helper);

		// The picker reports tab changes back to this activity through
		// TabSelectionListener.onItemSelected2.
		accountPicker = new HorizontalTabSelector(EStatementRegistration.this, horizontalScrollView, this);

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setText(getLabel("CCPINREQ_SUBMIT_BTN"));
		centerButton.setBackgroundDrawable(getResources().getDrawable(com.brivibex.kmb.R.drawable.btn_green));
		centerButton.setTextColor(Color.WHITE);
		centerButton.setOnClickListener(submitClickListener);
		// Submit stays disabled until showAccounts receives at least one card.
		centerButton.setEnabled(false);

		accountPicker.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);

		offerLabel.setText(getLabel("CCESTMT_OFFERDESC_LBL"));

		noteLabel.setText(Html.fromHtml("<B>" + getLabel("CCESTMT_NOTE_LBL") + "</B> " + getLabel("CCESTMT_NOTEDESC_LBL")));

		// The address shown comes from AccountDetails; the request itself sends only the consent
		// flag, not this address.
		emailId = AccountDetails.getInstance(activityContext).getEmailId();
		emailIdText.setText(emailId);
		if (storage.hasKey("params")
				&& storage.getString("params") != null) {
			// Reading params here, before loadAccounts runs, sets preselectedCc before the summary
			// response can reach showAccounts.
			onIntentSent(getIntent(), false);
		}
	}

	@Override
	public void onIntentSent(Intent intent, boolean isReorder) {
		super.onIntentSent(intent, isReorder);
		String params = storage.getString("params");

		// check to see if we're skipping to an account
		try {
			// Params are a JSON object whose cc key names the card to jump to; malformed JSON is
			// printed and ignored, keeping the previous preselectedCc.
			JSONObject jsonParams = new JSONObject(params);
			if (jsonParams.has("cc") && jsonParams.get("cc") != null) {
				preselectedCc = (String) jsonParams.get("cc");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The params entry is removed after one read, so a later opening without new params starts
		// from the first card.
		storage.remove("params");
	}

	/**
	 * Loads the user's accounts
	 */
	private void loadAccounts() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// The summary is requested with the goGreen type and its cache key; the result returns
		// through onResponseValid as a CCAccountSummary response.
		accountSummaryService.loadSummary(getCrn2(), "goGreen",
				"CACHE_CCACCSUM_TYPE_GOGREEN");
	}

	/**
	 * Set the list of accounts to a horizontal scroller. (using a HorizontalTabSelector)
	 */
	private void showAccounts(List<CcAccountList> ccAccountList) {

		ArrayList<String> labels = new ArrayList<String>();

		ccNumbers = new ArrayList<String>();
		cardNames = new ArrayList<String>();
		cardAccNos = new ArrayList<String>();
		for (final CcAccountList account : ccAccountList) {
			// Each tab label puts the card name on one line and the card number on the next.
			labels.add(account.getCardName() + "\n" + account.getCCNo());
			ccNumbers.add(account.getCCNo());
			cardNames.add(account.getName());
			cardAccNos.add(account.getCardAccNo());
		}

		if (ccNumbers.size() > 0) {
			centerButton.setEnabled(true);
		}
		
		// show the accounts
		accountPicker.setItems(labels);
		// A preselected card that is not among the returned numbers falls through to the first
		// card in the list.
		if (preselectedCc != null && ccNumbers.contains(preselectedCc)) {
			final int index = ccNumbers.indexOf(preselectedCc);

			// The selection is set at once, while the scroll to the matching tab waits 500 ms, so
			// a submit before the scroll still uses the preselected card.
			selectedCcNo = this.preselectedCc;
			selectedAccountName = cardNames.get(index);
			this.selectedCardAccNo = cardAccNos.get(index);
			
			horizontalScrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					accountPicker.scrollToIndex(index);
				}
			}, 500);
		} 
		else {
			this.selectedCcNo = ccNumbers.get(0);
			this.selectedAccountName = cardNames.get(0);
			this.selectedCardAccNo = cardAccNos.get(0);
		}

	}

	/**
	 * Submit button click listener
	 */
	View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			submitRequest();
		}

		private void submitRequest() {
			// Consent is sent as Y when the checkbox is ticked and N otherwise.
			if (verifyEmailCheckBox.isChecked()) {
				emailConsent = "Y";
			} else {
				emailConsent = "N";
			}
			showProgressDialog(getLabel("KMB_PROCESSING_REQUEST"), false);
			// The card values come from the tab chosen last, or from showAccounts if the user
			// never moved the picker.
			statementService.requestEStatement(getCrn2(),selectedCcNo, emailConsent,
					selectedCardAccNo);
		}
	};

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse responseObj = (JSONResponse) response;
		/* response handler for Account Summary Service */
		if (responseObj.getServiceName().equalsIgnoreCase(
				"CCAccountSummary")
				&& responseObj.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			try {
				// Any exception while reading the summary or building the picker is printed and
				// dropped; no error is shown from here.
				showAccounts(((CreditCardCCAccountSummaryResponse) responseObj.getResponse()).getCcAccountList());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (responseObj.getServiceName().equalsIgnoreCase(
				"CCEStmtRequest")
				&& responseObj.getServiceGroup().equalsIgnoreCase(
						"CreditCard")) {
			try {
				CreditCardCCEStmtRequestResponse creditCCAutoDebitDeRegResponse = (CreditCardCCEStmtRequestResponse) responseObj
						.getResponse();
				// Only a true service status opens the acknowledgement; otherwise this method does
				// nothing further.
				if (creditCCAutoDebitDeRegResponse.getSvcReqStatus()) {
					ackIntent = new Intent(activityContext, EStatementAckScreen.class);
					ackIntent.putExtra("CommonRefNumber", creditCCAutoDebitDeRegResponse.getRefNo());
					startActivityForResult(ackIntent, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemSelected2(int index, String tabText, KMBTextView tabLabel) {
		// index follows the order of the labels given to setItems, which matches the three
		// parallel lists.
		selectedCcNo = ccNumbers.get(index);
		selectedAccountName = cardNames.get(index);
		selectedCardAccNo = cardAccNos.get(index);
	}

	@Override
	public void onMenuItemSelected(int menuIndex) {
		super.onMenuItemSelected(menuIndex);
		// Menu index 0 opens the contact screen; other indexes get only the base handling above.
		if (menuIndex == 0) {
			startScreen(ContactUsScreen.class);
		}
	}
}
