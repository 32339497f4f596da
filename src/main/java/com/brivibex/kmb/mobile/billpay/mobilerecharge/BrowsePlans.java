/*
 * Opens a web page of recharge plans for a mobile number and operator, and returns the plan the
 * user picks. onCreate reads the extras, sets up the web view with plansListener, and asks
 * LoginRequestManager for special-recharge parameters. The SpecialRecharge reply is turned into
 * key=value pairs, and the page at SPECIAL_RECHARGE_URL is loaded by GET or POST as the reply
 * says. A JavaScript call from the page ends the activity with the selected plan, and Back ends it
 * with empty values, both under result code 119.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.CommonWebViewActivity;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.model.rechargespecialrecharge.RechargeSpecialRechargeResponse;
import com.brivibex.kmb.model.rechargespecialrecharge.SplRechargeDetail;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;

import java.util.List;

public class BrowsePlans extends CommonWebViewActivity {

	/**
	 * @info Reference to Special Recharge service
	 */
	LoginRequestManager specialRechargeService;
    private String operatorId;

	/**
	 * @info Special Recharge Url read from the config
	 */
    private String specialRechargeUrl;
    private String requestData;
    private String mobileNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setMenuKey("BP_BROWSE_PLANS");
        readIntentExtras();
        registerPageListener();
        initPlansService();

	}

    private void readIntentExtras() {
        mobileNumber = getIntent().getStringExtra("MOB_NUMBER");
        operatorId = getIntent().getStringExtra("MOB_OPERATORID");
        // This first value is replaced once the SpecialRecharge reply is handled.
        requestData = "action=rec_plan_det&mobNo="+mobileNumber+"&billerid="+operatorId;
    }

    private void loadSpecialRecharges() {
		// The reply comes back later through onResponseValid, not as a return value.
		specialRechargeService.requestSpecialRecharge(mobileNumber, operatorId);
    }

	@Override
    public void onResponseValid(Object resp) {
		super.onResponseValid(resp);

		JSONResponse response = (JSONResponse) resp;
		if(response.getServiceName().equalsIgnoreCase("SpecialRecharge")
				&& response.getServiceGroup().equalsIgnoreCase("Recharge")) {
			handleSpecialRechargeResponse(response);
		}
	}

    private void handleSpecialRechargeResponse(JSONResponse response) {
        StringBuilder postString= new StringBuilder();
		try {
            RechargeSpecialRechargeResponse res = (RechargeSpecialRechargeResponse) response.getResponse();
            String method = res.getMethod();
            List<SplRechargeDetail> keyValList = res.getSplRechargeDetails();

            // The loop counts from 1 so the last pair can be recognised and gets no trailing "&";
            // pairs (k1,v1) and (k2,v2) give "k1=v1&k2=v2", and an empty list gives "".
            for (int i =1;i<=keyValList.size();i++) {
                SplRechargeDetail details = keyValList.get(i - 1);
                postString.append(details.getKey() + "=" + details.getValue());
                if (i!=keyValList.size())	{
                    postString.append("&");
                }
            }

            requestData = postString.toString();
            // GET puts the pairs after "?" in the URL and POST sends them as the body; any other
            // method value loads nothing.
            if(method.equalsIgnoreCase("GET")){
                loadContent(specialRechargeUrl+"?"+requestData,null);
            } else if(method.equalsIgnoreCase("POST")){
                loadContent(specialRechargeUrl, requestData);
            }
		} catch (Exception e) {
			// A failed cast or a null detail list is printed, and no page is loaded.
			e.printStackTrace();
		}
	}

    private void registerPageListener() {
        setupWebView(getLabel("LG_BROWSE_PLANS"), plansListener);
    }

    private void initPlansService() {
        specialRechargeService = new LoginRequestManager(this, helper);
        // The URL is read before loadSpecialRecharges starts the request, so it is set by the time
        // the reply is handled.
        specialRechargeUrl = MSFConfig.getConfigValue(activityContext, "SPECIAL_RECHARGE_URL");
        loadSpecialRecharges();
    }

    WebActionHandler plansListener = new WebActionHandler() {
        // This handler and every other one here except performSpecialRechargeRedirection has an
        // empty body, so those page actions do nothing on this screen.
        @Override
        public void performknowyourCRNAction(String url) {
        }

        @Override
        @JavascriptInterface
        public void performSpecialRechargeRedirection(String params) {
            // The page passes one "|"-separated string whose fourth field is the plan name and
            // fifth its id, so at least five fields are needed; for example "a|b|c|Plan|x" returns
            // "Plan" and "x".
            String[] paramsArr = params.split("\\|");
            String rechargeName = paramsArr[3];
            String rechargeUrl =  paramsArr[4];

            finishWithSelection(rechargeName, rechargeUrl);
        }

        @Override
        public void performOperationBookTD(String params) {
        }

        @Override
        public void performOperationRedirection(String viewId){
        }

        @Override
        public void performOperationTnC(String params){
        }

        @Override
        public void goToRdMenu(String rdResidualGain){
        }

        @Override
        public void performOperationForRedirection(String menuKey){
        }

        @Override
        public void moveToNextPage(String actionUrl) {
        }

        @Override
        public void submitClicked(String reqURl) {
        }

        @Override
        public void pageLoadComplete(String title) {
        }
    };

    private void finishWithSelection(String plan, String id) {

        Intent i = new Intent();
        i.putExtra("SPECIAL_RECHARGE", plan);
        i.putExtra("SPECIAL_RECHARGE_ID", id);
        // Code 119 is used both for a pick and for Back, so the caller tells them apart by the
        // empty extras.
        setResult(119, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns empty strings instead of cancelling, so the caller always gets result 119
        // from this screen.
        finishWithSelection("","");
    }
}
