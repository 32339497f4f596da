/*
 * Shows the customer's bank accounts one at a time on a flipping tile, each with name, product
 * type, number and balance. loadData inflates the views and then calls requestData. requestData
 * first clears the stored overview caches when AccountDetails flags them, then fetches the
 * overview under the key "CACHE_ACCOVR". The response stored in onResponseValid sets itemCount,
 * and bindItem reads its account list by index.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverViewCaching;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

public class AccountOverviewTile extends FlipTileFragment {

    private KMBTextView nameText;
    private KMBTextView numberText;
    private KMBTextView balanceText;
    /**
     * Kept hidden from inflation until an overview response arrives.
     */
    private KMBTextView hiddenBalanceText;

	private AccountOverviewFetcher overviewHelper;

    /**
     * Source for bindItem; it must be set before any bindItem call.
     */
    private BankingAccountOverviewResponse overviewResponse;
	@Override
	protected void loadData() {
		super.loadData();

        openLoginScreen();
		requestData();
	}

	/**
	 * Creates the fetcher and inflates the layout, keeping the views that bindItem and
	 * onResponseValid use.
	 */
	private void openLoginScreen() {
		overviewHelper = new AccountOverviewFetcher(getActivity(), presenter);

        View tileContent = inflateTile(R.layout.mk_tile_acc_ovr);

        nameText = (KMBTextView) tileContent.findViewById(R.id.mkAccOvrNameTxt);
        numberText = (KMBTextView) tileContent.findViewById(R.id.mkAccOvrNoTxt);
        balanceText = (KMBTextView) tileContent.findViewById(R.id.mkAccOvrBA_ACCOVR_WITHDRAWABLE);
        hiddenBalanceText = (KMBTextView) tileContent.findViewById(R.id.wd_balanceTxt);
        hiddenBalanceText.setVisibility(View.GONE);
	}

	@Override
	protected boolean requestData() {
		if (super.requestData()) {

            // When the flag is set, the overview cache and the "CACHE_ACCOVR" entry are cleared
            // before fetching. The flag is reset and persisted, so the clearing happens once per
            // flag set.
            if (AccountDetails.getInstance(context).isBankingAccOvrCache()) {
                AccountOverViewCaching.getInstance(context).clearCache();
                AccountDetails.getInstance(context).setBankingAccOvrCache(false);
                AccountDetails.getInstance(context).persist();
                DataCache.getInstance(context).clearKeyValuepair("CACHE_ACCOVR");
                DataCache.getInstance(context).persist();
            }
            showLoading(getLocalizedString("KMB_LOADING"));
            // The result is delivered to onResponseValid.
            overviewHelper.fetchOverviewWithCache(getCrn(), "CACHE_ACCOVR");
            return true;
		}
		return false;
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);		

        JSONResponse response = (JSONResponse) data;

		if (response.getServiceName().equalsIgnoreCase("AccountOverview") && response.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {

                overviewResponse = (BankingAccountOverviewResponse) response.getResponse();
                // Made visible before the list is read, so it shows even when an empty list makes
                // binding throw.
                hiddenBalanceText.setVisibility(View.VISIBLE);
                itemCount = overviewResponse.getAccountList().size();
                bindItem(0);
                // Flipping starts only when there is more than one account.
                if (itemCount > 1) {
                    showNextItem();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}


    @Override
    protected void bindItem(int index) {
        AccountList account = overviewResponse.getAccountList().get(index);
        // For example, short name "Savings" with product type "SB" shows as "Savings(SB)".
        nameText.setText(account.getShortName() + "(" + account.getProductType() + ")");
        numberText.setText(account.getApac());
        AccountOverviewFetcher.setStyledText(balanceText, AmountFormatter.format(account.getBalance()), 20, 13);
    }


}
