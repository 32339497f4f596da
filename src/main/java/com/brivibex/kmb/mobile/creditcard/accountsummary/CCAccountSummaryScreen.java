/*
 * Shows the user's credit card summary as a swipeable tab carousel, with a list of cards and a
 * detail panel. onStart requests the summary, and its reply fills the tabs, list rows and
 * cardNumbers from primary cards only. A leading "all cards" tab is added when the reply lists
 * more than one account. Moving to a card tab clears the detail panel and requests that card's
 * details, which showAccountDetails fills in. selectedIndex records whether the all-cards tab
 * exists, and every mapping from a tab to a card number depends on it.
 */
package com.brivibex.kmb.mobile.creditcard.accountsummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.accountsummary.CCOverviewCaching;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.creditcardccaccountdetails.CreditCardCCAccountDetailsResponse;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CCAccountSummaryScreen extends MoreMenuActivity implements View.OnClickListener, TabSelectionListener {
    /**
     * Comes from the launching intent's CREDIT_NUMBER extra. Together with pendingCreditNumber, it
     * makes the first summary load scroll to that card once.
     */
    private String creditNumber;
    private boolean pendingCreditNumber = false;
    private KMBButton makePaymentButton;
    private Intent statementIntent;

    private KMBTextView currStmtText;

    private KMBTextView availCreditLimitText;

    private KMBTextView availCashLimitText;

    private KMBTextView minAmtDueText;

    private KMBTextView outstandingSumView;

    private KMBTextView totalOutstandingText;

    private KMBTextView remainingOutText;

    /**
     * Sends both requests: the summary from loadAccountSummary and one card's details from
     * requestCardDetails.
     */
    private AccountSummaryTask loader;
    private HorizontalTabSelector carousel;
    private List<MenuItem> cardRows;
    private RowAdapter cardAdapter;
    private MSFHorizontalScrollView summaryScrollView;
    private LinearLayout outstandingBalLayout;
    private ScrollView detailsLayout;
    /**
     * Holds the card numbers of primary cards in response order, kept parallel to cards and to the
     * list rows. Tab i maps to entry i, or to entry i-1 when the all-cards tab exists.
     */
    private ArrayList<String> cardNumbers = new ArrayList();
    private List<CcAccountList> cards;
    private KMBTextView lastStmtText;
    private KMBTextView dueDateText;
    /**
     * setupTitleBar fills these labels before setupMenu reads them, and their order gives the ids
     * handled in onMenuItemSelected.
     */
    private ArrayList<String> summaryTabs = new ArrayList();

    @Override
    public void onCreate(Bundle b) {
        // initViews binds the views, so it must run before setupCarousel and
        // setupCardAdapter, which use cardListView, summaryScrollView and makePaymentButton.
        super.onCreate(b);
        setContentView(R.layout.base_layout);
        setMenuKey("CC_ACCOUNT_SUMMARY");
        initViews();
        setupCarousel();
        setupCardAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from a payment or statement screen reloads the summary
        // and rebuilds the carousel.
        loadAccountSummary();
    }

    private void loadAccountSummary() {

        // When the cached-overview flag is set, this clears the overview cache and the primary
        // summary entry, resets the flag and persists both stores. All of this happens before the
        // summary is requested under that same cache key.
        if (AccountDetails.getInstance(activityContext).isCcAccOvrCache()) {
            CCOverviewCaching.getInstance(activityContext).clearCache();
            AccountDetails.getInstance(activityContext).setCcAccOvrCache(false);
            DataCache.getInstance(activityContext).clearKeyValuepair("CACHE_CCACCSUM_TYPE_PRIMARY");
            DataCache.getInstance(activityContext).persist();
            AccountDetails.getInstance(activityContext).persist();
        }
        showProgressDialog(getLabel("CC_ACCSUM_ACCOUNTS_LOADING_MSG"), false);
        loader.loadSummary(getCrn2(), "primary", "CACHE_CCACCSUM_TYPE_PRIMARY");
    }

    private void clearAndRequestCardDetails(String accNumber) {
        // Hides the list and the total so only the chosen card's panel appears. The old values are
        // blanked so they do not show while the request runs.
        cardListView.setVisibility(View.GONE);
        outstandingBalLayout.setVisibility(View.GONE);
        clearDetailTexts();
        detailsLayout.setVisibility(View.GONE);
        requestCardDetails(accNumber);

    }

    private void requestCardDetails(String accNumber) {
        showProgressDialog(getLabel("CC_ACCSUM_CARD_DETAILS_LOADING_MSG"), false);
        loader.loadAccountDetails(accNumber);
    }

    private void initViews() {

        setBodyLayout(R.layout.cc_account_summary);
        setupTitleBar();
        // setupTitleBar must fill summaryTabs first, since this call receives that list.
        setupMenu(summaryTabs, null);
        summaryScrollView = ((MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView));

        this.cardListView = ((ListView) findViewById(R.id.commonlist));
        detailsLayout = ((ScrollView) findViewById(R.id.accountDetailLayout));
        detailsLayout.setVisibility(View.GONE);
        totalOutstandingText = (KMBTextView) findViewById(R.id.totalOutstandingTxt);
        availCreditLimitText = (KMBTextView) findViewById(R.id.avabCreditLimitTxt);
        availCashLimitText = ((KMBTextView) findViewById(R.id.avabCashLimitTxt));
        lastStmtText = ((KMBTextView) findViewById(R.id.lastStmtTxt));
        currStmtText = ((KMBTextView) findViewById(R.id.currStmtTxt));
        remainingOutText = ((KMBTextView) findViewById(R.id.remainingOutTxt));
        outstandingBalLayout = (LinearLayout) findViewById(R.id.outstandingBalLayout);
        outstandingSumView = (KMBTextView) findViewById(R.id.outstandingSumLimit);
        dueDateText = (KMBTextView) findViewById(com.brivibex.kmb.R.id.dueDateTxt);
        minAmtDueText = (KMBTextView) findViewById(R.id.minAmtDueTxt);
        makePaymentButton = ((KMBButton) findViewById(R.id.CC_ACCSUM_BAL_MAKE_PAYMENT_BUTTON));
    }

    private void setupTitleBar() {
        // Order matters: these labels become menu ids 0, 1 and 2 in onMenuItemSelected.
        summaryTabs.add(getLabel("CCSTMT"));
        summaryTabs.add(getLabel("CCEMI"));
        summaryTabs.add(getLabel("CCBALTFR"));
    }

    private void clearDetailTexts() {
        remainingOutText.setText("");
        totalOutstandingText.setText("");
        availCreditLimitText.setText("");
        availCashLimitText.setText("");
        lastStmtText.setText("");
        currStmtText.setText("");
        dueDateText.setText("");
        minAmtDueText.setText("");
    }

    private void setupCarousel() {

        // A missing extra leaves the pending flag false, so no automatic scroll happens.
        if (getIntent().getStringExtra("CREDIT_NUMBER") != null) {
            creditNumber = getIntent().getStringExtra("CREDIT_NUMBER");
            pendingCreditNumber = true;
        }
        setTitleText(getLabel("CC_ACCSUM_BAL_HEADER_LABEL"));
        cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the "all cards" tab present, list rows are offset by one in the carousel
                if (selectedIndex == 0) {
                    // For example, list row 0, the first card, scrolls to tab 1, past the
                    // all-cards tab.
                    position++;
                }
                carousel.scrollToIndex(position);
            }
        });
        loader = new AccountSummaryTask(this, helper);
        carousel = new HorizontalTabSelector(this, summaryScrollView, this);
        makePaymentButton.setText(getLabel("CC_ACCSUM_BAL_MAKE_PAYMENT_BUTTON"));
        makePaymentButton.setTextSize(14f);
        makePaymentButton.setOnClickListener(this);
        carousel.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
    }

    private void setupCardAdapter() {
        cardRows = new ArrayList();
        cardAdapter = new RowAdapter(this, cardRows);
        // The order of this array fixes the views[] indexes in the callbacks: 0 to 2 are the
        // heads, 3 to 5 the sub-heads and 6 the right icon.
        cardAdapter.setLayout(com.brivibex.kmb.R.layout.common_row_items, new int[]{
                com.brivibex.kmb.R.id.commonRowHead1, com.brivibex.kmb.R.id.commonRowHead2,
                com.brivibex.kmb.R.id.commonRowHead3, com.brivibex.kmb.R.id.commonRowSubHead1,
                com.brivibex.kmb.R.id.commonRowSubHead2, com.brivibex.kmb.R.id.commonRowSubHead3, com.brivibex.kmb.R.id.listRightIcon});
        cardAdapter.setListener(new LegacyRowCallback() {
            @Override
            public void bind(View v, int position, MenuItem row, View[] views) {
                // Fills only the title, subtitle and styled value. The other text views stay as
                // onViewsCreated set them.
                v.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);
                ((KMBTextView) views[0]).setText(row.getTitle());
                ((KMBTextView) views[3]).setText(row.getSubtitle());
                AccountOverviewFetcher.setStyledText((KMBTextView) views[4], row.getValueText(), 20, 13);
            }

            @Override
            public void onViewsCreated(View[] views) {
                ((KMBTextView) views[1]).setVisibility(View.GONE);
                ((KMBTextView) views[2]).setVisibility(View.GONE);
                ((KMBTextView) views[3]).setVisibility(View.VISIBLE);
                ((KMBTextView) views[4]).setVisibility(View.VISIBLE);
                ((KMBTextView) views[5]).setVisibility(View.GONE);
                ((ImageView) views[6]).setVisibility(View.VISIBLE);
                ((KMBTextView) views[0]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.graycolor));
                ((KMBTextView) views[4]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
                ((KMBTextView) views[3]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.black));
                ((KMBTextView) views[0]).setTextSize(14);
                ((KMBTextView) views[3]).setTextSize(14);
                ((KMBTextView) views[0]).setPadding(5, 5, 0, 0);
                // -2 is WRAP_CONTENT for width and height, and gravity 5 is Gravity.RIGHT, so the
                // value fits its text and aligns right.
                LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                ((KMBTextView) views[4]).setLayoutParams(localLayoutParams);
                ((KMBTextView) views[4]).setGravity(5);
            }
        });
        this.cardListView.setAdapter(cardAdapter);
    }

    /**
     * Is 0 when the all-cards tab exists and -1 otherwise. It does not follow the tab the user is
     * on; currentPosition holds that.
     */
    private int selectedIndex = -1;

    private void showAccountList(List<CcAccountList> ccAccList) {
        // Reset on each reply, so a reload with fewer accounts drops the all-cards offset.
        selectedIndex = -1;
        this.cardNumbers.clear();
        ArrayList carouselTabs = new ArrayList();
        this.cards = new ArrayList();
        // Counts every account in the reply, primary or not, although only primary accounts become
        // tabs.
        if (1 < ccAccList.size()) {
            selectedIndex = 0;
            carouselTabs.add(getLabel("CC_ACCSUM_ALL_CARDS"));
            cardListView.setVisibility(View.VISIBLE);
            outstandingBalLayout.setVisibility(View.VISIBLE);
            // Reads totalOutstandingSum, which onResponseValid stores just before calling here.
            AccountOverviewFetcher.setStyledText(outstandingSumView, AmountFormatter.format(totalOutstandingSum), 20, 13);
            // In this branch, rows from an earlier load are removed before the loop adds the
            // current cards.
            cardAdapter.clear();
            cardAdapter.notifyDataSetChanged();
        }
        Iterator localIterator = ccAccList.iterator();
        // Runs until the iterator is empty, then finishes setup and returns from inside the loop.
        while (true) {
            CcAccountList currentAccount;
            if (!(localIterator).hasNext()) {
                carousel.setItems(carouselTabs);
                // With no tabs at all, as with an empty reply or a single non-primary account,
                // nothing more is shown.
                if (1 > carouselTabs.size()) {
                    return;
                }
                // Without the all-cards tab the reply has at most one account, so that card's
                // details are requested at once. The payment button follows the card's
                // payment-enabled and primary flags.
                if (selectedIndex == -1) {
                    clearAndRequestCardDetails(cardNumbers.get(0));
                    if ((ccAccList.get(0)).getPaymentEnabled() && (ccAccList.get(0)).getPrimaryFlag()) {
                        makePaymentButton.setVisibility(View.VISIBLE);
                    } else {
                        makePaymentButton.setVisibility(View.GONE);
                    }
                } else {
                    // With the all-cards tab, the list and the total are shown and the detail
                    // panel is hidden.
                    cardListView.setVisibility(View.VISIBLE);
                    outstandingBalLayout.setVisibility(View.VISIBLE);
                    detailsLayout.setVisibility(View.GONE);
                }
                // With the "all cards" tab present, index+1 skips it. For example,
                // with cards [A, B] and CREDIT_NUMBER B, the carousel scrolls to tab 2. The flag
                // is cleared so this happens only once.
                if ((pendingCreditNumber) && (cardNumbers != null) && (cardNumbers.size() > 0) && (cardNumbers.contains(creditNumber))) {
                    final int index = cardNumbers.indexOf(creditNumber);
                    // The scroll is posted on the scroll view to run after 500 ms rather than
                    // immediately.
                    summaryScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(selectedIndex == 0) {
                                carousel.scrollToIndex(index + 1);
                            } else {
                                carousel.scrollToIndex(index);
                            }
                            pendingCreditNumber = false;
                        }
                    },500L);
                }
                return;
            }
            currentAccount = (CcAccountList) localIterator.next();
            // Non-primary accounts get no tab, row or card number, which keeps the three lists
            // aligned.
            if (currentAccount.getPrimaryFlag()) {
                // Each tab shows the card name and the card number on two lines.
                carouselTabs.add(currentAccount.getCardName() + "\n" + currentAccount.getCCNo());
                this.cardNumbers.add(currentAccount.getCCNo());
                currentRow = new MenuItem();
                currentRow.setId(currentAccount.getCCNo());
                currentRow.setValue(AmountFormatter.format(currentAccount.getTotalOutstanding()));
                currentRow.setTitle(currentAccount.getName());
                currentRow.setLabel(getLabel("CC_ACCSUM_BAL_OUTSTANDING_ALL_CARDS_LABEL") + " ");
                cardAdapter.add(currentRow);
                cards.add(currentAccount);
            }
        }
    }

    private void onCardPositionChanged(int index) {
        // onKeyDown reads currentPosition to decide what the back key does.
        currentPosition = index;
        // With the all-cards tab, choosing tab 0 matches selectedIndex and shows the list. Without
        // that tab selectedIndex is -1, so every index requests details.
        if (index != selectedIndex) {
            // Example: with tabs [All, A, B], index 2 requests cardNumbers[1], which is card B.
            // Without the all-cards tab, index 0 requests cardNumbers[0].
            clearAndRequestCardDetails(cardNumbers.get(selectedIndex == 0 ? index - 1 : index));
        } else {
            cardListView.setVisibility(View.VISIBLE);
            outstandingBalLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
        }
        // On tab 0 the button keeps its current visibility. Otherwise it follows cards[index-1],
        // so tab 2 of [All, A, B] checks card B.
        if (index != 0) {
            if (cards.get(index - 1).getPaymentEnabled() && cards.get(index - 1).getPrimaryFlag()) {
                makePaymentButton.setVisibility(View.VISIBLE);
            } else {
                makePaymentButton.setVisibility(View.GONE);
            }
        }
    }

    private void showAccountDetails(CreditCardCCAccountDetailsResponse response) {
        detailsLayout.setVisibility(View.VISIBLE);
        AccountOverviewFetcher.setStyledText(availCashLimitText, AmountFormatter.format(response.getAvailCashLimit()), 20, 13);
        AccountOverviewFetcher.setStyledText(totalOutstandingText, AmountFormatter.format(response.getTotalOutstanding()), 20, 13);
        AccountOverviewFetcher.setStyledText(availCreditLimitText, AmountFormatter.format(response.getAvailCreditLimit()), 20, 13);
        AccountOverviewFetcher.setStyledText(lastStmtText, AmountFormatter.format(response.getLastStmtDue()), 20, 13);
        AccountOverviewFetcher.setStyledText(currStmtText, AmountFormatter.format(response.getCurrStmtPay()), 20, 13);
        AccountOverviewFetcher.setStyledText(remainingOutText, AmountFormatter.format(response.getRemainingDue()), 20, 13);
        // Prefers the millis value, formatted as "dd MMM yyyy". If that value is "NA", "-" or
        // empty, the plain due-date text is shown instead, and if that is also one of those, "NA"
        // is shown.
        String dueDateInMillis = response.getDueDateMillis();
        if ((dueDateInMillis.equalsIgnoreCase("NA")) || (dueDateInMillis.equalsIgnoreCase("-")) || ("".equals(dueDateInMillis))) {
            dueDateInMillis = response.getDueDate();
            if (!(dueDateInMillis.equalsIgnoreCase("NA")) && !(dueDateInMillis.equalsIgnoreCase("-")) && !("".equals(dueDateInMillis))) {
                dueDateText.setText(dueDateInMillis);
            } else {
                dueDateText.setText("NA");
            }
        } else {
            dueDateText.setText(DateFormatter.format(dueDateInMillis, "dd MMM yyyy"));
        }
        AccountOverviewFetcher.setStyledText(minAmtDueText, AmountFormatter.format(response.getMinAmtDue()), 20, 13);
    }

    private String totalOutstandingSum = "";
    private int currentPosition = 0;
    private ListView cardListView;
    private MenuItem currentRow;

    @Override
    public void onResponseValid(Object result) {
        super.onResponseValid(result);
        JSONResponse r = (JSONResponse) result;
        String sName = r.getServiceName();
        String sGroup = r.getServiceGroup();
        // Both summary and detail replies arrive here, matched by service name and group ignoring
        // case.
        if ((sName.equalsIgnoreCase("CCAccountSummary")) && (sGroup.equalsIgnoreCase("CreditCard"))) {
            try {
                CreditCardCCAccountSummaryResponse response = (CreditCardCCAccountSummaryResponse) r.getResponse();

                // Stored before showAccountList, which reads it for the all-cards total.
                totalOutstandingSum = response.getTotalOutstandingSum();

                showAccountList(response.getCcAccountList());

            } catch (Exception e) {
                // A failed cast or a rendering error is only printed, and this reply changes
                // nothing further on screen.
                e.printStackTrace();
            }
        } else if ((sName.equalsIgnoreCase("CCAccountDetails")) && (sGroup.equalsIgnoreCase("CreditCard"))) {
            try {
                CreditCardCCAccountDetailsResponse response = (CreditCardCCAccountDetailsResponse) r.getResponse();
                showAccountDetails(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemSelected2(int position, String label, KMBTextView view) {
        // position is the carousel tab index, counting the all-cards tab when it exists.
        onCardPositionChanged(position);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view are ignored.
        if (view == makePaymentButton) {
            prepareStatementIntent();
            navigateToMenu2("CCPYMT", statementIntent);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. On any tab after the first, back returns the carousel to tab
        // 0 unless the menu is enabled and open. On tab 0, or for any other key, the base class
        // handles the key. The method always reports the key as consumed.
        if (currentPosition > 0) {
            if (keyCode == 4) {
                if (menuEnabled && menuOpen) {
                    super.onKeyDown(keyCode, event);
                } else {
                    resetCarousel();
                }
            } else {
                super.onKeyDown(keyCode, event);
            }
        } else {
            super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void resetCarousel() {
        // Tab 0 is the all-cards list when that tab exists, or else the only card.
        carousel.scrollToIndex(0);
    }


    @Override
    public void onMenuItemSelected(int id) {
        // Ids 0, 1 and 2 follow the order of summaryTabs. They open the CCSTMT, CCEMI and CCBALTFR
        // menus, each with the selected card number.
        super.onMenuItemSelected(id);
        if (id == 0) {
            prepareStatementIntent();
            navigateToMenu2("CCSTMT", statementIntent);
        }
        if (id == 1) {
            prepareStatementIntent();
            navigateToMenu2("CCEMI", statementIntent);
        }

        if (id == 2) {
            prepareStatementIntent();
            navigateToMenu2("CCBALTFR", statementIntent);
        }

    }

    /**
     * Converts the carousel tab to a card number. Without the "all cards" tab, or on tab 0, the tab is used
     * directly; otherwise tab-1. For tabs [All, A, B], tab 2 gives B and tab 0 gives A. Errors are
     * swallowed, leaving CREDIT_NUMBER unset.
     */
    private void prepareStatementIntent() {
        try {
            statementIntent = new Intent();
            int position = carousel.getSelectedIndex();
            if ((selectedIndex != 0) || (position == 0)) {
                statementIntent.putExtra("CREDIT_NUMBER", (String) cardNumbers.get(position));
            } else {
                position--;
                statementIntent.putExtra("CREDIT_NUMBER", (String) cardNumbers.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
