package com.brivibex.kmb.model.bankingvalidatetransfer101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request model class for the [Banking] service group.
 */
public class BankingValidateTransfer101Request implements MSFReqModel, MSFResModel {

	/**
	 * Together with the two constants below, this picks the server route that sendRequest sets on
	 * every request of this class. Replies are always parsed as
	 * BankingValidateTransfer101Response.
	 */
	public static final String SERVICE_GROUP   = "Banking";

	public static final String SERVICE_NAME    = "ValidateTransfer";

	public static final String SERVICE_VERSION = "1.0.1";

	/**
	 * This is shared by every caller of this class, not held per instance. Pairs added here go
	 * with the next request sent through the JSONObject sendRequest, whoever sends it, and are
	 * then dropped.
	 */
	private static JSONObject echoParams = null;


	private String benMMID;

	private String transferType;

	private String narration;

	private String benefDetailRecID;

	private String benefRecID;

	private String benMobile;

	private String ifscCode;

	private String amount;

	private String refNo;

	private String benefAccNo;

	private String benefProductType;

	private String merMobile;

	private String senderMobile;

	private String accNo;

	private String senderEmail;

	private String merMMID;

	private String benefFullName;

	private String senderName;


	/**
	 * Add a key value pair to the request object. This key value
	 * pair will be echoed back in the response. 
	 */
	public static void addEchoParam(String key, String value){
		try {
			// The object is created only when the first pair is added, so a send with no echo
			// pairs attaches no echo object. Adding a key that is already present replaces its
			// value.
			if(echoParams == null)
			echoParams = new JSONObject();
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static helper method for sending 'BankingValidateTransfer101Request' request.
	 */
	public static void sendRequest(BankingValidateTransfer101Request reqModel, Context context, ResponseListener listener){
		// If building the JSON fails, the exception is only printed, nothing is sent and the
		// listener is not called.
		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static helper method for sending 'BankingValidateTransfer101Request' request.
	 * @deprecated Use the setters and {@link #sendRequest(BankingValidateTransfer101Request, Context, ResponseListener)} instead.
	 */
	@Deprecated
	public static void sendRequest(String paccNo, String pamount, String pbenMMID, String pbenMobile, String pbenefAccNo, String pbenefDetailRecID, String pbenefFullName, String pbenefProductType, String pbenefRecID, String pifscCode, String pmerMMID, String pmerMobile, String pnarration, String prefNo, String psenderEmail, String psenderMobile, String psenderName, String ptransferType, Context context, ResponseListener listener){
		// The parameters follow the field names in alphabetical order, not the setter order below.
		// Since all are strings, a positional mix-up still compiles. A new model is built per
		// call, so no field carries over from an earlier send.
		BankingValidateTransfer101Request reqModel = new BankingValidateTransfer101Request();
		
		reqModel.setBenMMID(pbenMMID);
		reqModel.setTransferType(ptransferType);
		reqModel.setNarration(pnarration);
		reqModel.setBenefDetailRecID(pbenefDetailRecID);
		reqModel.setBenefRecID(pbenefRecID);
		reqModel.setBenMobile(pbenMobile);
		reqModel.setIfscCode(pifscCode);
		reqModel.setAmount(pamount);
		reqModel.setRefNo(prefNo);
		reqModel.setBenefAccNo(pbenefAccNo);
		reqModel.setBenefProductType(pbenefProductType);
		reqModel.setMerMobile(pmerMobile);
		reqModel.setSenderMobile(psenderMobile);
		reqModel.setAccNo(paccNo);
		reqModel.setSenderEmail(psenderEmail);
		reqModel.setMerMMID(pmerMMID);
		reqModel.setBenefFullName(pbenefFullName);
		reqModel.setSenderName(psenderName);

		try {
			sendRequest(reqModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static helper method for sending 'BankingValidateTransfer101Request' request.
	 */
	public static void sendRequest(JSONObject requestObject, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, requestObject);
		// Echo pairs are taken at send time, so all pairs added since the last send go with this
		// request.
		if(echoParams != null){
			request.setEchoObject(echoParams);
			// This reset makes each set of pairs go out once. The next addEchoParam then starts a
			// new object instead of adding to the one handed to this request.
			echoParams = null;
		}
		request.setResponseClass(BankingValidateTransfer101Response.class);
		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager dataManager = DataManager.getInstance(context);
		dataManager.sendRequest(request, listener);
	}

	/**
	* Model class constructor
	*/
	public BankingValidateTransfer101Request(){

	}

	/**
	 * Get value of field {@code benMMID}.
	 */
	public String getBenMMID(){
		return this.benMMID;
	}

	/**
	 * Set value for field {@code benMMID}.
	 */
	public void setBenMMID(String benMMID){
		this.benMMID = benMMID;
	}

	/**
	 * Get value of field {@code transferType}.
	 */
	public String getTransferType(){
		return this.transferType;
	}

	/**
	 * Set value for field {@code transferType}.
	 */
	public void setTransferType(String transferType){
		this.transferType = transferType;
	}

	/**
	 * Get value of field {@code narration}.
	 */
	public String getNarration(){
		return this.narration;
	}

	/**
	 * Set value for field {@code narration}.
	 */
	public void setNarration(String narration){
		this.narration = narration;
	}

	/**
	 * Get value of field {@code benefDetailRecID}.
	 */
	public String getBenefDetailRecID(){
		return this.benefDetailRecID;
	}

	/**
	 * Set value for field {@code benefDetailRecID}.
	 */
	public void setBenefDetailRecID(String benefDetailRecID){
		this.benefDetailRecID = benefDetailRecID;
	}

	/**
	 * Get value of field {@code benefRecID}.
	 */
	public String getBenefRecID(){
		return this.benefRecID;
	}

	/**
	 * Set value for field {@code benefRecID}.
	 */
	public void setBenefRecID(String benefRecID){
		this.benefRecID = benefRecID;
	}

	/**
	 * Get value of field {@code benMobile}.
	 */
	public String getBenMobile(){
		return this.benMobile;
	}

	/**
	 * Set value for field {@code benMobile}.
	 */
	public void setBenMobile(String benMobile){
		this.benMobile = benMobile;
	}

	/**
	 * Get value of field {@code ifscCode}.
	 */
	public String getIfscCode(){
		return this.ifscCode;
	}

	/**
	 * Set value for field {@code ifscCode}.
	 */
	public void setIfscCode(String ifscCode){
		this.ifscCode = ifscCode;
	}

	/**
	 * Get value of field {@code amount}.
	 */
	public String getAmount(){
		return this.amount;
	}

	/**
	 * Set value for field {@code amount}.
	 */
	public void setAmount(String amount){
		this.amount = amount;
	}

	/**
	 * Get value of field {@code refNo}.
	 */
	public String getRefNo(){
		return this.refNo;
	}

	/**
	 * Set value for field {@code refNo}.
	 */
	public void setRefNo(String refNo){
		this.refNo = refNo;
	}

	/**
	 * Get value of field {@code benefAccNo}.
	 */
	public String getBenefAccNo(){
		return this.benefAccNo;
	}

	/**
	 * Set value for field {@code benefAccNo}.
	 */
	public void setBenefAccNo(String benefAccNo){
		this.benefAccNo = benefAccNo;
	}

	/**
	 * Get value of field {@code benefProductType}.
	 */
	public String getBenefProductType(){
		return this.benefProductType;
	}

	/**
	 * Set value for field {@code benefProductType}.
	 */
	public void setBenefProductType(String benefProductType){
		this.benefProductType = benefProductType;
	}

	/**
	 * Get value of field {@code merMobile}.
	 */
	public String getMerMobile(){
		return this.merMobile;
	}

	/**
	 * Set value for field {@code merMobile}.
	 */
	public void setMerMobile(String merMobile){
		this.merMobile = merMobile;
	}

	/**
	 * Get value of field {@code senderMobile}.
	 */
	public String getSenderMobile(){
		return this.senderMobile;
	}

	/**
	 * Set value for field {@code senderMobile}.
	 */
	public void setSenderMobile(String senderMobile){
		this.senderMobile = senderMobile;
	}

	/**
	 * Get value of field {@code accNo}.
	 */
	public String getAccNo(){
		return this.accNo;
	}

	/**
	 * Set value for field {@code accNo}.
	 */
	public void setAccNo(String accNo){
		this.accNo = accNo;
	}

	/**
	 * Get value of field {@code senderEmail}.
	 */
	public String getSenderEmail(){
		return this.senderEmail;
	}

	/**
	 * Set value for field {@code senderEmail}.
	 */
	public void setSenderEmail(String senderEmail){
		this.senderEmail = senderEmail;
	}

	/**
	 * Get value of field {@code merMMID}.
	 */
	public String getMerMMID(){
		return this.merMMID;
	}

	/**
	 * Set value for field {@code merMMID}.
	 */
	public void setMerMMID(String merMMID){
		this.merMMID = merMMID;
	}

	/**
	 * Get value of field {@code benefFullName}.
	 */
	public String getBenefFullName(){
		return this.benefFullName;
	}

	/**
	 * Set value for field {@code benefFullName}.
	 */
	public void setBenefFullName(String benefFullName){
		this.benefFullName = benefFullName;
	}

	/**
	 * Get value of field {@code senderName}.
	 */
	public String getSenderName(){
		return this.senderName;
	}

	/**
	 * Set value for field {@code senderName}.
	 */
	public void setSenderName(String senderName){
		this.senderName = senderName;
	}

	/**
	 * Convert JSONObject to BankingValidateTransfer101Request
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObject) {

		// optString yields an empty string for a missing key, so no field is null after this.
		// Fields absent from the input are overwritten, not kept.
		senderName = jsonObject.optString("senderName");
		merMobile = jsonObject.optString("merMobile");
		benefProductType = jsonObject.optString("benefProductType");
		transferType = jsonObject.optString("transferType");
		amount = jsonObject.optString("amount");
		benefRecID = jsonObject.optString("benefRecID");
		ifscCode = jsonObject.optString("ifscCode");
		benefAccNo = jsonObject.optString("benefAccNo");
		benMMID = jsonObject.optString("benMMID");
		senderMobile = jsonObject.optString("senderMobile");
		benMobile = jsonObject.optString("benMobile");
		accNo = jsonObject.optString("accNo");
		senderEmail = jsonObject.optString("senderEmail");
		merMMID = jsonObject.optString("merMMID");
		narration = jsonObject.optString("narration");
		benefFullName = jsonObject.optString("benefFullName");
		benefDetailRecID = jsonObject.optString("benefDetailRecID");
		refNo = jsonObject.optString("refNo");
		return this;
	}

	/**
	 * Convert BankingValidateTransfer101Request to JSONObject
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		// put with a null value stores nothing, so fields never set are left out of the request,
		// while after fromJSON they are sent as empty strings. For example, a new instance with
		// only amount set serialises to a single key, amount.
		JSONObject jsonObject = new JSONObject();

		jsonObject.put("senderName", senderName);
		jsonObject.put("merMobile", merMobile);
		jsonObject.put("benefProductType", benefProductType);
		jsonObject.put("transferType", transferType);
		jsonObject.put("amount", amount);
		jsonObject.put("benefRecID", benefRecID);
		jsonObject.put("ifscCode", ifscCode);
		jsonObject.put("benefAccNo", benefAccNo);
		jsonObject.put("benMMID", benMMID);
		jsonObject.put("senderMobile", senderMobile);
		jsonObject.put("benMobile", benMobile);
		jsonObject.put("accNo", accNo);
		jsonObject.put("senderEmail", senderEmail);
		jsonObject.put("merMMID", merMMID);
		jsonObject.put("narration", narration);
		jsonObject.put("benefFullName", benefFullName);
		jsonObject.put("benefDetailRecID", benefDetailRecID);
		jsonObject.put("refNo", refNo);
		return jsonObject;
	}
}
