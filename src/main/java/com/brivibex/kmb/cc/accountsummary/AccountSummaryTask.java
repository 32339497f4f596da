/*
 * Fetches the credit card account summary, taking it from the CCOverviewCaching singleton when a
 * full response is already stored and from the network otherwise, and also requests the details of
 * one card. Each summary response carries a cache key that names the account subset the caller
 * wants. applyCache stores the first summary it sees through cacheSummary, then rewrites the
 * response so its account list holds only that subset. The static methods use the static context
 * that the constructor writes, so a task must be constructed before applyCache is called.
 */
package com.brivibex.kmb.cc.accountsummary;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsRequest;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryRequest;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsGoGreen;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsPayment;
import com.brivibex.kmb.model.creditcardccaccountsummary.IsPrimary;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSummaryTask implements AppConstants {
	
	/**
	 * Static so that the static applyCache and cacheSummary can reach the cache; every new task
	 * overwrites it.
	 */
	private static Context context;
	private ResponseListener callback;
	
	public AccountSummaryTask(Context context, ResponseListener callback){
		AccountSummaryTask.context = context;
		this.callback = callback;
	}

	/**
	 * Returns 1 when the cached response is handed to the callback before this method returns, the
	 * DataManager request id when a network call is made, and 0 if anything throws.
	 */
	public int loadSummary(String CRN, String accountNumber, String accountDetails){
		
		int requestID = 1;
		CreditCardCCAccountSummaryRequest resendOtpRequest = 
				new CreditCardCCAccountSummaryRequest();
		resendOtpRequest.setCRN(CRN);
		try{
			// A stored full response skips the network call; it is wrapped with the same response
			// class a network reply would use.
			String response = CCOverviewCaching.getInstance(context).getFullResponse();
			if(response != null){
				JSONResponse jsonResponse = new JSONResponse(response, CreditCardCCAccountSummaryResponse.class, 1);
				// accountDetails becomes the cache key that applyCache reads later, for example
				// CACHE_CCACCSUM_TYPE_PRIMARY.
				jsonResponse.setCache(accountDetails);
				callback.onResponseReceived(jsonResponse);
				
			}else{
				ServiceRequest request = new ServiceRequest(context, resendOtpRequest.toJSONObject());
				request.setServiceRoute("CreditCard", "CCAccountSummary", "1.0.0");
				request.addEchoParam("REQUEST_TYPE", "CACHE_CCACCSUM");
				request.setHostAndPort(accountDetails, -1);
				request.setResponseClass(CreditCardCCAccountSummaryResponse.class);
				
				requestID = DataManager.getInstance(context).sendRequest(request, callback);
			}
		}catch (Exception e) {
			e.printStackTrace();
			requestID = 0;
		}
		
		return requestID;
	}

	/**
	 * Pairs up the response with the cache key
	 * to identify what list of accounts to load
	 * @param jsonResponse 
	 * 			The response to be filled 
	 * @throws JSONException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 */
	public static JSONResponse applyCache(JSONResponse jsonResponse) throws IllegalAccessException, InstantiationException, JSONException {
		// Only the first summary is cached; later responses are filtered against the lists already
		// stored, and their own account lists are not read into the cache.
		if(CCOverviewCaching.getInstance(context).getFullResponse() == null){
			cacheSummary(jsonResponse);
		}
		
		String cachedParam = jsonResponse.getCacheKey();
		// Keys compare case-insensitively, so CACHE_CCACCSUM_TYPE_PAYMENT and
		// cache_ccaccsum_type_payment pick the same list; a null or unknown key falls through to
		// all accounts.
		if(cachedParam != null && cachedParam.equalsIgnoreCase("CACHE_CCACCSUM_TYPE_PRIMARY")){
			List<CcAccountList> accountList = CCOverviewCaching.getInstance(context).getCCPrimaryAccounts();
			// The subset branches pass the inner info ID of the matching flag object, and
			// fillResponse writes that ID only when the subset is empty.
			jsonResponse = fillResponse(accountList, jsonResponse, CCOverviewCaching.getInstance(context).getPrimary().getInnerInfoID());
		}
		else if (cachedParam != null && cachedParam.equalsIgnoreCase("CACHE_CCACCSUM_TYPE_GOGREEN")){
			List<CcAccountList> accountList = CCOverviewCaching.getInstance(context).getCCGoGreenAccounts();
			jsonResponse = fillResponse(accountList, jsonResponse, CCOverviewCaching.getInstance(context).getGoGreen().getInnerInfoID());
		}
		else if(cachedParam != null && cachedParam.equalsIgnoreCase("CACHE_CCACCSUM_TYPE_PAYMENT")){
			List<CcAccountList> accountList = CCOverviewCaching.getInstance(context).getCCPaymentAccounts();
			jsonResponse = fillResponse(accountList, jsonResponse, CCOverviewCaching.getInstance(context).getPayment().getInnerInfoID());
		}
		else{
			List<CcAccountList> accountList = CCOverviewCaching.getInstance(context).getCCAllAccounts();
			// The all-accounts case keeps the info ID the response already has.
			jsonResponse = fillResponse(accountList, jsonResponse, jsonResponse.getInfoID());
		}
		
		return jsonResponse;
		
	}
	/**
	 * Puts param into the cache-key slot of loadSummary and passes no account number.
	 */
	public int loadSummaryByCache(String CRN, String param){
		return loadSummary(CRN, null, param);
	}

	/**
	 * Fill response object accordingly
	 * @throws JSONException 
	 */
	private static JSONResponse fillResponse(
			List<CcAccountList> accountList, JSONResponse jsonResponse, String infoID
	) throws JSONException{
		
		// An empty subset replaces the whole data object with an empty one and sets the info ID;
		// for example, a payment flag with inner ID 1 leaves the payment list empty and yields a
		// response carrying info ID 1.
		if(accountList.size() == 0) {
			JSONObject resObj = jsonResponse.getResponseObject();
			resObj.put(JSONResponse.INFO_ID, infoID);
			resObj.put(JSONResponse.DATA, new JSONObject());
			jsonResponse.setResponseObject(resObj);
		} else {
			// Otherwise only ccAccountList inside the existing data is replaced, and the info ID
			// stays as received.
			JSONObject data = jsonResponse.getResponseData();
			JSONArray arrayList  = new JSONArray();
			
			for (CcAccountList c : accountList){
				arrayList.put(c.toJSONObject());
			}
			data.put("ccAccountList", arrayList);
			jsonResponse.setResponseData(data);
		}
		return jsonResponse;
	}
	
	/**
	 * Cache the summary
	 * @throws JSONException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 */
	private static void cacheSummary(JSONResponse checkingResponse) throws IllegalAccessException, InstantiationException, JSONException{
		// The cast needs a response built with CreditCardCCAccountSummaryResponse as its class,
		// which both paths in loadSummary set.
		CreditCardCCAccountSummaryResponse response = (CreditCardCCAccountSummaryResponse) checkingResponse.getResponse();
				
		CCOverviewCaching ccOverall = CCOverviewCaching.getInstance(context);
		IsPrimary primary = response.getIsPrimary();
		IsPayment payment = response.getIsPayment();
		IsGoGreen goGreen = response.getIsGoGreen();
		
		ccOverall.setPrimary(primary);
		ccOverall.setPayment(payment);
		ccOverall.setGoGreen(goGreen);
		ccOverall.setFullResponse(checkingResponse.getFullResponse());
		
		List<CcAccountList> accountList = response.getCcAccountList();
		
		if(accountList != null && !accountList.isEmpty()){
			// Accounts are appended, not replaced, so running this twice without clearCache would
			// list each account twice.
			ccOverall.addCCAllAccounts(accountList);
		
			for(CcAccountList c : accountList){
				// An account joins a subset only if it has the flag and the matching flag object's
				// inner info ID is "0"; any other ID leaves that subset empty for every account.
				if(c.getPaymentEnabled() && payment.getInnerInfoID().equalsIgnoreCase("0")){
					ccOverall.addToCCPaymentAccountList(c);
				}
				if(c.getPrimaryFlag() && primary.getInnerInfoID().equalsIgnoreCase("0")){
					ccOverall.addToCCPrimaryAccountList(c);
				}
				if(c.getIsGoGreen() && goGreen.getInnerInfoID().equalsIgnoreCase("0")){
					ccOverall.addToCCGoGreenAccountList(c);
				}
			}
		}
		
		// persist writes only while the cache is marked dirty.
		ccOverall.persist();
	}

	public int loadAccountDetails(String ccNo) {
		// Stays 0 when building or sending the request throws.
		int requestId = 0;
		CreditCardCCAccountDetailsRequest accountDetailsRequest = new CreditCardCCAccountDetailsRequest();
		accountDetailsRequest.setCCNo(ccNo);

		try {
			ServiceRequest req = new ServiceRequest(context, accountDetailsRequest.toJSONObject());
			req.setServiceRoute("CreditCard", "CCAccountDetails", "1.0.0");
			req.setResponseClass(CreditCardCCAccountDetailsResponse.class);
			// The card number goes with the request as the ACCOUNT_NUMBER echo parameter.
			req.addEchoParam("ACCOUNT_NUMBER", ccNo);
			requestId = DataManager.getInstance(context).sendRequest(req, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return requestId;
	}
}
