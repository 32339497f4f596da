/*
 * Runs a two-step sign-in screen: a CRN typed by the user is checked by the server, then a
 * six-digit MPIN is verified. Server replies come back through onResponseValid, which dispatches
 * on service group and name to handlers that reveal the MPIN field, route error info IDs to
 * follow-up screens, or finish the login. onLoginSuccess stores encrypted CRN and key values in
 * preferences and the account singletons and saves a per-CRN user record; navigateAfterLogin then
 * shows any unseen intro screen or opens the menu. Child screens report back through result codes
 * in onActivityResult. Fields such as enteredCrn, enteredMpin, navigateScreenKey and fromMyKotak
 * carry state between these callbacks.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.googlenow.GoogleNowResponseHandler;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.kmb.mobile.init.TermsAndConditionScreen;
import com.brivibex.kmb.mobile.menu.MenuTabScreen;
import com.brivibex.kmb.mobile.mykotak.CustomiseMyKotakScreen;
import com.brivibex.kmb.mobile.mykotak.ProfilePictureScreen;
import com.brivibex.kmb.mobile.mykotak.WelcomeScreen;
import com.brivibex.kmb.model.deviceregister.DeviceRegisterResponse;
import com.brivibex.kmb.model.logincrnstatus.LoginCRNStatusResponse;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNRequest;
import com.brivibex.kmb.model.logingetnewcrn.LoginGetNewCRNResponse;
import com.brivibex.kmb.model.loginvalidatecrn101.LoginValidateCRN101Response;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Request;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.push.PushManager;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.network.HttpExecutor;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.IdleTimeouts;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.network.NetworkUtil;
import com.brivibex.util.operation.AmountFormatter;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for every button, so onClick is the single entry point for the
 * login, skip, forgot-MPIN, register, demo and know-CRN actions.
 */
public class LoginScreen extends NavigationActivity implements View.OnClickListener {
	private KMBEditText crnEditText;
	private KMBEditText mpinEditText;
	private KMBButton registerButton;
	private KMBButton forgotMpinButton;
	/**
	 * Sent with VerifyMPin by attemptLogin, where null or empty becomes "0"; replaced by the
	 * server value in onLoginSuccess and reset to null before the activation screen opens.
	 */
	public String registrationKey;
	public PreferenceHelper preferences;
	/**
	 * Latest VerifyMPin payload; saveUserDetails reads its primary flag, so this must be assigned
	 * before that method runs.
	 */
	public LoginVerifyMPin102Response verifyMpinResponse;
	/**
	 * Set only from a ValidateCRN error payload in handleValidateError and never reset elsewhere,
	 * so its last value also decides the routing of later error replies.
	 */
	public boolean isBoth;
	private LinearLayout crnLayout;

	/**
	 * Maps each flag to VISIBLE or GONE for the demo, forgot-MPIN, register and skip buttons, in
	 * that order; showMpinEntry passes (false, true, false, true) to leave only forgot-MPIN and
	 * skip showing.
	 */
	protected void setButtonsVisibility(boolean videoVisibilty,
			boolean forgotMpinState, boolean registerState, boolean skipState){
		if(videoVisibilty){
			videoDemoButton.setVisibility(View.VISIBLE);
		}else{
			videoDemoButton.setVisibility(View.GONE);
		}
		if(forgotMpinState){
			forgotMpinButton.setVisibility(View.VISIBLE);
		}else{
			forgotMpinButton.setVisibility(View.GONE);
		}
		if(registerState){
			registerButton.setVisibility(View.VISIBLE);
		}else{
			registerButton.setVisibility(View.GONE);
		}
		if(skipState){
			skipButton.setVisibility(View.VISIBLE);
		}else{
			skipButton.setVisibility(View.GONE);
		}
	}
	/**
	 * Passed to onClick by onCreate and several result codes so that they go through the same
	 * skipLogin path as a tap.
	 */
	private KMBButton skipButton;

	/**
	 * Set to "REGISTER_SCREEN" in onCreate and forwarded as the FROM_SCREEN extra to the MPIN and
	 * intermediate screens.
	 */
	public String fromScreen;
	/**
	 * After onLoginSuccess this holds the encrypted CRN that saveUserDetails stores; result code 3
	 * overwrites it with the plain CRN taken from the returned intent.
	 */
	private String crn;
	/**
	 * Copied from the VerifyMPin reply in onLoginSuccess, along with the next two fields, and
	 * written into a new UserDetails record by saveUserDetails.
	 */
	private String crnAlias;
	private String maskedCrn;
	private String upiAlias;
	/**
	 * Registration key from the VerifyMPin reply, encrypted with CryptoHelper.encryptionKey before
	 * it is stored in the user record.
	 */
	private String encryptedRegKey;

	/**
	 * Both entered values are trimmed snapshots taken by readInputs, so they can lag behind the
	 * fields until the next click or submit.
	 */
	protected String enteredCrn; // user entered crn
	protected String enteredMpin; // user entered mpin
	private LoginRequestManager loginService;
	KMBButton videoDemoButton;
	/**
	 * Reused for whichever child screen was started last; each flow builds a fresh intent before
	 * starting it.
	 */
	private Intent pendingIntent;
	ImageButton knowCrnIcon;

	private ArrayList<String> crnList = new ArrayList<String>();

	/**
	 * Key of the screen to open after login; filled from result 35 data or set to "PUSHNF" for
	 * push-started non-primary logins, cleared by skipLogin, and passed on to the menu intent.
	 */
	protected String navigateScreenKey = null;
	protected boolean fromMyKotak = false;
	/**
	 * Both flags default to true until a ValidateCRN or VerifyMPin reply reports them, and are
	 * forwarded as NBENABLED and DCENABLED extras.
	 */
	public boolean nbEnabled = true;
	public boolean dcEnabled = true;
	private KMBButton loginButton;
	/**
	 * Overwritten by every hasSeen check with the record loaded for the CRN being checked.
	 */
	private UserDetails userDetails;

	/* Focus Change Listener for CRN textbox */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View crnEditText, boolean hasFocus) {
			// Swaps the background of the enclosing crnLayout rather than of the edit text, so the
			// whole CRN row shows the selected state.
			if (hasFocus) {
				crnLayout.setBackgroundResource(com.brivibex.kmb.R.drawable.textfield_selected);
			} else
				crnLayout.setBackgroundResource(com.brivibex.kmb.R.drawable.textfield_default);
		}
	};

	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Moves focus to the MPIN field on the keyboard's next action; returning false lets
			// the default IME handling run as well.
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				mpinEditText.requestFocus();
			}
			return false;
		}
	};
	// Info IDs handled by this screen instead of the default error dialogs
	String[] errorCodes = { "MLG0004", "ELG0028", "ELG0026", "ELG0009",
			"ELG0025", "MLG0006", "ELG0037","ELG0043","ELG0042","ELG0044","ELG0045" };

	/**
	 * Fixed-size list view over errorCodes, used for contains checks in showRetryDialog and
	 * showServerDialog.
	 */
	List<String> errorCodeList = Arrays.asList(errorCodes);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed config load or a non-numeric MYKOTAK_TILE_COUNT only prints the stack trace;
		// tileCount then keeps its previous value and the screen still builds.
		try {
			MSFConfig.load(activityContext);
			MSFConfig.tileCount = Integer.parseInt(MSFConfig.getValue(
					activityContext, "MYKOTAK_TILE_COUNT"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		fromScreen = "REGISTER_SCREEN";
		initViews();
		bindListeners();
		// clearSessionAndCrn uses preferences, which bindListeners creates, so this call must stay
		// after bindListeners.
		clearSessionAndCrn();
		// The REDIRECT_TO_MYKOTAK extra makes the screen skip login at once, exactly as if the
		// skip button had been tapped.
		if (getIntent().getBooleanExtra(
				"REDIRECT_TO_MYKOTAK", false)) {
			onClick(skipButton);
		}
	}

	/**
	 * Must run before bindListeners, which dereferences every view found here; forgot-MPIN and
	 * register start hidden until showMpinEntry.
	 */
	private void initViews() {
		setContentView(R.layout.landing_screen);
		
		loginButton = (KMBButton) findViewById(R.id.LG_LOGIN_BUTTON);
		skipButton = (KMBButton) findViewById(R.id.LG_SKIP_BTN);
		forgotMpinButton = (KMBButton) findViewById(R.id.LG_FORGOTMPIN_BTN);
		registerButton = (KMBButton) findViewById(R.id.LG_REGISTER_BTN);
		crnEditText = (KMBEditText) findViewById(R.id.LG_CRN_TEXTBOX);
		mpinEditText = (KMBEditText) findViewById(R.id.LG_MPIN_TEXTBOX1);
		crnLayout = (LinearLayout) findViewById(R.id.crnLayout);
		videoDemoButton = (KMBButton) findViewById(R.id.videoDemo);
		forgotMpinButton.setVisibility(View.GONE);
		registerButton.setVisibility(View.GONE);
		knowCrnIcon = (ImageButton) findViewById(R.id.knowMyCRNIcon);
	}

	/**
	 * Besides wiring listeners and labels, this creates loginService and preferences, which
	 * submitCrn, attemptLogin and clearSessionAndCrn depend on.
	 */
	private void bindListeners() {
		loginButton.setOnClickListener(this);
		loginButton.setText(getLabel("IV_IVMFTRNENQ_SUBMIT_BUTTON"));
		skipButton.setText(getLabel("LG_SKIP_LOGIN_LABEL"));
		skipButton.setOnClickListener(this);
		knowCrnIcon.setOnClickListener(this);
		forgotMpinButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginService = new LoginRequestManager(activityContext, helper);
		preferences = new PreferenceHelper(this);
		crnEditText.setOnEditorActionListener(editorActionListener); 
		crnEditText.setHint(getLabel("LG_CRN_TEXT"));
		mpinEditText.setHint(getLabel("LG_MPIN_WATERMARK_MSG"));
		registerButton.setText(getLabel("MCRN_ADDCRN_LBL"));
		videoDemoButton.setVisibility(View.VISIBLE);
		forgotMpinButton.setText(getLabel("LG_FORGOT_MPIN_BUTTON"));
		mpinEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Submits as soon as the trimmed MPIN reaches six characters; attemptLogin clears
				// the field, which fires this watcher again with length 0, so it never submits
				// twice.
				if (mpinEditText.getText().toString().trim().length() == 6) {
					hideKeyboard(mpinEditText);
					readInputs();
					attemptLogin(enteredCrn, enteredMpin, registrationKey);
				}
			}
		});
		// The MPIN field stays hidden until showMpinEntry reveals it after the CRN is accepted.
		mpinEditText.setVisibility(View.GONE);
		setDoneAction(mpinEditText);

		crnEditText.setOnFocusChangeListener(focusListener);

		videoDemoButton.setOnClickListener(this);

		// A non-null, non-empty CRN extra fills the field and jumps straight to MPIN entry without
		// a ValidateCRN round trip.
		if (!(getIntent().getStringExtra("CRN") == null)) {
			if (!("".equals(getIntent().getStringExtra("CRN")))) {
				crnEditText.setText(getIntent().getStringExtra("CRN"));
				showMpinEntry();
			}
		}
	}

	/**
	 * Sends the untrimmed field text; the reply reaches handleValidateCrnResponse through
	 * onResponseValid.
	 */
	private void submitCrn() {
		String crn = crnEditText.getText().toString();
		if (isBlank(crn)) {
			crnEditText.requestFocus();
			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), getLabel("LG_EMPTY_CRN"),
					getLabel("KMB_OK"));
		} else {
			showProgressDialog(getLabel("KMB_LOADING"), false);
			loginService.validateCRN(crn);

		}
	}

	public void handleValidateCrnResponse(JSONResponse jsonResponse) {

		// Only info ID "0" counts as success; any other ID, including null, goes to
		// handleValidateError.
		if (jsonResponse.getInfoID() != null && "0".equalsIgnoreCase(jsonResponse.getInfoID())) {
				try {
					LoginValidateCRN101Response response = (LoginValidateCRN101Response) jsonResponse.getResponse();
					if (crnEditText.getText().toString().trim() != null
							&& !"".equals(crnEditText.getText().toString()
									.trim())) {
						// The NB flag is cached under "NBENABLED" plus the encrypted trimmed CRN,
						// giving each CRN its own preference entry.
						String crn = CryptoHelper.encrypt(
								CryptoHelper.encryptionKey, crnEditText
										.getText().toString().trim());
						preferences.setBoolean(
								"NBENABLED" + crn,
								response.getIsNBEnabled());
					}
					nbEnabled = response.getIsNBEnabled();
					dcEnabled = response.getIsDCEnabled();
					// A CRN flagged as both goes to the intermediate screen with info ID "0";
					// otherwise the MPIN field is shown.
					if (response.getIsBoth()) {
						openIngIntermediate(jsonResponse.getInfoID());
					} else {
						showMpinEntry();
					}

				} catch (Exception e) {

					// A payload of the wrong type is only printed, leaving the screen as it was.
					e.printStackTrace();
				}


		} else {
			handleValidateError(jsonResponse);
		}
	}

	@Override
	public void onClick(View v) {
		// Snapshots both fields first so every branch, including forgot-MPIN, sees the current
		// input.
		readInputs();
		switch (v.getId()) {
		case R.id.knowMyCRNIcon:
			openKnowCrn();
			break;
		case R.id.LG_LOGIN_BUTTON:
			// The login button submits the CRN for validation; if user details are already stored
			// for it, a dialog appears and the field is cleared instead.
			boolean aliasExist = LoginRequestManager.hasUserDetails(enteredCrn);
			if (aliasExist) {
				MSFDialog
						.showNeutralDialog(activityContext,
								getLabel("DIALOG_HEADER"),
								getLabel("MCRN_CRN_ALREADY_REGISTERED_LBL"),
								getLabel("KMB_OK"));
				crnEditText.setText("");
			} else {
				submitCrn();
				Localytics.tagEvent("SUBMIT_BUTTON_FROM_ADD_CRN");
			}
			break;
		case R.id.videoDemo:
			Localytics.tagEvent("VIEW_DEMO_FROM_ADD_CRN");
			openVideoDemo();
			break;
		case R.id.LG_REGISTER_BTN:
			Localytics.tagEvent("ADD_CRN_FROM_LOGIN");
			openAddCrn("");
			break;
		case R.id.LG_FORGOTMPIN_BTN:
			openForgotMpin();
			break;
		case R.id.LG_SKIP_BTN:
			skipLogin();
			break;

		default:
			break;
		}
	}

	/**
	 * Result 47 from a child screen re-enters this method through onClick(forgotMpinButton).
	 */
	protected void openForgotMpin() {
		readInputs();
		Intent intent = new Intent(this, CreateUnlockMPINScreen.class);
		intent.putExtra("CRN", enteredCrn);
		intent.putExtra("LogBtnRegClick", "FORGOT_MPIN");
		intent.putExtra("INFOID", "FORGOTMPIN");
		intent.putExtra("isFromAddCRN",
				"isFromAddCRN");
		intent.putExtra("FROM_SCREEN", "REGISTER_SCREEN");
		intent.putExtra("NBENABLED", nbEnabled);
		intent.putExtra("DCENABLED", dcEnabled);
		// Request code 1 here and in most launches; only openChangeMpin uses 2.
		startActivityForResult(intent, 1);
	}

	private void openVideoDemo() {
		Intent intent = new Intent(this, VideoDemoScreen.class);
		startActivityForResult(intent, 1);
	}

	private void openKnowCrn() {
		Intent intent = new Intent(this, KnowYourCRN.class);
		startActivityForResult(intent, 1);
	}

	/* Check for CRN save limit */
	protected void openAddCrn(String crn) {
		// The limit counts as reached only when the stored-user count equals CRN_LIMIT; for
		// example, with a limit of 3 and 3 stored users the ELG0022 message is shown, while 2
		// stored users opens OldLoginscreen with the crn extra.
		if ((LoginRequestManager.listStoredUsers(getApplicationContext()) != null)
				&& (preferences.getInt("CRN_LIMIT") == LoginRequestManager
						.listStoredUsers(getApplicationContext()).length)) {

			String maxCrnLimit = AppUtils.getConfigMessage(activityContext,
					"ELG0022");

			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), AmountFormatter.format(maxCrnLimit),
					getLabel("KMB_OK"));
		} else {
			pendingIntent = new Intent(this,
					OldLoginscreen.class);
			pendingIntent.putExtra("CRN", crn);
			startActivityForResult(pendingIntent,
					1);
		}
	}

	/**
	 * Clears navigation state, cookies and cached account data, sets result 34, then calls
	 * navigateAfterLogin with isSkipUser true; every intro branch there requires a logged-in user,
	 * so this always opens the menu without navigation extras or push registration.
	 */
	protected void skipLogin() {
		navigateScreenKey = null;
		fromMyKotak = false;
		HttpExecutor.clearCookie(activityContext);
		AccountDetails.getInstance(activityContext).clearCache();
		finishWithResult(34);
		navigateAfterLogin(true, navigateScreenKey, fromMyKotak);
		finish();
	}

	@Override
	protected void onDoneAction(KMBEditText editText) {
		// Fires from the keyboard done action set up by setDoneAction on the MPIN field and
		// submits the same way as the six-digit auto-submit.
		readInputs();
		attemptLogin(enteredCrn, enteredMpin, registrationKey);
	}

	private void readInputs() {
		enteredCrn = crnEditText.getText().toString().trim();
		enteredMpin = mpinEditText.getText().toString().trim();
	}

	/**
	 * Checks run in order: blank CRN, blank MPIN, then MPIN shorter than 6. For example, "1234"
	 * shows the invalid-MPIN dialog and clears the field, and only a six-character MPIN reaches
	 * the request.
	 */
	public void attemptLogin(String crn, String mpin, String regKey) {
		if (isBlank(crn)) {
			crnEditText.requestFocus();
			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), getLabel("LG_EMPTY_CRN"),
					getLabel("KMB_OK"));
		} else if (isBlank(mpin)) {
			mpinEditText.requestFocus();
			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), getLabel("LG_EMPTY_MPIN"),
					getLabel("KMB_OK"));
		} else if (isShorterThan(mpin, 6)) {
			mpinEditText.requestFocus();
			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), getLabel("LG_INVALID_MPIN"),
					getLabel("KMB_OK"));
			mpinEditText.setText("");
		} else {
			LoginVerifyMPin102Request verifyRequest = new LoginVerifyMPin102Request();
			verifyRequest.setCRN(crn);
			verifyRequest.setMPin(mpin);
			verifyRequest.setImei(NetworkUtil.getImei(activityContext));

			// When savedFlag is set, savedAmount and savedLimit are sent as the latitude and
			// longitude strings.
			if (savedFlag) {
				verifyRequest.setLatitude(String.valueOf(savedAmount));
				verifyRequest.setLongitude(String.valueOf(savedLimit));
			}
			// Both null and empty keys are sent as "0".
			if (regKey == null || regKey.equalsIgnoreCase("")) {
				verifyRequest.setRegistrationKey("0");
			} else {
				verifyRequest.setRegistrationKey(regKey);
			}
			showProgressDialog(getLabel("LG_VERIFY_MPIN"), false);
			loginService.sendVerifyMPin(verifyRequest);
			// The field is cleared right after sending, but enteredMpin still holds the value for
			// the activation screen.
			mpinEditText.setText("");
		}
	}

	@Override
	public void onResponseValid(Object resposne) {
		super.onResponseValid(resposne);
		JSONResponse jsonResponse = (JSONResponse) resposne;
		// Dispatches on service name and group, ignoring case; a pair that matches none of the
		// branches gets only the base handling.
		if (jsonResponse.getServiceName().equalsIgnoreCase(
				"VerifyMPin")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login")) {
			try {
				verifyMpinResponse = (LoginVerifyMPin102Response) jsonResponse
						.getResponse();
				// A first-time login with a registration key opens activation carrying that key,
				// the CRN and the MPIN; without a key it only clears the MPIN; otherwise login
				// completes with the CRN read fresh from the field.
				if (verifyMpinResponse.getIsFirstTimeLogin()) {
					if (verifyMpinResponse.getRegistrationKey() != null) {
						clearLoginData();
						registrationKey = null;
						pendingIntent = new Intent(LoginScreen.this,
								NewActivationScreen.class);
						pendingIntent.putExtra("registrationkey",
								verifyMpinResponse.getRegistrationKey());
						pendingIntent.putExtra("CRN", enteredCrn);
						pendingIntent.putExtra("MPIN", enteredMpin);
						startActivityForResult(pendingIntent,
								1);

					} else {

						mpinEditText.setText("");
					}
				} else {
					onLoginSuccess(getEnteredCrn(), verifyMpinResponse);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"CRNStatus")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login")) {
			try {
				// The CRNStatus payload is cast but not used; any valid reply leads to skipLogin.
				LoginCRNStatusResponse response = (LoginCRNStatusResponse) jsonResponse
						.getResponse();
				onClick(skipButton);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"ValidateCRN")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login")) {
			handleValidateCrnResponse(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"Register")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Device")) {
			handleDeviceRegisterResponse(jsonResponse);
		} else if (jsonResponse.getServiceName().equalsIgnoreCase(
				"GetNewCRN")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login")) {
			handleGetNewCrnResponse(jsonResponse);
		}
	}

	/**
	 * Shows the new CRN in a dialog; its action puts that CRN in the field and simulates the login
	 * button, so the stored-user check and submitCrn run again.
	 */
	private void handleGetNewCrnResponse(JSONResponse jsonResponse) {
		try {
			LoginGetNewCRNResponse getNewCRNResponse = (LoginGetNewCRNResponse) jsonResponse
					.getResponse();

			final String crnValue = getNewCRNResponse.getCrn();
			StringBuilder message = new StringBuilder();
			message.append("Northwind Savings and Contoso Finance systems have merged. You can now track all your accounts with your Contoso CRN: ");
			message.append(crnValue);

			MSFDialog.showNeutralDialog(activityContext,
					0, getLabel("DIALOG_HEADER"),
					message.toString(), "OK", false,
					new MSFDialog.ActionListener() {
						@Override
						public void onAction(MSFDialog.Action action,
								Object... args) {
							crnEditText.setText(crnValue);
							onClick(loginButton);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any valid device-register reply reveals MPIN entry; the payload is only cast.
	 */
	private void handleDeviceRegisterResponse(JSONResponse jsonResponse) {
		try {
			DeviceRegisterResponse registrationResponse = (DeviceRegisterResponse) jsonResponse
					.getResponse();
			showMpinEntry();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used for ELG0028; unlike the first-time path in onResponseValid, it sends no registrationkey
	 * extra.
	 */
	private void openNewActivation() {
		clearLoginData();
		registrationKey = null;
		pendingIntent = new Intent(LoginScreen.this, NewActivationScreen.class);
		pendingIntent.putExtra("CRN", enteredCrn);
		pendingIntent.putExtra("MPIN", enteredMpin);
		startActivityForResult(pendingIntent,
				1);

	}

	/**
	 * Save user details on login.
	 * 
	 * @param crn
	 */
	public void saveUserDetails(String crn) {

		// PRIMARY_CRN is written once, only while the key is absent and the reply marks this CRN
		// primary; later primary logins do not overwrite it.
		if (!preferences.hasKey("PRIMARY_CRN")
				&& verifyMpinResponse.getIsPrimary()) {
			String crn_encrypted = CryptoHelper.encrypt(
					CryptoHelper.encryptionKey, crn);
			preferences.setString("PRIMARY_CRN", crn_encrypted);

		}
		
		// The record is looked up by the plain crn argument but stores this.crn and
		// encryptedRegKey, which onLoginSuccess encrypts before calling here.
		if (!(LoginRequestManager.hasUserDetails(crn))) {
			UserDetails user = new UserDetails();
			user.setCrn(this.crn);
			user.setRegKey(encryptedRegKey);

			user.setCrnName(crnAlias);
			user.setUpiAliase(upiAlias);

			user.setMaskedCRN(maskedCrn);
			// A set WELCOME_MK_SHOWN marks all three intro screens as seen on the new record and
			// removes both global flags, so they carry over to one new record only.
			if (preferences.getBoolean("WELCOME_MK_SHOWN")) {
				user.setWelcomeShown(true);
				user.setProfilePicShown(true);
				user.setCustomiseScreenShown(true);
				preferences.remove("CUSTOMIZE_MK_SHOWN");
				preferences.remove("WELCOME_MK_SHOWN");
			}
			// Primary is decided by a case-insensitive match with getPrimaryCrn; the type label is
			// wrapped as "(" + label + ")".
			if (crn.equalsIgnoreCase(getPrimaryCrn())) {
				user.setCrnType("("
						+ getLabel("MCRN_PRIMARY_LBL") + ")");
				user.setPrimary(true);
			} else {
				user.setCrnType("(" + getLabel("MCRN_SECONDARY_LBL") + ")");
				user.setPrimary(false);
			}
			try {
				LoginRequestManager.saveUserDetails(crn, user,
						getApplicationContext());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// For an existing record only an empty UPI alias is filled, and only with a
				// non-empty new one; all other stored fields stay unchanged.
				UserDetails user = LoginRequestManager.loadUserDetails(crn);
				if ((user.getUpiAliase() == null || "".equals(user
						.getUpiAliase())) && !(upiAlias == null)
						&& !"".equals(upiAlias)) {
					user.setUpiAliase(upiAlias);
					LoginRequestManager.saveUserDetails(crn, user,
							activityContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Creates a new handler on each call and registers the crn and timestamp through it;
	 * onLoginSuccess passes the last login time.
	 */
	public void registerGoogleNow(String crn, String timestamp){
		GoogleNowResponseHandler gHandler = new GoogleNowResponseHandler(activityContext, helper);
		gHandler.register(activityContext, crn, timestamp);
	}

	/**
	 * Handler for VerifyMpin Success Response
	 */
	public void onLoginSuccess(String crn,
			LoginVerifyMPin102Response verifyMpinResponse) {
		
		// The analytics customer ID is the primary CRN, which can differ from the CRN now logging
		// in.
		Localytics.setCustomerId(getPrimaryCrn());
		Localytics.setCustomDimension(0, "LOGGED_IN");
		
		//Register mobile for google now for primary crn
		if (verifyMpinResponse.getIsPrimary()){
			registerGoogleNow(crn, verifyMpinResponse.getLastLoginTime());
		}
		
		AccountDetails.getInstance(activityContext).setLoginStatus(true);
		AccountDetails.getInstance(activityContext).setCrnAlias(
				verifyMpinResponse.getCRNAlias());
		AccountDetails.getInstance(activityContext).setLastLogin(
				verifyMpinResponse.getLastLoginTime());
		// Overwrites the CRN preference with the encrypted value; clearSessionAndCrn is what
		// removes it again.
		this.crn = CryptoHelper.encrypt(CryptoHelper.encryptionKey, crn);
		registrationKey = verifyMpinResponse.getRegistrationKey();
		encryptedRegKey = CryptoHelper.encrypt(CryptoHelper.encryptionKey,
				registrationKey);
		preferences.setString("CRN", this.crn);
		crnAlias = verifyMpinResponse.getCRNAlias();
		upiAlias = verifyMpinResponse.getUpiAliase();
		maskedCrn = verifyMpinResponse.getMaskedCRN();

		// Uses the same key scheme as handleValidateCrnResponse, so the VerifyMPin value replaces
		// the one cached at validation.
		String encryptedCrn = CryptoHelper.encrypt(
				CryptoHelper.encryptionKey, crnEditText.getText().toString()
						.trim());

		if (crnEditText.getText().toString().trim() != null
				&& !"".equals(crnEditText.getText().toString().trim())) {

			preferences.setBoolean(
					"NBENABLED" + encryptedCrn,
					verifyMpinResponse.getIsNBEnabled());

		}
		nbEnabled = verifyMpinResponse.getIsNBEnabled();
		dcEnabled = verifyMpinResponse.getIsDCEnabled();
		// Phone and email are stored only when their flags are set; otherwise AccountDetails keeps
		// what it already held.
		if (verifyMpinResponse.getPhoneFlag()) {
			AccountDetails.getInstance(activityContext).setMobileNo(
					verifyMpinResponse.getPhoneNo());

		}
		if (verifyMpinResponse.getEmailFlag()) {
			AccountDetails.getInstance(activityContext).setEmailId(
					verifyMpinResponse.getEmailID());
		}

		AppCache.getInstance(activityContext).setActiveMenuList(
				verifyMpinResponse.getActiveMenuList());

		// Must follow the assignments above, because saveUserDetails reads this.crn,
		// encryptedRegKey, crnAlias, upiAlias and maskedCrn.
		saveUserDetails(crn);
		try {
			// The config value is in seconds, e.g. "300" gives 300000 ms; a missing or non-numeric
			// value skips both the timeout change and the timer start.
			IdleTimeouts.IDLE_TIMEOUT_MS = Integer.parseInt((String) MSFConfig
					.getValueAtPath(activityContext,
							"app/config/APP_IDLE_TIMEOUT")) * 1000;

			// Start Idle Timer
			startIdleTimer();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// First-time users go to terms; a push-started login sets fromMyKotak and, for a
		// non-primary CRN, the "PUSHNF" key before both paths navigate.
		if (verifyMpinResponse.getIsFirstTimeLogin()) {
			startScreen(TermsAndConditionScreen.class);
		} else {
			if (getIntent().getBooleanExtra(
					com.brivibex.push.PushManager.fromPushExtraKey, false)) {
				fromMyKotak = true;
				if (!verifyMpinResponse.getIsPrimary()) {
					navigateScreenKey = "PUSHNF";
				}
				navigateAfterLogin(false, navigateScreenKey, fromMyKotak);
			} else {
				navigateAfterLogin(false, navigateScreenKey, fromMyKotak);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the MPIN whenever the screen returns to the foreground, so a returning child
		// screen never finds it filled.
		clearMpinField();
	}

	/**
	 * Requires preferences, so it can run only after bindListeners; it clears cookies, both
	 * caches, the CRN preference and cachedCrn.
	 */
	public void clearSessionAndCrn() {
		HttpExecutor.clearCookie(activityContext);
		AccountDetails.getInstance(activityContext).clearCache();
		DataCache.getInstance(activityContext).clearCache();
		preferences.remove("CRN");
		cachedCrn = null;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The idle timer is cancelled on every returning result but the intro screens' 41 and 45,
		// which go on to the menu of the user who logged in.
		if (resultCode != 41 && resultCode != 45) {
			cancelIdleTimer();
		}
		// Passes 34 up to the caller after clearing the session, so the screen that opened this
		// one gets the same result.
		if (resultCode == 34) {
			clearSessionAndCrn();
			finishWithResult(34);
			finish();
		} else if (resultCode == 109) {

			// finishAffinity exists only from API 16; on older devices just the splash is started,
			// with new-task and clear-top flags.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				finishAffinity();
			}
			Intent i = new Intent(this, NewSplashScreen.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(i);
		} else if (resultCode == 4) {
			cachedCrn = null;
			clearSessionAndCrn();

			clearMpinField();
			// Drops the stored list and MPIN-optional values along with the session before
			// finishing.
			if (preferences.hasKey("MY_KOTAK_LIST")
					|| preferences.hasKey("MYKOTAK_MPINOPTIONAL_VALUES")) {
				preferences.remove("MY_KOTAK_LIST");
				preferences.remove("MYKOTAK_MPINOPTIONAL_VALUES");
			}
			preferences.remove("CRN");
			clearSessionAndCrn();
			finish();
		} else if (resultCode == 35) {
			clearMpinField();
			if (data != null) {
				// Only records where to navigate; the actual navigation happens on a later login.
				navigateScreenKey = data
						.getStringExtra("NAVIGATE_SCREEN_KEY");
				fromMyKotak = data.getBooleanExtra(
						"FROM_MYKOTAK_NAV", false);
			}
		} else if (resultCode == 33) {
			// Codes 33, 37 and 106 all clear the session and skip login; 106 also removes the
			// stored list and CRN preferences.
			clearSessionAndCrn();
			clearMpinField();
			onClick(skipButton);
		} else if (resultCode == 37) {
			clearSessionAndCrn();
			clearMpinField();
			onClick(skipButton);
		}

		else if (resultCode == 106) {
			clearSessionAndCrn();
			clearMpinField();
			preferences.remove("MY_KOTAK_LIST");
			preferences.remove("CRN");
			onClick(skipButton);
		} else if (resultCode == 3) {
			if (data != null) {
				// Missing data leaves crn as it was; a non-empty value is filled in and MPIN entry
				// shown, otherwise focus returns to the CRN field.
				crn = data.getStringExtra("CRN");
			}

			if (crn != null && !"".equals(crn)) {
				crnEditText.setText(crn);
				showMpinEntry();
			} else {
				crnEditText.requestFocus();
			}
		} else if (resultCode == 41) {
			// IS_SKIP_USER defaults to true when the extra is absent, which sends the user
			// straight to the menu.
			navigateAfterLogin(
					data.getBooleanExtra("IS_SKIP_USER", true),
					navigateScreenKey, fromMyKotak);
		} else if (resultCode == 45) {

			navigateAfterLogin(false, navigateScreenKey, fromMyKotak);
		} else if (resultCode == 47) {
			onClick(forgotMpinButton);

		} else if (resultCode == 120) {
			// A returned newCrn is filled in and validated again; without it MPIN entry is shown
			// for the current CRN.
			if (data != null && data.hasExtra("newCrn")
					&& data.getStringExtra("newCrn") != null) {
				crnEditText.setText(data.getStringExtra("newCrn"));
				submitCrn();
			} else {
				showMpinEntry();
			}
		} else if (resultCode == 124) {
			if (data.hasExtra("newCrn") && data.getStringExtra("newCrn") != null) {
				crnEditText.setText(data.getStringExtra("newCrn"));
				submitCrn();
			}
		}

		else {
			// Codes not listed above fall through to the base handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void showMpinEntry() {
		// Locks the CRN so it cannot change between validation and MPIN verification, and hides
		// the login and know-CRN controls.
		crnEditText.setEnabled(false);
		mpinEditText.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.GONE);
		knowCrnIcon.setVisibility(View.GONE);
		mpinEditText.requestFocus();
		setButtonsVisibility(false, true, false, true);

	}

	/* Clear the mPIN field. */
	private void clearMpinField() {
		// Any exception from setText is ignored.
		try {
			mpinEditText.setText("");
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int requestID, String message, Object obj,
			NetworkRequest req) {
		super.onFailure(requestID, message, obj, req);
		// Clears the MPIN after the base failure handling so a failed request does not leave it in
		// the field.
		mpinEditText.setText("");
	}

	public void openChangeMpin(String crn, String fromScreenKey) {
		Intent oldIntent = new Intent(activityContext, ChangeMPINScreen.class);
		oldIntent.putExtra("CRN", crn);
		oldIntent.putExtra("FROM_SCREEN", fromScreenKey);
		startActivityForResult(oldIntent, 2);
	}

	protected String getEnteredCrn() {
		// Reads the live field, which can differ from the enteredCrn snapshot.
		return crnEditText.getText().toString().trim();

	}

	@Override
	public void showRetryDialog(String title, String imageName,
			String message, JSONResponse jsonResponse) {
		// Info IDs listed in errorCodes are routed to handleValidateError instead of the retry
		// dialog.
		if (errorCodeList.contains(jsonResponse.getInfoID())) {
			handleValidateError(jsonResponse);
		} else {
			super.showRetryDialog(title, imageName, message, jsonResponse);
		}

	}

	private void openIngIntermediate(String errorId) {
		// Forwards the CRN, the triggering info ID, flags and the last navigation key so the
		// intermediate screen can continue the flow.
		Intent ntent = new Intent(this,KMBINGIntermediateScreen.class);
		ntent.putExtra("CRN", getEnteredCrn());
		ntent.putExtra("VALIDATECRN_INFOID", errorId);
		ntent.putExtra("FROM_SCREEN", fromScreen);
		ntent.putExtra("NBENABLED", nbEnabled);
		ntent.putExtra("DCENABLED", dcEnabled);
		ntent.putExtra("LAST_SELECTED_KEY", navigateScreenKey);
		startActivityForResult(ntent, 1);
	}
	
	@Override
	public void showExitDialog(String infoMessage, final String pkgName) {
		
		MSFDialog.showConfirmDialog(activityContext, 0,
				getLabel("DIALOG_HEADER"), infoMessage, getLabel("KMB_OK"),
				getLabel("KMB_CANCEL"), false, new MSFDialog.ActionListener() {

					@Override
					public void onAction(MSFDialog.Action action, Object... params) {
						// OK opens the package page only while sessionActive is true; cancel does
						// nothing.
						if (action == MSFDialog.Action.OK) {
							if (sessionActive) {
								DeviceContactUtils.openPlayStoreOrWeb(activityContext, pkgName);
							}
						} else if (action == MSFDialog.Action.CANCEL) {
						}
					}
				});
	}

	private void handleValidateError(JSONResponse jsonResponse) {

		// For ValidateCRN replies, ELG0043 fetches a new CRN, ELG0042, ELG0044 and ELG0037 open
		// the intermediate screen and ELG0045 shows the exit dialog, each returning early; other
		// IDs refresh the flags and isBoth.
		if (jsonResponse.getServiceName().equalsIgnoreCase(
				"ValidateCRN")
				&& jsonResponse.getServiceGroup().equalsIgnoreCase(
						"Login")) {
			
			if("ELG0043".equals(jsonResponse.getInfoID())){
				handleAlreadyRegistered();
				return;
			}
			if("ELG0042".equals(jsonResponse.getInfoID())||"ELG0044".equals(jsonResponse.getInfoID())||"ELG0037".equals(jsonResponse.getInfoID())){
				openIngIntermediate(jsonResponse.getInfoID());
				return;
			}
			if("ELG0045".equals(jsonResponse.getInfoID())){
				showExitDialog(
						getLabel("LG_ING_REDIRECT_MSG"), "com.ingvysyabank.mbank.retail.android");
				return;
			}
			
			LoginValidateCRN101Response response = null;
			try {
				response = (LoginValidateCRN101Response) jsonResponse
						.getResponse();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (crnEditText.getText().toString().trim() != null
					&& !"".equals(crnEditText.getText().toString().trim())) {
				String crn = CryptoHelper.encrypt(CryptoHelper.encryptionKey,
						crnEditText.getText().toString().trim());
				preferences.setBoolean("NBENABLED" + crn,
						response.getIsNBEnabled());

			}
			nbEnabled = response.getIsNBEnabled();
			dcEnabled = response.getIsDCEnabled();
			isBoth = response.getIsBoth();

		}
		// Runs for any service, so a reply from another service reuses the isBoth and flag values
		// left by the last ValidateCRN error.
		if (isBoth) {
			openIngIntermediate(jsonResponse.getInfoID());
		} else {
			pendingIntent = new Intent(this, CreateUnlockMPINScreen.class);
			pendingIntent.putExtra("CRN", getEnteredCrn());
			pendingIntent.putExtra("FROM_SCREEN", fromScreen);
			pendingIntent.putExtra("NBENABLED", nbEnabled);
			pendingIntent.putExtra("DCENABLED", dcEnabled);
			pendingIntent.putExtra("LAST_SELECTED_KEY", navigateScreenKey);
			// MLG0004 opens change-MPIN; ELG0025, MLG0006, ELG0009 and ELG0026 open the MPIN
			// screen with their own extras; ELG0028 opens activation. Any other ID builds the
			// intent but starts nothing.
			if ("MLG0004".equalsIgnoreCase(jsonResponse.getInfoID())) {
				openChangeMpin(getEnteredCrn(), fromScreen);
			} else if ("ELG0025".equalsIgnoreCase(jsonResponse.getInfoID())) {
				pendingIntent.putExtra("LogBtnRegClick", "CARD_LOCKED");
				pendingIntent.putExtra("INFOID", "UNLOCKMPIN");
				startActivityForResult(pendingIntent,
						1);
			} else if ("MLG0006".equalsIgnoreCase(jsonResponse.getInfoID())) {
				pendingIntent.putExtra("LogBtnRegClick", "CARD_LOCKED");

				startActivityForResult(pendingIntent,
						1);
			} else if ("ELG0009".equalsIgnoreCase(jsonResponse.getInfoID())) {
				pendingIntent.putExtra("INFOID", "CREATEMPIN");
				pendingIntent.putExtra("LogBtnRegClick", "NOT_CONFIGURED");

				startActivityForResult(pendingIntent,
						1);
			} else if ("ELG0026".equalsIgnoreCase(jsonResponse.getInfoID())) {
				pendingIntent.putExtra("LogBtnRegClick", "CARD_BLOCKED");
				pendingIntent.putExtra("INFOID", "CHANNELBLOCK");
				startActivityForResult(pendingIntent,
						1);
			} else if ("ELG0028".equalsIgnoreCase(jsonResponse.getInfoID())) {
				openNewActivation();
			}
		}
	}

	@Override
	public void showServerDialog(String title, String imageName,
			String message, String buttonText, JSONResponse response) {
		// Clears the MPIN before routing a listed info ID to handleValidateError instead of the
		// server dialog.
		if (errorCodeList.contains(response.getInfoID())) {
			clearMpinField();
			handleValidateError(response);
		} else
			super.showServerDialog(title, imageName, message, buttonText,
					response);
	}

	@Override
	public void handleResponse(JSONResponse jsonResponse) {
		// ELG0036 opens the store page for that package; VerifyMPin replies only clear the MPIN;
		// anything else gets the base handling.
		if (jsonResponse.getInfoID().equalsIgnoreCase("ELG0036")) {
			AppUtils.openPlayStore(activityContext,
					"com.ingvysyabank.mbank.retail.android");
		} else if (jsonResponse != null
				&& "Login"
						.equalsIgnoreCase(jsonResponse.getServiceGroup())
				&& "VerifyMPin"
						.equalsIgnoreCase(jsonResponse.getServiceName())) {

			mpinEditText.setText("");

		} else
			super.handleResponse(jsonResponse);
	}

	/**
	 * Invokes Get New CRN after the detecting the crn is already registered
	 */
	private void handleAlreadyRegistered() {
		// Uses the enteredCrn snapshot; the reply returns through onResponseValid as GetNewCRN.
		LoginGetNewCRNRequest getNewCRNRequest = new LoginGetNewCRNRequest();
		getNewCRNRequest.setCRN(enteredCrn);
		LoginGetNewCRNRequest.sendRequest(getNewCRNRequest,
				activityContext, helper);
	}

	/*
	 * Checks whether skipUser/Login and in the same method displaying
	 * welcome,profilePic,mKCustomise modules
	 */
	protected void navigateAfterLogin(boolean isSkipUser,
			String naviagateScreenKey, boolean fromMyKotakNav) {

		// obtaining the crn to check for the first time login

		if (!isSkipUser
				&& !hasSeenWelcome(getCrn2())) {
			// Shows the first unseen intro screen in the order welcome, profile picture,
			// customise, each looked up by getCrn2(); skip users fall through to the menu.
			PreferenceHelper pref = new PreferenceHelper(this);
			if (!pref.hasKey("crnencrypted")) {
				pref.setBoolean("crnencrypted", true);
			}
			openWelcome(isSkipUser);
		} else if (!isSkipUser
				&& !hasSeenProfilePic(getCrn2())) {
			// Reached only once the welcome screen has been seen for this CRN.
			openProfilePicture(isSkipUser);
		} else if (!isSkipUser
				&& !hasSeenCustomise(getCrn2())) {
			// Before customise opens, the flag for the encrypted CRN is reset and
			// NEW_ISFIRSTTIMELAUNCH is set to true.
			preferences.setBoolean("NEW_CUSTOMIZE_MK_SHOWN_"
					+ CryptoHelper.encrypt(CryptoHelper.encryptionKey,
							getCrn2()), false);
			preferences.setBoolean("NEW_ISFIRSTTIMELAUNCH", true);
			openCustomise(isSkipUser);
		} else if (!isSkipUser
				&& preferences
						.getBoolean("NEW_CUSTOMIZE_MK_SHOWN_"
								+ getCrn2())) {
			
			// A set customise flag reopens customise after the flag under the encrypted CRN is
			// cleared.
			preferences.setBoolean("NEW_CUSTOMIZE_MK_SHOWN_"
					+ CryptoHelper.encrypt(CryptoHelper.encryptionKey,
							getCrn2()), false);
			openCustomise(isSkipUser);

		} else {
			// loading the AppData
			loadAppData();

			// The menu opens on tab "MK", recorded in DataCache as CURRENT_TAB as well as in the
			// intent.
			Intent intent = new Intent(activityContext,MenuTabScreen.class);
			DataCache.getInstance(activityContext).put("CURRENT_TAB", "MK");
			intent.putExtra("MENU_KEY", "MK");
			// Only logged-in users get navigation extras and push registration with the primary
			// CRN.
			if (!isSkipUser) {
				if (naviagateScreenKey != null) {
					intent.putExtra("NAVIGATE_SCREEN_KEY",
							naviagateScreenKey);
				}

				if (fromMyKotakNav) {
					intent.putExtra("FROM_MYKOTAK_NAV", true);
				}
				PushManager.registerDevice(activityContext,
						LoginScreen.this.getPrimaryCrn(), "android-phone");
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent,
					1);
		}
	}

	/* Checks whether the welcome screen has been shown */
	private boolean hasSeenWelcome(String crn) {
		// A failure to load the record counts as not seen, so the screen is shown; the same holds
		// for the two checks below.
		boolean status = false;
		try {
			userDetails = LoginRequestManager.loadUserDetails(crn);
			if (userDetails.isWelcomeShown()) {
				status = true;
			} else {
				status = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/* Checks whether the customise screen has been shown */
	private boolean hasSeenCustomise(String crn) {
		// Also overwrites userDetails with the record loaded for this CRN.
		boolean status = false;
		try {
			userDetails = LoginRequestManager.loadUserDetails(crn);

			if (userDetails.isCustomiseScreenShown()) {
				status = true;
			} else {
				status = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/* Checks whether the profile picture screen has been shown */
	private boolean hasSeenProfilePic(String crn) {
		// Called only after the welcome check passes, on the same CRN.
		boolean status = false;
		try {
			userDetails = LoginRequestManager.loadUserDetails(crn);

			if (userDetails.isProfilePicShown()) {
				status = true;
			} else {
				status = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	private void loadAppData() {
		// Requests the default list through the access manager just before the menu opens.
		MyKotakAccessManager manager = new MyKotakAccessManager(
				activityContext, helper);
		manager.getDefaultMyKotakList();
	}

	private void openWelcome(boolean isSkipUser) {
		// Each intro screen starts with request code 1 and the IS_SKIP_USER flag, and its result
		// comes back to onActivityResult.
		Intent registrationIntent = new Intent(activityContext,WelcomeScreen.class);

		registrationIntent.putExtra("IS_SKIP_USER",
				isSkipUser);
		startActivityForResult(registrationIntent,
				1);
	}

	private void openCustomise(boolean isSkipUser) {
		Intent registrationIntent = new Intent(activityContext,CustomiseMyKotakScreen.class);
		registrationIntent.putExtra("IS_SKIP_USER",
				isSkipUser);
		startActivityForResult(registrationIntent,
				1);
	}

	private void openProfilePicture(boolean isSkipUser) {
		Intent registrationIntent = new Intent(activityContext,ProfilePictureScreen.class);
		registrationIntent.putExtra("IS_SKIP_USER",
				isSkipUser);

		startActivityForResult(registrationIntent,
				1);
	}
}
