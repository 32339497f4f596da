/*
 * Hosts a web page for managing billers or biller auto-pay, chosen by the MENU_KEY extra
 * (ADD_DELETE_BL or SET_BP). onCreate reads the key, sets up the WebView with a JavaScript bridge,
 * then asks BillPayService for request parameters. onResponseValid joins the returned key/value
 * pairs into a form body and POSTs it to the URL configured for that key. Parameters stored in
 * preferences under "params" are pushed into the loaded page as a JavaScript call and then
 * removed, and the page can call back through the bridge to open another bill-pay screen.
 */
package com.brivibex.kmb.mobile.biller;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.banking.billpay.BillPayService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.billpay.BillPayScreen;
import com.brivibex.kmb.mobile.bank.billpay.InstantPaymentScreen;
import com.brivibex.kmb.mobile.bank.billpay.ViewSchPymtsScreen;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.model.billpaygetaddrmbillerparams.BillPayGetAddRMBillerParamsResponse;
import com.brivibex.kmb.model.billpaygetaddrmbillerparams.RequestParam;
import com.brivibex.kmb.model.billpaygetbillautopayparams.BillPayGetBillAutoPayParamsResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.BaseDialogActivity;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class AddBiller extends MoreMenuActivity{

	protected WebView webView;
	BillPayService billPayRequest;
	private Intent launchIntent;
	/**
	 * Holds the MENU_KEY extra, which drives the title, the URL from resolveMenuUrl and which
	 * parameter request is sent.
	 */
	String  menuKey8= "";
	private String menuLabel = "";
	private PreferenceHelper paramStore;
	/**
	 * Holds display labels, not keys. onMenuItemSelected maps a tapped label back to a key by
	 * comparing labels.
	 */
	private ArrayList<String>menuItems = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		inflateLayout(R.layout.common_webview);
		paramStore = new PreferenceHelper(this);
		// readMenuKey must run before initBillerPage, which reads menuKey8. finish() only marks
		// the activity to close, so onCreate still runs to its end.
		readMenuKey();
		findWebView();
	    initBillerPage();
	    setMenuKeyAndItems(getIntent().getStringExtra("MENU_KEY"));
	    setupMenu(menuItems, null);

	}
	
	@Override
	public void onIntentSent(Intent intent, boolean refresh) {
		
		super.onIntentSent(intent, refresh);
		// Injects each stored value once: removing the key right after means the page-finish and
		// progress callbacks that call here stop passing their hasKey check.
		injectParamsScript(paramStore.getString("params"));
		paramStore.remove("params");
	}
		
	private void injectParamsScript(String params) {

		final StringBuffer urlBuff = new StringBuffer();
		urlBuff.append("javascript:paramsFromPush(");
		urlBuff.append("\"").append(escapeJsString(params)).append("\"");
		// The resulting URL is
		// javascript:paramsFromPush("<escaped>").prototype.toggleRequestsPage(). With null params,
		// loadPage hands it to loadUrl, which runs it as script in the current page.
		urlBuff.append(").prototype.toggleRequestsPage()");
		loadPage(urlBuff.toString(), null);
	}

	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == ' ' || c == '-' || c == '_' || c == '.' || c == ',' || c == '=' || c == '&' || c == ':') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("\\u");
				for (int p = hex.length(); p < 4; p++) {
					out.append('0');
				}
				out.append(hex);
			}
		}
		return out.toString();
	}
	
	/***
	 * Sets the menu key and the side menu entries for the given menu key.
	 * */
	protected void setMenuKeyAndItems(String menuKey) {
		String menuKeyStr  = "";
		 // Each known key sets this screen's menu key and lists the other bill-pay entries. An
		 // unknown key sets an empty menu key and leaves menuItems as it was.
		 if("SET_BP".equalsIgnoreCase(menuKey)){
			 menuKeyStr  = "BP_MANAGE_AUTOPAY";
			 setMenuItems(new String[] { "BPPAY","BPINSTPAY","ADD_DELETE_BL"});
		 }
		 else if("ADD_DELETE_BL".equalsIgnoreCase(menuKey)){
			 menuKeyStr  = "BP_ADD_OR_DELETE_BILLER"; 
			 setMenuItems(new String[] { "BPPAY","BPINSTPAY","SET_BP","BPVSP"});
		 }
		setMenuKey(menuKeyStr);
	}
	
	private void setMenuItems(String[] items){
		    menuItems = new ArrayList<String>();
		    for (int i = 0; i < items.length; i++) {
				menuItems.add(getLabel(items[i]));
			}
		}
	
	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		// The index maps back to a label in menuItems, and comparing labels picks the screen and
		// its MENU_KEY. SET_BP and ADD_DELETE_BL reopen this same class with the chosen key.
		String selectedMenu = menuItems.get(index);
		Intent menuIntent = null;
		
		if(selectedMenu.equalsIgnoreCase(getLabel("BPPAY"))){
			  menuIntent = new Intent(this, BillPayScreen.class);
			  menuIntent.putExtra("MENU_KEY", "BPPAY");
		}
		else if(selectedMenu.equalsIgnoreCase(getLabel("BPINSTPAY"))){
			menuIntent = new Intent(this, InstantPaymentScreen.class);
			menuIntent.putExtra("MENU_KEY", "BPINSTPAY");
		}
		else if(selectedMenu.equalsIgnoreCase(getLabel("SET_BP"))){
			menuIntent = new Intent(this, AddBiller.class);
			menuIntent.putExtra("MENU_KEY", "SET_BP");
		}
		else if(selectedMenu.equalsIgnoreCase(getLabel("BPVSP"))){
			menuIntent = new Intent(this, ViewSchPymtsScreen.class);
			menuIntent.putExtra("MENU_KEY", "BPVSP");
		}else if(selectedMenu.equalsIgnoreCase(getLabel("ADD_DELETE_BL"))){
			menuIntent = new Intent(this, AddBiller.class);
			menuIntent.putExtra("MENU_KEY", "ADD_DELETE_BL");
		}
		
		startActivityForResult(menuIntent, 1);
		
	}
	

    private void initBillerPage(){
        launchIntent = getIntent();
        // An unknown key gives an empty URL and closes the screen, but the setup below still runs.
        if ("".equals(resolveMenuUrl())) {
            finish();
        }
        
        billPayRequest = new BillPayService(activityContext, helper);
        menuLabel = getLabel(menuKey8);
        setTitleText(menuLabel);
        configureWebView();
        requestBillerParams();
    }
    private void configureWebView(){
    	// Page scripts reach jsBridge as window.Android, and they can call only the methods marked
    	// @JavascriptInterface.
    	webView.addJavascriptInterface(jsBridge, "Android");
        webView.getSettings().setJavaScriptEnabled(true);
        // The cache is cleared and disabled, so each load fetches the page again.
        webView.clearCache(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoadingWebViewClient(this, true, false){

            @Override
            public void onPageFinished(WebView view, String url) {
                // Both this callback and the progress callback push stored params. Whichever sees
                // the key first injects the params and removes the key.
                if(paramStore.hasKey("params") && paramStore.getString("params")!=null){
                    onIntentSent(getIntent(), false);
                }
            }
        });
        
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if(paramStore.hasKey("params") && paramStore.getString("params")!=null){
                	onIntentSent(getIntent(), false);
                }
                // Shows the loading dialog at every progress step below 100 and dismisses it at
                // 100.
                if (progress == 100) {
                    ((BaseDialogActivity) activityContext).dismissProgressDialog();
                } else {
                    ((BaseDialogActivity) activityContext).showProgressDialog(getLabel("KMB_LOADING"), false);
                }
            }
        });
    }
    private void findWebView(){
        webView = (WebView)findViewById(R.id.commonWebView);
    }
    private void requestBillerParams(){
       // Only the two known keys send a request, and the reply arrives in onResponseValid.
       if(menuKey8.equalsIgnoreCase("ADD_DELETE_BL")){
            billPayRequest.fetchAddRmBillerParams(getCrn2());
        }else if(menuKey8.equalsIgnoreCase("SET_BP")){
            billPayRequest.fetchBillAutoPayParams(getCrn2());
        }
    }
	@Override
	public void onResponseValid(Object rawResponse) {
		super.onResponseValid(rawResponse);
		JSONResponse response = (JSONResponse) rawResponse;
		// Replies are matched on both service name and group; any other reply gets only the base
		// class handling.
		if(response.getServiceName().equalsIgnoreCase("GetAddRMBillerParams")&&response.getServiceGroup().equalsIgnoreCase("BillPay")){
			handleAddRmBillerResponse(response);
		}else if(response.getServiceName().equalsIgnoreCase("GetBillAutoPayParams")&&response.getServiceGroup().equalsIgnoreCase("BillPay")){
			handleAutoPayParamsResponse(response);
		}
	
	}
	private void handleAddRmBillerResponse(JSONResponse response){
		StringBuilder stringBuilder = new StringBuilder(); 
		try{
		
			BillPayGetAddRMBillerParamsResponse billPayParamsResponse = (BillPayGetAddRMBillerParamsResponse)response.getResponse();
			if(billPayParamsResponse.getReqStatus()){
				List<RequestParam> paramsList = billPayParamsResponse.getRequestParam();
				// Joins the pairs as key=value separated by &, with none after the last:
				// [(a,1),(b,2)] gives a=1&b=2. Keys and values are appended as given. A false
				// status loads nothing, and any exception is printed and no page is loaded.
				for(int i=1; i<=paramsList.size(); i++){
					RequestParam param = paramsList.get(i-1);
					stringBuilder.append(param.getKey()+"="+param.getValue());
					if(i!=paramsList.size()){
						stringBuilder.append("&");
					}
				}
				loadPage(resolveMenuUrl(), stringBuilder.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void handleAutoPayParamsResponse(JSONResponse response){
		StringBuilder stringBuilder = new StringBuilder(); 
		try{
			BillPayGetBillAutoPayParamsResponse autoPayParamsResp =(BillPayGetBillAutoPayParamsResponse)response.getResponse();
			if(autoPayParamsResp.getReqStatus()){
				List<com.brivibex.kmb.model.billpaygetbillautopayparams.RequestParam> paramsList = autoPayParamsResp.getRequestParam();
				// Joins the pairs the same way as the add/remove reply, using the auto-pay
				// response's own RequestParam type.
				for(int i=1; i<=paramsList.size(); i++){
					com.brivibex.kmb.model.billpaygetbillautopayparams.RequestParam param = paramsList.get(i-1);
					stringBuilder.append(param.getKey()+"="+param.getValue());
					if(i!=paramsList.size()){
						stringBuilder.append("&");
					}
				}
				loadPage(resolveMenuUrl(), stringBuilder.toString());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	protected void loadPage(final String url, String params) {

        // A null URL closes the screen. Null or empty params mean a GET through loadUrl; otherwise
        // the body, such as a=1&b=2, is POSTed as UTF-8 bytes.
        if (null == url) finish();
        else {
            if (null != params && !"".equals(params)) {
            	webView.postUrl(url, EncodingUtils.getBytes(params, "UTF-8"));
            } else {
            	webView.loadUrl(url);
            }
        }
    }


	private WebActionHandler jsBridge = new WebActionHandler(){

        @Override
        @JavascriptInterface
        public void performOperationForRedirection(String redirectionCode) {
        	Logger.debug("KMB performOperationForRedirection ==== " + redirectionCode);
			Intent menuIntent = new Intent();
			String menuCodeStr ="";
			// "CODE|ID" is split on a literal pipe, which must be escaped because split takes a
			// regex. "BPINSTPAY|Cooking Gas" gives menu code BPINSTPAY and BILLER_ID "Cooking Gas" (the
			// biller's short name, which instant pay selects). Parts after a second
			// pipe are ignored, and the ID part must be non-empty or menuArray[1] is missing.
			if(redirectionCode.contains("|")){
				String[]menuArray =redirectionCode.split("\\|"); 
				final String	 billerId = menuArray[1];
				 menuCodeStr = menuArray[0];
				 menuIntent.putExtra("BILLER_ID",billerId);
			}else{
				 menuCodeStr = redirectionCode;
			}
			// navigateToMenu gets the menu code and an otherwise empty intent, which carries
			// BILLER_ID only when the code had a pipe part.
			navigateToMenu(menuCodeStr,menuIntent);
        }

		// The remaining bridge methods do nothing on this screen, and the last five also lack
		// @JavascriptInterface, so page scripts cannot reach them.
		@Override
		@JavascriptInterface
		public void moveToNextPage(String url) {
			
			
		}

		@Override
		@JavascriptInterface
		public void submitClicked(String url) {
		
			
		}

		@Override
		@JavascriptInterface
		public void pageLoadComplete(String url) {
			
			
		}

		@Override
		public void performOperationRedirection(String redirectionCode) {
			
			
		}

		@Override
		public void performknowyourCRNAction(String redirectionCode) {
			
			
		}

		@Override
		public void performSpecialRechargeRedirection(String menuCode) {
			
			
		}

		@Override
		public void goToRdMenu(String url) {
			
			
		}
		@Override
		public void performOperationTnC(String menuCode) {
			
		}

		@Override
		public void performOperationBookTD(String redirectionCode) {
			
		}
	};

	private void readMenuKey() {
        menuKey8 = getIntent().getStringExtra("MENU_KEY");
        // A missing or empty key becomes "", so the later equalsIgnoreCase calls on menuKey8 never
        // see null, and the screen is marked to close.
        if(menuKey8 == null || menuKey8.equals("") ) {
            menuKey8 = "";
            finish();
        }
	}
	private String resolveMenuUrl() {
		String menuUrl = "";
		// Unknown keys give "", which initBillerPage treats as "close the screen".
		if (menuKey8.equalsIgnoreCase("SET_BP")) {
			menuUrl = MSFConfig.getConfigValue(activityContext, "SET_BP_URL");
		} else if (menuKey8.equalsIgnoreCase("ADD_DELETE_BL")) {
			menuUrl = MSFConfig.getConfigValue(activityContext, "ADD_RM_BL_URL");
		}
		return menuUrl;
	}
}
