/*
 * Shows the outcome of a message-money send or re-initiate and lets the user share, copy or
 * dismiss the payment link. onCreate reads the extras forwarded by SMSPAYConfirmationScreen,
 * inflates the layout and adjusts it to the flow named by SMS_BENEF_FROM_SCREEN. Sharing builds a
 * mail subject and body from config templates and lists the text-sending apps minus a social-app
 * list. After the user picks one, it launches that app and reports the share medium to the server;
 * copying reports it as Copy. The two buttons close the screen with a result code, back is
 * ignored, and recorded share names go to Localytics as one event on each stop.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.transactions.ShareChooserDialog;
import com.brivibex.kmb.banking.transactions.ShareTargetListener;
import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.smsemailpaygetsharetype.SMSEmailPayGetShareTypeRequest;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.font.FontEditText;
import com.brivibex.ui.textview.FontTextView;
import com.brivibex.util.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SMSPAYSendMoneyAckScreen extends NavigationActivity implements View.OnClickListener {
    private ImageView copyButton;
    private SmsEmailPayService transactionRequester;
    private KMBButton rightButton, leftButton;
    private FontTextView refNoView, messageView;
    private LinearLayout refNoLayout;
    private FontEditText urlLinkView;
    private ImageView shareUrlButton;
    private String refNo, fromScreen, shareUrl, beneficiaryMobile;
    private String transAmount, emailAddress = "";
    /**
     * Reused for every share tap. shareViaIntent clears and refills it, so the chooser never shows
     * stale or repeated apps.
     */
    private List<ResolveInfo> shareActivities = new ArrayList<ResolveInfo>();

    private String beneficiaryName;
    private String beneficiaryAccountNo;
    /**
     * Set to initiate or reinitiate in setupScreen and sent with every share-type request.
     */
    private String actionType = "";
    /**
     * Each key and its value are the same event name, so recording one name twice keeps a single
     * entry.
     */
    private HashMap<String, String> eventTags = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before bindViews, which inflates the layout. A screen finishing for
        // a missing fromScreen therefore skips inflation and setup.
        readIntentExtras();
        if (isFinishing()) {
            return;
        }
        bindViews();
        setupScreen();

        setMenuKey("BA_MESSAGE_MONEY_ACKNOWLEDGEMENT");
    }

    private void readIntentExtras() {
        // Get referenceNumber and Url
        refNo = getIntent().getStringExtra("SMS_SEND_MONEY_REFNO");
        shareUrl = getIntent().getStringExtra("SMS_SEND_MONEY_URL");
        // Get mobile number and amount
        beneficiaryMobile = getIntent().getStringExtra("SMS_BENEF_MOBILE_NO");
        transAmount = getIntent().getStringExtra("SMS_BENEF_TRANS_AMOUNT");
        fromScreen = getIntent().getStringExtra("SMS_BENEF_FROM_SCREEN");
        // Takes the extra's value even when that value is null. It becomes the EXTRA_EMAIL
        // recipient when an email app is chosen.
        emailAddress=getIntent().getStringExtra("SMS_BENEF_EMAIL");
        beneficiaryName =getIntent().getStringExtra("SMS_BENEF_NAME");
        beneficiaryAccountNo = getIntent().getStringExtra("SMS_BENEF_ACCOUNT_NO");
        // If mandatory data is missing finish the screen; onCreate then stops.
        if (fromScreen == null || fromScreen.equals("")) {
            finish();
        }
    }

    private void setupScreen() {
        String nameLabel="";

        // Putting the constant first tolerates a null fromScreen here, although onCreate already
        // stops before this point when it is null or empty.
        if ("SMSPAYSNDMNY".equalsIgnoreCase(fromScreen)){
            nameLabel="BA_MESSAGE_MONEY_ACKNOWLEDGEMENT";
        }else if ("SMSPAYUPDATEOTP".equalsIgnoreCase(fromScreen)){
            nameLabel="BA_MESSAGE_MONEY_REINITIATE_ACKNOWLEDGEMENT";
        }
        setMenuKey(nameLabel);

        shareUrlButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        urlLinkView.setOnClickListener(this);
        transactionRequester = new SmsEmailPayService(activityContext, helper);

        // Re-initiate hides the reference-number row and the share-URL label, shows the share
        // message instead, and relabels the left button. Only the other branch shows refNo.
        if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
            refNoLayout.setVisibility(View.GONE);

            KMBTextView messageDescriptionText = (KMBTextView) findViewById(R.id.messageTxt);
            messageDescriptionText.setText(getLabel("SMSPAYSNDMNY_ACK_SHARE_URL_MSG"));
            messageDescriptionText.setTextColor(com.brivibex.kmb.R.color.gray_text);

            KMBTextView shareURLTextView = (KMBTextView) findViewById(R.id.shareURLTextView);
            shareURLTextView.setVisibility(View.GONE);

            leftButton.setText(getLabel("DMANOTHERREQ"));

            actionType="reinitiate";
        } else {
            refNoView.setText(refNo);
            // Only the initiate flow calls setBankingAccOvrCache(true) and persist on
            // AccountDetails; re-initiate does neither.
            AccountDetails.getInstance(activityContext).setBankingAccOvrCache(true);
            AccountDetails.getInstance(activityContext).persist();

            actionType="initiate";
        }

        setTitleText(getLabel(fromScreen));

        // Set sharable URL from previous screen, for sharing
        if (shareUrl != null && !shareUrl.equals("")) {
            // Without a URL the field keeps its layout text. Sharing and copying both read
            // whatever the field holds.
            urlLinkView.setText(shareUrl);
        }

        urlLinkView.setSelectAllOnFocus(true);
    }

    private void bindViews() {
        // setContentView lives inside bindViews, so it must run before any findViewById call here.
        this.setContentView(R.layout.sendmoneyviasmsackscreen);
        leftButton = (KMBButton) findViewById(R.id.commonLeftButton);
        rightButton = (KMBButton) findViewById(R.id.commonRightButton);
        urlLinkView = (FontEditText) findViewById(R.id.BA_SNDMONEYSMS_URL_LINK);
        copyButton = (ImageView) findViewById(R.id.SHARE_COPY);
        urlLinkView.clearFocus();

        shareUrlButton = (ImageView) findViewById(R.id.shareURLBtn);
        refNoView = (FontTextView) findViewById(R.id.refNoTxt);
        messageView = (FontTextView) findViewById(R.id.messageTxt);
        refNoLayout = (LinearLayout) findViewById(R.id.refNoLayout);
    }

    /**
     * Looks up the apps on the device that can share the URL and lets the user pick one
     */
    private void shareViaIntent(final String subject, final String mailBody, String fnlUrl) {
        // Prefix + to a 12 digit number starting with 91
        if (beneficiaryMobile.startsWith("91") && beneficiaryMobile.length() == 12)
            beneficiaryMobile = "+" + beneficiaryMobile;
        // Example: a twelve-digit number starting with 91 gains a leading + above and keeps it in
        // the field. A second tap no longer matches startsWith("91"), so it is not prefixed twice.
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The plain-text default carries only the URL, plus the mobile number in an "address"
        // extra. For email targets the type and text are overwritten below.
        shareIntent.putExtra(Intent.EXTRA_TEXT, fnlUrl);
        shareIntent.putExtra("address", beneficiaryMobile);
        shareIntent.setType("text/plain");
        // queryIntentActivities with flag 0 lists every activity that accepts a text/plain
        // ACTION_SEND.
        List<ResolveInfo> listApp = this.getPackageManager().queryIntentActivities(shareIntent, 0);
        List<String> socialAppsList = new ArrayList<String>(Arrays.asList(AppConstants.socialAppPackages));
        // Clear the already existing items to avoid duplicate entry for each screen entry
        if (!shareActivities.isEmpty()) {
            shareActivities.clear();
        }
        // Apps whose package is in AppConstants.socialAppPackages are left out. The rest keep the
        // order the package manager returned.
        for (int i = 0; i < listApp.size(); i++) {
            // Skip apps listed as social networking packages
            if (!socialAppsList.contains(listApp.get(i).activityInfo.packageName)) {
                shareActivities.add(listApp.get(i));
            }
        }
        new ShareChooserDialog(activityContext, shareActivities, new ShareTargetListener() {
            @Override
            public void onShareTargetSelected(ResolveInfo shareTarget, String activityShareType) {
                String packageName = shareTarget.activityInfo.packageName;
                List<String> emailAppList = new ArrayList<String>(Arrays.asList(AppConstants.emailAppPackages));
                // For packages in the email list, the type becomes text/html and EXTRA_TEXT
                // becomes the HTML-parsed body. The forwarded email address is the recipient and
                // the built subject is set.
                if (emailAppList.contains(packageName)) {
                    shareIntent.setType("text/html");

                    shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailBody));
                }
                // setClassName targets the chosen activity directly, so no system chooser appears.
                shareIntent.setClassName(packageName, shareTarget.activityInfo.name);
                startActivity(shareIntent);
                //Send share api request
                sendShareTypeRequest(activityShareType);
                // The event name is a fixed prefix plus the upper-cased share type. Sharing
                // through the same medium again overwrites the same map entry.
                recordEvent("MESSAGE_MONEY_URL_SHARE_MEDIUM" + activityShareType.toUpperCase());
            }
        });
    }

    protected void sendShareTypeRequest(String activityShareType) {

        // The amount is sent as received, without formatting.
        String transAmountInRiyal = transAmount;
        // Stripping every non-digit undoes the + that shareViaIntent may have added. The server
        // therefore gets the same twelve digits whether or not the number was prefixed.
        String benefMobileNo = beneficiaryMobile.replaceAll("\\D+","");
        // Trigger share api request
        SMSEmailPayGetShareTypeRequest.sendRequest(getCrn2(), transAmountInRiyal, benefMobileNo,
                beneficiaryName , beneficiaryAccountNo, refNo, actionType, activityShareType,
                activityContext, helper);
    }

    protected void onRightButtonClick() {
        // Result code 8 goes back to the caller. onLeftButtonClick uses 113 for re-initiation and 112
        // for a new send.
        finishWithResult(8);

        finish();
    }

    protected void onLeftButtonClick() {
        if (fromScreen.equalsIgnoreCase("SMSPAYUPDATEOTP")) {
            finishWithResult(113);
        } else {
            finishWithResult(112);
        }
        finish();
    }

    /**
     * Puts the text on the clipboard through ClipboardManager.setText, then shows msg in a long
     * toast.
     */
    public void copyToClipboard(String shareUrl, String msg) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(shareUrl);

        Toast.makeText(activityContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        if (view == leftButton) {
            onLeftButtonClick();
        } else if (view == rightButton) {
            onRightButtonClick();
        } else if (view == shareUrlButton) {
            String fnlUrl = urlLinkView.getText().toString();
            // The mail text uses the en-IN formatted amount, while the share-type request sends
            // the raw one.
            String amountString= DeviceContactUtils.formatNumberForLocale(transAmount, "en", "IN");
            String mailSub = buildMailSubject(amountString);
            String mailBody = buildMailBody(fnlUrl,amountString);
            shareViaIntent(mailSub, mailBody, fnlUrl);
        } else if (view == copyButton) {
            copyToClipboard(urlLinkView.getText().toString(), getLabel("SMSPAYSNDMNY_URL_COPY_TO_CLIPBOARD"));
            sendShareTypeRequest("Copy");
        } else if (view == urlLinkView) {
            // Select-all on focus is switched off once the field is tapped. The copy uses the
            // whole text regardless of the selection.
            urlLinkView.setSelectAllOnFocus(false);
            copyToClipboard(urlLinkView.getText().toString(), getLabel("SMSPAYSNDMNY_URL_COPY_TO_CLIPBOARD"));
            //Do Share feedback Request on Copy to Clipboard
            sendShareTypeRequest("Copy");
        }
    }

    /**
     * Build body for email
     */

    private String buildMailBody(String link, String amount) {
        String mailBody = "";
        try {
            String mailBodyConfigValue = (String) MSFConfig.getConfigValue(activityContext, "label/config", "LBL_SEND_MONEY_MAIL_BODY");
            // Each placeholder is replaced literally. A missing template, or a null
            // beneficiaryName, throws and yields an empty body.
            mailBody = mailBodyConfigValue.replace("<Amount>", amount).replace("<name>", beneficiaryName).replace("<URL>", link);
        } catch (Exception ex) {
            mailBody = "";
        }
        return mailBody;
    }

    /**
     * Build subject for email
     */
    private String buildMailSubject(String amount) {
        String mailSub = "";
        try {
            String mailSubConfigValue = (String) MSFConfig.getConfigValue(activityContext, "label/config", "LBL_SEND_MONEY_MAIL_SUB");
            // replaceAll treats <Amount> as a regex and the amount as a replacement string. Any
            // failure yields an empty subject.
            mailSub = mailSubConfigValue.replaceAll("<Amount>", amount);
        } catch (Exception ex) {
            mailSub = "";
        }
        return mailSub;
    }
    //disabling Back button
    @Override
    public void onBackPressed() {
        // Back does nothing, so the screen can be left only through the two buttons.
        Logger.debug("Do nothing on back button click");
    }

    /**
     * On activity stop, tag the recorded events in Localytics
     */
    @Override
    protected void onStop() {
        super.onStop();

        // All recorded names go out as attributes of one event, and the map is cleared so a later
        // stop sends only what was recorded since.
        if (eventTags != null && eventTags.size() > 0) {
            Localytics.tagEvent("MESSAGE_MONEY_SCREEN_EVENTS", eventTags);
            eventTags.clear();
        }
    }

    /**
     * Record event in localytics. Duplicate events within the same session are ignored
     */
    private void recordEvent(String eventName) {
        // Events are only stored here; onStop sends them and clears the map.
        eventTags.put(eventName, eventName);
    }
}
