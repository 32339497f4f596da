/*
 * Runs the recurring deposit opening flow inside a web view and feeds it data from the app. On
 * creation, the activity wires a JavaScript bridge, builds a four-entry menu, reads the target URL
 * from config and asks the term deposit service for request parameters. The matching reply becomes
 * a pipe-joined "msg" value that is loaded by GET or POST. Parameters stored under "params" in
 * preferences are pushed into the page once it loads, and back presses go to the page's script.
 */
package com.brivibex.kmb.mobile.bank.termdeposits;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brivibex.kmb.banking.termdeposit.TermDepositService;
import com.brivibex.kmb.mobile.WebViewActivity;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.model.bankinggetrdparams.BankingGetRDParamsResponse;
import com.brivibex.kmb.model.bankinggetrdparams.RequestParam;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class RDWebviewScreen extends WebViewActivity {
	private TermDepositService requestHelper;
	private String rdUrl;
	private String requestBody;

	private String pushParams = "";
	private PreferenceHelper paramStore;
	private ArrayList<String> menuKeys = new ArrayList<String>();

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// The service replies through onResponseValid, so it must exist before setupViews starts
		// the fetch.
		requestHelper = new TermDepositService(this, helper);
		paramStore = new PreferenceHelper(this);
		loadRdPage();
		setupViews();
		this.setMenuKey("BA_TD_OPEN_RECURRING");
	}

	private void loadRdPage() {
		loadPageWithBridge(getLabel("RDOPN"), navigationListener);

	}

	/**
	 * This order fixes the positions 0 to 3 that onMenuItemSelected maps back to keys, so keep the
	 * two in step.
	 */
	private void addMenuItems() {		
		menuKeys.add(getLabel("ACCOVR"));
		menuKeys.add(getLabel("TDCALC"));
		menuKeys.add(getLabel("TDRTS"));
		menuKeys.add(getLabel("TDVIEW"));
	}

	private void fetchRdParams() {		
		showProgressDialog(getLabel("KMB_LOADING"), false);
		requestHelper.fetchRDParams();
	}

	private void setupViews() {
		addMenuItems();
		setupMenu(menuKeys, null);
		// Read before the fetch starts, so the URL is set when handleRdResponse builds the
		// request.
		rdUrl = MSFConfig.getValue(activityContext, "RD_URL");
		fetchRdParams();		
	}
	
	@Override
	public void onIntentSent(Intent i, boolean isFromWidget){
		super.onIntentSent(i, isFromWidget);
		// Reading and then removing the stored value means the same parameters reach the page only
		// once.
		pushParams = paramStore.getString("params");
		passParamsToPage(pushParams);
		paramStore.remove("params");
	}
	
	/**
	 * Pass the pushParams to the WebPage
	 * @param params
	 */
	private void passParamsToPage(String params) {
		// Escape the value so it stays inside the JavaScript string literal
		String escapedParams = params == null ? null : params.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
		StringBuffer jsCallUrl = new StringBuffer();
		jsCallUrl.append("javascript:paramsFromPush(").append("\"").append(escapedParams)
		.append("\"").append(").prototype.toggleRequestsPage()");
		loadUrlOrPost(jsCallUrl.toString(), null);
	}

	@Override
	public void onBackPressed() {
		// Back presses go to the page's handler instead of the default, so the activity stays
		// open; the page can close it through goToRdMenu.
		loadUrlOrPost("javascript:handleBackNavigation().prototype.toggleRequestsPage()", null);
	}

	@Override
	public void onMenuItemSelected(int menuPosition) {
		super.onMenuItemSelected(menuPosition);
		if (menuPosition == 0)
			navigateToMenu2("ACCOVR", new Intent());
		if (menuPosition == 1)
			navigateToMenu2("TDCALC", new Intent());
		if (menuPosition == 2)
			navigateToMenu2("TDRTS", new Intent());
		if (menuPosition == 3)
			navigateToMenu2("TDVIEW", new Intent());
	}

	@Override
	public void onResponseValid(Object obj) {
		super.onResponseValid(obj);
		JSONResponse response = (JSONResponse) obj;
		if (response.getServiceName().equalsIgnoreCase("GetRDParams") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
			handleRdResponse(response);
		}
	}

	private void handleRdResponse(JSONResponse response) {
		String method;
		List<RequestParam> paramList;
		StringBuilder sb;

		sb = new StringBuilder();

		try {
			BankingGetRDParamsResponse bResponse = (BankingGetRDParamsResponse) response.getResponse();

			method = bResponse.getMethod();
			paramList = bResponse.getRequestParam();

			// Joins the values in list order, with "|" only between them: values A, B and C give
			// "A|B|C", and an empty list gives "".
			for (int i = 1; i <= paramList.size(); i++) {				
				sb.append(paramList.get(i - 1).getValue());
				if (i != paramList.size())
					sb.append("|");
			}

			requestBody ="msg="+ sb.toString();
			// GET sends the body as a query string on rdUrl, and POST sends it as the body. Any
			// other method loads nothing, and a failed cast or null field is printed and leaves
			// the page as it was.
			if (method.equalsIgnoreCase("GET")) {
				loadUrlOrPost(rdUrl + "?" + requestBody, null);
			} else if (method.equalsIgnoreCase("POST")) {
				loadUrlOrPost(rdUrl, requestBody);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	WebActionHandler navigationListener = new WebActionHandler() {

		@Override
		public void pageLoadComplete(String currentUrl) {

		}

		@Override
		@JavascriptInterface
		public void goToRdMenu(String currentUrl) {
			finish();
		}

		@Override
		@JavascriptInterface
		public void performOperationBookTD(String currentUrl) {
			Intent openTDScreen = new Intent();
			navigateToMenu2("TDOPN", openTDScreen);
		}

		@Override
		public void performSpecialRechargeRedirection(String currentUrl) {
		}

		@Override
		public void performknowyourCRNAction(String redirectUrl) {
		}

		@Override
		public void performOperationForRedirection(String redirectUrl) {
		}

		@Override
		public void performOperationRedirection(String redirectUrl) {
		}

		@Override
		@JavascriptInterface
		public void performOperationTnC(String currentUrl) {

			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.addCategory(Intent.CATEGORY_BROWSABLE);

			// The terms link comes from config key TAC_URL and opens in any app that accepts a
			// browsable view intent.
			i.setData(Uri.parse(MSFConfig.getValue(activityContext, "TAC_URL")));
			startActivity(i);

		}

		@Override
		public void moveToNextPage(String currentUrl) {
		}

		@Override
		public void submitClicked(String redirectUrl) {

		}

	};
	
	@Override
	public void onPageLoaded() {
		super.onPageLoaded();
		// Stored parameters are pushed only when the key exists and its value is non-null.
		if (paramStore.hasKey("params")) {
			if (paramStore.getString("params") != null)
				onIntentSent(this.getIntent(), false);
		}

	}
}
