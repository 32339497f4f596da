/*
 * Shows the special recharge help page in a web view and records in preferences that the page has
 * been shown. The page address comes from the SPL_RECHARGE_COACH_MARKS_URL config entry. The user
 * leaves either with the back key or through the page's operation-redirection call, and both end
 * the activity with result code 122. The other page callbacks do nothing.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.mobile.CommonWebViewActivity;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.util.prefs.PreferenceHelper;

public class SplRechargeHwItWorks extends CommonWebViewActivity {
    private PreferenceHelper coachMarkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuKey("BP_SPL_RECHARGE_HOT_IT_WORKS");
        setupTitleBar();
        loadHelpPage();
    }

    private void loadHelpPage() {
        coachMarkHelper = new PreferenceHelper(this);
        // The flag is set before loading begins, so the page counts as shown even if loading
        // fails.
        coachMarkHelper.setBoolean("IS_SPL_RECHARGE_HELP_PAGE_SHOWN", true);
        loadContent(MSFConfig.getConfigValue(activityContext, "SPL_RECHARGE_COACH_MARKS_URL"), null);
    }

    private void setupTitleBar() {
        setupWebView(getLabel("SMSPAYSNDMNY_HIW"), pageListener);
    }

    @Override
    public void onBackPressed() {
        // The caller gets 122 whether the user backs out or the page redirects, so it cannot tell
        // the two apart.
        setResult(122);
        finish();
    }

    WebActionHandler pageListener = new WebActionHandler() {

        @Override
        public void moveToNextPage(String nextPage) {

        }

        @Override
        public void submitClicked(String formResponse) {

        }

        @Override
        public void pageLoadComplete(String pageUrl) {

        }

        // Marked as a JavaScript interface so page script can call it. The operation name it
        // receives is ignored.
        @Override
        @JavascriptInterface
        public void performOperationRedirection(String whichOperation) {
            setResult(122);
            finish();
        }

        @Override
        public void performknowyourCRNAction(String callingText) {

        }

        @Override
        public void performSpecialRechargeRedirection(String isAvailable) {

        }

        @Override
        public void goToRdMenu(String rdName) {

        }

        @Override
        public void performOperationForRedirection(String name) {

        }

        @Override
        public void performOperationTnC(String whichOperation) {

        }

        @Override
        public void performOperationBookTD(String whichOperation) {

        }
    };
}
