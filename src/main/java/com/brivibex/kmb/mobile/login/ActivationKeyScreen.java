/*
 * Shows a newly issued registration key with the last four characters of the CRN, both read from
 * the launching intent, and lets the user return to login, text the key to a configured SMS
 * number, or ask for the key again. A resend shows a progress message and passes the CRN to
 * LoginRequestManager. The reply arrives in onResponseValid, which closes the screen only when the
 * Login/ResendRegKey response reports success. Back is swallowed, so the buttons are the only way
 * out.
 */
package com.brivibex.kmb.mobile.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.loginresendregkey.LoginResendRegKeyResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.logging.Logger;

public class ActivationKeyScreen extends NavigationActivity implements View.OnClickListener {

	private String registrationKey;
	private String crn;
	private KMBButton rightButton;
	private KMBButton leftButton;
	private KMBTextView keyNumberText;
	private KMBTextView keyFormatText;
	private String lastFourDigits;
	private LoginRequestManager loginManager;
	private ImageButton smsButton;

	/**
	 * Order matters: the extras must be read before setupViews, because it writes registrationKey
	 * into a view and slices crn.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readIntentExtras();
		bindViews();
		setupViews();
	}

	private void readIntentExtras() {
		registrationKey = getIntent().getStringExtra("registrationkey");
		crn = getIntent().getStringExtra("CRN");
	}

	private void bindViews() {
		setContentView(R.layout.activation_screen);
		rightButton = (KMBButton) findViewById(R.id.commonRightButton);
		leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
		keyNumberText = (KMBTextView) findViewById(R.id.actKeyNoTxt);
		keyFormatText = (KMBTextView) findViewById(R.id.activationKeyFormatTxt);
		smsButton = (ImageButton) findViewById(R.id.activationScreen_smsIcon);
	}

	private void setupViews() {
		rightButton.setText(getLabel("LG_REGDEV_BCKTOLGN"));
		leftButton.setText(getLabel("LG_REGDEV_RESND_ACT_KEY"));
		leftButton.setSingleLine(true);
		leftButton.setMarqueeRepeatLimit(Integer.MAX_VALUE);
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);

		keyNumberText.setText(registrationKey);

		// crn must be non-null and hold at least four characters; for "123456789" this gives
		// "6789".
		lastFourDigits = crn.substring(crn.length() - 4);
		keyFormatText.setText(getLabel("LG_REGDEV_ACT_KEY_GUIDE_NEXT") + " " + lastFourDigits + " " + registrationKey + " "
				+ getLabel("LG_REGDEV_ACT_KEY_GUIDE_NEXT_TO"));

		loginManager = new LoginRequestManager(activityContext, helper);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.commonLeftButton:
			resendKey();
			break;
		case R.id.commonRightButton:
			// Result code 3 is set before finishing, the same code a successful resend uses.
			finishWithResult(3);
			finish();
			break;
		case R.id.activationScreen_smsIcon:
			// The SMS body repeats the on-screen guide text without its closing label: the guide
			// label, the last four CRN characters, then the key.
			AppUtils.sendSms(activityContext, MSFConfig.getConfigValue(activityContext, "SMS_NUMBER"), getLabel("LG_REGDEV_ACT_KEY_GUIDE_NEXT") + " "
					+ lastFourDigits + " " + registrationKey);
			break;
		default:
			break;
		}

	}

	private void resendKey() {
		showProgress(getLabel("LG_RESENDING_REG_KEY_LOAD_MSG"), false);
		loginManager.resendRegKey(crn);
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);

		JSONResponse jsonResponse = (JSONResponse) data;
		// Other services' responses also reach this screen, so only the Login group's ResendRegKey
		// reply is handled, with names compared case-insensitively.
		if ((jsonResponse.getServiceName().equalsIgnoreCase("ResendRegKey"))
				&& (jsonResponse.getServiceGroup().equalsIgnoreCase("Login"))) {
			try {
				LoginResendRegKeyResponse regKeyResendResponse = (LoginResendRegKeyResponse) jsonResponse.getResponse();

				// On a false status, or an exception such as a failed cast, the screen stays open
				// and the exception is only printed.
				if (regKeyResendResponse.getReqStatus()) {
					finishWithResult(3);
					finish();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Not calling super keeps the activity open when Back is pressed.
	 */
	@Override
	public void onBackPressed() {
		Logger.debug("Do nothing on back button click");
	}

}
