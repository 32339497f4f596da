/*
 * Callbacks a web page can invoke through a JavaScript bridge. Each takes one string from the page
 * and is marked @JavascriptInterface so that, on API 17 and later, the WebView exposes it to
 * scripts.
 */
package com.brivibex.kmb.mobile.bank.common;

import android.webkit.JavascriptInterface;

public interface WebActionHandler {

	@JavascriptInterface
	void performknowyourCRNAction(String msgFromWebApp);
	
	@JavascriptInterface
	void performOperationForRedirection(String msgFromWebApp);
	
	
	@JavascriptInterface
	void performOperationTnC(String msg);
	
	@JavascriptInterface
	void performOperationRedirection(String msg);
	
	
	@JavascriptInterface
	void performOperationBookTD(String msg);
	
	@JavascriptInterface
	void pageLoadComplete(String msg);
	
	@JavascriptInterface
	void submitClicked(String msg);
	
	@JavascriptInterface
	void moveToNextPage(String msg);
	
	@JavascriptInterface
	void goToRdMenu(String msg);
	
	@JavascriptInterface
	void performSpecialRechargeRedirection(String msg);
}
