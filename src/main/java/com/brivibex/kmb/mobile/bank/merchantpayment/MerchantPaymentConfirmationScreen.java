/*
 * Confirmation step of a merchant payment, which shows the rows built by MerchantPaymentScreen and
 * sends the payment on confirm. The rows arrive as parallel key and value lists in intent extras.
 * onConfirmClick matches each key against labels to recover the source account, beneficiary
 * mobile, MMID, amount and description, adds the alias, mobile and email from AccountDetails, and
 * calls sendMerchantPayment with the double-debit key resolved in onCreate. A MerchantPayment
 * reply with a true transaction status opens MerchantPaymentAcknowledgeScreen, and a failure with
 * serviceId 10 is reported with a fixed status message.
 */
package com.brivibex.kmb.mobile.bank.merchantpayment;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.banking.DoubleDebitKeyUtil;
import com.brivibex.kmb.banking.payment.PaymentService;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingmerchantpayment101.BankingMerchantPayment101Response;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class MerchantPaymentConfirmationScreen extends ConfirmScreen {

	/**
	 * keys and values are parallel lists, so values.get(i) belongs to keys.get(i); setupDefaults
	 * replaces both with the lists from the intent.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();

	/**
	 * These fields start as empty strings, so a row whose label is not found is sent as "" rather
	 * than null.
	 */
	private String doubleDebitKey = "";
	private String sourceAccount = "";
	private String aliasName = "";
	private String mobileNo = "";
	private String emailId = "";
	private String beneficiaryMobile = "";
	private String beneficiaryMmid = "";
	private String amount = "";
	private String description = "";

	private PaymentService paymentRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMenuKey("BA_IMPS_MERCHANT_PAYMENT_CONFIRMATION");
		setupDefaults();
	}

	private void setupDefaults() {
		paymentRequest = new PaymentService(activityContext, helper);

		String key = getIntent().getStringExtra("DOUBLE_DEBIT_KEY");
		// The raw key from MerchantPaymentScreen's validation reply is resolved here once and
		// reused for every confirm.
		doubleDebitKey = DoubleDebitKeyUtil.resolve(key);
		keys = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
		values = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
		// keys is null when the screen is started without CONFIRM_KEY_ARRAYLIST. Then no rows are
		// shown and onConfirmClick sends nothing.
		if (keys != null) {
			setTitleText(getLabel("BA_IMPSMP_HEADING"));
			setButtonText(getLabel("BA_IMPSMP_CONFIRM_BTN"));

			populateRows(keys, values);
		}
	}

	@Override
	protected void onConfirmClick() {
		if (keys != null) {
			setupDefaultsValues();
		}
	}

	private void setupDefaultsValues() {
		// Keys are compared with the same labels MerchantPaymentScreen used to build them, so a
		// row is recognised only while both screens read the same label text. For example, the row
		// whose key equals the BA_IMPSMP_AMOUNT_INR_LBL label sets amount to that row's value
		// passed through stripCommas.
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).equalsIgnoreCase(getLabel("BA_IMPSMP_SOURCE_ACC_LBL"))) {
				sourceAccount = values.get(i);
			}
			if (keys.get(i).equalsIgnoreCase(getLabel("BA_IMPSMP_BENEFICIARY_MOBILE_NO_LBL"))) {
				beneficiaryMobile = values.get(i);
			}
			if (keys.get(i).equalsIgnoreCase(getLabel("BA_IMPSMP_BENEFICIARY_MMID_LBL"))) {
				beneficiaryMmid = values.get(i);
			}
			if (keys.get(i).equalsIgnoreCase(getLabel("BA_IMPSMP_AMOUNT_INR_LBL"))) {
				amount = stripCommas(values.get(i));
			}
			// The contains test is followed by an exact case-insensitive match, so only a key
			// equal to the description label sets description.
			if (keys.get(i).contains(getLabel("BA_IMPSMP_DESC_LBL"))) {
				if (keys.get(i).equalsIgnoreCase(getLabel("BA_IMPSMP_DESC_LBL"))) {
					description = values.get(i);
				}
			}
		}
		// Profile values replace the empty defaults only when AccountDetails has them.
		if (AccountDetails.getInstance(activityContext).getAliasName() != null) {
			aliasName = AccountDetails.getInstance(activityContext).getAliasName();
		}
		if (AccountDetails.getInstance(activityContext).getMobileNo() != null) {
			mobileNo = AccountDetails.getInstance(activityContext).getMobileNo();
		}
		if (AccountDetails.getInstance(activityContext).getEmailId() != null) {
			emailId = AccountDetails.getInstance(activityContext).getEmailId();
		}
		showProgressDialog(getLabel("BA_FNDTR_LOADING_MSG"), false);
		paymentRequest.sendMerchantPayment(getCrn2(), sourceAccount, aliasName,
				mobileNo, emailId, beneficiaryMobile, beneficiaryMmid, amount,
				description, doubleDebitKey);

	}

	@Override
	public void onFailure(int serviceId, String message, Object identifier,
			NetworkRequest nwRequest) {

		// For serviceId 10, a fixed text asking the user to check account activity replaces the
		// incoming message before the superclass handles the failure.
		if (serviceId == 10) {
			message = "Please check your Account activity to know the status of this transaction. If the transaction is not shown in the Account Activity, you will have to re-initiate the same. Sorry for the inconvenience";
		}
		super.onFailure(serviceId, message, identifier, nwRequest);

	}

	@Override
	public void onResponseValid(Object genericResponse) {
		super.onResponseValid(genericResponse);
		JSONResponse jsonResponse = (JSONResponse) genericResponse;
		if (jsonResponse.getServiceName().equalsIgnoreCase("MerchantPayment")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingMerchantPayment101Response res = (BankingMerchantPayment101Response) jsonResponse
						.getResponse();
				// Only a true status moves on; otherwise nothing further happens here. The source
				// account comes from the confirmed row, and every other extra comes from the
				// reply.
				boolean transStatus = res.getTransStatus();
				if (transStatus) {
					Intent intent = new Intent(this,
							MerchantPaymentAcknowledgeScreen.class);
					intent.putExtra("CommonRefNumber", res.getRefNo());
					intent.putExtra("COMMONACCNO", sourceAccount);
					intent.putExtra("COMMONMOBILE", res.getMerMobile());
					intent.putExtra("COMMONMMID", res.getMerMMID());
					intent.putExtra("COMMONAMOUNT", res.getAmount());
					intent.putExtra("COMMONPAYREF", res.getPaymentRefNo());
					startActivityForResult(intent, 1);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
