/*
 * Shows credit card summaries one at a time on a flipping tile. loadData inflates the views and
 * creates AccountSummaryTask, then calls requestData. requestData clears the stored credit-card
 * caches when AccountDetails flags them, then loads the summary under the key
 * "CACHE_CCACCSUM_TYPE_PRIMARY". The CCAccountSummary response sets itemCount, and bindItem reads
 * it by index to format the outstanding amount, the available limit and the days-left label.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.cc.accountsummary.CCOverviewCaching;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.model.creditcardccaccountsummary.CcAccountList;
import com.brivibex.kmb.model.creditcardccaccountsummary.CreditCardCCAccountSummaryResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.operation.AmountFormatter;

public class CreditCardSummaryTile extends FlipTileFragment {

    private KMBTextView accountNumberText, outstandingText, availableLimitText, daysLeftText;

    private AccountSummaryTask summaryHelper;
    /**
     * Source for bindItem; it must be set before any bindItem call.
     */
    private CreditCardCCAccountSummaryResponse summaryResponse;

		@Override
		protected void loadData() {
			super.loadData();

            openLoginScreen();

			requestData();
		}

		private void openLoginScreen() {
            View tileContent = inflateTile(R.layout.mk_tile_cc_acc_sum);

            // Created here so it exists before loadData's requestData call uses it.
            summaryHelper = new AccountSummaryTask(context, presenter);

            accountNumberText = (KMBTextView) tileContent.findViewById(R.id.MK_CC_ACCSUM_ACC_NO);
            outstandingText = (KMBTextView) tileContent.findViewById(R.id.MK_CC_ACCSUM_OUTSTAND);
            availableLimitText = (KMBTextView) tileContent.findViewById(R.id.MK_CC_ACCSUM_AVAIL_LIMIT);
            daysLeftText = (KMBTextView) tileContent.findViewById(R.id.MK_CC_ACCSUM_DAY_LEFT);

		}

		@Override
		protected boolean requestData() {
			if (super.requestData()) {

                // When the flag is set, the card overview cache and its stored entry are cleared
                // and the flag is reset and persisted, so the load below starts without them.
                if (AccountDetails.getInstance(context).isCcAccOvrCache()) {
                    CCOverviewCaching.getInstance(context).clearCache();
                    AccountDetails.getInstance(context).setCcAccOvrCache(false);
                    AccountDetails.getInstance(context).persist();
                    DataCache.getInstance(context).clearKeyValuepair("CACHE_CCACCSUM_TYPE_PRIMARY");
                    DataCache.getInstance(context).persist();
                }



				showLoading(getLocalizedString("KMB_LOADING"));
                // The summary arrives through onResponseValid.
                summaryHelper.loadSummaryByCache(getCrn(), "CACHE_CCACCSUM_TYPE_PRIMARY");

                return true;
			}
			return false;
		}

		@Override
        public void onResponseValid(Object data) {
			super.onResponseValid(data);

            JSONResponse response = (JSONResponse) data;
            // Only the card account summary is handled; the service group is compared first and
            // case is ignored.
            if (response.getServiceGroup().equalsIgnoreCase("CreditCard") && response.getServiceName().equalsIgnoreCase("CCAccountSummary")) {
                try {

                    summaryResponse = (CreditCardCCAccountSummaryResponse) response.getResponse();
					// With an empty list, bindItem(0) throws and the catch absorbs it; with more
					// than one card, flipping starts.
					itemCount = summaryResponse.getCcAccountList().size();
                    bindItem(0);
                    if (itemCount > 1)
                        showNextItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

		}

        @Override
        protected void bindItem(int index) {

            CcAccountList account = summaryResponse.getCcAccountList().get(index);
            accountNumberText.setText(account.getCCNo());

            AccountOverviewFetcher.setStyledText(outstandingText, AmountFormatter.format(account.getTotalOutstanding()), 20, 13);
            AccountOverviewFetcher.setStyledText(availableLimitText, AmountFormatter.format(account.getAvailCreditLimit()), 20, 13);
            // Days left "1" uses the singular text, "0" hides the label, and any other value uses
            // the plural, so "5" shows "5 " plus the KMB_DAYS_LEFT text. Visibility is set in
            // every branch because the same view is reused across cards, so a label hidden for one
            // card shows again for the next.
            if (account.getDaysLeft().equalsIgnoreCase("1")) {
                daysLeftText.setVisibility(View.VISIBLE);
                daysLeftText.setText(account.getDaysLeft() + " " + getLocalizedString("KMB_DAY_LEFT"));
            } else if (account.getDaysLeft().equalsIgnoreCase("0")) {
                daysLeftText.setVisibility(View.GONE);
            } else {
                daysLeftText.setVisibility(View.VISIBLE);
                daysLeftText.setText(account.getDaysLeft() + " " + getLocalizedString("KMB_DAYS_LEFT"));
            }

        }
}
