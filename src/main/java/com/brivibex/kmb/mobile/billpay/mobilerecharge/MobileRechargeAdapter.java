/*
 * Lists the user's recent mobile or DTH recharges and returns the one tapped to the calling
 * screen. The FROM_MOBRECHARGE or FROM_DTHRECHARGE extra decides the title, which history
 * MobileRechargeService fetches, how each row is bound and which fields are returned. onCreate
 * must create the list view before the adapter is attached to it, and the service before the
 * fetch. The GetLastPayments reply then fills the adapter. A tap ends the activity with result
 * code 53 and the chosen payment's details.
 */
package com.brivibex.kmb.mobile.billpay.mobilerecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.billpay.MobileRechargeService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.rechargegetlastpayments101.PaymentList;
import com.brivibex.kmb.model.rechargegetlastpayments101.RechargeGetLastPayments101Response;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.GenericRowAdapter;
import com.brivibex.ui.adapter.RowCallback;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * @info Screen to display the last recharge payments
 */
public class MobileRechargeAdapter extends MoreMenuActivity {
    /*-------------------------------------------------- Controls ---------------------------------------------------*/
    /**
     * @info Used to display the list of last payments
     */
    private ListView listView;

    /*----------------------------------------------- Generic adapter -----------------------------------------------*/
    /**
     * @info Adapter to bind views for a row
     */
    private GenericRowAdapter adapter;

    /*-------------------------------------------------- Services ---------------------------------------------------*/
    /**
     * @info Reference to bill pay service
     */
    private MobileRechargeService billPayService;

    /*------------------------------------------------ Globals ------------------------------------------------------*/
    private String mobileRechargeFlag;
    /**
     * Only whether each flag is null matters; their string values are never read.
     */
    private String dthRechargeFlag;

    /**
     * This code is sent back with the selected payment so the caller can recognise the result.
     */
    private int requestCode = 53;

    /*------------------------------------------ Overridden methods -------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // base_layout is set first, and setupListView then inflates the list layout.
        setContentView(R.layout.base_layout);
        setupListView();

        // Creates billPayService, so it must run before requestLastPayments uses it.
        readIntentFlags();
        setupAdapter();
        requestLastPayments();
    }

    /**
     * @info Sets up the list view showing the last payments from which user can choose
     */
    private void setupListView() {
        inflateLayout(R.layout.mobilerecharge_lastpayments);
        resetMenu();

        listView = (ListView) findViewById(R.id.lastPaymentsList);
        listView.setOnItemClickListener(itemClickListener);
    }
    private void readIntentFlags() {
        billPayService = new MobileRechargeService(this, helper);
        mobileRechargeFlag = getIntent().getExtras().getString("FROM_MOBRECHARGE");
        dthRechargeFlag = getIntent().getExtras().getString("FROM_DTHRECHARGE");
        // The mobile flag wins when both are present; with neither, the title is left unchanged.
        if(mobileRechargeFlag != null){
            setTitleText(getLabel("BPMOBRC"));
        }else if (dthRechargeFlag != null){
            setTitleText(getLabel("BPDTHRC"));
        }
    }

    /**
     * @info Requests the last mobile or DTH payments
     */
    private void requestLastPayments() {
        showProgressDialog(getLabel("BPDTHRC_LST_PYMT_LD_MSG"),false);
        // Anything other than the mobile flag, including no flag at all, fetches the DTH history.
        if(mobileRechargeFlag != null) {
            billPayService.fetchLastPayments(getCrn2(), "Mobile");
        }else{
            billPayService.fetchLastPayments(getCrn2(), "DTH");
        }
    }

    /**
     * @info Creates the adapter for the last payments list
     */
    private void setupAdapter() {
        // The adapter starts empty; rows arrive only when the reply is handled.
        adapter = new GenericRowAdapter<PaymentList>(this, // Context
                new ArrayList<PaymentList>()); // List of payments

        // Set row layout and all view Ids which are used to bind data
        adapter.setLayout(R.layout.recharge_adapter,
                new int[] { R.id.operatorName, R.id.mobileNumber, R.id.date,
                        R.id.narration, R.id.amount, R.id.accNo, R.id.status, R.id.specialRechargeLabel });
        // rowBinder receives the views in the order of the id array, so views[0] is operatorName
        // and views[7] is specialRechargeLabel.
        adapter.setListener(rowBinder);

        listView.setAdapter(adapter);
    }
    /*--------------------------------------------------- Event handlers ---------------------------------------------------*/
    RowCallback<PaymentList> rowBinder = new RowCallback<PaymentList>() {
        @Override
        public void bind(View v, int position, PaymentList item, View[] views) {
            // With neither flag set, a row is left unbound and shows its layout defaults.
            if (mobileRechargeFlag!= null)
                bindMobileRechargeRow(views, item);
            else if (dthRechargeFlag != null)
                bindDthRechargeRow(views, item);
        }
        @Override
        public void onViewsCreated(View[] views) {}
    };

    /**
     * @param views The views in a row to be bound
     * @param item The data row
     * @info Binds data to the row
     */
    private void bindMobileRechargeRow(View[] views, PaymentList item) {
        ((KMBTextView) views[0]).setText(item.getOperatorName());
        // For mobile rows the mobileNumber view shows the subscriber id, and it is hidden when
        // that id is empty.
        if (!item.getSubID().equalsIgnoreCase("")){
            ((KMBTextView) views[1]).setVisibility(View.VISIBLE);
            ((KMBTextView) views[1]).setText(item.getSubID());
        }else{
            ((KMBTextView) views[1]).setVisibility(View.GONE);
        }

        // The special label shows only for "Y" in any case; null or any other value hides it.
        if(item.getIsSpecial() == null || !item.getIsSpecial().equalsIgnoreCase("Y"))
            ((KMBTextView) views[7]).setVisibility(View.GONE);
        else
            ((KMBTextView) views[7]).setVisibility(View.VISIBLE);

        ((KMBTextView) views[2]).setText(DateFormatter.format(item.getDateInMillis(), "dd MMM yyyy")+" ("+item.getDaysAgo()+")");

        // "na" in any case counts as no narration; for example "NA" hides the narration view just
        // as "" does.
        String narration =  item.getNarration();
        if(narration.equalsIgnoreCase("na"))
            narration = "";

        if (!narration.equalsIgnoreCase("")){
            ((KMBTextView) views[3]).setVisibility(View.VISIBLE);
            ((KMBTextView) views[3]).setText(narration);
        }else{
            ((KMBTextView) views[3]).setVisibility(View.GONE);
        }
        // The amount view gets the KMB_INR label, a space and the amount as one string.
        AccountOverviewFetcher.setStyledText((KMBTextView) views[4], getLabel("KMB_INR") + " " + item.getAmount(), 20, 13);
        ((KMBTextView) views[5]).setText(item.getAccNo());
        String status = item.getStatus();
        ((KMBTextView) views[6]).setText(status);
        // The status text is compared with the localized success label, ignoring case; a match
        // turns it green, and every other status, blank included, turns red.
        if (status.equalsIgnoreCase(getLabel("BPMOBRC_RCT_PYMT_STATUS_SUCCESS"))) {
            ((KMBTextView) views[6]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_green));
        } else {
            ((KMBTextView) views[6]).setTextColor((getResources().getColor(com.brivibex.kmb.R.color.accountbal_red)));
        }
    }

    /**
     * @param views The views in a row to be bound
     * @param item The data row
     * @info Binds data to the row
     */
    private void bindDthRechargeRow(View[] views, PaymentList item) {
        ((KMBTextView) views[0]).setText(item.getOperatorName() + " (" + item.getSubID() +")");
        ((KMBTextView) views[1]).setText(item.getMobileNo());
        ((KMBTextView) views[2]).setText(DateFormatter.format(item.getDateInMillis(), "dd MMM yyyy")+" ("+item.getDaysAgo()+")");

        // The "na" handling matches the mobile rows; DTH rows never touch views[7], so the special
        // label keeps its layout visibility.
        String narration =  item.getNarration();
        if(narration.equalsIgnoreCase("na"))
            narration = "";

        if (!narration.equalsIgnoreCase("")){
            ((KMBTextView) views[3]).setVisibility(View.VISIBLE);
            ((KMBTextView) views[3]).setText(narration);
        } else{
            ((KMBTextView) views[3]).setVisibility(View.GONE);
        }
        AccountOverviewFetcher.setStyledText((KMBTextView) views[4], getLabel("KMB_INR") + " " + item.getAmount(), 20, 13);
        ((KMBTextView) views[5]).setText(item.getAccNo());
        String status = item.getStatus();
        ((KMBTextView) views[6]).setText(status);
        // The status colour follows the same success-label rule as mobile rows.
        if (status.equalsIgnoreCase(getLabel("BPMOBRC_RCT_PYMT_STATUS_SUCCESS"))) {
            ((KMBTextView) views[6]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.accountbal_green));
        } else {
            ((KMBTextView) views[6]).setTextColor((getResources().getColor(com.brivibex.kmb.R.color.accountbal_red)));
        }
    }


    /**
     * @info Returns the clicked payment's details to the calling screen
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the adapter at the tapped position, so it is one of the payments
            // from the latest reply.
            PaymentList selectedItem =  (PaymentList) adapter.getItem(position);
            Intent dataIntent = new Intent();
            dataIntent.putExtra("AMOUNT", selectedItem.getAmount());
            // Narration is added only when non-empty and not "na" in any case, so the caller can
            // treat a missing extra as none.
            if (!selectedItem.getNarration().equals("") && !selectedItem.getNarration().equalsIgnoreCase("na"))
                dataIntent.putExtra("NARRATION", selectedItem.getNarration());

            // The mobile flag selects the mobile extras; any other case, including no flag,
            // returns the DTH extras.
            if( mobileRechargeFlag!= null) {
                // Data for mobile recharge
                if (!selectedItem.getSubID().equalsIgnoreCase(""))
                    dataIntent.putExtra("SUB_ID", selectedItem.getSubID());
                // "CASA" in any case returns the bank account number, and any other payment type
                // returns the card number, both under ACCOUNT_NUMBER.
                if(selectedItem.getPaymentType().equalsIgnoreCase("CASA")){
                    dataIntent.putExtra("ACCOUNT_NUMBER",selectedItem.getAccNo());
                }else{
                    dataIntent.putExtra("ACCOUNT_NUMBER",selectedItem.getCCNo());
                }



                dataIntent.putExtra("MOB_OPERATORID", selectedItem.getOperatorID());
                // SPECIAL_RECHARGE carries the raw isSpecial value, which may be null or something
                // other than "Y".
                dataIntent.putExtra("SPECIAL_RECHARGE", selectedItem.getIsSpecial());
                dataIntent.putExtra("MOB_OPERATORNAME", selectedItem.getOperatorName());
            }
            else {
                // Data for DTH recharge
                if (!selectedItem.getMobileNo().equalsIgnoreCase(""))
                    dataIntent.putExtra("MOB_MOBILENO", selectedItem.getMobileNo());
                // This uses the same account-or-card choice as the mobile branch.
                if(selectedItem.getPaymentType().equalsIgnoreCase("CASA")){
                    dataIntent.putExtra("ACCOUNT_NUMBER",selectedItem.getAccNo());
                }else{
                    dataIntent.putExtra("ACCOUNT_NUMBER",selectedItem.getCCNo());
                }
                // For DTH, SUB_ID is sent even when empty, while the mobile branch omits an empty
                // one.
                dataIntent.putExtra("SUB_ID", selectedItem.getSubID());
                dataIntent.putExtra("MOB_OPERATORNAME", selectedItem.getOperatorName());

            }
            // Result code 53 and the data intent go to finishWithResultAndIntent before finish
            // closes the screen.
            finishWithResultAndIntent(requestCode, dataIntent);
            finish();
        }
    };


    /*---------------------------------------------- Service responses ----------------------------------------------*/
    @Override
    public void onResponseValid(Object obj) {
        super.onResponseValid(obj);

        JSONResponse response = (JSONResponse) obj;
        // Only GetLastPayments replies in the Recharge group refresh the list; any other reply is
        // handled by the superclass call alone.
        if (response.getServiceName().equalsIgnoreCase("GetLastPayments") && response.getServiceGroup().equalsIgnoreCase("Recharge")){
            handleLastPaymentsResponse(response);
        }
    }

    private void handleLastPaymentsResponse(JSONResponse response) {
        try {
            RechargeGetLastPayments101Response lastPayRes = (RechargeGetLastPayments101Response) response.getResponse();

            // Old rows are cleared before the new list is added, so a repeated reply replaces the
            // list instead of appending to it.
            if (adapter != null)
                adapter.clear();
            List<PaymentList> paymentList = lastPayRes.getPaymentList();
            adapter.addAll(paymentList);
            // notifyDataSetChanged makes the ListView redraw with the new rows.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // A failed cast or read is printed, and this method shows no error to the user.
            e.printStackTrace();
        }
    }
}
