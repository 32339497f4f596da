/*
 * Builds and sends the version 1.0.0 instant payment call of the Banking service group, carrying
 * bill, biller and paying-account details as text. Fields are set one by one or through the
 * deprecated positional sendRequest. Either way toJSONObject serialises them, and the result is
 * wrapped in a ServiceRequest with the route constants and the BankingInstantPaymentResponse
 * class, then handed with the listener to the DataManager instance. A single static echo object,
 * shared by every caller of this class, collects addEchoParam entries until the next send takes
 * and clears it.
 */
package com.brivibex.kmb.model.bankinginstantpayment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the outgoing payload and, through fromJSON, as a model rebuilt from JSON under
 * the same keys.
 */
public class BankingInstantPaymentRequest implements MSFReqModel, MSFResModel{
	
	private String accNo;
	private String accType;
	private String amount;
	private String billAmt;
	private String billDate;
	/**
	 * Stored as text like every other field. The millisecond values are neither parsed nor checked
	 * against billDate, so the two can disagree.
	 */
	private String billDateInMillis;
	private String billDuedate;
	private String billID;
	private String billNumber;
	private String billStatus;
	private String billType;
	private String billerAccNo;
	private String billerAccountId;
	private String billerAccountName;
	private String billerID;
	private String billerName;
	private String billerRef;
	private String CCNo;
	private String CRN;
	private String dueDateInMillis;
	private String paymentType;
	private String shortName;
	private String type;
	/**
	 * Pending echo entries for the next send from this class only; each request class declares its
	 * own separate static field.
	 */
	private static JSONObject echoParams = null;
	
	/**
	 * Route triple used by every send from this class.
	 */
	public static final String SERVICE_GROUP="Banking";
	public static final String SERVICE_NAME="InstantPayment";
	public static final String SERVICE_VERSION="1.0.0";
		
	public BankingInstantPaymentRequest() {
	}
	
	/**
	 * If serialisation throws, the exception is printed and the method returns without sending,
	 * and the caller gets no signal.
	 */
	public static void sendRequest(BankingInstantPaymentRequest request,Context context,ResponseListener listener) {		
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * All twenty-three payload values are positional Strings, so two swapped arguments compile
	 * without complaint. Each value goes to its field through the named setter, then the normal
	 * send path runs.
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String accNo, String accType, String amount,
						String billAmt, String billDate, String billDateInMillis, String billDuedate, String billID,
						String billNumber, String billStatus, String billType, String billerAccNo, String billerAccountId, 
						String billerAccountName, String billerID, String billerName, String billerRef,
						String dueDateInMillis,String paymentType,String shortName,String type,
						Context context,ResponseListener listener) {		
		
		BankingInstantPaymentRequest request = new BankingInstantPaymentRequest();
		request.setCCNo(CCNo);
		request.setCRN(CRN);
		request.setAccNo(accNo);
		request.setAccType(accType);
		request.setAmount(amount);
		request.setBillAmt(billAmt);
		request.setBillDate(billDate);
		request.setBillDateInMillis(billDateInMillis);
		request.setBillDuedate(billDuedate);
		request.setBillID(billID);
		request.setBillNumber(billNumber);
		request.setBillStatus(billStatus);
		request.setBillType(billType);
		request.setBillerAccNo(billerAccNo);
		request.setBillerAccountId(billerAccountId);
		request.setBillerAccountName(billerAccountName);
		request.setBillerID(billerID);
		request.setBillerName(billerName);
		request.setBillerRef(billerRef);
		request.setDueDateInMillis(dueDateInMillis);
		request.setPaymentType(paymentType);
		request.setShortName(shortName);
		request.setType(type);
		try {
			sendRequest(request.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Declares JSONException to its caller instead of catching it, unlike the two wrappers above.
	 * A ready-made JSONObject passed here is sent as is.
	 */
	public static void sendRequest(JSONObject req_params,Context context,ResponseListener listener) throws JSONException {
		ServiceRequest request =new ServiceRequest(context,req_params);
		// Attach-then-clear ties echo data to one request: add entries, send, and the following
		// send starts with none.
		if(echoParams != null) {
			request.setEchoObject(echoParams);
			echoParams = null;
		}
		request.setResponseClass(BankingInstantPaymentResponse.class);
		request.setServiceRoute(SERVICE_GROUP,SERVICE_NAME,SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}
		

	/**
	 * Creates the echo object lazily on the first entry. Later calls add keys to it, a repeated
	 * key keeps its last value, and a null value drops the key.
	 */
	public static void addEchoParam(String key,String value){
		try {			
			if(echoParams == null) {
				echoParams = new JSONObject();
			}
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// Keys match those read back in fromJSON, so serialising and then filling reproduces the
		// non-null fields. Null fields are skipped by put and so are missing from the payload.
		JSONObject params = new JSONObject();
		params.put("billerID", billerID);
		params.put("billerAccountName", billerAccountName);
		params.put("billerAccountId", billerAccountId);
		params.put("billStatus", billStatus);
		params.put("type", type);
		params.put("CCNo", CCNo);
		params.put("CRN", CRN);
		params.put("amount", amount);
		params.put("accType", accType);
		params.put("shortName", shortName);
		params.put("billerName", billerName);
		params.put("billDuedate", billDuedate);
		params.put("billerAccNo", billerAccNo);
		params.put("billNumber", billNumber);
		params.put("accNo", accNo);
		params.put("billDateInMillis", billDateInMillis);
		params.put("billDate", billDate);
		params.put("dueDateInMillis", dueDateInMillis);
		params.put("billerRef", billerRef);
		params.put("paymentType", paymentType);
		params.put("billAmt", billAmt);
		params.put("billType", billType);
		params.put("billID", billID);
		return params;
	}

	@Override
	public MSFResModel fromJSON(JSONObject jsonResponse) {
		billerID=jsonResponse.optString("billerID");
		billerAccountName=jsonResponse.optString("billerAccountName");
		billerAccountId=jsonResponse.optString("billerAccountId");
		billStatus=jsonResponse.optString("billStatus");
		type=jsonResponse.optString("type");
		CCNo=jsonResponse.optString("CCNo");
		CRN=jsonResponse.optString("CRN");
		amount=jsonResponse.optString("amount");
		accType=jsonResponse.optString("accType");
		shortName=jsonResponse.optString("shortName");
		billerName=jsonResponse.optString("billerName");
		billDuedate=jsonResponse.optString("billDuedate");
		billerAccNo=jsonResponse.optString("billerAccNo");
		billNumber=jsonResponse.optString("billNumber");
		accNo=jsonResponse.optString("accNo");
		billDateInMillis=jsonResponse.optString("billDateInMillis");
		billDate=jsonResponse.optString("billDate");
		dueDateInMillis=jsonResponse.optString("dueDateInMillis");
		billerRef=jsonResponse.optString("billerRef");
		paymentType=jsonResponse.optString("paymentType");
		billAmt=jsonResponse.optString("billAmt");
		billType=jsonResponse.optString("billType");
		billID=jsonResponse.optString("billID");
		return this;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getAccType() {
		return accType;
	}

	public void setAccType(String accType) {
		this.accType = accType;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * amount and billAmt are separate fields and nothing here keeps them equal; each is sent as
	 * stored.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBillAmt() {
		return billAmt;
	}

	public void setBillAmt(String billAmt) {
		this.billAmt = billAmt;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getBillDateInMillis() {
		return billDateInMillis;
	}

	public void setBillDateInMillis(String billDateInMillis) {
		this.billDateInMillis = billDateInMillis;
	}

	public String getBillDuedate() {
		return billDuedate;
	}

	public void setBillDuedate(String billDuedate) {
		this.billDuedate = billDuedate;
	}

	public String getBillID() {
		return billID;
	}

	public void setBillID(String billID) {
		this.billID = billID;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillerAccNo() {
		return billerAccNo;
	}

	public void setBillerAccNo(String billerAccNo) {
		this.billerAccNo = billerAccNo;
	}

	public String getBillerAccountId() {
		return billerAccountId;
	}

	public void setBillerAccountId(String billerAccountId) {
		this.billerAccountId = billerAccountId;
	}

	public String getBillerAccountName() {
		return billerAccountName;
	}

	public void setBillerAccountName(String billerAccountName) {
		this.billerAccountName = billerAccountName;
	}

	public String getBillerID() {
		return billerID;
	}

	public void setBillerID(String billerID) {
		this.billerID = billerID;
	}

	public String getBillerName() {
		return billerName;
	}

	public void setBillerName(String billerName) {
		this.billerName = billerName;
	}

	public String getBillerRef() {
		return billerRef;
	}

	public void setBillerRef(String billerRef) {
		this.billerRef = billerRef;
	}

	public String getCCNo() {
		return CCNo;
	}

	/**
	 * The parameter name differs from the field only in letter case, so this plain assignment sets
	 * the field; setCRN below works the same way.
	 */
	public void setCCNo(String cCNo) {
		CCNo = cCNo;
	}

	public String getCRN() {
		return CRN;
	}

	public void setCRN(String cRN) {
		CRN = cRN;
	}

	public String getDueDateInMillis() {
		return dueDateInMillis;
	}

	public void setDueDateInMillis(String dueDateInMillis) {
		this.dueDateInMillis = dueDateInMillis;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getType() {
		return type;
	}

	/**
	 * type goes out under the key "type", apart from billType and paymentType, which have their
	 * own keys.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
