/*
 * Collects a balance transfer request. The user picks one of their primary credit cards on a
 * horizontal selector, then a destination bank, a destination card number, an expiry from a
 * month/year drum and an amount. Loading is chained: onCreate requests the account summary, its
 * response starts the bank list load, and each card selection fetches account details whose
 * transfer limit is shown and used in validation. When the form is valid, the values go into
 * parallel key and value lists that are handed to CCBalanceTransferConfirmScreen. The bank list
 * screen returns the chosen name with result code 18.
 */
package com.brivibex.kmb.mobile.creditcard.balancetransfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.balancetransfer.BalanceTransferRequester;
import com.brivibex.kmb.drum.DrumAdapter;
import com.brivibex.kmb.drum.DrumListener;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Screen for Balance Transfer .
 * 
 */
public class CCBalanceTransferScreen extends MoreMenuActivity implements TabSelectionListener, DrumListener {
	private KMBTextView transLimitLabel;
	private KMBTextView limitValueLabel;
	private KMBTextView issuedByLabel;
	private KMBTextView selectBankLabel;
	private KMBTextView cardNumberLabel;
	private KMBEditText cardNumberInput;
	private KMBTextView expiryLabel;
	private KMBButton expiryButton;
	private KMBTextView amountLabel;
	private KMBEditText amountInput;
	private LinearLayout bankSelectLayout;
	private DrumAdapter drumAdapter;
	/**
	 * Expiry years from the server's current year up to maxYear, inclusive, as filled by
	 * populateYears.
	 */
	private String[] years;
	private LinearLayout expiryDrumLayout;
	private KMBButton transferButton;
	private KMBButton leftButton;
	private KMBButton rightButton;
	private Intent summaryIntent;

	private BalanceTransferRequester bankListService;
	/**
	 * Stored from the CCBankList response and passed as-is to CCBankListScreen; it stays null
	 * until that response arrives.
	 */
	private JSONResponse bankListResponse;

	private String bankName;
	private String cardNumber;
	/**
	 * Copy of cardNumber taken during validation; openConfirmScreen sends it as the destination
	 * card number.
	 */
	private String cardNumberValue;
	private String expiryMonth;
	private String expiryYear;
	private String amountValue;
	/**
	 * Set from the CCAccountDetails response. While it is null, validateInput skips the limit
	 * comparison.
	 */
	private String transLimit;

	/**
	 * Card number from the CREDIT_NUMBER extra. hasPreselectedCard is cleared once the selector
	 * has scrolled to it.
	 */
	private String preselectedCardNumber;

	private ArrayList<String> cardNumbers;
	private ArrayList<String> cardNames;
	private AccountSummaryTask accountSummaryLoader;
	private HorizontalTabSelector cardDrum;
	private MSFHorizontalScrollView scrollView;
	private ArrayList<String> cardLabels = new ArrayList<String>();
	private String[] months = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	/**
	 * Uses the device year plus 38, while populateYears starts from the server year.
	 */
	private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 38;
	/**
	 * Amounts below this are rejected by validateInput, even when they are within the card limit.
	 */
	private double minAmount = 2500;
	private String selectedCardNumber;
	private Intent confirmIntent;
	/**
	 * Last drum selection, empty until the first pick, used to reopen the drum at that value.
	 */
	private String drumMonth = "";
	private String drumYear = "";
	private boolean hasPreselectedCard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("CC_BALANCE_TRANSFER");

		// Order matters: views must be bound before labels and listeners are set, and loadAccounts
		// uses the loader created in setupScreen.
		initViews();
		setupScreen();
		loadAccounts();
	}

	private void initViews() {
		inflateLayout(R.layout.cc_balance_transfer);
		scrollView = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		transLimitLabel = (KMBTextView) findViewById(R.id.CCBALTFR_TRANS_BAL_LIMIT_LBL);
		limitValueLabel = (KMBTextView) findViewById(R.id.ccbalancelimit);
		issuedByLabel = (KMBTextView) findViewById(R.id.CCBALTFR_ISSUED_BY_LBL);
		selectBankLabel = (KMBTextView) findViewById(R.id.CCBALTFR_SELECT_BANK_LBL);
		bankSelectLayout = (LinearLayout) findViewById(R.id.selectbanklayout);
		cardNumberLabel = (KMBTextView) findViewById(R.id.CCBALTFR_CREDIT_CARD_NUMBER_LBL);
		cardNumberInput = (KMBEditText) findViewById(R.id.CCBALTFR_CCNO_TEXTBOX);
		expiryLabel = (KMBTextView) findViewById(R.id.CCBALTFR_EXPIRY_LBL);
		expiryButton = (KMBButton) findViewById(R.id.CCBALTFR_TRANS_MONTH_OR_YEAR_LBL);
		amountLabel = (KMBTextView) findViewById(R.id.CCBALTFR_TRANS_AMT_LBL);
		amountInput = (KMBEditText) findViewById(R.id.transferAmt);
		expiryDrumLayout = (LinearLayout) findViewById(R.id.expirydrumlayout);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		transferButton = (KMBButton) findViewById(R.id.commonCenterButton);
		addMenuLabels();
		// addMenuLabels fills cardLabels just before, so the menu receives both entries.
		setupMenu(cardLabels, null);
	}

	private void addMenuLabels() {
		cardLabels.add(getLabel("CCACCSUM"));
		cardLabels.add(getLabel("CCSTMT"));
	}

	private void setupScreen() {
		if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
			preselectedCardNumber = getIntent().getStringExtra("CREDIT_NUMBER");
			hasPreselectedCard = true;
		}
		setTitleText(getLabel("CCBALTFR_HEADING_LBL"));
		accountSummaryLoader = new AccountSummaryTask(this, helper);
		cardDrum = new HorizontalTabSelector(this, scrollView, this);
		transLimitLabel.setText(getLabel("CCBALTFR_TRANS_BAL_LIMIT_LBL"));
		issuedByLabel.setText(getLabel("CCBALTFR_ISSUED_BY_LBL"));
		selectBankLabel.setText(getLabel("CCBALTFR_SELECT_BANK_LBL"));
		cardNumberLabel.setText(getLabel("CCBALTFR_CREDIT_CARD_NUMBER_LBL"));
		expiryLabel.setText(getLabel("CCBALTFR_EXPIRY_LBL"));
		expiryButton.setText(getLabel("CCBALTFR_TRANS_MONTH_OR_YEAR_LBL"));
		expiryButton.setOnClickListener(expiryClickListener);
		amountLabel.setText(getLabel("CCBALTFR_TRANS_AMT_LBL") + "(" + getLabel("KMB_INR") + ")");
		amountInput.setFilters(new InputFilter[] { new DecimalFilter(amountInput, 16, 2) });
		bankSelectLayout.setOnClickListener(bankClickListener);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		transferButton.setVisibility(View.VISIBLE);
		transferButton.setText(getLabel("CCBALTFR_TRANSFER_BALANCE_BTN"));
		transferButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		transferButton.setTextColor(Color.WHITE);
		transferButton.setOnClickListener(confirmClickListener);
		// Stays disabled until onAccountsLoaded selects a card.
		transferButton.setEnabled(false);
		populateYears();
		drumAdapter = new DrumAdapter(this, months, years);
		drumAdapter.setListener(this);
		bankListService = new BalanceTransferRequester(activityContext, helper);
		cardDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		setDoneAction(amountInput);
	}

	private void populateYears() {
		int thisYear = getServerCalendar().get(Calendar.YEAR);
		// Counts both end years, so when the server and device years agree the array holds 39
		// entries.
		int yearCnt = maxYear - thisYear + 1;
		years = new String[yearCnt];
		int i = 0;
		while (thisYear <= maxYear) {
			years[i++] = thisYear++ + "";
		}
	}

	View.OnClickListener bankClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			openBankList(bankListResponse);
		}
	};

	View.OnClickListener expiryClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			hideKeyboard(cardNumberInput);
			hideKeyboard(amountInput);
			expiryDrumLayout.setVisibility(View.VISIBLE);
			// Each tap adds a drum view to the layout, built to start at the last month and year
			// chosen.
			expiryDrumLayout.addView(drumAdapter.createView(drumMonth, drumYear));
		}
	};

	View.OnClickListener confirmClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			onConfirmClicked();
		}
	};

	private void onConfirmClicked() {
		String errorMessage = validateInput();

		// An empty string from validateInput means no check failed; any other value is shown in a
		// dialog and the confirm screen is not opened.
		if (!errorMessage.equals("")) {
			MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), errorMessage);
		} else {
			openConfirmScreen();
		}
	}

	/**
	 * Registered on the amount field through setDoneAction, so the keyboard done action runs the
	 * same validation as the transfer button.
	 */
	@Override
	protected void onDoneAction(KMBEditText editText) {
		onConfirmClicked();
	}

	private void hideKeyboard(KMBEditText kmbEditText) {
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(kmbEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Builds nine keys and nine values, index-aligned. CCBalanceTransferConfirmScreen reads values
	 * 1, 4, 5 and 7 for the request, so the order must be kept.
	 */
	private void openConfirmScreen() {
		ArrayList<String> keys = new ArrayList<String>();
		keys.add(getLabel("CCBALTFR_CONFIRM_SRC_CARD_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_SRC_CREDIT_CARD_NO_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_EMAIL_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_DEST_CARD_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_NAME_OF_BANK_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_DEST_CREDIT_CARD_NO_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_EXPIRY_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_BAL_TRANSFER_AMT_LBL"));
		keys.add(getLabel("CCBALTFR_CONFIRM_CURRENCY_LBL"));
		ArrayList<String> values = new ArrayList<String>();
		// The blank entries at 0 and 3 pair with the source card and destination card labels.
		values.add(" ");
		values.add(selectedCardNumber);
		// A null email becomes an empty string, so the lists keep their nine aligned positions.
		if(AccountDetails.getInstance(activityContext).getEmailId() != null){
			values.add(AccountDetails.getInstance(activityContext).getEmailId());
		}else{
			values.add("");
		}
		values.add(" ");
		values.add(bankName);
		values.add(cardNumberValue);
		// expiryMonth and expiryYear come from the split in validateInput and are rejoined as
		// month/year.
		values.add(expiryMonth + "/" + expiryYear);
		values.add(formatAmount(AmountFormatter.format(amountValue)));
		values.add("INR");
		confirmIntent = new Intent(activityContext, CCBalanceTransferConfirmScreen.class);
		confirmIntent.putExtra("CCBALTFR_EXPIRY_MONTH", expiryMonth);
		confirmIntent.putExtra("CCBALTFR_EXPIRY_YEAR", expiryYear);
		confirmIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", keys);
		confirmIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", values);
		// Request code 1 is also used for the bank list; onActivityResult tells them apart by
		// result code 18, not by request code.
		startActivityForResult(confirmIntent, 1);
	}

	/**
	 * Checks run in this order: bank, card number length, expiry chosen, expiry not past, amount
	 * present, then limit and minimum. Each of the first five stops at its failure and focuses the
	 * field. Returns "" when nothing fails. It also fills cardNumberValue, expiryMonth, expiryYear
	 * and amountValue for openConfirmScreen.
	 */
	private String validateInput() {
		String errorMessage = "";
		String bank = selectBankLabel.getText().toString().trim();
		readCardNumber();
		cardNumberValue = cardNumber;
		String expiry = expiryButton.getText().toString().trim();
		Calendar cal = getServerCalendar();
		// Calendar.MONTH is zero-based, so adding 1 makes it comparable with the drum's months 01
		// to 12.
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);

		// The bank label shows its placeholder text until CCBankListScreen returns a name.
		if (bank.equalsIgnoreCase(getLabel("CCBALTFR_SELECT_BANK_LBL"))) {
			errorMessage = getLabel("CCBALTFR_ERROR_EMPTY_BANK");
			bankSelectLayout.requestFocus();
		} else if (cardNumberValue.length() != 15 && cardNumberValue.length() != 16 && cardNumberValue.length() != 19) {
			errorMessage = getLabel("CCBALTFR_ERROR_EMPTY_CREDIT_CARD_NO");
			cardNumberInput.requestFocus();
		} else if (expiry.equalsIgnoreCase(getLabel("CCBALTFR_TRANS_MONTH_OR_YEAR_LBL"))) {
			errorMessage = getLabel("CCBALTFR_ERROR_SELECT_EXPIRY");
			expiryButton.requestFocus();
		} else {
			// The expiry text is month, "/", year as set by onDrumSelected; before this branch
			// it is known not to be the placeholder.
			String[] split = expiry.split("/");
			expiryMonth = split[0];
			expiryYear = split[1];
			int tempExpMnth = Integer.parseInt(expiryMonth);
			int tempExpYr = Integer.parseInt(expiryYear);
			// Rejects only a month earlier than the current month within the current year. The
			// year list itself starts at the server year.
			if ((tempExpMnth < month) && (tempExpYr == year)) {
				errorMessage = getLabel("CCBALTFR_ERROR_EXPIRED_CARD");
				expiryButton.requestFocus();
			} else {
				amountValue = amountInput.getText().toString().trim();
				// A lone decimal point counts as no amount.
				if (amountValue.equals("") || amountValue.equals(".")) {
					errorMessage = getLabel("CCBALTFR_ERROR_EMPTY_AMOUNT");
					amountInput.requestFocus();
				} else {
					Double enteredAmount = DeviceContactUtils.parseDoubleSafe(amountValue);

					// With no limit loaded, the transfer button is disabled and no limit message
					// is set, though the minimum check below still runs.
					if (transLimit == null) {
						transferButton.setEnabled(false);
					} else {
						Double cardLimit = Double.parseDouble(transLimit);
						// For example, a limit of 10000 with an entry of 12000 gives the
						// insufficient-funds message, while an entry of 8000 resets the message to
						// empty.
						errorMessage = (enteredAmount > cardLimit) ? getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG") : "";
					}
					// Runs after the limit check and overrides its message; for example, an entry
					// of 1000 gives the minimum-amount message whatever the limit is.
					if (enteredAmount < minAmount) {
						errorMessage = getLabel("CCBALTFR_ERROR_AMOUNT_LESS_THAN_MIN_AMT");
						amountInput.requestFocus();
					}
				}
			}
		}
		return errorMessage;
	}

	private void loadAccounts() {
		showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
		// The result comes back through onResponseValid under the service name CCAccountSummary.
		accountSummaryLoader.loadSummary(getCrn2(), "payment", "CACHE_CCACCSUM_TYPE_PAYMENT");
	}

	private void loadBankList() {
		showProgressDialog(getLabel("CCBALTFR_BANKLIST_LOADING_MSG"), false);
		bankListService.loadBankList();
	}

	private void loadCardDetails(String cardNumber) {
		showProgressDialog(getLabel("CCBALTFR_CC_DETAILS_LOADING_MSG"), false);
		accountSummaryLoader.loadAccountDetails(cardNumber);
	}

	/**
	 * Keeps only primary cards. cardNumbers and cardNames stay index-aligned with the selector
	 * titles, so a selector index maps straight to a card number.
	 */
	private void onAccountsLoaded(List<CcAccountList> ccAccountLists) {
		ArrayList<String> cardTitles = new ArrayList<String>();
		cardNumbers = new ArrayList<String>();
		this.cardNames = new ArrayList<String>();

		// Only show primary cards
		for (CcAccountList ccAccountList : ccAccountLists) {
			if (ccAccountList.getPrimaryFlag()) {
				// Each title shows the card name on one line and the number on the next.
				cardTitles.add(ccAccountList.getCardName() + "\n" + ccAccountList.getCCNo());
				cardNumbers.add(ccAccountList.getCCNo());
				this.cardNames.add(ccAccountList.getName());
			}
		}
		if (cardTitles.size() < 1) {
			showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
		} else {
			cardDrum.setItems(cardTitles);
			if (hasPreselectedCard) {
				// If the passed card is not among the primary cards, nothing is selected and the
				// transfer button stays disabled.
				if (cardNumbers.contains(preselectedCardNumber)) {
					final int selectedIndex = cardNumbers.indexOf(preselectedCardNumber);
					// Select the preselected card after a short delay
					scrollView.postDelayed(new Runnable() {

						public void run() {
							cardDrum.scrollToIndex(selectedIndex);
							hasPreselectedCard = false;
							transferButton.setEnabled(true);
							selectedCardNumber = cardNumbers.get(cardDrum.getSelectedIndex());
							loadCardDetails(selectedCardNumber);
						}
					}, 500);
				}
			} else {
				// The selector's starting index picks the card whose details are loaded first.
				if (cardNumbers.size() > 0) {
					transferButton.setEnabled(true);
					selectedCardNumber = cardNumbers.get(cardDrum.getSelectedIndex());
					loadCardDetails(selectedCardNumber);
				}
			}
		}
	}

	/**
	 * Dispatches by service name. The account summary fills the selector, the bank list response
	 * is only stored, and account details supply the transfer limit.
	 */
	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse response = (JSONResponse) data;
		if (response.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			if (response.getServiceName().equalsIgnoreCase("CCAccountSummary")) {
				CreditCardCCAccountSummaryResponse summaryResponse = null;
				try {
					summaryResponse = (CreditCardCCAccountSummaryResponse) response.getResponse();
					onAccountsLoaded(summaryResponse.getCcAccountList());
				} catch (Exception e) {
					e.printStackTrace();
					showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
				}
				// Runs after the summary whether or not parsing succeeded, so the bank list is
				// requested in both cases.
				loadBankList();
			} else if (response.getServiceName().equalsIgnoreCase("CCBankList")) {
				bankListResponse = response;
			}

			else if (response.getServiceName().equalsIgnoreCase("CCAccountDetails")) {
				CreditCardCCAccountDetailsResponse accountDetailsResponse = null;
				try {
					accountDetailsResponse = (CreditCardCCAccountDetailsResponse) response.getResponse();
				} catch (Exception e) {
					e.printStackTrace();
				}
				showTransLimit(accountDetailsResponse.getTransLimit());
			}
		}
	}

	private void showTransLimit(String transLimit) {
		this.transLimit = transLimit;
		AccountOverviewFetcher.setStyledText(limitValueLabel, AmountFormatter.format(transLimit), 20, 13);
	}

	private void openBankList(JSONResponse bankListResponse) {
		Intent intent = new Intent(activityContext, CCBankListScreen.class);
		intent.putExtra("CCBANKLIST_JSONRESPONSE", bankListResponse);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onItemSelected2(int index, String label, KMBTextView textItem) {
		selectedCardNumber = cardNumbers.get(index);
		loadCardDetails(selectedCardNumber);
	}

	private void readCardNumber() {
		cardNumber = cardNumberInput.getText().toString().trim();
	}

	@Override
	public void onDrumSelected(String expiryDate) {
		expiryButton.setText(expiryDate);
		String[] split = expiryDate.split("/");
		drumMonth = split[0];
		drumYear = split[1];
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 18 comes from CCBankListScreen with BANK_NAME. The new label text no longer
		// matches the placeholder that validateInput checks for.
		if (resultCode == 18) {
			bankName = data.getStringExtra("BANK_NAME");
			selectBankLabel.setText(bankName);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onMenuItemSelected(int slidingMenuItemPosition) {
		super.onMenuItemSelected(slidingMenuItemPosition);
		if (slidingMenuItemPosition == 0) {
			putCardNumberExtra();
			navigateToMenu2("CCACCSUM", summaryIntent);
		}
		if (slidingMenuItemPosition == 1) {
			putCardNumberExtra();
			navigateToMenu2("CCSTMT", summaryIntent);
		}
	}

	private void putCardNumberExtra() {
		summaryIntent = new Intent();
		int selected = cardDrum.getSelectedIndex();
		// Adds no card extra when no cards are loaded or the selector index is out of range.
		if (cardNumbers != null && selected >= 0 && selected < cardNumbers.size()) {
			summaryIntent.putExtra("CREDIT_NUMBER", cardNumbers.get(selected));
		}
	}

}
