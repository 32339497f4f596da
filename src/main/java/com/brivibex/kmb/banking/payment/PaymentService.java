/*
 * Submits merchant payments and IMPS OTP requests to the Banking service. Both calls build a
 * request model, wrap it in a ServiceRequest with a route and response class, and pass it to the
 * DataManager singleton with the listener given to the constructor. The merchant payment payload
 * is AES-encrypted before sending, while the OTP request goes as plain JSON. Exceptions are
 * printed and not rethrown, so the caller is not told of a failed send.
 */
package com.brivibex.kmb.banking.payment;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingimpsgenerateotp.BankingIMPSGenerateOTPRequest;
import com.brivibex.kmb.model.bankingimpsgenerateotp.BankingIMPSGenerateOTPResponse;
import com.brivibex.kmb.model.bankingmerchantpayment101.BankingMerchantPayment101Request;
import com.brivibex.kmb.model.bankingmerchantpayment101.BankingMerchantPayment101Response;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import org.json.JSONObject;

// Composite service class grouping payment-related API calls.
public class PaymentService implements AppConstants
{
	private Context mCtx;
	private ResponseListener mResponseListener;
	
	public PaymentService(Context ctx, ResponseListener respListener)
	{
		mCtx = ctx;
		mResponseListener = respListener;
	}
	
	/**
	 * Every argument is copied into the request as given; only refNo is checked, and it is left
	 * out when null or empty. dDebitValKey goes into the double-debit validation field.
	 */
	public void sendMerchantPayment(String crnNo, String accSerialNo, String senName, String senMobNo,
			String senEmail, String merMobNo, String merMmidNo, String paymentAmount,
			String refNo, String dDebitValKey)
	{
		// Prepare request data for the above service
		BankingMerchantPayment101Request request = new BankingMerchantPayment101Request();
		request.setCRN(crnNo);
		request.setDoubleDebitValidationKey(dDebitValKey);
		request.setAccNo(accSerialNo);
		request.setSenderName(senName);
		request.setSenderMobile(senMobNo);
		request.setSenderEmail(senEmail);
		request.setMerMMID(merMmidNo);
		request.setMerMobile(merMobNo);
		request.setAmount(paymentAmount);
		
		// Reference number is optional
		if (refNo != null && !refNo.equalsIgnoreCase(""))
			request.setRefNo(refNo);
		
		// Encrypt the data
		try
		{
			// The whole request JSON is encrypted into one string; the ServiceRequest body below
			// is an empty JSONObject, so the payment fields travel only inside the encrypted data.
			String encryptedData = AesCipher.encryptString(request.toJSONObject().toString(), "YOUR_CIPHER_KEY");

			// Prepare service request object
			ServiceRequest serviceRequest = new ServiceRequest(mCtx, new JSONObject());
			serviceRequest.setEncryptedData(encryptedData);
			// Merchant payment uses route version 1.0.1, matching the 101 request and response
			// models.
			serviceRequest.setServiceRoute("Banking", "MerchantPayment", "1.0.1");
			serviceRequest.setResponseClass(BankingMerchantPayment101Response.class);
			
			DataManager.getInstance(mCtx).sendRequest(serviceRequest, mResponseListener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void requestImpsOtp(String crn, String mobileNo)
	{
		// Prepare request data for IMPS OTP generation
		BankingIMPSGenerateOTPRequest request = new BankingIMPSGenerateOTPRequest();
		request.setCRN(crn);
		request.setPhoneNo(mobileNo);
		
		// Prepare service request object
		try
		{
			// Unlike the payment, the OTP request is sent as plain JSON in the request body.
			ServiceRequest serviceRequest = new ServiceRequest(mCtx, request.toJSONObject());
			serviceRequest.setServiceRoute("Banking", "IMPSGenerateOTP", "1.0.0");	
			serviceRequest.setResponseClass(BankingIMPSGenerateOTPResponse.class);
			
			DataManager.getInstance(mCtx).sendRequest(serviceRequest, mResponseListener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
