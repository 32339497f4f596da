/*
 * Runs the steps of a mutual fund purchase screen. It sends service requests for investment and
 * bank accounts, fund categories, funds, schemes, folios, frequencies, SIP counts, holidays,
 * purchase validation and the purchase itself, and it turns replies into caller-owned,
 * index-aligned lists. It also checks user entries (showing one dialog per failure), builds
 * label/value rows for the confirmation screens, and moves SIP dates on a Calendar. Every request
 * goes through DataManager with the one listener given to the constructor, and the fetch methods
 * return nothing. The validators return true only when all checks pass; on a dividend-option
 * mismatch they return false and later call ConfirmCallback if the user presses OK.
 */
package com.brivibex.kmb.iv.purchasemf;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.model.investmentsdopurchase.InvestmentsDoPurchaseRequest;
import com.brivibex.kmb.model.investmentsdopurchase.InvestmentsDoPurchaseResponse;
import com.brivibex.kmb.model.investmentsgetmfholidaylist.InvestmentsGetMFHolidayListResponse;
import com.brivibex.kmb.model.investmentsgetnumberofsips.InvestmentsGetNumberOfSIPsRequest;
import com.brivibex.kmb.model.investmentsgetnumberofsips.InvestmentsGetNumberOfSIPsResponse;
import com.brivibex.kmb.model.investmentsmfvalidatepurchase.InvestmentsMFValidatePurchaseRequest;
import com.brivibex.kmb.model.investmentsmfvalidatepurchase.InvestmentsMFValidatePurchaseResponse;
import com.brivibex.kmb.model.investmentspurchasebankaccountlist.InvestmentsPurchaseBankAccountListRequest;
import com.brivibex.kmb.model.investmentspurchasebankaccountlist.InvestmentsPurchaseBankAccountListResponse;
import com.brivibex.kmb.model.investmentspurchasefoliolist.InvestmentsPurchaseFolioListRequest;
import com.brivibex.kmb.model.investmentspurchasefoliolist.InvestmentsPurchaseFolioListResponse;
import com.brivibex.kmb.model.investmentspurchasefrequency.InvestmentsPurchaseFrequencyRequest;
import com.brivibex.kmb.model.investmentspurchasefrequency.InvestmentsPurchaseFrequencyResponse;
import com.brivibex.kmb.model.investmentspurchasefundlist.InvestmentsPurchaseFundListRequest;
import com.brivibex.kmb.model.investmentspurchasefundlist.InvestmentsPurchaseFundListResponse;
import com.brivibex.kmb.model.investmentspurchaseinvaccountlist.InvestmentsPurchaseInvAccountListRequest;
import com.brivibex.kmb.model.investmentspurchaseinvaccountlist.InvestmentsPurchaseInvAccountListResponse;
import com.brivibex.kmb.model.investmentspurchaseschemelist.InvestmentsPurchaseSchemeListRequest;
import com.brivibex.kmb.model.investmentspurchaseschemelist.InvestmentsPurchaseSchemeListResponse;
import com.brivibex.kmb.model.investmentsvalidateinvaccno.InvestmentsValidateInvAccNoRequest;
import com.brivibex.kmb.model.investmentsvalidateinvaccno.InvestmentsValidateInvAccNoResponse;
import com.brivibex.kmb.model.mfsearchmfgetfundcategory.FundCategoryList;
import com.brivibex.kmb.model.mfsearchmfgetfundcategory.MFSearchMFGetFundCategoryResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseMFPresenter extends StringLookup implements AppConstants {

    /**
     * Shared by every ServiceRequest, every DataManager lookup and every MSFDialog this class
     * creates.
     */
    private Context context;
    /**
     * Every request in this class is executed with this one listener, so it receives the replies
     * of all twelve service routes. The response class set on each request is the only per-call
     * difference this class supplies.
     */
    private ResponseListener responseListener;

    /**
     * The context goes to StringLookup, whose resolveString supplies every label and message used
     * below. It is also kept for requests and dialogs.
     */
    public PurchaseMFPresenter(Context ctx, ResponseListener listener) {
        super(ctx);
        context = ctx;
        responseListener = listener;
    }

    /**
     * Sends only the CRN to Investments/PurchaseInvAccountList. The reply type comes from the same
     * model package as the AccountList items that populateInvAccounts reads.
     */
    public void fetchInvAccountList(String crn) {
        InvestmentsPurchaseInvAccountListRequest req = new InvestmentsPurchaseInvAccountListRequest();
        req.setCRN(crn);

        // Every fetch method follows the same pattern: wrap the request JSON, set the reply class,
        // set the route (group, operation, version 1.0.0) and execute. Any exception is printed
        // and swallowed, so the caller gets no error signal back.
        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseInvAccountListResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseInvAccountList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Checks one investment account number against a CRN through Investments/ValidateInvAccNo. The
     * outcome is visible only to the shared listener.
     */
    public void validateInvAccNo(String crn, String invAccNo) {
        InvestmentsValidateInvAccNoRequest req = new InvestmentsValidateInvAccNoRequest();
        req.setCRN(crn);
        req.setInvAccNo(invAccNo);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsValidateInvAccNoResponse.class);
            serviceRequest.setServiceRoute("Investments", "ValidateInvAccNo", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Takes the investment account number along with the CRN, so an investment account has to be
     * chosen before its bank accounts can be listed. The reply type pairs with
     * populateBankAccounts.
     */
    public void fetchBankAccountList(String crn, String invAccNo) {
        InvestmentsPurchaseBankAccountListRequest req = new InvestmentsPurchaseBankAccountListRequest();
        req.setCRN(crn);
        req.setInvAccNo(invAccNo);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseBankAccountListResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseBankAccountList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Sends the investment account, fund category ID and type to Investments/PurchaseFundList,
     * each passed through unchanged.
     */
    public void fetchFundList(String invAccNo, String fundCategpryId, String type) {
        InvestmentsPurchaseFundListRequest req = new InvestmentsPurchaseFundListRequest();
        req.setInvAccNo(invAccNo);
        req.setFundCategoryID(fundCategpryId);
        req.setType(type);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseFundListResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseFundList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Watch the argument mapping: trxnsType goes to the request's TransactionType, while
     * trxnsScheme goes to its Type field. Swapping the two arguments sends each value under the
     * other key with no error.
     */
    public void fetchSchemeList(String fundCategpryId, String fundId, String invAccNo, String trxnsType, String trxnsScheme) {
        InvestmentsPurchaseSchemeListRequest req = new InvestmentsPurchaseSchemeListRequest();
        req.setFundCategoryID(fundCategpryId);
        req.setFundID(fundId);
        req.setInvAccNo(invAccNo);
        req.setTransactionType(trxnsType);
        req.setType(trxnsScheme);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseSchemeListResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseSchemeList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Folios are requested for one fund, scheme and investment account together. populateFolios
     * reads FolioList items from the same model package and splits out folio number, minimum
     * amount, cut-off time and scheme option.
     */
    public void fetchFolioList(String fundId, String scheme_id, String invAccNo) {
        InvestmentsPurchaseFolioListRequest req = new InvestmentsPurchaseFolioListRequest();
        req.setFundID(fundId);
        req.setSchemeID(scheme_id);
        req.setInvAccNo(invAccNo);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseFolioListResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseFolioList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Sends fund, scheme, transaction type and fund category. The FrequencyList items from this
     * model package are what populateFrequencies spreads across its ten output lists.
     */
    public void fetchFrequency(String fundId, String schemeId, String trans_type, String fundCatId) {
        InvestmentsPurchaseFrequencyRequest req = new InvestmentsPurchaseFrequencyRequest();
        req.setFundID(fundId);
        req.setSchemeID(schemeId);
        req.setTransType(trans_type);
        req.setFundCategoryID(fundCatId);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsPurchaseFrequencyResponse.class);
            serviceRequest.setServiceRoute("Investments", "PurchaseFrequency", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Copies the whole confirmation into an MFValidatePurchase request, including the validate
     * type and getInstallment as the installment. doPurchase differs: it sends getNoOfSip as the
     * installment and no validate type. Keep the two mappings in step when changing either.
     */
    public void validatePurchase(PurchaseMFConfirmData confirmData) {
        InvestmentsMFValidatePurchaseRequest req = new InvestmentsMFValidatePurchaseRequest();

        req.setAmount(confirmData.getAmount());
        req.setInvAccNo(confirmData.getInvAccno());
        req.setSchemeID(confirmData.getSchemeID());
        req.setTransType(confirmData.getTransactionType());
        req.setSuitablity(confirmData.getSuitabilty());
        req.setSchemeOption(confirmData.getDividendOption());
        req.setInstallment(confirmData.getInstallment());
        req.setStartDate(confirmData.getRequestFromDate());
        req.setEndDate(confirmData.getRequestToDate());
        req.setCRN(confirmData.getCrn());
        req.setBankAccNo(confirmData.getBankAccno());
        req.setFrequency(confirmData.getFrequency());
        req.setFolioNo(confirmData.getFolioNo());
        req.setFundID(confirmData.getFundID());
        req.setCutoffTime(confirmData.getCutOffTime());
        req.setEUINFlag(confirmData.isEuinEnabled());
        req.setValidateType(confirmData.getValidateType());

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsMFValidatePurchaseResponse.class);
            serviceRequest.setServiceRoute("Investments", "MFValidatePurchase", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * The six arguments line up with the per-frequency lists that populateFrequencies fills
     * (minimum amount, committed amount, frequency, minimum installments, SIP multiples). They are
     * sent unchanged as strings to Investments/GetNumberOfSIPs.
     */
    public void fetchNumberOfSips(String str_amount, String str_committedAmt, String str_freq, String str_minAmt,
                                  String str_minInstallMent, String str_sipMltpl) {
        InvestmentsGetNumberOfSIPsRequest req = new InvestmentsGetNumberOfSIPsRequest();

        req.setAmount(str_amount);
        req.setCommitedAmount(str_committedAmt);
        req.setFrequency(str_freq);
        req.setMinAmount(str_minAmt);
        req.setMinNoOfInstallment(str_minInstallMent);
        req.setSIPmultiples(str_sipMltpl);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsGetNumberOfSIPsResponse.class);
            serviceRequest.setServiceRoute("Investments", "GetNumberOfSIPs", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * The body is an empty JSON object. Only JSONException is caught here, so any other runtime
     * exception from building or executing the request reaches the caller.
     */
    public void fetchHolidayList() {
        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setResponseClass(InvestmentsGetMFHolidayListResponse.class);
            serviceRequest.setServiceRoute("Investments", "GetMFHolidayList", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the final Investments/DoPurchase request, built from the same PurchaseMFConfirmData
     * used by validatePurchase.
     */
    public void doPurchase(PurchaseMFConfirmData confirmData) {
        InvestmentsDoPurchaseRequest req = new InvestmentsDoPurchaseRequest();

        req.setSchemeOption(confirmData.getDividendOption());
        req.setTransType(confirmData.getTransactionType());
        req.setFundID(confirmData.getFundID());
        req.setInvAccNo(confirmData.getInvAccno());
        req.setSuitablity(confirmData.getSuitabilty());
        req.setSchemeID(confirmData.getSchemeID());
        req.setCRN(confirmData.getCrn());
        req.setBankAccNo(confirmData.getBankAccno());
        req.setFolioNo(confirmData.getFolioNo());

        req.setStartDate(confirmData.getRequestFromDate());
        req.setEndDate(confirmData.getRequestToDate());
        req.setFrequency(confirmData.getFrequency());
        req.setAmount(confirmData.getAmount());
        // The installment count here is the number of SIPs (getNoOfSip), not getInstallment as in
        // validatePurchase.
        req.setInstallment(confirmData.getNoOfSip());
        req.setCutoffTime(confirmData.getCutOffTime());
        req.setEUINFlag(confirmData.isEuinEnabled());

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, req.toJSONObject());
            serviceRequest.setResponseClass(InvestmentsDoPurchaseResponse.class);
            serviceRequest.setServiceRoute("Investments", "DoPurchase", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Clears the three output lists and refills them in server order, so index i in each list, and
     * the i-th selector tab, all refer to the same account. Each tab reads the localized
     * KMB_INVESTMENT_LBL text, a line break, then the account number. Unlike populateBankAccounts,
     * this does not scroll the selector back to the first item.
     */
    public void populateInvAccounts(List<com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList> accountList,
                                    ArrayList<String> invAccountNoList,
                                    ArrayList<String> invAccountTypeList,
                                    ArrayList<String> invRiskProfileList,
                                    HorizontalTabSelector acctSelector) {

        // Display strings live only in this local list; raw account numbers for later requests go
        // into invAccountNoList.
        ArrayList<String> invAccNumber = new ArrayList<>();
        invAccountNoList.clear();
        invAccountTypeList.clear();
        invRiskProfileList.clear();

        // Server order is kept as is, with no sorting or de-duplication, so a repeated account
        // shows up twice in every list.
        for (int i = 0; i < accountList.size(); i++) {
            com.brivibex.kmb.model.investmentspurchaseinvaccountlist.AccountList account = accountList.get(i);
            invAccNumber.add(resolveString("KMB_INVESTMENT_LBL") + "\n" + account.getInvAccNo());
            invAccountNoList.add(account.getInvAccNo());
            invAccountTypeList.add(account.getInvAccType());
            invRiskProfileList.add(account.getRiskProfile());
        }

        acctSelector.setItems(invAccNumber);
    }

    /**
     * Keeps bankAccountNoList and bankAccountBalList index-aligned with the selector tabs; each
     * tab shows product type over account number. The balance is stored as the server's string,
     * unparsed.
     */
    public void populateBankAccounts(List<com.brivibex.kmb.model.investmentspurchasebankaccountlist.AccountList> accountList,
                                     ArrayList<String> bankAccountNoList,
                                     ArrayList<String> bankAccountBalList,
                                     HorizontalTabSelector acctSelector) {

        ArrayList<String> bankAccount = new ArrayList<>();
        bankAccountNoList.clear();
        bankAccountBalList.clear();

        for (int i = 0; i < accountList.size(); i++) {
            com.brivibex.kmb.model.investmentspurchasebankaccountlist.AccountList account = accountList.get(i);
            bankAccount.add(account.getProductType() + "\n" + account.getBankAccNo());
            bankAccountNoList.add(account.getBankAccNo());
            bankAccountBalList.add(account.getBalance());
        }

        acctSelector.setItems(bankAccount);
        // Setting new items is followed by a jump to the first tab, so the visible tab matches
        // index 0 of both lists.
        acctSelector.scrollToIndex(0);
    }

    /**
     * Appends three localized options in a fixed order without clearing the list first, so each
     * call adds three more entries. Code that relies on positions 0 to 2 needs an empty list
     * passed in.
     */
    public void populatePurchaseTypes(ArrayList<String> purcTypes) {

        purcTypes.add(resolveString("IV_PURREQ_FBY_DD_ALL"));
        purcTypes.add(resolveString("IV_PURREQ_FBY_DD_EX_SCHEMES"));
        purcTypes.add(resolveString("IV_PURREQ_FBY_DD_KOTAK"));

    }

    /**
     * Uses the MFSearch service group rather than Investments and sends an empty JSON body. As
     * with fetchHolidayList, only JSONException is caught.
     */
    public void fetchFundCategories() {
        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setResponseClass(MFSearchMFGetFundCategoryResponse.class);
            serviceRequest.setServiceRoute("MFSearch", "MFGetFundCategory", "1.0.0");
            DataManager.getInstance(context).execute(serviceRequest, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds names and IDs as two index-aligned lists, so the category at catList position i has
     * its ID at catListID.get(i). An empty server list leaves both lists empty.
     */
    public void populateFundCategories(List<FundCategoryList> serverList, ArrayList<String> catList, ArrayList<String> catListID) {
        catList.clear();
        catListID.clear();
        for (int i = 0; i < serverList.size(); i++) {
            catList.add(serverList.get(i).getFundCategoryName());
            catListID.add(serverList.get(i).getFundCategoryID());
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure shows its dialog. A
     * fundCatFromServer of 0 fails first; then a fund name equal to the KMB_SELECT placeholder
     * text (case ignored) fails; then a scheme equal to that placeholder. Returns true only when
     * none fail.
     */
    public boolean validateFundSelection(String fundName, String scheme, int fundCatFromServer) {
        boolean flag = true;
        if (fundCatFromServer == 0) {
            MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_PURREQ_FUND_CAT_MSG"));
            flag = false;
        } else if (fundName.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
            MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_NAV_FUNDNAME_ERROR_MSG"));
            flag = false;
        } else if (scheme.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
            MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_NAV_SCHEMENAME_ERROR_MSG"));
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true only when every check passes. The order is folio count, then amount (blank, a
     * lone ".", below the fund minimum), then dividend; a null amount skips all amount checks. On
     * a dividend mismatch it shows a confirm dialog and returns false at once; proceeding is then
     * left to callback.onConfirm.
     */
    public boolean validateLumpsumPurchase(String fundMinAmt, String amount, int dividendCount, int folioCount, String dividendSelected,
                                           String schemeDividendOption, final ConfirmCallback callback) {
        boolean proceed = false;

        if (folioCount == 0) {
            MSFDialog.showNeutralDialog(context,
                    resolveString("DIALOG_HEADER"),
                    resolveString("IV_PURREQ_OT_SELECT_FOLIO_LBL"),
                    resolveString("KMB_OK"));
            return false;
        }

        if (amount != null) {
            if (AppUtils.isBlankString(amount)) {

                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_EMPTY_AMT"),
                        resolveString("KMB_OK"));

                return false;

            } else if (amount.equals(".")) {
                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("BA_FNDTR_INVALID_AMOUNT_ERR"),
                        resolveString("KMB_OK"));

                return false;
            } else {
                // The amount and the minimum are compared as parsed doubles, not as text. For
                // example, a minimum "5000" with an amount "4999.5" fails, while an amount of
                // exactly 5000 passes because the test is strictly greater-than.
                double minAmount = DeviceContactUtils.parseDoubleSafe(fundMinAmt);
                double dAmount = DeviceContactUtils.parseDoubleSafe(amount);

                if (minAmount > dAmount) {
                    MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"),
                            resolveString("IV_PURREQ_LESSER_AMT_MSG"));

                    return false;
                }
            }
        }

        // A zero dividend count shows its dialog but does not return early. proceed stays false,
        // so the result is the same false.
        if (dividendCount == 0) {
            MSFDialog.showNeutralDialog(context,
                    resolveString("DIALOG_HEADER"),
                    resolveString("IV_PURREQ_EMPTY_DIVIDEND_ERR_MSG"),
                    resolveString("KMB_OK"));
        } else if (!dividendSelected.equalsIgnoreCase(schemeDividendOption) && !dividendSelected.equalsIgnoreCase("-")) {
            // The dialog does not block: this method returns false right away, and the flow
            // resumes only through callback.onConfirm when OK is pressed. Cancel does nothing.
            MSFDialog.showConfirmDialog(context,
                    0,
                    resolveString("DIALOG_HEADER"),
                    resolveString("IV_PURREQ_DIVOPTION_ERROR_MSG"),
                    resolveString("KMB_OK"),
                    resolveString("KMB_CANCEL"),
                    true,
                    new MSFDialog.ActionListener() {
                        @Override
                        public void onAction(MSFDialog.Action dialogAction, Object... params) {
                            if (dialogAction == MSFDialog.Action.OK) {
                                callback.onConfirm();
                            }
                        }
                    });
        } else {
            proceed = true;
        }
        return proceed;
    }

    /**
     * Same shape as the lump-sum check with more steps, each showing one dialog on failure. The
     * order is folio count, frequency count, amount (blank, ".", below minimum, not a multiple of
     * amountMultiplier, above maxAmount), placeholder start or end date, SIP count, identical
     * start and end strings, then dividend mismatch. Amount failures return false at once; the
     * others fall through to return proceed, which is still false.
     */
    public boolean validateSipPurchase(String fundMinAmt,
                                       String amount,
                                       int folioCount,
                                       int frequencyCount,
                                       int noOfSipCount,
                                       String amountMultiplier,
                                       String startDate,
                                       String endDate,
                                       String dividendSelected,
                                       String dividendOption,
                                       String maxAmount,
                                       String actualStrtDate,
                                       String actualEndDate,
                                       final ConfirmCallback callback) {

        boolean proceed = false;

        if (folioCount == 0) {
            MSFDialog.showNeutralDialog(context,
                    resolveString("DIALOG_HEADER"),
                    resolveString("IV_PURREQ_EMPTY_FOLIO_MSG"),
                    resolveString("KMB_OK"));
        } else if (frequencyCount == 0) {
            MSFDialog.showNeutralDialog(context,
                    resolveString("DIALOG_HEADER"),
                    resolveString("IV_PURREQ_EMPTY_FREQ_MSG"),
                    resolveString("KMB_OK"));
        } else {
            // A null amount skips every amount check, including the multiple and maximum checks.
            if (amount != null) {
                if (AppUtils.isBlankString(amount)) {

                    MSFDialog.showNeutralDialog(context,
                            resolveString("DIALOG_HEADER"),
                            resolveString("IV_PURREQ_EMPTY_AMT"),
                            resolveString("KMB_OK"));

                    return false;

                } else if (amount.equals(".")) {
                    MSFDialog.showNeutralDialog(context,
                            resolveString("DIALOG_HEADER"),
                            resolveString("BA_FNDTR_INVALID_AMOUNT_ERR"),
                            resolveString("KMB_OK"));

                    return false;
                } else {
                    double minAmount = DeviceContactUtils.parseDoubleSafe(fundMinAmt);
                    double dAmount = DeviceContactUtils.parseDoubleSafe(amount);
                    double multiplier = DeviceContactUtils.parseDoubleSafe(amountMultiplier);

                    // After the minimum check comes the multiple check. Amount 1500 with
                    // multiplier 500 leaves remainder 0 and passes; 1250 leaves 250 and fails,
                    // with a message ending in " 500.0" because a double is appended. A multiplier
                    // of 0 gives a NaN remainder, which never equals 0, so that case takes the
                    // multiple branch.
                    if (minAmount > dAmount) {

                        MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"),
                                resolveString("IV_PURREQ_LESSER_AMT_MSG"));

                        return false;
                    } else if (dAmount % multiplier != 0) {

                        MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"),
                                resolveString("IV_PURREQ_MULTIPLIER_AMT_MSG") + " " + multiplier);

                        return false;
                    } else if (maxAmount != null) {
                        // Reached only when the amount meets both the minimum and the multiple. A
                        // null maxAmount skips the ceiling check. The amount is parsed again here
                        // rather than reusing dAmount.
                        if (AppUtils.isGreater(DeviceContactUtils.parseDoubleSafe(amount),
                                DeviceContactUtils.parseDoubleSafe(maxAmount))) {
                            MSFDialog.showNeutralDialog(context,
                                    resolveString("DIALOG_HEADER"),
                                    resolveString("IV_PURREQ_SIP_MAX_AMNT_ERROR_MSG") + " " + maxAmount,
                                    resolveString("KMB_OK"));
                            return false;
                        }

                    }
                }

            }
            // A date button whose text still matches the KMB_SELECT placeholder counts as unset. A
            // null actual date skips its check.
            if (actualStrtDate != null && actualStrtDate.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_EMPTY_STRT_DATE_MSG"),
                        resolveString("KMB_OK"));

            } else if (actualEndDate != null && actualEndDate.equalsIgnoreCase(resolveString("KMB_SELECT"))) {
                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_EMPTY_END_DATE_MSG"),
                        resolveString("KMB_OK"));
            } else if (noOfSipCount == 0) {
                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_EMPTY_NOOFSIP_ERR_MSG"),
                        resolveString("KMB_OK"));
            } else if (startDate != null && (startDate.equalsIgnoreCase(endDate))) {
                // Start and end are compared as the strings passed in, ignoring case, not as
                // calendars. A null startDate skips this check.
                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_STRT_END_DATE_DAME_MSG"),
                        resolveString("KMB_OK"));

            } else if (!dividendSelected.equalsIgnoreCase(dividendOption) && !dividendSelected.equalsIgnoreCase("-")) {
                // Same deferred confirm as the lump-sum flow: false is returned now, and
                // callback.onConfirm runs later, only on OK.
                MSFDialog.showConfirmDialog(context,
                        0,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_DIVOPTION_ERROR_MSG"),
                        resolveString("KMB_OK"),
                        resolveString("KMB_CANCEL"),
                        true,
                        new MSFDialog.ActionListener() {
                            @Override
                            public void onAction(MSFDialog.Action dialogAction, Object... params) {
                                if (dialogAction == MSFDialog.Action.OK) {
                                    callback.onConfirm();
                                }
                            }
                        });
            } else {
                proceed = true;
            }
        }
        return proceed;

    }

    /**
     * Clears and refills four index-aligned lists with one entry per folio in server order. The
     * selected folio's minimum amount, cut-off time and scheme option therefore share its index.
     */
    public void populateFolios(List<com.brivibex.kmb.model.investmentspurchasefoliolist.FolioList> serverList,
                               ArrayList<String> folioNo,
                               ArrayList<String> minAmt,
                               ArrayList<String> cutOffTime,
                               ArrayList<String> schemeOption) {
        folioNo.clear();
        minAmt.clear();
        cutOffTime.clear();
        schemeOption.clear();
        for (int i = 0; i < serverList.size(); i++) {
            com.brivibex.kmb.model.investmentspurchasefoliolist.FolioList folio = serverList.get(i);
            folioNo.add(folio.getFolioNo());
            minAmt.add(folio.getMinAmount());
            cutOffTime.add(folio.getCutoffTime());
            schemeOption.add(folio.getSchemeOption());
        }
    }

    /**
     * Clears all ten outputs, then appends one entry per frequency in server order, so position i
     * describes the same frequency in every list. sipDays gets one inner list per frequency.
     */
    public void populateFrequencies(List<com.brivibex.kmb.model.investmentspurchasefrequency.FrequencyList> serverList,
                                    ArrayList<String> minAmt,
                                    ArrayList<String> committedAmt,
                                    ArrayList<String> freqUency,
                                    ArrayList<String> insaMnt,
                                    ArrayList<String> aMultiplier,
                                    ArrayList<String> initialDays,
                                    ArrayList<String> smPlr,
                                    List<List<String>> sipDays,
                                    ArrayList<String> initialInterval,
                                    ArrayList<String> maxAmount) {
        minAmt.clear();
        committedAmt.clear();
        freqUency.clear();
        insaMnt.clear();
        aMultiplier.clear();
        initialDays.clear();
        smPlr.clear();
        sipDays.clear();
        initialInterval.clear();
        maxAmount.clear();
        for (int i = 0; i < serverList.size(); i++) {
            com.brivibex.kmb.model.investmentspurchasefrequency.FrequencyList frequencyList = serverList.get(i);

            sipDays.add(frequencyList.getSIPDaysList());
            minAmt.add(frequencyList.getMinAmount());
            freqUency.add(frequencyList.getFrequency());
            committedAmt.add(frequencyList.getCommitedAmount());
            insaMnt.add(frequencyList.getMinNoOfInstallment());
            aMultiplier.add(frequencyList.getAmountMultiples());
            initialDays.add(frequencyList.getInitialDays());
            smPlr.add(frequencyList.getSIPmultiples());
            initialInterval.add(frequencyList.getInitialInterval());
            maxAmount.add(frequencyList.getMaxAmount());
        }
    }

    /**
     * Produces parallel label and value lists; label i names value i. The fund category, amount,
     * request date and scheduled date rows are added only when their value is non-null, so row
     * positions shift with the data.
     */
    public void buildLumpsumConfirm(ArrayList<String> labels,
                                    ArrayList<String> values,
                                    PurchaseMFConfirmData confirmationData) {
        labels.clear();
        values.clear();

        labels.add(resolveString("IV_PURREQ_CONFIRM_INVACCNO_LBL"));
        values.add(confirmationData.getInvAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_BANKINGACCNO_LBL"));
        values.add(confirmationData.getBankAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_ACCTYPE_LBL"));
        values.add(confirmationData.getAccountType());

        if (confirmationData.getFundCategory() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDCAT_LBL"));
            values.add(confirmationData.getFundCategory());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDNAME_LBL"));
        values.add(confirmationData.getFundName());

        labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEME_LBL"));
        values.add(confirmationData.getSchemeName());

        labels.add(resolveString("IV_PURREQ_CONFIRM_FOLIONUMBER_LBL"));
        values.add(confirmationData.getFolioNo());

        // Only the label varies here: "Growth" (any case) gets the scheme option label, anything
        // else gets the dividend option label, and the value is the same. A null option throws on
        // equalsIgnoreCase.
        if (confirmationData.getDividendOption().equalsIgnoreCase("Growth")) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEMEOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        } else {
            labels.add(resolveString("IV_PURREQ_CONFIRM_DIVOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_CUTOFF_LBL"));
        values.add(confirmationData.getCutOffTime());

        if (confirmationData.getAmount() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_AMOUNT_LBL"));
            // The amount passes through AmountFormatter, then formatTo2Decimals. The "" + makes
            // the added value a String whatever formatTo2Decimals returns.
            values.add("" + AppUtils.formatTo2Decimals(AmountFormatter.format(confirmationData.getAmount())));
        }

        // The request date and scheduled date rows are each optional, so a lump-sum confirmation
        // can end after the amount row.
        if (confirmationData.getCurrentDate() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_REQUEST_DATE_LBL"));
            values.add(confirmationData.getCurrentDate());
        }
        if (confirmationData.getStartDate() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEDULED_DATE_LBL"));
            values.add(confirmationData.getStartDate());
        }
    }

    /**
     * Unlike the lump-sum builder, every row except fund category is always added. The order is
     * accounts, type, category, fund, scheme, folio, option, cut-off, then frequency, amount,
     * start, end and request date. Null values are added as null entries.
     */
    public void buildSiConfirm(ArrayList<String> labels,
                               ArrayList<String> values,
                               PurchaseMFConfirmData confirmationData) {
        labels.clear();
        values.clear();
        labels.add(resolveString("IV_PURREQ_CONFIRM_INVACCNO_LBL"));
        values.add(confirmationData.getInvAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_BANKINGACCNO_LBL"));
        values.add(confirmationData.getBankAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_ACCTYPE_LBL"));
        values.add(confirmationData.getAccountType());

        if (confirmationData.getFundCategory() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDCAT_LBL"));
            values.add(confirmationData.getFundCategory());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDNAME_LBL"));
        values.add(confirmationData.getFundName());

        labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEME_LBL"));
        values.add(confirmationData.getSchemeName());

        labels.add(resolveString("IV_PURREQ_CONFIRM_FOLIONUMBER_LBL"));
        values.add(confirmationData.getFolioNo());

        if (confirmationData.getDividendOption().equalsIgnoreCase("Growth")) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEMEOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        } else {
            labels.add(resolveString("IV_PURREQ_CONFIRM_DIVOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_CUTOFF_LBL"));
        values.add(confirmationData.getCutOffTime());

        labels.add(resolveString("IV_PURREQ_SI_FREQUENCY_LBL"));
        values.add(confirmationData.getFrequency());

        labels.add(resolveString("IV_PURREQ_CONFIRM_AMOUNT_LBL"));
        values.add("" + AppUtils.formatTo2Decimals(AmountFormatter.format(confirmationData.getAmount())));

        labels.add(resolveString("IV_PURREQ_SI_START_DATE_LBL"));
        values.add(confirmationData.getStartDate());

        labels.add(resolveString("IV_PURREQ_SI_END_DATE_LBL"));
        values.add(confirmationData.getEndDate());

        labels.add(resolveString("IV_PURREQ_CONFIRM_REQUEST_DATE_LBL"));
        values.add(confirmationData.getCurrentDate());
    }

    /**
     * The row order differs from the other two builders: frequency, amount, number of SIPs and
     * first execution date come before folio and option. The end date is labelled as the final
     * execution date, and fund category is again the only optional row.
     */
    public void buildSipConfirm(ArrayList<String> labels,
                                ArrayList<String> values,
                                PurchaseMFConfirmData confirmationData) {

        labels.clear();
        values.clear();

        labels.add(resolveString("IV_PURREQ_CONFIRM_INVACCNO_LBL"));
        values.add(confirmationData.getInvAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_BANKINGACCNO_LBL"));
        values.add(confirmationData.getBankAccno());

        labels.add(resolveString("IV_PURREQ_CONFIRM_ACCTYPE_LBL"));
        values.add(confirmationData.getAccountType());

        if (confirmationData.getFundCategory() != null) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDCAT_LBL"));
            values.add(confirmationData.getFundCategory());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_FUNDNAME_LBL"));
        values.add(confirmationData.getFundName());

        labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEME_LBL"));
        values.add(confirmationData.getSchemeName());

        labels.add(resolveString("IV_PURREQ_SI_FREQUENCY_LBL"));
        values.add(confirmationData.getFrequency());

        labels.add(resolveString("IV_PURREQ_CONFIRM_AMOUNT_LBL"));
        values.add("" + AppUtils.formatTo2Decimals(AmountFormatter.format(confirmationData.getAmount())));

        labels.add(resolveString("IV_PURREQ_SIP_NOOFSIP_LBL"));
        values.add(confirmationData.getNoOfSip());

        labels.add(resolveString("IV_PURREQ_SIP_FIRST_EXEC_DATE_LBL"));
        values.add(confirmationData.getStartDate());

        labels.add(resolveString("IV_PURREQ_CONFIRM_FOLIONUMBER_LBL"));
        values.add(confirmationData.getFolioNo());

        if (confirmationData.getDividendOption().equalsIgnoreCase("Growth")) {
            labels.add(resolveString("IV_PURREQ_CONFIRM_SCHEMEOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        } else {
            labels.add(resolveString("IV_PURREQ_CONFIRM_DIVOPTION_LBL"));
            values.add(confirmationData.getDividendOption());
        }

        labels.add(resolveString("IV_PURREQ_CONFIRM_CUTOFF_LBL"));
        values.add(confirmationData.getCutOffTime());

        labels.add(resolveString("IV_PURREQ_SIP_FINAL_EXEC_DATE_LBL"));
        values.add(confirmationData.getEndDate());

        labels.add(resolveString("IV_PURREQ_CONFIRM_REQUEST_DATE_LBL"));
        values.add(confirmationData.getCurrentDate());
    }

    /**
     * Checks only when the start button text no longer equals the KMB_SELECT placeholder;
     * otherwise it returns true. The end button is not checked, so calenderEnd is compared with
     * whatever it holds.
     */
    public boolean validateStartDate(Calendar calenderStart, Calendar calenderEnd,
                                     KMBButton btnStartDate) {
        boolean flag = true;
        if (!btnStartDate.getText().toString().equalsIgnoreCase(resolveString("KMB_SELECT"))) {
            // Same day is tested first, so equal days always get the same-date message whatever
            // isBefore returns for them.
            if (DateFormatter.isSameDay(calenderStart, calenderEnd)) {

                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_STRT_END_DATE_DAME_MSG"),
                        resolveString("KMB_OK"));

                flag = false;
            } else if (!DateFormatter.isBefore(calenderStart, calenderEnd)) {

                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_FROM_DATE_LESS_MSG"),
                        resolveString("KMB_OK"));

                flag = false;
            }
        }

        return flag;
    }

    /**
     * Mirrors validateStartDate but is gated on the end button text. It keeps the argument order
     * (calenderStart, calenderEnd) and uses DateFormatter.isAfter, showing the end-date message
     * when that returns false. Returns true while the button still shows the placeholder.
     */
    public boolean validateEndDate(Calendar calenderStart, Calendar calenderEnd,
                                   KMBButton btnEndDate) {
        boolean flag = true;
        if (!btnEndDate.getText().toString().equalsIgnoreCase(resolveString("KMB_SELECT"))) {

            // Same-day is again tested first, so equal days get the same-date message rather than
            // the end-date one.
            if (DateFormatter.isSameDay(calenderStart, calenderEnd)) {

                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_STRT_END_DATE_DAME_MSG"),
                        resolveString("KMB_OK"));

                flag = false;
            } else if (!DateFormatter.isAfter(calenderStart, calenderEnd)) {

                MSFDialog.showNeutralDialog(context,
                        resolveString("DIALOG_HEADER"),
                        resolveString("IV_PURREQ_END_DATE_LESS_MSG"),
                        resolveString("KMB_OK"));

                flag = false;
            }
        }
        return flag;
    }

    /**
     * Recursive function: If calendar falls on saturday, sunday or one of the
     * given holiday dates then next date is taken and further checks are done
     * till we find a business day.
     */
    public void skipNonBusinessDays(List<Long> dateList, Calendar calendar) {
        // A holiday matches only on exact epoch milliseconds, so an entry in dateList must equal
        // calendar.getTimeInMillis() to the millisecond; a holiday stored at another hour of that
        // day is not skipped. Example: Saturday moves to Sunday, then Monday; if Monday is listed
        // it moves to Tuesday, after three recursive calls. The calendar passed in is changed in
        // place.
        if ((calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) ||
                (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ||
                dateList.contains(calendar.getTimeInMillis())) {
            calendar.add(Calendar.DATE, 1);
            skipNonBusinessDays(dateList, calendar);
        }
    }

    /**
     * Moves the calendar in place by noOfSip periods, matching the frequency name
     * case-insensitively: Daily 1 day, Weekly 7, Fortnightly 14, Monthly 1 month, Quarterly 3,
     * Half Yearly 6. For example, 4 quarterly SIPs add 12 months and 3 weekly SIPs add 21 days.
     * Any other frequency string, or a noOfSip of 0, leaves the calendar unchanged.
     */
    public void advanceByFrequency(int noOfSip, Calendar calendar, String sipFreq) {
        int noOfDays = 0;
        int noOfMonths = 0;

        // Day-based and month-based names are checked in separate chains; since the names differ,
        // at most one of noOfDays and noOfMonths ends up nonzero.
        if ("Weekly".equalsIgnoreCase(sipFreq)) {
            noOfDays = noOfSip * 7;
        } else if ("Daily".equalsIgnoreCase(sipFreq)) {
            noOfDays = noOfSip;
        } else if ("Fortnightly".equalsIgnoreCase(sipFreq)) {
            noOfDays = noOfSip * 14;
        }

        if ("Monthly".equalsIgnoreCase(sipFreq)) {
            noOfMonths = noOfSip;
        } else if ("Quarterly".equalsIgnoreCase(sipFreq)) {
            noOfMonths = noOfSip * 3;
        } else if ("Half Yearly".equalsIgnoreCase(sipFreq)) {
            noOfMonths = noOfSip * 6;
        }

        // A negative noOfSip gives a negative count, and the date moves backward.
        if (noOfDays != 0) {
            calendar.add(Calendar.DATE, noOfDays);
        }
        if (noOfMonths != 0) {
            // Calendar.add on MONTH keeps the day of month where it can and otherwise clamps to
            // the month's last day. For example, day 31 plus one month into a 30-day month lands
            // on day 30.
            calendar.add(Calendar.MONTH, noOfMonths);
        }
    }

    /**
     * Implemented by callers of the two purchase validators. onConfirm is their only way to learn
     * that the user accepted a dividend-option mismatch, since the validators return false in that
     * case.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }


}
