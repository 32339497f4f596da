/*
 * An Android activity that shows a one-column pick list and returns the chosen row to the screen
 * that started it. The "screenname" extra picks the mode: fund or scheme lists, term-deposit
 * calculator lists, a bank list fetched over the network, or lists of CRNs. Each mode sets
 * requestCode and fills the adapter, which is built over the items list. Rows come from a
 * JSONResponse passed in the intent or, for bank search, from onResponseValid once
 * BankingTransferService answers. Tapping a row builds a result intent from the row's name, its id
 * and extras that depend on the mode, then finishes with requestCode.
 */
package com.brivibex.kmb.mobile.mutualfunds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.bankingbanklist.BankingBankListResponse;
import com.brivibex.kmb.model.bankingbanklist.IfscBankList;
import com.brivibex.kmb.model.bankingtdcategorylist.BankingTDCategoryListResponse;
import com.brivibex.kmb.model.bankingtdcategorylist.CategoryList;
import com.brivibex.kmb.model.bankingtdpayouttypes.BankingTDPayoutTypesResponse;
import com.brivibex.kmb.model.bankingtdpayouttypes.PayoutType;
import com.brivibex.kmb.model.bankingtdschemelist.BankingTDSchemeListResponse;
import com.brivibex.kmb.model.bankingtdschemelist.SchemeList;
import com.brivibex.kmb.model.investmentspurchasefundlist.InvestmentsPurchaseFundListResponse;
import com.brivibex.kmb.model.investmentspurchasefundlist.PurchaseFundList;
import com.brivibex.kmb.model.investmentspurchaseschemelist.InvestmentsPurchaseSchemeListResponse;
import com.brivibex.kmb.model.investmentspurchaseschemelist.SchemesList;
import com.brivibex.kmb.model.mfsearchmfgetfunds.FundList;
import com.brivibex.kmb.model.mfsearchmfgetfunds.MFSearchMFGetFundsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemes.MFSearchMFGetSchemesResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a generic list for a list of fields
 */
public class MutualFundlistScreen extends NavigationActivity {
	private ListView listView;
	private List<MenuItem> items;
	private RowAdapter adapter;
	/**
	 * Scratch row that every loader reuses while building rows; the click listener overwrites it
	 * with the tapped row.
	 */
	private MenuItem currentItem;
	/**
	 * Result code handed back on a pick: 5 for funds, 6 for schemes, 7 for the deposit calculator,
	 * 58 for bank search, 108 for AUTH_SCREEN and 124 for KNOW_YOUR_CRN. It stays 0 if no screen
	 * name matches.
	 */
	private int requestCode;
	private String screenName;
	private boolean purchaseSchemeList;
	/**
	 * Set only by loadPurchaseSchemes, so the click handler can read dividend types at the tapped
	 * row's position; other modes leave it null.
	 */
	private List<SchemesList> schemesList;
	private String transferType;
	private BankingTransferService bankListRequester;
	private KMBTextView briefText;
	private View briefDivider;
	/**
	 * Starts empty and is replaced by intent lists in the two CRN modes.
	 */
	private ArrayList<String> crnList = new ArrayList<String>();
	private ArrayList<String> maskedCrnList = new ArrayList<String>();
	private ArrayList<String> crnNames = new ArrayList<String>();
	private boolean purchaseMfScreen;

	/**
	 * Initializes the list screen and adapter
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initViews must run before initAdapter, which attaches the adapter to listView, and both
		// must run before loadListFromIntent, which uses briefText, adapter and bankListRequester.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_name);
		initViews();
		initAdapter();
		loadListFromIntent();
	}

	/**
	 * Reads the intent extras and fills the list for the requesting screen
	 */
	private void loadListFromIntent() {

		Intent intent = getIntent();

		// Besides choosing the heading, this flag decides which fund response type is cast when
		// the fund list loads.
		purchaseMfScreen = intent.getBooleanExtra("IV_PURCHASE_MF_SCREEN", false);

		if (purchaseMfScreen) {

			String purchaseType = intent.getStringExtra("IV_PURCHASE_MF_TYPE");

			// When the flag is set, the type extra must be present; a value other than P, SI or
			// SIP keeps the heading set in initViews.
			if (purchaseType.equalsIgnoreCase("P")) {
				setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));

			} else if (purchaseType.equalsIgnoreCase("SI")) {
				setTitleText(getLabel("IV_PURREQ_SI_HEADER_LBL"));

			} else if (purchaseType.equalsIgnoreCase("SIP")) {
				setTitleText(getLabel("IV_PURREQ_SIP_HEADER_LBL"));

			}

		}

		purchaseSchemeList = intent.getBooleanExtra("IV_PURCHASE_SCHEMELIST", false);

		// Every branch below and the click handler depend on this extra, so it must be present.
		screenName = intent.getStringExtra("screenname");

		// These checks are separate ifs rather than else-ifs, but the names differ, so at most one
		// of them matches. Case is ignored.
		if (screenName.equalsIgnoreCase("SCREENNAME_FUNDNAME")) {

			requestCode = 5;

			// The response was fetched before this screen opened. Its inner object must match the
			// cast in the chosen loader, or that loader logs the exception and shows no rows.
			JSONResponse response = (JSONResponse) intent.getSerializableExtra("mfresponse");

			if (purchaseMfScreen) {
				loadPurchaseFunds(response);
			} else {
				loadFunds(response);
			}

		}

		if (screenName.equalsIgnoreCase("SCREENNAME_SCHEMENAME")) {

			requestCode = 6;

			JSONResponse response = (JSONResponse) intent.getSerializableExtra("mfresponse");

			if (purchaseSchemeList) {
				loadPurchaseSchemes(response);
			} else {
				loadSchemes(response);
			}
		}

		if (screenName.equalsIgnoreCase("SCREENNAME_TDCALC")) {
			setTitleText(getLabel("BA_TDR_TDCALC_HEADING"));
			requestCode = 7;

			JSONResponse response = (JSONResponse) intent.getSerializableExtra("mfresponse");

			// DEP, CAT or PAY picks the list. The same extra is copied back into the result when a
			// row is picked.
			if (intent.getStringExtra("TDCALC_TYPE").equalsIgnoreCase("DEP")) {
				loadTdSchemes(response);
			} else if (intent.getStringExtra("TDCALC_TYPE").equalsIgnoreCase(
					"CAT")) {
				loadTdCategories(response);
			} else if (intent.getStringExtra("TDCALC_TYPE").equalsIgnoreCase(
					"PAY")) {
				loadTdPayoutTypes(response);
			}
		}

		// The bank list loads asynchronously, so the list is empty until onResponseValid fills it.
		if (screenName.equalsIgnoreCase("SCREENNAME_TRANSFERMONEY")) {
			trackScreen("SEARCH_IFSC_CODE");
			transferType = intent.getStringExtra("TM_TYPE");
			requestCode = 58;
			setTitleText(getLabel("BA_FNDTR_SEARCH_BANK_LBL"));
			briefText.setVisibility(View.VISIBLE);
			briefDivider.setVisibility(View.VISIBLE);
			briefText.setText(getLabel("BA_FNDTR_SEARCH_BANK_DESC_LBL_MOBILE"));

			// Any other TM_TYPE sends no request and shows no progress dialog, so the list stays
			// empty.
			if (transferType.equalsIgnoreCase("TM_NEFT")) {
				requestIfscBanks("NEFT");
			} else if (transferType.equalsIgnoreCase("TM_IMPS")) {
				requestIfscBanks("IMPS");
			}

		}

		if (screenName.equalsIgnoreCase("AUTH_SCREEN")) {
			setTitleText(getLabel("MCRN_LISTOFCRN_LBL"));
			requestCode = 108;
			trackScreen("SELECT_CRN");

			// All three lists are read by the same index in loadCrnsWithNames. MASKEDCRN and CRNNAME
			// must therefore be at least as long as CRN_LIST.
			crnList = intent.getStringArrayListExtra("CRN_LIST");
			maskedCrnList = intent.getStringArrayListExtra("MASKEDCRN");
			crnNames = intent.getStringArrayListExtra("CRNNAME");

			loadCrnsWithNames();
		}

		// Rows in this mode carry no id; a pick returns the row's name as newCrn.
		if (screenName.equalsIgnoreCase("KNOW_YOUR_CRN")) {
			setTitleText(getLabel("MCRN_LISTOFCRN_LBL"));
			crnList = intent.getStringArrayListExtra("CRN_LIST");
			requestCode = 124;
			loadCrnOnly();
		}

	}

	/**
	 * Passes the given key to setMenuKey.
	 */
	private void trackScreen(String screenName) {
		setMenuKey(screenName);
	}

	/**
	 * Each row shows the masked CRN, then " - ", then the name at the same index. The unmasked CRN
	 * is stored as the row id, and a pick returns it under cachedCrn. An empty list shows the
	 * no-CRN message above an empty list.
	 */
	private void loadCrnsWithNames() {
		if (crnList.size() == 0) {
			briefText.setVisibility(View.VISIBLE);
			briefText.setText(getLabel("MCRN_NO_CRN_REGISTERED_LBL"));
		}

		for (int i = 0; i < crnList.size(); i++) {
			currentItem = new MenuItem();
			currentItem.setName(maskedCrnList.get(i) + " - " + crnNames.get(i));
			currentItem.setId(crnList.get(i));
			adapter.add(currentItem);
		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * Rows show the plain CRN and have no id set.
	 */
	private void loadCrnOnly() {
		if (crnList.size() == 0) {
			briefText.setVisibility(View.VISIBLE);
			briefText.setText(getLabel("MCRN_NO_CRN_REGISTERED_LBL"));
		}

		for (int i = 0; i < crnList.size(); i++) {
			currentItem = new MenuItem();
			currentItem.setName(crnList.get(i));
			adapter.add(currentItem);
		}
		adapter.notifyDataSetChanged();

	}

	/**
	 * The progress dialog goes up first; the bank list arrives later through onResponseValid.
	 */
	private void requestIfscBanks(String transferType) {

		showProgressDialog(getLabel("BA_FNDTR_IFSC_LD_MSG"), true);
		bankListRequester.fetchBankList(transferType);

	}

	/**
	 * Runs before the adapter exists. The click listener and the bank requester must be ready
	 * before loadListFromIntent runs.
	 */
	private void initViews() {
		setTitleText(getLabel("MF_SCREEN_HEADING"));
		listView = (ListView) findViewById(R.id.MUTUALFUNDLIST);
		briefText = (KMBTextView) findViewById(R.id.briefTxt);
		listView.setOnItemClickListener(itemClickListener);
		bankListRequester = new BankingTransferService(this, this.helper);
		briefDivider = (View) findViewById(R.id.briefTxtDivider);
	}

	/**
	 * Each row has a single text view, listRowText1, and bind writes only the item's name into it,
	 * so row ids are never shown.
	 */
	private void initAdapter() {
		this.items = new ArrayList<MenuItem>();
		adapter = new RowAdapter(this, items);
		adapter.setLayout(R.layout.single_row_list, new int[] { com.brivibex.kmb.R.id.listRowText1 });
		adapter.setListener(new LegacyRowCallback() {
			@Override
			public void onViewsCreated(View[] views) {
			}

			@Override
			public void bind(View view, int pos, MenuItem item, View[] elements) {
				((KMBTextView) elements[0]).setText(item.getName());

			}

		});

		listView.setAdapter(adapter);
	}

	/**
	 * Like the other loaders, this maps each list entry to a row with a name and an id. Any
	 * exception, such as a cast that does not match or a null list, is printed: rows added before
	 * the failure stay, but notifyDataSetChanged is skipped.
	 */
	private void loadFunds(JSONResponse response) {

		try {
			MFSearchMFGetFundsResponse loadFunds = (MFSearchMFGetFundsResponse) response.getResponse();

			List<FundList> fundList = loadFunds.getFundList();

			for (int i = 0; i < fundList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(fundList.get(i).getFundName());
				currentItem.setId(fundList.get(i).getFundID());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Same mapping as loadFunds, but it reads the purchase fund list response.
	 */
	private void loadPurchaseFunds(JSONResponse response) {
		try {

			InvestmentsPurchaseFundListResponse loadFunds = (InvestmentsPurchaseFundListResponse) response
					.getResponse();

			List<PurchaseFundList> fundList = loadFunds.getPurchaseFundList();

			for (int i = 0; i < fundList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(fundList.get(i).getFundName());
				currentItem.setId(fundList.get(i).getFundID());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Uses the fully qualified SchemesList from the mfsearchmfgetschemes package, because the
	 * imported SchemesList belongs to the purchase model.
	 */
	private void loadSchemes(JSONResponse response) {
		try {
			MFSearchMFGetSchemesResponse loadSchemes = (MFSearchMFGetSchemesResponse) response.getResponse();

			List<com.brivibex.kmb.model.mfsearchmfgetschemes.SchemesList> schemesList = loadSchemes.getSchemesList();
			for (int i = 0; i < schemesList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(schemesList.get(i).getSchemeName());
				currentItem.setId(schemesList.get(i).getSchemeID());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Keeps the list in the schemesList field and also stores the scheme option and suitability on
	 * each row. The click handler uses these to add scheme extras and to look up dividend types by
	 * index.
	 */
	private void loadPurchaseSchemes(JSONResponse response) {
		try {
			InvestmentsPurchaseSchemeListResponse loadSchemes = (InvestmentsPurchaseSchemeListResponse) response
					.getResponse();

			schemesList = loadSchemes.getSchemesList();
			for (int i = 0; i < schemesList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(schemesList.get(i).getSchemeName());
				currentItem.setId(schemesList.get(i).getSchemeID());
				currentItem.setSchemeOption(schemesList.get(i).getSchemeOption());
				currentItem.setSuitability(schemesList.get(i).getSuitablity());
				adapter.add(currentItem);
			}

			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * A deposit scheme row's id is its scheme code.
	 */
	private void loadTdSchemes(JSONResponse response) {
		try {
			BankingTDSchemeListResponse loadTdSchemes = (BankingTDSchemeListResponse) response.getResponse();

			List<SchemeList> schemeList = loadTdSchemes.getSchemeList();
			for (int i = 0; i < schemeList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(schemeList.get(i).getSchemeName());
				currentItem.setId(schemeList.get(i).getSchemeCode());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * A category row's id is the category ID from the response.
	 */
	private void loadTdCategories(JSONResponse response) {
		try {
			BankingTDCategoryListResponse loadTdCat = (BankingTDCategoryListResponse) response.getResponse();
			List<CategoryList> catList = loadTdCat.getCategoryList();
			for (int i = 0; i < catList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(catList.get(i).getCatName());
				currentItem.setId(catList.get(i).getCatID());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * A payout row's id is the payout ID from the response.
	 */
	private void loadTdPayoutTypes(JSONResponse response) {
		try {
			BankingTDPayoutTypesResponse loadTdPayout = (BankingTDPayoutTypesResponse) response.getResponse();
			List<PayoutType> payoutList = loadTdPayout.getPayoutTypes();
			for (int i = 0; i < payoutList.size(); i++) {
				currentItem = new MenuItem();
				currentItem.setName(payoutList.get(i).getPayoutName());
				currentItem.setId(payoutList.get(i).getPayoutID());
				adapter.add(currentItem);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * The int parameter named intent is the tapped row's position. It indexes both items and, for
	 * purchase schemes, schemesList.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View position, int intent, long id) {
			// The launching intent is read only for TDCALC_TYPE.
			Intent beneficiarydetails = getIntent();
			currentItem = items.get(intent);
			Intent i = new Intent();

			// Bank search returns the IFSC code and bank name. Every other mode, including both
			// CRN modes, returns mfname, mfID and TDCALC_TYPE.
			if (screenName.equalsIgnoreCase("SCREENNAME_TRANSFERMONEY")) {
				i.putExtra("IFSCCODE", currentItem.getId());
				i.putExtra("BANK_NAME", currentItem.getName());
			} else {
				i.putExtra("mfname", currentItem.getName());
				i.putExtra("mfID", currentItem.getId());
				// Only loadPurchaseSchemes sets a scheme option, so a non-empty value marks a
				// purchase-scheme row. Its dividend types come from schemesList at the same
				// position, which relies on rows and schemesList matching index for index.
				if (!currentItem.getSchemeOption().equalsIgnoreCase("")) {
					i.putExtra("SCHEME_OPTION", currentItem.getSchemeOption());
					i.putExtra("SUITABILITY", currentItem.getSuitability());
					ArrayList<String> dividendType = new ArrayList<String>();
					dividendType.addAll(schemesList.get(intent).getDividendType());
					i.putStringArrayListExtra("DIVIDENDTYPE", dividendType);
				}

				// Null unless the screen was opened for the deposit calculator.
				i.putExtra("TDCALC_TYPE", beneficiarydetails.getStringExtra("TDCALC_TYPE"));
			}
			if (screenName.equalsIgnoreCase("AUTH_SCREEN")) {
				// The key is the value of KmbBaseActivity.cachedCrn, and the value is the unmasked
				// CRN stored as the row id.
				i.putExtra(KmbBaseActivity.cachedCrn, currentItem.getId());
			}

			if (screenName.equals("KNOW_YOUR_CRN")) {
				i.putExtra("newCrn", currentItem.getName());
			}
			// The result is delivered under the mode's requestCode before the activity finishes.
			finishWithResultAndIntent(requestCode, i);
			finish();
		}
	};

	/**
	 * Fills the list with the banks of a bank list response
	 */
	@Override
	public void onResponseValid(Object response) {
		// The parent's handling runs first; only Banking/BankList responses fill rows here, and
		// other services are ignored by this method.
		super.onResponseValid(response);
		JSONResponse jsonRes = (JSONResponse) response;
		if (jsonRes.getServiceName().equalsIgnoreCase("BankList")
				&& jsonRes.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				// Despite the payout names, these variables hold banks. Each row's id is the IFSC
				// code, which a pick returns as IFSCCODE.
				BankingBankListResponse loadTdPayout = (BankingBankListResponse) jsonRes.getResponse();
				List<IfscBankList> payoutList = loadTdPayout.getIfscBankList();
				for (int i = 0; i < payoutList.size(); i++) {
					currentItem = new MenuItem();
					currentItem.setName(payoutList.get(i).getBankName());
					currentItem.setId(payoutList.get(i).getIfscCode());
					adapter.add(currentItem);
				}
				adapter.notifyDataSetChanged();
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}
}
