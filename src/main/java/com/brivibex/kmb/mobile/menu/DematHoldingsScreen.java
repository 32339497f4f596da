/*
 * Runs one screen of a web-based demat flow inside a WebView and opens a new instance of itself
 * for each further page. onCreate sets an absolute load deadline and reads the base URL from the
 * DEMAT_URL config entry, then calls initPage. initPage configures the WebView, picks the scene
 * and title from the launch intent, POSTs platform and session parameters to the scene URL, and
 * either builds the options menu or shows the menu buttons. Pages call back through the bridge
 * registered as "Android": moveToNextPage turns a menu key into a result code or a child launch,
 * and submitClicked records a pending submission that changes back and menu behaviour. Result code
 * 103 from a child makes this instance call finishWithResult and close as well.
 */
package com.brivibex.kmb.mobile.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mobile.bank.common.CommonScreenNames;
import com.brivibex.kmb.mobile.bank.common.WebActionHandler;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.BaseDialogActivity;
import com.brivibex.ui.MSFDialog;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DematHoldingsScreen extends MoreMenuActivity {

    protected WebView webView;
    private Intent launchIntent;

    private String dematBaseUrl = "http://demat.example/";
    private String legacyBaseUrl = "http://203.0.113.10/j1001MBDep/mdemat/";

    /**
     * Holds the current screen's key, first read from the MENU_KEY extra. titleForPage overwrites
     * it for every titled target scene, so after a child is launched it holds the child's key, not
     * this screen's.
     */
    private String menuKey9;
    /**
     * Name of the page's JavaScript object, stored by submitClicked. returnToRequestsPage uses it
     * once and then clears it.
     */
    private String pendingFunName = "";
    /**
     * Set from the page's isSubmitClicked flag. While it is true, onCreateOptionsMenu skips the
     * base menu and onBackPressed may stay on the page instead of closing.
     */
    private boolean submitPending;

    /**
     * Time of the last progress callback below 100. It is 0 after completion or a timeout, which
     * always passes the deadline check.
     */
    private long lastProgressTime;

    /**
     * Scene fragments appended to dematUrl. Their text without the leading '#' must equal a
     * CommonScreenNames constant, because titleForPage resolves them with valueOf.
     */
    private String holdingDetailsScene = "#scene_holding_details";
    private String accountOverviewScene = "#scene_account_overview";
    private String accountActivityScene = "#scene_account_activity";
    private String accountRequestsScene = "#scene_account_requests";
    private String statementHoldingScene = "#scene_statement_holding";
    private String statementTransactionScene = "#scene_statement_transaction";
    private String statementBillingScene = "#scene_statement_billing";
    private String clientMasterScene = "#scene_client_master";
    private String pledgeFormScene = "#scene_pledge_form";
    private String nominationFormScene = "#scene_nomination_form";

    private String currentScene = "";
    /**
     * Prefix of every POST body, for example
     * "type=mobile&platform=android&toPage=#scene_pledge_form&data={...}".
     */
    private String platformParams = "type=mobile&platform=android";
    /**
     * Holds display labels, not keys, in menu order. onMenuItemSelected indexes it with the
     * selected item's position and compares the result against labels.
     */
    private ArrayList<String> pendingRequests = new ArrayList<String>();
    /**
     * Menu key passed on to children as the AnotherReq extra. titleForPage replaces it for
     * statement and form scenes.
     */
    private String anotherRequest = "";
    /**
     * Base URL read from config in onCreate. Each page loads dematUrl plus a scene fragment.
     */
    private String dematUrl = "";
    // Page load deadline; onCreate adds the creation time to this 60 second window
    private long loadTimeout = 60*1000;

    /**
     * Receives calls from page JavaScript. WebView runs these methods off the UI thread, which is
     * why UI work in them is posted through runOnUiThread.
     */
    private WebActionHandler jsBridge = new WebActionHandler() {

        @Override
        @JavascriptInterface
        public void moveToNextPage(final String msg) {
            // The page message is JSON carrying toPage, menuKey and an optional data object. When
            // data is absent, optJSONObject yields null and addSessionParams starts a new object.
            JSONObject call = null;
            JSONObject param = null;
            try {
                call = new JSONObject(msg);
                param = call.optJSONObject("data");
                param = addSessionParams(param);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // optString yields "" for a missing key, so a message without menuKey falls through to
            // the final branch and opens a child.
            String eachPageTitle = call.optString("toPage");
            String eachPageMenuKey = call.optString("menuKey");
            // The data part is the JSONObject text with the session fields merged in, for example
            // "...&toPage=#scene_account_requests&data={"CRN":...}".
            String passOn = platformParams + "&toPage=" + eachPageTitle + "&data=" + param;
            // The session and exit keys end this instance with different result codes for the
            // caller to act on.
            if (eachPageMenuKey.equalsIgnoreCase("INVALID_SESSION")) {
                setResult(33);
                finish();
            } else if(eachPageMenuKey.equalsIgnoreCase("EXIT")) {
                setResult(34);
                finish();
            } else if(eachPageMenuKey.equalsIgnoreCase("DMANOTHERREQ")) {
                finishOnUiThread();
            } else if(eachPageMenuKey.equalsIgnoreCase("BA_ACCACT_STMT_LT")) {
                showAccountActivity();
            } else if(eachPageMenuKey.equalsIgnoreCase("KMB_HOME")) {
                setResult(103);
                finish();
            } else {
                // Any other key opens the target scene in a new instance. titleForPage runs before
                // the MENU_KEY and AnotherReq extras are read, so both carry the values it just
                // set for the target scene.
                Intent intent = new Intent((Activity) activityContext, DematHoldingsScreen.class);
                intent.putExtra("TOPAGE", eachPageTitle);
                intent.putExtra("PASSPARAMS", passOn);
                intent.putExtra("TITLE_TXT", titleForPage(eachPageTitle));
                intent.putExtra("AnotherReq", anotherRequest);
                intent.putExtra("MENU_KEY", menuKey9);
                ((Activity) activityContext).startActivityForResult(intent, 1);
            }

        }

        // Records whether a submit is pending and which script object owns it, then hides the menu
        // buttons through updateLoadingState(false).
        @Override
        @JavascriptInterface
        public void submitClicked(final String msg) {
            JSONObject call;
            try {
                call = new JSONObject(msg);
                submitPending = call.optBoolean("isSubmitClicked");
                pendingFunName = call.optString("funName");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            updateLoadingState(false);
        }

        // These handlers exist to satisfy WebActionHandler and do nothing on this screen.
        @Override
        @JavascriptInterface
        public void performOperationRedirection(String msg) {
        }

        @Override
        public void performknowyourCRNAction(String msg) {
        }

        @Override
        public void performSpecialRechargeRedirection(String msg) {
        }

        @Override
        public void goToRdMenu(String msg) {
        }

        @Override
        public void performOperationForRedirection(String msg) {
        }

        @Override
        public void performOperationTnC(String msg) {
        }

        @Override
        public void performOperationBookTD(String msg) {
        }

        // The page signals that it has finished loading, and the progress dialog opened by
        // onProgressChanged is dismissed on the UI thread.
        @Override
        @JavascriptInterface
        public void pageLoadComplete(String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseDialogActivity)activityContext).dismissProgressDialog();
                }
            });
        }
    };

    /**
     * The deadline and dematUrl must be set before initPage, because configureWebView's progress
     * check reads loadTimeout and initPage builds its URLs from dematUrl.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        inflateLayout(R.layout.common_webview);
        webView = (WebView) findViewById(R.id.commonWebView);
        launchIntent = getIntent();
        loadTimeout = loadTimeout + System.currentTimeMillis();
        dematUrl = MSFConfig.getConfigValue(activityContext, "DEMAT_URL");
        initPage(true);
    }

    /**
     * Runs on every initPage, including a retry, so the bridge and both clients are attached again
     * and the progress clock is reset each time.
     */
    protected void configureWebView() {
        webView.addJavascriptInterface(jsBridge, "Android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new LoadingWebViewClient(this, true, false));
        // Starts the clock at the current time so that the first progress callback falls within
        // the deadline.
        lastProgressTime = System.currentTimeMillis();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The check uses the time stored by the previous callback. Example: the deadline
                // is creation plus 60 s and progress 30 arrives at 10 s, so 10 s is stored.
                // Progress 80 at 70 s still passes and stores 70 s, and the next callback then
                // times out.
                if(progress <= 100 && lastProgressTime <= loadTimeout) {
                    if(progress == 100) {
                        lastProgressTime = 0;
                    }
                    else {
                        lastProgressTime = System.currentTimeMillis();
                        ((BaseDialogActivity)activityContext).showProgressDialog("Loading...", false);
                    }
                }
                else {
                    // Reached when progress exceeds 100 or the stored time is past the deadline.
                    // Resetting to 0 lets a later reload pass the check.
                    lastProgressTime = 0;
                    showTimeoutDialog();
                }
            }
        });
    }

    /**
     * OK gives a fresh 60 second deadline counted from now and reloads through initPage(false),
     * which leaves the menu as it is. Cancel closes the screen.
     */
    protected void showTimeoutDialog()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MSFDialog.showConfirmDialog(activityContext, 0,
                        getLabel("DIALOG_HEADER"), getLabel("KMB_DMREQ_TIMEOUT"), getLabel("KMB_RETRY"), getLabel("KMB_EXIT"), false,
                        new MSFDialog.ActionListener() {
                            @Override
                            public void onAction(MSFDialog.Action action, Object... params) {
                                if(action == MSFDialog.Action.OK) {
                                    loadTimeout = System.currentTimeMillis() + 60*1000;
                                    initPage(false);
                                }
                                else if(action == MSFDialog.Action.CANCEL) {
                                    finish();
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * menu is true only on first creation. A retry passes false and just shows the menu buttons
     * again.
     */
    private void initPage(boolean menu) {

        configureWebView();
        menuKey9 = launchIntent.getStringExtra("MENU_KEY");

        anotherRequest = launchIntent.getStringExtra("AnotherReq");
        String titleTxt = launchIntent.getStringExtra("TITLE_TXT");

        // With no title, the screen was opened from outside with only a menu key, so the scene
        // comes from the key and the title from its label. A key that matches no scene leaves
        // currentScene unchanged, which starts as "" and loads bare dematUrl.
        if (titleTxt == null || titleTxt.equalsIgnoreCase("")) {
            selectSceneForMenu(menuKey9);
            loadPageWithTitle(getLabel(menuKey9), dematUrl + currentScene, buildPassParams(launchIntent, currentScene));
        } else {
            // Children launched by this class carry TOPAGE and a ready title, which are used as
            // given.
            currentScene = launchIntent.getStringExtra("TOPAGE");
            loadPageWithTitle(titleTxt, dematUrl + currentScene, buildPassParams(launchIntent, currentScene));
        }

        if (menu) {
            setMenuKeyAndRequests(menuKey9);
            setupMenu(pendingRequests, null);
        } else {
            updateLoadingState(true);
        }
    }

    /**
     * Sets the label key for the menu header and the sibling entries for the current key. An
     * unmatched key sets "" as the menu key and leaves pendingRequests as it was.
     */
    protected void setMenuKeyAndRequests(String menukeySending) {
        String menukeyReciving = "";
        if (menukeySending.equalsIgnoreCase("DMHOLD")) {
            menukeyReciving = "SR_DEMAT_HOLDINGS";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "RTSRDMREQ", "MKTDATA" });
        } else if (menukeySending.equalsIgnoreCase("DMACCACT")) {
            menukeyReciving = "DEMAT_ACCOUNT_ACTIVITY";
            setPendingRequests(new String[]{ "BA_ACCACT_STMT_LT", "BA_ACCACT_STMT_LW", "BA_ACCACT_STMT_LM", "BA_ACCACT_STMT_CD_TABLET", "DMACCOVR", "DMHOLD", "RTSRDMREQ", "MKTDATA" });
        } else if (menukeySending.equalsIgnoreCase("DMACCOVR")) {
            menukeyReciving = "DEMAT_ACCOUNT_OVERVIEW";
            setPendingRequests(new String[]{ "DMACCACT", "DMHOLD", "RTSRDMREQ", "MKTDATA" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQ")) {
            menukeyReciving = "DEMAT_REQUESTS";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQCML")) {
            menukeyReciving = "DEMAT_CLIENT_MASTER_LIST";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQNF")) {
            menukeyReciving = "DEMAT_NOMINATION_FORM";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQPF")) {
            menukeyReciving = "DEMAT_PLEDGE_FORM";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQSTMTBILL")) {
            menukeyReciving = "DEMAT_STATEMENT_OF_BILLING";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQSTMTHOLD")) {
            menukeyReciving = "DEMAT_STATEMENT_OF_HOLDING";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("RTSRDMREQSTMTTRAN")) {
            menukeyReciving = "DEMAT_STATEMENT_OF_TRANSACTION";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "DMHOLD" });
        } else if (menukeySending.equalsIgnoreCase("DMHOLDDETAILVIEW")) {
            menukeyReciving = "DEMAT_HOLDINGS_DETAILS";
            setPendingRequests(new String[]{ "DMACCOVR", "DMACCACT", "RTSRDMREQ", "MKTDATA" });
        }
        setMenuKey(menukeyReciving);
    }

    /**
     * Replaces the list rather than appending, storing labels in the order of the keys given.
     */
    private void setPendingRequests(String[] keys)
    {
        pendingRequests = new ArrayList<String>();
        for(int i=0;i<keys.length;i++)
            pendingRequests.add(getLabel(keys[i]));
    }

    /**
     * The selected label is matched against each key's label in turn, so the first branch wins if
     * two keys share a label. Scene entries open a new instance, MKTDATA navigates to another
     * menu, and the statement entries run JavaScript in the current page.
     */
    @Override
    public void onMenuItemSelected(int index) {
        super.onMenuItemSelected(index);
        String menu11 = pendingRequests.get(index);
        if (menu11.equalsIgnoreCase(getLabel("DMHOLD"))) {
            currentScene = holdingDetailsScene;
            launchScreen("DMHOLD", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("DMACCACT"))) {
            currentScene = accountActivityScene;
            launchScreen("DMACCACT", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("DMACCOVR"))) {
            currentScene = accountOverviewScene;
            launchScreen("DMACCOVR", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQ"))) {
            currentScene = accountRequestsScene;
            launchScreen("RTSRDMREQ", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQCML"))) {
            currentScene = clientMasterScene;
            launchScreen("RTSRDMREQCML", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQNF"))) {
            currentScene = nominationFormScene;
            launchScreen("RTSRDMREQNF", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQPF"))) {
            currentScene = pledgeFormScene;
            launchScreen("RTSRDMREQPF", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQSTMTBILL"))) {
            currentScene = statementBillingScene;
            launchScreen("RTSRDMREQSTMTBILL", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQSTMTHOLD"))) {
            currentScene = statementHoldingScene;
            launchScreen("RTSRDMREQSTMTHOLD", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("RTSRDMREQSTMTTRAN"))) {
            currentScene = statementTransactionScene;
            launchScreen("RTSRDMREQSTMTTRAN", currentScene, "");
        } else if (menu11.equalsIgnoreCase(getLabel("MKTDATA"))) {
            navigateToMenu2("MKTDATA", new Intent());
        } else if (menu11.equalsIgnoreCase(getLabel("BA_ACCACT_STMT_LT"))) {
            showTransactions( "BA_ACCACT_STMT_LT");
        } else if (menu11.equalsIgnoreCase(getLabel("BA_ACCACT_STMT_LW"))) {
            showTransactions("BA_ACCACT_STMT_LW");
        } else if (menu11.equalsIgnoreCase(getLabel("BA_ACCACT_STMT_LM"))) {
            showTransactions( "BA_ACCACT_STMT_LM");
        } else if (menu11.equalsIgnoreCase(getLabel( "BA_ACCACT_STMT_CD_TABLET"))) {
            showTransactions("BA_ACCACT_STMT_CD_TABLET");
        }
    }

    /**
     * Calls AccountActivityAssistant in the loaded page. funName is always one of the four
     * constant statement keys passed from onMenuItemSelected.
     */
    private void showTransactions(String funName) {
        String preUrl = "javascript:AccountActivityAssistant.prototype.showTransactions('"
                        + funName + "')";
        webView.loadUrl(preUrl);
    }

    /**
     * The new intent has no PASSPARAMS extra yet, so buildPassParams always creates fresh session
     * data here. titleForPage also updates this instance's menuKey9 and anotherRequest.
     */
    private void launchScreen(String menukey, String topage, String type) {
        Intent ddIntent = new Intent((Activity) activityContext, DematHoldingsScreen.class);
        ddIntent.putExtra("MENU_KEY", menukey);
        ddIntent.putExtra("ISDMREQ", true);
        ddIntent.putExtra("TOPAGE", topage);
        ddIntent.putExtra("type", type);
        ddIntent.putExtra("AnotherReq", menukey);
        ddIntent.putExtra("PASSPARAMS", buildPassParams(ddIntent, topage));
        ddIntent.putExtra("TITLE_TXT", titleForPage(topage));
        ((Activity) activityContext).startActivityForResult(ddIntent, 1);
    }

    /**
     * Only result code 103 is handled. Any other code leaves this instance open.
     */
    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        switch (arg1) {
            case 103:
                finishWithResult(arg1);
                finish();
                break;
        }
    }

    /**
     * Reuses the PASSPARAMS extra when it is present and non-empty. Otherwise it builds a body
     * whose data holds only session fields, for example
     * "type=mobile&platform=android&toPage=#scene_holding_details&data={...}".
     */
    private String buildPassParams(Intent intent, String topage) {
        String params = intent.getStringExtra("PASSPARAMS");
        if (params == null || params.equalsIgnoreCase("")) {
            return platformParams + "&toPage=" + topage + "&data=" + addSessionParams((JSONObject) null);
        }
        return params;
    }

    /**
     * Adds fields to the object passed in and returns that same object, overwriting any page
     * fields with the same names. A JSONException is swallowed, so fields put before the failure
     * remain.
     */
    private JSONObject addSessionParams(JSONObject json) {
        if(json == null) {
            json = new JSONObject();
        }
        try {
            json.put("CRN", this.getCrn2());
            json.put("JSESSIONID", this.getSessionKey());
            json.put("email", AccountDetails.getInstance(activityContext).getEmailId());
            json.put("appID", ServiceRequest.cachedAppId);
            json.put("formFactor", "M");
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Unknown keys, including DMHOLDDETAILVIEW, leave currentScene unchanged.
     */
    private void selectSceneForMenu(String menuKey9) {
        if (menuKey9.equalsIgnoreCase("DMHOLD")) {
            currentScene = holdingDetailsScene;
        } else if (menuKey9.equalsIgnoreCase("DMACCACT")) {
            currentScene = accountActivityScene;
        } else if (menuKey9.equalsIgnoreCase("DMACCOVR")) {
            currentScene = accountOverviewScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQ")) {
            currentScene = accountRequestsScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQCML")) {
            currentScene = clientMasterScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQNF")) {
            currentScene = nominationFormScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQPF")) {
            currentScene = pledgeFormScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQSTMTBILL")) {
            currentScene = statementBillingScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQSTMTHOLD")) {
            currentScene = statementHoldingScene;
        } else if (menuKey9.equalsIgnoreCase("RTSRDMREQSTMTTRAN")) {
            currentScene = statementTransactionScene;
        }
    }

    /**
     * Beyond returning a title, it sets menuKey9 and, for statement and form scenes,
     * anotherRequest. Example: "#scene_pledge_form" becomes "scene_pledge_form" after '#' is
     * removed and trimmed. A name that is not a CommonScreenNames constant makes valueOf throw
     * IllegalArgumentException. Null or empty input returns "" and sets nothing.
     */
    private String titleForPage(String topage) {
        String title = "";

        if (topage != null && !topage.equalsIgnoreCase("")) {
            switch (CommonScreenNames.valueOf(topage.replace("#", "").trim())) {
                case scene_holding_details:
                    title = getLabel("DMHOLD");
                    menuKey9 = "DMHOLD";
                    break;
                case scene_account_activity:
                    menuKey9 = "DMACCACT";
                    title = getLabel("DMACCACT");
                    break;
                case scene_account_overview:
                    title = getLabel("DMACCOVR");
                    menuKey9 = "DMACCOVR";
                    break;
                case scene_account_requests:
                    title = getLabel("RTSRDMREQ");
                    menuKey9 = "RTSRDMREQ";
                    break;
                case scene_statement_holding:
                    title = getLabel("RTSRDMREQSTMTHOLD");
                    menuKey9 = "RTSRDMREQSTMTHOLD";
                    anotherRequest = "RTSRDMREQSTMTHOLD";
                    break;
                case scene_statement_transaction:
                    title = getLabel("RTSRDMREQSTMTTRAN");
                    menuKey9 = "RTSRDMREQSTMTTRAN";
                    anotherRequest = "RTSRDMREQSTMTTRAN";
                    break;
                case scene_statement_billing:
                    title = getLabel("RTSRDMREQSTMTBILL");
                    menuKey9 = "RTSRDMREQSTMTBILL";
                    anotherRequest = "RTSRDMREQSTMTBILL";
                    break;
                case scene_client_master:
                    title = getLabel("RTSRDMREQCML");
                    menuKey9 = "RTSRDMREQCML";
                    anotherRequest = "RTSRDMREQCML";
                    break;
                case scene_nomination_form:
                    title = getLabel("RTSRDMREQNF");
                    menuKey9 = "RTSRDMREQNF";
                    anotherRequest = "RTSRDMREQNF";
                    break;
                case scene_pledge_form:
                    title = getLabel("RTSRDMREQPF");
                    menuKey9 = "RTSRDMREQPF";
                    anotherRequest = "RTSRDMREQPF";
                    break;
                case scene_holding_full:
                    title = getLabel("DMHOLDDETAILVIEW");
                    menuKey9 = "DMHOLDDETAILVIEW";
                    break;
                default:
                    break;
            }
        }

        return title;
    }

    /**
     * finish is posted to the UI thread because the caller runs on the bridge thread.
     */
    protected void finishOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    private void showAccountActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logout();
            }
        });
    }

    /**
     * Clears the pending submit and shows the menu buttons again. It then calls toggleRequestsPage
     * on the stored script object, but only when the name passes isScriptName, and clears the name
     * either way.
     */
    private void returnToRequestsPage(String nextPage) {
        submitPending = false;
        updateLoadingState(true);
        if (isScriptName(pendingFunName)) {
            String redirect = "javascript:" + pendingFunName + ".prototype.toggleRequestsPage()";
            webView.loadUrl(redirect);
        }
        pendingFunName = "";
    }

    /**
     * Accepts only dot-separated Java identifiers. "ReqAssistant.v2" passes, while "a..b", "a."
     * and "a-b" fail. The -1 limit on split keeps trailing empty parts so that they are rejected.
     */
    private static boolean isScriptName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                char c = part.charAt(i);
                if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * During a pending submit, the pledge, nomination and client master screens still close. Every
     * other screen returns to its requests view through returnToRequestsPage instead.
     */
    @Override
    public void onBackPressed() {
        if (submitPending) {
            if (menuKey9.equalsIgnoreCase("RTSRDMREQPF")
                    || menuKey9.equalsIgnoreCase("RTSRDMREQNF")
                    || menuKey9.equalsIgnoreCase("RTSRDMREQCML")) {
                super.onBackPressed();
            } else {
                returnToRequestsPage("CONFIRM");
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true even when the base menu is skipped during a pending submit.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!submitPending) {
            super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    /**
     * true shows the menu buttons and false hides them. The change is posted to the UI thread
     * because bridge callbacks call this.
     */
    private void updateLoadingState(final boolean finished) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setMenuButtonsVisible(finished);
            }
        });
    }

    /**
     * A null URL closes the screen. An empty postData loads the URL with GET, and any other
     * postData is sent as a POST body through postUrl.
     */
    protected void loadPageWithTitle(String pageTitle, String url, String postData) {
        setTitleText(pageTitle);
        if (url == null) {
            finish();
        } else if (postData.equals("") || postData == null) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));
        }
    }
}
