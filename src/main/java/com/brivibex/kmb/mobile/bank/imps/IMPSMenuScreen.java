/*
 * A submenu screen for IMPS that also has a button to request an IMPS one-time password. Tapping
 * the button, or opening the screen with FROM_MYKOTAK_NAV set to true, shows a progress dialog and
 * sends the OTP request through PaymentService with the customer's CRN and stored mobile number.
 * When the reply for service IMPSGenerateOTP in group Banking arrives, onResponseValid builds a
 * message from labels, the CRN and the returned OTP, and shows it in a dialog.
 */
package com.brivibex.kmb.mobile.bank.imps;

import android.view.View;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.payment.PaymentService;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.menu.DynamicListSubMenuScreen;
import com.brivibex.kmb.model.bankingimpsgenerateotp.BankingIMPSGenerateOTPResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

public class IMPSMenuScreen extends DynamicListSubMenuScreen implements
	View.OnClickListener {

	private PaymentService otpRequest;
	private KMBButton generateOtpButton;

	@Override
	protected void initContentView() {
		// The layout must be set before setupOtpButton, because that method looks up the OTP
		// button in it.
		setContentView(R.layout.imps_sub_menu);
		setupOtpButton();
		setMenuKey("BA_IMPS_MENU");

	}

	private void setupOtpButton() {
		otpRequest = new PaymentService(this, helper);
		generateOtpButton = (KMBButton) findViewById(R.id.IMPS_GN_OTP_BTN);
		generateOtpButton.setOnClickListener(this);
		// With FROM_MYKOTAK_NAV true, the OTP request is sent at once, as if the button were
		// tapped, so otpRequest and generateOtpButton must already be assigned above.
		if (getIntent().getBooleanExtra("FROM_MYKOTAK_NAV", false)) {
			onClick(generateOtpButton);
		}
	}

	private void initAdapter() {
		showProgressDialog(getLabel("IMPS_GN_OTP_LOADING_MSG"), true);
		otpRequest.requestImpsOtp(getCrn2(), AccountDetails.getInstance(
				activityContext).getMobileNo());
	}

	@Override
	public void onResponseValid(Object genericResponse) {
		// The superclass handles the reply first, and then only a reply matching both the service
		// name and the group is acted on here.
		super.onResponseValid(genericResponse);

		JSONResponse jsonResponse = (JSONResponse) genericResponse;
		if (jsonResponse.getServiceName().equalsIgnoreCase("IMPSGenerateOTP")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingIMPSGenerateOTPResponse res = (BankingIMPSGenerateOTPResponse) jsonResponse
						.getResponse();
				// The message is the alert label, the CRN, the first continuation label, the OTP
				// followed by ". ", and then the second continuation label, joined by single
				// spaces.
				String dialogMessage = getLabel("IMPS_GN_OTP_ALERT_MSG") + " "
						+ getCrn2() + " "
						+ getLabel("IMPS_GN_OTP_ALERT_MSG_CONTINUATION_ONE")
						+ " " + res.getOTP() + ". "
						+ getLabel("IMPS_GN_OTP_ALERT_MSG_CONTINUATION_TWO");

				MSFDialog.showNeutralDialog(activityContext,
						getLabel("IMPS_GN_OTP_ALERT_TITLE"), dialogMessage,
						getLabel("KMB_OK"));
			} catch (Exception e) {
				// A reply that cannot be cast or read is only logged, and no dialog is shown.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == generateOtpButton) {
			initAdapter();
			Localytics.tagEvent("IMPS_SCREEN_GENERATE_OTP_BUTTON_CLICKED");
		}

	}
}
