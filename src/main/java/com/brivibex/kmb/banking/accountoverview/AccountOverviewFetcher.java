/*
 * Requests the account overview and account details from the Banking service, and keeps a cached
 * copy of the overview that can be split by payment, IMPS or INR eligibility. fetchOverview
 * answers from AccountOverViewCaching when a full response is stored, passing a rebuilt
 * JSONResponse straight to the listener; otherwise it sends a network request.
 * processCachedResponse fills the cache on first use through cacheOverviewResponse. It then
 * rewrites the response's account list to the subset named by its cache key. The static formatting
 * helpers show an amount with a large bold integer part and a smaller fraction, shrinking both
 * until the text fits on one line.
 */
package com.brivibex.kmb.banking.accountoverview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingaccountdetails.BankingAccountDetailsRequest;
import com.brivibex.kmb.model.bankingaccountdetails.BankingAccountDetailsResponse;
import com.brivibex.kmb.model.bankingaccountoverview.AccountList;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewRequest;
import com.brivibex.kmb.model.bankingaccountoverview.BankingAccountOverviewResponse;
import com.brivibex.kmb.model.bankingaccountoverview.Imps;
import com.brivibex.kmb.model.bankingaccountoverview.IsINR;
import com.brivibex.kmb.model.bankingaccountoverview.IsPayment;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.TypefaceCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountOverviewFetcher implements AppConstants {

    /**
     * Static, so every static helper below uses the context from the most recently constructed
     * fetcher rather than one tied to a particular instance.
     */
    private static Context context;

    private ResponseListener networkListener;

    public AccountOverviewFetcher(Context context, ResponseListener listener) {
        this.context = context;
        this.networkListener = listener;
    }

    public int fetchOverview(String crn, String packageName, String className, String cacheKey) {
        int requestId = 1; // returned when the response is served from cache
        BankingAccountOverviewRequest request = new BankingAccountOverviewRequest();
        request.setCRN(crn);
        try {
            //Check if caching is there
            String cachedResponse = AccountOverViewCaching.getInstance(context).getFullResponse();
            // On a cache hit the listener is called synchronously, before this method returns, and
            // no network request is made.
            if (cachedResponse != null) {
                JSONResponse response = new JSONResponse(cachedResponse,
                        BankingAccountOverviewResponse.class, 1);
                response.setCache(cacheKey);
                networkListener.onResponseReceived(response);
            } else {
                ServiceRequest serviceRequest = new ServiceRequest(context,
                        request.toJSONObject());
                serviceRequest.setServiceRoute("Banking",
                        "AccountOverview", "1.0.0");
                serviceRequest.addEchoParam("REQUEST_TYPE", "ACCOVR");
                serviceRequest.setResponseClass(BankingAccountOverviewResponse.class);
                requestId = DataManager.getInstance(context).execute(serviceRequest,
                        networkListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers both paths, so 0 means either the cache read or the request setup threw.
            requestId = 0;
        }

        return requestId;
    }

    public int fetchOverviewWithCache(String crn, String cacheKey) {
        return fetchOverview(crn, null, null, cacheKey);
    }

    /**
     * Returns DataManager's request id, or 0 when building or sending the request throws. The
     * account number is echoed with the request.
     */
    public int fetchAccountDetails(String accNo) {
        int requestId = 0;
        BankingAccountDetailsRequest request = new BankingAccountDetailsRequest();
        request.setAccNo(accNo);
        try {

            ServiceRequest serviceRequest = new ServiceRequest(context,
                    request.toJSONObject());
            serviceRequest.setServiceRoute("Banking",
                    "AccountDetails", "1.0.0");
            serviceRequest.setResponseClass(BankingAccountDetailsResponse.class);
            serviceRequest.addEchoParam("ACCOUNT_NUMBER", accNo);
            requestId = DataManager.getInstance(context).execute(serviceRequest,
                    networkListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestId;
    }

    public static void setStyledText(final KMBTextView view, final String text, final int sizeBig,
                                      final int sizeSmall){
        setStyledTextUnderlined(view, text, sizeBig, sizeSmall, false);
    }

    public static void setStyledTextUnderlined(final KMBTextView view, final String text, final int sizeBig,
                                               final int sizeSmall, boolean isUnderLined){
        // Integer part gets the big bold font, the part after the first '.' the small one
        String textWithTrainingSpace = text + " ";
        view.setSingleLine(false);
        view.setEllipsize(null);
        final Spannable effectSpan = new SpannableString(textWithTrainingSpace);
        // For "1,234.50" the text becomes "1,234.50 " and splits into "1,234" and "50 ". The big
        // bold spans then cover 0 to 5, and the small ones cover 5 to 9, including the dot. The
        // appended space keeps "5." splitting into two parts, because split drops only trailing
        // empty strings. With no dot the whole text stays large; with two or more dots only the
        // first part is styled.
        String [] parts = textWithTrainingSpace.split("\\.");
        effectSpan.setSpan(new AbsoluteSizeSpan(sizeBig, true), 0, parts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        effectSpan.setSpan(new com.brivibex.ui.textview.CustomTypefaceSpan(TypefaceCache.getTypeface(context,"Frutiger67BoldCondensed.ttf")),0,parts[0].length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(parts.length == 2){
            effectSpan.setSpan(new AbsoluteSizeSpan(sizeSmall, true), parts[0].length(), textWithTrainingSpace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            effectSpan.setSpan(new com.brivibex.ui.textview.CustomTypefaceSpan(TypefaceCache.getTypeface(context,"Frutiger57Condensed.ttf")),parts[0].length(),textWithTrainingSpace.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(isUnderLined){
            effectSpan.setSpan(new UnderlineSpan(), 0, textWithTrainingSpace.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is set before the fit check is posted, so the check reads the line count of
        // this styled text.
        view.setText(effectSpan, TextView.BufferType.SPANNABLE);
        adjustTextSizeToFit(view, textWithTrainingSpace, sizeBig, sizeSmall);
    }

    /**
     * If the text wraps, re-applies it 1 unit smaller on both sizes. That posts again, repeating
     * until it fits on one line or the big size would drop below 1. The text already ends in a
     * space, which is removed before each retry since re-applying adds it again.
     */
    private static void adjustTextSizeToFit(final KMBTextView textView, final String text, final int sizeBig, final int sizeSmall){
        textView.post(new Runnable() {
            @Override
            public void run() {
                if(textView.getLineCount() > 1){
                    int sizeBigNew = sizeBig - 1;
                    // For sizes 24 and 12, successive retries use 23 and 11, then 22 and 10, then
                    // 21 and 10, and so on.
                    int sizeSmallNew = sizeSmall - 1;

                    // The small size never drops below 10; the big size stops at 1.
                    if(sizeSmallNew < 10) sizeSmallNew = 10;
                    if(sizeBigNew < 1) return;

                    CharSequence current = textView.getText();
                    // Reads the underline back from the current spans so each smaller retry keeps
                    // it, since only the text and sizes are passed along.
                    boolean underlined = current instanceof Spanned
                            && ((Spanned) current).getSpans(0, current.length(), UnderlineSpan.class).length > 0;
                    setStyledTextUnderlined(textView, text.substring(0, text.length() - 1),
                            sizeBigNew, sizeSmallNew, underlined);
                }
            }
        });
    }

    /**
     * Fills the cache from this response only when no full response is stored yet, so a later
     * fresh response does not replace the cached lists here. The key comparison ignores case. A
     * null or unrecognised key returns all accounts with the response's own info id.
     */
    public static JSONResponse processCachedResponse(JSONResponse response)
            throws IllegalAccessException, InstantiationException, JSONException {
        // Update cached caching if it's not present
        if (AccountOverViewCaching.getInstance(context).getFullResponse() == null) {
            cacheOverviewResponse(response);
        }
        // Load from cache
        String cacheTag = response.getCacheKey();
        if (cacheTag != null && cacheTag.equalsIgnoreCase("CACHE_ACCOVR_TYPE_IMPS")) {
            return addAccountListToResponse(AccountOverViewCaching.getInstance(context).getImpsAccounts(), response,
                    AccountOverViewCaching.getInstance(context).getImps().getInnerInfoID());

        } else if (cacheTag != null
                && cacheTag.equalsIgnoreCase("CACHE_ACCOVR_TYPE_INR")) {
            return addAccountListToResponse(AccountOverViewCaching.getInstance(context).getInrAccounts(), response,
                    AccountOverViewCaching.getInstance(context).getInr().getInnerInfoID());

        } else if (cacheTag != null
                && cacheTag.equalsIgnoreCase("CACHE_ACCOVR_TYPE_PAYMENT")) {
            return addAccountListToResponse(AccountOverViewCaching.getInstance(context).getPaymentAccounts(),
                    response,
                    AccountOverViewCaching.getInstance(context).getPayment().getInnerInfoID());

        }else {
            return addAccountListToResponse(AccountOverViewCaching.getInstance(context).getAllAccounts(), response,
                    response.getInfoID());
        }
    }

    /**
     * With no accounts, replaces the info id with the subset's inner id and the data with an empty
     * object. Otherwise it keeps the info id and replaces only the AccountList entry of the
     * existing data.
     */
    private static JSONResponse addAccountListToResponse(List<AccountList> accounts,
            JSONResponse response, String infoID) throws JSONException {
        if (accounts.size() == 0) {
            JSONObject responseObject = response.getResponseObject();
            responseObject.put(JSONResponse.INFO_ID, infoID);
            responseObject.put(JSONResponse.DATA, new JSONObject());
            response.setResponseObject(responseObject);
        } else {
            JSONObject accObject = response.getResponseData();
            JSONArray accountListArray = new JSONArray();
            for (AccountList list : accounts) {
                accountListArray.put(list.toJSONObject());
            }
            accObject.put("AccountList", accountListArray);
            response.setResponseData(accObject);
        }
        return response;
    }

    public static void cacheOverviewResponse(JSONResponse response) throws IllegalAccessException,
            InstantiationException, JSONException {
        // Requires a response parsed as BankingAccountOverviewResponse, or the cast throws
        // ClassCastException.
        BankingAccountOverviewResponse responseObject = (BankingAccountOverviewResponse) response.getResponse();
        AccountOverViewCaching instance = AccountOverViewCaching.getInstance(context);
        Imps imps = responseObject.getImps();
        IsPayment payment = responseObject.getIsPayment();
        IsINR inr = responseObject.getIsINR();

        instance.setImps(imps);
        instance.setPayment(payment);
        instance.setInr(inr);
        // Storing the full response text is what makes later fetchOverview calls answer from the
        // cache.
        instance.setFullResponse(response.getFullResponse());

        List<AccountList> accountList = responseObject.getAccountList();
        if (accountList != null && !accountList.isEmpty()) {
            instance.addAllAccounts(accountList);
            // An account joins a subset only when its own flag matches and that subset's inner
            // info id equals "0". A non-zero id therefore leaves the subset empty, and
            // addAccountListToResponse then reports that id. One account can land in several
            // subsets.
            for (AccountList tempAcc : accountList) {
                if (tempAcc.getPaymentEnabled() && payment.getInnerInfoID().equalsIgnoreCase("0")) {
                    instance.addToPaymentAccountList(tempAcc);
                }
                if (tempAcc.getIsImpsEnabled() && imps.getInnerInfoID().equalsIgnoreCase("0")) {
                    instance.addToImpsAccountList(tempAcc);
                }
                if (tempAcc.getAccCurr().equalsIgnoreCase("INR")
                        && inr.getInnerInfoID().equalsIgnoreCase("0")) {
                    instance.addToInrAccountList(tempAcc);
                }
            }
        }
        // Writes only if the dirty flag is set, so a cache already persisted once stays unsaved
        // until something marks it dirty again.
        instance.persist();
    }
}
