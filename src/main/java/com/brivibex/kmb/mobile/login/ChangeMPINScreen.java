/*
 * Runs the screen where a user changes the MPIN. The old, new and confirm fields are copied into
 * the oldMpin, newMpin and confirmMpin strings, checked locally, and sent as a change request
 * through a LoginRequestManager. Server replies come back through handleResponse and
 * onResponseValid. On success the screen either logs out (when opened from the more menu) or logs
 * in again with the new MPIN, and for some replies it opens NewActivationScreen. A text watcher
 * moves focus between the fields as each one reaches six characters.
 */
package com.brivibex.kmb.mobile.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.model.loginchangempin.LoginChangeMPinRequest;
import com.brivibex.kmb.model.loginchangempin.LoginChangeMPinResponse;
import com.brivibex.kmb.model.loginlogout.LoginLogoutResponse;
import com.brivibex.kmb.model.loginverifympin102.LoginVerifyMPin102Response;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;

/**
 * Builds on LoginScreen and calls its login, logout and response helpers. The three MPIN strings
 * are cached copies of the fields, refreshed on every click, done action and text change.
 */
public class ChangeMPINScreen extends LoginScreen implements View.OnClickListener {
    private KMBButton centerButton, leftButton, rightButton;
    private KMBEditText oldMpinEditText, newMpinEditText, confirmMpinEditText;
    private LinearLayout bottomLayout;
    /**
     * Trimmed values last read from the fields; they stay null until readMpinInputs first runs.
     */
    private String oldMpin, newMpin, confirmMpin;
    /**
     * Created in setupScreen, and submitChange depends on it, so setupScreen must run before any
     * click.
     */
    private LoginRequestManager loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before setupScreen, because setupScreen uses the buttons and fields
        // that bindViews assigns.
        bindViews();
        setupScreen();
        setMenuKey("CHANGE_MPIN");
    }

    /* Initializing all the views */
    private void bindViews() {
        setContentView(R.layout.change_mpin);
        centerButton = (KMBButton) findViewById(R.id.commonCenterButton);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        oldMpinEditText = (KMBEditText) findViewById(R.id.LG_CHGPIN_OLD_MPIN_TXTBOX);
        newMpinEditText = (KMBEditText) findViewById(R.id.LG_CHGPIN_NEW_MPIN_TXTBOX);
        confirmMpinEditText = (KMBEditText) findViewById(R.id.LG_CHGPIN_CONFIRM_MPIN_TXTBOX);
    }

    /**
     * Called after an unhandled server reply and after a new/confirm mismatch. Each setText also
     * fires MpinTextWatcher, which gives focus to an emptied field.
     */
    private void clearMpinFields() {
        oldMpinEditText.setText("");
        newMpinEditText.setText("");
        confirmMpinEditText.setText("");
    }

    @Override
    public void onFailure(int tag, String responseReceived, Object userContext, NetworkRequest request) {
        super.onFailure(tag, responseReceived, userContext, request);
    }

    @Override
    public void onInfoActionDefault(int state, String responseReceived, JSONResponse response) {
        super.onInfoActionDefault(state, responseReceived, response);
    }

    @Override
    public void handleResponse(JSONResponse response) {
        // Info IDs are matched ignoring case. On success, newMpin is read again from the field so
        // the follow-up login uses the text the field holds now.
        if (response.getInfoID().equalsIgnoreCase("MLG0001")) {
            newMpin = newMpinEditText.getText().toString().trim();
            onChangeSuccess();
        } else if (response.getInfoID().equalsIgnoreCase("ELG0028")) {
            // Opens NewActivationScreen with the CRN and new MPIN under request code 1; if it
            // returns result 3, this screen closes as well (see onActivityResult).
            Intent intent = new Intent(this, NewActivationScreen.class);
            intent.putExtra("CRN", getActiveCrn());
            intent.putExtra("MPIN", newMpin);
            startActivityForResult(intent, 1);
        } else {
            // For any other info ID, the base class handles the reply, then all three fields are
            // emptied so the user must retype them.
            super.handleResponse(response);
            clearMpinFields();
        }
    }

    private void onChangeSuccess() {
        String fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        // Only a case-insensitive "MORE_MENU" leads to logout; a missing or empty extra falls
        // through to the re-login branch.
        if (fromScreen != null && !"".equalsIgnoreCase(fromScreen) && fromScreen.equalsIgnoreCase("MORE_MENU")) {
            logout(true);
        } else {
            // LoginScreen opens the activation of a CRN new to this install with these two.
            enteredCrn = getActiveCrn();
            enteredMpin = newMpin;
            // Logs in straight away for the same CRN with the new MPIN and the inherited
            // registrationKey.
            attemptLogin(getActiveCrn(), newMpin, registrationKey);
        }
    }

    private void setupScreen() {
        // Only the center button is shown, labelled from LG_CHGPIN_BTN, and it submits the change.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        centerButton.setVisibility(LinearLayout.VISIBLE);
        bottomLayout.setBackgroundColor(getResources().getColor(com.brivibex.kmb.R.color.transparent));
        centerButton.setOnClickListener(this);
        centerButton.setText(getLabel("LG_CHGPIN_BTN"));
        loginManager = new LoginRequestManager(activityContext, helper);
        oldMpinEditText.addTextChangedListener(new MpinTextWatcher(oldMpinEditText));
        newMpinEditText.addTextChangedListener(new MpinTextWatcher(newMpinEditText));
        confirmMpinEditText.addTextChangedListener(new MpinTextWatcher(confirmMpinEditText));
        // Pressing done on the confirm field reaches onDoneAction, which submits the same way as
        // the button.
        setDoneAction(confirmMpinEditText);
    }

    @Override
    public void onClick(View v) {
        // The inputs are read before the id check, so a click from any view refreshes the cached
        // strings.
        readMpinInputs();
        switch (v.getId()) {
        case R.id.commonCenterButton:
            submitChange();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDoneAction(KMBEditText view) {
        readMpinInputs();
        submitChange();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: blank old, new and confirm, then
     * any value shorter than 6, then new against confirm. Example: old "123456", new "1234" and
     * confirm "" reports the empty confirm field, not the short new MPIN. At most one request goes
     * out per submit.
     */
    private void submitChange() {
        if (isBlank(oldMpin)) { // if MPIN not entered
            oldMpinEditText.requestFocus();
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_EMPTY_OLD_MPIN"));
        } else if (isBlank(newMpin)) {
            newMpinEditText.requestFocus();
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_EMPTY_NEW_MPIN"));
        } else if (isBlank(confirmMpin)) {
            confirmMpinEditText.requestFocus();
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_EMPTY_CONFIRM_MPIN"));
        } else if (isShorterThan(oldMpin, 6)) {
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_INV_OLDMPIN"));
        } else if (isShorterThan(newMpin, 6)) {
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_INV_NEWMPIN"));
        } else if (isShorterThan(confirmMpin, 6)) {
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_INV_CONFIRMMPIN"));
        } else if (!newMpin.equals(confirmMpin)) {
            clearMpinFields();
            newMpinEditText.setFocusable(true);
            MSFDialog.showOkDialog(activityContext, getLabel("DIALOG_HEADER"), getLabel("LG_CHGPIN_SAME_MPIN"));
        } else {
            // Picks the CRN the same way as getActiveCrn: getCrn2 when logged in, otherwise the
            // CRN extra from the launching intent.
            String crn = isLoggedIn() ? getCrn2() : getIntent().getStringExtra("CRN");
            showProgressDialog(getLabel("LG_CHGPIN_LOADING_MSG"), true);
            LoginChangeMPinRequest request = new LoginChangeMPinRequest();
            request.setCRN(crn);
            request.setCurrMpin(oldMpin);
            request.setMPin(newMpin);
            request.setConfirmMpin(confirmMpin);
            loginManager.sendChangeMPin(request);
        }
    }

    private void readMpinInputs() {
        newMpin = newMpinEditText.getText().toString().trim();
        oldMpin = oldMpinEditText.getText().toString().trim();
        confirmMpin = confirmMpinEditText.getText().toString().trim();
    }

    @Override
    public String getActiveCrn() {
        // Returns null when not logged in and the intent carries no CRN extra.
        return isLoggedIn() ? getCrn2() : getIntent().getStringExtra("CRN");
    }

    /**
     * Left empty so this screen keeps the session and the stored CRN.
     */
    @Override
    public void clearSessionAndCrn() {
    }

    @Override
    public void onResponseValid(Object response) {
        // The base handler runs first. For a Logout reply in the Login group with a true status,
        // this calls openLocalyticsSession and closes with result 4.
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
            if (jsonResponse.getServiceName().equalsIgnoreCase("Logout")) {
                try {
                    LoginLogoutResponse res = (LoginLogoutResponse) jsonResponse.getResponse();
                    if (res.getLogoutStatus()) {
                        openLocalyticsSession();
                        finishWithResult(4);
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception from the cast or the status read is printed, and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        } else if (jsonResponse.getServiceGroup().equalsIgnoreCase("Login")
                && jsonResponse.getServiceName().equalsIgnoreCase("ChangeMPin")) {
            try {
                LoginChangeMPinResponse res = (LoginChangeMPinResponse) jsonResponse.getResponse();
                if (res.getMPinResetFlag()) {
                    onChangeSuccess();
                }
            } catch (Exception e) {
            }
        } else if (jsonResponse.getServiceName().equalsIgnoreCase("VerifyMPin")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Login")) {
            handleVerifyMpinResponse(jsonResponse);
        }
    }

    /**
     * A fromScreen of "LOGIN" passes the VerifyMPin reply to onLoginSuccess, "REGISTER_SCREEN"
     * opens NewActivationScreen as in the ELG0028 case, and any other value does nothing.
     */
    private void handleVerifyMpinResponse(JSONResponse jsonResponse) {
        String fromScreen = getIntent().getStringExtra("FROM_SCREEN");
        if (fromScreen.equalsIgnoreCase("LOGIN")) {
            try {
                // The reply is kept in the inherited verifyMpinResponse field; if the cast fails,
                // the error is printed and onLoginSuccess is not called.
                verifyMpinResponse = (LoginVerifyMPin102Response) jsonResponse.getResponse();
                onLoginSuccess(getActiveCrn(), verifyMpinResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (fromScreen.equalsIgnoreCase("REGISTER_SCREEN")) {
            Intent intent = new Intent(this, NewActivationScreen.class);
            intent.putExtra("CRN", getActiveCrn());
            intent.putExtra("MPIN", newMpin);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 3 from a started screen is passed on to this screen's caller before
        // finishing; other codes go to LoginScreen.
        if (resultCode == 3) {
            finishWithResult(3);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Moves focus as the user types. A field that holds exactly 6 characters after trimming passes
     * focus on (for the confirm field, it hides the keyboard and focuses the button), and an
     * emptied field keeps focus. Example: the sixth character in the old field moves focus to the
     * new field, while lengths 1 to 5 change nothing.
     */
    private class MpinTextWatcher implements TextWatcher {
        /**
         * The field this watcher is attached to; its id picks the branch in afterTextChanged.
         */
        private View view;

        private MpinTextWatcher(View view) {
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
            // All three fields are read again on every edit, so the cached strings follow the text
            // as it is typed.
            readMpinInputs();
            switch (view.getId()) {
            case R.id.LG_CHGPIN_OLD_MPIN_TXTBOX:
                if (oldMpin.length() == 6) {
                    newMpinEditText.requestFocus();
                } else if (oldMpin.length() == 0) {
                    oldMpinEditText.requestFocus();
                }
                break;
            case R.id.LG_CHGPIN_NEW_MPIN_TXTBOX:
                if (newMpin.length() == 6) {
                    confirmMpinEditText.requestFocus();
                } else if (newMpin.length() == 0) {
                    newMpinEditText.requestFocus();
                }
                break;

            case R.id.LG_CHGPIN_CONFIRM_MPIN_TXTBOX:
                if (confirmMpin.length() == 6) {
                    hideKeyboard((EditText) view);
                    centerButton.requestFocus();
                } else if (confirmMpin.length() == 0) {
                    confirmMpinEditText.requestFocus();
                }
                break;

            default:
                break;
            }
        }
    }
}
