/*
 * Lets a user look up their CRN from a web form. The page posts a JSON action to
 * performknowyourCRNAction, which picks a lookup by its type field and hands it to a
 * LoginRequestManager. Plain lookups first classify the value as a mobile number, PAN or email.
 * Type IC with a second value requests a migrated-account lookup instead. In onResponseValid, a
 * GetCorporateCRNs reply holding one CRN is shown and returned with result 124, while other counts
 * open MutualFundlistScreen, whose 124 result onActivityResult passes straight back to this
 * screen's caller.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.CommonWebViewActivity;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.mutualfunds.MutualFundlistScreen;
import com.brivibex.kmb.model.logingetcorporatecrns.CRNList;
import com.brivibex.kmb.model.logingetcorporatecrns.LoginGetCorporateCRNsResponse;
import com.brivibex.kmb.model.logingetcrn.LoginGetCRNResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowYourCRN extends CommonWebViewActivity  {

	/**
	 * Created in loadKnowYourCrnPage, so it stays null until onCreate has run.
	 */
	LoginRequestManager listener;
	
	/**
	 * Values the page sends in the type field, compared with equals, so case matters.
	 */
	String crnTypeK = "K";
	String crnTypeIs = "IS";
	String crnTypeIc = "IC";
    /**
     * Identifier shown in the single-CRN message: param1 for most types, param2 for IC with a
     * second value.
     */
    String userId="";
    boolean cancelled=false;
	boolean finishOnResult = false;
	boolean enabled = true; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScreenName("KNOW_YOUR_CRN");
		initWebView();	
		loadKnowYourCrnPage();
	}

	private void initWebView() {
        this.setupWebView(getLabel("LG_KNOW_UR_CRN_HEAD"), this.pageListener);

		
	}

	private void loadKnowYourCrnPage() {
		// The manager is created before the page loads, so it is set when the page can first call
		// back.
		listener = new LoginRequestManager(this, helper);
        this.loadContent(MSFConfig.b(activityContext, "KNOW_YOUR_CRN_NEW_URL") + "#android", null);
	}


	WebActionHandler pageListener = new WebActionHandler() {

        @Override
        public void submitClicked(String str) {
			
		}

		@Override
        public void moveToNextPage(String url) {
        }


		// Expects JSON such as {"type":"K","param1":"9876543210"} with optional param2. A missing
		// type or param1 throws JSONException, which is only printed, and no lookup happens.
		@Override
		@JavascriptInterface
		public void performknowyourCRNAction(String getcrnType) {
			try {
				JSONObject jsondata = new JSONObject(getcrnType);
				String crnType = jsondata.getString("type");
                String value = jsondata.getString("param1");
                userId=value;
                String value2 = "";
				if (jsondata.has("param2")) {
					value2 = jsondata.getString("param2");
				}
				// K and IS always use the single-value lookup, and IC uses it when param2 is
				// absent; otherwise IC goes to the migrated lookup, and any other type is ignored.
				if(crnTypeK.equals(crnType) || crnTypeIs.equals(crnType) || (crnTypeIc.equals(crnType) && value2=="")){
					String _crnLook = value;
					// Upper-casing lets a lower-case PAN pass isPan; userId keeps the original
					// case.
					_crnLook = _crnLook.toUpperCase();
					lookupCrn(_crnLook, crnType);
				} else if (crnTypeIc.equals(crnType)) {
                    userId=value2;
					String _crnLookup = value;
                    String _crnLookupValue2 = value2;
                    lookupMigrated(_crnLookup, _crnLookupValue2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void performOperationRedirection(String redirectionURL) {
			// Not required in this flow
		}

		@Override
		public void performSpecialRechargeRedirection(String redirectionURL) {
			// Not required in this flow
		}


		@Override
		public void performOperationTnC(String type) {
			// Not required in this flow
		}

		@Override
		public void performOperationBookTD(String postString) {
			// Not required in this flow

		}


		@Override
		public void goToRdMenu(String postString) {

		}

		@Override
		public void pageLoadComplete(String url) {

		}
        @Override
        public void performOperationForRedirection(String postString) {

        }
	};

    /**
     * Only Login group replies named GetCRN or GetCorporateCRNs are handled beyond the superclass
     * call.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")&&jsonResponse.getServiceName().equalsIgnoreCase("GetCRN")) {
            handleGetCrn(jsonResponse);
        }
        else   if(jsonResponse.getServiceGroup().equalsIgnoreCase("Login")&&jsonResponse.getServiceName().equalsIgnoreCase("GetCorporateCRNs")){
            try
            {

                LoginGetCorporateCRNsResponse loginGetCorporateCRNsResponse=(LoginGetCorporateCRNsResponse) jsonResponse.getResponse();
                List<CRNList> crnList=loginGetCorporateCRNsResponse.getCRNList();
                final ArrayList<String> crnNumbers=new ArrayList<>();
                // Collects just the CRN strings so they can be sent as a string list extra.
                for (CRNList crnListObj:crnList){
                     crnNumbers.add(crnListObj.getCRN());
                }
                // Exactly one CRN is shown directly, while zero or several open the list screen;
                // for example, two CRNs give a CRN_LIST of size two. A null list throws inside the
                // try and is only printed.
                if(crnNumbers.size()==1){
                    StringBuilder successMessage = new StringBuilder("Fabrikam and Contoso Financial systems have merged." ).append("Your User ID ").append(userId).append(" is replaced with a new CRN:").append(crnNumbers.get(0));
                    MSFDialog.showNeutralDialog(activityContext, 0, getLabel("DIALOG_HEADER"), successMessage.toString(), getLabel("KMB_OK"),false, new MSFDialog.ActionListener() {
                        @Override
                        public void onAction(MSFDialog.Action action, Object... params) {
                            Intent intent = new Intent();
                            intent.putExtra("newCrn", crnNumbers.get(0));
                            setResult(124, intent);
                            finish();
                        }
                    });

                }else {
                    // Started with request code 1, but onActivityResult checks only the result
                    // code.
                    Intent intent = new Intent(this, MutualFundlistScreen.class);
                    intent.putExtra("screenname", "KNOW_YOUR_CRN");
                    intent.putStringArrayListExtra("CRN_LIST", crnNumbers);
                    startActivityForResult(intent,1);
                }
            }catch(Exception ex){ex.printStackTrace();}
        }

    }


    /**
     * A 124 result is passed on with its data unchanged and closes this screen, so the caller gets
     * code 124 both for a single CRN and for one chosen from the list; other results leave this
     * screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==124){
            setResult(124,data);
            finish();
        }
    }

    private void handleGetCrn(JSONResponse jsonResponse) {
		LoginGetCRNResponse bbibGetCRNResponse;
		try {
			bbibGetCRNResponse = (LoginGetCRNResponse) jsonResponse.getResponse();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	

	private boolean isEmail(String emailId) {
		String validationPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(validationPattern);
		Matcher matcher = pattern.matcher(emailId);
		return matcher.matches();
	}

	private boolean isPan(String pan) {
		// Five upper-case letters, four digits, then one upper-case letter, for example
		// ABCDE1234F; matches() must cover the whole string.
		String validationPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
		Pattern pattern = Pattern.compile(validationPattern);
		Matcher matcher = pattern.matcher(pan);
		return matcher.matches();
	}
    /**
     * True only for exactly ten ASCII digits, such as 9876543210; eleven digits or a leading +91
     * fail.
     */
    private boolean isMobileNumber(String number) {
		if (number.length() != 10 || !number.matches("[0-9]+")) {
			return false;
		}
		return true;
	}

    private void lookupMigrated(String v1,String v2) {
        // If either value is null or empty, an error dialog is shown and no request is sent.
        if (v1==null||v2==null||"".equals(v1)||"".equals(v2)) {
            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("ING_MIGRATION_BBIB_ERR_MSG"), getLabel("KMB_OK"));
        } else {
            this.showProgressDialog(this.getLabel("KMB_LOADING"), false);
            listener.requestCRNLookup(v1,v2,true,false,false,crnTypeIc);
        }
    }

	private void lookupCrn(String value, String crnType) {
		// Empty input and input matching none of the formats both get the same dialog, and no
		// request is sent.
		if (value == null || "".equals(value)) {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_KYCRN_EMPTY_MSG"), getLabel("KMB_OK"));
			return;
		}
		// Checks run in the order mobile, PAN, email, and the first match decides which of the
		// three boolean arguments to requestCRNLookup is true.
		if (isMobileNumber(value)) {
			this.showProgressDialog(this.getLabel("KMB_LOADING"), false);
			listener.requestCRNLookup(value, true, false, false);
		} else if (isPan(value)) {
			this.showProgressDialog(this.getLabel("KMB_LOADING"), false);
			listener.requestCRNLookup(value, false, false, true);
		} else if (isEmail(value)) {
			this.showProgressDialog(this.getLabel("KMB_LOADING"), false);
			listener.requestCRNLookup(value, false, true, false);
		} else {
			MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_KYCRN_EMPTY_MSG"), getLabel("KMB_OK"));
		}
	}
}
