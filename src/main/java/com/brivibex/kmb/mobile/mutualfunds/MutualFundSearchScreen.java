/*
 * Lets the user pick a mutual fund category, then a fund, then a scheme, either to view that
 * scheme's NAV or to start a purchase. Intent extras choose the mode: the purchase flag turns on
 * the filter spinner, the suitability row and the Done button. Otherwise a "screenname" extra
 * chooses between an inline NAV row and a button that lists past NAV entries. Each pick clears the
 * later picks and asks a service for the next list. Replies arrive in onResponseValid, which
 * stores them in fields that the click listeners check. Fund and scheme picks come back from
 * MutualFundlistScreen through onActivityResult as result codes 5 and 6.
 */
package com.brivibex.kmb.mobile.mutualfunds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFConfirmData;
import com.brivibex.kmb.iv.purchasemf.PurchaseMFPresenter;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.iv.purchasemf.IVPurchaseOneTimeScreen;
import com.brivibex.kmb.model.investmentspurchaseschemelist.InvestmentsPurchaseSchemeListResponse;
import com.brivibex.kmb.model.mfsearchmfgetfundcategory.MFSearchMFGetFundCategoryResponse;
import com.brivibex.kmb.model.mfsearchmfgetfunds.MFSearchMFGetFundsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.MFSearchMFGetSchemeDetailsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.NavList;
import com.brivibex.kmb.model.mfsearchmfgetschemes.MFSearchMFGetSchemesResponse;
import com.brivibex.kmb.mutualfund.MFSearchService;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;
import java.util.List;

public class MutualFundSearchScreen extends MoreMenuActivity implements
		AppConstants {

	private LinearLayout filterByLayout;
	private LinearLayout suitabilityLayout, doneLayout;
	private View filterByDivider,navDivider;
	private View suitabilityDivider;
	private KMBButton doneButton;
	private String bankAccountNo;
	private String transactionType;
	private Spinner filterBySpinner;
	private ArrayAdapter<String> filterAdapter;
	/**
	 * Backing list for filterAdapter, filled by the purchase presenter. Its order must match the
	 * position-to-option mapping in selectedFilterType.
	 */
	private ArrayList<String> filterNames = new ArrayList<String>();
	/**
	 * Replaced whenever a scheme pick returns a SCHEME_OPTION, and passed unchanged into the
	 * purchase data on Done.
	 */
	private ArrayList<String> dividendTypes = new ArrayList<String>();
	private LinearLayout fundNameLayout, schemeNameLayout;
	private LinearLayout navLayout;
	private LinearLayout changePercentLayout;
	private KMBTextView fundNameText, schemeNameText, navText;
	private View dividerUp, dividerDown;
	private KMBButton navListButton;
	/**
	 * Last usable replies from the fund and scheme services. Null means the list is not loaded
	 * yet, and the fund and scheme click listeners do nothing while their response is null.
	 */
	private JSONResponse fundListResponse, schemesResponse,
			purchaseSchemesResponse;
	private MFSearchService mfService;
	private PurchaseMFPresenter purchaseService;
	private PurchaseMFConfirmData purchaseData;
	/**
	 * categoryNames and categoryIds are parallel lists filled together. A spinner position indexes
	 * both, so they must keep the same length and order.
	 */
	private ArrayList<String> categoryNames = new ArrayList<String>();
	private ArrayList<String> categoryIds = new ArrayList<String>();
	private Spinner categorySpinner;
	private String fundId, schemeId;
	private String screenName;
	private String fundName, schemeName, schemeOption, suitability;
	/**
	 * Read once from the intent in initData, and decides which service, title and visible rows the
	 * screen uses.
	 */
	private boolean isPurchase;
	private String fundCategoryId;
	private String ivAccountNo;
	private KMBTextView  dateText, changePercentText,
			schemeNameDisplay, suitabilityText;
	private LinearLayout lastNavLayout;
	private String navValue, changePercentValue;
	/**
	 * Filter values sent to the purchase service, chosen by spinner position in
	 * selectedFilterType.
	 */
	private final String kotakOption = "Kotak", existingOption = "Existing",
			otherOption = "Other";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		inflateLayout(R.layout.mutual_fund_search);
		resetMenu();
		setMenuKey("MUTUAL_FUND_SEARCH");

		// Order matters: initData attaches listeners to views found by initViews. initData also
		// sets isPurchase and screenName, which updateLayoutVisibility reads.
		initViews();
		initData();
		updateLayoutVisibility();
		loadFundCategories();
	}

	private void initViews() {
		categorySpinner = (Spinner) findViewById(R.id.MF_CATEGORY_DROPDOWN_TITLE);
		fundNameLayout = (LinearLayout) findViewById(R.id.FUNDNAMELAYOUT);
		schemeNameLayout = (LinearLayout) findViewById(R.id.SCHEMENAMELAYOUT);
		navLayout = (LinearLayout) findViewById(R.id.navlayout);
		navDivider = (View) findViewById(R.id.navlayoutdivider);
		changePercentLayout = (LinearLayout) findViewById(R.id.chgpercentlayout);
		fundNameText = (KMBTextView) findViewById(R.id.MF_SELECT_FUND_NAME);
		schemeNameText = (KMBTextView) findViewById(R.id.MF_SCHEME_NAME);
		navText = (KMBTextView) findViewById(R.id.MF_NAV);
		changePercentText = (KMBTextView) findViewById(R.id.MF_CHANGE_PERCENT);
		dividerUp = (View) findViewById(R.id.dividerLineUp);
		dividerDown = (View) findViewById(R.id.dividerLineDown);
		navListButton = (KMBButton) findViewById(R.id.IV_LSTNAV_LIST_NAV_BUTTON);
		// Stays disabled until a scheme has been picked, because fetchLastNav needs schemeId.
		navListButton.setEnabled(false);
		schemeNameDisplay = (KMBTextView) findViewById(R.id.schemeNameDisplayTxt);
		suitabilityText = (KMBTextView) findViewById(R.id.IV_PURREQ_SUITABILITY_TXT);
		lastNavLayout = (LinearLayout) findViewById(R.id.lastNavDetailsLayout);
		filterBySpinner = (Spinner) findViewById(R.id.IV_PURREQ_FILTER_BY_DROPDOWN);
		filterByLayout = (LinearLayout) findViewById(R.id.filterbylayout);
		filterByDivider = (View) findViewById(R.id.filterbydivider);
		suitabilityLayout = (LinearLayout) findViewById(R.id.suitabilitylayout);
		suitabilityDivider = (View) findViewById(R.id.suitabilitydivider);
		doneLayout = (LinearLayout) findViewById(R.id.donebtnlayout);
		doneButton = (KMBButton) findViewById(R.id.IV_PURREQ_DONE_BTN);

	}

	private void initData() {
		mfService = new MFSearchService(this, helper);
		purchaseData = new PurchaseMFConfirmData();
		// Purchase mode also reads the transaction type and the account numbers below; search mode
		// reads only screenName.
		isPurchase = getIntent().getBooleanExtra("IV_PURCHASE_MF_SCREEN", false);
		if (isPurchase) {
			transactionType = getIntent()
					.getStringExtra("IV_PURCHASE_MF_TYPE");
			// "P", "SI" and "SIP" each pick a header label, compared without case. Any other value
			// leaves the title unchanged.
			if (transactionType.equalsIgnoreCase("P")) {
				setTitleText(getLabel("IV_PURREQ_HEADER_LABEL"));
			} else if (transactionType.equalsIgnoreCase("SI")) {
				setTitleText(getLabel("IV_PURREQ_SI_HEADER_LBL"));
			} else if (transactionType.equalsIgnoreCase("SIP")) {
				setTitleText(getLabel("IV_PURREQ_SIP_HEADER_LBL"));
			}
			ivAccountNo = getIntent()
					.getStringExtra("IV_PURCHASE_MF_IVACCNO");
			bankAccountNo = getIntent().getStringExtra(
					"IV_PURCHASE_MF_BANKACCNO");
			purchaseService = new PurchaseMFPresenter(this, helper);
		} else {
			screenName = getIntent().getStringExtra("screenname");
			// With no screenname extra the screen acts as the last-NAV list; with one it shows NAV
			// inline, matching the branch in updateLayoutVisibility.
			if (screenName == null) {
				setTitleText(getLabel("IV_LSTNAV_HEADER_LABEL"));
			} 
			else {
				setTitleText(getLabel("MF_SCREEN_HEADING"));
			}
		}

		fundNameLayout.setOnClickListener(fundClickListener);
		schemeNameLayout.setOnClickListener(schemeClickListener);
		navListButton.setOnClickListener(navClickListener);
		// Fund and scheme rows stay unclickable until onCategoryChanged or a non-empty scheme
		// reply enables them.
		fundNameLayout.setClickable(false);
		schemeNameLayout.setClickable(false);
		// setupSpinners runs after purchaseService is created above, since in purchase mode it
		// asks that presenter for the filter names.
		setupSpinners();
	}

	private void loadFundCategories() {
		showProgressDialog(getLabel("IV_PURREQ_FUND_CATEGORY_LOADING_MSG"), false);
		// The reply arrives in the MFGetFundCategory branch of onResponseValid, which fills the
		// category lists and refreshes the spinner.
		purchaseService.fetchFundCategories();
	}

	private void updateLayoutVisibility() {
		if (isPurchase) {
			filterByLayout.setVisibility(View.VISIBLE);
			filterByDivider.setVisibility(View.VISIBLE);
			suitabilityLayout.setVisibility(View.VISIBLE);
			suitabilityDivider.setVisibility(View.VISIBLE);
			doneLayout.setVisibility(View.VISIBLE);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setOnClickListener(doneClickListener);
			navListButton.setVisibility(View.GONE);
			navLayout.setVisibility(View.GONE);
			navDivider.setVisibility(View.GONE);
			changePercentLayout.setVisibility(View.GONE);
		} else {
			// Search mode: the list button and the inline NAV and change rows are shown as
			// alternatives, never together.
			if (screenName == null) {
				navListButton.setVisibility(View.VISIBLE);
				navLayout.setVisibility(View.GONE);
				changePercentLayout.setVisibility(View.GONE);
			} else {
				navListButton.setVisibility(View.GONE);
				navLayout.setVisibility(View.VISIBLE);
				changePercentLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setupSpinners() {
		// Spinner for Filter By is needed only for purchase type
		if (isPurchase) {
			// Setting Purchase Types and Adaptor to filterSpinner
			purchaseService.populatePurchaseTypes(filterNames);
			filterAdapter = new ArrayAdapter<String>(activityContext,
					android.R.layout.simple_spinner_item, filterNames);
			filterAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			filterBySpinner.setAdapter(filterAdapter);
			filterAdapter.notifyDataSetChanged();
			filterBySpinner.setOnItemSelectedListener(filterSelectListener);
		}
		// The adapter wraps the categoryNames list itself. Categories added to that list later
		// appear once notifyDataSetChanged is called in onResponseValid.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, categoryNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		categorySpinner.setOnItemSelectedListener(categorySelectListener);
	}

	AdapterView.OnItemSelectedListener filterSelectListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// when user selects a different filter option
			if (isPurchase) {
				// The fund list depends on the filter as well as the category, so a filter change
				// reloads funds exactly as a category change does.
				onCategoryChanged();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	private AdapterView.OnItemSelectedListener categorySelectListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView parent, View view, int position,
				long id) {
			// When user selects a different Category
			onCategoryChanged();
		}

		@Override
		public void onNothingSelected(AdapterView parent) {
		}
	};

	private void onCategoryChanged() {
		// Guards against selection events that fire before categories have loaded, when
		// categoryIds is still empty.
		if (categoryIds.size() >= 1) {
			// Clears the fund, scheme, NAV and change values so nothing from the old category
			// remains shown.
			fundNameText.setText(getLabel("KMB_SELECT"));
			schemeNameLayout.setClickable(false);
			schemeNameText.setText(getLabel("KMB_SELECT"));
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.graycolor));
			navText.setText("");
			changePercentText.setText("");
			navListButton.setEnabled(false);
			// The selected spinner position is used directly as an index into the parallel
			// categoryIds list.
			fundCategoryId = (String) categoryIds.get(categorySpinner
					.getSelectedItemPosition());
			fundNameLayout.setClickable(true);
			fundNameText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
			if (isPurchase) {
				fetchPurchaseFunds();
			} else {
				fetchFunds();
			}
		}
	}

	private void fetchFunds() {
		// Cleared first so that a tap on the fund row is ignored until the new fund reply arrives.
		fundListResponse = null;
		showProgressDialog(getLabel("MF_GET_FUNDS_LOADING_MESSAGE"),
				false);
		mfService.fetchFunds(fundCategoryId);
	}

	private void fetchPurchaseFunds() {
		fundListResponse = null;
		showProgressDialog(getLabel("MF_GET_FUNDS_LOADING_MESSAGE"),
				false);
		purchaseService.fetchFundList(ivAccountNo, fundCategoryId,
				selectedFilterType());
	}

	private void fetchSchemes() {
		schemesResponse = null;
		showProgressDialog(
				getLabel("MF_GET_SCHEMES_LOADING_MESSAGE"), false);
		mfService.fetchSchemes(fundId, fundCategoryId);
	}

	private void fetchPurchaseSchemes() {
		purchaseSchemesResponse = null;
		showProgressDialog(
				getLabel("MF_PURCHASE_SCHEME_LIST_LOADING_MSG"),
				false);
		purchaseService.fetchSchemeList(fundCategoryId, fundId, ivAccountNo,
				transactionType, selectedFilterType());
	}

	/**
	 * Maps spinner position to the filter value: 0 gives otherOption, 1 gives existingOption and 2
	 * gives the third constant. Any other position, such as no selection, returns null.
	 */
	private String selectedFilterType() {
		String selectedOption = null;

		int position = filterBySpinner.getSelectedItemPosition();
		if (position == 0) {
			selectedOption = otherOption;
		} else if (position == 1) {
			selectedOption = existingOption;
		} else if (position == 2) {
			selectedOption = kotakOption;
		}

		return selectedOption;
	}

	private void fetchSchemeDetails() {
		showProgressDialog(
				getLabel("MF_GET_SCHEME_DETAILS_LOADING_MESSAGE"),
				true);
		// Same service call as fetchLastNav, differing only in the numeric argument. The shared
		// reply handler decides how to display the result by checking navListButton visibility,
		// not by which method made the call.
		mfService.fetchSchemeDetails(schemeId, 1.0);
	}

	private void fetchLastNav() {
		showProgressDialog(
				getLabel("IV_LSTNAV_LASTNAV_DETAILS_LOADING_MESSAGE"), true);
		mfService.fetchSchemeDetails(schemeId, 5.0);
	}

	private View.OnClickListener fundClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the list screen only after a fund reply is stored. The chosen fund returns as
			// result code 5.
			if (fundListResponse != null) {
				Intent intent = new Intent(MutualFundSearchScreen.this,
						MutualFundlistScreen.class);
				intent.putExtra("IV_PURCHASE_MF_SCREEN", isPurchase);
				intent.putExtra("IV_PURCHASE_MF_TYPE", transactionType);
				intent.putExtra("mfresponse", fundListResponse);
				intent.putExtra("screenname", "SCREENNAME_FUNDNAME");
				startActivityForResult(intent, 1);
			}
		}
	};

	private View.OnClickListener schemeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A scheme pick also needs a fund list, and then needs the scheme reply that belongs
			// to the current mode. The chosen scheme returns as result code 6.
			if (fundListResponse != null) {
				Intent intent = new Intent(MutualFundSearchScreen.this,
						MutualFundlistScreen.class);
				if (isPurchase) {
					if (purchaseSchemesResponse != null) {
						intent.putExtra("IV_PURCHASE_MF_SCREEN", true);
						intent.putExtra("IV_PURCHASE_MF_TYPE", transactionType);
						intent.putExtra("IV_PURCHASE_SCHEMELIST", true);
						intent.putExtra("mfresponse",
								purchaseSchemesResponse);
						intent.putExtra("screenname",
								"SCREENNAME_SCHEMENAME");
						startActivityForResult(intent, 1);
					}
				} else {
					if (schemesResponse != null) {
						intent.putExtra("mfresponse", schemesResponse);
						intent.putExtra("screenname",
								"SCREENNAME_SCHEMENAME");
						startActivityForResult(intent, 1);
					}
				}
			}
		}
	};

	private View.OnClickListener navClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			fetchLastNav();
		}
	};

	private View.OnClickListener doneClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The presenter checks the shown fund and scheme texts and the category count before
			// anything is sent onward.
			if (purchaseService.validateFundSelection(fundNameText.getText().toString(),
					schemeNameText.getText().toString(), categoryNames.size())) {
				Intent intent = new Intent(activityContext,
						IVPurchaseOneTimeScreen.class);

				purchaseData.setFundID(fundId);
				purchaseData.setSchemeID(schemeId);
				purchaseData.setTransactionType(transactionType);
				purchaseData.setInvAccno(ivAccountNo);
				purchaseData.setBankAccno(bankAccountNo);
				purchaseData.setSchemeOption(schemeOption);
				purchaseData.setSuitabilty(suitability);
				// When the category id is "All", no category name is set, and only the id is
				// carried forward.
				if (!fundCategoryId.equalsIgnoreCase("All")) {
					purchaseData.setFundCategory(categoryNames
							.get(categorySpinner.getSelectedItemPosition()));
				}

				purchaseData.setFundCategoryId(fundCategoryId);
				purchaseData.setAccountType(getIntent().getStringExtra(
						"IV_PURCHASE_MF_ACCOUNTTYPE"));
				purchaseData.setFundName(fundName);
				purchaseData.setSchemeName(schemeName);
				purchaseData.setDividendType(dividendTypes);
				purchaseData.setEuinEnabled(getIntent().getBooleanExtra(
						"IV_PURCHASE_EUIN_FLAG", false));
				// Every selection made on this screen is bundled into one PurchaseMFConfirmData
				// object for the purchase screen.
				intent.putExtra("RESPONSE_DATA", purchaseData);

				startActivityForResult(intent, 1);
			}
		}
	};

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		// Replies are routed by service group and then by service name. Each branch catches its
		// own exceptions and only prints them, so a bad reply leaves the previous state in place.
		JSONResponse response = (JSONResponse) data;
		if (response.getServiceGroup().equalsIgnoreCase(
				"Investments")) {

			if (response.getServiceName().equalsIgnoreCase(
					"PurchaseSchemeList")) {
				try {
					InvestmentsPurchaseSchemeListResponse schemeListRes = (InvestmentsPurchaseSchemeListResponse) response
							.getResponse();
					// An empty scheme list keeps the scheme row greyed out and unclickable, and
					// purchaseSchemesResponse keeps the null set by fetchPurchaseSchemes.
					if (schemeListRes.getSchemesList().size() > 0) {
						// Show Schemelist in next Screen
						purchaseSchemesResponse = response;
						schemeNameLayout.setClickable(true);
						schemeNameText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.black));
					} else {
						schemeNameLayout.setClickable(false);
						schemeNameText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.graycolor));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			else if (response.getServiceName().equalsIgnoreCase(
					"PurchaseFundList")) {
				try {
					// The purchase fund list is stored without a size check, unlike the MFGetFunds
					// branch below, which keeps the null when the list is empty.
					fundListResponse = response;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (response.getServiceGroup().equalsIgnoreCase(
					"MFSearch")) {
				if (response.getServiceName().equalsIgnoreCase(
						"MFGetFunds")) {
					try {
						MFSearchMFGetFundsResponse mfResponse = (MFSearchMFGetFundsResponse) response
								.getResponse();
						if (mfResponse.getFundList().size() > 0) {
							fundListResponse = response;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				else if (response.getServiceName().equalsIgnoreCase(
						"MFGetSchemes")) {
					try {
						MFSearchMFGetSchemesResponse schemeResponse = (MFSearchMFGetSchemesResponse) response
								.getResponse();
						if (schemeResponse.getSchemesList().size() > 0) {
							schemesResponse = response;
							schemeNameLayout.setClickable(true);
							schemeNameText.setTextColor(getResources()
									.getColor(com.brivibex.kmb.R.color.black));
						} else {
							schemeNameLayout.setClickable(false);
							schemeNameText.setTextColor(getResources()
									.getColor(com.brivibex.kmb.R.color.graycolor));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (response.getServiceName().equalsIgnoreCase(
						"MFGetSchemeDetails")) {
					try {
						MFSearchMFGetSchemeDetailsResponse schemeDetailResponse = (MFSearchMFGetSchemeDetailsResponse) response
								.getResponse();
						List<NavList> navList = schemeDetailResponse
								.getSchemeDetail().getNavList();

						// List mode, when the button is visible, inflates one row per NAV entry
						// and sets only its date text.
						if (navListButton.getVisibility() == View.VISIBLE) {
							String date;
							// Old rows are removed first, so repeated taps replace the list
							// instead of appending to it.
							lastNavLayout.removeAllViews();
							for (int i = 0; i < navList.size(); i++) {
								LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								LinearLayout layoutset = (LinearLayout) inflater
										.inflate(
												com.brivibex.kbank.mobile.R.layout.navdetailslayout,
												null);
								lastNavLayout.addView(layoutset);
								dateText = (KMBTextView) layoutset
										.findViewById(R.id.dateTxt);
								date = navList.get(i).getDate();
								dateText.setText(date);
							}
							schemeNameDisplay.setVisibility(View.VISIBLE);
							dividerUp.setVisibility(View.VISIBLE);
							dividerDown.setVisibility(View.VISIBLE);
							schemeNameDisplay.setText(schemeName);
						}

						// The inline NAV and change are those of the scheme's latest NAV, listed first.
						navValue = navList.get(0).getNav();
						changePercentValue = navList.get(0).getChangePercent();
						navText.setText(navValue);
						changePercentText.setText(changePercentValue);
						navText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.accountbal_blue));
						changePercentText.setTextColor(getResources().getColor(
								com.brivibex.kmb.R.color.accountbal_blue));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (response.getServiceName().equalsIgnoreCase(
						"MFGetFundCategory")) {
					try {
						MFSearchMFGetFundCategoryResponse categoryResponse = (MFSearchMFGetFundCategoryResponse) response
								.getResponse();
						// The presenter fills categoryNames and categoryIds in place, so the
						// spinner adapter and onCategoryChanged see the new entries.
						purchaseService
								.populateFundCategories(
										categoryResponse.getFundCategoryList(),
										categoryNames, categoryIds);
						((ArrayAdapter) categorySpinner.getAdapter())
								.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 5 is a fund pick: it resets the scheme to the select label, loads that fund's
		// schemes for the current mode, and disables the NAV button until a scheme is chosen.
		if (resultCode == 5) {
			fundName = data.getStringExtra("mfname");
			fundId = data.getStringExtra("mfID");
			fundNameText.setText(fundName);
			fundNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.accountbal_blue));
			schemeNameText.setText(getLabel("KMB_SELECT"));
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.graycolor));
			if (isPurchase) {
				fetchPurchaseSchemes();
			} else {
				fetchSchemes();
			}
			navListButton.setEnabled(false);
		} else if (resultCode == 6) {
			schemeName = data.getStringExtra("mfname");
			schemeId = data.getStringExtra("mfID");
			// Scheme option, suitability and dividend types are updated only when the list screen
			// returns a SCHEME_OPTION extra; otherwise the earlier values stay.
			if (data.getStringExtra("SCHEME_OPTION") != null) {
				schemeOption = data.getStringExtra("SCHEME_OPTION");
				suitability = data.getStringExtra("SUITABILITY");
				dividendTypes = data.getStringArrayListExtra("DIVIDENDTYPE");
				suitabilityText.setText(suitability);
			}
			schemeNameText.setText(schemeName);
			schemeNameText.setTextColor(getResources().getColor(
					com.brivibex.kmb.R.color.accountbal_blue));
			// Only the inline NAV layout fetches details at once; list mode waits for the NAV
			// button.
			if (navLayout.getVisibility() == View.VISIBLE) {
				fetchSchemeDetails();
			}
			navListButton.setEnabled(true);
		} else {
			// Any other result code, including those from the purchase screen, goes to the parent
			// activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
