/*
 * Runs the money-transfer screen: the user picks a source account on one drum and a destination on
 * a second drum, the screen shapes the entry form for the chosen transfer type, checks the input
 * locally, sends a validate-transfer request and, on a valid reply, opens
 * TransferMoneyConfirmScreen with a list of labels and a matching list of values. Data arrives as
 * a chain of network replies handled in onResponseValid. The account overview fills both drums.
 * The first balance reply starts the beneficiary and account-type loads. The beneficiary reply
 * appends saved beneficiaries to the second drum. Many parallel lists are indexed by the second
 * drum's position, and payableAccountIds, shortNames, currencies and branchCodes by the first
 * drum's. The transfer-kind flags set in onPayClicked must still hold when the later validate
 * reply is read.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverViewCaching;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingaccounttypes.AccountType;
import com.brivibex.kmb.model.bankingaccounttypes.BankingAccountTypesResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BankingBeneficiaryListResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BeneficiaryList;
import com.brivibex.kmb.model.bankinggetaccountname.BankingGetAccountNameResponse;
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
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

/**
 * Every asynchronous step returns here through the overridden base-class callbacks
 * (onResponseValid, onInfoAction54, onInfoActionDefault, onActivityResult, onMenuItemSelected,
 * onDoneAction), so screen state lives in fields rather than locals.
 */
public class TransferMoneyScreen extends MoreMenuActivity implements View.OnClickListener {

	/**
	 * Source-account drum; its selected index is the position used in payableAccountIds,
	 * shortNames, currencies and branchCodes, which filterAccounts rebuilds together.
	 */
	private HorizontalTabSelector primaryDrum;
	/**
	 * Destination drum; its selected index is the position used in accountDisplayItems and in
	 * every list cleared by clearAccountLists, so all of those lists must keep the same length.
	 */
	private HorizontalTabSelector secondDrum;
	private ArrayList<String> transferTypeLabels = new ArrayList<String>();
	private ArrayAdapter<String> transferTypeAdapter;
	/**
	 * Balance per source account number, seeded from the overview in filterAccounts and
	 * overwritten by each GetBalance reply; updateSelectedBalance reads it for the first drum's
	 * current account.
	 */
	private Hashtable<String, String> balanceByAccount = new Hashtable<String, String>();
	private ArrayList<String> shortNames = new ArrayList<String>();
	/**
	 * One entry per second-drum item: own INR accounts carry their overview balance, while
	 * placeholders and beneficiaries carry an empty string. That emptiness is how
	 * accountSelectListener and onPayClicked tell an own account from a beneficiary.
	 */
	private ArrayList<String> balances = new ArrayList<String>();
	private ArrayList<String> accountIds = new ArrayList<String>();
	/**
	 * Account numbers shown on the first drum, in drum order, after the payment-enabled or
	 * IMPS-enabled filter has been applied.
	 */
	private ArrayList<String> payableAccountIds = new ArrayList<String>();
	private ArrayList<String> beneShortNames = new ArrayList<String>();
	private ArrayList<String> beneDisplayNames = new ArrayList<String>();
	private ArrayList<String> beneFullNames = new ArrayList<String>();

	private ArrayList<String> branchCodes = new ArrayList<String>();
	private ArrayList<String> beneCities = new ArrayList<String>();
	private ArrayList<String> impsTypes = new ArrayList<String>();
	private ArrayList<String> beneMmids = new ArrayList<String>();
	private ArrayList<String> beneMobiles = new ArrayList<String>();
	/**
	 * Count of accounts skipped by populateAccounts because their currency is not INR;
	 * filterAccounts subtracts it when working out a second-drum position from the full overview
	 * size.
	 */
	private int nonInrCount = 0;
	private ArrayList<String> accountDisplayItems = new ArrayList<String>();
	/**
	 * Beneficiary transfer type per second-drum item, empty for own accounts and placeholders; the
	 * detail and pay branches match it against fixed strings, so an empty value matches no branch.
	 */
	private ArrayList<String> transferTypes = new ArrayList<String>();
	private ArrayList<String> beneProductTypes = new ArrayList<String>();
	private ArrayList<String> beneAccountNos = new ArrayList<String>();
	private ArrayList<String> ifscCodes = new ArrayList<String>();
	/**
	 * INR accounts added by populateAccounts. Its size is also the second-drum position of the
	 * one-time entry, because the one-time entry is appended right after these accounts;
	 * clearAccountLists empties it too, so after the single-account case the size is 0 and the
	 * one-time entry sits at 0.
	 */
	private ArrayList<String> inrAccountIds = new ArrayList<String>();
	private ArrayList<String> beneRecIds = new ArrayList<String>();
	private ArrayList<String> beneDetailRecIds = new ArrayList<String>();
	private ArrayList<String> beneBankNames = new ArrayList<String>();
	private ArrayList<String> beneBranchNames = new ArrayList<String>();
	private ArrayList<String> currencies = new ArrayList<String>();
	private BankingAccountOverviewResponse accountOverview;
	private BankingBeneficiaryListResponse beneficiaryResponse;
	private Spinner transferTypeSpinner;
	private Spinner accountTypeSpinner;
	private LinearLayout secondLayout, firstLayout, thirdLayout, fourthLayout,
			bottomBalanceLayout;
	private LinearLayout spinnerLayout;
	private MSFHorizontalScrollView accountScroll;
	private MSFHorizontalScrollView secondAccountScroll;
	private KMBTextView thirdLabel, fourthLabel, firstLabel, firstBalanceLabel,
			nameLabel, secondLabel;
	private LinearLayout repeatAccountLayout;
	private KMBTextView leftLabel, rightLabel, searchIfscLink,
			repeatAccountLabel, beneNameLabel;
	private KMBButton rightButton, leftButton, mmidButton, ifscButton,
			scheduledPaymentButton, recentRepeatButton;
	private KMBButton centerButton;
	private LinearLayout impsButtonLayout;
	private ArrayAdapter<String> accountTypeAdapter;
	private BankingGetAccountNameResponse accountNameResponse;
	private ImageButton contactsButton;
	private KMBEditText ifscEdit, beneNameEdit, searchBeneEdit;
	private KMBEditText amountEdit, remarksEdit, repeatAccountEdit;
	private String sourceAccount, beneName, destAccountNo,
			repeatAccountNo, savedIfsc, savedAccountNo, savedBeneName,
			aliasName, mobileNo, emailId;
	private String beneAccountNo = "";

	private LinearLayout selectLayout;

	private boolean hasPreselectedAccount = false;
	private String preselectedAccount;

	private String ifscCode;
	private Intent confirmIntent;

	private String bankName;
	/**
	 * Exactly one of these is set by onPayClicked before a validate request is sent;
	 * handleValidateResponse reads them when the reply comes back to choose which confirm extras
	 * to build.
	 */
	private boolean isOwnAccountTransfer = false, isIntraBankTransfer = false,
			isNeftTransfer = false, isImpsTransfer = false,
			isRtgsTransfer = false;
	private ArrayList<String> menuItems = new ArrayList<String>();
	/**
	 * Spinner position in transferTypeLabels order: 0 prompt, 2 IMPS, 3 NEFT, 4 RTGS.
	 */
	private int transferTypeIndex = 0;
	/**
	 * Spinner position before the most recent change; starts at -1 and is first overwritten with
	 * transferTypeIndex in onTransferTypeChanged. filterAccounts restores the spinner to it when
	 * IMPS is unavailable.
	 */
	private int previousTransferType = -1;
	private KMBTextView transferToLabel;
	/**
	 * Taken from the validate reply only when the reply carries a value, so a reply without it
	 * keeps the value from an earlier reply.
	 */
	private boolean neftScheduled;
	private LinearLayout oneTimeSpinnerLayout;
	private KMBEditText accountEdit;
	private LinearLayout beneficaryNameLayout;
	private View beneficiaryDivider;
	private LinearLayout benAccountTypeLayout;
	private ImageButton balanceRefreshButton;
	private String currency;
	private ButtonFocusManager tabGroup;
	private ButtonStyle oneTimeTab;
	private String beneAccountType;
	private String beneProductType;
	private ButtonStyle ifscTab;
	private PreferenceHelper paramStore;
	/**
	 * True until the first GetBalance reply, which then starts the beneficiary and NEFT
	 * account-type loads; filterAccounts also clears it when no account can pay, so that chain is
	 * never started in that case.
	 */
	private boolean needsInitialLoad = true;
	/**
	 * Gate so that only one balance request is outstanding: refreshBalanceIfNeeded closes it, the
	 * GetBalance reply reopens it, and selectSourceAccount forces it open.
	 */
	private boolean canFetchBalance = true;
	/**
	 * Captured by validateIntraBankTransfer, because that flow finishes only in the later
	 * GetAccountName reply, which needs the amount and description again.
	 */
	private String amountText, narration;
	// Common class used for account overview
	private AccountOverviewFetcher accountOverviewLoader;
	private BankingTransferService transferService;

	private ScrollView mainScroll;
	/**
	 * Used to detect a change of source account, so a balance request is issued only when the
	 * selected account number actually differs from the one before.
	 */
	private String previousAccount = null;
	private String currentAccount = "";
	/**
	 * Product type of a transaction picked from the repeat list; selectAccountType reapplies it
	 * whenever the account-type list is rebuilt, so it survives a late AccountTypes reply.
	 */
	private String transListProductType = "";
	private boolean intentHandled = false;
	/**
	 * Transfer type code read from stored params in onIntentSent; accountSelectListener applies it
	 * once, and a BeneficiaryList info reply discards it.
	 */
	private String transferTypeExtra = "";
	private BankingValidateTransfer101Response validateResponse;
	/**
	 * Set at the end of populateBeneficiaries; until then accountSelectListener only moves the
	 * spinner for transferTypeExtra and does not apply the type.
	 */
	private boolean beneListLoaded = false;
	/**
	 * Keyed by the same "productType\naccountNumber" text the first drum shows, so the validate
	 * methods can find the selected source's balance from primaryDrum.getSelectedLabel().
	 */
	private Hashtable<String, AccountList> accountListMap = new Hashtable<String, AccountList>();
	/**
	 * Holds at most one mode key, recording which filter the first drum currently reflects, so
	 * accountSelectListener refilters only when the mode changes.
	 */
	private ArrayList<String> selectedTransferModes = new ArrayList<String>();
	HashMap<String, String> analyticsEvents = new HashMap<String, String>();
	/**
	 * Confirm-screen rows: confirmKeys and confirmValues are filled in step, key i labelling value
	 * i, and each validate path clears both before adding rows.
	 */
	private ArrayList<String> confirmKeys = new ArrayList<String>();
	private ArrayList<String> confirmValues = new ArrayList<String>();
	/**
	 * Position 0 is the select prompt, so a label at position p has its id at accountTypeIds
	 * position p - 1.
	 */
	private List<String> accountTypeLabels = new ArrayList<String>();
	private List<String> accountTypeIds = new ArrayList<String>();

	/**
	 * Runs on every second-drum change: picks the source filter from the destination's mode, sets
	 * which buttons and form sections show, applies a pending transfer type, and fills the summary
	 * labels.
	 */
	public TabSelectionListener accountSelectListener = new TabSelectionListener() {
		@Override
		public void onItemSelected2(int index, String label, KMBTextView view) {

			// While IMPS is chosen in the one-time spinner the source list is kept to IMPS-enabled
			// accounts whatever destination is shown.
			if (transferTypeSpinner.getVisibility() == View.VISIBLE
					&& transferTypeSpinner.getSelectedItem().toString()
							.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) {
				filterAccounts(accountOverview.getAccountList(), true, false);
			}
			// A saved-beneficiary label starts with its transfer type, so a label containing the
			// IMPS text switches the source list to IMPS-enabled accounts; the mode check stops
			// the list from being rebuilt when it is already in IMPS mode.
			if (label.contains(getLabel("BA_FNDTR_TYPE_IMPS_LBL"))) {
				if (selectedTransferModes.size() == 0
						|| !selectedTransferModes.contains("BA_FNDTR_TYPE_IMPS_LBL")) {
					selectedTransferModes.clear();
					selectedTransferModes.add("BA_FNDTR_TYPE_IMPS_LBL");
					filterAccounts(accountOverview.getAccountList(), true, false);
				}
			} else {
				// Switches back to payment-enabled accounts only when a mode is recorded and it is
				// not NEFT/RTGS. With an empty list nothing happens, because the overview reply
				// has already built the payment-enabled list.
				if (!(selectedTransferModes.size() == 0 || selectedTransferModes
						.contains("BA_FNDTR_TYPE_NEFT_RTGS_LBL"))) {
					// filter list
					selectedTransferModes.clear();
					selectedTransferModes.add("BA_FNDTR_TYPE_NEFT_RTGS_LBL");
					filterAccounts(accountOverview.getAccountList(), false, true);
				}
			}

			// The one-time entry offers the recent-repeat button, the search entry offers neither
			// button, and every other entry offers scheduled payments.
			if (accountDisplayItems.get(index).toString()
					.contains(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))) {
				scheduledPaymentButton.setVisibility(View.GONE);
				recentRepeatButton.setVisibility(View.VISIBLE);
			} else {
				recentRepeatButton.setVisibility(View.GONE);
				if (accountDisplayItems.get(index).toString()
						.equalsIgnoreCase(getLabel("BA_FNDTR_SEARCH_BENIFICIARY"))) {
					scheduledPaymentButton.setVisibility(View.GONE);
				} else
					scheduledPaymentButton.setVisibility(View.VISIBLE);
			}
			// One-time and search entries show the transfer-type area and reset the spinner to its
			// prompt; amount, remarks and the summary stay hidden until a type is chosen.
			if (accountDisplayItems.get(index).toString()
					.contains(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))
					|| accountDisplayItems.get(index).toString()
							.equalsIgnoreCase(getLabel("BA_FNDTR_SEARCH_BENIFICIARY"))) {

				spinnerLayout.setVisibility(View.VISIBLE);
				if (accountDisplayItems.get(index).toString()
						.contains(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))) {
					oneTimeSpinnerLayout.setVisibility(View.VISIBLE);
					searchBeneEdit.setVisibility(View.GONE);
				} else if (accountDisplayItems.get(index).toString()
						.equalsIgnoreCase(getLabel("BA_FNDTR_SEARCH_BENIFICIARY"))) {
					searchBeneEdit.setVisibility(View.VISIBLE);
					oneTimeSpinnerLayout.setVisibility(View.GONE);
				}
				transferTypeSpinner.setSelection(0);
				repeatAccountLayout.setVisibility(View.GONE);
				benAccountTypeLayout.setVisibility(View.GONE);
				thirdLayout.setVisibility(View.GONE);
				fourthLayout.setVisibility(View.GONE);
				selectLayout.setVisibility(View.GONE);
				bottomBalanceLayout.setVisibility(View.GONE);
				beneficiaryDivider.setVisibility(View.VISIBLE);

				// The amount hint comes from the label config, and the plain label lookup is used
				// when the config read throws.
				try {
					String hint = (String) MSFConfig.getConfigValue(
							activityContext, "label/config",
							"NEFT_RTGS_AMT_W_MARK");
					amountEdit.setHint(hint);
				} catch (Exception e) {
					amountEdit.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
				}
			} else {
				// Own accounts and saved beneficiaries need only amount and remarks, so every
				// one-time input section is hidden and the hint is cleared.
				spinnerLayout.setVisibility(View.GONE);
				selectLayout.setVisibility(View.VISIBLE);
				impsButtonLayout.setVisibility(View.GONE);
				firstLayout.setVisibility(View.GONE);
				secondLayout.setVisibility(View.GONE);
				searchIfscLink.setVisibility(View.GONE);
				thirdLayout.setVisibility(View.VISIBLE);
				fourthLayout.setVisibility(View.VISIBLE);
				bottomBalanceLayout.setVisibility(View.VISIBLE);
				beneficiaryDivider.setVisibility(View.VISIBLE);
				repeatAccountLayout.setVisibility(View.GONE);
				beneficaryNameLayout.setVisibility(View.GONE);
				benAccountTypeLayout.setVisibility(View.GONE);
				setAccountEditLongClickEnabled(false);
				amountEdit.setHint("");

			}
			// A pending type code is applied only while the one-time entry is selected (label
			// beginning with "one"). The spinner is moved at once, but the type is applied and the
			// code cleared only after beneficiaries have loaded, so the code is used once and not
			// lost during start-up.
			if (!"".equals(transferTypeExtra) && transferTypeLabels.contains(transferTypeLabel(transferTypeExtra))
					&& secondDrum.getSelectedLabel().toLowerCase().startsWith("one")) {
				transferTypeSpinner.setSelection(transferTypeLabels
						.indexOf(transferTypeLabel(transferTypeExtra)));
				if (beneListLoaded) {
					onTransferTypeChanged(transferTypeLabels.indexOf(transferTypeLabel(transferTypeExtra)));
					transferTypeExtra = "";
				}
			}

			// An own account shows its balance. A beneficiary shows details chosen by its type.
			// The one-time and search placeholders have an empty type, match no branch and leave
			// the labels as they were.
			if (!balances.get(index).equalsIgnoreCase("")) {
				showSelectedBalance(index);
			} else {
				if (transferTypes.get(index).equalsIgnoreCase("Kotak")) {
					showIntraBankDetails(index);
				} else if (transferTypes.get(index).equalsIgnoreCase("NEFT")) {
					showNeftDetails(index);
				} else if (transferTypes.get(index).equalsIgnoreCase("IMPS")) {
					showImpsDetails(index);
				} else if (transferTypes.get(index).equalsIgnoreCase("RTGS")) {
					showRtgsDetails(index);
				}

			}
		}
	};

	/**
	 * Every spinner change, including the programmatic setSelection calls elsewhere, goes through
	 * onTransferTypeChanged.
	 */
	private AdapterView.OnItemSelectedListener transferTypeListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			onTransferTypeChanged(index);
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onNothingSelected(AdapterView arg0) {
		}
	};

	/**
	 * Keeps the visible label for the confirm screen and, for a real choice, the matching id as
	 * the product type; choosing the prompt again keeps the previous id. Example: position 2 reads
	 * accountTypeIds.get(1).
	 */
	private AdapterView.OnItemSelectedListener accountTypeListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
				long arg3) {
			beneAccountType = accountTypeSpinner.getSelectedItem().toString();
			// set Product Type
			if (accountTypeSpinner.getSelectedItemPosition() != 0) {
				beneProductType = accountTypeIds
						.get((accountTypeSpinner.getSelectedItemPosition() - 1));
			}
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onNothingSelected(AdapterView arg0) {
		}
	};

	/**
	 * The overview cache is cleared before setupViews issues its overview request through
	 * fetchOverviewWithCache; showInitialLayout runs last so the one-time layout replaces the
	 * defaults set in setupViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_layout);
		menuEnabled = true;
		setMenuKey("BA_TRANSFER_MONEY");
		AccountOverViewCaching.getInstance(activityContext).clearCache();
		findViews();
		setupViews();
		showInitialLayout();
	}

	/**
	 * Inflates the transfer layout into the base layout and builds the menu before looking up
	 * views; paramStore is created here because setupViews reads it.
	 */
	private void findViews() {
		inflateLayout(R.layout.transfermoney);
		addMenuItems();
		setupMenu(menuItems, null);
		paramStore = new PreferenceHelper(activityContext);
		mainScroll = (ScrollView) findViewById(R.id.tfrMoneyScroll);
		transferTypeSpinner = (Spinner) findViewById(R.id.BA_FNDTR_TRANSFER_TYPE_DROPDOWN);
		accountScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		secondAccountScroll = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollViewSec);
		firstBalanceLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_BALANCE_LBL_FRST);
		leftLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_CMN_LEFT_LBL);
		rightLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_CMN_RIGHT_LBL);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
		thirdLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_COMMON_THRD_TXTBOX);
		amountEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_COMMON_THRD_EDIT);
		remarksEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_COMMON_FOURTH_EDIT);
		fourthLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_COMMON_FOURTH_TXTBOX);
		secondLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_COMMON_SCND_TXTBOX);
		ifscEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_COMMON_SCND_BEN_EDIT);
		secondLayout = (LinearLayout) findViewById(R.id.secondLayout);
		firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
		thirdLayout = (LinearLayout) findViewById(R.id.thirdLayout);
		fourthLayout = (LinearLayout) findViewById(R.id.fourthLayout);
		bottomBalanceLayout = (LinearLayout) findViewById(R.id.bottomBalLayout);
		firstLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_COMMON_FRST_TXTBOX);
		accountEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_COMMON_FRST_BEN_EDIT);

		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayout);

		mmidButton = (KMBButton) findViewById(R.id.BA_FNDTR_MMID_LBL);
		ifscButton = (KMBButton) findViewById(R.id.IFSCBTN);
		impsButtonLayout = (LinearLayout) findViewById(R.id.impsBtnLayout);
		balanceRefreshButton = (ImageButton) findViewById(R.id.balanceRefresh);
		nameLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_NAME_LBL_FRST);

		repeatAccountLayout = (LinearLayout) findViewById(R.id.repeatAccountLayout);
		repeatAccountLabel = (KMBTextView) findViewById(R.id.BA_REPEAT_TXTBOX);
		repeatAccountEdit = (KMBEditText) findViewById(R.id.BA_REPEAT_EDIT);

		beneficiaryDivider = findViewById(R.id.beneficiaryDiv);
		beneficaryNameLayout = (LinearLayout) findViewById(R.id.beneficaryNameLayout);
		beneNameLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_BENE_NAME_TXTBOX);
		beneNameEdit = (KMBEditText) findViewById(R.id.BA_FNDTR_BENE_NAME_EDIT);
		benAccountTypeLayout = (LinearLayout) findViewById(R.id.benAccountTypeLayout);
		accountTypeSpinner = (Spinner) findViewById(R.id.BA_FNDTR_ACCOUNT_TYPE_DROPDOWN);
		contactsButton = (ImageButton) findViewById(R.id.onetime_imps_contacts_btn);
		searchIfscLink = (KMBTextView) findViewById(R.id.searchIfscTxt);

		scheduledPaymentButton = (KMBButton) findViewById(R.id.scheduledPaymentBtn);
		recentRepeatButton = (KMBButton) findViewById(R.id.recentRepeatPaymentBtn);
		selectLayout = (LinearLayout) findViewById(R.id.selectLayout);
		transferToLabel = (KMBTextView) findViewById(R.id.BA_FNDTR_TRANSFER_TO_LBL);
		oneTimeSpinnerLayout = (LinearLayout) findViewById(R.id.spinnerLayoutOneTime);
		searchBeneEdit = (KMBEditText) findViewById(R.id.searchBenefEditText);
		handleIntentExtras(getIntent());
	}

	/**
	 * Reads the JSON saved under "params" and keeps its "ty" value as the pending transfer type;
	 * the key is removed even when parsing fails, so stored params are used only once.
	 */
	@Override
	public void onIntentSent(Intent lstIntent, boolean isSaved) {
		intentHandled = true;
		super.onIntentSent(lstIntent, isSaved);
		JSONObject object;
		String str = paramStore.getString("params");

		try {
			object = new JSONObject(str);
			if (object.has("ty") && object.get("ty") != null) {
				transferTypeExtra = object.getString("ty");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		paramStore.remove("params");

	}

	private void handleIntentExtras(Intent intent) {
		if (intent != null) {
			if (intent.hasExtra("mobilenumber")) {

			}

		}
	}

	/**
	 * The order here fixes the indices that onMenuItemSelected handles, 0 for the first label
	 * through 7 for the last.
	 */
	private void addMenuItems() {
		menuItems.add(getLabel("ACCOVR"));
		menuItems.add(getLabel("ACCACT"));
		menuItems.add(getLabel("BPPAY"));
		menuItems.add(getLabel("CC_CCPYMT_CC_PAYMENT_LBL"));
		menuItems.add(getLabel("SMSPAYSNDMNY"));
		menuItems.add(getLabel("BA_NEFT_SCHEDULED_TRANSACTIONS_LBL"));
		menuItems.add(getLabel("IMPS"));
		menuItems.add(getLabel("MCADDBEN"));
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Wires listeners, styles the pay button, sets input filters, builds both drums and the type
	 * spinner, then starts the overview load and applies any stored params.
	 */
	private void setupViews() {
		searchIfscLink.setText(Html
				.fromHtml("<a href=\"Select Bank\">Select Bank</a>"));
		// Both helpers share the activity's helper; their replies come back through
		// onResponseValid, matched by service name.
		accountOverviewLoader = new AccountOverviewFetcher(this, helper);
		transferService = new BankingTransferService(this, helper);
		spinnerLayout.setVisibility(View.GONE);
		scheduledPaymentButton.setOnClickListener(this);
		recentRepeatButton.setOnClickListener(this);
		rightButton.setVisibility(View.GONE);
		leftButton.setVisibility(View.GONE);
		contactsButton.setOnClickListener(this);
		centerButton.setVisibility(View.VISIBLE);
		centerButton.setOnClickListener(this);
		searchIfscLink.setOnClickListener(this);
		// setting Pay Now Color
		centerButton.setBackgroundResource(com.brivibex.kmb.R.drawable.btn_green);
		centerButton.setTextColor(getResources().getColor(
				com.brivibex.kmb.R.drawable.btn_textcolor));
		centerButton.setPadding(0, 6, 0, 6);
		centerButton.setText(getLabel("BA_FNDTR_PAY_NOW_BTN"));
		// setting screen title

		setTitleText(getLabel("BA_FNDTR_HEADING"));
		thirdLabel.setText(getLabel("BA_FNDTR_AMOUNT_LBL") + " ("
				+ getLabel("KMB_INR") + ")");
		bottomBalanceLayout.setVisibility(View.GONE);

		mainScroll.fullScroll(ScrollView.FOCUS_UP);

		amountEdit.setFilters(new InputFilter[] { new DecimalFilter(
				amountEdit, 16, 2) });
		beneNameLabel.setText(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
		beneNameEdit.setFilters(new AlphanumericFilter[] { new AlphanumericFilter(
				-1) });
		repeatAccountLabel
				.setText(getLabel("BA_FNDTR_REPEAT_ACCOUNT_NUMBER_LBL"));
		// The repeat-account field always consumes long presses, while accountEdit switches this
		// on and off per form through setAccountEditLongClickEnabled.
		repeatAccountEdit.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		});
		balanceRefreshButton.setOnClickListener(this);
		benAccountTypeLayout.setVisibility(View.GONE);
		repeatAccountLayout.setVisibility(View.GONE);

		// account preselected by the calling screen
		Intent intect = getIntent();
		// An account number passed by the calling screen is kept until a drum build finds it among
		// payableAccountIds and scrolls to it.
		if (intect.getStringExtra("ACCOUNT_NUMBER") != null) {
			preselectedAccount = intect.getStringExtra("ACCOUNT_NUMBER");
			hasPreselectedAccount = true;
		}

		// On each first-drum move it keeps the previous and current account numbers, asks for a
		// balance only when the account changed, and always redraws the balance from
		// balanceByAccount.
		primaryDrum = new HorizontalTabSelector(this, accountScroll, new TabSelectionListener() {
			@Override
			public void onItemSelected2(int index, String label, KMBTextView view) {
				previousAccount = currentAccount;
				currentAccount = payableAccountIds.get(primaryDrum.getSelectedIndex());
				// refresh the balance when the selected account changes
				if (!currentAccount.equals(previousAccount)) {
					refreshBalanceIfNeeded();
				}

				updateSelectedBalance();
			}
		});

		secondDrum = new HorizontalTabSelector(this, secondAccountScroll, accountSelectListener, true);
		// The order of these labels fixes the positions used as numbers elsewhere: 1 in
		// fillFromOwnTransfer, 2 for IMPS and 3 for NEFT in onTransferTypeChanged, onClick and the
		// fill methods; RTGS comes last, at 4.
		transferTypeLabels.add(getLabel("KMB_SELECT"));
		transferTypeLabels.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL"));
		transferTypeLabels.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"));
		transferTypeLabels.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"));
		transferTypeLabels.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"));

		transferTypeAdapter = new ArrayAdapter<String>(TransferMoneyScreen.this, R.layout.simple_spinner_item, transferTypeLabels);
		transferTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		transferTypeSpinner.setAdapter(transferTypeAdapter);
		transferTypeSpinner.setSelection(0);
		centerButton.setOnClickListener(this);
		transferTypeSpinner.setOnItemSelectedListener(transferTypeListener);
		// Starts the reply chain: overview, then the first balance, then beneficiaries and account
		// types.
		loadAccountOverview();

		setupTabs();
		setupAccountTypeSpinner();
		accountTypeSpinner.setOnItemSelectedListener(accountTypeListener);

		primaryDrum.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		secondDrum.setArrowViews(R.id.drum_lt_sec_arrow, R.id.drum_rt_sec_arrow);
		setDoneAction(remarksEdit);
		searchBeneEdit.setOnClickListener(this);
		searchBeneEdit.setFocusable(false);

		// Stored params are applied here at start-up; the same handler also runs when the base
		// class reports a sent intent.
		if (paramStore.hasKey("params")) {
			if (paramStore.getString("params") != null) {
				this.onIntentSent(getIntent(), false);
			}
		}

	}

	/**
	 * Turns a stored type code into the matching spinner label, ignoring case. Example: "neft"
	 * gives the NEFT label. Any other code, such as "RTGS", comes back unchanged, so the contains
	 * check in accountSelectListener fails unless that text equals a label.
	 */
	private String transferTypeLabel(String type) {
		if (type.equalsIgnoreCase("KTK"))
			type = getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL");
		else if (type.equalsIgnoreCase("IMPS"))
			type = getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL");
		else if (type.equalsIgnoreCase("NEFT"))
			type = getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL");
		return type;
	}

	/**
	 * Matches the one-time branch of accountSelectListener, because populateAccounts scrolls the
	 * second drum to the one-time entry at start-up.
	 */
	private void showInitialLayout() {
		scheduledPaymentButton.setVisibility(View.GONE);
		recentRepeatButton.setVisibility(View.VISIBLE);
		spinnerLayout.setVisibility(View.VISIBLE);
		oneTimeSpinnerLayout.setVisibility(View.VISIBLE);
		searchBeneEdit.setVisibility(View.GONE);
		transferTypeSpinner.setSelection(0);
		repeatAccountLayout.setVisibility(View.GONE);
		benAccountTypeLayout.setVisibility(View.GONE);
		thirdLayout.setVisibility(View.GONE);
		fourthLayout.setVisibility(View.GONE);
		selectLayout.setVisibility(View.GONE);
		bottomBalanceLayout.setVisibility(View.GONE);
		beneficiaryDivider.setVisibility(View.VISIBLE);
		try {
			String label = (String) MSFConfig.getConfigValue(activityContext, "label/config", "NEFT_RTGS_AMT_W_MARK");
			amountEdit.setHint(label);
		} catch (Exception e) {
			amountEdit.setHint(getLabel("NEFT_RTGS_AMT_W_MARK"));
		}
	}

	/**
	 * Rebuilds the adapter over accountTypeLabels each time the list is refilled, then reselects
	 * the product type from any picked repeat transaction.
	 */
	private void setupAccountTypeSpinner() {
		accountTypeAdapter = new ArrayAdapter<String>(
				TransferMoneyScreen.this, R.layout.simple_spinner_item,
				accountTypeLabels);
		accountTypeAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		accountTypeSpinner.setAdapter(accountTypeAdapter);
		selectAccountType();
	}

	/**
	 * True installs a listener that consumes the long press; false removes the listener so the
	 * field gets default long-press handling again.
	 */
	private void setAccountEditLongClickEnabled(Boolean Enabled) {
		// a consumed long click keeps the account field from offering paste
		if (Enabled) {
			accountEdit.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					return true;
				}
			});
		} else {
			accountEdit.setOnLongClickListener(null);
		}
	}

	/**
	 * Builds the IMPS sub-tabs. ifscTab is index 0 (account number plus IFSC) and oneTimeTab is
	 * index 1 (mobile plus MMID); validateImpsTransfer and the fill methods rely on these indices.
	 * Both reset bodies reconfigure the same shared fields.
	 */
	private void setupTabs() {
		oneTimeTab = new ButtonStyle(mmidButton) {
			@Override
			public void reset() {
				// Mobile/MMID mode shows the contacts button and clears all entered values,
				// because the account and IFSC fields are reused for mobile and MMID with other
				// filters.
				firstLayout.setVisibility(View.VISIBLE);
				secondLayout.setVisibility(View.VISIBLE);
				thirdLayout.setVisibility(View.VISIBLE);
				fourthLayout.setVisibility(View.VISIBLE);
				repeatAccountLayout.setVisibility(View.GONE);
				beneficaryNameLayout.setVisibility(View.GONE);
				benAccountTypeLayout.setVisibility(View.GONE);
				searchIfscLink.setVisibility(View.GONE);
				contactsButton.setVisibility(View.VISIBLE);

				// clearing the entered values
				accountEdit.setText("");
				ifscEdit.setText("");
				remarksEdit.setText("");
				repeatAccountEdit.setText("");

				setAccountEditLongClickEnabled(false);

				firstLabel
						.setText(getLabel("BA_FNDTR_BENEFICIARY_MOBILE_LBL"));
				secondLabel
						.setText(getLabel("BA_FNDTR_BENEFICIARY_MMID_LBL"));
				// Change KeyPad For Mobile & MMID Field
				accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				ifscEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				// Set Max Length For Mobile & MMID Field.
				accountEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						10) });
				ifscEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						7) });
				remarksEdit
						.setFilters(new InputFilter[] { new AlphanumericFilter(
								45, true) });
			}
		};

		oneTimeTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_rigth);
		oneTimeTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_rigth);
		oneTimeTab.setNormalTextColor(Color.BLACK);
		oneTimeTab.setFocusTextColor(Color.WHITE);
		oneTimeTab.setPadding(10, 5, 10, 5);

		ifscTab = new ButtonStyle(ifscButton) {
			@Override
			public void reset() {
				mainScroll.scrollTo(0, 0);
				repeatAccountLayout.setVisibility(View.VISIBLE);
				beneficaryNameLayout.setVisibility(View.GONE);
				benAccountTypeLayout.setVisibility(View.VISIBLE);
				contactsButton.setVisibility(View.GONE);
				searchIfscLink.setVisibility(View.VISIBLE);
				// The later call with true is the one that takes effect, so this mode ends with
				// long presses consumed on the account field.
				setAccountEditLongClickEnabled(false);
				firstLabel
						.setText(getLabel("BA_IMPSMMID_CANCEL_ACCOUNT_NO_LBL"));
				secondLabel.setText(getLabel("BA_FNDTR_IFSC_LBL"));
				accountEdit
						.setFilters(new InputFilter[] { new AlphanumericFilter(
								35), new InputFilter.AllCaps() });
				repeatAccountEdit
						.setFilters(new InputFilter[] { new AlphanumericFilter(
								35), new InputFilter.AllCaps() });
				ifscEdit
						.setFilters(new InputFilter[] { new AlphanumericFilter(
								11), new InputFilter.AllCaps() });
				remarksEdit
						.setFilters(new InputFilter[] { new AlphanumericFilter(
								45, true) });

				setAccountEditLongClickEnabled(true);

				accountEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				repeatAccountEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				ifscEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				accountEdit.setFocusable(true);
				// Puts back the values saved in onTransferTypeChanged, since mobile/MMID mode
				// cleared these fields.
				accountEdit.setText(savedAccountNo);
				ifscEdit.setText(savedIfsc);
				repeatAccountEdit.setText(repeatAccountNo);
			}
		};

		ifscTab.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_left);
		ifscTab.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_left);
		ifscTab.setNormalTextColor(Color.BLACK);
		ifscTab.setFocusTextColor(Color.WHITE);
		ifscTab.setPadding(10, 5, 10, 5);

		// Array position sets tab index: ifscTab first (0), oneTimeTab second (1); selecting 0
		// makes account/IFSC the default.
		ButtonStyle btnStyles[] = { ifscTab, oneTimeTab };
		tabGroup = new ButtonFocusManager(btnStyles);
		tabGroup.selectIndex(0);
	}

	/**
	 * Reshapes the one-time form for the spinner label. Intra-bank, NEFT and RTGS restore the
	 * payment-enabled source list and show their forms. IMPS narrows the source list to
	 * IMPS-enabled accounts when the overview has any. The prompt hides the amount section.
	 */
	private void updateFormForTransferType() {

		impsButtonLayout.setVisibility(View.GONE);
		ifscEdit.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

		if (transferTypeSpinner.getSelectedItem().toString().trim()
				.equalsIgnoreCase(getLabel("KMB_SELECT"))) {
			selectLayout.setVisibility(View.GONE);

		} else if (transferTypeSpinner.getSelectedItem().toString().trim()
				.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL"))) {
			reloadNeftAccounts();
			showIntraBankLayout();
		} else if (transferTypeSpinner.getSelectedItem().toString().trim()
				.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))) {
			reloadNeftAccounts();
			showNeftLayout();
		} else if (transferTypeSpinner.getSelectedItem().toString().trim()
				.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {
			reloadNeftAccounts();
			showNeftLayout();
		} else if (transferTypeSpinner.getSelectedItem().toString().trim()
				.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) {
			if (accountOverview != null
					&& accountOverview.getAccountList().size() > 0) {
				filterAccounts(accountOverview.getAccountList(), true, false);
			}
			showImpsLayout();
		}
	}

	/**
	 * Only leaving IMPS (position 2) left the source list narrowed. Example: IMPS to NEFT
	 * refilters, NEFT to RTGS does not.
	 */
	private void reloadNeftAccounts() {
		if (previousTransferType == 2) { // coming from IMPS
			filterAccounts(accountOverview.getAccountList(), false, true);
		}
	}

	/**
	 * Failures while formatting, such as an empty list when no INR account exists, are logged and
	 * skipped, so the description label is still set.
	 */
	private void showSelectedBalance(int index) {
		try {

			leftLabel.setText(getLabel("BA_FNDTR_BALANCE_LBL"));
			AccountOverviewFetcher.setStyledText(rightLabel,
					AmountFormatter.format(balances.get(index).toString().trim()), 20, 13);

		} catch (Exception e) {
			e.printStackTrace();
		}
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));

	}

	/**
	 * Intra-bank beneficiaries show only their account number; the four detail methods each
	 * rewrite the left, right and fourth summary labels.
	 */
	private void showIntraBankDetails(int index) {
		leftLabel.setText(getLabel("BA_FNDTR_BENEFICIARY_ACC_NO_LBL"));
		rightLabel.setText(beneAccountNos.get(index).toString().trim());
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));

	}

	private void showNeftDetails(int index) {
		leftLabel.setText(getLabel("BA_FNDTR_IFSC_LBL") + ":"
				+ ifscCodes.get(index).toString().trim());
		rightLabel.setText(beneAccountNos.get(index).toString().trim());
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
	}

	/**
	 * P2P beneficiaries show mobile and MMID, and P2A show IFSC and account; any other IMPS type
	 * leaves the left and right labels as they were.
	 */
	private void showImpsDetails(int index) {
		if (impsTypes.get(index).equalsIgnoreCase("P2P")) {
			leftLabel.setText(getLabel("BA_FNDTR_MOBILE_LBL") + ":"
					+ beneMobiles.get(index).toString().trim());
			rightLabel.setText(getLabel("BA_FNDTR_MMID_LBL") + ":"
					+ beneMmids.get(index).toString().trim());

		} else if (impsTypes.get(index).equalsIgnoreCase("P2A")) {
			leftLabel.setText(getLabel("BA_FNDTR_IFSC_LBL") + ":"
					+ ifscCodes.get(index).toString().trim());
			rightLabel.setText(beneAccountNos.get(index).toString().trim());

		}
		fourthLabel.setText(getLabel("BA_IMPS_REMARKS_LBL"));
	}

	private void showRtgsDetails(int index) {
		leftLabel.setText(getLabel("BA_FNDTR_IFSC_LBL") + ":"
				+ ifscCodes.get(index).toString().trim());
		rightLabel.setText(beneAccountNos.get(index).toString().trim());
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
	}

	/**
	 * Saves what the user typed before the form is reshaped, then reshapes it and reloads account
	 * types for NEFT or IMPS.
	 */
	private void onTransferTypeChanged(int index) {
		previousTransferType = transferTypeIndex;
		transferTypeIndex = index;
		// Saving the values which are entered by the users
		if (previousTransferType != 2) { // previously not IMPS, read acc no
			savedAccountNo = accountEdit.getText().toString();
		} else if (previousTransferType == 2 && tabGroup.getSelectedIndex() == 0) { // previously IMPS by IFSC
			savedAccountNo = accountEdit.getText().toString();
		}

		if (previousTransferType != 2) { // previously not IMPS, read ifsc
			savedIfsc = ifscEdit.getText().toString();
		} else if (previousTransferType == 2 && tabGroup.getSelectedIndex() == 0) { // previously IMPS by IFSC
			savedIfsc = ifscEdit.getText().toString();
		}
		if (previousTransferType == 2) { // reset remarks if it was previously imps
			remarksEdit.setText("");
		}

		// Repeat account and beneficiary name are saved only from sections that were visible, so
		// hidden leftovers don't overwrite earlier values.
		if (repeatAccountLayout.getVisibility() == View.VISIBLE) {
			repeatAccountNo = repeatAccountEdit.getText().toString(); // set repeat acc no
		}
		if (beneficaryNameLayout.getVisibility() == View.VISIBLE) {
			savedBeneName = beneNameEdit.getText().toString(); // set beneficiary name
		}
		updateFormForTransferType();
		// Example: moving from 0 to 3 fetches NEFT types and from 0 to 2 fetches IMPS types;
		// coming from position 1 fetches nothing, and RTGS (4) never fetches here.
		if ((previousTransferType != 1) && (transferTypeIndex == 3)) {
			fetchAccountTypes("NEFT");
		} else if ((previousTransferType != 1) && (transferTypeIndex == 2)) {
			fetchAccountTypes("IMPS");
		}
	}

	/**
	 * Intra-bank form: numeric account number up to 14 digits with a repeat field, and no IFSC,
	 * name or account type; both account fields start empty instead of restoring saved values.
	 */
	private void showIntraBankLayout() {
		selectLayout.setVisibility(View.VISIBLE);
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
		secondLayout.setVisibility(View.GONE);
		benAccountTypeLayout.setVisibility(View.GONE);
		firstLayout.setVisibility(View.VISIBLE);
		repeatAccountLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		searchIfscLink.setVisibility(View.GONE);
		contactsButton.setVisibility(View.GONE);
		firstLabel.setText(getLabel("BA_FNDTR_ACCOUNT_NUMBER_LBL"));
		// Change KeyPad
		accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		repeatAccountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		accountEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				14) });
		repeatAccountEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				14) });
		remarksEdit.setFilters(new InputFilter[] { new AlphanumericFilter(45,
				true) });
		accountEdit.setText("");
		repeatAccountEdit.setText("");
		beneficaryNameLayout.setVisibility(View.GONE);

		setAccountEditLongClickEnabled(true);
		accountEdit.requestFocus();
	}

	/**
	 * NEFT and RTGS share this form: account, repeat, beneficiary name, account type and an
	 * 11-character IFSC, restored from the values saved in onTransferTypeChanged.
	 */
	private void showNeftLayout() {
		selectLayout.setVisibility(View.VISIBLE);
		firstLayout.setVisibility(View.VISIBLE);
		repeatAccountLayout.setVisibility(View.VISIBLE);
		beneficaryNameLayout.setVisibility(View.VISIBLE);
		benAccountTypeLayout.setVisibility(View.VISIBLE);
		secondLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		searchIfscLink.setVisibility(View.VISIBLE);
		contactsButton.setVisibility(View.GONE);
		// Focus ends on the account field, since it is requested last.
		balanceRefreshButton.requestFocus();
		accountEdit.requestFocus();
		// Adding AlphaNumeric Filter
		accountEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(35),
						new InputFilter.AllCaps() });
		repeatAccountEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(35),
						new InputFilter.AllCaps() });

		firstLabel.setText(getLabel("BA_FNDTR_ACCOUNT_NUMBER_LBL"));
		secondLabel.setText(getLabel("BA_FNDTR_IFSC_LBL"));
		accountEdit.setText(savedAccountNo);
		repeatAccountEdit.setText(repeatAccountNo);
		ifscEdit.setText(savedIfsc);
		beneNameEdit.setText(savedBeneName);

		accountEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_FILTER);
		repeatAccountEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_FILTER);
		beneNameEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(35, true) });

		setAccountEditLongClickEnabled(true);

		ifscEdit.setFilters(new InputFilter[] { new AlphanumericFilter(11),
				new InputFilter.AllCaps() });
		ifscEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		beneNameEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		remarksEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });
		fourthLabel.setText(getLabel("BA_FNDTR_DESCRIPTION_LBL"));

	}

	/**
	 * Each time IMPS is chosen it starts on the account/IFSC tab and restores saved values; the
	 * beneficiary name section is hidden because IMPS one-time sends no name.
	 */
	private void showImpsLayout() {
		selectLayout.setVisibility(View.VISIBLE);
		tabGroup.selectIndex(0);
		firstLayout.setVisibility(View.VISIBLE);
		secondLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		impsButtonLayout.setVisibility(View.VISIBLE);
		repeatAccountLayout.setVisibility(View.VISIBLE);
		beneficaryNameLayout.setVisibility(View.GONE);
		benAccountTypeLayout.setVisibility(View.VISIBLE);
		searchIfscLink.setVisibility(View.VISIBLE);
		contactsButton.setVisibility(View.GONE);
		accountEdit.setFocusable(true);
		accountEdit.setText(savedAccountNo);
		ifscEdit.setText(savedIfsc);
		repeatAccountEdit.setText(repeatAccountNo);
		setAccountEditLongClickEnabled(false);
		firstLabel.setText(getLabel("BA_IMPSMMID_CANCEL_ACCOUNT_NO_LBL"));
		secondLabel.setText(getLabel("BA_FNDTR_IFSC_LBL"));
		accountEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(35),
						new InputFilter.AllCaps() });
		repeatAccountEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(35),
						new InputFilter.AllCaps() });
		ifscEdit.setFilters(new InputFilter[] { new AlphanumericFilter(11),
				new InputFilter.AllCaps() });
		remarksEdit
				.setFilters(new InputFilter[] { new AlphanumericFilter(45, true) });

		setAccountEditLongClickEnabled(true);
		accountEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		repeatAccountEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		ifscEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		fourthLabel.setText(getLabel("BA_IMPS_REMARKS_LBL"));

	}

	/**
	 * The reply comes back as "AccountOverview" in onResponseValid, which builds both drums.
	 */
	private void loadAccountOverview() {
		repeatAccountLayout.setVisibility(View.GONE);
		showProgressDialog(
				getLabel("BA_ACCOVR_ALL_ACCTS_LOADING_MSG"), false);
		accountOverviewLoader.fetchOverviewWithCache(getCrn2(), "CACHE_ACCOVR");
	}

	/**
	 * The reply is the "GetBalance" branch of onResponseValid, which stores the balance and
	 * reopens canFetchBalance.
	 */
	private void refreshBalance(String accountId) {
		showProgressDialog(getLabel("KMB_BAL_REFRESH_LOADING_MSG"), false);
		BankingGetBalanceRequest request = new BankingGetBalanceRequest();
		request.setCRN(getCrn2());
		request.setAccNo(accountId);
		BankingGetBalanceRequest.sendRequest(request, activityContext, helper);
	}

	private void loadBeneficiaries() {
		showProgressDialog(getLabel("BA_FNDTR_BENEFICIARY_LOADING_MSG"),
				false);
		transferService.fetchBeneficiaryList(getCrn2(), "ALL");
	}

	private void fetchAccountTypes(String modeType) {
		showProgressDialog(getLabel("BA_FNDTR_FETCHING_ACC_TYPES"), false);
		this.transferService.fetchAccountTypes(modeType);
	}

	/**
	 * Clears all second-drum lists plus inrAccountIds together so their lengths stay equal; the
	 * first-drum lists are left alone.
	 */
	private void clearAccountLists() {
		balances.clear();
		accountIds.clear();
		accountDisplayItems.clear();
		beneShortNames.clear();
		beneDisplayNames.clear();
		inrAccountIds.clear();
		beneAccountNos.clear();
		ifscCodes.clear();
		transferTypes.clear();
		beneProductTypes.clear();
		beneRecIds.clear();
		beneDetailRecIds.clear();
		beneBankNames.clear();
		beneBranchNames.clear();
		beneFullNames.clear();
		beneCities.clear();
		impsTypes.clear();
		beneMobiles.clear();
		beneMmids.clear();
	}

	/**
	 * Builds the second drum: one entry per INR account carrying its balance and empty beneficiary
	 * fields, then the one-time entry. Example: three INR and one USD account give entries 0 to 2,
	 * the one-time entry at 3, nonInrCount 1, and a scroll to 3.
	 */
	private void populateAccounts(List<AccountList> accountList) {

		clearAccountLists();
		nonInrCount = 0;
		for (AccountList account : accountList) {
			if (account.getAccCurr().equalsIgnoreCase("INR")) {
				inrAccountIds.add(account.getApac());
				accountDisplayItems.add(account.getProductType() + "\n"
						+ account.getApac());
				balances.add(account.getBalance());
				accountIds.add(account.getApac());
				beneShortNames.add("");
				beneDisplayNames.add("");
				beneAccountNos.add("");
				ifscCodes.add("");
				transferTypes.add("");
				beneProductTypes.add("");
				beneRecIds.add("");
				beneDetailRecIds.add("");
				beneBankNames.add("");
				beneBranchNames.add("");
				beneFullNames.add("");
				beneCities.add("");
				impsTypes.add("");
				beneMmids.add("");
				beneMobiles.add("");
			} else {
				nonInrCount++;
			}
		}
		showSelectedBalance(0);
		// A single INR account cannot be both source and destination, so its entry is dropped and
		// the one-time entry lands at position 0, the new size of inrAccountIds.
		if (inrAccountIds.size() == 1) {
			clearAccountLists();
			spinnerLayout.setVisibility(View.VISIBLE);
		}

		accountDisplayItems.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY")
				+ "\n" + getLabel("BA_FNDTR_WITHOUT_BENEFICIARY"));
		// The one-time display item was added just above; the placeholder adds the matching empty
		// value to every other parallel list.
		addPlaceholderEntries();
		secondDrum.setItems(accountDisplayItems);
		int startIndex = inrAccountIds.size();
		secondDrum.scrollToIndex(startIndex);
		// The preselected account is applied after a 500 ms delay, and the flag is cleared inside
		// the delayed task so it is applied once.
		if (hasPreselectedAccount
				&& payableAccountIds.contains(preselectedAccount)) {
			final int preselectedIndex = payableAccountIds.indexOf(preselectedAccount);
			accountScroll.postDelayed(new Runnable() {
				public void run() {
					primaryDrum.scrollToIndex(preselectedIndex);
					hasPreselectedAccount = false;
				}
			}, 500);
		}
		mainScroll.fullScroll(ScrollView.FOCUS_UP);

	}

	/**
	 * Adds one empty value to each parallel list except accountDisplayItems and inrAccountIds, so
	 * the caller must add the display item itself for positions to stay aligned.
	 */
	private void addPlaceholderEntries() {
		balances.add("");
		accountIds.add("");

		beneShortNames.add("");
		beneDisplayNames.add("");
		beneAccountNos.add("");
		ifscCodes.add("");
		transferTypes.add("");
		beneProductTypes.add("");
		beneRecIds.add("");
		beneDetailRecIds.add("");
		beneBankNames.add("");
		beneBranchNames.add("");
		beneFullNames.add("");
		beneCities.add("");
		impsTypes.add("");
		beneMmids.add("");
		beneMobiles.add("");
	}

	/**
	 * Rebuilds the source drum from the overview. The FT flag keeps payment-enabled accounts; the
	 * IMPS flag keeps IMPS-enabled accounts when the overview's IMPS status is on. With both flags
	 * false nothing is kept. When IMPS is off, it undoes the spinner change, tells the user and
	 * falls back to the FT filter.
	 */
	private void filterAccounts(List<AccountList> accountList,
			boolean applyImpsFilter, boolean applyFtFilter) {
		// Remembers the selected account before the lists are cleared, so the same account can be
		// reselected if it survives the new filter.
		if (payableAccountIds.size() > 0) {
			previousAccount = payableAccountIds.get(primaryDrum.getSelectedIndex());
		}
		balanceByAccount.clear();
		shortNames.clear();
		payableAccountIds.clear();
		accountListMap.clear();
		currencies.clear();
		branchCodes.clear();
		ArrayList<String> accountsToFilter = new ArrayList<String>();
		boolean impsUnavailable = false;
		for (AccountList account : accountList) {
			if (applyFtFilter && account.getPaymentEnabled()) {
				accountsToFilter.add(account.getProductType() + "\n"
						+ account.getApac());
				// The map was cleared above, so for a repeated account number the first balance
				// seen is kept.
				if (!balanceByAccount.containsKey(account.getApac()))
					balanceByAccount.put(account.getApac(), account.getBalance());
				shortNames.add(account.getShortName());
				payableAccountIds.add(account.getApac());
				accountListMap.put(account.getProductType() + "\n"
						+ account.getApac(), account);
				currencies.add(account.getAccCurr());
				branchCodes.add(account.getBranchCode());
			} else if (applyImpsFilter) {
				// check if ImpsStatus is true or false
				if (accountOverview.getImps().getStatus()) {
					if (account.getIsImpsEnabled()) {
						accountsToFilter.add(account.getProductType() + "\n"
								+ account.getApac());
						if (!balanceByAccount
								.containsKey(account.getApac())) {
							balanceByAccount.put(account.getApac(),
									account.getBalance());
						}
						shortNames.add(account.getShortName());
						payableAccountIds.add(account.getApac());
						accountListMap.put(account.getProductType() + "\n"
								+ account.getApac(), account);
						currencies.add(account.getAccCurr());
						branchCodes.add(account.getBranchCode());
					}
				} else {
					impsUnavailable = true;
					break;
				}
			}
		}
		if (impsUnavailable) {
			// IMPS is switched off: restore the previous transfer type and tell the user
			transferTypeSpinner.setSelection(previousTransferType);
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					AppUtils.getConfigMessage(activityContext,
							accountOverview.getImps().getInnerInfoID()),
					getLabel("KMB_OK"));
			// Example: with four accounts of which one is non-INR, this gives 4 + 1 - 1 = 4, the
			// position just after the one-time entry at 3.
			final int index = accountOverview.getAccountList().size() + 1 - nonInrCount;
			secondAccountScroll.postDelayed(new Runnable() {
				public void run() {
					secondDrum.scrollToIndex(index);
				}
			}, 500);
			// the cleared source lists are rebuilt with the payment-enabled accounts
			filterAccounts(accountList, false, true);
			return;
		}
		// No payment-enabled account means no balance request follows, so needsInitialLoad is
		// cleared and the later loads never start.
		if (applyFtFilter && accountsToFilter.size() < 1) {
			needsInitialLoad = false;
			payableAccountIds.clear();
			showMessageOnScreen(getLabel("BA_FNDTR_NO_PAYMENTENABLED_ACCOUNTS"));

		} else if (accountsToFilter.size() >= 1) {
			primaryDrum.setItems(accountsToFilter);
			// Example: if the previously selected account now sits at position 2, the drum scrolls
			// to 2 and current and previous become equal, so no extra balance request is made.
			if (previousAccount != null
					&& payableAccountIds.contains(previousAccount)) {
				int index = payableAccountIds.indexOf(previousAccount);
				primaryDrum.scrollToIndex(index);
				currentAccount = previousAccount;
				updateSelectedBalance();
			} else {
				currentAccount = payableAccountIds.get(primaryDrum.getSelectedIndex());
			}
			updateSelectedBalance();

			// A pending preselection wins over the change check; its delayed task scrolls, clears
			// the flag and asks for the balance.
			if (hasPreselectedAccount) {
				if (payableAccountIds.contains(preselectedAccount)) {
					final int preselectedIndex = payableAccountIds.indexOf(preselectedAccount);
					accountScroll.postDelayed(new Runnable() {
						public void run() {
							primaryDrum.scrollToIndex(preselectedIndex);
							hasPreselectedAccount = false;
							refreshBalanceIfNeeded();
						}
					}, 500);
				}
			} else if (!currentAccount.equals(previousAccount)) {
				refreshBalanceIfNeeded();
			}
		}
	}

	/**
	 * Appends the search entry and a placeholder, then one entry per beneficiary after the
	 * accounts and one-time entry, so beneficiary positions continue from the existing ones.
	 */
	private void populateBeneficiaries(
			List<BeneficiaryList> beneficiaryList) {
		accountDisplayItems.add(getLabel("BA_FNDTR_SEARCH_BENIFICIARY"));
		addPlaceholderEntries();
		for (BeneficiaryList beneficiaryItem : beneficiaryList) {
			accountDisplayItems.add(beneficiaryItem.getTransferType()
					+ "\n" + beneficiaryItem.getBenefShortName());
			balances.add("");
			accountIds.add("");
			beneShortNames.add(beneficiaryItem.getBenefShortName());
			beneAccountNos.add(beneficiaryItem.getAccNo());
			ifscCodes.add(beneficiaryItem.getIFSCCode());
			transferTypes.add(beneficiaryItem.getTransferType());
			// Example: short name "abc" with type NEFT gives "Abc  (NEFT)", the text
			// SearchBeneficiary lists and selectBeneficiaryByName looks up.
			beneDisplayNames
					.add(beneficiaryItem.getBenefShortName().substring(0, 1)
							.toUpperCase()
							+ beneficiaryItem.getBenefShortName().substring(1)
							+ "  (" + beneficiaryItem.getTransferType() + ")");
			beneBankNames.add(beneficiaryItem.getBenefBankName());
			beneBranchNames.add(beneficiaryItem.getBenefBranchName());
			beneFullNames.add(beneficiaryItem.getBenefFullName());
			beneCities.add(beneficiaryItem.getBenefCity());
			impsTypes.add(beneficiaryItem.getIMPSType());
			beneMmids.add(beneficiaryItem.getBenMMID());
			beneMobiles.add(beneficiaryItem.getBenMobile());

			if (!beneficiaryItem.getBenefProductType().equalsIgnoreCase("")) {
				beneProductTypes.add(beneficiaryItem.getBenefProductType());
			} else
				beneProductTypes.add("");
			if (!beneficiaryItem.getBenefRecID().equalsIgnoreCase("")) {
				beneRecIds.add(beneficiaryItem.getBenefRecID());
			} else
				beneRecIds.add("");
			if (!beneficiaryItem.getBenefDetailRecID().equalsIgnoreCase("")) {
				beneDetailRecIds.add(beneficiaryItem.getBenefDetailRecID());
			} else
				beneDetailRecIds.add("");
		}
		secondDrum.setItems(accountDisplayItems);
		// With one INR account the current position is kept; otherwise the one-time position is
		// used, and the type area shows only when that entry is the one-time one.
		int startIndex = secondDrum.getSelectedIndex();
		if (inrAccountIds.size() == 1) {
			spinnerLayout.setVisibility(View.VISIBLE);
		} else {
			startIndex = inrAccountIds.size();
		}

		if (accountDisplayItems.get(startIndex).toString()
				.contains(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY"))) {
			spinnerLayout.setVisibility(View.VISIBLE);

		} else {
			spinnerLayout.setVisibility(View.GONE);
		}
		mainScroll.scrollTo(0, 0);
		beneListLoaded = true;
	}

	/**
	 * For an info reply to the beneficiary list only the destination drum is moved to the one-time
	 * entry; other services get the base handling.
	 */
	@Override
	public void onInfoAction54(int arg0, String arg1, JSONResponse arg2) {
		if (arg2.getServiceName().equalsIgnoreCase("BeneficiaryList")
				&& arg2.getServiceGroup().equalsIgnoreCase("Banking")) {
			int startIndex = inrAccountIds.size();
			secondDrum.scrollToIndex(startIndex);
		} else
			super.onInfoAction54(arg0, arg1, arg2);
	}

	/**
	 * For the beneficiary list, the base handling is skipped for info id "EBS0012", and the
	 * pending transfer type is dropped in either case since no beneficiaries will load to apply
	 * it.
	 */
	@Override
	public void onInfoActionDefault(int arg0, String arg1, JSONResponse arg2) {
		if (arg2.getServiceName().equalsIgnoreCase("BeneficiaryList")
				&& arg2.getServiceGroup().equalsIgnoreCase("Banking")) {
			if (!arg2.getInfoID().equalsIgnoreCase(("EBS0012"))) {
				super.onInfoActionDefault(arg0, arg1, arg2);
			}
			transferTypeExtra = "";
		} else
			super.onInfoActionDefault(arg0, arg1, arg2);
	}

	/**
	 * Sends each Banking reply by service name. Parse or cast failures are logged per branch, so
	 * one bad reply does not stop the others.
	 */
	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		final JSONResponse jsonResponse = (JSONResponse) response;
		if (jsonResponse.getServiceName().equalsIgnoreCase("AccountOverview")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				accountOverview = (BankingAccountOverviewResponse) jsonResponse
						.getResponse();
				// The source drum is built first; its balance request leads to the GetBalance
				// reply that starts the beneficiary and account-type loads. The destination drum
				// is built next from the same list.
				filterAccounts(accountOverview.getAccountList(), false,
						true);
				populateAccounts(accountOverview.getAccountList());
			} catch (Exception e) {
				e.printStackTrace();

			}
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"BeneficiaryList")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {

			try {
				beneficiaryResponse = (BankingBeneficiaryListResponse) jsonResponse
						.getResponse();
				final BankingBeneficiaryListResponse beneficiaries = beneficiaryResponse;
				// Beneficiaries are added 500 ms later and the drum then returns to the one-time
				// entry, whose position is the INR account count.
				secondAccountScroll.postDelayed(new Runnable() {
					public void run() {
						populateBeneficiaries(beneficiaries.getBeneficiaryList());
						secondDrum.scrollToIndex(inrAccountIds.size());
					}
				}, 500);
			} catch (Exception e) {
				e.printStackTrace();

			}

		} else if (jsonResponse.getServiceName().equalsIgnoreCase("GetBalance")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingGetBalanceResponse balanceResponse = (BankingGetBalanceResponse) jsonResponse
						.getResponse();
				balanceByAccount.put(balanceResponse.getAccNo(),
						balanceResponse.getBalance());
				updateSelectedBalance();
				canFetchBalance = true;
				// for the initial balance load of the first drum selection
				if (needsInitialLoad) {
					needsInitialLoad = false;
					loadBeneficiaries();
					fetchAccountTypes("NEFT");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"AccountTypes")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingAccountTypesResponse accountTypesResponse = (BankingAccountTypesResponse) jsonResponse
						.getResponse();

				List<AccountType> packetAccountTypes = accountTypesResponse
						.getAccountTypes();
				accountTypeLabels.clear();
				accountTypeIds.clear();
				// The prompt goes in at position 0 before the server types, so each label at
				// position p has its id at p - 1.
				accountTypeLabels.add(getLabel("KMB_SELECT"));
				for (int i = 0; i < packetAccountTypes.size(); i++) {
					// Populating the account type spinner for one time
					// transfers; the ids are sent as the product type.
					accountTypeLabels.add(packetAccountTypes.get(i)
							.getAccountTypes().trim());
					accountTypeIds.add(packetAccountTypes.get(i).getId()
							.trim());
				}
				// set Product Type spinner
				setupAccountTypeSpinner();
				final int startIndex = inrAccountIds.size();
				secondDrum.scrollToIndex(startIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"GetAccountName")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				// Finishes the intra-bank flow: the customer name, amount and description are
				// added after the source, type and destination rows that validateIntraBankTransfer
				// already wrote.
				accountNameResponse = ((BankingGetAccountNameResponse) jsonResponse
						.getResponse());
				confirmKeys.add(getLabel("BA_FNDTR_CUSTOMER_NAME_LBL"));
				confirmValues.add(accountNameResponse.getShortName());
				confirmKeys.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
				confirmValues.add(currency + " "
						+ formatAmount(AmountFormatter.format(amountText)));
				confirmKeys.add(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
				confirmValues.add(narration);

				// A hidden type area means a saved beneficiary, sent with its record ids as
				// "FTTPT"; otherwise the typed account is sent as "FTTPTOT".
				if (spinnerLayout.getVisibility() == View.GONE) {
					startTransfer(sourceAccount, amountText, beneAccountNo,
							beneDetailRecIds.get(secondDrum.getSelectedIndex()), beneName, null,
							beneRecIds.get(secondDrum.getSelectedIndex()), null, null,
							null, narration, null, null, null, "FTTPT");
				} else {
					startTransfer(sourceAccount, amountText, destAccountNo,
							null, null, null, null, null, null, null,
							narration, null, null, null, "FTTPTOT");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"ValidateTransfer")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			handleValidateResponse(jsonResponse);
		}
	}

	/**
	 * Acts only when the reply says the transfer is valid. It opens the confirm screen with the
	 * double-debit key, the typed amount and the confirm rows under keys chosen by the flag set in
	 * onPayClicked, checked in the order own, IMPS, RTGS, NEFT, intra-bank. The NEFT path rebuilds
	 * the rows through openNeftConfirm.
	 */
	private void handleValidateResponse(JSONResponse jsonResponse) {
		try {
			BankingValidateTransfer101Response transferMoneyPacketResponse = (BankingValidateTransfer101Response) jsonResponse.getResponse();
			String doubleDebitValidationKey = transferMoneyPacketResponse.getDoubleDebitValidationKey();
			validateResponse = transferMoneyPacketResponse;

			if (transferMoneyPacketResponse.getValidateStatus()) {
				if (transferMoneyPacketResponse.getNEFTSchedule() != null)
					neftScheduled = transferMoneyPacketResponse.getNEFTSchedule();
				confirmIntent = new Intent(TransferMoneyScreen.this,
						TransferMoneyConfirmScreen.class);
				confirmIntent.putExtra("DOUBLE_DEBIT_KEY",
						doubleDebitValidationKey);
				String amount = amountEdit.getText().toString();
				if (!amount.equals(""))
					confirmIntent.putExtra("AMOUNT_TO_CONFIRMATION",
							amount);

				if (isOwnAccountTransfer) {
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyWithInKeyArray", confirmKeys);
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyWithInValueArray", confirmValues);
					startActivityForResult(confirmIntent, 1);
				} else if (isImpsTransfer) {
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyImpsKeyArray", confirmKeys);
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyImpsValueArray", confirmValues);
					confirmIntent.putExtra("COMMONCURRENCY", currency);
					// A visible account-type section means one-time IMPS by account, which sends
					// the chosen product type; otherwise the saved beneficiary's name and record
					// ids are sent.
					if (benAccountTypeLayout.getVisibility() == View.VISIBLE)
						confirmIntent
								.putExtra("BEN_PROD_TYPE", beneProductType);
					else {
						confirmIntent.putExtra("BENEF_FULLNAME",
								beneFullNames.get(secondDrum.getSelectedIndex()));
						confirmIntent.putExtra("BEN_REC_ID",
								beneRecIds.get(secondDrum.getSelectedIndex()));
						confirmIntent.putExtra("BEN_DETAILS_REC_ID",
								beneDetailRecIds.get(secondDrum.getSelectedIndex()));
					}
					startActivityForResult(confirmIntent, 1);
				} else if (isRtgsTransfer) {
					confirmIntent.putExtra("NEFTSCHEDULED", neftScheduled);
					confirmIntent.putExtra("BEN_REC_ID",
							beneRecIds.get(secondDrum.getSelectedIndex()));
					confirmIntent.putExtra("BEN_DETAILS_REC_ID",
							beneDetailRecIds.get(secondDrum.getSelectedIndex()));
					confirmIntent.putExtra("BEN_PROD_TYPE",
							beneProductTypes.get(secondDrum.getSelectedIndex()));
					confirmIntent.putExtra("BENEF_FULLNAME",
							beneFullNames.get(secondDrum.getSelectedIndex()));
					confirmIntent.putExtra("BENEF_CITY",
							beneCities.get(secondDrum.getSelectedIndex()));
					// The branch code is taken at the source drum's position, since branchCodes
					// follows payableAccountIds.
					confirmIntent.putExtra("BRANCH_CODE",
							branchCodes.get(primaryDrum.getSelectedIndex()));
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyRtgsKeyArray", confirmKeys);
					confirmIntent.putStringArrayListExtra(
							"TransferMoneyRtgsValueArray", confirmValues);
					startActivityForResult(confirmIntent, 1);
				} else if (isNeftTransfer) {
					openNeftConfirm(doubleDebitValidationKey);
				} else if (isIntraBankTransfer) {

					// A saved beneficiary sends its record ids and full name; a one-time transfer
					// sends the name returned by GetAccountName.
					if (spinnerLayout.getVisibility() == View.GONE) {
						confirmIntent.putExtra("BEN_REC_ID",
								beneRecIds.get(secondDrum.getSelectedIndex()));
						confirmIntent.putExtra("BEN_DETAILS_REC_ID",
								beneDetailRecIds.get(secondDrum.getSelectedIndex()));
						confirmIntent.putExtra("BENEF_FULLNAME",
								beneFullNames.get(secondDrum.getSelectedIndex()));
					} else {
						confirmIntent.putExtra("BENEF_FULLNAME",
								accountNameResponse.getShortName());
					}
					confirmIntent.putStringArrayListExtra(
							"TransferMoneySomeOneKeyArray", confirmKeys);
					confirmIntent.putStringArrayListExtra(
							"TransferMoneySomeOneValueArray", confirmValues);
					startActivityForResult(confirmIntent, 1);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the balance by the selected account number rather than by position, so a refreshed
	 * balance shows even after the lists are rebuilt.
	 */
	private void updateSelectedBalance() {
		int selectedAccount = primaryDrum.getSelectedIndex();
		AccountOverviewFetcher.setStyledText(firstBalanceLabel,
				AmountFormatter.format(balanceByAccount.get(payableAccountIds.get(selectedAccount)).toString().trim()),
				20, 13);
		nameLabel.setText(shortNames.get(selectedAccount).toString().trim());
	}

	/**
	 * Passes the beneficiary display names; a result code 1002 carrying "selectedName" is handled
	 * in onActivityResult by selectBeneficiaryByName.
	 */
	private void openSearchBeneficiary(View view) {
		trackEvent("TRANSFER_MONEY_SEARCH_BENEFICIARY_SELECTED");
		Intent i = new Intent(TransferMoneyScreen.this,
				SearchBeneficiary.class);
		i.putStringArrayListExtra("benefList", beneDisplayNames);
		startActivityForResult(i, 1001);
	}

	@Override
	public void onClick(View view) {
		Intent getBeneficiaryNameIntent;

		switch (view.getId()) {

		case R.id.recentRepeatPaymentBtn:
			openRepeatTransfers();
			break;
		case R.id.scheduledPaymentBtn:
			openScheduledPayments();
			break;
		case R.id.onetime_imps_contacts_btn:
			// Asks for a phone contact; the returned data URI is read in onActivityResult, which
			// puts the number into the account field.
			getBeneficiaryNameIntent = new Intent(Intent.ACTION_GET_CONTENT);
			getBeneficiaryNameIntent
					.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			startActivityForResult(getBeneficiaryNameIntent, 1);
			break;
		case R.id.searchIfscTxt:
			Intent searchMutualFund = new Intent(TransferMoneyScreen.this,
					MutualFundlistScreen.class);
			searchMutualFund.putExtra("screenname",
					"SCREENNAME_TRANSFERMONEY");
			// Position 3 (NEFT) sends TM_NEFT and every other position, including RTGS at 4, sends
			// TM_IMPS; a result code 58 brings back the IFSC and bank name.
			if (transferTypeSpinner.getSelectedItemPosition() == 3) {
				searchMutualFund.putExtra("TM_TYPE", "TM_NEFT");
			} else {

				searchMutualFund.putExtra("TM_TYPE", "TM_IMPS");
			}
			startActivityForResult(searchMutualFund, 1);
			break;

		case R.id.searchBenefEditText: {
			openSearchBeneficiary(searchBeneEdit);
			break;
		}
		case R.id.balanceRefresh: {
			refreshBalanceIfNeeded();
			break;
		}

		case R.id.commonCenterButton: {

			onPayClicked();
			break;
		}

		default:
			break;
		}

	}

	/**
	 * A result code 117 carrying a TransList is sent to handleTransListResult to prefill the form.
	 */
	private void openRepeatTransfers() {
		Intent repeatTransferIntent = new Intent(TransferMoneyScreen.this,
				ViewRepeatTransfer.class);
		repeatTransferIntent.putExtra("TRANSFER_TYPE", "ALL");
		repeatTransferIntent.putExtra("MENU_KEY",
				"BA_FNDTR_VIEW_REPEAT_TRANSFER");
		startActivityForResult(repeatTransferIntent, 1);
	}

	private void openScheduledPayments() {
		Intent schPayIntent = new Intent(TransferMoneyScreen.this,
				NeftViewSchPaymentScreen.class);
		startActivityForResult(schPayIntent, 1);
	}

	/**
	 * Closes the gate before checking for accounts; only the GetBalance reply or
	 * selectSourceAccount opens it again.
	 */
	private void refreshBalanceIfNeeded() {
		if (canFetchBalance) {
			canFetchBalance = false;
			if (payableAccountIds != null && payableAccountIds.size() > 0) {
				int selectedIndex = primaryDrum.getSelectedIndex();
				String sAcc = payableAccountIds.get(selectedIndex);
				refreshBalance(sAcc);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// Any result intent with a data URI is queried as a phone contact; only the first row's
		// number is used, and the cursor is closed in every case.
		if (intent != null) {
			Cursor c = null;
			Uri uri = intent.getData();
			if (uri != null) {

				try {
					c = this.getContentResolver()
							.query(uri,
									new String[] {
											ContactsContract.CommonDataKinds.Phone.NUMBER,
											ContactsContract.CommonDataKinds.Phone.TYPE },
									null, null, null);

					if (c != null && c.moveToFirst()) {
						String num = c.getString(0);
						int type = c.getInt(1);

						setAccountFromContact(type, num);

					}

				} finally {
					if (c != null) {
						c.close();
					}
				}
			}

		}

		// After the contact check, the result code picks the handler; codes not listed go to the
		// base class.
		if (resultCode == 58) {
			ifscEdit.requestFocus();
			ifscCode = intent.getStringExtra("IFSCCODE");
			bankName = intent.getStringExtra("BANK_NAME");
			ifscEdit.setText(ifscCode);
		}

		else if (resultCode == 1002) {
			String selectedName = intent.getStringExtra("selectedName");
			selectBeneficiaryByName(selectedName);

		} else if (resultCode == 117) {
			try {
				TransList transList = (TransList) intent
						.getSerializableExtra("RESULT_DATA");
				handleTransListResult(transList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}

	}

	/**
	 * transactionTypes entries are matched by position: 0 is ignored, 1 fills the spinner's
	 * position 1 type, 2 NEFT, 3 IMPS by account, 4 IMPS by mobile. The account type is reselected
	 * in every case.
	 */
	private void handleTransListResult(TransList transList) {
		String type = transList.getTransferType();
		transListProductType = transList.getBenefProductType();

		if (!type.equalsIgnoreCase(transactionTypes[0])) {
			if (type.equalsIgnoreCase(transactionTypes[1])) {
				fillFromOwnTransfer(transList);
			} else if (type.equalsIgnoreCase(transactionTypes[2])) {
				fillFromNeftTransfer(transList);
			} else if (type.equalsIgnoreCase(transactionTypes[3])) {
				fillFromAccountTransfer(transList);
			} else if (type.equalsIgnoreCase(transactionTypes[4])) {
				fillFromMobileTransfer(transList);
			}
		}
		// Runs after any repeat-transaction type, so the account type from that transaction is
		// reselected when the type list already holds it.
		selectAccountType();
	}

	/**
	 * Moves the spinner to NEFT, then fills the fields 500 ms later, after the layout reset that
	 * the selection triggers; that reset writes saved values into these same fields and would
	 * overwrite anything set earlier.
	 */
	private void fillFromNeftTransfer(final TransList transList) {
		transferTypeSpinner.setSelection(3);
		transferTypeSpinner.postDelayed(new Runnable() {
			public void run() {

				accountEdit.setText(transList.getBenefAccNo());
				repeatAccountEdit.setText(transList.getBenefAccNo());
				beneNameEdit.setText(transList.getBenefName());
				ifscEdit.setText(transList.getIfscCode());// set IFSC
				amountEdit.setText(transList.getAmount());
				remarksEdit.setText(transList.getNarration());
				String fromAccNo = transList.getFromAccNo();
				selectSourceAccount(fromAccNo);
			}
		}, 500L);
	}

	/**
	 * Matches by label text; a product type not in the list leaves the current selection alone.
	 */
	private void selectAccountType() {
		if (transListProductType != null
				&& accountTypeLabels.contains(transListProductType)) {
			int index = accountTypeLabels.indexOf(transListProductType);
			accountTypeSpinner.setSelection(index);
			accountTypeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Forces the gate open so the chosen source's balance is fetched, and clears the preselection
	 * so filterAccounts does not scroll elsewhere; an unknown account number changes nothing.
	 */
	private void selectSourceAccount(String accNo) {
		try {
			if (payableAccountIds.contains(accNo)) {
				int index = payableAccountIds.indexOf(accNo);
				canFetchBalance = true;
				primaryDrum.scrollToIndex(index);
				hasPreselectedAccount = false;
				refreshBalanceIfNeeded();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fillFromOwnTransfer(final TransList transList) {
		transferTypeSpinner.setSelection(1);
		transferTypeSpinner.postDelayed(new Runnable() {
			public void run() {
				accountEdit.setText(transList.getBenefAccNo().trim());
				repeatAccountEdit.setText(transList.getBenefAccNo().trim());
				amountEdit.setText(transList.getAmount());
				remarksEdit.setText(transList.getNarration());
				String fromAccNo = transList.getFromAccNo();
				selectSourceAccount(fromAccNo);
			}
		}, 500L);
	}

	/**
	 * IMPS by account: the account/IFSC tab is selected before filling, since that tab's fields
	 * differ from mobile/MMID.
	 */
	private void fillFromAccountTransfer(final TransList transList) {
		transferTypeSpinner.setSelection(2);
		transferTypeSpinner.postDelayed(new Runnable() {
			public void run() {
				tabGroup.selectIndex(0);
				accountEdit.setText(transList.getBenefAccNo());
				repeatAccountEdit.setText(transList.getBenefAccNo());
				ifscEdit.setText(transList.getIfscCode());
				amountEdit.setText(transList.getAmount());
				remarksEdit.setText(transList.getNarration());
				String fromAccNo = transList.getFromAccNo();
				selectSourceAccount(fromAccNo);
			}
		}, 500L);
	}

	/**
	 * IMPS by mobile: the mobile/MMID tab is selected first so the account and IFSC fields take
	 * mobile and MMID.
	 */
	private void fillFromMobileTransfer(final TransList transList) {
		transferTypeSpinner.setSelection(2);
		transferTypeSpinner.postDelayed(new Runnable() {
			public void run() {
				tabGroup.selectIndex(1);
				accountEdit.setText(transList.getBenefMobileNum());
				ifscEdit.setText(transList.getMmid());
				amountEdit.setText(transList.getAmount());
				remarksEdit.setText(transList.getNarration());
				String fromAccNo = transList.getFromAccNo();
				selectSourceAccount(fromAccNo);
			}
		}, 500L);
	}

	/**
	 * Puts the last ten characters of the picked contact number into the
	 * account field.
	 * 
	 * @param pNumType
	 *            Type number
	 * @param pMobileNum
	 *            Mobile number
	 */
	private void setAccountFromContact(final int pNumType,
			final String pMobileNum) {
		try {
			String selectedNumber = pMobileNum;

			// Example: a 13-character number "0012345678901" keeps its last ten characters,
			// "2345678901"; ten characters or fewer are kept whole, and a null number is swallowed
			// by the catch.
			if (selectedNumber.length() > 10) {
				int startIndex = selectedNumber.length() - 10;
				int endIndex = selectedNumber.length();
				selectedNumber = selectedNumber.substring(startIndex, endIndex);
			}
			accountEdit.setText(selectedNumber);
		} catch (final Exception e) {
		}

	}

	/**
	 * Runs in two stages. A visible type area picks a one-time validation from the spinner label.
	 * The second stage then acts on the destination drum's entry. For one-time the drum sits on
	 * the placeholder with empty balance and type, so the second stage matches nothing.
	 */
	private void onPayClicked() {
		if (spinnerLayout.getVisibility() == View.VISIBLE) {
			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL"))) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = true;
				isNeftTransfer = false;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateIntraBankTransfer();
				recordEvent("TRANSFER_MONEY_ONE_TIME_TRANSFER_TYPE",
						"TRANSFER_MONEY_KOTAK_ACCOUNT_SELECTED");
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = true;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateNeftTransfer();
				recordEvent("TRANSFER_MONEY_ONE_TIME_TRANSFER_TYPE",
						"TRANSFER_MONEY_NEFT_SELECTED");
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = false;
				isImpsTransfer = true;
				isRtgsTransfer = false;
				validateImpsTransfer();
				recordEvent("TRANSFER_MONEY_ONE_TIME_TRANSFER_TYPE",
						"TRANSFER_MONEY_IMPS_SELECTED");
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {
				// The RTGS label is validated along the NEFT path, which checks both labels and
				// sends "FTRTGSOT" for RTGS, and the NEFT flag routes the reply to
				// openNeftConfirm.
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = true;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateNeftTransfer();
			}
		}

		int secondDrumSelected = secondDrum.getSelectedIndex();
		if (secondDrumSelected < 0)
			return;
		// An empty balance means a beneficiary, sent by its type; a non-empty balance means an own
		// account, allowed only when more than one INR account exists.
		if (balances.get(secondDrumSelected).toString()
				.equalsIgnoreCase("")) {
			if (transferTypes.get(secondDrumSelected).equalsIgnoreCase("Kotak")) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = true;
				isNeftTransfer = false;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateIntraBankTransfer();
				trackEvent("TRANSFER_MONEY_OWN_ACCOUNTS_SELECTED");
			} else if (transferTypes.get(secondDrumSelected).equalsIgnoreCase("NEFT")) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = true;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateNeftTransfer();
			} else if (transferTypes.get(secondDrumSelected).equalsIgnoreCase("IMPS")) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = false;
				isImpsTransfer = true;
				isRtgsTransfer = false;
				validateImpsTransfer();
			} else if (transferTypes.get(secondDrumSelected).equalsIgnoreCase("RTGS")) {
				isOwnAccountTransfer = false;
				isIntraBankTransfer = false;
				isNeftTransfer = false;
				isImpsTransfer = false;
				isRtgsTransfer = true;
				validateRtgsTransfer();
			}

		} else {
			if (inrAccountIds.size() > 1) {
				isOwnAccountTransfer = true;
				isIntraBankTransfer = false;
				isNeftTransfer = false;
				isImpsTransfer = false;
				isRtgsTransfer = false;
				validateOwnAccountTransfer();
				trackEvent("TRANSFER_MONEY_OWN_ACCOUNTS_SELECTED");
			}

		}
	}

	/**
	 * The done key on the remarks field, set in setupViews, behaves like the pay button.
	 */
	@Override
	protected void onDoneAction(KMBEditText nField) {
		onPayClicked();

	}

	/**
	 * Own-account transfer: source from the first drum, destination account from the second. Same
	 * source and destination returns without a message. Checks run in order blank, lone ".",
	 * missing or exceeded balance, non-positive amount, and only then are the confirm rows built
	 * and "FTOFT" sent.
	 */
	private void validateOwnAccountTransfer() {
		confirmKeys.clear();
		confirmValues.clear();
		String beneficiaryBalance = "";
		// A source missing from accountListMap leaves the balance as "", which then goes to the
		// insufficient-funds check.
		if (primaryDrum.getSelectedLabel() != null
				&& accountListMap.containsKey(primaryDrum.getSelectedLabel())
				&& accountListMap.get(primaryDrum.getSelectedLabel()).getBalance() != null)
			beneficiaryBalance = accountListMap.get(primaryDrum.getSelectedLabel())
					.getBalance();

		// Destination Account Restriction
		int firstDrum = primaryDrum.getSelectedIndex();
		if (firstDrum < 0)
			return;
		int secondDrum1 = secondDrum.getSelectedIndex();
		if (secondDrum1 < 0)
			return;
		String sourceAccountNo = payableAccountIds.get(firstDrum);
		String destAccountNo = accountIds.get(secondDrum1);
		if (inrAccountIds.size() > 1) {
			if (sourceAccountNo.equalsIgnoreCase(destAccountNo)) {
				return;
			}
		}
		String amount = amountEdit.getText().toString().trim();
		String remarks = remarksEdit.getText().toString().trim();
		String curr = currencies.get(firstDrum);
		if (isBlank(amount)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (amount.equals(".")) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(beneficiaryBalance)
				|| (isGreater(DeviceContactUtils.parseDoubleSafe(amount).doubleValue(),
						DeviceContactUtils.parseDoubleSafe(beneficiaryBalance).doubleValue()))) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(amount)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else {
			confirmKeys
					.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
			confirmValues.add(sourceAccountNo);

			confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
			confirmValues
					.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OWN_ACC_LBL"));

			confirmKeys.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
			confirmValues.add(destAccountNo);

			confirmKeys.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
			confirmValues.add(curr + " "
					+ formatAmount(AmountFormatter.format(amount)));
			confirmKeys.add(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
			confirmValues.add(remarks);

			startTransfer(sourceAccountNo, amount, destAccountNo, null, null,
					null, null, null, null, null, remarks, null, null, null,
					"FTOFT");
		}
	}

	/**
	 * Single exit for every validate request: fifteen positional fields with null where a path has
	 * no value, and the transfer code last; the reply arrives as "ValidateTransfer".
	 */
	private void startTransfer(String sourceAccountNo, String amount, String destAccountNo, String detailRecId, String beneficiaryName, String productType, String recId,
			String mmId, String mobileNumber, String ifsc, String remarks,
			String email, String mobile, String name, String transferType) {
		showProgressDialog(getLabel("BA_FNDTR_VALIDATE_LD_MSG"), false);
		this.transferService.validateTransfer(sourceAccountNo, amount, destAccountNo, detailRecId, beneficiaryName, productType, recId, mmId, mobileNumber, ifsc, remarks, email, mobile, name, transferType);
	}

	/**
	 * Intra-bank: one-time input is checked first (account, repeat, match ignoring case), then
	 * amount and balance. Values are kept in fields because the request is sent only after the
	 * GetAccountName reply.
	 */
	private void validateIntraBankTransfer() {
		confirmKeys.clear();
		confirmValues.clear();
		destAccountNo = accountEdit.getText().toString().trim();
		String repeatAccount = repeatAccountEdit.getText().toString().trim();
		if ((spinnerLayout.getVisibility() == View.VISIBLE)
				&& (transferTypeSpinner.getSelectedItem().toString().trim()
						.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL")))) {
			if (isBlank(destAccountNo)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_ACC_ERR"),
						getLabel("KMB_OK"));
				return;
			} else if (isAmountNotPositive(destAccountNo)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_INVALID_ACC_ERR"),
						getLabel("KMB_OK"));
				return;
			} else if (isBlank(repeatAccount)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_ACC_NUMBER"),
						getLabel("KMB_OK"));
				return;
			} else if (!(destAccountNo.equalsIgnoreCase(repeatAccount))) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_MISMATCH_ACC_NUMBER"),
						getLabel("KMB_OK"));
				return;
			}
		}

		amountText = amountEdit.getText().toString().trim();
		narration = remarksEdit.getText().toString().trim();
		if (isBlank(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (".".equals(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else {
			int firstDrum = primaryDrum.getSelectedIndex();
			if (firstDrum < 0)
				return;
			int secondDrum1 = secondDrum.getSelectedIndex();
			if (secondDrum1 < 0)
				return;
			String beneficiaryBalance = "";
			if (primaryDrum.getSelectedLabel() != null
					&& accountListMap.containsKey(primaryDrum.getSelectedLabel())
					&& accountListMap.get(primaryDrum.getSelectedLabel()).getBalance() != null)
				beneficiaryBalance = accountListMap.get(primaryDrum.getSelectedLabel())
						.getBalance();
			currency = currencies.get(firstDrum);
			if (isAmountNotPositive(beneficiaryBalance)
					|| (isGreater(DeviceContactUtils.parseDoubleSafe(amountText).doubleValue(),
							DeviceContactUtils
									.parseDoubleSafe(beneficiaryBalance).doubleValue()))) {

				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_INVALID_SOURCE_AMOUNT_ERR"),
						getLabel("KMB_OK"));

			} else if (isAmountNotPositive(amountText)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
						getLabel("KMB_OK"));
			} else {
				sourceAccount = payableAccountIds.get(firstDrum);
				beneAccountNo = beneAccountNos.get(secondDrum1);
				beneName = beneFullNames.get(secondDrum1);
				confirmKeys
						.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
				confirmValues.add(sourceAccount);

				confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));

				confirmValues
						.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL"));

				// One-time adds the typed destination; a saved beneficiary adds its account and
				// short name. Either way the name lookup starts, and its reply sends the validate
				// request.
				if ((spinnerLayout.getVisibility() == View.VISIBLE)) {

					if (transferTypeSpinner.getSelectedItem().toString().trim()
							.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_OTHER_KOTAK_ACC_LBL"))) {
						confirmKeys
								.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
						confirmValues.add(destAccountNo);
						requestBeneficiaryName(destAccountNo);
					}
				} else {

					confirmKeys
							.add(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"));
					confirmValues.add(beneAccountNo);

					confirmKeys
							.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
					confirmValues.add(beneShortNames.get(secondDrum1));

					requestBeneficiaryName(beneAccountNos.get(secondDrum1).toString().trim());
				}
			}
		}
	}

	private void requestBeneficiaryName(String fetchAccountNo) {
		showProgressDialog(
				getLabel("BA_FNDTR_BENEFICIARY_NAME_LD_MSG"), false);
		this.transferService.getAccountName(fetchAccountNo);
	}

	/**
	 * NEFT and RTGS: one-time checks for either label run in order account, repeat, match, name,
	 * account type, IFSC present and 11 characters. Then shared amount checks, then a send with
	 * the typed data or the saved beneficiary's data. The confirm rows are built later in
	 * openNeftConfirm.
	 */
	private void validateNeftTransfer() {

		String accountNo = accountEdit.getText().toString().trim();
		String repeatAccount = repeatAccountEdit.getText().toString().trim();

		String ifsc = ifscEdit.getText().toString().trim();
		String beneName = beneNameEdit.getText().toString().trim();
		if ((spinnerLayout.getVisibility() == View.VISIBLE)
				&& (transferTypeSpinner.getSelectedItem().toString().trim()
						.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL")) || transferTypeSpinner.getSelectedItem()
						.toString()
						.trim()
						.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL")))) {
			if (isBlank(accountNo)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_ACC_ERR"),
						getLabel("KMB_OK"));
				return;
			} else if (isBlank(repeatAccount)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_ACC_NUMBER"),
						getLabel("KMB_OK"));
				return;
			} else if (!(accountNo.equalsIgnoreCase(repeatAccount))) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_MISMATCH_ACC_NUMBER"),
						getLabel("KMB_OK"));
				return;
			} else if (isBlank(beneName)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_BENEFICIARY_NAME"),
						getLabel("KMB_OK"));
				return;
			} else if (accountTypeSpinner.getSelectedItem().toString()
					.equalsIgnoreCase(getLabel("KMB_SELECT"))) {
				MSFDialog.showDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_ONE_TIME_ACCOUNTTYPE_DROPDOWN_ERROR_MSG"));
				return;
			} else if (isBlank(ifsc)) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_EMPTY_IFSC_ERR"),
						getLabel("KMB_OK"));
				return;
			} else if (ifsc.length() != 11) {
				MSFDialog.showNeutralDialog(
						activityContext,
						getLabel("DIALOG_HEADER"),
						getLabel("BA_FNDTR_INVALID_IFSC_ERR"),
						getLabel("KMB_OK"));
				return;
			}
		}
		int firstDrum = primaryDrum.getSelectedIndex();
		if (firstDrum < 0)
			return;
		int secondDrum1 = secondDrum.getSelectedIndex();
		if (secondDrum1 < 0)
			return;
		String beneficiaryBalance = "";
		if (primaryDrum.getSelectedLabel() != null
				&& accountListMap.containsKey(primaryDrum.getSelectedLabel())
				&& accountListMap.get(primaryDrum.getSelectedLabel()).getBalance() != null)
			beneficiaryBalance = accountListMap.get(primaryDrum.getSelectedLabel())
					.getBalance();
		// These locals hide the same-named fields, so this path leaves the intra-bank fields
		// untouched.
		String fetchAccountNo;

		fetchAccountNo = payableAccountIds.get(firstDrum);
		String beneAccountNo = beneAccountNos.get(secondDrum1);
		String amountText = amountEdit.getText().toString().trim();
		String narration = remarksEdit.getText().toString().trim();
		String beneFullName = beneFullNames.get(secondDrum1);
		String detailRecId = beneDetailRecIds.get(secondDrum.getSelectedIndex());
		String productTypeValue = beneProductTypes.get(secondDrum.getSelectedIndex());
		String beneRecId = beneRecIds.get(secondDrum.getSelectedIndex());
		String beneIfscCode = ifscCodes.get(secondDrum1).toString().trim();
		if (isBlank(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (amountText.equals(".")) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(beneficiaryBalance)
				|| (isGreater(DeviceContactUtils.parseDoubleSafe(amountText).doubleValue(),
						DeviceContactUtils
								.parseDoubleSafe(beneficiaryBalance).doubleValue()))) {

			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (spinnerLayout.getVisibility() == View.VISIBLE) {
			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))) {
				startTransfer(fetchAccountNo, amountText, accountNo, null,
						null, beneProductType, null, null, null, ifsc,
						narration, null, null, null, "FTNEFTOT");
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {
				startTransfer(fetchAccountNo, amountText, accountNo, null,
						null, beneProductType, null, null, null, ifsc,
						narration, null, null, null, "FTRTGSOT");
			}
		}

		else {
			startTransfer(fetchAccountNo, amountText, beneAccountNo,
					detailRecId, beneFullName, productTypeValue, beneRecId,
					null, null, beneIfscCode, narration, null, null, null,
					"FTNEFT");
		}
	}

	/**
	 * Rebuilds the confirm rows after a valid reply, because one-time rows need the bank and
	 * branch names that only the validate reply provides; saved beneficiaries use their stored
	 * bank and branch.
	 */
	private void openNeftConfirm(String doubleDebitValidationKey) {
		confirmKeys.clear();
		confirmValues.clear();

		String accountNo = accountEdit.getText().toString().trim();
		String ifsc = ifscEdit.getText().toString().trim();
		String beneName = beneNameEdit.getText().toString().trim();
		int secondDrumSelected = secondDrum.getSelectedIndex();
		int firstDrumSelected = primaryDrum.getSelectedIndex();
		String fetchAccountNo = payableAccountIds.get(firstDrumSelected);
		String beneAccountNo = beneAccountNos.get(secondDrumSelected);
		String amountText = amountEdit.getText().toString().trim();
		String bankName = beneBankNames.get(secondDrumSelected);
		String branchName = beneBranchNames.get(secondDrumSelected);
		String narration = remarksEdit.getText().toString().trim();
		String beneIfscCode = ifscCodes.get(secondDrumSelected).toString()
				.trim();
		String curr = currencies.get(firstDrumSelected);

		confirmKeys.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
		confirmValues.add(fetchAccountNo);
		if ((spinnerLayout.getVisibility() == View.VISIBLE)) {

			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))) {
				confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
				confirmValues.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT"));
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {
				confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
				confirmValues.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"));
			}
		}
		if ((spinnerLayout.getVisibility() == View.VISIBLE)) {

			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))
					|| transferTypeSpinner.getSelectedItem().toString().trim()
							.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {

				confirmKeys.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
				confirmValues.add(accountNo);
				confirmKeys.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
				confirmValues.add(beneName);
				confirmKeys.add(getLabel("BA_FNDTR_IFSC_CODE"));
				confirmValues.add(ifsc);
				confirmKeys.add(getLabel("BA_FNDTR_ONE_TIME_BANK_NAME_LBL"));
				confirmValues.add(validateResponse.getBenefBankName());
				confirmKeys
						.add(getLabel("BA_FNDTR_ONE_TIME_BRANCH_NAME_LBL"));
				confirmValues.add(validateResponse.getBenefBranchName());
				confirmKeys
						.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY_ACCOUNT_TYPE_LBL"));
				confirmValues.add(beneAccountType);
			}

		} else {
			confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
			confirmValues
					.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"));
			confirmKeys.add(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"));
			confirmValues.add(beneAccountNo);
			confirmKeys.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
			confirmValues.add(beneShortNames.get(secondDrumSelected));
			confirmKeys.add(getLabel("BA_FNDTR_IFSC_CODE"));
			confirmValues.add(beneIfscCode);
			confirmKeys.add(getLabel("BA_FNDTR_BENEFICIARY_BANK_NAME_LBL"));
			confirmValues.add(bankName);
			confirmKeys.add(getLabel("BA_FNDTR_BENEFICIARY_BRANCH_NAME_LBL"));
			confirmValues.add(branchName);
		}
		confirmKeys.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
		confirmValues.add(curr + " "
				+ formatAmount(AmountFormatter.format(amountText)));
		confirmKeys.add(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
		confirmValues.add(narration);
		confirmIntent = new Intent(TransferMoneyScreen.this,
				TransferMoneyConfirmScreen.class);
		String amount = amountEdit.getText().toString();
		if (!amount.equals(""))
			confirmIntent.putExtra("AMOUNT_TO_CONFIRMATION", amount);
		confirmIntent.putExtra("DOUBLE_DEBIT_KEY", doubleDebitValidationKey);
		confirmIntent.putExtra("NEFTSCHEDULED", neftScheduled);
		confirmIntent.putStringArrayListExtra("TransferMoneyNeftKeyArray",
				confirmKeys);
		confirmIntent.putStringArrayListExtra("TransferMoneyNeftValueArray",
				confirmValues);
		confirmIntent.putExtra("BRANCH_CODE",
				branchCodes.get(primaryDrum.getSelectedIndex()));
		// TRANSFER_TYPE repeats the code sent in the request, so the confirm screen sees
		// "FTNEFTOT", "FTRTGSOT" or "FTNEFT" as validated.
		if ((spinnerLayout.getVisibility() == View.VISIBLE)) {

			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_NEFT_FT_LBL"))) {
				confirmIntent.putExtra("TRANSFER_TYPE", "FTNEFTOT");
				confirmIntent.putExtra("BEN_PROD_TYPE", beneProductType);
			} else if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"))) {
				confirmIntent.putExtra("TRANSFER_TYPE", "FTRTGSOT");
				confirmIntent.putExtra("BEN_PROD_TYPE", beneProductType);
			}
			confirmIntent.putExtra("BENEF_FULLNAME", beneName);
		} else {
			confirmIntent.putExtra("TRANSFER_TYPE", "FTNEFT");
			confirmIntent.putExtra("BEN_PROD_TYPE",
					beneProductTypes.get(secondDrum.getSelectedIndex()));
			confirmIntent.putExtra("BEN_REC_ID",
					beneRecIds.get(secondDrum.getSelectedIndex()));
			confirmIntent.putExtra("BEN_DETAILS_REC_ID",
					beneDetailRecIds.get(secondDrum.getSelectedIndex()));
			confirmIntent.putExtra("BENEF_FULLNAME",
					beneFullNames.get(secondDrum.getSelectedIndex()));
			confirmIntent.putExtra("BENEF_CITY",
					beneCities.get(secondDrum.getSelectedIndex()));
		}
		startActivityForResult(confirmIntent, 1);
	}

	/**
	 * Saved-beneficiary RTGS, reached only from the second stage of onPayClicked. Unlike the other
	 * paths, the positive-amount check comes before the balance check; the confirm rows are built
	 * before "FTRTGS" is sent.
	 */
	private void validateRtgsTransfer() {
		confirmKeys.clear();
		confirmValues.clear();
		int firstDrum = primaryDrum.getSelectedIndex();
		if (firstDrum < 0)
			return;
		int secondDrum1 = secondDrum.getSelectedIndex();
		if (secondDrum1 < 0)
			return;
		String beneficiaryBalance = "";
		if (primaryDrum.getSelectedLabel() != null
				&& accountListMap.containsKey(primaryDrum.getSelectedLabel())
				&& accountListMap.get(primaryDrum.getSelectedLabel()).getBalance() != null)
			beneficiaryBalance = accountListMap.get(primaryDrum.getSelectedLabel())
					.getBalance();
		String fetchAccountNo = payableAccountIds.get(firstDrum);
		String beneAccountNo = beneAccountNos.get(secondDrum1);
		String amountText = amountEdit.getText().toString().trim();
		String narration = remarksEdit.getText().toString().trim();
		String bankName = beneBankNames.get(secondDrum1);
		String branchName = beneBranchNames.get(secondDrum1);
		String beneFullName = beneFullNames.get(secondDrum1);
		String curr = currencies.get(firstDrum);
		String detailRecId = beneDetailRecIds.get(secondDrum.getSelectedIndex());
		String productTypeValue = beneProductTypes.get(secondDrum.getSelectedIndex());
		String beneRecId = beneRecIds.get(secondDrum.getSelectedIndex());
		String beneIfscCode = ifscCodes.get(secondDrum1).toString().trim();

		if (isBlank(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (amountText.equals(".")) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(beneficiaryBalance)
				|| (isGreater(DeviceContactUtils.parseDoubleSafe(amountText).doubleValue(),
						DeviceContactUtils
								.parseDoubleSafe(beneficiaryBalance).doubleValue()))) {

			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
					getLabel("KMB_OK"));
		}

		else {

			confirmKeys
					.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
			confirmValues.add(fetchAccountNo);

			confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
			confirmValues
					.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_RTGS_FT_LBL"));

			confirmKeys
					.add(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"));
			confirmValues.add(beneAccountNo);

			confirmKeys
					.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
			confirmValues.add(beneShortNames.get(secondDrum1));

			confirmKeys.add(getLabel("BA_FNDTR_IFSC_CODE"));
			confirmValues.add(beneIfscCode);

			confirmKeys
					.add(getLabel("BA_FNDTR_BENEFICIARY_BANK_NAME_LBL"));
			confirmValues.add(bankName);

			confirmKeys
					.add(getLabel("BA_FNDTR_BENEFICIARY_BRANCH_NAME_LBL"));
			confirmValues.add(branchName);

			confirmKeys.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
			confirmValues.add(curr + " "
					+ formatAmount(AmountFormatter.format(amountText)));
			confirmKeys.add(getLabel("BA_FNDTR_DESCRIPTION_LBL"));
			confirmValues.add(narration);

			startTransfer(fetchAccountNo, amountText, beneAccountNo,
					detailRecId, beneFullName, productTypeValue, beneRecId,
					null, null, beneIfscCode, narration, null, null, null,
					"FTRTGS");
		}
	}

	/**
	 * IMPS: for one-time, tab 1 checks mobile and MMID and tab 0 checks account, repeat, type and
	 * IFSC. Shared amount checks follow. The send includes the customer's alias, mobile and email
	 * and, for a saved beneficiary, its P2P or account details.
	 */
	private void validateImpsTransfer() {
		confirmKeys.clear();
		confirmValues.clear();
		int firstDrum = primaryDrum.getSelectedIndex();
		if (firstDrum < 0)
			return;
		if (payableAccountIds.size() <= 0)
			return;
		int secondDrum1 = secondDrum.getSelectedIndex();
		if (secondDrum1 < 0)
			return;
		String beneficiaryBalance = "";
		if (primaryDrum.getSelectedLabel() != null
				&& accountListMap.containsKey(primaryDrum.getSelectedLabel())
				&& accountListMap.get(primaryDrum.getSelectedLabel()).getBalance() != null)
			beneficiaryBalance = accountListMap.get(primaryDrum.getSelectedLabel())
					.getBalance();
		String repeatAccount = repeatAccountEdit.getText().toString().trim();
		String accountOrMobile = accountEdit.getText().toString().trim();
		String ifscOrMmid = ifscEdit.getText().toString().trim();
		if (spinnerLayout.getVisibility() == View.VISIBLE) {
			if (transferTypeSpinner.getSelectedItem().toString().trim()
					.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) { // IMPS
				if (tabGroup.getSelectedIndex() == 1) {
					// Example: "1234567890" passes the mobile checks, while "0123456789" fails the
					// leading-zero check and "12345" fails the length check.
					if (isBlank(accountOrMobile)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_EMPTY_BENEFICIARY_MOBILE"),
								getLabel("KMB_OK"));
						return;
					} else if (accountOrMobile.length() != 10) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_INVALID_BENEFICIARY_MOBILE"),
								getLabel("KMB_OK"));
						return;

					} else if (accountOrMobile.startsWith("0")) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BPDTHRC_MOBILE_NO_STARTS_WITH_ZERO_ERR_MSG"),
								getLabel("KMB_OK"));
						return;
					} else if (!isDigitsOnly(accountOrMobile)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BPDTHRC_MOB_CONTAINS_SPECIAL_CHAR_ERR_MSG"),
								getLabel("KMB_OK"));
						return;
					} else if (isBlank(ifscOrMmid)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_EMPTY_BENEFICIARY_MMID"),
								getLabel("KMB_OK"));
						return;
					} else if (isAmountNotPositive(ifscOrMmid)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_INVALID_BENEFICIARY_MMID"),
								getLabel("KMB_OK"));
						return;
					} else if (ifscOrMmid.length() != 7) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_INVALID_BENEFICIARY_MMID"),
								getLabel("KMB_OK"));
						return;
					}
				} else if (tabGroup.getSelectedIndex() == 0) {
					if (isBlank(accountOrMobile)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_EMPTY_ACC_ERR"),
								getLabel("KMB_OK"));
						return;
					} else if (isBlank(repeatAccount)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_EMPTY_ACC_NUMBER"),
								getLabel("KMB_OK"));
						return;
					} else if (!(accountOrMobile.equalsIgnoreCase(repeatAccount))) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_MISMATCH_ACC_NUMBER"),
								getLabel("KMB_OK"));
						return;
					} else if (accountTypeSpinner.getSelectedItem().toString()
							.equalsIgnoreCase(getLabel("KMB_SELECT"))) {
						MSFDialog.showDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_ONE_TIME_ACCOUNTTYPE_DROPDOWN_ERROR_MSG"));
						return;
					} else if (isBlank(ifscOrMmid)) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_EMPTY_IFSC_ERR"),
								getLabel("KMB_OK"));
						return;
					} else if (ifscOrMmid.length() != 11) {
						MSFDialog.showNeutralDialog(
								activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("BA_FNDTR_INVALID_IFSC_ERR"),
								getLabel("KMB_OK"));
						return;
					}
				}

			}
		}

		String fetchAccountNo = payableAccountIds.get(firstDrum);
		String beneName = beneShortNames.get(secondDrum1);
		String amountText = amountEdit.getText().toString().trim();
		String narration = remarksEdit.getText().toString().trim();
		String beneMobile = beneMobiles.get(secondDrum1).toString().trim();
		String beneMmId = beneMmids.get(secondDrum1).toString().trim();
		String beneAccountNo = beneAccountNos.get(secondDrum1);
		String beneIfscCode = ifscCodes.get(secondDrum1).toString().trim();
		String detailRecId = beneDetailRecIds.get(secondDrum.getSelectedIndex());
		String productTypeValue = beneProductTypes.get(secondDrum.getSelectedIndex());
		String beneRecId = beneRecIds.get(secondDrum.getSelectedIndex());
		String beneFullName = beneFullNames.get(secondDrum1);
		// Currency Required for Confirmation Screen
		currency = currencies.get(firstDrum);

		if (isBlank(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_EMPTY_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (amountText.equals(".")) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("BA_FNDTR_INVALID_AMOUNT_ERR"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(beneficiaryBalance)
				|| (isGreater(DeviceContactUtils.parseDoubleSafe(amountText).doubleValue(),
						DeviceContactUtils
								.parseDoubleSafe(beneficiaryBalance).doubleValue()))) {

			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_INSUFFICIENT_FUND_ERROR_MSG"),
					getLabel("KMB_OK"));
		} else if (isAmountNotPositive(amountText)) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG"),
					getLabel("KMB_OK"));
		}

		else {

			// Each profile value is copied only when present, so a missing one keeps whatever an
			// earlier call stored.
			if (AccountDetails.getInstance(activityContext).getAliasName() != null) {
				aliasName = AccountDetails.getInstance(activityContext)
						.getAliasName();
			}

			if (AccountDetails.getInstance(activityContext).getMobileNo() != null) {
				mobileNo = AccountDetails.getInstance(activityContext)
						.getMobileNo();
			}
			if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
				emailId = AccountDetails.getInstance(activityContext)
						.getEmailId();
			}
			confirmKeys
					.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
			confirmValues.add(fetchAccountNo);

			confirmKeys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
			confirmValues
					.add(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"));
			if (spinnerLayout.getVisibility() == View.VISIBLE) {
				if (transferTypeSpinner.getSelectedItem().toString().trim()
						.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) {
					// A marker row with an empty value goes in before the details, "IMPSMMID" for
					// one-time and "IMPS" for saved beneficiaries.
					confirmKeys.add("IMPSMMID");
					confirmValues.add("");
					if (tabGroup.getSelectedIndex() == 1) {
						confirmKeys
								.add(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MOBILE_LBL"));
						confirmValues.add(accountOrMobile);
						confirmKeys
								.add(getLabel("BA_FNDTR_ONETIME_IMPS_MMID_MMID_LBL"));
						confirmValues.add(ifscOrMmid);
					} else if (tabGroup.getSelectedIndex() == 0) {
						confirmKeys
								.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
						confirmValues.add(accountOrMobile);
						confirmKeys
								.add(getLabel("BA_FNDTR_IFSC_CODE"));
						confirmValues.add(ifscOrMmid);
						confirmKeys
								.add(getLabel("BA_FNDTR_ONE_TIME_BENEFICIARY_ACCOUNT_TYPE_LBL"));
						confirmValues.add(beneAccountType);
					}
				}
			} else {
				confirmKeys.add("IMPS");
				confirmValues.add("");
				confirmKeys
						.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
				confirmValues.add(beneName);
				if (impsTypes.get(secondDrum1).equalsIgnoreCase("P2P")) {
					confirmKeys
							.add(getLabel("BA_FNDTR_BENEFICIARY_MOBILE_LBL"));
					confirmValues.add(beneMobile);
					confirmKeys
							.add(getLabel("BA_FNDTR_BENEFICIARY_MMID_LBL"));
					confirmValues.add(beneMmId);
				} else {
					confirmKeys
							.add(getLabel("BA_FNDTR_DES_ACC_LBL"));
					confirmValues.add(beneAccountNo);
					confirmKeys
							.add(getLabel("BA_FNDTR_IFSC_CODE"));
					confirmValues.add(beneIfscCode);
				}
			}

			confirmKeys.add(getLabel("BA_FNDTR_AMOUNT_LBL"));
			confirmValues.add(currency + " "
					+ formatAmount(AmountFormatter.format(amountText)));

			confirmKeys.add(getLabel("BA_IMPS_REMARKS_LBL"));
			confirmValues.add(narration);
			if (spinnerLayout.getVisibility() == View.VISIBLE) {

				if (transferTypeSpinner.getSelectedItem().toString().trim()
						.equalsIgnoreCase(getLabel("BA_FNDTR_TRANSFER_TYPE_DD_IMPS_FT_LBL"))) {
					if (tabGroup.getSelectedIndex() == 1) {
						startTransfer(fetchAccountNo, amountText, null, null,
								null, null, null, ifscOrMmid, accountOrMobile, null,
								narration, emailId, mobileNo, aliasName, "IMPS");
					} else if (tabGroup.getSelectedIndex() == 0) {
						startTransfer(fetchAccountNo, amountText, accountOrMobile,
								null, null, beneProductType, null, null, null,
								ifscOrMmid, narration, emailId, mobileNo, aliasName,
								"IMPS");
					}
				}
			} else {
				if (impsTypes.get(secondDrum1).equalsIgnoreCase("P2P")) {
					startTransfer(fetchAccountNo, amountText, null, detailRecId,
							beneFullName, productTypeValue, beneRecId, beneMmId,
							beneMobile, null, narration, emailId, mobileNo,
							aliasName, "IMPS");
				} else {
					startTransfer(fetchAccountNo, amountText, beneAccountNo,
							detailRecId, beneFullName, productTypeValue,
							beneRecId, null, null, beneIfscCode, narration,
							emailId, mobileNo, aliasName, "IMPS");
				}

			}

		}
	}

	/**
	 * Indices follow addMenuItems. The first five pass the selected source account through
	 * prepareSourceIntent, 5 opens scheduled payments directly, and 6 and 7 pass confirmIntent as
	 * it stands.
	 */
	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		if (index == 0) {
			prepareSourceIntent();
			navigateToMenu2("ACCOVR", confirmIntent);
		}
		if (index == 1) {
			prepareSourceIntent();
			navigateToMenu2("ACCACT", confirmIntent);
		}
		if (index == 2) {
			prepareSourceIntent();
			navigateToMenu2("BPPAY", confirmIntent);
		}
		if (index == 3) {
			prepareSourceIntent();
			navigateToMenu2("CCPYMT", confirmIntent);
		}
		if (index == 4) {
			prepareSourceIntent();
			navigateToMenu2("SMSPAYSNDMNY", confirmIntent);
		}
		if (index == 5) {
			openScheduledPayments();
		}
		if (index == 6) {
			navigateToMenu2("IMPS", confirmIntent);
		}
		if (index == 7) {
			navigateToMenu2("MCADDBEN", confirmIntent);
		}

	}

	/**
	 * Reuses the confirmIntent field as the navigation intent; if the drum has no accounts the
	 * failure is logged and the intent goes without the account extra.
	 */
	private void prepareSourceIntent() {
		try {
			confirmIntent = new Intent();
			int selectedIndex = primaryDrum.getSelectedIndex();
			confirmIntent.putExtra("ACCOUNT_NUMBER", payableAccountIds.get(selectedIndex));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty name goes to the one-time entry; otherwise beneDisplayNames, being parallel to the
	 * drum, gives the position directly. Example: three INR accounts put one-time at 3, search at
	 * 4 and the first beneficiary at 5.
	 */
	private void selectBeneficiaryByName(String target) {
		int inrCount = inrAccountIds.size();
		int index = inrCount;
		if (!"".equals(target)) {
			index = beneDisplayNames.indexOf(target);
		}
		secondDrum.scrollToIndex(index);
	}

	/**
	 * Sends the collected events as one analytics event and clears them, so each stop reports only
	 * what happened since the last send.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (analyticsEvents != null && analyticsEvents.size() > 0) {
			Localytics.tagEvent("TRANSFER_MONEY_SCREEN_EVENTS", analyticsEvents);
			analyticsEvents.clear();
		}

	}

	/**
	 * Track the events for the particular screen.
	 *
	 * @param event
	 *            which has to be tracked
	 */
	private void trackEvent(String event) {
		// The event name is also its value, so the event appears once per batch however many times
		// it happens.
		recordEvent(event, event);
	}

	/**
	 * Keyed by event name, so a later call with the same name replaces the earlier tag. Example:
	 * choosing NEFT and then IMPS as one-time type keeps only the IMPS tag.
	 */
	private void recordEvent(String event, String tag) {
		if (analyticsEvents == null)
			analyticsEvents = new HashMap<String, String>();
		analyticsEvents.put(event, tag);
	}
}
