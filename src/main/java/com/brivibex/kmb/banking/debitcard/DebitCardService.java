/*
 * Sends debit card operations to the Banking service through the app's shared request pipeline.
 * Each public method copies its arguments into a typed request model and wraps that model's JSON
 * in a ServiceRequest. It sets the request's route (Banking, an operation name and a version) and
 * the response class to parse into, then hands it to the DataManager singleton along with the
 * listener given at construction. The PIN reset call differs: it encrypts the whole request and
 * sends an empty plain body.
 */
package com.brivibex.kmb.banking.debitcard;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingactivatedc.BankingActivateDCRequest;
import com.brivibex.kmb.model.bankingactivatedc.BankingActivateDCResponse;
import com.brivibex.kmb.model.bankingcardwhitelist.BankingCardWhiteListRequest;
import com.brivibex.kmb.model.bankingcardwhitelist.BankingCardWhiteListResponse;
import com.brivibex.kmb.model.bankingcardwhitelistwithdrawalreq.BankingCardWhiteListWithdrawalReqRequest;
import com.brivibex.kmb.model.bankingcardwhitelistwithdrawalreq.BankingCardWhiteListWithdrawalReqResponse;
import com.brivibex.kmb.model.bankingchangeprimaryaccount.BankingChangePrimaryAccountRequest;
import com.brivibex.kmb.model.bankingchangeprimaryaccount.BankingChangePrimaryAccountResponse;
import com.brivibex.kmb.model.bankingdcforgotpin101.BankingDCForgotPin101Request;
import com.brivibex.kmb.model.bankingdcforgotpin101.BankingDCForgotPin101Response;
import com.brivibex.kmb.model.bankingdclist.BankingDCListRequest;
import com.brivibex.kmb.model.bankingdclist.BankingDCListResponse;
import com.brivibex.kmb.model.bankinggetcardlist.BankingGetCardListRequest;
import com.brivibex.kmb.model.bankinggetcardlist.BankingGetCardListResponse;
import com.brivibex.kmb.model.bankingreportlossofcard.BankingReportLossOfCardRequest;
import com.brivibex.kmb.model.bankingreportlossofcard.BankingReportLossOfCardResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import org.json.JSONObject;

public class DebitCardService implements AppConstants {

	/**
	 * One listener is passed to every execute call, so it receives the replies of all operations
	 * this instance sends, each parsed into the response class set on its request.
	 */
	private ResponseListener listener;
	/**
	 * Used both to build each ServiceRequest and to look up the DataManager instance.
	 */
	private Context context;

	public DebitCardService(Context context, ResponseListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Delegates with a null type, so setType is never called on the request.
	 */
	public void fetchDCList(String crn) {
		fetchDCListOfType(crn, null);
	}

	public void fetchDCListOfType(String crn, String type) {
		BankingDCListRequest request = new BankingDCListRequest();
		request.setCRN(crn);
		// Only null skips the type; an empty string is still set on the request.
		if (type != null) {
			request.setType(type);
		}
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "DCList", "1.0.0");
			srvcReq.setResponseClass(BankingDCListResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changePrimaryAccount(String DCNo, String accNo,
			String oldAccNo) {
		BankingChangePrimaryAccountRequest request = new BankingChangePrimaryAccountRequest();
		request.setDCNo(DCNo);
		request.setAccNo(accNo);
		request.setOldAccNo(oldAccNo);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context, request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "ChangePrimaryAccount", "1.0.0");
			srvcReq.setResponseClass(BankingChangePrimaryAccountResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * replaceFlag is set as a boolean, while the card status and account number pass through as
	 * given, unchecked.
	 */
	public void reportLossOfCard(String DCNo, String cardStatus,
			boolean replaceFlag, String accNo) {
		BankingReportLossOfCardRequest request = new BankingReportLossOfCardRequest();
		request.setDCNo(DCNo);
		request.setCardStatus(cardStatus);
		request.setReplaceFlag(replaceFlag);
		request.setAccNo(accNo);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context, request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "ReportLossOfCard", "1.0.0");
			srvcReq.setResponseClass(BankingReportLossOfCardResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void activateDC(String DCNo, String accNo) {
		BankingActivateDCRequest request = new BankingActivateDCRequest();
		request.setDCNo(DCNo);
		request.setAccNo(accNo);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context, request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "ActivateDC", "1.0.0");
			srvcReq.setResponseClass(BankingActivateDCResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shape as fetchDCList but on the GetCardList route, with only the CRN and no type
	 * filter.
	 */
	public void fetchCardList(String crn) {
		BankingGetCardListRequest request = new BankingGetCardListRequest();
		request.setCRN(crn);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "GetCardList", "1.0.0");
			srvcReq.setResponseClass(BankingGetCardListResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestCardWhiteListWithdrawal(String crn, String cardNo) {
		BankingCardWhiteListWithdrawalReqRequest request = new BankingCardWhiteListWithdrawalReqRequest();
		request.setCRN(crn);
		request.setCardNo(cardNo);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "CardWhiteListWithdrawalReq",
					"1.0.0");
			srvcReq.setResponseClass(BankingCardWhiteListWithdrawalReqResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The from and to dates are passed through as strings; no format or ordering check happens
	 * here.
	 */
	public void fetchCardWhiteList(String crn, String cardNo, String fromDate,
			String toDate) {
		BankingCardWhiteListRequest request = new BankingCardWhiteListRequest();
		request.setCRN(crn);
		request.setCardNo(cardNo);
		request.setFromDate(fromDate);
		request.setToDate(toDate);

		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "CardWhiteList", "1.0.0");
			srvcReq.setResponseClass(BankingCardWhiteListResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Only the CRN, card number and new PIN are sent; the other arguments are not used.
	public void resetDCPin(String crn, String dcNo, String accountVal,
			String oldPin, String confirmPin, String newPin) {
		BankingDCForgotPin101Request request = new BankingDCForgotPin101Request();
		request.setCRN(crn);
		request.setDCNo(dcNo);
		request.setNewPin(newPin);

		try {
			// The request JSON is turned into a string and encrypted with AesCipher using the
			// literal key string, so the new PIN is not placed in the plain JSON body.
			String enc = AesCipher.encryptString(request.toJSONObject()
					.toString(), "6b62616e6b617070");
			// The plain body is an empty JSONObject; setEncryptedData carries the whole request
			// instead.
			ServiceRequest srvcReq = new ServiceRequest(context, new JSONObject());
			srvcReq.setEncryptedData(enc);
			// Version 1.0.1 goes with the encrypted payload and the 101 models, while every other
			// route in this class uses 1.0.0.
			srvcReq.setServiceRoute("Banking", "DCForgotPin", "1.0.1");
			srvcReq.setResponseClass(BankingDCForgotPin101Response.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
