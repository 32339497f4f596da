/*
 * Lets the user type a six-digit activation code, one digit per field, and sends it with the CRN
 * for verification. After the verification reply it logs in with the CRN and MPIN taken from the
 * launching Intent. When configuration turns interception on, a 60-second countdown dialog is
 * shown. Meanwhile an SMS receiver, registered in onStart and unregistered in onStop or when the
 * dialog closes, picks the code out of a matching message and submits it without typing. onCreate
 * must run submitCrn, clearMpinField and requestNewCrn in that order, because listeners can only
 * be attached after the layout views are found.
 */
package com.brivibex.kmb.mobile.login;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.provider.CrnDatabase;
import com.brivibex.kmb.mobile.provider.CrnTable;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.model.loginverifyregistrationpin.LoginVerifyRegistrationPinResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.prefs.PreferenceHelper;

public class NewActivationScreen extends LoginScreen implements
		View.OnClickListener {

	/**
	 * Created in requestNewCrn; sends both the code verification and the phone-call request for
	 * the code.
	 */
	LoginRequestManager loginService2;

	private LinearLayout otpLayout;
	KMBTextView timerText, callNowText;
	KMBButton submitButton;
	KMBEditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5,
			otpDigit6;

	private PreferenceHelper prefs;

	/**
	 * Only built when interception is enabled, so it stays null otherwise and readInputs checks
	 * for that.
	 */
	private Dialog timerDialog;

	/**
	 * Character offsets into the SMS body, used as a substring range to find the CRN digits.
	 */
	int crnStart;
	int crnEnd;
	/**
	 * Both come from the "CRN" and "MPIN" Intent extras; crn3 needs at least four characters for
	 * the SMS check to work.
	 */
	private String crn3;
	private String mpin;

	private String callMeValue;

	private String smsValue;

	/**
	 * Set once the user asks for a call and never cleared for the life of the screen.
	 */
	private boolean callMeRequested = false;

	private boolean smsCaptured = false;

	/**
	 * Read from configuration; while null, no incoming SMS is accepted.
	 */
	private String smsSenderNumber;
	
	private CountDownTimer smsTimer;

	/**
	 * Guards unregisterReceiver, which throws if the receiver is not registered, because onStop
	 * and the dialog's dismiss can both try to unregister it.
	 */
	private boolean smsReceiverRegistered = false;

	/**
	 * Shared by manual submit, SMS capture and handleResponse, which saves it as the registration
	 * key.
	 */
	private String otpCode;
	/**
	 * Override methods for Activity lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setMenuKey("ACTIVATION");
		submitCrn();
		clearMpinField();
		openNewActivation();
		requestNewCrn();
		smsSenderNumber = MSFConfig.getValue(activityContext,"SMS_INTERCEPTION_NUMBER");
		String smsStatus = MSFConfig.getValue(activityContext, "SMS_INTERCEPTION_STATUS");
		// Only a value of "YES", in any case, starts the dialog and countdown; a null or any other
		// value leaves smsTimer and timerDialog null.
		if (smsStatus != null && smsStatus.equalsIgnoreCase("YES")) {
			bindListeners();
		}	
	}
	private void bindListeners() {
		initViews();
		// Runs for 60 s and ticks every second; each tick formats whole seconds as "00:ss", so 7 s
		// left gives "7", which is padded to "00:07", while 45 s gives "00:45".
		smsTimer = new CountDownTimer(60000, 1000) {

			public void onTick(long millisUntilFinished) {

				String secondsLeft = ""
						+ (millisUntilFinished / 1000);
				if (secondsLeft.length() == 1)
					timerText.setText("00:" + "0"
							+ (millisUntilFinished / 1000));
				else
					timerText.setText("00:"
							+ (millisUntilFinished / 1000));
			}

			// When time runs out the dialog is dismissed, and its dismiss listener then
			// unregisters the SMS receiver, so later messages are ignored.
			public void onFinish() {
				readInputs();
			}
		};
		smsTimer.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		openVideoDemo();
	}

	@Override
	protected void onStop() {
		super.onStop();
		openKnowCrn();
	}

	private void submitCrn() {

		this.crn3 = getIntent().getStringExtra("CRN");

		this.mpin = getIntent().getStringExtra("MPIN");
	}

	/**
	 * Registers for SMS_RECEIVED whenever smsReceiver is non-null, even when interception is off
	 * and no dialog exists.
	 */
	private void openVideoDemo() {

		if (smsReceiver != null) {
			IntentFilter smsFilter = new IntentFilter();
			smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
			activityContext.registerReceiver(smsReceiver, smsFilter);
			smsReceiverRegistered = true;
		}

	}

	private void openKnowCrn() {
		if (smsReceiverRegistered) {
			activityContext.unregisterReceiver(smsReceiver);
			smsReceiverRegistered = false;
		}
	}

	/**
	 * Dismissing the dialog fires dismissListener, which unregisters the SMS receiver.
	 */
	private void readInputs() {
		if (timerDialog != null && timerDialog.isShowing()) {
			timerDialog.dismiss();
		}		
	}

	/**
	 * Moves focus to the next field once a field holds one character and back to the previous one
	 * when it is emptied; filling the sixth field submits.
	 */
	private class OtpInputWatcher implements TextWatcher {

		private View view;

		private OtpInputWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			switch (view.getId()) {
			// The first field has no earlier field, so only the forward move applies.
			case R.id.otpEditText1:
				if (otpDigit1.length() == 1) {
					otpDigit2.requestFocus();

				}
				break;
			case R.id.otpEditText2:
				if (otpDigit2.length() == 1)
					otpDigit3.requestFocus();
				else if (otpDigit2.length() == 0)
					otpDigit1.requestFocus();
				break;
			case R.id.otpEditText3:
				if (otpDigit3.length() == 1)
					otpDigit4.requestFocus();
				else if (otpDigit3.length() == 0)
					otpDigit2.requestFocus();
				break;
			case R.id.otpEditText4:
				if (otpDigit4.length() == 1)
					otpDigit5.requestFocus();
				else if (otpDigit4.length() == 0)
					otpDigit3.requestFocus();
				break;
			case R.id.otpEditText5:
				if (otpDigit5.length() == 1)
					otpDigit6.requestFocus();
				else if (otpDigit5.length() == 0)
					otpDigit4.requestFocus();
				break;
			case R.id.otpEditText6:
				// Same path as tapping the submit button.
				if (otpDigit6.length() == 1)
					onClick(submitButton);
				else if (otpDigit6.length() == 0)
					otpDigit5.requestFocus();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Builds and shows the countdown dialog; its close button cancels the timer first so onFinish
	 * cannot fire later, then dismisses, which stops interception.
	 */
	public void initViews() {

		timerDialog = new Dialog(this, R.style.ThemeCustomDialog);
		timerDialog.setContentView(R.layout.auto_read_timer_layout);
		timerText = (KMBTextView) timerDialog.findViewById(R.id.timerText);
		ImageButton dialogButton = (ImageButton) timerDialog
				.findViewById(R.id.closePopup);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				smsTimer.cancel();
				readInputs();
			}
		});
		timerDialog
				.setOnDismissListener(dismissListener);
		timerDialog.show();
	}

	/**
	 * A value that does not parse is printed and skipped, leaving the offsets at their earlier
	 * values, 0 on first run.
	 */
	private void openNewActivation() {

		String CrnStart = MSFConfig.getValue(activityContext, "CRN_START");
		String CrnEnd = MSFConfig.getValue(activityContext,
				"");

		try {
			crnStart = Integer.parseInt(CrnStart);
			crnEnd = Integer.parseInt(CrnEnd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-reads and parses both offsets on every call, with no catch, so a bad value throws out of
	 * onReceive. It compares message characters crnStart to crnEnd-1 with the last four characters
	 * of crn3, ignoring case. Example: crn3 "123456789" gives "6789"; with offsets 10 and 14,
	 * characters 10–13 of the message must read "6789".
	 */
	private boolean openIngIntermediate(String messageText) {
		String CrnStart = MSFConfig.getValue(activityContext, "CRN_START");
		String CrnEnd = MSFConfig.getValue(activityContext,
				"");

		crnStart = Integer.parseInt(CrnStart);
		crnEnd = Integer.parseInt(CrnEnd);

		String messageCrn = messageText.substring(crnStart, crnEnd);
		String crn = crn3.substring(crn3.length() - 4, crn3.length());

		boolean finalAnswer = messageCrn.equalsIgnoreCase(crn);
		return finalAnswer;
	}

	/**
	 * Returns the message text from SMS_INTERCEPTION_START up to, but not including,
	 * SMS_INTERCEPTION_STOP. For example, offsets 0 and 6 on "482913 is your Activation code"
	 * yield "482913".
	 */
	private String hasSeenWelcome(String messageText) {
		String pinStart = MSFConfig.getValue(activityContext, "SMS_INTERCEPTION_START");
		String pinEnd = MSFConfig.getValue(activityContext, "SMS_INTERCEPTION_STOP");

		String answer = messageText.substring(Integer.parseInt(pinStart),
				Integer.parseInt(pinEnd));
		return answer;
	}
	
	/**
	 * Each PDU in the "pdus" extra becomes an SmsMessage. A message is used only if its sender
	 * contains the trimmed configured number, its body holds the activation phrase and the CRN
	 * check passes. A match stores the code, submits it, stops the timer and closes the dialog;
	 * several matching parts would each submit.
	 */
	public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String messageText = "";
			Bundle myBundle = intent.getExtras();
			SmsMessage[] messages = null;
			if (myBundle != null) {
				Object[] pdu_Objects = (Object[]) myBundle.get("pdus");
				messages = new SmsMessage[pdu_Objects.length];
				if (messages != null) {
					for (int i = 0; i < messages.length; i++) {
						messages[i] = SmsMessage
								.createFromPdu((byte[]) pdu_Objects[i]);
						// A substring match, so a sender address carrying extra prefix digits
						// still matches the configured number.
						if (smsSenderNumber != null && messages[i].getOriginatingAddress().contains(smsSenderNumber.trim())) {
							messageText = messages[i].getMessageBody()
									.toString();
							if (messageText.contains("is your Activation code")) {
								if (openIngIntermediate(messageText)) {
									otpCode = hasSeenWelcome(messageText);
									smsCaptured = true;
									loadAppData();
									if (smsTimer != null) {
										smsTimer.cancel();
									}
									try {
										readInputs();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
	};


	/**
	 * Inflates the layout and finds the views; it must run before requestNewCrn, which attaches
	 * click listeners to submitButton and callNowText.
	 */
	private void clearMpinField() {

		setContentView(R.layout.new_activation_screen);

		otpLayout = (LinearLayout) findViewById(R.id.otpLayout);
		submitButton = (KMBButton) findViewById(R.id.otpSubmitBtn);
		callNowText = (KMBTextView) findViewById(R.id.callNowTextView);

		otpDigit1 = (KMBEditText) findViewById(R.id.otpEditText1);
		otpDigit2 = (KMBEditText) findViewById(R.id.otpEditText2);
		otpDigit3 = (KMBEditText) findViewById(R.id.otpEditText3);
		otpDigit4 = (KMBEditText) findViewById(R.id.otpEditText4);
		otpDigit5 = (KMBEditText) findViewById(R.id.otpEditText5);
		otpDigit6 = (KMBEditText) findViewById(R.id.otpEditText6);

		otpDigit1.addTextChangedListener(new OtpInputWatcher(otpDigit1));
		otpDigit2.addTextChangedListener(new OtpInputWatcher(otpDigit2));
		otpDigit3.addTextChangedListener(new OtpInputWatcher(otpDigit3));
		otpDigit4.addTextChangedListener(new OtpInputWatcher(otpDigit4));
		otpDigit5.addTextChangedListener(new OtpInputWatcher(otpDigit5));
		otpDigit6.addTextChangedListener(new OtpInputWatcher(otpDigit6));

	}

	private void requestNewCrn() {
		this.setTitleText(getLabel("LG_ACTIVATE_TXT"));
		prefs = new PreferenceHelper(this);
		
		loginService2 =new LoginRequestManager(this, helper);

		submitButton.setOnClickListener(this);
		callNowText.setOnClickListener(this);
	}

	/**
	 * Also called directly by the sixth-digit watcher.
	 */
	@Override
	public void onClick(View v) {
		if (v == submitButton) {
			otpCode = collectOtp();
			loadAppData();
		} else if (v == callNowText) {
			requestCallMe();
		}
	}

	/**
	 * A blank code moves focus to the first field and shows an error dialog. Otherwise the screen
	 * shows progress and clears the fields before sending, so any retry starts from empty fields.
	 */
	private void loadAppData() {

		if (isBlank(otpCode)) {
			otpDigit1.requestFocus();
			MSFDialog.showDialog(activityContext, getLabel("DIALOG_HEADER"),
					getLabel("LG_INVALID_OTP_MSG"), getLabel("KMB_OK"));
		} else {
			showProgress(getLabel("KMB_LOADING"), false);
			clearOtpFields();
			if (callMeRequested)
				callMeValue = "";
			else
				callMeValue = "";

			if (smsCaptured)
				smsValue = "";
			else
				smsValue = "";

			loginService2.verifyRegistrationPin(crn3, otpCode, callMeValue, smsValue);
		}
	}

	@Override
	public void onInfoActionDefault(int action, String infoMsg,
			JSONResponse jsonObject) {
		clearOtpFields();
		super.onInfoActionDefault(action, infoMsg, jsonObject);
	}

	/**
	 * A matching info ID stores otpCode under "registrationkey" and logs in with crn3, mpin and
	 * that code; other replies go to LoginScreen.
	 */
	@Override
	public void handleResponse(JSONResponse jsonResp) {


		if(jsonResp.getInfoID().equalsIgnoreCase(""))
		{
			prefs.setString(
					"registrationkey",
					otpCode);

			attemptLogin(crn3, mpin, otpCode);			
		}
		else if(jsonResp.getInfoID().equalsIgnoreCase(""))
		{
			callNowText.setEnabled(false);
			disableCallMeTemporarily();
		}
		else
			super.handleResponse(jsonResp);
	}

	/**
	 * Each setText("") fires that field's watcher, which moves focus backward, so the final
	 * requestFocus puts the cursor back on the first field.
	 */
	private void clearOtpFields() {
		otpDigit1.setText("");
		otpDigit2.setText("");
		otpDigit3.setText("");
		otpDigit4.setText("");
		otpDigit5.setText("");
		otpDigit6.setText("");

		otpDigit1.requestFocus();
	}

	/**
	 * Returns the six field values joined, e.g. "1","2","3","4","5","6" gives "123456". If any
	 * field is empty it clears all six and returns "", which loadAppData then rejects.
	 */
	private String collectOtp() {

		String otp = "";

		String digit1 = otpDigit1.getText().toString();
		String digit2 = otpDigit2.getText().toString();
		String digit3 = otpDigit3.getText().toString();
		String digit4 = otpDigit4.getText().toString();
		String digit5 = otpDigit5.getText().toString();
		String digit6 = otpDigit6.getText().toString();

		if ("".equals(digit1) || "".equals(digit2) || "".equals(digit3)
				|| "".equals(digit4) || "".equals(digit5) || "".equals(digit6)) {
			otpDigit1.setText("");
			otpDigit2.setText("");
			otpDigit3.setText("");
			otpDigit4.setText("");
			otpDigit5.setText("");
			otpDigit6.setText("");
		} else {
			otp = digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
		}

		return otp;
	}

	private void requestCallMe() {
		callMeRequested = true;
		showProgress(getLabel("KMB_LOADING"), false);
		loginService2.getPinThroughIvr(crn3);

		Localytics.tagEvent("ACTIVATION_SCREEN_CALL_ME_CLICKED");
	}

	/**
	 * The caller disables callNowText; this greys it and restores the colour and re-enables it
	 * after 20 s.
	 */
	private void disableCallMeTemporarily() {
		callNowText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.callme_greydout_txt));
		new CountDownTimer(20000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				//do nothing
			}

			@Override
			public void onFinish() {
				callNowText.setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black_light));
				callNowText.setEnabled(true);
			}
		}.start();
	}
	/**
	 * VerifyRegistrationPin is matched case-sensitively and VerifyMPin case-insensitively. A
	 * VerifyMPin reply saves the CRN and then completes the login; a bad cast is printed and
	 * skipped.
	 */
	@Override
	public void onResponseValid(Object respone) {

		final JSONResponse jsonResponse = (JSONResponse) respone;

		if (jsonResponse.getServiceGroup().equals("Login")
				&& jsonResponse.getServiceName().equals("VerifyRegistrationPin")) {

			handleGetNewCrnResponse(jsonResponse);
		}
		else if(jsonResponse.getServiceName().equalsIgnoreCase("VerifyMPin")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login"))
		{
			try {
				verifyMpinResponse = (LoginVerifyMPin102Response) (jsonResponse
						.getResponse());

				saveLoginDetails(crn3,verifyMpinResponse);
				onLoginSuccess(crn3,verifyMpinResponse);

			} catch (Exception e) {
				e.printStackTrace();
			}


		}


	}

	/**
	 * Stores a row only when the "appid" preference is non-null, non-empty and not "0". The row
	 * holds the encrypted CRN, alias, "Primary" or "Secondary", masked CRN and app ID.
	 */
	private void saveLoginDetails(String crn, LoginVerifyMPin102Response response)
	{
		char[] charArray={};
		byte[] byteArray = new byte[charArray.length];
		for (int i = 0; i < byteArray.length; i++)
		{
			byteArray[i] = (byte) charArray[i];
		}
		PreferenceHelper preferenceHelper = new PreferenceHelper(activityContext);
		String appId = preferenceHelper.getString("appid");
		if (appId != null && !"0".equals(appId) && !"".equals(appId))
		{
			ContentValues values = new ContentValues();
			values.put("crn",
					CryptoHelper.encrypt(byteArray, crn));
			values.put("crnName",
					response.getCRNAlias());
			values.put("crnType",
					(response.getIsPrimary()) ? "Primary" : "Secondary");
			values.put("crnMasked",
					response.getMaskedCRN());
			values.put("appId", appId);
			CrnDatabase database = new CrnDatabase(getApplicationContext());
			database.insert("Crns", CrnTable.CRNS_URI,
					getApplicationContext(), database.getWritableDatabase(), values);
		}
	}

	/**
	 * Only casts the payload; a failure is caught and printed.
	 */
	private void handleGetNewCrnResponse(JSONResponse jsonResponse) {
		try {
			LoginVerifyRegistrationPinResponse pinResponse = (LoginVerifyRegistrationPinResponse) (jsonResponse
					.getResponse());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs however the dialog closes, whether by the close button, the timer running out or an SMS
	 * capture, so each of these stops interception.
	 */
	private Dialog.OnDismissListener dismissListener = new Dialog.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			openKnowCrn();
		}
	};
}
