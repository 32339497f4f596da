/*
 * Lists the customer's scheduled bill payments with their total. onCreate builds the layout and an
 * empty row adapter, then asks BillPayService to fetch the scheduled bills under a cache key. The
 * reply reaches onResponseValid, which shows the total and turns each scheduled bill into a
 * MenuItem added to the adapter. The adapter's bind callback then copies each MenuItem's fields
 * into the six views of a list row.
 */
package com.brivibex.kmb.mobile.bank.billpay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.billpay.BillPayService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankinggetscheduledbills.BankingGetScheduledBillsResponse;
import com.brivibex.kmb.model.bankinggetscheduledbills.ScheduledBillList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;

public class ViewSchPymtsScreen extends MoreMenuActivity {

	/**
	 * These views are looked up in bindViews; totalAmountLayout is made visible and
	 * totalAmountValue filled only when the scheduled bills reply is handled.
	 */
	private ListView             billPayList;
	private RowAdapter           adapter;
	private KMBTextView          totalAmountValue;
	private KMBTextView          totalAmountLabel;
	private LinearLayout         totalAmountLayout;

	private BillPayService       billPayService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("BP_PAY_DUE_BILLS_VIEW_SCHEDULED_PAYMENTS");
		// Order matters: bindViews looks up billPayList, which setupAdapter attaches the
		// adapter to, and initTitleAndService creates billPayService, which requestScheduledBills needs to start
		// the fetch.
		bindViews();
		initTitleAndService();
		setupAdapter();
		requestScheduledBills();
	}

	/**
	 * The result is not returned here; it arrives later through onResponseValid, where the list
	 * and total are filled.
	 */
	private void requestScheduledBills() {
		showProgressDialog(getLabel("BA_NEFT_SCHEDULED_TRANSACTIONS_LBL"), false);
		billPayService.fetchScheduledBills(getCrn2(), "CACHE_VIEW_SCHEDULED_PAYMENTS");
	}

	private void bindViews() {
		inflateLayout(R.layout.view_sch_pymts_screen);
		resetMenu();
		billPayList = (ListView) findViewById(R.id.billPayList);
		totalAmountLabel = (KMBTextView) findViewById(R.id.BA_BLPAY_BPVSP_TOTALAMT_LBL);
		// The label text gets a " : " suffix so the amount in totalAmountValue reads as its value.
		totalAmountLabel.setTextKeepState(getLabel("BA_BLPAY_BPVSP_TOTALAMT_LBL") + " : ");
		totalAmountValue = (KMBTextView) findViewById(R.id.totalAmount);
		totalAmountLayout = (LinearLayout) findViewById(R.id.totalAmountLayout);
	}

	private void initTitleAndService() {
		setTitleText(getLabel("BPVSP"));
		billPayService = new BillPayService(this, helper);
	}

	private void setupAdapter() {
		// The adapter starts with an empty list; rows are appended only by onResponseValid.
		adapter = new RowAdapter(activityContext, new ArrayList<MenuItem>());
		// The order of these ids sets the indices of c[] in bind: c[0] biller name, c[1] due date,
		// c[2] amount, c[3] scheduled-by text, c[4] days-left text, c[5] account number.
		adapter.setLayout(
				R.layout.view_schbills_mobileadapter,
				new int[] { com.brivibex.kmb.R.id.billerName,
				com.brivibex.kmb.R.id.dueDate,
				com.brivibex.kmb.R.id.billerAmount,
				R.id.schdByTxt,
				com.brivibex.kmb.R.id.payByDaysMoreTxt,
				R.id.accNoVal
				});
		adapter.setListener(new LegacyRowCallback() {
			@Override
			public void bind(View v, int index, MenuItem mi, View c[]) {
				((KMBTextView) c[0]).setText(mi.getTitle());
				((KMBTextView) c[1]).setText(mi.getSubtitle());
				// The value is already an amount string formatted by AmountFormatter in
				// onResponseValid.
				AccountOverviewFetcher.setStyledText(((KMBTextView) c[2]), mi.getValue(), 23, 16);
				((KMBTextView) c[3]).setText(mi.getInfo());
				((KMBTextView) c[4]).setText(mi.getStatus());
				// c[5] is shown only when detail is not empty; onResponseValid sets detail only
				// for auto-pay bills, to the debit account number.
				if(!(mi.getDetail().equalsIgnoreCase(""))){
					((KMBTextView) c[5]).setVisibility(View.VISIBLE);
					((KMBTextView) c[5]).setText(mi.getDetail());
				}else{
					((KMBTextView) c[5]).setVisibility(View.GONE);
				}
			}
			@Override
			public void onViewsCreated(View c[]) {}
		});
		billPayList.setAdapter(adapter);
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse jsonResponse = (JSONResponse) response;

		// Only the Banking group's GetScheduledBills reply is handled here; any other reply gets
		// only the superclass handling.
		if(jsonResponse.getServiceName().equalsIgnoreCase("GetScheduledBills") && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")){
			try{
				BankingGetScheduledBillsResponse billPayRes = (BankingGetScheduledBillsResponse) jsonResponse.getResponse();
				// The total row is shown before the list is read, so it appears even when the list
				// has no entries.
				totalAmountLayout.setVisibility(View.VISIBLE);
				AccountOverviewFetcher.setStyledText(totalAmountValue, AmountFormatter.format(billPayRes.getTotalAmt()), 20, 13);
				ScheduledBillList schBillList = null;
				MenuItem select;
				// Bills become rows in the order the reply lists them, each appended after any
				// rows already in the adapter.
				for(int i=0;i<billPayRes.getScheduledBillList().size();i++){
					schBillList = billPayRes.getScheduledBillList().get(i);
					select = new MenuItem();
					select.setTitle( schBillList.getShortName());
					// Due date and scheduled date both use the "dd MMM yyyy" pattern, taken from a
					// millisecond value and from getScheduledDate respectively.
					select.setSubtitle( DateFormatter.format(schBillList.getDueDateInMillis(), "dd MMM yyyy"));
					if(schBillList.getIsAutoPay()){
						select.setDetail(schBillList.getDebitAccNo());
					}
					select.setValue( AmountFormatter.format(schBillList.getBillAmt()));
					select.setInfo(DateFormatter.format(schBillList.getScheduledDate(), "dd MMM yyyy"));
					// Only the exact string "1" takes the singular label, giving "1 " plus
					// KMB_DAY_LEFT; "3" gives "3 " plus KMB_DAYS_LEFT.
					if (schBillList.getDaysLeft().equalsIgnoreCase("1")) {
						select.setStatus(schBillList.getDaysLeft() + " " + getLabel("KMB_DAY_LEFT"));
					} else {
						select.setStatus(schBillList.getDaysLeft() + " " + getLabel("KMB_DAYS_LEFT"));
					}
					adapter.add(select);
				}
				// One refresh after all rows are added, not one per row.
				adapter.notifyDataSetChanged();

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
