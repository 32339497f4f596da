/*
 * Lets the user pick a beneficiary from a sorted, searchable list and returns the chosen text to
 * the caller. Names come from the "benefList" intent extra when the "params" preference key is
 * absent; when the key exists, the list is fetched from the server and the key is then removed.
 * Every edit to the search box refilters the full list (benefList) into the adapter, which holds
 * only the visible rows. Tapping a row sends it back with result code 1002, and tapping a letter
 * view scrolls to the first name starting with that letter.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.bankingbeneficiarylist.BankingBeneficiaryListResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BeneficiaryList;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchBeneficiary extends NavigationActivity implements
		View.OnClickListener {
	ListView beneficiaryListView;
	LinearLayout resultsLayout;
	LinearLayout noMatchLayout;
	BenefListAdapter adapter;
	KMBEditText searchBox;
	/**
	 * Full list of names that filtering reads from; it is replaced by the intent extra or by the
	 * server's names.
	 */
	ArrayList<String> benefList = new ArrayList<String>();
	private BankingTransferService bankingService;
	/**
	 * Set only in onIntentSent, that is on the server-fetch path.
	 */
	private boolean fromIntent = false;
	private PreferenceHelper prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_benef);
		initViews();
		// readBenefListExtra can call finish; the isFinishing check keeps setUpScreen from running
		// with a null list.
		readBenefListExtra();
		if (isFinishing()) {
			return;
		}
		setMenuKey("BA_SEARCH_BENEFICIARY");
		setUpScreen();
	}

	/**
	 * With no usable "params" preference, the names must come from the "benefList" extra. Without
	 * them the screen finishes, and onCreate stops there.
	 */
	private void readBenefListExtra() {
		if (!prefs.hasKey("params") || prefs.getString("params") == null) {
			benefList = getIntent().getStringArrayListExtra("benefList");

			if (benefList == null) {
				finish();
			}
		}

	}

	private void initViews() {
		// prefs is created here, so initViews must run before readBenefListExtra reads it.
		prefs = new PreferenceHelper(activityContext);
		searchBox = (KMBEditText) findViewById(R.id.searchBenefEditText);
		beneficiaryListView = (ListView) findViewById(R.id.searchBenefListView);
		noMatchLayout = (LinearLayout) findViewById(R.id.searchBenefNoMatchParent);
		resultsLayout = (LinearLayout) findViewById(R.id.searchBenefParent);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (fromIntent == true) {
			finish();

		}
	}

	private void populateList() {

		// Empty names are removed and the rest sorted with String natural order, which is
		// case-sensitive: "Zed" sorts before "alex".
		benefList = BankingTransferService.removeEmptyStrings(benefList);
		Collections.sort(benefList);
		adapter.addItems(benefList);
		beneficiaryListView.setAdapter(adapter);
		beneficiaryListView.setOnItemClickListener(itemClickListener);
		// positionMap is built from the sorted list, so its indices match the adapter's order.
		positionMap = BankingTransferService.indexFirstLetters(benefList);
	}

	private void setUpScreen() {
		setTitleText(getLabel("BA_FNDTR_HEADING"));
		noMatchLayout.setVisibility(View.GONE);
		adapter = new BenefListAdapter(activityContext, new ArrayList<String>());
		bankingService = new BankingTransferService(this, helper);

		// This checks only for the key. A present but null "params" value loads the intent list in
		// readBenefListExtra, yet this branch still fetches from the server.
		if (!prefs.hasKey("params")) {
			populateList();
		} else {
			onIntentSent(getIntent(), false);
		}

		// The watcher is attached last, after the list has been filled.
		searchBox.addTextChangedListener(searchWatcher);
	}

	@Override
	public void onIntentSent(Intent intg, boolean tooHandleEarlyInvocation) {
		fromIntent = true;
		super.onIntentSent(intg, tooHandleEarlyInvocation);
		requestBeneficiaries();
		// The key is removed once the request is sent, so a later launch without "params" set
		// again reads the intent extra instead.
		prefs.remove("params");
	}

	private void requestBeneficiaries() {
		showProgressDialog(getLabel("BA_FNDTR_BENEFICIARY_LOADING_MSG"), false);
		bankingService.fetchBeneficiaryList(getCrn2(), "ALL");
	}

	@Override
	public void onResponseValid(final Object jsonResponse) {
		super.onResponseValid(jsonResponse);
		JSONResponse response = (JSONResponse) jsonResponse;
		if (response.getServiceName().equalsIgnoreCase(
				"BeneficiaryList")
				&& response.getServiceGroup().equalsIgnoreCase(
						"Banking")) {
			try {
				BankingBeneficiaryListResponse myBankingBeneficiaryListResponse = ((BankingBeneficiaryListResponse) response
						.getResponse());
				// This local benefList hides the field until the assignment below.
				List<BeneficiaryList> benefList = myBankingBeneficiaryListResponse
						.getBeneficiaryList();

				ArrayList<String> benefNameList = new ArrayList<String>();
				for (BeneficiaryList value : benefList) {
					// Each entry is the short name with its first letter in upper case, two
					// spaces, and the transfer type in brackets: "ravi" with type "NEFT" becomes
					// "Ravi  (NEFT)". An empty short name makes substring throw, and the catch
					// below leaves the list unchanged.
					benefNameList.add(value.getBenefShortName().substring(0, 1)
							.toUpperCase()
							+ value.getBenefShortName().substring(1)
							+ "  ("
							+ ((BeneficiaryList) value).getTransferType() + ")");
				}
				BankingTransferService
						.removeEmptyStrings(benefNameList);
				Collections.sort(benefNameList);
				this.benefList = benefNameList;
				// Clearing first lets a repeated reply replace the rows instead of adding to them.
				adapter.clearItems();
				adapter.addItems(benefNameList);
				beneficiaryListView.setAdapter(adapter);
				beneficiaryListView.setOnItemClickListener(itemClickListener);
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void selectBeneficiary(String selectedName) {
		// The selection should be sent back to the previous activity.
		hideKeyboard();

		Intent intent = new Intent();
		intent.putExtra("selectedName", selectedName);
		// The caller must look for result code 1002 and the "selectedName" extra.
		setResult(1002, intent);
		finish();
	}

	private void hideKeyboard() {
		// The keyboard is hidden only when the search box has focus.
		if (searchBox.isFocused()) {
			InputMethodManager inputManager = (InputMethodManager) SearchBeneficiary.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					searchBox.getWindowToken(), 0);
		}
	}

	private void applyFilter(String filterWord) {
		filterBeneficiaries(filterWord);
	}

	/**
	 * The filter matches a lowercased substring against the full list, so an empty filter shows
	 * every name. Because the transfer-type suffix is part of each entry, typing "neft" matches
	 * every "(NEFT)" entry.
	 */
	private void filterBeneficiaries(String filterWord) {
		this.adapter.clearItems();
		for (int i = 0; i < this.benefList.size(); i++) {
			String beneficiaryName = this.benefList.get(i);

			if (beneficiaryName.toLowerCase().contains(
					filterWord.toLowerCase())) {
				this.adapter.addItem(beneficiaryName);
			}
		}
		this.adapter.sortItems();
		this.adapter.notifyDataSetChanged();
		// With no matches the results area is hidden and the no-match layout shown; otherwise the
		// reverse.
		if (this.adapter.getCount() < 1) {
			noMatchLayout.setVisibility(View.VISIBLE);
			resultsLayout.setVisibility(View.GONE);
		} else {
			noMatchLayout.setVisibility(View.GONE);
			resultsLayout.setVisibility(View.VISIBLE);
		}
	}

	TextWatcher searchWatcher = new TextWatcher() {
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
			// Filtering lowercases both sides, so the letter case of the typed text does not
			// change which names match.
			applyFilter(BankingTransferService
					.capitalizeFirst(((Editable) s).toString()));
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
			// pos indexes the adapter's current filtered rows, not benefList.
			selectBeneficiary((String) adapter.getItem(pos));
		}
	};

	@Override
	public void onClick(View view) {
		// The tapped view's text must be a key of positionMap for index to hold a position.
		KMBTextView bladwa = (KMBTextView) view;
		Integer index = positionMap.get(bladwa.getText());
		beneficiaryListView.setSelection(index);
	}

	/**
	 * Assigned only in populateList, so it stays null when the list comes from the server.
	 */
	Map<String, Integer> positionMap;
}
