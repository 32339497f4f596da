/*
 * Shows a customer's mutual fund investment accounts. On create it requests the account details
 * through MFAccountRequests; the reply comes back through onResponseValid, which fills a
 * horizontal drum with one entry per account. With more than one account the drum starts with an
 * "all accounts" entry whose totals appear as rows in a list, and choosing any other entry shows
 * that account's fields in a scroll view. Drum positions therefore sit one ahead of
 * mfAccountDetails and accountNumbers when there are several accounts, and that offset is applied
 * when preselecting an account from the intent, on the back key and when opening schemes.
 */
package com.brivibex.kmb.mobile.iv.myinv;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.brivibex.kmb.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.iv.mfaccount.MFAccountRequests;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsmfaccountdetails.InvestmentsMFAccountDetailsResponse;
import com.brivibex.kmb.model.investmentsmfaccountdetails.MFAccountDetailList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class IVMyInvestmentScreen extends MoreMenuActivity implements android.view.View.OnClickListener,
    TabSelectionListener {

    /**
     * Side menu labels; their insertion order in addSummaryItems fixes the index mapping in
     * onMenuItemSelected.
     */
    private ArrayList<String> summaryItems = new ArrayList<String>();
    private MFAccountRequests accountController;
    private ScrollView detailScrollView;
    private ListView accountListView;
    private LinearLayout secondaryAccLayout;
    private MSFHorizontalScrollView horizontalScrollView;
    private HorizontalTabSelector accountDrum;
    private KMBTextView amountInvestedView, currentValueView, dividendView, glRealisedView, unrealisedView, irrView,
        accReadinessView, primaryView, secondaryView, modeOfOperationView;
    private List<MenuItem> rowItems;
    private RowAdapter rowAdapter;
    /**
     * Accounts from the latest response; entry i sits at drum position i + 1 when there are
     * several accounts and at position i otherwise.
     */
    private List<MFAccountDetailList> mfAccountDetails;
    /**
     * Account numbers in the same order as mfAccountDetails; its size is what decides whether the
     * drum has the leading "all accounts" entry.
     */
    private ArrayList<String> accountNumbers;
    private KMBButton showSchemesButton;
    /**
     * Set only when the intent carried ACCOUNT_NUMBER, and cleared once handleAccountList finds
     * that number and scrolls to it; if the number is not in the reply it stays set.
     */
    private boolean accountNumberPending = false;
    private String accountNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. initViews inflates the layout and looks up the scroll
        // views and button. initDetailViews needs those views and creates accountController.
        // setupRowAdapter needs accountListView. loadAccountDetails sends the request last, once all
        // of them exist.
        super.onCreate(savedInstanceState);
        setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
        setMenuKey("INV_MY_INVESTMENT_ACCOUNTS");
        initViews();
        initDetailViews();
        setupRowAdapter();
        loadAccountDetails();
    }

    /**
     * Both panels are hidden and every detail field blanked so nothing from an earlier account
     * shows while the progress dialog waits; the reply arrives later in onResponseValid.
     */
    private void loadAccountDetails() {
        detailScrollView.setVisibility(View.GONE);
        accountListView.setVisibility(View.GONE);
        clearDetails();
        showProgressDialog(getLabel("IV_MYINV_ALLACCTS_LOADING_MSG"), true);
        accountController.fetchAccountDetails(getCrn2());
    }

    private void initViews() {
        inflateLayout(com.brivibex.kbank.mobile.R.layout.myinv_account_summary);
        addSummaryItems();
        // The menu is built from summaryItems, so addSummaryItems must have filled it first.
        setupMenu(summaryItems, null);
        setTitleText(getLabel("IV_MYINV_HEADER_LABEL"));
        detailScrollView = (ScrollView) findViewById(com.brivibex.kbank.mobile.R.id.myInvAccountDetailLayout);
        detailScrollView.setVisibility(View.GONE);
        accountListView = (ListView) findViewById(com.brivibex.kbank.mobile.R.id.MYINV_ACCSUMMARY_LIST);
        horizontalScrollView = (MSFHorizontalScrollView) findViewById(R.id.accOVHorizontalScrollView);
        showSchemesButton = (KMBButton) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_SHOW_MY_SCHEMES_BTN);
    }

    private void addSummaryItems() {
        summaryItems.add(getLabel("IVPURREQ"));
        summaryItems.add(getLabel("IVREDREQ"));
        summaryItems.add(getLabel("IVMFTRNENQ"));

    }

    /**
     * Besides finding the detail views, this creates the request controller and the account drum
     * with this activity as its listener, so drum selections arrive in onItemSelected2.
     */
    private void initDetailViews() {

        amountInvestedView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_AMOUNT_INVESTED);
        currentValueView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_CURRENT_VALUE);
        dividendView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_DIVIDEND);
        glRealisedView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_GLREALISED);
        unrealisedView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_UNREALISED);
        irrView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_IRR);
        accReadinessView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_ACC_READINESS);
        primaryView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_PRIMARY);
        secondaryView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_SECONDARY);
        secondaryAccLayout = (LinearLayout) findViewById(com.brivibex.kbank.mobile.R.id.secondaryAccLayout);
        modeOfOperationView = (KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_MODE_OPERATION);
        accountController = new MFAccountRequests(this, helper);
        accountDrum = new HorizontalTabSelector(this, horizontalScrollView, this);
        accountDrum.setArrowViews(R.id.drum_lt_arrow, R.id.drum_rt_arrow);
        showSchemesButton.setOnClickListener(this);
        // The number is only remembered here, because the drum has no entries until the account
        // list arrives.
        if (getIntent().getStringExtra("ACCOUNT_NUMBER") != null) {
            accountNumber = getIntent().getStringExtra("ACCOUNT_NUMBER");
            accountNumberPending = true;
        }

    }

    private void clearDetails() {
        amountInvestedView.setText("");
        currentValueView.setText("");
        dividendView.setText("");
        glRealisedView.setText("");
        unrealisedView.setText("");
        irrView.setText("");
        accReadinessView.setText("");
        primaryView.setText("");
        secondaryView.setText("");
        modeOfOperationView.setText("");
    }

    /**
     * Each row has seven child views, but onViewsCreated hides all except views[0], which holds
     * the label, and views[3], which holds the amount.
     */
    private void setupRowAdapter() {
        rowItems = new ArrayList<MenuItem>();
        rowAdapter = new RowAdapter(this, rowItems);
        rowAdapter.setLayout(R.layout.common_row_items,
            new int[] {
                R.id.commonRowHead1, R.id.commonRowHead2, R.id.commonRowHead3, R.id.commonRowSubHead1,
                R.id.commonRowSubHead2, R.id.commonRowSubHead3, R.id.listRightIcon,
            });
        rowAdapter.setListener(new LegacyRowCallback() {

            @Override
            public void bind(View row, int pos, MenuItem item, View[] views) {
                // Both colour branches below are set on every bind, so a recycled row never keeps
                // the colour of the value it showed before.
                row.setBackgroundResource(R.drawable.list_row_bg);
                ((KMBTextView) views[0]).setText(item.getTitle());
                AccountOverviewFetcher.setStyledText((KMBTextView) views[3], item.getValue(), 20, 13);
                // Any value containing a minus sign anywhere, such as a formatted "-1,200.00", is
                // shown red; everything else is blue.
                if (item.getValue().contains("-")) {
                    ((KMBTextView) views[3]).setTextColor(getResources().getColor(R.color.accountbal_red));
                } else {
                    ((KMBTextView) views[3]).setTextColor(getResources().getColor(R.color.accountbal_blue));
                }
            }

            @Override
            public void onViewsCreated(View[] views) {

                ((KMBTextView) views[1]).setVisibility(View.GONE);
                ((KMBTextView) views[2]).setVisibility(View.GONE);
                ((KMBTextView) views[4]).setVisibility(View.GONE);
                ((KMBTextView) views[5]).setVisibility(View.GONE);
                ((ImageView) views[6]).setVisibility(View.GONE);
                ((KMBTextView) views[0]).setTextColor(getResources().getColor(R.color.graycolor));
                ((KMBTextView) views[3]).setTextColor(getResources().getColor(R.color.accountbal_blue));
                ((KMBTextView) views[0]).setTextSize(14);
                ((KMBTextView) views[3]).setTextSize(18);
                ((KMBTextView) views[0]).setPadding(5, 5, 0, 0);
                ((KMBTextView) views[3]).setPadding(5, 0, 0, 5);
            }
        });
        accountListView.setAdapter(rowAdapter);
    }

    /**
     * Only appends to the adapter; showTotals calls notifyDataSetChanged once after adding all
     * five rows.
     */
    private void addRow(String name, String detail) {
        MenuItem item = new MenuItem();
        item.setTitle(name);
        item.setValue(detail);
        rowAdapter.add(item);
    }

    /**
     * Switches from the totals list to the detail panel and fills it from one account, formatting
     * the five amounts the same way the totals rows are formatted.
     */
    private void showAccountDetail(MFAccountDetailList detailList) {
        accountListView.setVisibility(View.GONE);
        detailScrollView.setVisibility(View.VISIBLE);

        AccountOverviewFetcher.setStyledText(amountInvestedView,
            AmountFormatter.format(detailList.getInvAmount()), 20, 13);
        AccountOverviewFetcher.setStyledText(currentValueView,
            AmountFormatter.format(detailList.getCurrentValue()), 20, 13);
        AccountOverviewFetcher.setStyledText(dividendView,
            AmountFormatter.format(detailList.getDividendAmt()), 20, 13);
        AccountOverviewFetcher.setStyledText(glRealisedView,
            AmountFormatter.format(detailList.getRealizedGain()), 20, 13);
        AccountOverviewFetcher.setStyledText(unrealisedView,
            AmountFormatter.format(detailList.getUnrealizedGain()), 20, 13);

        // The sign is tested on the raw value from the account rather than the formatted text, and
        // the matching strip view gets the same red or blue as the amount.
        if (detailList.getUnrealizedGain().contains("-")) {
            unrealisedView.setTextColor(getResources().getColor(R.color.accountbal_red));
            ((KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_UNREALISED_STRIP))
                .setBackgroundResource(com.brivibex.kbank.mobile.R.drawable.ac_indicator_red);
        } else {
            unrealisedView.setTextColor(getResources().getColor(R.color.accountbal_blue));
            ((KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_UNREALISED_STRIP))
                .setBackgroundResource(com.brivibex.kbank.mobile.R.drawable.ac_indicator_blue);
        }

        if (detailList.getRealizedGain().contains("-")) {
            glRealisedView.setTextColor(getResources().getColor(R.color.accountbal_red));
            ((KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_GLREALISED_STRIP))
                .setBackgroundResource(com.brivibex.kbank.mobile.R.drawable.ac_indicator_red);
        } else {
            glRealisedView.setTextColor(getResources().getColor(R.color.accountbal_blue));
            ((KMBTextView) findViewById(com.brivibex.kbank.mobile.R.id.IV_MYINV_GLREALISED_STRIP))
                .setBackgroundResource(com.brivibex.kbank.mobile.R.drawable.ac_indicator_blue);
        }
        irrView.setText(detailList.getIRR());
        AppUtils.shrinkTextToFit(irrView);
        accReadinessView.setText(detailList.getAccReadiness());
        primaryView.setText(detailList.getSortName());
        // A secondary holder of exactly "-" (any case) hides the whole secondary holder row
        // instead of showing the dash.
        if (detailList.getSecondoryHolder().equalsIgnoreCase("-")) {
            secondaryAccLayout.setVisibility(View.GONE);
        } else {
            secondaryAccLayout.setVisibility(View.VISIBLE);
            secondaryView.setText(detailList.getSecondoryHolder());
        }

        modeOfOperationView.setText(detailList.getModeOfOpration());
    }

    /**
     * Replies are matched by service group and name, ignoring case, and any other reply is left to
     * the superclass.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse resp = (JSONResponse) response;

        if (resp.getServiceGroup().equalsIgnoreCase("Investments") &&
            resp.getServiceName().equalsIgnoreCase("MFAccountDetails")) {

            // Any exception while handling the list is only printed, so both panels stay hidden as
            // loadAccountDetails left them; an empty account list ends up here because get(0)
            // fails.
            try {
                handleAccountList((InvestmentsMFAccountDetailsResponse) resp.getResponse());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the drum labels and accountNumbers together, in the order of the reply. For example,
     * three accounts A, B and C give the drum entries "all accounts", then the investment label
     * with A, B and C, while accountNumbers holds [A, B, C] and the totals list is shown.
     */
    private void handleAccountList(InvestmentsMFAccountDetailsResponse mfAccountResponse) {
        mfAccountDetails = mfAccountResponse.getMFAccountDetailList();
        ArrayList<String> accountList = new ArrayList<String>();
        accountNumbers = new ArrayList<String>();

        if (mfAccountDetails.size() > 1) {
            accountList.add(getLabel("IV_MYINV_ALL_ACCOUNTS"));
            for (MFAccountDetailList detailList : mfAccountDetails) {
                // The newline puts the investment label and the account number on separate lines
                // of one drum entry.
                accountList.add(getLabel("KMB_INVESTMENT_LBL") + "\n" + detailList.getInvAccNo());
                accountNumbers.add(detailList.getInvAccNo());
            }
            showTotals(mfAccountResponse);
        } else {
            for (MFAccountDetailList detailList : mfAccountDetails) {
                accountList.add(getLabel("KMB_INVESTMENT_LBL") + "\n" + detailList.getInvAccNo());
                accountNumbers.add(detailList.getInvAccNo());
            }
            // With exactly one account there is no totals entry, and that account's details are
            // shown directly.
            showAccountDetail(mfAccountDetails.get(0));
        }
        accountDrum.setItems(accountList);

        // Example: accountNumbers [A, B, C] and a pending B give indexOf 1, plus one for the "all
        // accounts" entry, so the drum scrolls to position 2.
        if (accountNumberPending) {
            if (accountNumbers.contains(accountNumber)) {
                // With several accounts the drum starts with the "all accounts" entry
                int t = accountNumbers.size() > 1 ? accountNumbers.indexOf(accountNumber) + 1
                    : accountNumbers.indexOf(accountNumber);
                accountDrum.scrollToIndex(t);
                accountNumberPending = false;
            }
        }
    }

    /**
     * Shows the list panel and appends the five response totals in a fixed order: invested,
     * current value, dividend, realised and unrealised gain or loss.
     */
    private void showTotals(InvestmentsMFAccountDetailsResponse mfAccountResponse) {

        accountListView.setVisibility(View.VISIBLE);
        detailScrollView.setVisibility(View.GONE);

        addRow(getLabel("IV_MYINV_TOTAL_AMOUNT_INVESTED"),
            AmountFormatter.format(mfAccountResponse.getTotalInvAmount()));
        addRow(getLabel("IV_MYINV_TOTAL_CURRENT_VALUE"),
            AmountFormatter.format(mfAccountResponse.getTotalCurrValue()));
        addRow(getLabel("IV_MYINV_TOTAL_DIVIDEND"),
            AmountFormatter.format(mfAccountResponse.getTotalDividend()));
        addRow(getLabel("IV_MYINV_TOTAL_GLREALISED"),
            AmountFormatter.format(mfAccountResponse.getTotalRealizedGL()));
        addRow(getLabel("IV_MYINV_TOTAL_UNREALISED"),
            AmountFormatter.format(mfAccountResponse.getTotalUnrealizedGL()));
        rowAdapter.notifyDataSetChanged();

    }

    /**
     * Any position above zero maps to mfAccountDetails at pos - 1, so drum position 2 shows the
     * second account; position 0 brings the totals list back without rebuilding it.
     */
    @Override
    public void onItemSelected2(int pos, String item, KMBTextView view) {
        if (pos != 0) {
            showAccountDetail(mfAccountDetails.get(pos - 1));
        } else {
            accountListView.setVisibility(View.VISIBLE);
            detailScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * When a single account is selected on the drum, back returns the drum to position 0 instead
     * of leaving the screen, unless the menu is open and enabled, in which case the superclass
     * handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (accountDrum.getSelectedIndex() > 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (menuOpen && menuEnabled) {
                    super.onKeyDown(keyCode, msg);
                }
                else {

                    resetAccountPosition();
                }
            }
            else {
                super.onKeyDown(keyCode, msg);
            }
        }
        else {
            super.onKeyDown(keyCode, msg);
        }
        // True is returned on every path, so the key counts as consumed whatever the superclass
        // returned.
        return true;
    }

    /**
     * Scrolling to position 0 selects the drum's first entry, which with several accounts is the
     * "all accounts" totals view.
     */
    private void resetAccountPosition() {
        accountDrum.scrollToIndex(0);

    }

    /**
     * Hands the selected account number to the schemes screen, undoing the drum offset.
     */
    @Override
    public void onClick(View arg0) {
        if (arg0 == showSchemesButton) {
            Intent intent = new Intent();
            // With several accounts, drum position 3 maps to accountNumbers[2]; with one account
            // the position is used as it is.
            if (accountNumbers.size() > 1) {
                intent.putExtra("ACCOUNT_NUMBER",
                    accountNumbers.get(accountDrum.getSelectedIndex() - 1));
            }
            else {
                intent.putExtra("ACCOUNT_NUMBER",
                    accountNumbers.get(accountDrum.getSelectedIndex()));
            }
            navigateToMenu2("IVMYSCHEMES", intent);
        }

    }

    /**
     * The superclass runs first, then each index is tested separately against the three entries
     * added by addSummaryItems; any other index opens nothing here.
     */
    @Override
    public void onMenuItemSelected(int index) {
        super.onMenuItemSelected(index);
        // The indices follow the order in which addSummaryItems filled summaryItems.
        if (index == 0) {
            navigateToMenu2("IVPURREQ", new Intent());
        }
        if (index == 1) {
            navigateToMenu2("IVREDREQ", new Intent());
        }
        if (index == 2) {
            navigateToMenu2("IVMFTRNENQ", new Intent());
        }
    }

}
