/*
 * Lists the MMIDs chosen for cancellation and sends the cancel request when the user confirms. It
 * receives them as three parallel string lists in intent extras. onCreate binds the views, builds
 * the adapter, reads the extras, creates a MmidService and adds one row per label. The confirm
 * button sends the account-number list through cancelMmid. A Banking/CancelMMID response with a
 * true status opens cancelMMIDAcknowledgeScreen with the server's message.
 */
package com.brivibex.kmb.mobile.bank.mmid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.mmid.MmidService;
import com.brivibex.kmb.mobile.bank.common.ConfirmScreen;
import com.brivibex.kmb.model.bankingcancelmmid.BankingCancelMMIDResponse;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class cancelMMIDConfirmScreen extends ConfirmScreen {

    private ListView confirmList;
    private RowAdapter confirmAdapter;
    private List<MenuItem> confirmItems;
    private KMBButton confirmButton;
    private MenuItem confirmRow;
    private MmidService cancelRequest;
    private LinearLayout bottomLayout;
    private ArrayList<String> confirmLabels = new ArrayList<String>();
    private ArrayList<String> confirmValues = new ArrayList<String>();
    private ArrayList<String> productTypes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_confirm);
        setMenuKey("BA_CANCEL_MMID_CONFIRAMTION");
        // setupDefaults must run first because the next two calls use confirmButton and
        // confirmList. setupAdapter must come before populateConfirmList, which adds to
        // confirmAdapter.
        setupDefaults();
        setupDefaultsValues();
        setupAdapter();
        // These keys match the extras put by ViewMMIDScreen.openCancelConfirm and replace the
        // empty lists the fields started with.
        this.confirmLabels = getIntent().getStringArrayListExtra("CONFIRM_KEY_ARRAYLIST");
        this.confirmValues = getIntent().getStringArrayListExtra("CONFIRM_VALUE_ARRAYLIST");
        this.productTypes = getIntent().getStringArrayListExtra("PRODUCT_TYPE_KEY_ARRAYLIST");
        cancelRequest = new MmidService(this, helper);
        
        populateConfirmList(confirmLabels, confirmValues, productTypes);
        
    }

    private void setupDefaults() {
        confirmButton = (KMBButton) findViewById(R.id.confirmButton);
        confirmList = (ListView) findViewById(R.id.commonConfirmList);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
    }

    private void setupDefaultsValues() {
        setTitleText(getLabel("BA_IMPSMMID_CANCEL_MMID_HEADING"));
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(getLabel("BA_IMPSMMID_CANCEL_CONFIRM_BTN"));
        confirmButton.setOnClickListener(this);

    }

    /**
     * The other two lists are read with the same index as the labels, so each must be at least as
     * long. ViewMMIDScreen gives all three one entry per selected row. Example: two selected MMIDs
     * give two rows, each with a label, an account number and a bracketed product type.
     */
    protected void populateConfirmList(ArrayList<String> confirmLabels, ArrayList<String> confirmValues, ArrayList<String> productTypes) {
        for (int i = 0; i < confirmLabels.size(); i++) {
            confirmRow = new MenuItem();

            confirmRow.setTitle(confirmLabels.get(i));
            confirmRow.setSubtitle(confirmValues.get(i));
            confirmRow.setDetail(productTypes.get(i));
            confirmAdapter.add(confirmRow);
        }

        confirmAdapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        confirmItems = new ArrayList<MenuItem>();
        confirmAdapter = new RowAdapter(this, confirmItems);
        // The three ids set the order of v[] in bind: label, account number, product type.
        confirmAdapter.setLayout(R.layout.cancelmmid_confirmadapter, new int[] { R.id.MMIDROW1, R.id.MMIDROW2, R.id.MMIDROW3 });
        confirmAdapter.setListener(new LegacyRowCallback() {

            @Override
            public void onViewsCreated(View[] v) {
            }

            @Override
            public void bind(View convertView, int position, MenuItem row, View[] v) {
                ((KMBTextView) v[0]).setText(row.getTitle());
                ((KMBTextView) v[1]).setText(row.getSubtitle());
                ((KMBTextView) v[2]).setText(row.getDetail());
            }
        });

        confirmList.setAdapter(confirmAdapter);

    }

    /**
     * The account numbers shown as subtitles are what the request sends; the answer is handled in
     * onResponseValid.
     */
    private void submitCancel() {

        showProgressDialog(getLabel("BA_IMPSMMID_CANCEL_MMID_LOADING_MSG"), true);
        cancelRequest.cancelMmid(getCrn2(), confirmValues);

    }

    /**
     * Only the Banking/CancelMMID response is handled. A false status does nothing beyond the
     * superclass call, and an exception is printed.
     */
    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        if (jsonResponse.getServiceName().equalsIgnoreCase("CancelMMID") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                BankingCancelMMIDResponse cancelRespone = (BankingCancelMMIDResponse) jsonResponse.getResponse();
                if (cancelRespone.getRequestStatus()) {

                    Intent intent = new Intent(this, cancelMMIDAcknowledgeScreen.class);
                    intent.putExtra("commonmsg", cancelRespone.getMessage());
                    startActivityForResult(intent, 1);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onClick(View v) {
        // Matches the button object itself rather than its id.
        if (v == confirmButton) {
            submitCancel();

        }
    }
}
