/*
 * Explains why a menu cannot be opened. The heading always shows the label of the MENU_KEY extra.
 * The DOWN_TIME extra chooses between a configured downtime message under the menu's own title and
 * the secondary text under a feature-not-available title. Exactly one of the two message views is
 * left visible.
 */
package com.brivibex.kmb.mobile.menu;

import android.os.Bundle;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.operation.AmountFormatter;

/**
 * The Class MenuInformationScreen.
 */
public class MenuInformationScreen extends NavigationActivity {

    /**
     * Message text
     */
    private KMBTextView messageTxt, secondaryMessageTxt;

    /**
     * The downTime.
     */
    private boolean downTime = false;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.menu_information);
        this.showInformationMessage();
    }

    /**
     * Shows the down time message or the feature not available message.
     */
    private void showInformationMessage() {

        String menukey = getIntent().getStringExtra("MENU_KEY");

        ((KMBTextView) findViewById(com.brivibex.kmb.R.id.disableHeadingTxt)).setText(getLabel(menukey));

        messageTxt = (KMBTextView) findViewById(com.brivibex.kmb.R.id.disableMsgTxt);
        secondaryMessageTxt = (KMBTextView) findViewById(com.brivibex.kmb.R.id.disableMsgSecondaryTxt);

        // A missing extra reads as false, so a caller that passes only MENU_KEY, as
        // DynamicListSubMenuScreen does, gets the feature-not-available text.
        downTime = getIntent().getBooleanExtra("DOWN_TIME", false);
        if (downTime) {
            secondaryMessageTxt.setVisibility(View.GONE);
            messageTxt.setVisibility(View.VISIBLE);
            // The text is the EDT0001 config message, passed through AmountFormatter.formatText
            // before it is displayed.
            messageTxt.setText(AmountFormatter.formatText(AppUtils.getConfigMessage(activityContext,
                    "EDT0001")));
            setTitleText(getLabel(menukey));
        } else {
            // secondaryMessageTxt keeps whatever text its layout gives it, since only its
            // visibility is set here.
            secondaryMessageTxt.setVisibility(View.VISIBLE);
            messageTxt.setVisibility(View.GONE);
            setTitleText(getLabel("FEATURE_NOT_AVAILABLE_SCREEN_TITLE"));
        }
    }
}
