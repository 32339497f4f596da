/*
 * Shows one list of SMS send-money transactions for the request type given in the fragment
 * arguments, "UPDATE" or "CANCEL". onCreateView reads that type and wires up the adapter, then
 * either reuses a reply cached on the host activity or requests GetTransactions. The reply arrives
 * through onResponseValid, which caches it on the host and loads the adapter. Tapping a row opens
 * SMSPAYConfirmationScreen for UPDATE, or SMSPAYCancelConfirmScreen with key/value lists for
 * CANCEL. The host activity is cast to SMSPAYReinitiateHomeScreen, so the fragment works only
 * inside that screen.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.banking.transactions.SmsEmailPayService;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.bank.sendmoneyviasms.SMSPAYConfirmationScreen;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.kmb.model.smsemailpaygettransactions.SMSEmailPayGetTransactionsResponse;
import com.brivibex.kmb.model.smsemailpaygettransactions.TranList;
import com.brivibex.request.JSONResponse;

import java.util.ArrayList;

public class SMSPAYReinitiateListFragment extends MenuBaseFragment {

    private String requestType;
    private ListView new_list;
    private TranListAdapter new_adapter;
    private SmsEmailPayService requester;
    private View itemview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: readArguments sets requestType for the adapter built in setupList, and
        // loadTransactions needs that adapter and the requester to exist.
        readArguments();
        inflateLayout(inflater, container);
        setupList();
        loadTransactions();
        if (requestType != null && "UPDATE".equalsIgnoreCase(requestType)) {
            ((NavigationActivity)getActivity()).setMenuKey("BA_MESSAGE_MONEY_REINITIATE");
        } else if (requestType != null && "CANCEL".equalsIgnoreCase(requestType)) {
            ((NavigationActivity)getActivity()).setMenuKey("BA_MESSAGE_MONEY_CANCEL");
        }
        return itemview;
    }

    private void readArguments() {
        requestType = getArguments().getString("REQUEST_TYPE");
        // A missing or empty REQUEST_TYPE asks the host activity to finish.
        if (null == requestType || requestType.equals("")) {
            getActivity().finish();
        }
    }

    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        itemview = inflater.inflate(R.layout.sendmoneysms_reinitiate, container, false);
        new_list = (ListView)itemview.findViewById(R.id.SNDMONEY_SMS_REINIT_LISTVIEW);
    }

    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResp = (JSONResponse)response;
        // Replies for any other service are not handled here beyond the superclass call.
        if (jsonResp.getServiceName().equalsIgnoreCase("GetTransactions")
                && jsonResp.getServiceGroup().equalsIgnoreCase("SMSEmailPay")) {
            try {
                SMSEmailPayGetTransactionsResponse transactions = (SMSEmailPayGetTransactionsResponse)jsonResp.getResponse();
                // The request type comes from the reply's echo parameter rather than the field, so
                // the reply is cached under the type it was fetched for.
                handleTransactions(transactions, jsonResp.getEchoParam("REQUEST_TYPE"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Clears the adapter first so a repeat call replaces the rows instead of appending to them,
     * caches the reply on the host activity, then adds each TranList. An empty result shows the
     * BA_CQREQ_NO_INR_ACC_MSG message without refreshing the list.
     */
    private void handleTransactions(SMSEmailPayGetTransactionsResponse transactions, String reqType) {
        new_adapter.clearTransactions();
        try {
            // Any type other than UPDATE, including null, is stored in the cancel cache.
            if (reqType != null && reqType.equalsIgnoreCase("UPDATE")) {
                ((SMSPAYReinitiateHomeScreen)getActivity()).updateResponse = transactions;
            } else {
                ((SMSPAYReinitiateHomeScreen)getActivity()).cancelResponse = transactions;
            }
            for (TranList trans : transactions.getTranList()) {
                new_adapter.addTransaction(trans);
            }
            if (new_adapter.isEmpty()) {
                showMessage(getLocalizedString("BA_CQREQ_NO_INR_ACC_MSG"));
            } else {
                new_adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupList() {
        requester = new SmsEmailPayService(getActivity(), presenter);
        // The adapter starts empty and gets requestType as its list type, which decides what each
        // row shows.
        new_adapter = new TranListAdapter(context, new ArrayList<TranList>(), requestType);
        new_list.setOnItemClickListener(itemClickListener);
        new_list.setAdapter(new_adapter);
    }

    private void loadTransactions() {
        // Reuses the reply cached on the host, for example when the user switches back to a tab
        // that is already loaded. A progress dialog and a GetTransactions request happen only when
        // no cache exists.
        if (requestType.equalsIgnoreCase("UPDATE") && ((SMSPAYReinitiateHomeScreen)getActivity()).updateResponse != null) {
            handleTransactions(((SMSPAYReinitiateHomeScreen)getActivity()).updateResponse, requestType);
        } else if (requestType.equalsIgnoreCase("CANCEL") && ((SMSPAYReinitiateHomeScreen)getActivity()).cancelResponse != null) {
            handleTransactions(((SMSPAYReinitiateHomeScreen)getActivity()).cancelResponse, requestType);
        } else {
            showProgress(getLocalizedString("SMSPAYSNDMNY_GETTING_TRANSACTIONS"), false);
            requester.getTransactions(getUserId(), requestType);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // getTransaction returns null only when the adapter holds no rows.
            TranList getBeneficiary = new_adapter.getTransaction(position);
            if (requestType.equalsIgnoreCase("UPDATE")) {
                openUpdateScreen(getBeneficiary);
            } else if (requestType.equalsIgnoreCase("CANCEL")) {
                openCancelScreen(getBeneficiary);
            }
        }
    };

    /**
     * Builds six parallel key/value rows for the confirm screen. The reference number goes in
     * under the SMSPAYSNDMNY_ACK_REFNO_LBL label, which the confirm screen searches for and the
     * acknowledgement screen leaves out. The amount is formatted for the en-IN locale here, while
     * the update path passes it unformatted.
     */
    protected void openCancelScreen(TranList getBeneficiary) {
        ArrayList<String> confirmKeys = new ArrayList<String>();
        ArrayList<String> confirmValues = new ArrayList<String>();
        confirmKeys.add(getLocalizedString("BA_FNDTR_BENEFICIARY_NAME_LBL"));
        confirmValues.add(getBeneficiary.getBenefName());
        confirmKeys.add(getLocalizedString("BA_FNDTR_MOBILE_LBL"));
        confirmValues.add(getBeneficiary.getBenefMobileNo());
        confirmKeys.add(getLocalizedString("PROF_EMAIL_LBL"));
        confirmValues.add(getBeneficiary.getBenefEmailID());
        confirmKeys.add(getLocalizedString("BA_IMPSMP_AMOUNT_INR_LBL"));
        confirmValues.add(DeviceContactUtils.formatNumberForLocale(getBeneficiary.getAmount(), "en", "IN"));
        confirmKeys.add(getLocalizedString("BA_CQREQ_CMF_ACC_NO"));
        confirmValues.add(getBeneficiary.getFromAccNo());
        confirmKeys.add(getLocalizedString("SMSPAYSNDMNY_ACK_REFNO_LBL"));
        confirmValues.add(getBeneficiary.getRefNo());
        Intent resultIntent = new Intent(getActivity(), SMSPAYCancelConfirmScreen.class);
        // The confirm screen looks up a title label with this key.
        resultIntent.putExtra("SMS_BENEF_FROM_SCREEN", "SMSPAYUPDATEOTP");
        resultIntent.putStringArrayListExtra("CONFIRM_KEY_ARRAYLIST", confirmKeys);
        resultIntent.putExtra("SMS_BENEF_RECORD_ID", getBeneficiary.getRecordID());
        resultIntent.putStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST", confirmValues);
        startActivityForResult(resultIntent, 1);
    }

    /**
     * Passes each field as its own extra instead of as key/value lists, with the amount left
     * unformatted.
     */
    protected void openUpdateScreen(TranList trans) {
        Intent resultIntent = new Intent(getActivity(), SMSPAYConfirmationScreen.class);
        resultIntent.putExtra("SMS_BENEF_TRANS_AMOUNT", trans.getAmount());
        resultIntent.putExtra("SMS_BENEF_NAME", trans.getBenefName());
        resultIntent.putExtra("SMS_BENEF_MOBILE_NO", trans.getBenefMobileNo());
        resultIntent.putExtra("SMS_BENEF_REF_NO", trans.getRefNo());
        resultIntent.putExtra("SMS_BENEF_RECORD_ID", trans.getRecordID());
        resultIntent.putExtra("SMS_BENEF_FROM_SCREEN", "SMSPAYUPDATEOTP");
        resultIntent.putExtra("SMS_BENEF_ACCOUNT_NO", trans.getFromAccNo());
        startActivityForResult(resultIntent, 1);
    }

}
