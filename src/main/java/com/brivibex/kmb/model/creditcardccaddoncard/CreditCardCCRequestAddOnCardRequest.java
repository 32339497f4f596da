package com.brivibex.kmb.model.creditcardccaddoncard;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * Description   : Model class For CreditCard/CCRequestAddOnCard Service
 * </pre>
 */
public class CreditCardCCRequestAddOnCardRequest implements MSFReqModel, MSFResModel {

	/**
	 * Each field goes into the body under a key equal to its field name. fromJSON reads the same
	 * keys back, so a model survives a round trip through toJSONObject.
	 */
	private String name;
	private String mobile;
	private String relation;
	private String CCNo;
	private String nameOnCard;
	private String CRN;
	private String email;
	private String gender;
	private String dob;
	private String cardLimit;

	public static final String SERVICE_GROUP = "CreditCard";
	public static final String SERVICE_NAME = "CCRequestAddOnCard";
	public static final String SERVICE_VERSION = "1.0.0";
	/**
	 * This is static and shared by every caller, not kept per instance. Keys pile up here until
	 * the next send attaches them. Params added without a send stay pending for whichever request
	 * goes next.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Adds a parameter that is attached to the next request sent.
	 */
	public static void addEchoParam(String key, String value) {
		try {
			// Created on first use, so null means no params are pending, which is the check
			// sendRequest makes.
			if (echoParams == null) {
				echoParams = new JSONObject();
			}
			// A repeated key replaces the earlier value.
			echoParams.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A JSONException is only printed. No request is sent and the listener is not called from
	 * here.
	 */
	public static void sendRequest(CreditCardCCRequestAddOnCardRequest requestModel, Context context, ResponseListener listener) {
		try {
			CreditCardCCRequestAddOnCardRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the body to CreditCard/CCRequestAddOnCard/1.0.0 together with any pending echo params.
	 * No response class is set on this route.
	 */
	public static void sendRequest(JSONObject json, Context context, ResponseListener listener) throws JSONException {
		ServiceRequest request = new ServiceRequest(context, json);

		if (echoParams != null) {
			request.setEchoObject(echoParams);
			// Cleared after attaching so the params go with exactly one request.
			echoParams = null;
		}

		request.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).sendRequest(request, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json) {

		// optString gives an empty string for a missing key, so missing fields read as "" rather
		// than null.
		this.name = json.optString("name");
		this.mobile = json.optString("mobile");
		this.relation = json.optString("relation");
		this.CCNo = json.optString("CCNo");
		this.nameOnCard = json.optString("nameOnCard");
		this.CRN = json.optString("CRN");
		this.email = json.optString("email");
		this.gender = json.optString("gender");
		this.dob = json.optString("dob");
		this.cardLimit = json.optString("cardLimit");

		return this;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the relation
	 */
	public String getRelation() {
		return relation;
	}

	/**
	 * @param relation
	 *            the relation to set
	 */
	public void setRelation(String relation) {
		this.relation = relation;
	}

	/**
	 * @return the cCNo
	 */
	public String getCCNo() {
		return CCNo;
	}

	/**
	 * @param cCNo
	 *            the cCNo to set
	 */
	public void setCCNo(String cCNo) {
		CCNo = cCNo;
	}

	/**
	 * @return the nameOnCard
	 */
	public String getNameOnCard() {
		return nameOnCard;
	}

	/**
	 * @param nameOnCard
	 *            the nameOnCard to set
	 */
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}

	/**
	 * @return the cRN
	 */
	public String getCRN() {
		return CRN;
	}

	/**
	 * @param cRN
	 *            the cRN to set
	 */
	public void setCRN(String cRN) {
		CRN = cRN;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return the dob
	 */
	public String getDob() {
		return dob;
	}

	/**
	 * @param dob
	 *            the dob to set
	 */
	public void setDob(String dob) {
		this.dob = dob;
	}

	/**
	 * @return the cardLimit
	 */
	public String getCardLimit() {
		return cardLimit;
	}

	/**
	 * @param cardLimit
	 *            the cardLimit to set
	 */
	public void setCardLimit(String cardLimit) {
		this.cardLimit = cardLimit;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException {
		// org.json removes a key when put is given null, so unset fields are left out of the body
		// instead of being sent as null.
		JSONObject json = new JSONObject();
		json.put("name", this.name);
		json.put("mobile", this.mobile);
		json.put("relation", this.relation);
		json.put("CCNo", this.CCNo);
		json.put("nameOnCard", this.nameOnCard);
		json.put("CRN", this.CRN);
		json.put("email", this.email);
		json.put("gender", this.gender);
		json.put("dob", this.dob);
		json.put("cardLimit", this.cardLimit);

		return json;
	}

	/**
	 * @deprecated Use setters and method sendRequest
	 */
	@Deprecated
	public static void sendRequest(String CCNo, String CRN, String cardLimit, String dob, String email, String gender, String mobile,
			String name, String nameOnCard, String relation, Context context, ResponseListener listener) {
		// The deprecated overload takes its arguments in alphabetical order, not field order. All
		// ten are Strings, so swapped arguments still compile.
		CreditCardCCRequestAddOnCardRequest requestModel = new CreditCardCCRequestAddOnCardRequest();
		requestModel.setName(name);
		requestModel.setMobile(mobile);
		requestModel.setRelation(relation);
		requestModel.setCCNo(CCNo);
		requestModel.setNameOnCard(nameOnCard);
		requestModel.setCRN(CRN);
		requestModel.setEmail(email);
		requestModel.setGender(gender);
		requestModel.setDob(dob);
		requestModel.setCardLimit(cardLimit);

		try {
			CreditCardCCRequestAddOnCardRequest.sendRequest(requestModel.toJSONObject(), context, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
