/*
 * Sends the ValidateOpenTD call in the Banking group with eight string parameters, and has its
 * reply mapped to BankingValidateOpenTDResponse. The parameters are a customer number, account
 * numbers for the debit, interest payout and repayment, an amount, a day and month term, and a
 * scheme code. Both the model overload and the deprecated positional overload serialize the fields
 * and delegate to the JSONObject overload. That overload builds a ServiceRequest with the route
 * and response class and passes it with the listener to DataManager. Echo parameters from
 * addEchoParam sit in a static object until the next dispatch consumes and clears them.
 */
package com.brivibex.kmb.model.bankingvalidateopentd;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingValidateOpenTDRequest implements MSFReqModel, MSFResModel {
	/**
	 * All eight values are kept as Strings, amount, days and months included; this class does no
	 * numeric parsing, formatting or range check, so callers must supply the exact text the
	 * service expects.
	 */
	private String repayAccNo;
	private String months;
	private String schemeCode;
	private String amount;
	private String CRN;
	private String intPayAccNo;
	private String days;
	private String accNo;

	public static final String SERVICE_GROUP = "Banking";
	
	public static final String SERVICE_NAME = "ValidateOpenTD";
	
	public static final String SERVICE_VERSION = "1.0.0";

	/**
	 * Lazily creates the shared echo object; putting the same key twice keeps only the last value,
	 * and any JSONException is only printed.
	 */
	public static void addEchoParam(String key, String value) {
		
		try {
			if (echoObject == null) {
				echoObject = new JSONObject();
			}
			echoObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendRequest(final BankingValidateOpenTDRequest mReqModel, final Context mContext, final ResponseListener mListener) {
		
		// JSONException is caught and printed here, so a failed serialization sends nothing and
		// never reaches the listener.
		try {
			sendRequest(mReqModel.toJSONObject(), mContext, mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All parameters are positional Strings, so passing two in the wrong order (for example days
	 * and months) still compiles; each value is stored through its matching setter before the
	 * model is serialized.
	 */
	@Deprecated
	public static void sendRequest(final String crn,final String accNo,final String amount,final String days,final String intPayAccNo,final String months,final String repayAccNo,final String schemeCode, final Context mContext, final ResponseListener mListener) {
		
		BankingValidateOpenTDRequest mReqModel = new BankingValidateOpenTDRequest();
		mReqModel.setCRN(crn);
		mReqModel.setAccNo(accNo);
		mReqModel.setAmount(amount);
		mReqModel.setDays(days);
		mReqModel.setIntPayAccNo(intPayAccNo);
		mReqModel.setMonths(months);
		mReqModel.setRepayAccNo(repayAccNo);
		mReqModel.setSchemeCode(schemeCode);
		try {
			sendRequest(mReqModel.toJSONObject(), mContext, mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the service request, attaches any pending echo parameters (then clears them) and dispatches it.
	 */
	public static void sendRequest(final JSONObject mParamObj, final Context mContext, final ResponseListener mListener) throws JSONException {
		
		ServiceRequest mServiceRequest = new ServiceRequest(mContext, mParamObj);
		// Echo data is handed to this one request; nulling the static means later ValidateOpenTD
		// calls go out without it unless addEchoParam is called again.
		if (echoObject != null) {
			mServiceRequest.setEchoObject(echoObject);
			echoObject = null;
		}
		// The reply for this route is tied to BankingValidateOpenTDResponse, which reads the
		// "name" and "tdStatus" fields.
		mServiceRequest.setResponseClass(BankingValidateOpenTDResponse.class);
		mServiceRequest.setServiceRoute(BankingValidateOpenTDRequest.SERVICE_GROUP, BankingValidateOpenTDRequest.SERVICE_NAME, BankingValidateOpenTDRequest.SERVICE_VERSION);
		
		DataManager.getInstance(mContext).sendRequest(mServiceRequest, mListener);
	}


	@Override
	public MSFResModel fromJSON(final JSONObject mJSONObject) {
		repayAccNo = mJSONObject.optString("repayAccNo");
		months = mJSONObject.optString("months");
		schemeCode = mJSONObject.optString("schemeCode");
		amount = mJSONObject.optString("amount");
		CRN = mJSONObject.optString("CRN");
		intPayAccNo = mJSONObject.optString("intPayAccNo");
		days = mJSONObject.optString("days");
		accNo = mJSONObject.optString("accNo");
		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getCRN() {
		return CRN;
	}

	public String getDays() {
		return days;
	}

	public String getIntPayAccNo() {
		return intPayAccNo;
	}

	public String getMonths() {
		return months;
	}

	public String getRepayAccNo() {
		return repayAccNo;
	}

	public String getSchemeCode() {
		return schemeCode;
	}

	public void setAccNo(final String accNo) {
		this.accNo = accNo;
	}

	public void setAmount(final String amount) {
		this.amount = amount;
	}

	public void setCRN(final String CRN) {
		this.CRN = CRN;
	}

	public void setDays(final String days) {
		this.days = days;
	}

	public void setIntPayAccNo(final String intPayAccNo) {
		this.intPayAccNo = intPayAccNo;
	}

	public void setMonths(final String months) {
		this.months = months;
	}

	public void setRepayAccNo(final String repayAccNo) {
		this.repayAccNo = repayAccNo;
	}

	public void setSchemeCode(final String schemeCode) {
		this.schemeCode = schemeCode;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		JSONObject mJSONObject = new JSONObject();
		mJSONObject.put("repayAccNo", repayAccNo);
		mJSONObject.put("months", months);
		mJSONObject.put("schemeCode", schemeCode);
		mJSONObject.put("amount", amount);
		mJSONObject.put("CRN", CRN);
		mJSONObject.put("intPayAccNo", intPayAccNo);
		mJSONObject.put("days", days);
		mJSONObject.put("accNo", accNo);
		return mJSONObject;
	}
	
	/**
	 * Echo parameters pending for the next dispatch from this class; null when none are queued.
	 */
	private static JSONObject echoObject = null;
}
