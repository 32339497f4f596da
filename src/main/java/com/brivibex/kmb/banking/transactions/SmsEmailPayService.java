/*
 * Handles send-money payments to a mobile number: validating a transfer, sending the money,
 * updating its OTP, cancelling it, and listing past transactions. Each network call builds a
 * request model and either hands it to that model's own static sendRequest or wraps it in a
 * ServiceRequest sent through the DataManager singleton; replies go to the one listener given to
 * the constructor. Send-money and OTP update payloads are AES-encrypted and sent with an empty
 * JSON body. validateSendMoney is a static check with no network call, returning an error code or
 * an empty string.
 */
package com.brivibex.kmb.banking.transactions;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Request;
import com.brivibex.kmb.model.smsemailpaycancelsendmoney.SMSEmailPayCancelSendMoneyRequest;
import com.brivibex.kmb.model.smsemailpaygettransactions.SMSEmailPayGetTransactionsRequest;
import com.brivibex.kmb.model.smsemailpaygettransactions.SMSEmailPayGetTransactionsResponse;
import com.brivibex.kmb.model.smsemailpaysendmoney101.SMSEmailPaySendMoney101Request;
import com.brivibex.kmb.model.smsemailpaysendmoney101.SMSEmailPaySendMoney101Response;
import com.brivibex.kmb.model.smsemailpayupdateotp.SMSEmailPayUpdateOTPRequest;
import com.brivibex.kmb.model.smsemailpayupdateotp.SMSEmailPayUpdateOTPResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import org.json.JSONObject;

// Composite service class grouping SMS/Email pay-related API calls.
public class SmsEmailPayService implements AppConstants
{
	/**
	 * The context belongs to this instance, as passed to its constructor.
	 */
	private Context context;
	/**
	 * Receives the parsed response for every request this instance sends.
	 */
	private ResponseListener responseListener;
	
	public SmsEmailPayService(Context ctx, ResponseListener respListener)
	{
		context = ctx;
		responseListener = respListener;
	}
	
	public void validateTransfer(String transferType, String accSerialNo, String transferAmount,
			String senderMobNo, String senderName)
	{
		// Prepare request data for the above service
		BankingValidateTransfer101Request request = new BankingValidateTransfer101Request();
		request.setAccNo(accSerialNo);
		request.setAmount(transferAmount);
		request.setSenderName(senderName);
		request.setSenderMobile(senderMobNo);
		request.setTransferType(transferType);
		
		// Validation goes through the request model's own static sendRequest rather than a
		// ServiceRequest built here.
		BankingValidateTransfer101Request.sendRequest(request, context, responseListener);
	}
	
	/**
	 * The fields are set inside the try, so any exception from the model or the encryption is
	 * printed and nothing is sent.
	 */
	public void sendMoney(String otp, String fromAccSerialNo, String amount, String benefMobNo, String benefName,
			String narration, String dailLimit, String crnNo, String payDate, String doubleDebitValKey)
	{
		
		
		SMSEmailPaySendMoney101Request request = new SMSEmailPaySendMoney101Request();
		
		try
		{  
			// Prepare request data for the above service
			request.setDoubleDebitValidationKey(doubleDebitValKey);
			request.setAmount(amount);
			request.setBenefMobileNO(benefMobNo);
			request.setBenefName(benefName);
			request.setCRN(crnNo);
			request.setFromAccNo(fromAccSerialNo);
			request.setNarration(narration);
			request.setOTP(otp);
			request.setPaymentDate(payDate);
			
			// Encrypt the data
			String encryptedData = AesCipher.encryptString(request.toJSONObject().toString(), "YOUR_CIPHER_KEY");

			// Prepare service request object
			ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
			// The request fields travel only inside the encrypted string; the JSON body is empty.
			serviceRequest.setEncryptedData(encryptedData);
			serviceRequest.setServiceRoute("SMSEmailPay", "SendMoney", "1.0.1");
			serviceRequest.setResponseClass(SMSEmailPaySendMoney101Response.class);

			DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Checks fields in a fixed order and returns the code of the first failure, or an empty string
	 * when all pass: mobile present and at least 4 characters, name present, amount present, then
	 * amount above 0, at least 1, and below the limit. For example amount "0.5" returns
	 * BPDTHRC_AMT_LESS_THAN_1_ERR_MSG, and amount "500" with limit "500" returns
	 * BA_IMPSMP_CHECK_INVALID_AMOUNT, since the comparison is >= and an amount equal to the limit
	 * fails.
	 */
	public static String validateSendMoney(String benefMobNo, String amount, String benefName, String dailLimit)
	{
		String errCode = "";
		
		if(isBlank(benefMobNo))
		{
			errCode = "BA_FNDTR_EMPTY_BENEFICIARY_MOBILE";
		}
		else if(benefMobNo.length() < 4)
		{
			errCode = "SMSPAYSNDMNY_SENMONEY_MOB_CHECK_ALERT";
		}
		else if(isBlank(benefName))
		{
			errCode = "SMSPAYSNDMNY_BENEFICIARY_NAME_ALERT";
		}
		else if(isBlank(amount))
		{
			errCode = "BPDTHRC_EMPTY_AMT_ERR_MSG";
		}
		else
		{
			// Both texts are converted with DeviceContactUtils.parseDoubleSafe, and the
			// comparisons below unbox the resulting Double values.
			Double dAmount = DeviceContactUtils.parseDoubleSafe(amount);
			Double dAvailLimit = DeviceContactUtils.parseDoubleSafe(dailLimit);
			
			if(isAmountNonPositive(dAmount))
			{
				errCode = "KMB_AMOUNT_GREATER_THAN_ZERO_ERROR_MSG";
			}
			else if(dAmount < 1)
			{
				errCode = "BPDTHRC_AMT_LESS_THAN_1_ERR_MSG";
			}
			else if(dAmount >= dAvailLimit)
			{
				errCode = "BA_IMPSMP_CHECK_INVALID_AMOUNT";
			}
		}
		
		return errCode;
	}
	
	/**
	 * Only null and the empty string count as blank; a string of spaces passes.
	 */
	private static boolean isBlank(String inputVal)
	{
		return inputVal == null || inputVal.equals("") ? true : false;
	} 
	
	/**
	 * Zero and negative values both return true.
	 */
	public static boolean isAmountNonPositive(double inputVal)
	{
		return inputVal <= 0.0 ? true : false;
	}
	
	public void getTransactions(String crn, String type)
	{
		SMSEmailPayGetTransactionsRequest request = new SMSEmailPayGetTransactionsRequest();
		request.setCRN(crn);
		request.setType(type);

		try
		{
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("SMSEmailPay", "GetTransactions", "1.0.0");
			// The requested type is also attached as an echo parameter under REQUEST_TYPE, in
			// addition to the type field in the body.
			serviceRequest.addEchoParam("REQUEST_TYPE", type);
			serviceRequest.setResponseClass(SMSEmailPayGetTransactionsResponse.class);

			DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Sent through the model's own static sendRequest, with no encryption step here, unlike
	 * updateOtp.
	 */
	public void cancelSendMoney(String refNo, String crn, String recordId)
	{
		SMSEmailPayCancelSendMoneyRequest request = new SMSEmailPayCancelSendMoneyRequest();
		request.setCRN(crn);
		request.setRefNo(refNo);
		request.setRecordID(recordId);

		SMSEmailPayCancelSendMoneyRequest.sendRequest(request, context, responseListener);
	}
	
	/**
	 * Same encrypted pattern as sendMoney: CRN, OTP, reference number and record id go only inside
	 * the AES string, with an empty JSON body on route version 1.0.0.
	 */
	public void updateOtp(String otp, String refNo, String crn, String recordId)
	{

		SMSEmailPayUpdateOTPRequest request = new SMSEmailPayUpdateOTPRequest();
		
		try
		{  
			// Prepare request data for the above service
			request.setCRN(crn);
			request.setOTP(otp);
			request.setRefNo(refNo);
			request.setRecordID(recordId);
			
			// Encrypt the data
			String encryptedData = AesCipher.encryptString(request.toJSONObject().toString(), "YOUR_CIPHER_KEY");

			// Prepare service request object
			ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
			serviceRequest.setEncryptedData(encryptedData);
			serviceRequest.setServiceRoute("SMSEmailPay", "UpdateOTP", "1.0.0");
			serviceRequest.setResponseClass(SMSEmailPayUpdateOTPResponse.class);

			DataManager.getInstance(context).sendRequest(serviceRequest, responseListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	
}
