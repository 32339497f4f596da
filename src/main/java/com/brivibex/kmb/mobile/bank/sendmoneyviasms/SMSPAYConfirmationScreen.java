/*
 * Collects a six-digit PIN from six single-character boxes and submits it for one of two flows,
 * chosen by the SMS_BENEF_FROM_SCREEN extra: a new send (SMSPAYSNDMNY) or a re-sent OTP for an
 * existing reference (SMSPAYUPDATEOTP). onCreate reads the extras, binds the views and fills the
 * summary. While the user types or deletes, OtpFieldWatcher moves focus from box to box. The
 * submit button and the done action on the last box both go through validateAndSubmit, which joins
 * the boxes, checks the length and calls SmsEmailPayService. A valid response from the matching
 * service opens SMSPAYSendMoneyAckScreen, while failures and info dialogs clear the boxes for
 * another try.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.DoubleDebitKeyUtil;
import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.smsemailpaysendmoney101.SMSEmailPaySendMoney101Response;
import com.brivibex.kmb.model.smsemailpayupdateotp.SMSEmailPayUpdateOTPResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.button.DelayedClickButton;

public class SMSPAYConfirmationScreen extends NavigationActivity implements View.OnClickListener {

    ImageView contactPhoto;
    DelayedClickButton submitButton;
    KMBTextView beneficiaryMobileText, amountText, beneficiaryNameText, sourceAccountText;

    KMBEditText pinBox1, pinBox2, pinBox3, pinBox4, pinBox5, pinBox6;

    /**
     * fromScreen selects the flow everywhere below. remarks and photoUri are read only for
     * SMSPAYSNDMNY, and refNo and recordId only for SMSPAYUPDATEOTP, so the other pair stays null.
     */
    String beneficiaryMobile, beneficiaryName, transAmount, formattedAmount, remarks, beneficiaryAccountNo, fromScreen,
            refNo, recordId, beneficiaryEmail;
    Uri photoUri;
    private SmsEmailPayService transactionRequester;
    /**
     * readPinValues fills these from the boxes, trimmed. afterTextChanged and concatPinValues both
     * refresh them before use, so they are only as current as the last such call.
     */
    private String pinDigit1, pinDigit2, pinDigit3, pinDigit4, pinDigit5, pinDigit6;
    /**
     * Starts empty and is replaced in readIntentExtras by whatever DoubleDebitKeyUtil.resolve
     * returns for the DOUBLE_DEBIT_KEY extra. It is sent unchanged with each send-money request.
     */
    private String doubleDebitKey =  "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sendmoneyviasmsconform);
        // The extras are read before binding because readIntentExtras may finish the activity. The
        // isFinishing check then skips view setup, which would otherwise dereference a null
        // fromScreen.
        readIntentExtras();
        if (isFinishing()) {
            return;
        }
        bindViews();
        setupScreen();
    }

    private void readIntentExtras() {
        doubleDebitKey = DoubleDebitKeyUtil.resolve(getIntent().getStringExtra("DOUBLE_DEBIT_KEY"));
        fromScreen = getIntent().getStringExtra("SMS_BENEF_FROM_SCREEN");

        // A missing or empty source screen leaves no flow to run, so the activity closes at once
        // and the later extras are not read.
        if (fromScreen == null || fromScreen.equals("")) {
            finish();
            return;
        }

        // Beneficiary details passed by the previous screen
        beneficiaryMobile = getIntent().getStringExtra("SMS_BENEF_MOBILE_NO");
        beneficiaryName = getIntent().getStringExtra("SMS_BENEF_NAME");
        transAmount = getIntent().getStringExtra("SMS_BENEF_TRANS_AMOUNT");
        beneficiaryEmail = getIntent().getStringExtra("SMS_BENEF_EMAIL");
        beneficiaryAccountNo = getIntent().getStringExtra("SMS_BENEF_ACCOUNT_NO");

        // The match ignores case. Any value other than these two leaves both optional groups
        // unread; later the menu key is empty and a valid PIN sends nothing.
        if (fromScreen.equalsIgnoreCase("SMSPAYSNDMNY")) {
            remarks = getIntent().getStringExtra("SMS_BENEF_REMARKS");
            // The photo extra is a URI string. Without it photoUri stays null and setupScreen
            // shows the placeholder drawable instead.
            if (getIntent().getStringExtra("SMS_BENEF_PHOTO") != null)
                photoUri = Uri.parse(getIntent().getStringExtra("SMS_BENEF_PHOTO"));
        } else if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
            refNo = getIntent().getStringExtra("SMS_BENEF_REF_NO");
            recordId = getIntent().getStringExtra("SMS_BENEF_RECORD_ID");
        }
    }

    private void bindViews() {
        contactPhoto = (ImageView) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_CONTACT_PHOTO);
        submitButton = (DelayedClickButton) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_SUBMIT);

        beneficiaryMobileText = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_BENEF_MOBILE_NO);
        amountText = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_BENEF_AMOUNT);
        beneficiaryNameText = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_BENEF_NAME);
        sourceAccountText = (KMBTextView) findViewById(R.id.BA_SNDMONEYSMS_CONFORM_SOURCE_ACC);

        pinBox1 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1);
        pinBox2 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2);
        pinBox3 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3);
        pinBox4 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4);
        pinBox5 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5);
        pinBox6 = (KMBEditText) findViewById(R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6);
    }

    private void setupScreen() {
        // Stays empty when fromScreen matches neither flow.
        String nameLabel = "";

        if (fromScreen.equalsIgnoreCase("SMSPAYSNDMNY")) {
            nameLabel = "BA_MESSAGE_MONEY_CONFIRMATION";
        } else if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
            nameLabel = "BA_MESSAGE_MONEY_REINITIATE_CONFIRMATION";
        }

        setMenuKey(nameLabel);
        // The title label is looked up by the fromScreen value itself, so each flow shows its own
        // title.
        setTitleText(getLabel(fromScreen));

        submitButton.setOnClickListener(this);
        // Created once here and reused by both submit paths. Its results come back through
        // onResponseValid, onFailure and onInfoActionDefault.
        transactionRequester = new SmsEmailPayService(this, helper);

        if(photoUri!=null)
          contactPhoto.setImageURI(photoUri);
        else contactPhoto.setBackgroundResource(R.drawable.profile_img_dmy);

        beneficiaryMobileText.setText(beneficiaryMobile);
        beneficiaryNameText.setText(beneficiaryName);
        sourceAccountText.setText(beneficiaryAccountNo);

        // The raw transAmount is kept for the request and for the ack screen; only the display
        // uses the en-IN formatted text.
        formattedAmount = DeviceContactUtils.formatNumberForLocale(transAmount, "en", "IN");
        amountText.setText(formattedAmount);

        KMBTextView LBL_SEND_MONEY_SENDER_PIN = (KMBTextView) findViewById(R.id.LBL_SEND_MONEY_SENDER_PIN);
        KMBTextView LBL_SEND_MONEY_PIN_VERBIAGE = (KMBTextView) findViewById(R.id.LBL_SEND_MONEY_PIN_VERBIAGE);

        // If the config lookup or the cast to String throws, the label key itself is shown as the
        // text.
        try {
            String SenderPin = (String) MSFConfig.getConfigValue(
                    activityContext, "label/config", "LBL_SEND_MONEY_SENDER_PIN");
            LBL_SEND_MONEY_SENDER_PIN.setText(SenderPin);
        } catch (Exception e) {
            LBL_SEND_MONEY_SENDER_PIN.setText("LBL_SEND_MONEY_SENDER_PIN");
        }
        try {
            String PinVerbiage = (String) MSFConfig.getConfigValue(
                    activityContext, "label/config", "LBL_SEND_MONEY_PIN_VERBIAGE");
            LBL_SEND_MONEY_PIN_VERBIAGE.setText(PinVerbiage);
        } catch (Exception e) {
            LBL_SEND_MONEY_PIN_VERBIAGE.setText("LBL_SEND_MONEY_PIN_VERBIAGE");
        }

        // The re-initiate flow never receives a photo, so the image view is hidden rather than
        // left showing the placeholder.
        if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
            contactPhoto.setVisibility(View.GONE);
        }

        attachPinWatchers();

        // Set focus to first PIN box
        pinBox1.requestFocus();
    }

    private void attachPinWatchers() {
        pinBox1.addTextChangedListener(new OtpFieldWatcher(pinBox1));
        pinBox2.addTextChangedListener(new OtpFieldWatcher(pinBox2));
        pinBox3.addTextChangedListener(new OtpFieldWatcher(pinBox3));
        pinBox4.addTextChangedListener(new OtpFieldWatcher(pinBox4));
        pinBox5.addTextChangedListener(new OtpFieldWatcher(pinBox5));
        pinBox6.addTextChangedListener(new OtpFieldWatcher(pinBox6));

        // Only the last box gets the done action. onDoneAction then runs the same validation as
        // the submit button.
        setDoneAction(pinBox6);
    }

    @Override
    protected void onDoneAction(KMBEditText kmbEditText) {
        validateAndSubmit();
    }

    /**
     * Clears all pin boxes
     */
    private void clearPinFields() {
        // Clearing in order 1 to 6 fires each box's watcher, and the sixth box's watcher asks for
        // focus on the fifth box. That is why every caller requests focus on the first box
        // afterwards.
        pinBox1.setText("");
        pinBox2.setText("");
        pinBox3.setText("");
        pinBox4.setText("");
        pinBox5.setText("");
        pinBox6.setText("");
    }

    /**
     * Reads all the pin boxes and populates individual buffers, which are in turn used to read the pin string
     */
    private void readPinValues() {
        // trim drops whitespace, so a box holding only spaces counts as empty in the joined PIN.
        pinDigit1 = pinBox1.getText().toString().trim();
        pinDigit2 = pinBox2.getText().toString().trim();
        pinDigit3 = pinBox3.getText().toString().trim();
        pinDigit4 = pinBox4.getText().toString().trim();
        pinDigit5 = pinBox5.getText().toString().trim();
        pinDigit6 = pinBox6.getText().toString().trim();
    }

    @Override
    public void onFailure(int transId, String resultString, Object returnObject, NetworkRequest requestObject) {
        super.onFailure(transId, resultString, returnObject, requestObject);

        clearPinFields();
        pinBox1.requestFocus();
    }

    @Override
    public void onInfoActionDefault(int actionId, String message, JSONResponse response) {
        super.onInfoActionDefault(actionId, message, response);

        clearPinFields();
        pinBox1.requestFocus();
    }

    /**
     * Concats all individual OTP digits
     */
    private String concatPinValues() {
        // Example: boxes holding 4, 8, blank, 1, 5, 9 join to "48159". That is five characters,
        // which validateAndSubmit rejects as invalid.
        StringBuffer pinBuffer = new StringBuffer();

        readPinValues();

        pinBuffer.append(pinDigit1)
                .append(pinDigit2)
                .append(pinDigit3)
                .append(pinDigit4)
                .append(pinDigit5)
                .append(pinDigit6);

        return pinBuffer.toString();
    }

    private void validateAndSubmit() {
        String pinString = concatPinValues();

        // Empty means every box was blank after trimming. Any length other than six, such as five
        // with one gap or seven from a box holding two characters, gets the invalid message. Both
        // rejection paths clear the boxes and refocus the first one.
        if (pinString.equals("")) {
            // Show OTP empty alert
            MSFDialog.showNeutralDialog(
                    activityContext, getLabel("DIALOG_HEADER"), getLabel("SMSPAYSNDMNY_OTP_EMPTY_MSG"), getLabel("KMB_OK"));
            clearPinFields();
            pinBox1.requestFocus();
        } else if (pinString.length() != 6) {
            // Show invalid OTP alert
            MSFDialog.showNeutralDialog(
                    activityContext, getLabel("DIALOG_HEADER"), getLabel("SMSPAYSNDMNY_OTP_INVALID_MSG"), getLabel("KMB_OK"));
            clearPinFields();
            pinBox1.requestFocus();
        } else {
            // A six-character PIN with an unrecognised fromScreen falls through both branches, and
            // nothing is sent.
            if (fromScreen.equalsIgnoreCase("SMSPAYSNDMNY")) {
                submitSendMoney(pinString);
            } else if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
                submitUpdateOtp(pinString);
            }
        }
    }

    private void submitUpdateOtp(String pinString) {
        showProgressDialog(getLabel("SMSPAYSNDMNY_UPDATING_TRANSACTIONS"), false);
        // Uses refNo and recordId from the re-initiate extras. Both are null if the caller did not
        // pass them.
        transactionRequester.updateOtp(pinString, refNo, getCrn2(), recordId);
    }

    private void submitSendMoney(String pinString) {
        // The mobile number is read back from the summary view, which setupScreen filled from the
        // extra.
        String mobileNo = beneficiaryMobileText.getText().toString();
        showProgressDialog(getLabel("KMB_PROCESSING_REQUEST"), false);
        // remarks is null unless the send flow supplied it. The seventh argument is always an
        // empty string, the server time is passed as text, and doubleDebitKey goes along
        // unchanged.
        transactionRequester.sendMoney(pinString, beneficiaryAccountNo, transAmount, mobileNo, beneficiaryName,
                remarks, "", getCrn2(), getServerTime() + "", doubleDebitKey);
    }

    @Override
    public void onResponseValid(Object object) {
        // The base handling runs first. This override then routes only SMSEmailPay responses, by
        // service name; responses from any other service are ignored here.
        super.onResponseValid(object);

        JSONResponse jsonResponse = (JSONResponse) object;

        if (jsonResponse.getServiceName().equalsIgnoreCase("SendMoney") &&
                jsonResponse.getServiceGroup().equalsIgnoreCase("SMSEmailPay")) {
            handleSendMoneyResponse(jsonResponse);
        } else if (jsonResponse.getServiceName().equalsIgnoreCase("UpdateOTP") &&
                jsonResponse.getServiceGroup().equalsIgnoreCase("SMSEmailPay")) {
            handleUpdateOtpResponse(jsonResponse);

        }
    }

    private void handleUpdateOtpResponse(JSONResponse jsonResponse) {
        try {
            // A failed cast or any other exception is only printed, so the user stays on this
            // screen with no acknowledgement. A null reference number likewise opens nothing.
            SMSEmailPayUpdateOTPResponse updateResponse = (SMSEmailPayUpdateOTPResponse) jsonResponse.getResponse();

            if (updateResponse.getRefNo() != null) {
                openAckScreen(updateResponse.getRefNo(), updateResponse.getUrl());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSendMoneyResponse(JSONResponse jsonResponse) {
        try {
            // Follows the same contract as handleUpdateOtpResponse, but with the send-money
            // response type.
            SMSEmailPaySendMoney101Response sendMoney101Response = (SMSEmailPaySendMoney101Response) jsonResponse.getResponse();

            if (sendMoney101Response.getRefNo() != null) {
                openAckScreen(sendMoney101Response.getRefNo(), sendMoney101Response.getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAckScreen(String refNo, String shareUrl) {
        // fromScreen is forwarded so the ack screen can choose its layout and result codes. The
        // amount forwarded is the raw value, not the formatted one.
        Intent intent = new Intent(this, SMSPAYSendMoneyAckScreen.class);
        intent.putExtra("SMS_SEND_MONEY_REFNO", refNo);
        intent.putExtra("SMS_SEND_MONEY_URL", shareUrl);
        intent.putExtra("SMS_BENEF_FROM_SCREEN", fromScreen);
        intent.putExtra("SMS_BENEF_MOBILE_NO", beneficiaryMobile);
        intent.putExtra("SMS_BENEF_TRANS_AMOUNT", transAmount);
        intent.putExtra("SMS_BENEF_EMAIL",beneficiaryEmail );
        intent.putExtra("SMS_BENEF_NAME", beneficiaryName);
        intent.putExtra("SMS_BENEF_ACCOUNT_NO", beneficiaryAccountNo);
        // Uses request code 1. The ack screen reports its outcome through finishWithResult with 8,
        // 112 or 113.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, but the check stops any other
        // view from triggering a submit.
        if (view == submitButton) {
            validateAndSubmit();
        }

    }

    /**
     * Moves focus between the PIN boxes as digits are entered or removed
     */
    private class OtpFieldWatcher implements TextWatcher {

        /**
         * The box this watcher belongs to. Its id selects which neighbouring box receives focus.
         */
        private View watchedView;

        private OtpFieldWatcher(View watchedView) {
            this.watchedView = watchedView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Not required
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Not required
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Re-reads all six boxes, not just this one, so the switch tests the fresh value of
            // the box that changed.
            readPinValues();   // Read latest pin values
            switch (watchedView.getId()) {
                // One character moves focus forward, and an empty box moves it back one box,
                // except the first box, which keeps focus. Two or more characters leave focus
                // where it is.
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX1: {
                    if (pinDigit1.length() == 1) {
                        pinBox2.requestFocus();
                    } else if (pinDigit1.length() == 0) {
                        pinBox1.requestFocus();
                    }
                }
                break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX2: {
                    if (pinDigit2.length() == 1) {
                        pinBox3.requestFocus();
                    } else if (pinDigit2.length() == 0) {
                        pinBox1.requestFocus();
                    }
                }
                break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX3: {
                    if (pinDigit3.length() == 1) {
                        pinBox4.requestFocus();
                    } else if (pinDigit3.length() == 0) {
                        pinBox2.requestFocus();
                    }
                }
                break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX4: {
                    if (pinDigit4.length() == 1) {
                        pinBox5.requestFocus();
                    } else if (pinDigit4.length() == 0) {
                        pinBox3.requestFocus();
                    }
                }
                break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX5: {
                    if (pinDigit5.length() == 1) {
                        pinBox6.requestFocus();
                    } else if (pinDigit5.length() == 0) {
                        pinBox4.requestFocus();
                    }
                }
                break;
                case R.id.LG_CRMPIN_NEW_MPIN_TEXTBOX6: {
                    // After the sixth digit, focus goes to the submit button; nothing is submitted
                    // automatically.
                    if (pinDigit6.length() == 1) {
                        submitButton.requestFocus();
                    } else if (pinDigit6.length() == 0) {
                        pinBox5.requestFocus();
                    }
                }
                break;
            }
        }
    }


}
