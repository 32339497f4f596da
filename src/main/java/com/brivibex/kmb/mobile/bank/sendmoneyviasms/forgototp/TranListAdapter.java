/*
 * Feeds a ListView from a list of TranList records that it keeps by reference, so the caller and
 * the adapter share one list. The mutators change the list without notifying the view, so callers
 * must call notifyDataSetChanged themselves. getView fills one row per record, and the list type
 * decides the extra fields: status colour, account number and channel for "ALL", days left for
 * "UPDATE", channel for "CANCEL". bindDates picks the second date and its labels from the record's
 * status. Labels are read through a cast of the context, so the context must be a KmbBaseActivity.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.smsemailpaygettransactions.TranList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.List;

public class TranListAdapter extends BaseAdapter implements AppConstants {
    private List<TranList> transactions;
    private Context context;
    /**
     * Compared case-insensitively in getView, so it must not be null; a value other than ALL,
     * UPDATE or CANCEL leaves the days-left text unset.
     */
    String listType;

    @Override
    public Object getItem(int position) {
        return getTransaction(position);
    }

    public TranListAdapter(Context context, List<TranList> transactions, String listType) {
        this.context = context;
        this.transactions = transactions;
        this.listType = listType;
    }

    public void clearTransactions() {
        this.transactions.clear();
    }

    public void addTransaction(TranList record) {
        this.transactions.add(record);
    }

    public void addTransactions(List<TranList> records) {
        this.transactions.addAll(records);
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    /**
     * Returns null only for an empty list; a position past the end of a non-empty list still
     * throws from get.
     */
    public TranList getTransaction(int pos) {
        return getCount() > 0 ? transactions.get(pos) : null;
    }

    @Override
    public long getItemId(int pos) {
        // The row id is just its position, so ids are not stable across data changes.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // Rows are recycled, so every view state this method touches is set again on each call.
        if (null == v) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.sendmoneysms_reinitiate_row, parent, false);
        }

        KMBTextView acctNumberLabel = (KMBTextView)v.findViewById(R.id.acctNumberLabel);
        KMBTextView accountNumberTextView = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_ACCOUNT_NUMBER);
        KMBTextView reqDate_lbl_id = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_REQ_DATE_LBL);
        KMBTextView exDate_lbl_id = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_EXP_DATE_LBL);
        TextView name_text_id = (TextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_NAME_LBL);
        TextView mobile_lbl_id = (TextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_MOBILE_LBL);
        KMBTextView reqDateTextView = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_REQ_DATE_LBL);
        KMBTextView expDateTextView = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_EXP_DATE_LBL);
        KMBTextView amount_lbl_id = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_AMOUNT_LBL);
        KMBTextView failureReasonTextView = (KMBTextView)v.findViewById(R.id.SNDMONEYSMS_FAILURE_REASON_LBL);
        LinearLayout failureReasonLayout = (LinearLayout)v.findViewById(R.id.failureReasonLayout);
        LinearLayout accountNumberLayout = (LinearLayout)v.findViewById(R.id.acctNumberLayout);

        // These are hidden first so that a recycled row from an ALL list or a Failed record does
        // not keep them visible; later branches show them again as needed.
        accountNumberLayout.setVisibility(View.GONE);
        failureReasonLayout.setVisibility(View.GONE);

        TextView dayLeft_lbl_id = (TextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_DAYS_LEFT_LBL);

        // Reads the list directly, so position must be within range.
        TranList trans = transactions.get(position);
        name_text_id.setText(trans.getBenefName());
        mobile_lbl_id.setText(trans.getBenefMobileNo());

        bindDates(reqDateTextView, expDateTextView, trans, reqDate_lbl_id, exDate_lbl_id, failureReasonLayout,
                failureReasonTextView);

        // Amounts without a decimal point get ".00" appended before formatting; for example, "500"
        // becomes "500.00", while "500.5" is passed on unchanged.
        if (trans.getAmount().contains(".")) {
            AccountOverviewFetcher.setStyledText(amount_lbl_id,
                    AmountFormatter.formatAmount(trans.getAmount()), 20, 13);
        } else {
            AccountOverviewFetcher.setStyledText(amount_lbl_id, AmountFormatter.formatAmount(
                    trans.getAmount() + ".00"), 20, 13);
        }

        // Only the ALL list shows status, account number and channel, and it hides the arrow.
        if (listType.equalsIgnoreCase("ALL")) {
            ((LinearLayout)v.findViewById(R.id.status_layout)).setVisibility(View.VISIBLE);
            accountNumberLayout.setVisibility(View.VISIBLE);
            TextView statusnameTextView = (TextView)v.findViewById(R.id.SNDMONEYSMS_REINITIATE_STATUS_LBL);
            statusnameTextView.setText(trans.getStatus());
            setStatusColor(statusnameTextView, trans.getStatus());
            ((LinearLayout)v.findViewById(R.id.arrow_image_layout)).setVisibility(View.GONE);
            acctNumberLabel.setText(((KmbBaseActivity)context).getLabel("SMSPAYSNDMNY_LBL_TRANSACTIONS_ACC_NO"));
            accountNumberTextView.setText(trans.getFromAccNo());
            dayLeft_lbl_id.setText(trans.getChennel());
        } else if (listType.equalsIgnoreCase("UPDATE")) {
            // Only the exact text "1" takes the singular label; "3" becomes "3", a space and the
            // KMB_DAYS_LEFT label, and "01" also takes the plural.
            if (trans.getDaysToExpire().equalsIgnoreCase("1")) {
                String DAY_LEFT = ((KmbBaseActivity)context).getLabel("KMB_DAY_LEFT");
                dayLeft_lbl_id.setText(trans.getDaysToExpire() + " " + DAY_LEFT);
            } else {
                String DAYS_LEFT = ((KmbBaseActivity)context).getLabel("KMB_DAYS_LEFT");
                dayLeft_lbl_id.setText(trans.getDaysToExpire() + " " + DAYS_LEFT);
            }
        } else if (listType.equalsIgnoreCase("CANCEL")) {
            dayLeft_lbl_id.setText(trans.getChennel());
        }
        return v;
    }

    /**
     * Chooses labels and dates by the first matching status prefix, so branch order matters, and
     * "Cancelled" falls into the Cancel branch. The request date is always shown. The second date
     * is the cancel date for Cancel, the claim date for Success, Failed and Deposited, and the
     * expiry date for Pending, Expired and any other status. status must not be null.
     */
    private void bindDates(KMBTextView reqDate_val_lbl_id, KMBTextView exDate_val_lbl_id, TranList trans,
            KMBTextView reqDate_lbl_id, KMBTextView exDate_lbl_id, LinearLayout failureReasonLayout,
            KMBTextView failureReasonTextView) {
        String status = trans.getStatus();
        String REQUEST_DATE_LABEL = ((KmbBaseActivity)context).getLabel("SMSPAYSNDMNY_REQUEST_DATE");
        String EXPIRY_DATE_LABEL = ((KmbBaseActivity)context).getLabel("SMSPAYSNDMNY_EXPIRY_DATE");
        // These three labels get a trailing colon here; the request and expiry labels do not.
        String EXPIRY_EXECUTION_DATE_LABEL = ((KmbBaseActivity)context).getLabel("IV_IVMFTRNENQ_EXECUTION_DATE_LABEL")
                + ":";
        String CANCEL_DATE_LABEL = ((KmbBaseActivity)context).getLabel("SMSPAYSNDMNY_LBL_TRANSACTIONS_CANCEL_DATE")
                + ":";
        String BENEFICIARY_DATE_LABEL = ((KmbBaseActivity)context).getLabel("SMSPAYSNDMNY_LBL_TRANSACTIONS_BENEF_ACCEPT_DATE")
                + ":";
        if (status.startsWith("Cancel")) {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(CANCEL_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getCancelDate(), "dd MMM yyyy"));
        } else if (status.startsWith("Success")) {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(EXPIRY_EXECUTION_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getClaimDate(), "dd MMM yyyy"));
        } else if (status.startsWith("Pending")) {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(EXPIRY_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getExpiryDate(), "dd MMM yyyy"));
        } else if (status.startsWith("Expired")) {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(EXPIRY_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getExpiryDate(), "dd MMM yyyy"));
        } else if (status.startsWith("Failed")) {
            // Failed is the only status that shows the failure reason row.
            failureReasonLayout.setVisibility(View.VISIBLE);
            failureReasonTextView.setText(trans.getFailReason());
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(EXPIRY_EXECUTION_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getClaimDate(), "dd MMM yyyy"));
        } else if (status.startsWith("Deposited")) {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(BENEFICIARY_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getClaimDate(), "dd MMM yyyy"));
        } else {
            reqDate_lbl_id.setText(REQUEST_DATE_LABEL);
            exDate_lbl_id.setText(EXPIRY_DATE_LABEL);
            reqDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getRequestDate(), "dd MMM yyyy"));
            exDate_val_lbl_id.setText(DateFormatter.formatDate(trans.getExpiryDate(), "dd MMM yyyy"));
        }
    }

    /**
     * Uses the same prefix order as bindDates, with grey for any status that matches none of them;
     * getView calls it only for the ALL list.
     */
    private void setStatusColor(TextView statusText, String statusValue) {
        if (statusValue.startsWith("Cancel")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.maroon));
        } else if (statusValue.startsWith("Success")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.forex_green));
        } else if (statusValue.startsWith("Pending")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.orange));
        } else if (statusValue.startsWith("Expired")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.dark_brown));
        } else if (statusValue.startsWith("Failed")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.red));
        } else if (statusValue.startsWith("Deposited")) {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.accountbal_blue));
        } else {
            statusText.setTextColor(context.getResources().getColor(com.brivibex.kmb.R.color.gray_status_text));
        }
    }
}
