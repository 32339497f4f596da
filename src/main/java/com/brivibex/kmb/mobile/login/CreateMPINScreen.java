/*
 * Runs a screen where the user types a new MPIN and a confirmation into two rows of six
 * single-character boxes, checks that both rows are complete and equal, and sends a generate or
 * reset request through LoginRequestManager. A text watcher on each box re-reads all twelve boxes
 * and moves the focus forward or back, and filling the last confirm box submits without a button
 * press. Server replies come back through the inherited callbacks. A generate reply opens
 * NewActivationScreen, the MLG0001 info code leads to an MPIN verify or to handing the CRN back to
 * the caller, and failures clear every box. The digit fields, newMpin and confirmMpin are state
 * shared by the reading, submitting and reply-handling methods.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.model.logingeneratempin102.LoginGenerateMPin102Response;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Request;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.prefs.PreferenceHelper;

/**
 * Fields used here but not declared in this class, such as activityContext, helper,
 * navigateScreenKey, verifyMpinResponse, savedFlag, savedAmount and savedLimit, come from
 * LoginScreen or its ancestors.
 */
public class CreateMPINScreen extends LoginScreen implements View.OnClickListener {
    /**
     * The digit fields hold the trimmed text of each box and are set only by openKnowCrn. They are
     * null until its first call, so every caller of openVideoDemo calls openKnowCrn first, because
     * the checks there call equals on them.
     */
    private String newMpinDigit1, confirmMpinDigit1;
    private String newMpinDigit2, confirmMpinDigit2;
    private String newMpinDigit3, confirmMpinDigit3;
    private String newMpinDigit4, confirmMpinDigit4;
    private String newMpinDigit5, confirmMpinDigit5;
    private String newMpinDigit6, confirmMpinDigit6;

    private KMBEditText newMpinBox1, confirmMpinBox1, newMpinBox2, confirmMpinBox2;
    private KMBEditText newMpinBox3, confirmMpinBox3, newMpinBox4, confirmMpinBox4;
    private KMBEditText newMpinBox5, confirmMpinBox5, newMpinBox6, confirmMpinBox6;


    /**
     * Both are six-character strings built by concatenation and reset to "" on any validation
     * failure. newMpin must keep its value until the server replies, because verifyMpin sends it
     * and it is passed as the MPIN extra to NewActivationScreen.
     */
    private String newMpin, confirmMpin;
    private KMBButton submitButton;

    private LoginRequestManager mpinService;
    private PreferenceHelper preferenceStore;

    /**
     * GEN sends a generate request and RESET sends a reset request; any other value passes
     * validation but sends nothing.
     */
    private String selectedMpinType = "";
    private String type = "";
    private String crn2, authCode;
    private String heading = "";
    /**
     * Set from the length of the stored-user list in openIngIntermediate. It keeps its earlier
     * value, zero at first, when that list is null.
     */
    private int registeredCount;
    private KMBTextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before submitCrn, which sets the title from heading. bindListeners
        // must also come before submitCrn, which wires the views that bindListeners looks up.
        initViews();
        bindListeners();
        submitCrn();
        setMenuKey("SET_MPIN");
        openNewActivation();
    }

    private void initViews() {
        heading = getLabel("LG_CRMPIN_HEADING");
        Intent intent = getIntent();
        selectedMpinType = intent.getStringExtra("SELECTED_MPIN_TYPE");
        type = intent.getStringExtra("TYPE");

        // NOT_CONFIGURED keeps the create-MPIN heading; any other type uses the set-MPIN label.
        if (type.equalsIgnoreCase("NOT_CONFIGURED")) {
            heading =   getLabel("LG_CRMPIN_HEADING");
        } else {
            heading = getLabel("LG_SET_MPIN_TXT");
        }

        crn2 = intent.getStringExtra("CRN");
        // authCode stays null unless the extra is present, and it is passed on unchanged to both
        // generateMPin and resetMPin.
        if (intent.getStringExtra("AUTH_CODE") != null) {
            authCode = intent.getStringExtra("AUTH_CODE");
        }

        navigateScreenKey = getIntent().getStringExtra("LAST_SELECTED_KEY");

        fromMyKotak = getIntent().getBooleanExtra("FROM_MYKOTAK_SCREEN", false);
    }

    private void bindListeners() {
        // The layout must be inflated before the findViewById lookups below, or they would return
        // null.
        setContentView(R.layout.mpin_screen);

        submitButton = findViewById(R.id.createMPINSubmitBtn);
        newMpinBox1 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1);
        newMpinBox2 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2);
        newMpinBox3 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3);
        newMpinBox4 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4);
        newMpinBox5 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5);
        newMpinBox6 = findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6);

        confirmMpinBox1 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX1);
        confirmMpinBox2 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX2);
        confirmMpinBox3 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX3);
        confirmMpinBox4 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX4);
        confirmMpinBox5 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX5);
        confirmMpinBox6 = findViewById(R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX6);

        descriptionText = findViewById(R.id.LG_CRMPIN_DESC_TEXT);
    }

    private void submitCrn() {
        setTitleText(heading);
        submitButton.setOnClickListener(this);
        submitButton.setText(getLabel("KMB_SUBMIT"));
        // Every request and stored-user lookup goes through mpinService, so those paths depend on
        // this method having run in onCreate.
        mpinService = new LoginRequestManager(activityContext, helper);
        preferenceStore = new PreferenceHelper(this);

        // Each box gets its own watcher bound to that box, so afterTextChanged can switch on the
        // box's id to decide where the focus goes.
        newMpinBox1.addTextChangedListener(new MpinFocusWatcher(newMpinBox1));
        newMpinBox2.addTextChangedListener(new MpinFocusWatcher(newMpinBox2));
        newMpinBox3.addTextChangedListener(new MpinFocusWatcher(newMpinBox3));
        newMpinBox4.addTextChangedListener(new MpinFocusWatcher(newMpinBox4));
        newMpinBox5.addTextChangedListener(new MpinFocusWatcher(newMpinBox5));
        newMpinBox6.addTextChangedListener(new MpinFocusWatcher(newMpinBox6));

        confirmMpinBox1.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox1));
        confirmMpinBox2.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox2));
        confirmMpinBox3.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox3));
        confirmMpinBox4.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox4));
        confirmMpinBox5.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox5));
        confirmMpinBox6.addTextChangedListener(new MpinFocusWatcher(confirmMpinBox6));

        // Registers the last confirm box with the inherited done-action handling. The override of
        // onDoneAction below reads the boxes and submits.
        setDoneAction(confirmMpinBox6);
    }

    @Override
    public void onClick(View v) {
        // The boxes are read before the view check, so the digit fields are refreshed on any
        // click, but only the submit button leads to validation and a request.
        openKnowCrn();
        if (v == submitButton)
            openVideoDemo();

    }

    @Override
    protected void onDoneAction(KMBEditText activityTextBox) {

        openKnowCrn();
        openVideoDemo();
    }

    /**
     * Validates the entered and confirmed MPIN and sends the generate or reset request.
     */
    private void openVideoDemo() {

        // The new row is checked before the confirm row. For example, if new box 3 is blank, the
        // trimmed value is "" and only the empty-new-MPIN dialog appears, even when the confirm
        // row is also incomplete. No request is sent.
        if (newMpinDigit1.equals("") || newMpinDigit2.equals("") || newMpinDigit3.equals("") || newMpinDigit4.equals("") || newMpinDigit5.equals("") || newMpinDigit6.equals("")) {
            newMpin = "";
            confirmMpin = "";
            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CRMPIN_EMPTY_NEWMPIN"), getLabel("KMB_OK"));
            return;
        } else if (confirmMpinDigit1.equals("") || confirmMpinDigit2.equals("") || confirmMpinDigit3.equals("") || confirmMpinDigit4.equals("") || confirmMpinDigit5.equals("") || confirmMpinDigit6.equals("")) {
            newMpin = "";
            confirmMpin = "";
            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CRMPIN_EMPTY_CNFMPIN"), getLabel("KMB_OK"));
            return;
        }

        // For example, digits 1,2,3,4,5,6 in the new row give "123456".
        newMpin = newMpinDigit1 + newMpinDigit2 + newMpinDigit3 + newMpinDigit4 + newMpinDigit5 + newMpinDigit6;
        confirmMpin = confirmMpinDigit1 + confirmMpinDigit2 + confirmMpinDigit3 + confirmMpinDigit4 + confirmMpinDigit5 + confirmMpinDigit6;
        // On a mismatch, readInputs clears all twelve boxes. The empty-box errors above leave the
        // typed digits in place.
        if (!(newMpin.equalsIgnoreCase(confirmMpin))) {
            readInputs();
            newMpin = "";
            confirmMpin = "";
            MSFDialog.showNeutralDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CRMPIN_INV_NEW_CNF"), getLabel("KMB_OK"));
            return;
        }
        // The stored registration key is encrypted before sending. If encryption yields null or an
        // empty string, "0" is sent in its place.
        String hashedRegistrationKey = preferenceStore.getString("registrationkey");
        String encryptedRegKey = CryptoHelper.encrypt(CryptoHelper.key, hashedRegistrationKey);
        if (encryptedRegKey == null || encryptedRegKey.equalsIgnoreCase("")) {
            encryptedRegKey = "0";
        }

        // Only the generate path sends the registration key; reset sends the CRN, both MPIN
        // strings and authCode. A non-cancellable progress dialog is shown before either request
        // goes out.
        if (selectedMpinType.equalsIgnoreCase("GEN")) {
            showProgressDialog(getLabel("LG_AUTHENTICATE_LD_MSG"), false);
            mpinService.generateMPin(crn2, newMpin, confirmMpin, encryptedRegKey, authCode);
        } else if (selectedMpinType.equalsIgnoreCase("RESET")) {
            showProgressDialog(getLabel("LG_AUTHENTICATE_LD_MSG"), false);
            mpinService.resetMPin(crn2, newMpin, confirmMpin, authCode);
        }
    }

    /**
     * Reads the current digit of every MPIN box into its field.
     */
    private void openKnowCrn() {
        // Because of trim, a box holding only whitespace counts as empty in the checks of
        // openVideoDemo.
        newMpinDigit1 = newMpinBox1.getText().toString().trim();
        newMpinDigit2 = newMpinBox2.getText().toString().trim();
        newMpinDigit3 = newMpinBox3.getText().toString().trim();
        newMpinDigit4 = newMpinBox4.getText().toString().trim();
        newMpinDigit5 = newMpinBox5.getText().toString().trim();
        newMpinDigit6 = newMpinBox6.getText().toString().trim();

        confirmMpinDigit1 = confirmMpinBox1.getText().toString().trim();
        confirmMpinDigit2 = confirmMpinBox2.getText().toString().trim();
        confirmMpinDigit3 = confirmMpinBox3.getText().toString().trim();
        confirmMpinDigit4 = confirmMpinBox4.getText().toString().trim();
        confirmMpinDigit5 = confirmMpinBox5.getText().toString().trim();
        confirmMpinDigit6 = confirmMpinBox6.getText().toString().trim();

    }

    /**
     * Clears all MPIN boxes and puts the focus back on the first one.
     */
    private void readInputs() {
        // Each setText("") fires that box's MpinFocusWatcher, which re-reads the boxes and moves
        // the focus back. The final requestFocus puts the cursor on the first box wherever those
        // watchers left it.
        newMpinBox1.setText("");
        newMpinBox2.setText("");
        newMpinBox3.setText("");
        newMpinBox4.setText("");
        newMpinBox5.setText("");
        newMpinBox6.setText("");

        confirmMpinBox1.setText("");
        confirmMpinBox2.setText("");
        confirmMpinBox3.setText("");
        confirmMpinBox4.setText("");
        confirmMpinBox5.setText("");
        confirmMpinBox6.setText("");
        newMpinBox1.requestFocus();
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage, final Object errorData, final NetworkRequest networkRequest) {
        // After the base failure handling, the boxes are cleared so the user re-enters both rows.
        super.onFailure(errorCode, errorMessage, errorData, networkRequest);
        readInputs();
    }

    @Override
    public void onInfoActionDefault(int infoCode, String infoMsg, JSONResponse jsonResponse) {
        // Info ID ELG0028 goes to handleGetNewCrnResponse instead of the base handler. readInputs
        // clears only the boxes, not newMpin, so the MPIN passed to NewActivationScreen is intact.
        if (jsonResponse.getInfoID().equalsIgnoreCase("ELG0028")) {
            handleGetNewCrnResponse(jsonResponse);
        } else {
            super.onInfoActionDefault(infoCode, infoMsg, jsonResponse);
        }
        readInputs();
    }

    @Override
    public void onResponseValid(Object objectData) {
        JSONResponse jsonResponse = (JSONResponse) objectData;

        // Replies are dispatched by service group and name. A GenerateMPin reply starts
        // NewActivationScreen with the CRN and the new MPIN under request code 1.
        if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
                && jsonResponse.getServiceName().equalsIgnoreCase("GenerateMPin")) {
            try {
                LoginGenerateMPin102Response loginGenerateMPin102Response = (LoginGenerateMPin102Response) jsonResponse.getResponse();

                Intent activateIntent = new Intent(this, NewActivationScreen.class);
                activateIntent.putExtra("CRN", crn2);
                activateIntent.putExtra("MPIN", newMpin);
                startActivityForResult(activateIntent, 1);
            } catch (Exception e) {
                // If the cast fails, the exception is logged and the screen stays open with no
                // navigation.
                e.printStackTrace();
            }
        }

        else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
                && jsonResponse.getServiceName().equalsIgnoreCase("ResetMPin")) {

        } else if (jsonResponse.getServiceName().equalsIgnoreCase("VerifyMPin")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
            try {
                // The VerifyMPin response is stored in the inherited verifyMpinResponse and handed
                // to onLoginSuccess together with the CRN.
                verifyMpinResponse = (LoginVerifyMPin102Response) jsonResponse.getResponse();
                onLoginSuccess(crn2, verifyMpinResponse);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            super.onResponseValid(objectData);
    }

    private String openNewActivation() {
        // Returns the FROM_SCREEN extra, or REGISTER_SCREEN_KEY when the intent has none.
        String fromKey = getIntent().getStringExtra("FROM_SCREEN");
        if (null == fromKey) {
            fromKey = REGISTER_SCREEN_KEY;

        }
        return fromKey;
    }

    /**
     * Verifies the new MPIN, or hands the CRN back when a forgotten MPIN from login
     * belongs to a user that is not stored on this device.
     */
    private void clearMpinField() {
        // For a forgotten MPIN reached from the login screen, the new MPIN is verified only when
        // the CRN belongs to a user stored on this device; otherwise the CRN goes back to the
        // caller. Every other case verifies directly.
        if ("FORGOT_MPIN".equalsIgnoreCase(type) && "LOGIN".equalsIgnoreCase(openNewActivation())) {
            if (openIngIntermediate(crn2)) {
                verifyMpin(crn2, newMpin);
            } else {
                requestNewCrn();
            }
        } else {
            verifyMpin(crn2, newMpin);
        }
    }

    private boolean openIngIntermediate(String crn) {
        boolean matchAvail = false;
        // Counts the stored users, then loads each user's details and compares its CRN with the
        // given one, ignoring case. The loop keeps going after a match. A user whose details throw
        // is logged and skipped.
        if (mpinService.listStoredUsers(getApplicationContext()) != null) {
            registeredCount = mpinService.listStoredUsers(getApplicationContext()).length;
        }

        for (int i = 0; i < registeredCount; i++) {
            try {
                if (mpinService.loadUserDetails(mpinService.listStoredUsers(getApplicationContext())[i]).getCrn().equalsIgnoreCase(crn)) {
                    matchAvail = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return matchAvail;
    }

    private void requestNewCrn() {
        Intent intent = new Intent();
        intent.putExtra("CRN", crn2);
        // Ends the screen with result code 121 and the CRN as an extra, leaving the next step to
        // the caller.
        setResult(121, intent);
        finish();
    }

    private void handleGetNewCrnResponse(JSONResponse jsonResponse) {
        // Login data and saved state are reset before NewActivationScreen starts. It gets the same
        // CRN and MPIN extras as on the generate path.
        clearLoginData();
        setSavedState(null);
        Intent activateIntent = new Intent(this, NewActivationScreen.class);
        activateIntent.putExtra("CRN", crn2);
        activateIntent.putExtra("MPIN", newMpin);
        startActivityForResult(activateIntent, 1);
    }

    @Override
    public void handleResponse(JSONResponse jsonResponse) {
        // MLG0001 leads to clearMpinField's choice between verifying and handing back the CRN;
        // every other info ID goes to the base handler.
        if (jsonResponse.getInfoID().equalsIgnoreCase("MLG0001")) {
            clearMpinField();
        } else {
            super.handleResponse(jsonResponse);
        }
    }

    public void verifyMpin(String userId, String mpin) {
        // Builds the verify request from the CRN, the MPIN, the optional coordinates and the
        // encrypted registration key. The registration key uses the same "0" fallback as
        // openVideoDemo.
        LoginVerifyMPin102Request loginVerifyMPin102Request = new LoginVerifyMPin102Request();
        loginVerifyMPin102Request.setCRN(userId);
        loginVerifyMPin102Request.setMPin(mpin);

        // Latitude and longitude are set only when savedFlag is on. They are filled from
        // savedAmount and savedLimit.
        if (savedFlag) {
            loginVerifyMPin102Request.setLatitude(String.valueOf(savedAmount));
            loginVerifyMPin102Request.setLongitude(String.valueOf(savedLimit));
        }
        String hashedRegistrationKey = preferenceStore.getString("registrationkey");
        String encryptedRegKey = CryptoHelper.encrypt(CryptoHelper.key, hashedRegistrationKey);
        if (encryptedRegKey == null || encryptedRegKey.equalsIgnoreCase("")) {
            encryptedRegKey = "0";
        }
        loginVerifyMPin102Request.setRegistrationKey(encryptedRegKey);
        showProgressDialog(getLabel("LG_VERIFY_MPIN"), false);
        mpinService.sendVerifyMPin(loginVerifyMPin102Request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A child result of 3 is passed up through finishWithResult(3) and this screen closes; any
        // other result goes to the base handling.
        if (resultCode == 3) {
            finishWithResult(3);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Moves the focus to the next box when a digit is entered and to the previous one when it is cleared.
     */
    private class MpinFocusWatcher implements TextWatcher {
        /**
         * The box this watcher is attached to; its id selects the case in afterTextChanged.
         */
        private View view;
        private MpinFocusWatcher(View view) {
            this.view = view;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // All twelve boxes are re-read on every edit, so the focus decisions here and any
            // later submit see current values.
            openKnowCrn();
            switch (view.getId()) {
                // A length of 1 moves the focus to the next box and a length of 0 moves it to the
                // previous one, except here, where the first box keeps the focus. If a box ever
                // holds more than one character, neither branch runs and the focus stays put.
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1:
                    if (newMpinDigit1.length() == 1)
                        newMpinBox2.requestFocus();
                    else if (newMpinDigit1.length() == 0)
                        newMpinBox1.requestFocus();
                    break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2:
                    if (newMpinDigit2.length() == 1)
                        newMpinBox3.requestFocus();
                    else if (newMpinDigit2.length() == 0)
                        newMpinBox1.requestFocus();
                    break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3:
                    if (newMpinDigit3.length() == 1)
                        newMpinBox4.requestFocus();
                    else if (newMpinDigit3.length() == 0)
                        newMpinBox2.requestFocus();
                    break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4:
                    if (newMpinDigit4.length() == 1)
                        newMpinBox5.requestFocus();
                    else if (newMpinDigit4.length() == 0)
                        newMpinBox3.requestFocus();
                    break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5:
                    if (newMpinDigit5.length() == 1)
                        newMpinBox6.requestFocus();
                    else if (newMpinDigit5.length() == 0)
                        newMpinBox4.requestFocus();
                    break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6:
                    // A filled last new box moves the focus to the first confirm box. Clearing the
                    // first confirm box, below, moves it back to new box 6.
                    if (newMpinDigit6.length() == 1)
                        confirmMpinBox1.requestFocus();
                    else if (newMpinDigit6.length() == 0)
                        newMpinBox5.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX1:
                    if (confirmMpinDigit1.length() == 1)
                        confirmMpinBox2.requestFocus();
                    else if (confirmMpinDigit1.length() == 0)
                        newMpinBox6.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX2:
                    if (confirmMpinDigit2.length() == 1)
                        confirmMpinBox3.requestFocus();
                    else if (confirmMpinDigit2.length() == 0)
                        confirmMpinBox1.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX3:
                    if (confirmMpinDigit3.length() == 1)
                        confirmMpinBox4.requestFocus();
                    else if (confirmMpinDigit3.length() == 0)
                        confirmMpinBox2.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX4:
                    if (confirmMpinDigit4.length() == 1)
                        confirmMpinBox5.requestFocus();
                    else if (confirmMpinDigit4.length() == 0)
                        confirmMpinBox3.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX5:
                    if (confirmMpinDigit5.length() == 1)
                        confirmMpinBox6.requestFocus();
                    else if (confirmMpinDigit5.length() == 0)
                        confirmMpinBox4.requestFocus();
                    break;
                case R.id.LG_CRMPIN_CONFIRM_MPIN_TEXTBOX6:
                    // A filled last confirm box submits at once, through the same validation and
                    // request path as the submit button.
                    if (confirmMpinDigit6.length() == 1) {
                        openKnowCrn();
                        openVideoDemo();
                    } else if (confirmMpinDigit6.length() == 0)
                        confirmMpinBox5.requestFocus();
                    break;
            }
        }
    }
}
