/*
 * Builds and sends the term deposit requests for the Banking service: account overview, deposit
 * types, calculator, category and scheme lists, recurring deposit parameters, open-account
 * validation, and account opening. Each call fills a typed request model and wraps it in a
 * ServiceRequest with a route and response class. It then executes the request through the
 * DataManager singleton with the listener given at construction. Account opening encrypts its JSON
 * with AesCipher and sends an empty plain body. validateTDMonthsOrDays checks the tenure locally,
 * with no network call, and leaves the parsed values in the months and days fields.
 */
package com.brivibex.kmb.banking.termdeposit;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankinggetrdparams.BankingGetRDParamsResponse;
import com.brivibex.kmb.model.bankingopentdaccount101.BankingOpenTDAccount101Request;
import com.brivibex.kmb.model.bankingopentdaccount101.BankingOpenTDAccount101Response;
import com.brivibex.kmb.model.bankingtdaccountoverview.BankingTDAccountOverviewRequest;
import com.brivibex.kmb.model.bankingtdaccountoverview.BankingTDAccountOverviewResponse;
import com.brivibex.kmb.model.bankingtdcalculator.BankingTDCalculatorRequest;
import com.brivibex.kmb.model.bankingtdcalculator.BankingTDCalculatorResponse;
import com.brivibex.kmb.model.bankingtdcategorylist.BankingTDCategoryListResponse;
import com.brivibex.kmb.model.bankingtddeposittypes.BankingTDDepositTypesRequest;
import com.brivibex.kmb.model.bankingtddeposittypes.BankingTDDepositTypesResponse;
import com.brivibex.kmb.model.bankingtdschemelist.BankingTDSchemeListRequest;
import com.brivibex.kmb.model.bankingtdschemelist.BankingTDSchemeListResponse;
import com.brivibex.kmb.model.bankingvalidateopentd101.BankingValidateOpenTD101Request;
import com.brivibex.kmb.model.bankingvalidateopentd101.BankingValidateOpenTD101Response;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class TermDepositService implements AppConstants {

	private ResponseListener listener;
	private Context context;
	/**
	 * Hold the numbers parsed by the last validateTDMonthsOrDays call; both are reset to 0.0 at
	 * the start of every call.
	 */
	private Double months;
	private Double days;

	public TermDepositService(Context context, ResponseListener listener) {
		this.months = 0.0;
		this.days = 0.0;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Returns the int that DataManager.execute gives back, or 0 if building or sending threw.
	 */
	public int fetchTDAccountOverview(String crn) {
		int res = 0;
		BankingTDAccountOverviewRequest request = new BankingTDAccountOverviewRequest();
		request.setCRN(crn);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context, request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "TDAccountOverview", "1.0.0");
			srvcReq.putRequestParam("CACHE_BA_TD_ACCOVR", -1);
			srvcReq.setResponseClass(BankingTDAccountOverviewResponse.class);
			res = DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public void fetchTDDepositTypes(String crn, String accNo) {
		BankingTDDepositTypesRequest request = new BankingTDDepositTypesRequest();
		request.setCRN(crn);
		request.setAccNo(accNo);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "TDDepositTypes", "1.0.0");
			srvcReq.setResponseClass(BankingTDDepositTypesResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * months and days stay strings and are sent unparsed; validateTDMonthsOrDays is the local
	 * check for them.
	 */
	public int calculateTD(String depositType, String amount, String months,
			String days, String flowType) {
		int res = 0;
		BankingTDCalculatorRequest request = new BankingTDCalculatorRequest();
		request.setDepositType(depositType);
		request.setAmount(amount);
		request.setMonths(months);
		request.setDays(days);
		request.setFlowType(flowType);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "TDCalculator", "1.0.0");
			srvcReq.setResponseClass(BankingTDCalculatorResponse.class);
			res = DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public void openTDAccount(String crn, String schemeCode, String accNo,
			String name, String brnCode, String amount, String months,
			String days, String intPayAccNo, String repayAccNo,
			String renewalOption, String glCode, String dblDebitValKey) {
		BankingOpenTDAccount101Request request = new BankingOpenTDAccount101Request();
		request.setDoubleDebitValidationKey(dblDebitValKey);
		request.setCRN(crn);
		request.setSchemeCode(schemeCode);
		request.setAccNo(accNo);
		request.setName(name);
		request.setBranchCode(brnCode);
		request.setAmount(amount);
		request.setMonths(months);
		request.setDays(days);
		// intPayAccNo must not be null, since equals is called on it; an empty string leaves the
		// interest payout account unset on the request.
		if (!intPayAccNo.equals("")) {
			request.setIntPayAccNo(intPayAccNo);
		}
		request.setRepayAccNo(repayAccNo);
		request.setRenewalOption(renewalOption);
		request.setGlCode(glCode);
		
		try {
			// The full request, including the double debit validation key, is encrypted with the
			// literal key string and sent through setEncryptedData on the 1.0.1 route.
			String enc = AesCipher.encryptString(request.toJSONObject()
					.toString(), "6b62616e6b617070");
			ServiceRequest srvcReq = new ServiceRequest(context, new JSONObject());
			srvcReq.setEncryptedData(enc);
			srvcReq.setResponseClass(BankingOpenTDAccount101Response.class);
			srvcReq.setServiceRoute("Banking", "OpenTDAccount", "1.0.1");
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Returns the error label to show, or null when the input is valid.
	public String validateTDMonthsOrDays(Context context, String months,
			String days) {
		// Resetting first means a value from an earlier call never counts; for example, months "",
		// days "0" checks 0 and 0, not an older months value.
		this.months = 0.0;
		this.days = 0.0;
		// Both strings must be non-null, and the context must be a KmbBaseActivity or the cast
		// throws. Empty months and empty days give the missing-value label.
		if (months.length() == 0 && days.length() == 0) {
			return ((KmbBaseActivity) context)
					.getLabel("BA_TDR_MONTHS_OR_DAYS_ERROR");
		} else if (months.length() != 0) {
			this.months = DeviceContactUtils.parseDoubleSafe(months);
			if (days.length() != 0) {
				this.days = DeviceContactUtils.parseDoubleSafe(days);
			}
			// For example, months "0" and days "" parse to 0 and 0 and return the range label,
			// while months "3" with days "0" passes here.
			if (this.months == 0 && this.days == 0) {
				return ((KmbBaseActivity) context)
						.getLabel("BA_TDR_MONTHS_OR_DAYS_RANGE_ERROR");
			}
		}

		// Runs whether or not months was given, so days is parsed a second time when both are
		// present, with the same result. For example, months "" and days "0" reach only this block
		// and return the range label, while days "15" passes.
		if (days.length() != 0) {
			this.days = DeviceContactUtils.parseDoubleSafe(days);
			if (this.months == 0 && this.days == 0) {
				return ((KmbBaseActivity) context)
						.getLabel("BA_TDR_MONTHS_OR_DAYS_RANGE_ERROR");
			}
		}
		// Reached when at least one of the two parses to a non-zero number.
		return null;
	}

	public void validateOpenTD(String accNo, String amount, String cRN,
			String days, String months, String schemeCode, String intPayAccNo,
			String repayAccNo) {
		BankingValidateOpenTD101Request request = new BankingValidateOpenTD101Request();
		request.setAccNo(accNo);
		request.setAmount(amount);
		request.setCRN(cRN);
		request.setDays(days);
		request.setMonths(months);
		request.setSchemeCode(schemeCode);
		request.setIntPayAccNo(intPayAccNo);
		request.setRepayAccNo(repayAccNo);
		ServiceRequest srvcReq = null;
		try {	
			srvcReq = new ServiceRequest(context, request.toJSONObject());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		srvcReq.setServiceRoute("Banking", "ValidateOpenTD", "1.0.1");
		srvcReq.setResponseClass(BankingValidateOpenTD101Response.class);
		DataManager.getInstance(context).execute(srvcReq, listener);
	}

	/**
	 * Sends an empty JSON body because this route takes no input.
	 */
	public void fetchTDCategoryList() {
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					new JSONObject());
			srvcReq.setServiceRoute("Banking", "TDCategoryList", "1.0.0");
			srvcReq.setResponseClass(BankingTDCategoryListResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void fetchTDSchemeList(String catId, String payoutId) {
		BankingTDSchemeListRequest request = new BankingTDSchemeListRequest();
		request.setCatID(catId);
		request.setPayoutID(payoutId);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "TDSchemeList", "1.0.0");
			srvcReq.setResponseClass(BankingTDSchemeListResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Like the category list, this request needs no arguments and sends an empty body on the
	 * GetRDParams route.
	 */
	public void fetchRDParams() {
		try {
			ServiceRequest srvcReq = new ServiceRequest(context,
					new JSONObject());
			srvcReq.setServiceRoute("Banking", "GetRDParams", "1.0.0");
			srvcReq.setResponseClass(BankingGetRDParamsResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
