/*
 * Hosts a web page in a header-less web view and routes the user by the info id received in the
 * launching intent when the page calls back. onCreate reads the VALIDATECRN_INFOID and CRN extras,
 * installs bankPageListener and loads the configured ODS_URL with the CRN as a query parameter.
 * For a "KMB" callback, performOperationRedirection either returns result 120 or forwards the
 * intent extras to CreateUnlockMPINScreen or ChangeMPINScreen. For any other callback it offers a
 * Play Store install or sends a GetNewCRN request. That request's reply arrives in onResponseValid
 * and closes the screen with result 120 carrying the new CRN.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.mobile.CommonWebViewActivity;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNRequest;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

public class KMBINGIntermediateScreen extends CommonWebViewActivity {

    /**
     * Set once in onCreate and compared case by case in performOperationRedirection, which calls
     * equalsIgnoreCase on it, so it must be non-null by the time the page calls back.
     */
    private String validateCrnInfoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("ING_INTERMEDIATE");
        validateCrnInfoId=getIntent().getStringExtra("VALIDATECRN_INFOID");
        this.setupWebView(getLabel("KMB"), this.bankPageListener);
        hideHeader();
        // A missing CRN extra is concatenated as the text null, giving "?crn=null".
        this.loadContent(MSFConfig.b(activityContext, "ODS_URL")+"?crn="+getIntent().getStringExtra("CRN"), null);
    }

    /**
     * Page callback object; only performOperationRedirection does real work, and the empty
     * overrides make those page actions do nothing on this screen.
     */
    WebActionHandler bankPageListener = new WebActionHandler() {

        @Override
        public void submitClicked(String str) {
			
		}

		@Override
		public void pageLoadComplete(String str) {

		}

        @Override
        public void performknowyourCRNAction(String postString) {

        }

        // Called from page JavaScript; the branch depends on both the posted value and
        // validateCrnInfoId.
        @Override
        @JavascriptInterface
        public void performOperationRedirection(String postString) {
            if (postString.equalsIgnoreCase("KMB")) {
                // Info id "0" in any case, or any of the three listed codes, ends the screen with
                // result 120 and no data intent.
                if (validateCrnInfoId.equalsIgnoreCase("0")||"ELG0042".equals(validateCrnInfoId)||"ELG0044".equals(validateCrnInfoId)||"ELG0037".equals(validateCrnInfoId)) {
                    setResult(120);
                    finish();
                } else {
                    finish();
                    // The intent copies the CRN, FROM_SCREEN, NBENABLED, DCENABLED and
                    // LAST_SELECTED_KEY extras unchanged; each branch below adds LogBtnRegClick
                    // and sometimes INFOID, then starts it with request code 1.
                    Intent intent = new Intent(KMBINGIntermediateScreen.this,CreateUnlockMPINScreen.class);
                    intent.putExtra("CRN", getIntent().getStringExtra("CRN"));
                    intent.putExtra("FROM_SCREEN", getIntent().getStringExtra("FROM_SCREEN"));
                    intent.putExtra("NBENABLED",getIntent().getStringExtra("NBENABLED"));
                    intent.putExtra("DCENABLED",getIntent().getStringExtra("DCENABLED"));
                    intent.putExtra("LAST_SELECTED_KEY",getIntent().getStringExtra("LAST_SELECTED_KEY"));
                    // MLG0004 ignores the prepared intent and opens ChangeMPINScreen instead; an
                    // info id matching none of these branches only closes the screen.
                    if(validateCrnInfoId.equalsIgnoreCase("MLG0004")){
                        navigateToChangeMpin(getIntent().getStringExtra("CRN"),getIntent().getStringExtra("FROM_SCREEN"));
                    }else if (validateCrnInfoId.equalsIgnoreCase("ELG0025")){
                        intent.putExtra("LogBtnRegClick","CARD_LOCKED");
                        intent.putExtra("INFOID", "UNLOCKMPIN");
                        startActivityForResult(intent, 1);
                    }else if (validateCrnInfoId.equalsIgnoreCase("MLG0006")){
                        intent.putExtra("LogBtnRegClick","CARD_LOCKED");
                        startActivityForResult(intent, 1);
                    }else if (validateCrnInfoId.equalsIgnoreCase("ELG0009")){
                        intent.putExtra("INFOID", "CREATEMPIN");
                        intent.putExtra("LogBtnRegClick","NOT_CONFIGURED");
                        startActivityForResult(intent, 1);
                    }else if (validateCrnInfoId.equalsIgnoreCase("ELG0026")){
                        intent.putExtra("LogBtnRegClick","CARD_BLOCKED");
                        intent.putExtra("INFOID", "CHANNELBLOCK");
                        startActivityForResult(intent, 1);
                    }
                }
            } else {

                // For any non-KMB value: two codes offer the Play Store, ELG0042 asks the server
                // for a new CRN, and any other id does nothing and leaves the screen open.
                if("ELG0044".equals(validateCrnInfoId) || "ELG0037".equals(validateCrnInfoId)){
                    promptForPlayStore(getLabel("LG_ING_REDIRECT_MSG"),"com.ingvysyabank.mbank.retail.android");
                }else if("ELG0042".equals(validateCrnInfoId)){
                    LoginGetNewCRNRequest loginGetNewCRNRequest=new LoginGetNewCRNRequest();
                    loginGetNewCRNRequest.setCRN(getIntent().getStringExtra("CRN"));
                    // onResponseValid below handles the Login group GetNewCRN reply to this
                    // request.
                    LoginGetNewCRNRequest.sendRequest(loginGetNewCRNRequest,activityContext,helper);
                }
            }
        }



        // Starts ChangeMPINScreen with request code 2, passing only the CRN and FROM_SCREEN given
        // as arguments.
        public void navigateToChangeMpin(String crn, String fromScreen) {
            Intent intent = new Intent(activityContext, ChangeMPINScreen.class);
            intent.putExtra("CRN", crn);
            intent.putExtra("FROM_SCREEN", fromScreen);

            startActivityForResult(intent, 2);
        }

        @Override
        public void performOperationForRedirection(String postString) {

        }

        @Override
        @JavascriptInterface
        public void moveToNextPage(String url) {

		}

        @Override
        public void performOperationTnC(String type) {
            // Not required in IG intermediate screen
        }

        @Override
        public void performOperationBookTD(String type) {
            // Not required in IG intermediate screen
        }

        // OK opens the store or web page for packageName, and both OK and Cancel close this
        // screen; any other dialog action leaves it open.
        public void promptForPlayStore(String message,final String packageName) {
            MSFDialog.showConfirmDialog(activityContext,0 , getLabel("DIALOG_HEADER"),message,
                    getLabel("KMB_OK"),getLabel("KMB_CANCEL"),false, new MSFDialog.ActionListener() {

                        @Override
                        public void onAction(MSFDialog.Action action,Object... params) {
                            if (action == MSFDialog.Action.OK ) {
                                DeviceContactUtils.openPlayStoreOrWeb(activityContext,packageName);
                                KMBINGIntermediateScreen.this.finish();
                            } else if(action == MSFDialog.Action.CANCEL ) {
                                KMBINGIntermediateScreen.this.finish();
                            }
                        }
                    });

        }

        @Override
        public void performSpecialRechargeRedirection(String redirectionURL) {
            // Not required in IG intermediate screen
        }


       @Override
       public void goToRdMenu(String postString) {

       }
    };


    /**
     * Only a Login group GetNewCRN reply is acted on; every other reply gets just the superclass
     * handling.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        final JSONResponse jsonResponse = (JSONResponse) response;

        if (jsonResponse.getServiceName().equalsIgnoreCase("GetNewCRN") &&
                jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
            try {
                // A failed cast is caught and only printed, so no dialog appears and the screen
                // stays open.
                LoginGetNewCRNResponse loginGetNewCRNResponse = (LoginGetNewCRNResponse) jsonResponse.getResponse();
                final String crn=loginGetNewCRNResponse.getCrn();
                // With old CRN 111 in the intent and 222 in the reply, the message ends "Your
                // Customer ID 111 is replaced with a new CRN:222".
                final StringBuilder successMessage = new StringBuilder("Fabrikam and Contoso Financial systems have merged. Your Customer ID " ).append(getIntent().getStringExtra("CRN")).append(" is replaced with a new CRN:").append(crn);
                MSFDialog.showNeutralDialog(activityContext, 0, getLabel("DIALOG_HEADER"), successMessage.toString(), "OK",false, new MSFDialog.ActionListener() {
                    @Override
                    public void onAction(MSFDialog.Action action, Object... params) {
                        // Unlike the earlier 120 exit, this one carries a data intent holding the
                        // new CRN under newCrn.
                        Intent intent = new Intent();
                        intent.putExtra("newCrn", crn);
                        setResult(120,intent);
                        finish();

                    }
                });
            } catch(Exception exception) { exception.printStackTrace(); }
        }
    }

}
