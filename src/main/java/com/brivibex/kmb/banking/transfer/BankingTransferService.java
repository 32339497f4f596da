/*
 * Turns each banking call into a ServiceRequest and passes it, together with the single listener
 * this instance holds, to the instance returned by DataManager.getInstance. Each method fills a
 * typed request model from its arguments, serialises it to JSON, names a service route with its
 * version, and registers the expected response class. The four calls that move money (fund, IMPS,
 * NEFT/RTGS and scheduled transfers) encrypt the serialised JSON with AesCipher and attach the
 * ciphertext to a request with an empty body, while the other calls send the JSON as the body. No
 * method returns a value and any exception is only printed; three static helpers clean, capitalise
 * and index string lists.
 */
package com.brivibex.kmb.banking.transfer;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingaccounttypes.BankingAccountTypesRequest;
import com.brivibex.kmb.model.bankingaccounttypes.BankingAccountTypesResponse;
import com.brivibex.kmb.model.bankingbanklist.BankingBankListRequest;
import com.brivibex.kmb.model.bankingbanklist.BankingBankListResponse;
import com.brivibex.kmb.model.bankingbeneficiarylist.BankingBeneficiaryListRequest;
import com.brivibex.kmb.model.bankingbeneficiarylist.BankingBeneficiaryListResponse;
import com.brivibex.kmb.model.bankingcanceltransaction.BankingCancelTransactionRequest;
import com.brivibex.kmb.model.bankingcanceltransaction.BankingCancelTransactionResponse;
import com.brivibex.kmb.model.bankingfundtransfer101.BankingFundTransfer101Request;
import com.brivibex.kmb.model.bankingfundtransfer101.BankingFundTransfer101Response;
import com.brivibex.kmb.model.bankinggetaccountname.BankingGetAccountNameRequest;
import com.brivibex.kmb.model.bankinggetaccountname.BankingGetAccountNameResponse;
import com.brivibex.kmb.model.bankinggetrecenttransactions.BankingGetRecentTransactionsRequest;
import com.brivibex.kmb.model.bankinggetscheduledtransactions.BankingGetScheduledTransactionsRequest;
import com.brivibex.kmb.model.bankinggetscheduledtransactions.BankingGetScheduledTransactionsResponse;
import com.brivibex.kmb.model.bankingimpstransfer102.BankingIMPSTransfer102Request;
import com.brivibex.kmb.model.bankingimpstransfer102.BankingIMPSTransfer102Response;
import com.brivibex.kmb.model.bankingneftrtgsfundtransfer101.BankingNEFTRTGSFundTransfer101Request;
import com.brivibex.kmb.model.bankingneftrtgsfundtransfer101.BankingNEFTRTGSFundTransfer101Response;
import com.brivibex.kmb.model.bankingscheduletransaction101.BankingScheduleTransaction101Request;
import com.brivibex.kmb.model.bankingscheduletransaction101.BankingScheduleTransaction101Response;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Request;
import com.brivibex.kmb.model.bankingvalidatetransfer101.BankingValidateTransfer101Response;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.crypto.AesCipher;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Sends the banking and transfer service requests to the server.
 */
public class BankingTransferService implements AppConstants {

    /**
     * Set once by the constructor and shared by every request method, so the same listener is
     * passed along with requests of every response type set in this class.
     */
    private Context context;
    private ResponseListener listener;

    public BankingTransferService(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fetch beneficiaries of the user
     */
    public void fetchBeneficiaryList(String CRN, String transType) {
        // Only the customer CRN and the transfer type go into the model, and both are sent as
        // plain JSON.
        BankingBeneficiaryListRequest request = new BankingBeneficiaryListRequest();
        request.setCRN(CRN);
        request.setType(transType);

        try {
            // toJSONObject and the ServiceRequest setup can throw. Anything thrown here is caught
            // below and printed, and in that case sendRequest is not reached, so no request goes
            // out. The same pattern holds for every method in this class except
            // fetchRecentTransactions.
            ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "BeneficiaryList", "1.0.0");
            // The transfer type string itself is used as the parameter key, so each type gets a
            // separate key. fetchAccountTypes does the same with its type.
            serviceRequest.putRequestParam(transType, -1);
            serviceRequest.setResponseClass(BankingBeneficiaryListResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fund transfer.
     */
    public void fundTransfer(String CRN, String narration, String amount, String benefAccNo, String accNo,
                             String transferType, String benefRecID, String benefDetailRecID, String benefFullName,
                             String benefShortName,String doubleDebitValidationKey) {
        // Of all the arguments, only the beneficiary fields and the double debit key differ from
        // one transfer request model to the next. This model has no IFSC or product type, unlike
        // the IMPS and NEFT/RTGS models.
        BankingFundTransfer101Request bankingRTGSNeftTransfer = new BankingFundTransfer101Request();
        bankingRTGSNeftTransfer.setCRN(CRN);
        // The double debit validation key is set on every money-moving request (this one,
        // impsTransfer, neftRtgsTransfer and scheduleTransaction) and on none of the lookup or
        // validation requests.
        bankingRTGSNeftTransfer.setDoubleDebitValidationKey(doubleDebitValidationKey);
        bankingRTGSNeftTransfer.setNarration(narration);
        bankingRTGSNeftTransfer.setAmount(amount);
        bankingRTGSNeftTransfer.setBenefAccNo(benefAccNo);
        bankingRTGSNeftTransfer.setAccNo(accNo);
        bankingRTGSNeftTransfer.setTransferType(transferType);
        bankingRTGSNeftTransfer.setBenefRecID(benefRecID);
        bankingRTGSNeftTransfer.setBenefDetailRecID(benefDetailRecID);
        bankingRTGSNeftTransfer.setBenefFullName(benefFullName);
        bankingRTGSNeftTransfer.setBenefShortName(benefShortName);

        try {
            // The whole model is serialised to a JSON string and encrypted with AesCipher. The
            // ServiceRequest is then built around an empty JSONObject and given the ciphertext
            // through setEncryptedData, so the fields are carried only in the encrypted string and
            // not in the body object. The serialising step must come first, because encryptString
            // takes the string form.
            String encrypted = AesCipher.encryptString(bankingRTGSNeftTransfer.toJSONObject().toString(), "YOUR_AES_KEY");
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setEncryptedData(encrypted);
            // The version argument "1.0.1" matches the 101 suffix of the request and response
            // classes used in this method.
            serviceRequest.setServiceRoute("Banking", "FundTransfer", "1.0.1");
            serviceRequest.setResponseClass(BankingFundTransfer101Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IMPS Fund transfer.
     */
    public void impsTransfer(String CRN,String debitAccNo,String payerName,String senderMobile,String senderEmail,
                             String beneMmid,String beneMobile,String amount,String payeeName,String payeeAcc,
                             String ifscCode,String beneFullName,String beneRecordID,String beneDetailRecorID,
                             String beneProductType,String doubleDebitValidationKey) {
        // Carries sender name, mobile and email plus the beneficiary MMID and mobile, alongside
        // the usual account, IFSC and beneficiary record fields.
        BankingIMPSTransfer102Request impsTransferRequest = new BankingIMPSTransfer102Request();
        impsTransferRequest.setDoubleDebitValidationKey(doubleDebitValidationKey);
        impsTransferRequest.setCRN(CRN);
        impsTransferRequest.setAccNo(debitAccNo);
        impsTransferRequest.setSenderName(payerName);
        impsTransferRequest.setSenderMobile(senderMobile);
        impsTransferRequest.setSenderEmail(senderEmail);
        impsTransferRequest.setBenMMID(beneMmid);
        impsTransferRequest.setBenMobile(beneMobile);
        impsTransferRequest.setAmount(amount);
        // The payeeName argument is what gets stored as the narration. The payee account goes to
        // BenefAccNo, and no separate payee name field is set on this model.
        impsTransferRequest.setNarration(payeeName);
        impsTransferRequest.setBenefAccNo(payeeAcc);
        impsTransferRequest.setIfscCode(ifscCode);
        impsTransferRequest.setBenefFullName(beneFullName);
        impsTransferRequest.setBenefRecID(beneRecordID);
        impsTransferRequest.setBenefDetailRecID(beneDetailRecorID);
        impsTransferRequest.setBenefProductType(beneProductType);

        try {
            // Uses the same encrypt-then-attach sequence as fundTransfer, so nothing but the
            // ciphertext accompanies the empty body.
            String encrypted = AesCipher.encryptString(impsTransferRequest.toJSONObject().toString(), "YOUR_AES_KEY");
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setEncryptedData(encrypted);
            // The version argument "1.0.2" matches the 102 suffix of the IMPS request and response
            // classes.
            serviceRequest.setServiceRoute("Banking", "IMPSTransfer", "1.0.2");
            serviceRequest.setResponseClass(BankingIMPSTransfer102Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NEFT / RTGS fund transfer.
     */
    public void neftRtgsTransfer(String CRN, String TransferType, String AccNo, String BenefAccNo,
                                 String Amount, String BenefFullName, String IfscCode,
                                 String BenefProductType, String BenefRecID, String BenefDetailRecID,
                                 String Narration, String BenefShortName, String BenefrBankName,
                                 String BenefrBranchName, String BranchCode, String BenefCity,
                                 String doubleDebitValidationKey) {
        // Of the transfer calls, this one fills the most beneficiary detail: bank name, branch
        // name, branch code and city, on top of account, IFSC, product type and record IDs. The
        // BenefrBankName and BenefrBranchName arguments feed setBenefBankName and
        // setBenefBranchName.
        BankingNEFTRTGSFundTransfer101Request bankingNEFTRTGSFundTransfer101Request
                = new BankingNEFTRTGSFundTransfer101Request();

        bankingNEFTRTGSFundTransfer101Request.setDoubleDebitValidationKey(doubleDebitValidationKey);
        bankingNEFTRTGSFundTransfer101Request.setCRN(CRN);
        bankingNEFTRTGSFundTransfer101Request.setTransferType(TransferType);
        bankingNEFTRTGSFundTransfer101Request.setAccNo(AccNo);
        bankingNEFTRTGSFundTransfer101Request.setBenefAccNo(BenefAccNo);
        bankingNEFTRTGSFundTransfer101Request.setAmount(Amount);
        bankingNEFTRTGSFundTransfer101Request.setBenefFullName(BenefFullName);
        bankingNEFTRTGSFundTransfer101Request.setIfscCode(IfscCode);
        bankingNEFTRTGSFundTransfer101Request.setBenefProductType(BenefProductType);
        bankingNEFTRTGSFundTransfer101Request.setBenefRecID(BenefRecID);
        bankingNEFTRTGSFundTransfer101Request.setBenefDetailRecID(BenefDetailRecID);
        bankingNEFTRTGSFundTransfer101Request.setNarration(Narration);
        bankingNEFTRTGSFundTransfer101Request.setBenefShortName(BenefShortName);
        bankingNEFTRTGSFundTransfer101Request.setBenefBankName(BenefrBankName);
        bankingNEFTRTGSFundTransfer101Request.setBenefBranchName(BenefrBranchName);
        bankingNEFTRTGSFundTransfer101Request.setBranchCode(BranchCode);
        bankingNEFTRTGSFundTransfer101Request.setBenefCity(BenefCity);

        try {
            // Encrypted the same way as fundTransfer, then routed to NEFTRTGSFundTransfer at
            // version "1.0.1", which matches the 101 classes.
            String encrypted = AesCipher.encryptString(bankingNEFTRTGSFundTransfer101Request.toJSONObject().toString(), "YOUR_AES_KEY");
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setEncryptedData(encrypted);
            serviceRequest.setServiceRoute("Banking", "NEFTRTGSFundTransfer", "1.0.1");
            serviceRequest.setResponseClass(BankingNEFTRTGSFundTransfer101Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the account holder name from the number.
     */
    public void getAccountName(String AccNo) {
        // Only the account number is set, and it is sent as a plain JSON body rather than
        // encrypted.
        BankingGetAccountNameRequest bankingGetAccountNameRequest = new BankingGetAccountNameRequest();
        bankingGetAccountNameRequest.setAccNo(AccNo);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingGetAccountNameRequest.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "GetAccountName", "1.0.0");
            serviceRequest.setResponseClass(BankingGetAccountNameResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the user transaction.
     */
    public void validateTransfer(String AccNo, String Amount, String BenefAccNo, String BenefDetailRecID, String BenefFullName, String BenefProductType, String BenefRecID, String BenMMID, String BenMobile, String IfscCode, String Narration, String SenderEmail, String SenderMobile, String SenderName, String TransferType) {

        // Fills the same kind of beneficiary, sender and amount fields as the IMPS transfer, but
        // sets no CRN and no double debit key. The model is sent as plain JSON rather than
        // encrypted.
        BankingValidateTransfer101Request bankingValidateTransfer101Request = new BankingValidateTransfer101Request();

        bankingValidateTransfer101Request.setAccNo(AccNo);
        bankingValidateTransfer101Request.setAmount(Amount);
        bankingValidateTransfer101Request.setBenefAccNo(BenefAccNo);
        bankingValidateTransfer101Request.setBenefDetailRecID(BenefDetailRecID);
        bankingValidateTransfer101Request.setBenefFullName(BenefFullName);
        bankingValidateTransfer101Request.setBenefProductType(BenefProductType);
        bankingValidateTransfer101Request.setBenefRecID(BenefRecID);
        bankingValidateTransfer101Request.setBenMMID(BenMMID);
        bankingValidateTransfer101Request.setBenMobile(BenMobile);
        bankingValidateTransfer101Request.setIfscCode(IfscCode);
        bankingValidateTransfer101Request.setNarration(Narration);
        bankingValidateTransfer101Request.setSenderEmail(SenderEmail);
        bankingValidateTransfer101Request.setSenderMobile(SenderMobile);
        bankingValidateTransfer101Request.setSenderName(SenderName);
        bankingValidateTransfer101Request.setTransferType(TransferType);

        try {
            // The route and response class here are identical to those in
            // validateMerchantTransfer, so the response class alone does not tell the two calls
            // apart.
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingValidateTransfer101Request.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "ValidateTransfer", "1.0.1");
            serviceRequest.setResponseClass(BankingValidateTransfer101Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the user transaction to a merchant.
     */
    public void validateMerchantTransfer(String AccNo, String Amount, String SenderName, String MerMobile, String RefNo, String SenderMobile, String SenderEmail, String MerMMID, String TransferType) {

        // Reuses the validation model and route of validateTransfer, but fills the merchant fields
        // (MerMobile, MerMMID, RefNo) in place of the beneficiary ones. Fields not set here keep
        // whatever the model holds by default.
        BankingValidateTransfer101Request bankingValidateTransfer101Request = new BankingValidateTransfer101Request();

        bankingValidateTransfer101Request.setAccNo(AccNo);
        bankingValidateTransfer101Request.setAmount(Amount);
        bankingValidateTransfer101Request.setSenderName(SenderName);
        bankingValidateTransfer101Request.setMerMobile(MerMobile);
        bankingValidateTransfer101Request.setRefNo(RefNo);
        bankingValidateTransfer101Request.setSenderMobile(SenderMobile);
        bankingValidateTransfer101Request.setSenderEmail(SenderEmail);
        bankingValidateTransfer101Request.setMerMMID(MerMMID);
        bankingValidateTransfer101Request.setTransferType(TransferType);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingValidateTransfer101Request.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "ValidateTransfer", "1.0.1");
            serviceRequest.setResponseClass(BankingValidateTransfer101Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the list of the banks.
     */
    public void fetchBankList(String TransType) {
        BankingBankListRequest bankingBankListRequest = new BankingBankListRequest();
        // The transfer type is set both in the JSON body and, for two values, as an extra request
        // parameter below.
        bankingBankListRequest.setTransType(TransType);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingBankListRequest.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "BankList", "1.0.0");
            // Only NEFT and IMPS, compared ignoring case, add an extra request parameter; for
            // example "neft" takes the first branch. Any other type is sent without one. A null
            // TransType throws a NullPointerException here, which the catch below prints, so no
            // request is sent.
            if(TransType.equalsIgnoreCase("NEFT")){
                serviceRequest.putRequestParam("CACHE_BANK_LIST_NEFT", -1);
            }
            else if(TransType.equalsIgnoreCase("IMPS")){
                serviceRequest.putRequestParam("CACHE_BANK_LIST_IMPS", -1);
            }
            serviceRequest.setResponseClass(BankingBankListResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the list of scheduled transactions.
     */
    public void fetchScheduledTransactions(String CRN) {
        BankingGetScheduledTransactionsRequest bankingGetScheduledTransactionsRequest = new BankingGetScheduledTransactionsRequest();
        // Only the CRN is sent, as plain JSON.
        bankingGetScheduledTransactionsRequest.setCRN(CRN);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingGetScheduledTransactionsRequest.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "GetScheduledTransactions", "1.0.0");
            serviceRequest.setResponseClass(BankingGetScheduledTransactionsResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a scheduled transaction.
     */
    public void cancelTransaction(String CRN, String RecordID) {
        BankingCancelTransactionRequest bankingCancelTransactionRequest = new BankingCancelTransactionRequest();
        // The CRN and RecordID are sent unencrypted, unlike scheduleTransaction, which encrypts
        // its payload.
        bankingCancelTransactionRequest.setCRN(CRN);
        bankingCancelTransactionRequest.setRecordID(RecordID);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingCancelTransactionRequest.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "CancelTransaction", "1.0.0");
            serviceRequest.setResponseClass(BankingCancelTransactionResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for scheduling the transaction.
     */
    public void scheduleTransaction(String TransType, String BenefDetailRecID, String FromAccNo, String BenefAccNo,
                                    String Amount, String IfscCode, String BenefName, String BenefFullName, String CRN, String Narration,
                                    String BenefProductType, String BenefRecID,String doubleDebitValidationKey) {
        // FromAccNo is stored as AccNo and TransType as TransferType. This model also carries
        // BenefName separately from BenefFullName.
        BankingScheduleTransaction101Request bankingScheduleTransaction101Request = new BankingScheduleTransaction101Request();
        bankingScheduleTransaction101Request.setDoubleDebitValidationKey(doubleDebitValidationKey);
        bankingScheduleTransaction101Request.setTransferType(TransType);
        bankingScheduleTransaction101Request.setBenefDetailRecID(BenefDetailRecID);
        bankingScheduleTransaction101Request.setAccNo(FromAccNo);
        bankingScheduleTransaction101Request.setBenefAccNo(BenefAccNo);
        bankingScheduleTransaction101Request.setAmount(Amount);
        bankingScheduleTransaction101Request.setIfscCode(IfscCode);
        bankingScheduleTransaction101Request.setBenefName(BenefName);
        bankingScheduleTransaction101Request.setBenefFullName(BenefFullName);
        bankingScheduleTransaction101Request.setCRN(CRN);
        bankingScheduleTransaction101Request.setNarration(Narration);
        bankingScheduleTransaction101Request.setBenefProductType(BenefProductType);
        bankingScheduleTransaction101Request.setBenefRecID(BenefRecID);

        try {
            // Encrypted and attached exactly as in fundTransfer. The route version "1.0.1" matches
            // the 101 classes.
            String encrypted = AesCipher.encryptString(bankingScheduleTransaction101Request.toJSONObject().toString(), "YOUR_AES_KEY");
            ServiceRequest serviceRequest = new ServiceRequest(context, new JSONObject());
            serviceRequest.setEncryptedData(encrypted);
            serviceRequest.setServiceRoute("Banking", "ScheduleTransaction", "1.0.1");
            serviceRequest.setResponseClass(BankingScheduleTransaction101Response.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the list of Account Types
     */
    public void fetchAccountTypes(String TransactionType) {
        BankingAccountTypesRequest bankingAccountTypesRequest = new BankingAccountTypesRequest();
        bankingAccountTypesRequest.setTransType(TransactionType);

        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, bankingAccountTypesRequest.toJSONObject());
            serviceRequest.setServiceRoute("Banking", "AccountTypes", "1.0.0");
            // As in fetchBeneficiaryList, the transaction type itself becomes the parameter key,
            // so each type gets a separate key.
            serviceRequest.putRequestParam(TransactionType, -1);
            serviceRequest.setResponseClass(BankingAccountTypesResponse.class);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the list of recent transactions.
     */
    public void fetchRecentTransactions(String CRN, String ProductType) {

        BankingGetRecentTransactionsRequest bankingGetRecentTransactionsRequest = new BankingGetRecentTransactionsRequest();
        bankingGetRecentTransactionsRequest.setCRN(CRN);
        bankingGetRecentTransactionsRequest.setType(ProductType);

        // Unlike every other method here, building and sending is delegated to a static
        // sendRequest on the request class, with this instance's context and listener. No
        // try/catch, route or response class is set in this method.
        BankingGetRecentTransactionsRequest.sendRequest(bankingGetRecentTransactionsRequest, context, listener);
    }

    /**
     * Method remove all the empty string from the given list
     *
     * @param dirtyList which needs to be cleaned
     * @return list without empty elements
     */
    public static ArrayList<String> removeEmptyStrings(ArrayList<String> dirtyList) {
        // Builds a new list and leaves the input untouched. Only exact empty strings are dropped:
        // null elements are kept because "".equals(null) is false, and whitespace such as " " is
        // kept too. Example: ["a", "", " ", "b"] gives ["a", " ", "b"]. A null list throws
        // NullPointerException when the loop starts.
        ArrayList<String> cleanList = new ArrayList<String>();
        for (String dirtyElement : dirtyList) {
            if (!"".equals(dirtyElement)) {
                cleanList.add(dirtyElement);
            }
        }
        return cleanList;
    }

    /**
     * Making the first character of the string as a capital letter
     *
     * @param target the string to capitalize, may be null
     * @return the capitalized string
     */
    public static String capitalizeFirst(String target) {
        // A null input returns null, and "" skips both branches and comes back unchanged. Example:
        // "hello" gives "H" + "ello" = "Hello", and "x" gives "X". toUpperCase uses the default
        // locale.
        if (target != null) {
            if (target.length() > 1) {
                target = target.substring(0, 1).toUpperCase() + target.substring(1);
            } else if (target.length() == 1) {
                target = target.substring(0, 1).toUpperCase();
            }
        }
        return target;
    }

    /**
     * Indexes the first letters of a list of strings into a map
     *
     * @param list of strings to be indexed
     * @return a map with first letter of the strings with their position in the list as value
     */
    public static LinkedHashMap<String, Integer> indexFirstLetters(ArrayList<String> list) {
        // LinkedHashMap keeps keys in the order their letters are first met, so iterating the map
        // follows list order. Only the first index for each letter is kept, and letters are
        // compared case-sensitively. Example: ["Apple", "Avocado", "banana", "Cherry"] gives {A=0,
        // b=2, C=3}. An empty string element throws StringIndexOutOfBoundsException, and a null
        // element throws NullPointerException.
        LinkedHashMap<String, Integer> indexMap = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < list.size(); i++) {
            String firstLetter = list.get(i).substring(0, 1);
            // Every value put in is a non-null Integer, so a null from get means this letter has
            // not been seen yet, and later strings with the same letter leave the first index in
            // place.
            if (indexMap.get(firstLetter) == null) {
                indexMap.put(firstLetter, i);
            }
        }
        return indexMap;
    }
}
