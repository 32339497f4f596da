/*
 * Shows recent transactions for the customer's first bank account on a flipping tile, in two
 * steps. loadData inflates the views and asks AccountOverviewFetcher for the account overview,
 * using the cache key "CACHE_ACCOVR". When the overview reaches onResponseValid, the first
 * account's number is saved and an account-activity request is sent for it. When the activity
 * response arrives, it fills itemCount and the transaction list, and bindItem reads that list by
 * index for each flip.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.graphics.Color;
import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.model.bankingaccountactivity.BankingAccountActivityRequest;
import com.brivibex.kmb.model.bankingaccountactivity.BankingAccountActivityResponse;
import com.brivibex.kmb.model.bankingaccountactivity.TransactionList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

public class AccountActivityTile extends FlipTileFragment {

    private KMBTextView accountNumberText, dateText, descriptionText, balanceText;

    private AccountOverviewFetcher overviewHelper;
    /**
     * Set from the overview just before the activity request for that account is sent, so the
     * "A/C" label matches the transactions shown.
     */
    private String lastAccountNumber = "";

    /**
     * The latest activity response; bindItem indexes its transaction list, so this must be set
     * before any bindItem call.
     */
    private BankingAccountActivityResponse accountActivityResponse;

    @Override
    protected void loadData() {
        super.loadData();

        // The views and overviewHelper must exist before requestData runs, because requestData
        // calls the fetcher.
        openLoginScreen();
        requestData();
    }

    /**
     * Creates the overview fetcher and inflates the tile layout, keeping the four text views that
     * bindItem fills.
     */
    private void openLoginScreen() {
        overviewHelper = new AccountOverviewFetcher(getActivity(), presenter);

        View tileContent = inflateTile(R.layout.mk_tile_account_activity);

        accountNumberText = (KMBTextView) tileContent.findViewById(R.id.MK_ACCACT_ACC_NO);
        dateText = (KMBTextView) tileContent.findViewById(R.id.MK_ACCACT_DATE);
        descriptionText = (KMBTextView) tileContent.findViewById(R.id.MK_ACCACT_DESC);
        balanceText = (KMBTextView) tileContent.findViewById(R.id.MK_ACCACT_BALANCE);

    }

    @Override
    protected boolean requestData() {
        // Fetches only when the base class allows a request; the return value tells callers
        // whether a fetch was started.
        if (super.requestData()) {
            showLoading(getLocalizedString("KMB_LOADING"));
            // The overview comes back through onResponseValid, which then sends the activity
            // request.
            overviewHelper.fetchOverviewWithCache(getCrn(), "CACHE_ACCOVR");
            return true;
        }
        return false;
    }

    /**
     * Sends an activity request with statement type "LT" for the given account; while the tile is
     * locked, nothing is sent and no loading indicator appears.
     */
    private void navigateToMenu(String acctNumber) {

        if (!locked) {
            showLoading(getLocalizedString("KMB_LOADING"));

            BankingAccountActivityRequest request = new BankingAccountActivityRequest();
            request.setAccNo(acctNumber);
            request.setStmtType("LT");

            BankingAccountActivityRequest.sendRequest(request, context, presenter);
        }
    }

    @Override
    public void onResponseValid(Object data) {
        super.onResponseValid(data);

        JSONResponse response = (JSONResponse) data;

        // Both replies this tile triggers pass through here and are told apart by service name and
        // group, compared without regard to case.
        if (response.getServiceName().equalsIgnoreCase("AccountOverview") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {

                BankingAccountOverviewResponse overviewResponse = (BankingAccountOverviewResponse) response.getResponse();
                // Only the first account is used; an empty list throws inside the try and is
                // caught, so no activity request goes out.
                lastAccountNumber = overviewResponse.getAccountList().get(0).getApac();
                navigateToMenu(overviewResponse.getAccountList().get(0).getApac());

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else if (response.getServiceName().equalsIgnoreCase("AccountActivity") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {

                accountActivityResponse = (BankingAccountActivityResponse) response.getResponse();
                // itemCount sets how many transactions can be flipped through; with zero,
                // bindItem(0) throws and the catch absorbs it.
                itemCount = accountActivityResponse.getTransactionList().size();
                bindItem(0);
                // Flipping starts only when there is more than one transaction to show.
                if (itemCount > 1)
                    showNextItem();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void bindItem(int index) {
        // index must lie in 0..itemCount-1 of the stored response's list.
        TransactionList transaction = accountActivityResponse.getTransactionList().get(index);
        accountNumberText.setText("A/C " + lastAccountNumber);

        String transactionType = transaction.getTransType();

        // A type of "C" gives blue, "D" gives red, and any other type stays gray; the comparison
        // ignores case.
        int color = Color.GRAY;
        if (transactionType.equalsIgnoreCase("C"))
            color = getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue);
        else if (transactionType.equalsIgnoreCase("D"))
            color = getResources().getColor(com.brivibex.kmb.R.color.accountbal_red);

        AccountOverviewFetcher.setStyledText(balanceText, AmountFormatter.format(transaction.getTransAmt()), 20, 13);
        balanceText.setTextColor(color);
        dateText.setText(DateFormatter.format(transaction.getDateInMillis(), "dd MMM yyyy"));
        descriptionText.setText(transaction.getTransDesc());

    }

}
