package com.brivibex.kmb.model.bankingneftrtgsfundtransfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
* This class implements the request for Banking/NEFTRTGSFundTransfer/1.0.0 service.
*/
public class BankingNEFTRTGSFundTransferRequest implements MSFReqModel, MSFResModel {

	/**
	 * These three values together form the route given to setServiceRoute.
	 * BankingNEFTRTGSFundTransfer101Request uses the same group and name, so the version is the
	 * only thing that tells the two services apart.
	 */
	public static final String SERVICE_GROUP = "Banking";
	public static final String SERVICE_NAME = "NEFTRTGSFundTransfer";
	public static final String SERVICE_VERSION = "1.0.0";

	private String benefBankName;

	private String transferType;

	private String benefDetailRecID;

	private String accNo;

	private String benefAccNo;

	/**
	 * The amount is kept and sent as text. Nothing in this class parses, rounds or checks it, so
	 * "1500.00" goes out exactly as "1500.00".
	 */
	private String amount;

	private String ifscCode;

	private String branchCode;

	private String narration;

	private String benefBranchName;

	private String benefFullName;

	private String benefCity;

	private String benefShortName;

	private String benefProductType;

	private String benefRecID;

	/**
	 * Stores name and value of any echo parameters.
	 */
	private static JSONObject echoParams = null;

	/**
	 * Add echo parameters
	 * @param name Name of the parameter
	 * @param value value of the parameter
	 */
	public static void addEchoParam(String name, String value)
	{
		try
		{
			// The object is created on first use and shared by every caller of this class. It
			// stays until the next sendRequest(JSONObject, ...) takes it, so parameters added now
			// go with the next request sent, whoever sends it.
			if (echoParams == null)
			{
				echoParams = new JSONObject();
			}

			// Adding the same name again replaces its earlier value. A null value removes the
			// name. A null name makes put throw, and that error is only printed here.
			echoParams.put(name, value);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends request to the server.
	 * @param request instance of request class
	 * @param context Context of the activity
	 * @param listener Response Listener
	 */
	public static void sendRequest(BankingNEFTRTGSFundTransferRequest request, Context context,
											ResponseListener listener)
	{
		try
		{
			// If building the JSON fails, the stack trace is printed and no request is made, so
			// the listener gets no callback.
			JSONObject json = request.toJSONObject();
			sendRequest(json, context, listener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends request to the server.
	 * @param accNo
	 * @param amount
	 * @param benefAccNo
	 * @param benefBankName
	 * @param benefBranchName
	 * @param benefCity
	 * @param benefDetailRecID
	 * @param benefFullName
	 * @param benefProductType
	 * @param benefRecID
	 * @param benefShortName
	 * @param branchCode
	 * @param ifscCode
	 * @param narration
	 * @param transferType
	 * @param context Context of the activity
	 * @param listener Response Listener
	 */
	@Deprecated
	public static void sendRequest(String accNo, String amount, String benefAccNo, String benefBankName, String benefBranchName, String benefCity, String benefDetailRecID, String benefFullName, String benefProductType, String benefRecID, String benefShortName, String branchCode, String ifscCode, String narration, String transferType, Context context,
											ResponseListener listener)
	{
		// All fifteen arguments are Strings in alphabetical order, so swapping two still compiles.
		// Building an instance with the named setters and passing it to sendRequest keeps each
		// value on its field.
		BankingNEFTRTGSFundTransferRequest request = new BankingNEFTRTGSFundTransferRequest();
		request.setAccNo(accNo);
		request.setAmount(amount);
		request.setBenefAccNo(benefAccNo);
		request.setBenefBankName(benefBankName);
		request.setBenefBranchName(benefBranchName);
		request.setBenefCity(benefCity);
		request.setBenefDetailRecID(benefDetailRecID);
		request.setBenefFullName(benefFullName);
		request.setBenefProductType(benefProductType);
		request.setBenefRecID(benefRecID);
		request.setBenefShortName(benefShortName);
		request.setBranchCode(branchCode);
		request.setIfscCode(ifscCode);
		request.setNarration(narration);
		request.setTransferType(transferType);
		try
		{
			JSONObject json = request.toJSONObject();
			sendRequest(json, context, listener);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sends request to the server.
	 * @param jsonRequest JSON request object
	 * @param context Context of the activity
	 * @param listener Response Listener
	 */
	public static void sendRequest(JSONObject jsonRequest, Context context,
											ResponseListener listener) throws JSONException
	{
		ServiceRequest serviceRequest = new ServiceRequest(context, jsonRequest);

		// The pending echo parameters are handed to this request and the field is cleared, so each
		// set goes out once. A later addEchoParam then starts a fresh object instead of changing
		// the one already attached.
		if (echoParams != null)
		{
			serviceRequest.setEchoObject(echoParams);
			echoParams = null;
		}

		// Names BankingNEFTRTGSFundTransferResponse as the model for this route's reply. That
		// class holds transStatus and refNo.
		serviceRequest.setResponseClass(BankingNEFTRTGSFundTransferResponse.class);
		serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
		DataManager.getInstance(context).execute(serviceRequest, listener);
	}

	@Override
	public MSFResModel fromJSON(JSONObject json)
	{
		// optString returns an empty string for a missing key, so after fromJSON absent fields are
		// "" rather than null, and toJSONObject then sends them as "". A numeric amount of 1500
		// comes back as "1500".
		benefBankName = json.optString("benefBankName");

		transferType = json.optString("transferType");

		benefDetailRecID = json.optString("benefDetailRecID");

		accNo = json.optString("accNo");

		benefAccNo = json.optString("benefAccNo");

		amount = json.optString("amount");

		ifscCode = json.optString("ifscCode");

		branchCode = json.optString("branchCode");

		narration = json.optString("narration");

		benefBranchName = json.optString("benefBranchName");

		benefFullName = json.optString("benefFullName");

		benefCity = json.optString("benefCity");

		benefShortName = json.optString("benefShortName");

		benefProductType = json.optString("benefProductType");

		benefRecID = json.optString("benefRecID");

		return this;
	}

	/**
	 * Gets the accNo field value.
	 * @return The accNo value.
	 */
	public String getAccNo()
	{
		return accNo;
	}

	/**
	 * Gets the amount field value.
	 * @return The amount value.
	 */
	public String getAmount()
	{
		return amount;
	}

	/**
	 * Gets the benefAccNo field value.
	 * @return The benefAccNo value.
	 */
	public String getBenefAccNo()
	{
		return benefAccNo;
	}

	/**
	 * Gets the benefBankName field value.
	 * @return The benefBankName value.
	 */
	public String getBenefBankName()
	{
		return benefBankName;
	}

	/**
	 * Gets the benefBranchName field value.
	 * @return The benefBranchName value.
	 */
	public String getBenefBranchName()
	{
		return benefBranchName;
	}

	/**
	 * Gets the benefCity field value.
	 * @return The benefCity value.
	 */
	public String getBenefCity()
	{
		return benefCity;
	}

	/**
	 * Gets the benefDetailRecID field value.
	 * @return The benefDetailRecID value.
	 */
	public String getBenefDetailRecID()
	{
		return benefDetailRecID;
	}

	/**
	 * Gets the benefFullName field value.
	 * @return The benefFullName value.
	 */
	public String getBenefFullName()
	{
		return benefFullName;
	}

	/**
	 * Gets the benefProductType field value.
	 * @return The benefProductType value.
	 */
	public String getBenefProductType()
	{
		return benefProductType;
	}

	/**
	 * Gets the benefRecID field value.
	 * @return The benefRecID value.
	 */
	public String getBenefRecID()
	{
		return benefRecID;
	}

	/**
	 * Gets the benefShortName field value.
	 * @return The benefShortName value.
	 */
	public String getBenefShortName()
	{
		return benefShortName;
	}

	/**
	 * Gets the branchCode field value.
	 * @return The branchCode value.
	 */
	public String getBranchCode()
	{
		return branchCode;
	}

	/**
	 * Gets the ifscCode field value.
	 * @return The ifscCode value.
	 */
	public String getIfscCode()
	{
		return ifscCode;
	}

	/**
	 * Gets the narration field value.
	 * @return The narration value.
	 */
	public String getNarration()
	{
		return narration;
	}

	/**
	 * Gets the transferType field value.
	 * @return The transferType value.
	 */
	public String getTransferType()
	{
		return transferType;
	}

	/**
	 * Sets the accNo field value.
	 * @param accNo The accNo value to set.
	 */
	public void setAccNo(String accNo)
	{
		this.accNo = accNo;
	}

	/**
	 * Sets the amount field value.
	 * @param amount The amount value to set.
	 */
	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	/**
	 * Sets the benefAccNo field value.
	 * @param benefAccNo The benefAccNo value to set.
	 */
	public void setBenefAccNo(String benefAccNo)
	{
		this.benefAccNo = benefAccNo;
	}

	/**
	 * Sets the benefBankName field value.
	 * @param benefBankName The benefBankName value to set.
	 */
	public void setBenefBankName(String benefBankName)
	{
		this.benefBankName = benefBankName;
	}

	/**
	 * Sets the benefBranchName field value.
	 * @param benefBranchName The benefBranchName value to set.
	 */
	public void setBenefBranchName(String benefBranchName)
	{
		this.benefBranchName = benefBranchName;
	}

	/**
	 * Sets the benefCity field value.
	 * @param benefCity The benefCity value to set.
	 */
	public void setBenefCity(String benefCity)
	{
		this.benefCity = benefCity;
	}

	/**
	 * Sets the benefDetailRecID field value.
	 * @param benefDetailRecID The benefDetailRecID value to set.
	 */
	public void setBenefDetailRecID(String benefDetailRecID)
	{
		this.benefDetailRecID = benefDetailRecID;
	}

	/**
	 * Sets the benefFullName field value.
	 * @param benefFullName The benefFullName value to set.
	 */
	public void setBenefFullName(String benefFullName)
	{
		this.benefFullName = benefFullName;
	}

	/**
	 * Sets the benefProductType field value.
	 * @param benefProductType The benefProductType value to set.
	 */
	public void setBenefProductType(String benefProductType)
	{
		this.benefProductType = benefProductType;
	}

	/**
	 * Sets the benefRecID field value.
	 * @param benefRecID The benefRecID value to set.
	 */
	public void setBenefRecID(String benefRecID)
	{
		this.benefRecID = benefRecID;
	}

	/**
	 * Sets the benefShortName field value.
	 * @param benefShortName The benefShortName value to set.
	 */
	public void setBenefShortName(String benefShortName)
	{
		this.benefShortName = benefShortName;
	}

	/**
	 * Sets the branchCode field value.
	 * @param branchCode The branchCode value to set.
	 */
	public void setBranchCode(String branchCode)
	{
		this.branchCode = branchCode;
	}

	/**
	 * Sets the ifscCode field value.
	 * @param ifscCode The ifscCode value to set.
	 */
	public void setIfscCode(String ifscCode)
	{
		this.ifscCode = ifscCode;
	}

	/**
	 * Sets the narration field value.
	 * @param narration The narration value to set.
	 */
	public void setNarration(String narration)
	{
		this.narration = narration;
	}

	/**
	 * Sets the transferType field value.
	 * @param transferType The transferType value to set.
	 */
	public void setTransferType(String transferType)
	{
		this.transferType = transferType;
	}

	@Override
	public JSONObject toJSONObject() throws JSONException
	{
		JSONObject json = new JSONObject();

		// JSONObject.put drops a key whose value is null, so fields never set are left out of the
		// body rather than sent as null. Each key here must be spelled the same as in fromJSON.
		json.put("benefBankName", benefBankName);

		json.put("transferType", transferType);

		json.put("benefDetailRecID", benefDetailRecID);

		json.put("accNo", accNo);

		json.put("benefAccNo", benefAccNo);

		json.put("amount", amount);

		json.put("ifscCode", ifscCode);

		json.put("branchCode", branchCode);

		json.put("narration", narration);

		json.put("benefBranchName", benefBranchName);

		json.put("benefFullName", benefFullName);

		json.put("benefCity", benefCity);

		json.put("benefShortName", benefShortName);

		json.put("benefProductType", benefProductType);

		json.put("benefRecID", benefRecID);

		return json;
	}
}
