/*
 * Lists the customer's primary credit cards on a horizontal drum. For the chosen card it lists the
 * transactions returned by an "emi" transaction query, so one can be picked for EMI conversion.
 * onCreate takes an optional preselected card from the intent or from a stored "params" JSON, then
 * requests the card summary. The summary reply fills the drum and starts the statement query; the
 * statement reply fills the list and the parallel lists of amount, auth code, date and reference
 * number. Tapping a row, or matching a push-notification amount, opens ConvertToEMITenureScreen
 * with those values, and the fromPush and hasPreselectedCard flags carry that state across both
 * asynchronous replies.
 */
package com.brivibex.kmb.mobile.creditcard.converttoemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.emi.TransactionQueryRequester;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.creditcardcctransactionquery.CreditCardCCTransactionQueryResponse;
import com.brivibex.kmb.model.creditcardcctransactionquery.TransactionList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConvertToEMIScreen extends MoreMenuActivity implements
		TabSelectionListener {
	private MSFHorizontalScrollView cardScroll;
	private HorizontalTabSelector drumController;
	/**
	 * Titles for the overflow menu: index 0 is the card summary and index 1 the statement,
	 * matching the itemId checks in onMenuItemSelected.
	 */
	private ArrayList<String> menuTitles = new ArrayList<String>();
	private LinearLayout balanceLayout;
	private LinearLayout activityLayout;
	private ScrollView dateLayout;
	private ListView accountList;
	private List<MenuItem> rows;
	private RowAdapter rowAdapter;
	private MenuItem row;
	private AccountSummaryTask summaryService;
	private TransactionQueryRequester statementService;
	/**
	 * Card numbers in the same order as the drum items, so a drum index is also an index into this
	 * list.
	 */
	private ArrayList<String> cardNumbers;
	/**
	 * amounts, authCodes, transDates and refNumbers are parallel lists rebuilt on each statement
	 * reply, one entry per list row in row order; row click positions index into them.
	 */
	private ArrayList<String> amounts;
	private ArrayList<String> authCodes;
	private ArrayList<String> transDates;
	private ArrayList<String> refNumbers;
	private String selectedCard;
	/**
	 * Set when a card should be selected once the card list arrives; cleared after the drum has
	 * scrolled to it.
	 */
	private boolean hasPreselectedCard = false;
	/**
	 * True only while a push-sourced amount waits to be matched against the next statement reply.
	 */
	private boolean fromPush = false;
	private PreferenceHelper prefs;

	private String preselectedCard;
	private String pendingNote = "";
	private String pushAmount = "";
	private String pushTenure = "";
	private Intent resultIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		setMenuKey("CC_CONVERT_TO_EMI");
		prefs = new PreferenceHelper(this);
		// Fields laid out and picked from xml
		initViews();
		// setupCardViews must run before loadCards, because it sets preselectedCard and fromPush,
		// which showCards and openPushTenure read later.
		setupCardViews();
		setupAdapter();
		loadCards();
	}

	private void initViews() {
		inflateLayout(com.brivibex.kbank.mobile.R.layout.account_activity);
		addMenuTitles();
		setupMenu(menuTitles, null);
		accountList = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.accActivityList);
		balanceLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.subBalanceLayout);
		cardScroll = (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);
		dateLayout = (ScrollView) findViewById(com.brivibex.kbank.mobile.R.id.customDateLayout);
		activityLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.accActivityLayout);
	}

	private void addMenuTitles() {
		menuTitles.add(getLabel("CCACCSUM"));
		menuTitles.add(getLabel("CCSTMT"));

	}

	private void setupCardViews() {
		activityLayout.setVisibility(View.VISIBLE);
		balanceLayout.setVisibility(View.GONE);
		setTitleText(getLabel("CC_CCEMI_CONVERT_TO_EMI_HEADING"));

		summaryService = new AccountSummaryTask(activityContext, helper);
		statementService = new TransactionQueryRequester(activityContext,
				helper);
		// set up custom drum for cards
		drumController = new HorizontalTabSelector(this, cardScroll, this);

		accountList.setFocusable(false);
		accountList.setOnItemClickListener(itemClickListener);
		drumController.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		dateLayout.setVisibility(View.GONE);

		// The intent card number is read first; stored push params handled just after may replace
		// it.
		Intent extraIntent = getIntent();
		if (extraIntent.getStringExtra("CREDIT_NUMBER") != null) {
			preselectedCard = extraIntent.getStringExtra("CREDIT_NUMBER");
			hasPreselectedCard = true;
		}
		// Stored params are consumed only when a non-null string is saved under "params".
		if (prefs.hasKey("params") && prefs.getString("params") != null) {
			onIntentSent(getIntent(), false);
		}
	}

	@Override
	public void onIntentSent(Intent extraIntent, boolean directCall) {
		super.onIntentSent(extraIntent, directCall);
		// The parameters come from preferences, not from the intent. A missing or malformed value
		// throws, is caught below, and the stored value is removed.
		String paramString = prefs.getString("params");
		try {
			// stored parameters: card number, amount and optional tenure
			JSONObject params = new JSONObject(paramString);
			boolean isParamsAvailable = true;

			// Stays true only when both "cc" and "amt" are present and non-null; otherwise card,
			// amount and the push flag are left as they were.
			isParamsAvailable = (!(params.has("cc") && params.get("cc") != null && params
					.has("amt") && params.get("amt") != null)) ? false
					: isParamsAvailable;

			if (isParamsAvailable) {
				preselectedCard = (String) params.get("cc");
				pushAmount = (String) params.get("amt");
				// Pads the amount to two decimals so it can equal a transaction amount string:
				// "1500" becomes "1500.00", "1500.5" becomes "1500.50", and "1500.25" is kept.
				if (pushAmount.indexOf(".") != -1) {
					String[] amtSplit = pushAmount.split("\\.");
					if (amtSplit[1].length() == 1) {
						pushAmount = pushAmount + "0";
					}
				} else {
					pushAmount = pushAmount + ".00";
				}
				hasPreselectedCard = true;
				fromPush = true;
			}
			// The tenure is read whether or not the card and amount check passed.
			if (params.has("tnr") && params.get("tnr") != null) {
				pushTenure = (String) params.get("tnr");
			}
			// Removing the key makes the stored parameters act once; a later onCreate without new
			// params will not reapply them.
			prefs.remove("params");
		} catch (Exception e) {
			e.printStackTrace();
			prefs.remove("params");
		}

	}

	private void setupAdapter() {
		rows = new ArrayList<MenuItem>();
		rowAdapter = new RowAdapter(this, rows);
		// holder indexes follow this id order: 0 year, 1 month, 2 left, 3 right, 4 yearDivider, 5
		// monthYear. bind writes the day to month, month-year to monthYear, the description to
		// left and the amount to right.
		rowAdapter.setLayout(com.brivibex.kbank.mobile.R.layout.convertemiadapter, new int[] {
				com.brivibex.kbank.mobile.R.id.year, com.brivibex.kbank.mobile.R.id.month,
				com.brivibex.kbank.mobile.R.id.left, com.brivibex.kbank.mobile.R.id.right,
				com.brivibex.kbank.mobile.R.id.yearDivider,
				com.brivibex.kbank.mobile.R.id.monthYear });
		rowAdapter.setListener(new LegacyRowCallback() {
			@Override
			public void onViewsCreated(View[] holder) {
			}

			@Override
			public void bind(View rowView, int row, MenuItem rowData,
					View[] holder) {
				((KMBTextView) holder[1]).setText(rowData.getTitle());
				((KMBTextView) holder[5]).setText(rowData.getSubtitle());
				((KMBTextView) holder[2]).setText(rowData.getDescription());
				AccountOverviewFetcher.setStyledText(
						(KMBTextView) holder[3], rowData.getValue(), 20, 13);

				// Type "D" amounts are shown in red, any other type in blue.
				if (rowData.getType().equalsIgnoreCase("D")) {
					((KMBTextView) holder[3])
							.setTextColor(getResources().getColor(
									com.brivibex.kmb.R.color.redcolor));
				} else {
					((KMBTextView) holder[3])
							.setTextColor(getResources().getColor(
									com.brivibex.kmb.R.color.accountbal_blue));
				}
			}
		});

		accountList.setAdapter(rowAdapter);
	}

	private void loadCards() {
		showProgressDialog(getLabel("CC_CCEMI_CC_LIST_LOADING_MSG"), false);
		// Requests the payment-type card summary; the reply comes back through onResponseValid as
		// CCAccountSummary.
		summaryService.loadSummary(getCrn2(), "payment",
				"CACHE_CCACCSUM_TYPE_PAYMENT");
	}

	private void loadStatement() {
		// Clears the previous card's rows before the new query, so stale transactions can't be
		// tapped while it loads.
		rowAdapter.clear();
		rowAdapter.notifyDataSetChanged();
		showProgressDialog(getLabel("CC_CCEMI_CC_STAT_LOADING_MSG"), false);
		statementService.queryTransactionsByType(selectedCard, "emi");
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long rowId) {
			// Passes the tapped row's values. position indexes the parallel lists, which are kept
			// in the same order as the adapter rows, and the tenure screen is started with request
			// code 1.
			Intent convertToEMITenureIntent = new Intent(
					ConvertToEMIScreen.this, ConvertToEMITenureScreen.class);
			convertToEMITenureIntent.putExtra("ccConvertToEmiNumber",
					selectedCard);
			convertToEMITenureIntent.putExtra("ccConvertToEmiAmount",
					(String) amounts.get(position));
			convertToEMITenureIntent.putExtra("ccConvertToEmiAuthCode",
					(String) authCodes.get(position));
			convertToEMITenureIntent.putExtra("ccConvertToEmiTransDate",
					(String) transDates.get(position));
			convertToEMITenureIntent.putExtra("CCCONVERTTOEMIREFNO",
					(String) refNumbers.get(position));
			startActivityForResult(convertToEMITenureIntent, 1);
		}
	};

	private void showCards(List<CcAccountList> cardList) {
		ArrayList<String> accNum = new ArrayList<String>();
		cardNumbers = new ArrayList<String>();
		// Only cards with the primary flag set are offered; each drum label is the card name and
		// the card number on two lines.
		for (CcAccountList cc : cardList) {
			if (cc.getPrimaryFlag()) {
				accNum.add(cc.getCardName() + "\n" + cc.getCCNo());
				cardNumbers.add(cc.getCCNo());
			}
		}
		if (accNum.size() == 0) {
			showMessageOnScreen(getLabel("KMB_CC_NO_ELIGIBILE_CARDS"));
		} else {
			drumController.setItems(accNum);
			if (this.hasPreselectedCard) {
				if (cardNumbers.contains(this.preselectedCard)) {
					final int index = cardNumbers.indexOf(this.preselectedCard);
					// The preselected card is scrolled to 500 ms later via the scroll view, after
					// setItems. Only then does it become selectedCard and its statement load.
					cardScroll.postDelayed(new Runnable() {
						@Override
						public void run() {
							drumController.scrollToIndex(index);
							hasPreselectedCard = false;
							selectedCard = (String) cardNumbers.get(index);
							loadStatement();
						}

					}, 500);
				} else {
					// A preselected card that isn't in the list cancels the push flow, so
					// openPushTenure won't open the tenure screen, and the first card is used
					// instead.
					fromPush = false;
					selectedCard = cardNumbers.get(0);
					loadStatement();
				}

			} else {
				selectedCard = cardNumbers.get(0);
				loadStatement();
			}
		}
	}

	@Override
	public void onResponseValid(Object result) {
		super.onResponseValid(result);
		JSONResponse jobj = (JSONResponse) result;
		// Replies are routed by service name and group: the card summary fills the drum, and the
		// transaction query fills the list.
		if (jobj.getServiceName().equalsIgnoreCase("CCAccountSummary")
				&& jobj.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCAccountSummaryResponse response = (CreditCardCCAccountSummaryResponse) jobj
						.getResponse();
				List<CcAccountList> cards = response.getCcAccountList();
				showCards(cards);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (jobj.getServiceName().equalsIgnoreCase("CCTransactionQuery")
				&& jobj.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			try {
				CreditCardCCTransactionQueryResponse stmt = (CreditCardCCTransactionQueryResponse) jobj
						.getResponse();
				List<TransactionList> stmnts = stmt.getTransactionList();
				amounts = new ArrayList<String>();
				authCodes = new ArrayList<String>();
				transDates = new ArrayList<String>();
				refNumbers = new ArrayList<String>();
				for (TransactionList transaction : stmnts) {
					row = new MenuItem();
					// Example: a date formatted as "05 Mar 24" gives the title "05" and the
					// subtitle "Mar '24".
					String[] dateArr = DateFormatter.format(
							transaction.getTransDateInMillis(), "dd MMM yy")
							.split(" ");
					row.setTitle(dateArr[0]);
					row.setSubtitle(dateArr[1] + " '" + dateArr[2]);
					row.setDescription(transaction.getTransDesc());
					amounts.add(transaction.getTransAmt());
					authCodes.add(transaction.getAuthCode());
					transDates.add(transaction.getTransDate());
					refNumbers.add(transaction.getRefNo());
					row.setValue(AmountFormatter.formatAmount(transaction
							.getTransAmt()));
					row.setType(transaction.getTransType());
					rowAdapter.add(row);
				}
				rowAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even if parsing above threw, using whatever amounts list is present at that
			// point.
			openPushTenure();
		}
	}

	private void openPushTenure() {
		if(fromPush){
			fromPush = false;
			// Finds the first transaction whose raw amount string equals the padded push amount;
			// no match, or an empty reference number, leaves the screen on the list.
			int index = amounts != null ? amounts.indexOf(pushAmount) : -1;
			String refNo = index >= 0 ? refNumbers.get(index) : null;
			if(refNo != null && !"".equals(refNo)){
				Intent convertToEMITenureIntent = new Intent(
						ConvertToEMIScreen.this, ConvertToEMITenureScreen.class);
				convertToEMITenureIntent.putExtra("ccConvertToEmiNumber",
						selectedCard);
				convertToEMITenureIntent.putExtra("ccConvertToEmiAmount",
						pushAmount);
				// The tenure extra is sent only when the push params included one.
				if(pushTenure.length() > 0) {
					convertToEMITenureIntent.putExtra("CCCONVERTTOEMITENURE",
						pushTenure);
				} 
				convertToEMITenureIntent.putExtra("FROM_PUSHNOTIFICATION",
						true);
				convertToEMITenureIntent.putExtra("CCCONVERTTOEMIREFNO",
						refNo);
				startActivityForResult(convertToEMITenureIntent, 1);
			}
		}
		
	}

	@Override
	public void onInfoAction54(int jobType, String responseString,
			JSONResponse jobj) {
		if (jobj.getServiceName().equalsIgnoreCase("CCTransactionQuery")
				&& jobj.getServiceGroup().equalsIgnoreCase("CreditCard")) {
			// An info reply for the transaction query is shown in the second message area, which
			// onItemSelected2 hides again when another card is chosen.
			showMessageOnScreenView(responseString,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
		} else {
			super.onInfoAction54(jobType, responseString, jobj);
		}
	}

	@Override
	public void onItemSelected2(int index, String text, KMBTextView titleTxt) {
		hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);
		// The drum index maps straight to cardNumbers, since both were filled in the same loop of
		// showCards.
		selectedCard = cardNumbers.get(index);
		loadStatement();
	}

	@Override
	public void onMenuItemSelected(int itemId) {
		super.onMenuItemSelected(itemId);
		// Navigation needs a loaded card list, because buildResultIntent reads cardNumbers.
		if (itemId == 0 && cardNumbers != null) {
			buildResultIntent();
			navigateToMenu2("CCACCSUM", resultIntent);
		}
		if (itemId == 1 && cardNumbers != null) {
			buildResultIntent();
			navigateToMenu2("CCSTMT", resultIntent);
		}
	}

	/**
	 * Helper Method to Build Result Intent for Convert To EMI Screen
	 * 
	 */
	private void buildResultIntent() {
		resultIntent = new Intent();
		// Takes the card from the drum's current index, not from the selectedCard field; the local
		// variable below shadows that field.
		int selectedPosition = this.drumController.getSelectedIndex();
		String selectedCard = cardNumbers.get(selectedPosition);
		resultIntent.putExtra("CREDIT_NUMBER", selectedCard);
	}
}
