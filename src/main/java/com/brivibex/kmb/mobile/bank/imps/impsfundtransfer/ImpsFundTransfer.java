/*
 * Drives an Android screen that sends IMPS transfers from one of the customer's accounts, either
 * to a saved beneficiary or to a one-time payee by mobile number and MMID or by account number and
 * IFSC. Loading is chained through onResponseValid: the account overview fills the account drum
 * and requests a balance and the account types, and the first balance response then requests the
 * beneficiary list. Per-account and per-beneficiary data live in groups of index-aligned lists
 * that are read by drum position. Submitting checks the visible form, builds key/value summary
 * rows and sends a ValidateTransfer request, and a successful validation opens the confirmation
 * screen with those rows. Picker screens report back through onActivityResult, which tells them
 * apart by result code.
 */
package com.brivibex.kmb.mobile.bank.imps.impsfundtransfer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.transfermoney.SearchBeneficiary;
import com.brivibex.kmb.mobile.bank.transfermoney.TransferMoneyConfirmScreen;
import com.brivibex.kmb.mobile.bank.transfermoney.ViewRepeatTransfer;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingaccounttypes.AccountType;
import com.brivibex.kmb.model.bankingaccounttypes.BankingAccountTypesResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BankingBeneficiaryListResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BeneficiaryList;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceRequest;
import com.brivibex.kmb.model.bankinggetbalance.BankingGetBalanceResponse;
import com.brivibex.kmb.model.bankinggetrecenttransactions.TransList;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.filter.AlphanumericFilter;
import com.brivibex.util.filter.DecimalFilter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Acts as the TabSelectionListener for the account drum, where any change of account triggers a
 * balance refresh. It also handles clicks for the pay button, the contacts picker, the bank
 * picker, the beneficiary search field and the repeat-payment button.
 */
public class ImpsFundTransfer extends MoreMenuActivity implements
		View.OnClickListener, TabSelectionListener {
	/**
	 * Menu labels in a fixed order. onMenuItemSelected maps positions 0 to 4 back to the same
	 * keys, so reordering initMenuItems changes which screen each entry opens.
	 */
	private ArrayList<String> menuItems = new ArrayList();
	/**
	 * accountNumbers, balances and currencies are parallel to the account drum and are rebuilt
	 * together by setAccounts. A GetBalance response later overwrites one balances entry at the
	 * position of its account number.
	 */
	private ArrayList<String> accountNumbers = new ArrayList();
	private ArrayList<String> balances = new ArrayList();
	private ArrayList<String> currencies = new ArrayList();
	/**
	 * The beneficiary lists from here down to benefDetailRecIDS are parallel to benefList, so one
	 * drum index reads all of a beneficiary's fields. The first two slots of each list are blank
	 * and stand for the one-time and search entries. impsTypes holds "P2P" or "P2A", which decides
	 * which fields are shown and sent.
	 */
	private ArrayList<String> impsTypes = new ArrayList();
	private ArrayList<String> mmids = new ArrayList();
	private ArrayList<String> mobiles = new ArrayList();
	private ArrayList<String> benefAccountNos = new ArrayList();
	private ArrayList<String> ifscCodes = new ArrayList();
	private ArrayList<String> benefShortNames = new ArrayList();
	private ArrayList<String> benefDisplayNames = new ArrayList();
	private ArrayList<String> benefFullNames = new ArrayList();
	private ArrayList<String> benefProductType = new ArrayList();
	private ArrayList<String> benefRecIDS = new ArrayList();
	private ArrayList<String> benefDetailRecIDS = new ArrayList();
	// for capturing account types from the backend
	private List<String> _accountTypes_text = new ArrayList();
	/**
	 * Holds one entry fewer than _accountTypes_text, because the text list starts with the
	 * "select" placeholder. Spinner position p therefore maps to id index p - 1.
	 */
	private List<String> accoutTypeIds = new ArrayList();
	/**
	 * Drum labels for the beneficiary drum. Index 0 is the one-time entry, index 1 is the search
	 * entry when it is present, and saved IMPS beneficiaries follow.
	 */
	private ArrayList<String> benefList = new ArrayList();
	/**
	 * Summary rows for the confirmation screen. Every key is added together with its value, so
	 * index i in both lists describes one row. Both lists are cleared at the start of each submit.
	 */
	private ArrayList<String> transferKeyArray = new ArrayList();
	private ArrayList<String> transferValueArray = new ArrayList();
	/**
	 * Set when the screen was opened with an ACCOUNT_NUMBER extra. setAccounts then scrolls to
	 * that account after a delay and clears the flag.
	 */
	private boolean flag = false;
	// values to be sent to the backend
	private String mmidMobile;
	private String mmidCode;
	private String mmidAmount;
	private String mmidRemarks;
	private String oneTimeAccountNo;
	private String oneTimeIfsc;
	private String oneTimeAmount;
	private String oneTimeRemarks;
	private String oneTimeRepeatAccountNo;
	/**
	 * Filled from the latest GetBalance response each time a submit reads the form. Amount checks
	 * compare against it.
	 */
	private String balance;
	private String aliasName;
	private String mobileNo;
	private String emailId;
	private String currency;
	/**
	 * Updated only when a real type is selected. Choosing the placeholder again leaves the last id
	 * in place.
	 */
	private String selectedAccountTypeId;
	private String selectedAccountTypeName;
	/**
	 * Set from the bank picker result (result code 58) and copied into the IFSC field.
	 */
	private String ifscCodeResult;
	private String bankNameResult;
	// views
	private MSFHorizontalScrollView accountScroll;
	private KMBTextView balanceText, balanceValueText, leftLabel, rightLabel,
			mobileLabel, mmidLabel, mmidAmountLabel, ifscAmountLabel,
			benefAmountLabel, searchIfscText, transferToLabel;
	private KMBEditText mobileEdit, mmidEdit, amountEdit, descriptionEdit;
	private HorizontalTabSelector accountDrum, beneficiaryDrum;
	private LinearLayout commonBalanceLayout, mmidLayout, ifscLayout,
			bottomBalLayout, bottomLayout, oneTimeLayout, benefLayout;
	private KMBEditText ifscAccountEdit, ifscEdit, ifscAmountEdit,
			ifscDescriptionEdit, benefAmountEdit, benefDescriptionEdit,
			searchBeneficiaryEdit, repeatAccountEdit;
	private KMBButton leftButton, centerButton, rightButton, mmidButton,
			ifscButton, recentRepeatButton;
	private ButtonStyle mmidTab, ifscTab;
	private ButtonFocusManager tabGroup;
	private MSFHorizontalScrollView beneficiaryScroll;
	private ImageButton contactsButton;
	// services
	private BankingTransferService transferService;
	private Spinner acctTypeSpinner;
	/**
	 * The last overview whose IMPS info id was "0". Responses carrying any other info id do not
	 * replace it.
	 */
	private BankingAccountOverviewResponse accountOverview;
	/**
	 * Shared between the confirmation launch and menu navigation. Menu entries 2 and 4 pass
	 * whatever it holds at that moment.
	 */
	private Intent pendingIntent;
	private View beneficiaryDiv;
	/**
	 * Starts true and is cleared by the first GetBalance response. It is never set back to true,
	 * so later balance refreshes and reloads of the overview do not fetch beneficiaries again.
	 */
	boolean vagetally = true;
	/**
	 * Account number from the launching intent. setAccounts preselects it only if it appears in
	 * accountNumbers.
	 */
	private String requestedAccountNo;
	private ArrayAdapter<String> accountTypeAdapter;
	/**
	 * The most recent GetBalance response, whichever account it was for. Both submit paths take
	 * their balance from it.
	 */
	BankingGetBalanceResponse bankingGetBalanceResponse;
	private AccountOverviewFetcher accountOverviewHelper;

	/**
	 * Order matters here: bindViews must find the views before setupViews configures them. The
	 * account overview request is sent before setupTabs creates tabGroup, and the response is
	 * handled later in onResponseValid.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_layout);
		bindViews();
		setMenuKey("BA_IMPS_FUND_TRANSFER");
		setupViews();
		fetchAccountOverview();
		setupTabs();
	}

	/**
	 * Inflates the IMPS body into the base layout and builds the side menu before any view lookup,
	 * because the ids below live in that body layout.
	 */
	private void bindViews() {
		this.setBodyLayout(R.layout.imps_fund_transfer);
		initMenuItems();
		this.setupMenu(menuItems, null);
		this.bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		this.rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		this.leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		this.centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		this.searchBeneficiaryEdit = (KMBEditText) findViewById(R.id.searchBenefEditText);
		this.accountScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		this.beneficiaryScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewSec);
		this.balanceText = (KMBTextView) findViewById(R.id.BalanceText);
		this.balanceValueText = (KMBTextView) findViewById(R.id.valueText);
		this.mobileLabel = (KMBTextView) findViewById(R.id.imps_mobile_txt);
		this.mmidLabel = (KMBTextView) findViewById(R.id.imps_mmid_txt);
		this.mmidAmountLabel = (KMBTextView) findViewById(R.id.mmid_amount_txt);
		this.ifscAmountLabel = (KMBTextView) findViewById(R.id.IFSCamountTxt);
		this.benefAmountLabel = (KMBTextView) findViewById(R.id.benefAmountTxt);
		this.mobileEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_BENEFICIARY_MOBILE_LBL);
		this.mmidEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_BENEFICIARY_MMID_LBL);
		this.amountEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_AMOUNT_LBL);
		this.descriptionEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_DESCRIPTION_LBL);
		this.commonBalanceLayout = (LinearLayout) findViewById(R.id.commonBalanceLayout);
		this.mmidLayout = (LinearLayout) findViewById(R.id.mmidLayout);
		this.ifscLayout = (LinearLayout) findViewById(R.id.ifscLayout);
		this.mmidButton = (KMBButton) findViewById(R.id.mmidBtn);
		this.ifscButton = (KMBButton) findViewById(R.id.ifscBtn);
		this.recentRepeatButton = (KMBButton) findViewById(R.id.recentRepeatPaymentBtn);
		this.ifscAccountEdit = (KMBEditText) findViewById(R.id.IFSC_account_no_lbl);
		this.ifscEdit = (KMBEditText) findViewById(R.id.IFSC_ifsc_lbl);
		this.ifscAmountEdit = (KMBEditText) findViewById(R.id.IFSC_AMOUNT_LBL);
		this.ifscDescriptionEdit = (KMBEditText) findViewById(R.id.IFSC_DESCRIPTION_LBL);
		this.repeatAccountEdit = (KMBEditText) findViewById(R.id.BA_REPEAT_EDIT);
		this.contactsButton = (ImageButton) findViewById(R.id.imps_contacts_btn);
		this.bottomBalLayout = (LinearLayout) findViewById(R.id.bottomBalLayout);
		this.oneTimeLayout = (LinearLayout) findViewById(R.id.oneTimeIMPSLayout);
		this.benefLayout = (LinearLayout) findViewById(R.id.benefIMPSLayout);
		this.leftLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_CMN_LEFT_LBL);
		this.rightLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_CMN_RIGHT_LBL);
		this.benefAmountEdit = (KMBEditText) findViewById(R.id.benefAmount);
		this.benefDescriptionEdit = (KMBEditText) findViewById(R.id.benefDesc);
		this.beneficiaryDiv = findViewById(R.id.beneficiaryDiv);
		this.acctTypeSpinner = (Spinner) findViewById(R.id.BA_FNDTR_ACCOUNT_TYPE_DROPDOWN);
		this.searchIfscText = (KMBTextView) findViewById(R.id.searchIfscTxt);
		this.transferToLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_TRANSFER_TO_LBL);
	}

	/**
	 * Labels are resolved through getLabel, so the menu text follows the label configuration while
	 * the positions stay fixed.
	 */
	private void initMenuItems() {
		this.menuItems.add(getLabel("ACCACT"));
		this.menuItems.add(getLabel("ACCOVR"));
		this.menuItems.add(getLabel("IMPSMMID"));
		this.menuItems.add(getLabel("SMSPAYSNDMNY"));
		this.menuItems.add(getLabel("MCADDBEN"));
	}

	/**
	 * Configures the pay button, the input filters, both drums and the account-type spinner. The
	 * left and right common buttons are hidden, so the center button is the only submit action on
	 * screen.
	 */
	private void setupViews() {
		// Account number passed in by the calling screen
		if (this.getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
			this.requestedAccountNo = this.getIntent().getStringExtra(
					"ACCOUNT_NUMBER");
			this.flag = true;
		}
		// The text is rendered as a link, but taps go through the click listener set below, which
		// opens the bank picker. The href itself is not followed.
		this.searchIfscText.setText(Html
				.fromHtml("<a href=\"Select Bank\">Select Bank</a>"));
		this.accountOverviewHelper = new AccountOverviewFetcher(this, helper);
		this.transferService = new BankingTransferService(this, helper);
		this.accountDrum = new HorizontalTabSelector(this, this.accountScroll,
				this);
		this.rightButton.setVisibility(View.GONE);
		this.leftButton.setVisibility(View.GONE);
		this.contactsButton.setOnClickListener(this);
		this.searchIfscText.setOnClickListener(this);
		this.centerButton.setVisibility(View.VISIBLE);
		this.centerButton.setOnClickListener(this);
		this.centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		this.centerButton.setTextColor(getResources().getColor(
				com.brivibex.kmb.R.drawable.btn_textcolor));
		this.centerButton.setPadding(0, 6, 0, 6);
		this.centerButton.setText(getLabel("BA_IMPSMP_PAY_NOW_BTN"));
		this.setTitleText(getLabel("IMPSFT"));
		this.balanceText.setText(getLabel("BA_IMPSMP_AVL_BAL_LBL"));
		this.commonBalanceLayout.setBackgroundColor(getResources().getColor(
				com.brivibex.kmb.R.color.bottom_bar));
		// The mobile field caps input at 10 characters, matching the exact-length check in
		// submitTransfer. Both amount fields go through DecimalFilter.
		this.mobileEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		this.amountEdit.setFilters(new InputFilter[] { new DecimalFilter(this.amountEdit, 16, 2) });
		this.benefAmountEdit.setFilters(new InputFilter[] { new DecimalFilter(this.benefAmountEdit, 16, 2) });
		this.balanceValueText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.navyblue));
		this.mobileLabel.setText(getLabel("BA_FNDTR_BENEFICIARY_MOBILE_LBL"));
		this.mmidLabel.setText(getLabel("BA_FNDTR_BENEFICIARY_MMID_LBL"));
		this.mmidAmountLabel.setText(getLabel("BA_FNDTR_AMOUNT_LBL") + "("
				+ getLabel("KMB_INR") + ")");
		this.ifscAmountLabel.setText(getLabel("BA_FNDTR_AMOUNT_LBL") + "("
				+ getLabel("KMB_INR") + ")");
		this.benefAmountLabel.setText(getLabel("BA_FNDTR_AMOUNT_LBL") + "("
				+ getLabel("KMB_INR") + ")");
		this.accountDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		this.descriptionEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });
		this.benefDescriptionEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });
		this.ifscAccountEdit.setFilters(new InputFilter[] {
				new AlphanumericFilter(35), new InputFilter.AllCaps() });
		this.repeatAccountEdit.setFilters(new InputFilter[] {
				new AlphanumericFilter(35), new InputFilter.AllCaps() });
		this.ifscEdit.setFilters(new InputFilter[] {
				new AlphanumericFilter(11), new InputFilter.AllCaps() });
		this.ifscDescriptionEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });
		this.setDoneAction(this.descriptionEdit);
		this.setDoneAction(this.ifscDescriptionEdit);
		this.setDoneAction(this.benefDescriptionEdit);
		recentRepeatButton.setOnClickListener(this);
		// This drum reports to beneficiarySelectListener, not to the activity, so the activity's
		// own onItemSelected2 only ever sees account drum changes.
		this.beneficiaryDrum = new HorizontalTabSelector(this,
				this.beneficiaryScroll, this.beneficiarySelectListener, true);
		this.beneficiaryDrum.setArrowViews(R.id.drum_lt_sec_arrow,
				R.id.drum_rt_sec_arrow);
		// Adds the placeholder at position 0 before the first adapter is built. Types that arrive
		// later are appended after it, which gives the p - 1 id mapping.
		this._accountTypes_text.add(getLabel("KMB_SELECT"));
		// setup initial account type spinner
		this.setupAccountTypeSpinner();
		// set OnItemSelection listener for spinner
		this.acctTypeSpinner
				.setOnItemSelectedListener(this.accountTypeSelectListener);
		this.searchBeneficiaryEdit.setOnClickListener(this);
		this.searchBeneficiaryEdit.setFocusable(false);
	}

	/**
	 * Builds a new adapter over _accountTypes_text on each call. The AccountTypes response calls
	 * it again so the spinner shows the newly appended types.
	 */
	private void setupAccountTypeSpinner() {
		this.accountTypeAdapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, this._accountTypes_text);
		this.accountTypeAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		this.acctTypeSpinner.setAdapter(this.accountTypeAdapter);
	}

	/**
	 * Requests the full beneficiary list for the CRN. The response is handled in the
	 * BeneficiaryList branch of onResponseValid.
	 */
	private void fetchBeneficiaries() {
		this.showProgressDialog(getLabel("BA_FNDTR_BENEFICIARY_LOADING_MSG"),false);
		this.transferService.fetchBeneficiaryList(this.getCrn(),"ALL");
	}

	/**
	 * P2P beneficiaries show mobile and MMID, and P2A beneficiaries show IFSC and account number.
	 * Any other value, including the blank slots, leaves both labels as they were.
	 */
	private void updateBeneficiaryLabels(int index) {
		if (this.impsTypes.get(index).equalsIgnoreCase("P2P")) {
			this.leftLabel.setText(getLabel("BA_FNDTR_MOBILE_LBL") + ":"
					+ this.mobiles.get(index).toString().trim());
			this.rightLabel.setText(getLabel("BA_FNDTR_MMID_LBL") + ":"
					+ this.mmids.get(index).toString().trim());
		} else if (this.impsTypes.get(index).equalsIgnoreCase("P2A")) {
			this.leftLabel.setText(getLabel("BA_FNDTR_IFSC_LBL") + ":"
					+ this.ifscCodes.get(index).toString().trim());
			this.rightLabel
					.setText(this.benefAccountNos.get(index).toString().trim());
		}
	}

	/**
	 * Switches the form according to the kind of entry selected on the beneficiary drum: the
	 * one-time form, the search field alone, or a saved beneficiary with its detail labels.
	 */
	private TabSelectionListener beneficiarySelectListener = new TabSelectionListener() {
		@Override
		public void onItemSelected2(int arg0, String arg1, KMBTextView arg3) {
			// The one-time label is matched with contains because the drum text adds a second line
			// after it. The search entry is compared in full, ignoring case.
			if (benefList
					.get(arg0)
					.toString()
					.contains(
							getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))) {
				oneTimeLayout.setVisibility(LinearLayout.VISIBLE);
				benefLayout.setVisibility(LinearLayout.GONE);
				bottomBalLayout.setVisibility(LinearLayout.GONE);
				beneficiaryDiv.setVisibility(LinearLayout.GONE);
				searchBeneficiaryEdit.setVisibility(LinearLayout.GONE);
				ifscLayout.setVisibility(LinearLayout.VISIBLE);
				bottomLayout.setVisibility(LinearLayout.VISIBLE);
				// The amount hint comes from the label/config table. If that lookup throws, the
				// label with the same key is used instead.
				try {
					amountEdit.setHint((String) MSFConfig.getValue(activityContext,
							"label/config", "NEFT_RTGS_AMT_W_MARK"));
					ifscAmountEdit.setHint((String) MSFConfig.getValue(
							activityContext, "label/config",
							"NEFT_RTGS_AMT_W_MARK"));
				} catch (Exception ex) {
					ifscAmountEdit
							.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
					amountEdit.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
				}
				recentRepeatButton.setVisibility(LinearLayout.VISIBLE);
			} else if (benefList
					.get(arg0)
					.toString()
					.equalsIgnoreCase(
							getLabel("BA_FNDTR_SEARCH_BENIFICIARY"))) {
				searchBeneficiaryEdit.setVisibility(LinearLayout.VISIBLE);
				benefLayout.setVisibility(LinearLayout.GONE);
				oneTimeLayout.setVisibility(LinearLayout.GONE);
				ifscLayout.setVisibility(LinearLayout.GONE);
				bottomBalLayout.setVisibility(LinearLayout.GONE);
				beneficiaryDiv.setVisibility(LinearLayout.GONE);
				bottomLayout.setVisibility(LinearLayout.GONE);
				recentRepeatButton.setVisibility(LinearLayout.GONE);
			} else {
				// A saved beneficiary: index arg0 reads the parallel lists, which are aligned with
				// benefList, and the repeat-payment button is hidden.
				ifscLayout.setVisibility(LinearLayout.VISIBLE);
				searchBeneficiaryEdit.setVisibility(LinearLayout.GONE);
				oneTimeLayout.setVisibility(LinearLayout.GONE);
				benefLayout.setVisibility(LinearLayout.VISIBLE);
				bottomBalLayout.setVisibility(LinearLayout.VISIBLE);
				beneficiaryDiv.setVisibility(LinearLayout.VISIBLE);
				bottomLayout.setVisibility(LinearLayout.VISIBLE);
				updateBeneficiaryLabels(arg0);
				amountEdit.setHint("");
				ifscAmountEdit.setHint("");
				recentRepeatButton.setVisibility(LinearLayout.GONE);
			}
		}
	};
	/**
	 * Keeps the selected account type's name and id in step with the spinner, and logs the chosen
	 * type as an analytics parameter.
	 */
	private AdapterView.OnItemSelectedListener accountTypeSelectListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The name is stored even when the placeholder is selected. The IFSC summary row shows
			// this name.
			selectedAccountTypeName = acctTypeSpinner.getSelectedItem()
					.toString();
			// Position 0 is the placeholder, so only real types are logged, for example
			// "IMPS_FUND_TRANSFER_BEN_ACCOUNT_SAVINGS" for a type named Savings.
			if (acctTypeSpinner != null
					&& acctTypeSpinner.getSelectedItemPosition() > 0) {
				putEventParam(
						"IMPS_FUND_TRANSFER_BEN_ACCOUNT",
						"IMPS_FUND_TRANSFER_BEN_ACCOUNT_"
								+ acctTypeSpinner.getSelectedItem().toString()
										.toUpperCase());
			}
			// Example: with spinner entries [Select, Savings, Current], position 2 reads
			// accoutTypeIds.get(1), the id of Current.
			if (acctTypeSpinner.getSelectedItemPosition() != 0) {
				selectedAccountTypeId = accoutTypeIds.get(acctTypeSpinner
						.getSelectedItemPosition() - 1);
			}
		}

	};

	/**
	 * Builds a tab button whose reset override shows this button's form and hides the other. It
	 * also copies a non-empty amount and description across, so values typed on one tab carry over
	 * to the other.
	 */
	private ButtonStyle createTabButton(final KMBButton button) {
		ButtonStyle buttonST = new ButtonStyle(button) {
			@Override
			public void reset() {
				// Compared by reference against the field, so this override knows which of the two
				// tabs it belongs to.
				if (button == mmidButton) {
					mmidLayout.setVisibility(LinearLayout.VISIBLE);
					ifscLayout.setVisibility(LinearLayout.GONE);
					// Copies only when the source field has text, so switching tabs does not wipe
					// the target field with an empty value.
					if (ifscAmountEdit.length() > 0)
						amountEdit.setText(ifscAmountEdit.getText().toString()
								.trim());
					if (ifscDescriptionEdit.length() > 0)
						descriptionEdit.setText(ifscDescriptionEdit.getText()
								.toString().trim());
				} else {
					mmidLayout.setVisibility(LinearLayout.GONE);
					ifscLayout.setVisibility(LinearLayout.VISIBLE);
					if (amountEdit.length() > 0)
						ifscAmountEdit.setText(amountEdit.getText().toString()
								.trim());
					if (descriptionEdit.length() > 0)
						ifscDescriptionEdit.setText(descriptionEdit.getText()
								.toString().trim());
				}
			}

		};
		// Shared styling. setupTabs then overrides the backgrounds with edge-specific drawables
		// for each tab.
		buttonST.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		buttonST.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		buttonST.setNormalTextColor(Color.BLACK);
		buttonST.setFocusTextColor(Color.WHITE);
		buttonST.setPadding(5, 5, 5, 5);
		return buttonST;
	}

	/**
	 * Fixes the tab indices used throughout: index 0 is IFSC and index 1 is MMID. The order of
	 * buttonArray defines them, and getTransferTypeKey, readFormValues and submitTransfer all
	 * depend on it.
	 */
	private void setupTabs() {
		this.mmidTab = createTabButton(this.mmidButton);
		this.ifscTab = createTabButton(this.ifscButton);
		this.mmidTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		this.mmidTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		this.mmidTab.setPadding(25, 5, 25, 5);
		this.ifscTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		this.ifscTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		this.ifscTab.setPadding(25, 5, 25, 5);
		// Changing this order would swap the meaning of index 0 and 1 in every tab check in this
		// class.
		ButtonStyle[] buttonArray = { this.ifscTab, this.mmidTab };
		this.tabGroup = new ButtonFocusManager(buttonArray);
		// The screen starts on the IFSC tab.
		this.tabGroup.selectIndex(0);
	}

	/**
	 * Asks for the IMPS-eligible accounts under a cache key. The result arrives in the
	 * AccountOverview branch of onResponseValid.
	 */
	private void fetchAccountOverview() {
		this.showProgressDialog(getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		this.accountOverviewHelper.fetchOverview(this.getCrn(), "imps", null, "CACHE_ACCOVR_TYPE_IMPS");
	}

	/**
	 * Shows a progress dialog and forwards every argument unchanged. Callers pass null for the
	 * fields that do not apply to the chosen path (P2P, P2A, MMID or IFSC).
	 */
	public void validateTransfer(String accountNo, String amountTxt, String benefAccNo,
			String benefDetailRecId, String benefFullName, String productType,
			String benefRecId, String mmid, String mobile, String ifsc,
			String remarks, String email, String mobileNumber, String alias,
			String transferType) {
		this.showProgressDialog(getLabel("BA_FNDTR_VALIDATE_LD_MSG"), false);
		this.transferService.validateTransfer(accountNo, amountTxt, benefAccNo,
				benefDetailRecId, benefFullName, productType, benefRecId, mmid,
				mobile, ifsc, remarks, email, mobileNumber, alias, transferType);
	}

	/**
	 * The label selects which account types are returned. setAccounts passes "IMPS".
	 */
	private void fetchAccountTypes(String label) {
		this.showProgressDialog(getLabel("BA_FNDTR_FETCHING_ACC_TYPES"), false);
		this.transferService.fetchAccountTypes(label);
	}

	/**
	 * Dispatches on service name and group. Each branch catches and logs its own exceptions, so a
	 * malformed response stops that branch only.
	 */
	@Override
	public void onResponseValid(Object o) {
		super.onResponseValid(o);
		JSONResponse response = (JSONResponse) o;
		if (response.getServiceName().equalsIgnoreCase("AccountOverview")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingAccountOverviewResponse response1;
				response1 = (BankingAccountOverviewResponse) response
						.getResponse();
				// A non-"0" inner info id is looked up in the info config. Its "action" entry is
				// parsed as an int and handed to onInfoAction54 together with the message, and no
				// accounts are loaded.
				if (!"0".equals(response1.getImps().getInnerInfoID())) {
					Hashtable<String, Hashtable<String, String>> infoMessages = (Hashtable<String, Hashtable<String, String>>) MSFConfig
							.getValue(activityContext, "info",
									"config");
					Hashtable<String, String> hashTab = infoMessages
							.get(response1.getImps().getInnerInfoID());
					String errormsg = hashTab.get("msg");
					onInfoAction54(Integer.parseInt(hashTab.get("action")),
							errormsg, response);
				} else {
					this.accountOverview = response1;
					this.setAccounts(response1.getAccountList());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (response.getServiceName().equalsIgnoreCase("BeneficiaryList")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				// The list is applied 500 ms later through the beneficiary scroll view's message
				// queue, so setBeneficiaries runs on the UI thread after the delay.
				final BankingBeneficiaryListResponse beneListRes = (BankingBeneficiaryListResponse) response.getResponse();
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						setBeneficiaries(beneListRes.getBeneficiaryList());
					}
				};
				this.beneficiaryScroll.postDelayed(runnable, 500);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else if (response.getServiceName().equalsIgnoreCase("ValidateTransfer")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingValidateTransfer101Response response1;
				response1 = (BankingValidateTransfer101Response) response.getResponse();
				String doubleDebitVKey = response1.getDoubleDebitValidationKey();
				// When validation fails nothing happens in this branch. Only a successful
				// validation opens the confirmation screen.
				if (response1.getValidateStatus()) {
					this.pendingIntent = new Intent(this, TransferMoneyConfirmScreen.class);
					this.pendingIntent.putExtra("DOUBLE_DEBIT_KEY", doubleDebitVKey);
					String amountToConfirm = "";
					// A visibility of 0 is View.VISIBLE. On the one-time form the amount comes
					// from the active tab: 0 reads the IFSC field and 1 reads the MMID field.
					if (oneTimeLayout.getVisibility() == 0) {
						if (tabGroup.getSelectedIndex() == 0) {
							amountToConfirm = ifscAmountEdit.getText()
									.toString();
						} else if (tabGroup.getSelectedIndex() == 1) {
							amountToConfirm = amountEdit.getText().toString();
						}
					} else {
						if (benefAmountEdit.getText().toString() != null
								&& !("").equals(benefAmountEdit.getText()
										.toString())) {
							amountToConfirm = benefAmountEdit.getText()
									.toString();
						}
					}
					// The amount extra is added only when a value was found, so the confirmation
					// screen may receive no amount.
					if (!amountToConfirm.equals("")) {
						this.pendingIntent.putExtra("AMOUNT_TO_CONFIRMATION",
								amountToConfirm);
					}
					this.pendingIntent.putExtra("MENU_KEY",
							this.getIntent().getStringExtra("MENU_KEY"));
					this.pendingIntent.putStringArrayListExtra("TransferMoneyImpsKeyArray",
							this.transferKeyArray);
					this.pendingIntent.putStringArrayListExtra(
							"TransferMoneyImpsValueArray",
							this.transferValueArray);
					this.pendingIntent.putExtra("COMMONCURRENCY", this.currency);
					// One-time transfers send the selected account-type id. Saved beneficiaries
					// send name and record ids read at the beneficiary drum's current index from
					// the parallel lists.
					if (oneTimeLayout.getVisibility() == 0) {
						this.pendingIntent.putExtra("BEN_PROD_TYPE", selectedAccountTypeId);
					} else {
						this.pendingIntent.putExtra("BENEF_FULLNAME",
								this.benefFullNames.get(this.beneficiaryDrum
										.getSelectedIndex()));
						this.pendingIntent.putExtra("BEN_REC_ID",
								this.benefRecIDS.get(this.beneficiaryDrum
										.getSelectedIndex()));
						this.pendingIntent.putExtra("BEN_DETAILS_REC_ID",
								this.benefDetailRecIDS
										.get(this.beneficiaryDrum
												.getSelectedIndex()));
					}
					// Request code 1 is shared with the other pickers. onActivityResult tells
					// results apart by result code.
					this.startActivityForResult(this.pendingIntent, 1);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else if (response.getServiceName().equalsIgnoreCase("AccountTypes")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {

			try {
				BankingAccountTypesResponse necAccountTypeResp = (BankingAccountTypesResponse) response
						.getResponse();
				List<AccountType> accTypes = necAccountTypeResp
						.getAccountTypes();
				// Appends each type's trimmed name and id at the same step, keeping both lists
				// aligned behind the placeholder. Every response appends to the lists that are
				// already there.
				for (int i = 0; i < accTypes.size(); i++) {
					_accountTypes_text.add(accTypes.get(i).getAccountTypes()
							.trim());
					accoutTypeIds.add(accTypes.get(i).getId().trim());
				}
				// Rebinds the spinner so the appended types become selectable.
				setupAccountTypeSpinner();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else if (response.getServiceName().equalsIgnoreCase("GetBalance")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				this.bankingGetBalanceResponse = (BankingGetBalanceResponse) response
						.getResponse();
				// Replaces the balance at the position of the returned account number. If that
				// number is not in accountNumbers, indexOf gives -1, set throws, and the catch
				// logs it without updating the display.
				this.balances.set(
						this.accountNumbers.indexOf(this.bankingGetBalanceResponse
								.getAccNo()),
						this.bankingGetBalanceResponse.getBalance());
				updateBalanceDisplay();
				// beneficiaries are loaded once, after the first balance arrives
				if (this.vagetally) {
					this.vagetally = false;
					fetchBeneficiaries();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Formats the balance at the account drum's selected index. The caller must make sure balances
	 * covers that index.
	 */
	private void updateBalanceDisplay() {
		int selectedIndex = this.accountDrum.getSelectedIndex();
		AccountOverviewFetcher.setStyledText(this.balanceValueText, 
				AmountFormatter.format(this.balances.get(selectedIndex)), 20, 13);
	}

	/**
	 * Rebuilds the account lists from the overview and resets the beneficiary drum to just the
	 * one-time entry. It then starts a balance request and the account-type fetch.
	 */
	private void setAccounts(List<AccountList> accountList) {
		ArrayList<String> menuItems = new ArrayList<String>();
		this.accountNumbers.clear();
		this.balances.clear();
		this.currencies.clear();

		for (AccountList accountTypes : accountList) {
			// Each drum label has two lines, product type then account number. accountNumbers gets
			// the same number at the same index.
			menuItems.add(accountTypes.getProductType() + "\n"
					+ accountTypes.getApac());
			this.accountNumbers.add(accountTypes.getApac());
			this.balances.add(accountTypes.getBalance());
			this.currencies.add(accountTypes.getAccCurr());
		}
		this.accountDrum.setItems(menuItems);
		int selectedIndex = this.accountDrum.getSelectedIndex();
		if (selectedIndex >= 0) {
			AccountOverviewFetcher.setStyledText(this.balanceValueText, 
					AmountFormatter.format((this.balances.get(selectedIndex))), 20, 13);
		}
		clearBeneficiaryLists();
		addBlankBeneficiaryEntries();
		if (selectedIndex >= 0) {
			updateBalanceDisplay();
		}
		// With a requested account that is present, the balance refresh waits for the delayed
		// scroll so it targets that account. If the number is absent, no balance is requested
		// here.
		if (this.flag) {
			if (this.accountNumbers.contains(this.requestedAccountNo)) {
				final int index = this.accountNumbers.indexOf(this.requestedAccountNo);
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						accountDrum.scrollToIndex(index);
						flag = false;
						refreshSelectedBalance();
					}
				};
				this.accountScroll.postDelayed(runnable, 500);
			}
		} else {
			// No account was requested, so the balance is fetched for whatever index the drum
			// selected.
			refreshSelectedBalance();
		}
		// Only the one-time entry exists until setBeneficiaries adds the search entry and the
		// saved beneficiaries. The single blank slot added above aligns with it.
		this.benefList.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY") + "\n"
				+ getLabel("BA_FNDTR_WITHOUT_BENEFICIARY"));
		this.beneficiaryDrum.setItems(this.benefList);
		// Requests the types for every overview response. Each response appends its types to the
		// spinner lists.
		fetchAccountTypes("IMPS");
	}

	/**
	 * Rebuilds the beneficiary drum from the server list, keeping only IMPS entries in any letter
	 * case. Every kept beneficiary adds one value to each parallel list.
	 */
	private void setBeneficiaries(List<BeneficiaryList> beneficiaryLists) {
		String searchLabel = getLabel("BA_FNDTR_SEARCH_BENIFICIARY");
		clearBeneficiaryLists();
		// Two blank slots line up with the one-time entry at 0 and the search entry at 1.
		addBlankBeneficiaryEntries();
		addBlankBeneficiaryEntries();
		this.benefList.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY") + "\n"
				+ getLabel("BA_FNDTR_WITHOUT_BENEFICIARY"));
		// The search entry is removed again below if no IMPS beneficiary is found. The blank slot
		// at index 1 stays in the parallel lists.
		this.benefList.add(searchLabel);
		boolean processData = false;
		for (BeneficiaryList beneficiaryList : beneficiaryLists) {
			if (beneficiaryList.getTransferType().equalsIgnoreCase("IMPS")
					|| beneficiaryList.getTransferType()
							.equalsIgnoreCase("imps")) {
				this.benefList.add(beneficiaryList.getTransferType() + "\n"
						+ beneficiaryList.getBenefShortName());
				// Capitalises the first letter and appends the transfer type, for example short
				// name "home" with type IMPS gives "Home  (IMPS)". SearchBeneficiary shows these
				// strings and returns one of them.
				String displayStr = (beneficiaryList.getBenefShortName()
						.substring(0, 1).toUpperCase() +
						beneficiaryList.getBenefShortName().substring(1))
						+ "  ("
						+ beneficiaryList.getTransferType()
						+ ")";
				this.benefDisplayNames.add(displayStr);
				this.benefShortNames.add(beneficiaryList.getBenefShortName());
				this.benefFullNames.add(beneficiaryList.getBenefFullName());
				this.benefAccountNos.add(beneficiaryList.getAccNo());
				this.ifscCodes.add(beneficiaryList.getIFSCCode());
				this.mmids.add(beneficiaryList.getBenMMID());
				this.mobiles.add(beneficiaryList.getBenMobile());
				this.impsTypes.add(beneficiaryList.getIMPSType());
				processData = true;
				// Both branches add exactly one value, so each list grows by one per beneficiary
				// and stays aligned with benefList.
				if (!beneficiaryList.getBenefProductType().equalsIgnoreCase("")) {
					this.benefProductType.add(beneficiaryList
							.getBenefProductType());
				} else {
					this.benefProductType.add("");
				}
				if (!beneficiaryList.getBenefRecID().equalsIgnoreCase("")) {
					this.benefRecIDS.add(beneficiaryList.getBenefRecID());
				} else {
					this.benefRecIDS.add("");
				}
				if (!beneficiaryList.getBenefDetailRecID().equalsIgnoreCase(
						"")) {
					this.benefDetailRecIDS.add(beneficiaryList
							.getBenefDetailRecID());
				} else {
					this.benefDetailRecIDS.add("");
				}
			}
		}
		if (!processData) {
			this.benefList.remove(searchLabel);
		}
		// After setItems, the delayed runnable sets amount hints to match whichever entry ends up
		// selected.
		this.beneficiaryDrum.setItems(this.benefList);
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				int selectedIndex = beneficiaryDrum.getSelectedIndex();
				if (benefList
						.get(selectedIndex)
						.contains(
								getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))) {
					try {
						amountEdit.setHint((String) MSFConfig.getValue(
								activityContext, "label/config",
								"NEFT_RTGS_AMT_W_MARK"));
						ifscAmountEdit
								.setHint((String) MSFConfig.getValue(activityContext,
										"label/config", "NEFT_RTGS_AMT_W_MARK"));
					} catch (Exception ex) {
						ifscAmountEdit
								.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
						amountEdit.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
					}
				} else {
					benefAmountEdit.setHint("");
					ifscAmountEdit.setHint("");
				}

			}
		};
		this.beneficiaryScroll.postDelayed(runnable, 500);
	}

	/**
	 * Empties benefList and every parallel list together. Callers add the blank slots afterwards
	 * so the indices line up again.
	 */
	private void clearBeneficiaryLists() {
		this.benefList.clear();
		this.benefAccountNos.clear();
		this.ifscCodes.clear();
		this.mmids.clear();
		this.mobiles.clear();
		this.benefDisplayNames.clear();
		this.impsTypes.clear();
		this.benefShortNames.clear();
		this.benefFullNames.clear();
		this.benefProductType.clear();
		this.benefRecIDS.clear();
		this.benefDetailRecIDS.clear();
	}

	/**
	 * Adds one empty slot to every parallel list, but not to benefList. Callers add the matching
	 * drum label themselves.
	 */
	private void addBlankBeneficiaryEntries() {
		this.benefAccountNos.add("");
		this.ifscCodes.add("");
		this.mmids.add("");
		this.mobiles.add("");
		this.impsTypes.add("");
		this.benefShortNames.add("");
		this.benefFullNames.add("");
		this.benefProductType.add("");
		this.benefRecIDS.add("");
		this.benefDetailRecIDS.add("");
		this.benefDisplayNames.add("");
	}

	/**
	 * Suppresses the default info handling only for a BeneficiaryList response with info id
	 * EBS0012. All other cases go to the superclass.
	 */
	@Override
	public void onInfoActionDefault(int action, String message,
			JSONResponse response) {
		if (response.getServiceName().equalsIgnoreCase("BeneficiaryList")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (!response.getInfoID().equalsIgnoreCase("EBS0012")) {
				super.onInfoActionDefault(action, message, response);
			}
		} else {
			super.onInfoActionDefault(action, message, response);
		}

	}

	/**
	 * Routes taps by view id. The pay button picks the one-time or saved-beneficiary submit path
	 * by checking whether the one-time layout is visible.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonCenterButton:
			if (this.oneTimeLayout.getVisibility() == LinearLayout.VISIBLE) {
				this.submitTransfer();
			} else {
				this.submitBeneficiaryTransfer();
			}
			break;
		case R.id.searchBenefEditText:
			this.openBeneficiarySearch((View) this.searchBeneficiaryEdit);
			break;
		case R.id.imps_contacts_btn:
			// Opens the system picker for a phone contact. Its result is read from the returned
			// URI at the top of onActivityResult.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(Phone.CONTENT_ITEM_TYPE);
			startActivityForResult(intent, 1);
			break;
		case R.id.searchIfscTxt:
			// Opens the bank list in transfer-money mode for IMPS. Result code 58 carries the
			// chosen IFSC and bank name back.
			Intent bankintent = new Intent(this, MutualFundlistScreen.class);
			bankintent.putExtra("screenname", "SCREENNAME_TRANSFERMONEY");
			bankintent.putExtra("TM_TYPE", "TM_IMPS");
			startActivityForResult(bankintent, 1);
			break;
		case R.id.recentRepeatPaymentBtn:
			this.openRepeatTransfer();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the repeat-transfer list filtered by the transaction type of the current tab. Result
	 * code 117 brings the chosen transfer back.
	 */
	private void openRepeatTransfer() {
		Intent intent = new Intent(this, ViewRepeatTransfer.class);
		intent.putExtra("TRANSFER_TYPE", this.getTransferTypeKey());
		this.startActivityForResult(intent, 1);
	}

	/**
	 * Tab 0 (IFSC) maps to transactionTypes entry 3 and tab 1 (MMID) to entry 4. applyRecentTransfer
	 * reads results with the same mapping.
	 */
	private String getTransferTypeKey() {
		if (this.tabGroup.getSelectedIndex() == 0) {
			return this.transactionTypes[3];
		} else {
			return this.transactionTypes[4];
		}
	}

	/**
	 * Passes the display names, including the two blank leading slots, so a name returned by the
	 * search screen maps straight to a drum index.
	 */
	private void openBeneficiarySearch(View editText) {
		Intent intent = new Intent(this, SearchBeneficiary.class);
		intent.putStringArrayListExtra("benefList", this.benefDisplayNames);
		this.startActivityForResult(intent, 1001);
	}

	/**
	 * Submits to the selected saved beneficiary. The fields sent depend on the IMPS type: P2P
	 * sends mobile and MMID, other types send account number and IFSC.
	 */
	private void submitBeneficiaryTransfer() {
		this.transferKeyArray.clear();
		this.transferValueArray.clear();
		int accountIndex = this.accountDrum.getSelectedIndex();
		if (accountIndex >= 0) {
			int beneficiaryIndex = this.beneficiaryDrum.getSelectedIndex();
			if (beneficiaryIndex >= 0) {
				String amount = this.benefAmountEdit.getText().toString().trim();
				String remarks = this.benefDescriptionEdit.getText().toString().trim();
				// The balance is taken from the last GetBalance response, not from the balances
				// list.
				this.balance = "";
				if (bankingGetBalanceResponse != null
						&& bankingGetBalanceResponse.getBalance() != null) {
					balance = bankingGetBalanceResponse.getBalance();
				}
				// Checks run in order: blank amount, a lone ".", insufficient funds, then amount
				// not above zero. The first failure shows its dialog and stops the submit.
				if (isBlank(amount)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"), getLabel("KMB_OK"));
				} else if (amount.equals(".")) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"), getLabel("KMB_OK"));
				} else {
					// Example: with balance "500.00", an amount of "750" fails here as
					// insufficient funds, while "0" passes this check and is caught by the
					// positive-amount check next.
					if (isAmountNotPositive(this.balance)
							|| isGreater(
									DeviceContactUtils.parseDoubleSafe(amount)
											.doubleValue(),
									DeviceContactUtils
											.parseDoubleSafe(this.balance)
											.doubleValue())) {
						MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), getLabel("KMB_OK"));
					} else if (isAmountNotPositive(amount)) {
						MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
								getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"), getLabel("KMB_OK"));
					} else {
						// Some values are read with beneficiaryIndex and others with a fresh
						// getSelectedIndex call. Both read the same drum position.
						String fromAccNo = this.accountNumbers.get(accountIndex);
						String benefName = this.benefShortNames.get(beneficiaryIndex);
						String benefMob = this.mobiles.get(beneficiaryIndex).toString().trim();
						String benefMMid = this.mmids.get(beneficiaryIndex).toString().trim();
						String benefAcc = this.benefAccountNos.get(beneficiaryIndex);
						String benefIFSC = this.ifscCodes.get(beneficiaryIndex).toString().trim();
						String benefDetailRecId = this.benefDetailRecIDS.get(this.beneficiaryDrum.getSelectedIndex());
						String productType = this.benefProductType.get(this.beneficiaryDrum.getSelectedIndex());
						String benefRecId = this.benefRecIDS.get(this.beneficiaryDrum.getSelectedIndex());
						String benefFullName = this.benefFullNames.get(beneficiaryIndex);
						currency = this.currencies.get(accountIndex);
						// Each profile field is overwritten only when AccountDetails returns
						// non-null, so a null keeps the value from an earlier submit, which starts
						// as null.
						if (AccountDetails.getInstance(activityContext).getAliasName() != null) {
							aliasName = AccountDetails.getInstance(activityContext).getAliasName();
						}
						if (AccountDetails.getInstance(activityContext).getMobileNo() != null) {
							mobileNo = AccountDetails.getInstance(activityContext).getMobileNo();
						}
						if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
							emailId = AccountDetails.getInstance(activityContext).getEmailId();
						}
						// Rows are added in display order: source account, transfer type, the IMPS
						// row, beneficiary name, the type-specific pair, amount with currency,
						// then remarks.
						this.transferKeyArray.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
						this.transferValueArray.add(fromAccNo);
						this.transferKeyArray.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
						this.transferValueArray.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"));
						this.transferKeyArray.add("IMPS");
						this.transferValueArray.add("");
						this.transferKeyArray.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
						this.transferValueArray.add(benefName);
						if (this.impsTypes.get(beneficiaryIndex).equalsIgnoreCase("P2P")) {

							this.transferKeyArray.add(getLabel("BA_FNDTR_BENEFICIARY_MOBILE_LBL"));
							this.transferValueArray.add(benefMob);
							this.transferKeyArray.add(getLabel("BA_FNDTR_BENEFICIARY_MMID_LBL"));
							this.transferValueArray.add(benefMMid);
						} else {
							this.transferKeyArray.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
							this.transferValueArray.add(benefAcc);
							this.transferKeyArray.add(getLabel("BA_FNDTR_IFSC_CODE"));
							this.transferValueArray.add(benefIFSC);
						}
						this.transferKeyArray.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
						this.transferValueArray.add(this.currency + " "
								+ this.formatAmount(AmountFormatter.format(amount)));
						this.transferKeyArray.add(getLabel("BA_IMPS_REMARKS_LBL"));
						this.transferValueArray.add(remarks);
						// P2P passes null for account and IFSC, and the other branch passes null
						// for MMID and mobile. The transfer type sent is "IMPS" in both cases.
						if (this.impsTypes.get(beneficiaryIndex)
								.equalsIgnoreCase("P2P")) {
							this.validateTransfer(fromAccNo, amount, null, benefDetailRecId,
									benefFullName, productType, benefRecId, benefMMid,
									benefMob, null, remarks, this.emailId, this.mobileNo,
									this.aliasName, "IMPS");
						} else {
							this.validateTransfer(fromAccNo, amount, benefAcc,
									benefDetailRecId, benefFullName, productType, benefRecId, null, null,
									benefIFSC, remarks, this.emailId, this.mobileNo,
									this.aliasName, "IMPS");
						}
					}
				}
			}
		}

	}

	/**
	 * Any returned intent that carries a data URI is first read as a contact phone number,
	 * whatever the result code. The result code then picks the IFSC, beneficiary search or
	 * repeat-transfer handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg) {
		// Queries the number and type columns of the picked contact. The first row's number is
		// normalised into the mobile field, and the cursor is closed in finally even if the query
		// fails.
		if (arg != null) {
			Uri uri = arg.getData();
			if (uri != null) {
				Cursor c = null;
				try {
					c = getContentResolver().query(
							uri,
							new String[] {
									ContactsContract.CommonDataKinds.Phone.NUMBER,
									ContactsContract.CommonDataKinds.Phone.TYPE },
							null, null, null);

					if (c != null && c.moveToFirst()) {
						String number = c.getString(0);
						mobileEdit
								.setText(AppUtils.normalizePhoneNumber(number));
					}
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
		}
		// Results are dispatched by result code; request codes are not checked. These result codes
		// read extras from arg.
		if (resultCode == 58) {
			this.ifscEdit.requestFocus();
			this.ifscCodeResult = arg.getStringExtra("IFSCCODE");
			this.bankNameResult = arg.getStringExtra("BANK_NAME");
			this.ifscEdit.setText(this.ifscCodeResult);
		} else if (resultCode == 1002) {
			// An empty name selects the one-time entry, and any other name is looked up among the
			// display names.
			String benefName = arg.getStringExtra("selectedName");
			selectBeneficiaryByName(benefName);
		} else if (resultCode == 117) {
			// A failed cast or a failed fill is logged, and the form keeps whatever it held
			// before.
			try {
				TransList result = (TransList) arg.getSerializableExtra("RESULT_DATA");
				applyRecentTransfer(result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, arg);
		}
	}

	private void applyRecentTransfer(TransList result) {
		String transferType = result.getTransferType();
		// Saved so that selectAccountType can match the spinner entry by its text after the fields
		// are filled.
		this.lastProductType = result.getBenefProductType();
		// Compared with the same transactionTypes entries that getTransferTypeKey sends: entry 3
		// fills the IFSC form and entry 4 the MMID form. Other types fill nothing but still select
		// the account and account type.
		if (transferType.equalsIgnoreCase(this.transactionTypes[3])) {
			this.fillIfscFields(result);
		} else if (transferType.equalsIgnoreCase(this.transactionTypes[4])) {
			this.fillMmidFields(result);
		}
		this.selectAccountByNumber(result.getFromAccNo());
		this.selectAccountType();
	}

	/**
	 * Matches by display text. The position already counts the placeholder, so the spinner's
	 * listener maps it back to an id with p - 1.
	 */
	private void selectAccountType() {
		if ((this.lastProductType != null) && (this._accountTypes_text.contains(this.lastProductType))) {
			int position = this._accountTypes_text.indexOf(this.lastProductType);
			// set value in spinner selection
			this.acctTypeSpinner.setSelection(position);
			this.accountTypeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Moves the account drum to the transfer's source account and requests its balance. An unknown
	 * account number changes nothing.
	 */
	private void selectAccountByNumber(String accountNo) {
		try {
			if (this.accountNumbers.contains(accountNo)) {
				final int index = this.accountNumbers.indexOf(accountNo);
				this.accountDrum.scrollToIndex(index);
				this.refreshSelectedBalance();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes the account number into both the account field and the repeat field, so the equality
	 * check in submitTransfer passes. The tab is not changed here.
	 */
	private void fillIfscFields(TransList result) {
		this.ifscAccountEdit.setText(result.getBenefAccNo());
		this.repeatAccountEdit.setText(result.getBenefAccNo());
		this.ifscEdit.setText(result.getIfscCode());
		this.ifscAmountEdit.setText(result.getAmount());
		this.ifscDescriptionEdit.setText(result.getNarration());
	}

	/**
	 * Switches to the MMID tab before filling its fields, so the form that is shown matches the
	 * data written into it.
	 */
	private void fillMmidFields(TransList result) {
		this.tabGroup.selectIndex(1);
		this.mobileEdit.setText(result.getBenefMobileNum());
		this.mmidEdit.setText(result.getMmid());
		this.amountEdit.setText(result.getAmount());
		this.descriptionEdit.setText(result.getNarration());
	}

	@Override
	public void onInfoAction54(int action, String message,
			JSONResponse response) {
		if (response.getServiceName().equalsIgnoreCase("BeneficiaryList")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			// do nothing
		} else {
			super.onInfoAction54(action, message, response);
		}
	}

	/**
	 * The keyboard done action on the beneficiary remarks submits to the saved beneficiary. The
	 * done action on either one-time remarks field submits the one-time form.
	 */
	@Override
	protected void onDoneAction(KMBEditText src) {
		if (src == this.benefDescriptionEdit) {
			this.submitBeneficiaryTransfer();
		} else {
			this.submitTransfer();
		}
	}

	/**
	 * Reads only the fields of the active tab. The other tab's fields keep the values from an
	 * earlier call.
	 */
	private void readFormValues() {
		if (this.tabGroup.getSelectedIndex() == 1) {
			this.mmidMobile = this.mobileEdit.getText().toString().trim();
			this.mmidCode = this.mmidEdit.getText().toString().trim();
			this.mmidAmount = this.amountEdit.getText().toString().trim();
			this.mmidRemarks = this.descriptionEdit.getText().toString().trim();
		} else if (this.tabGroup.getSelectedIndex() == 0) {
			this.oneTimeAccountNo = this.ifscAccountEdit.getText().toString().trim();
			this.oneTimeIfsc = this.ifscEdit.getText().toString().trim();
			this.oneTimeAmount = this.ifscAmountEdit.getText().toString().trim();
			this.oneTimeRemarks = this.ifscDescriptionEdit.getText().toString().trim();
			this.oneTimeRepeatAccountNo = this.repeatAccountEdit.getText().toString().trim();
		}
		// Taken from the last GetBalance response. It is an empty string when no response has a
		// balance yet.
		this.balance = "";
		if (bankingGetBalanceResponse != null
				&& bankingGetBalanceResponse.getBalance() != null) {
			balance = bankingGetBalanceResponse.getBalance();
		}
	}

	/**
	 * Checks and submits the one-time form for the active tab. Each failed check shows one dialog
	 * and returns before any summary row or request is made.
	 */
	private void submitTransfer() {
		this.transferKeyArray.clear();
		this.transferValueArray.clear();
		int index = this.accountDrum.getSelectedIndex();
		if (index >= 0) {
			this.readFormValues();
			// Records which tab was used as an analytics parameter before running the checks.
			if (this.tabGroup.getSelectedIndex() == 1) {
				putEventParam("IMPS_FUND_TRANSFER_TYPE",
						"IMPS_FUND_TRANSFER_MMID_SELECTED");
				// Mobile checks run in order: blank, not exactly 10 characters, leading 0,
				// non-digit characters. For example, a ten-character entry that starts with 0
				// passes the length check and fails the next one.
				if (isBlank(this.mmidMobile)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_BENEFICIARY_MOBILE"), getLabel("KMB_OK"));
					return;
				} else if (this.mmidMobile.length() != 10) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_BENEFICIARY_MOBILE"), getLabel("KMB_OK"));
					return;
				} else if (this.mmidMobile.startsWith("0")) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"), getLabel("KMB_OK"));
					return;
				}
				else if (!isDigitsOnly(this.mmidMobile)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BPMOBRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"), getLabel("KMB_OK"));
					return;
				} else if (isBlank(this.mmidCode)) {
					// The MMID must be non-blank and exactly 7 characters long. Its content is not
					// checked further here.
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_BENEFICIARY_MMID"), getLabel("KMB_OK"));
					return;
				} else if (this.mmidCode.length() != 7) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_BENEFICIARY_MMID"), getLabel("KMB_OK"));
					return;
				} else if (isBlank(this.mmidAmount)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"), getLabel("KMB_OK"));
					return;
				} else if (this.mmidAmount.equals(".")) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"), getLabel("KMB_OK"));
					return;
				} else if (isAmountNotPositive(balance) || isGreater(
						DeviceContactUtils.parseDoubleSafe(this.mmidAmount).doubleValue(),
						DeviceContactUtils.parseDoubleSafe(balance).doubleValue())) {
					// Also shown when the balance is not positive, so an empty balance or a
					// balance of zero blocks any amount.
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), getLabel("KMB_OK"));
					return;
				} else if (isAmountNotPositive(this.mmidAmount)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"), getLabel("KMB_OK"));
					return;
				}
			} else if (this.tabGroup.getSelectedIndex() == 0) {
				putEventParam("IMPS_FUND_TRANSFER_TYPE",
						"IMPS_FUND_TRANSFER_IFSC_SELECTED");
				// IFSC checks run in order: account number, repeated account number, the two
				// matching ignoring case, account type chosen, IFSC present and 11 characters,
				// then the amount checks shared with the MMID path.
				if (isBlank(this.oneTimeAccountNo)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_ACC_ERR"), getLabel("KMB_OK"));
					return;
				} else if (isBlank(this.oneTimeRepeatAccountNo)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_ACC_NUMBER"), getLabel("KMB_OK"));
					return;
				} else if (!this.oneTimeAccountNo.equalsIgnoreCase(this.oneTimeRepeatAccountNo)) {
					// For example, "ABC123" against "ABC124" fails here. Case alone never causes a
					// mismatch, because of equalsIgnoreCase and the AllCaps filter.
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_MISMATCH_ACC_NUMBER"), getLabel("KMB_OK"));
					return;
				} else if (this.acctTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(getLabel("KMB_SELECT"))) {
					// The check compares the selected text with the placeholder label rather than
					// the spinner position.
					MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_ONE_TIME_ACCOUNTTYPE_DROPDOWN_ERROR_MSG"));
					return;
				} else if (isBlank(this.oneTimeIfsc)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_IFSC_ERR"), getLabel("KMB_OK"));
					return;
				} else if (this.oneTimeIfsc.length() != 11) {
					// An IFSC must be exactly 11 characters. The field's filter also limits input
					// to AlphanumericFilter(11).
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_IFSC_ERR"), getLabel("KMB_OK"));
					return;
				} else if (isBlank(this.oneTimeAmount)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"), getLabel("KMB_OK"));
					return;
				} else if (this.oneTimeAmount.equals(".")) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"), getLabel("KMB_OK"));
					return;
				} else if (isAmountNotPositive(balance) || isGreater(
						DeviceContactUtils.parseDoubleSafe(this.oneTimeAmount).doubleValue(),
						DeviceContactUtils.parseDoubleSafe(balance).doubleValue())) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"), getLabel("KMB_OK"));
					return;
				} else if (isAmountNotPositive(this.oneTimeAmount)) {
					MSFDialog.showMessageDialog(activityContext, getLabel("DIALOG_HEADER"),
							getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"), getLabel("KMB_OK"));
					return;
				}
			}
			// Reached only when every check for the active tab has passed.
			String fromAccNo = this.accountNumbers.get(index);
			currency = this.currencies.get(index);

			if (AccountDetails.getInstance(activityContext).getAliasName() != null) {
				aliasName = AccountDetails.getInstance(activityContext).getAliasName();
			}
			if (AccountDetails.getInstance(activityContext).getMobileNo() != null) {
				mobileNo = AccountDetails.getInstance(activityContext).getMobileNo();
			}
			if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
				emailId = AccountDetails.getInstance(activityContext).getEmailId();
			}
			this.transferKeyArray.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
			this.transferValueArray.add(fromAccNo);
			// The one-time path marks its summary with "IMPSMMID", while the saved-beneficiary
			// path uses "IMPS". Both keys are paired with an empty value.
			this.transferKeyArray.add("IMPSMMID");
			this.transferValueArray.add("");
			if (this.tabGroup.getSelectedIndex() == 1) {
				this.transferKeyArray.add(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MOBILE_LBL"));
				this.transferValueArray.add(this.mmidMobile);
				this.transferKeyArray.add(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MMID_LBL"));
				this.transferValueArray.add(this.mmidCode);
				this.transferKeyArray.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
				this.transferValueArray.add(this.currency + " "
						+ this.formatAmount(AmountFormatter.format(this.mmidAmount)));
				this.transferKeyArray.add(getLabel("BA_IMPS_REMARKS_LBL"));
				this.transferValueArray.add(this.mmidRemarks);
				// The MMID path sends mobile and MMID with no beneficiary account, IFSC or product
				// type.
				this.validateTransfer(fromAccNo, this.mmidAmount, null, null, null, null,
						null, this.mmidCode, this.mmidMobile, null, this.mmidRemarks, this.emailId,
						this.mobileNo, this.aliasName, "IMPS");
			} else if (this.tabGroup.getSelectedIndex() == 0) {
				this.transferKeyArray.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
				this.transferValueArray.add(this.oneTimeAccountNo);
				this.transferKeyArray.add(getLabel("BA_FNDTR_IFSC_CODE"));
				this.transferValueArray.add(this.oneTimeIfsc);
				this.transferKeyArray.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY_ACCOUNT_TYPE_LBL"));
				this.transferValueArray.add(this.selectedAccountTypeName);
				this.transferKeyArray.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
				this.transferValueArray.add(this.currency + " "
						+ this.formatAmount(AmountFormatter.format(this.oneTimeAmount)));
				this.transferKeyArray.add(getLabel("BA_IMPS_REMARKS_LBL"));
				this.transferValueArray.add(this.oneTimeRemarks);
				// The IFSC path sends the selected account-type id in the product-type argument.
				// It does not send MMID or mobile.
				this.validateTransfer(fromAccNo, this.oneTimeAmount, this.oneTimeAccountNo, null, null,
						this.selectedAccountTypeId, null, null, null, this.oneTimeIfsc,
						this.oneTimeRemarks, this.emailId, this.mobileNo, this.aliasName,
						"IMPS");
			}
		}

	}

	/**
	 * Sends a GetBalance request for one account. The response replaces that account's entry in
	 * balances and refreshes the display.
	 */
	private void refreshBalance(String accNo) {
		this.showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest request = new BankingGetBalanceRequest();
		request.setCRN(this.getCrn());
		request.setAccNo(accNo);
		BankingGetBalanceRequest.sendRequest(request, activityContext, helper);
	}

	/**
	 * Does nothing before any account has loaded. Otherwise it asks for the balance of the account
	 * at the drum's selected index.
	 */
	private void refreshSelectedBalance() {
		if (this.accountNumbers != null) {
			if (this.accountNumbers.size() > 0) {
				this.refreshBalance(this.accountNumbers.get(this.accountDrum
						.getSelectedIndex()));
			}
		}
	}

	/**
	 * The account drum calls this on each selection, so every change of account starts a new
	 * balance request.
	 */
	@Override
	public void onItemSelected2(int index, String accountDetails,
			KMBTextView labelText) {
		this.refreshSelectedBalance();
	}

	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		// Indices follow the menu order set in initMenuItems. Entries 0, 1 and 3 pass the
		// selected account number in a fresh intent.
		if (index == 0) {
			resetPendingIntent();
			this.navigateToMenu2("ACCACT", this.pendingIntent);
		}
		if (index == 1) {
			resetPendingIntent();
			this.navigateToMenu2("ACCOVR", this.pendingIntent);
		}
		// Entries 2 and 4 pass the current pendingIntent as it stands, which may still be the
		// confirmation intent or null.
		if (index == 2) {
			this.navigateToMenu2("IMPSMMID", this.pendingIntent);
		}
		if (index == 3) {
			this.pendingIntent = new Intent();
			// get selected index and account number to be passed
			int selectedIndex = this.accountDrum.getSelectedIndex();
			String accountNo = this.accountNumbers.get(selectedIndex);
			this.pendingIntent.putExtra("ACCOUNT_NUMBER", accountNo);
			this.navigateToMenu2("SMSPAYSNDMNY", this.pendingIntent);
		}
		if (index == 4) {
			this.navigateToMenu2("MCADDBEN", this.pendingIntent);
		}

	}

	/**
	 * If no account is available, the lookup throws after the intent is created. pendingIntent is
	 * then left as a fresh intent without ACCOUNT_NUMBER.
	 */
	private void resetPendingIntent() {
		try {
			this.pendingIntent = new Intent();
			int selectedIndex = this.accountDrum.getSelectedIndex();
			this.pendingIntent.putExtra("ACCOUNT_NUMBER", this.accountNumbers.get(selectedIndex));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Display names line up with drum positions, because both have the two leading slots for the
	 * one-time and search entries.
	 */
	private void selectBeneficiaryByName(String benefName) {
		int beneficiaryIndex = 0;//We select the "ONETIME" by default
		if (!("").equals(benefName)) {
			beneficiaryIndex = this.benefDisplayNames.indexOf(benefName);
		}
		this.beneficiaryDrum.scrollToIndex(beneficiaryIndex);
	}
	
	/**
	 * Product type of the last repeat transfer applied. It starts empty, and selectAccountType
	 * compares it against the spinner texts.
	 */
	private String lastProductType = "";
	
	/**
	 * Sends all parameters collected since the last stop as one Localytics event, then clears them
	 * so the next stop sends only new values.
	 */
	@Override
	protected void	onStop() {
		super.onStop();
		if (this.eventParams != null && this.eventParams.size() > 0) {
			Localytics.tagEvent("IMPS_FUND_TRANSFER_SCREEN_EVENTS",
					this.eventParams);
			this.eventParams.clear();
		}
	}
	
	/**
	 * Later values overwrite earlier ones under the same key. For example, choosing MMID and then
	 * IFSC before a stop sends only IMPS_FUND_TRANSFER_IFSC_SELECTED.
	 */
	private void putEventParam(String eventName, String eventValue) {
		if (this.eventParams == null) {
			this.eventParams = new HashMap<String, String>();
		}
		this.eventParams.put(eventName, eventValue);
	}
	
	/**
	 * Maps each analytics parameter name to its latest value. It is filled by putEventParam and
	 * emptied in onStop.
	 */
	private HashMap<String, String> eventParams = new HashMap<String, String>();
}
