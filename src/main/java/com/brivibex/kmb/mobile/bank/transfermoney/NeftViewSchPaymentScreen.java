/*
 * Shows the customer's scheduled NEFT transfers as a list and lets them start cancelling one.
 * onCreate builds the screen, creates the transfer service and an empty adapter, then asks for the
 * scheduled transactions behind a progress dialog. The reply is recognised in onResponseValid by
 * service name and group, and each returned transaction becomes one MenuItem row. A row's cancel
 * button packs that row's fields into parallel label and value lists and opens
 * TransferMoneyConfirmScreen with the row's record ID.
 */
package com.brivibex.kmb.mobile.bank.transfermoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.transfer.BankingTransferService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.bankinggetscheduledtransactions.BankingGetScheduledTransactionsResponse;
import com.brivibex.kmb.model.bankinggetscheduledtransactions.ScheduledTransList;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class NeftViewSchPaymentScreen extends MoreMenuActivity {
	/**
	 * keys and values are parallel: the label at index i of keys describes the value at index i of
	 * values, and both are shared by every row's cancel button.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	private ArrayList<String> values = new ArrayList<String>();
	private ListView schPaymentList;
	private BankingTransferService transactionService;
	private RowAdapter adapter;
	/**
	 * Order matters: initViews must set the body layout and find the list before setUpAdapter
	 * attaches to it, and initHeaderAndService must create transactionService before fetchScheduledPayments calls
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		initViews();
		setMenuKey("BA_VIEW_SCHEDULED_PAYMENT");
		initHeaderAndService();
		setUpAdapter();
		fetchScheduledPayments();
	}
	/**
	 * The result is not returned here; the rows are filled when the reply reaches onResponseValid.
	 */
	private void fetchScheduledPayments() {
		showProgressDialog(getLabel("KMB_FETCHING_DETAILS"),true);
		transactionService.fetchScheduledTransactions(getCrn2());

	}
	private void initViews() {
		setBodyLayout(R.layout.neftviewschpayscreen);
		schPaymentList = (ListView)findViewById(R.id.neftSchPaymentList);

	}
	private void initHeaderAndService() {
		setHeaderText(getLabel("BA_NEFT_SCHEDULED_TRANSACTIONS_LBL"));

		transactionService = new BankingTransferService(this,helper);
	}
	private void setUpAdapter() {
		// The adapter starts with no items; onResponseValid appends one MenuItem per scheduled
		// transaction.
		adapter = new RowAdapter(activityContext,new ArrayList<MenuItem>());
		// The order of these ids fixes the indices of the views array in bind: 0 is dateTxt, 7 is
		// amtValue, 8 is cancelBtn (a KMBButton), 9 is benName and 10 is descTxt, so reordering
		// them breaks the casts and field mapping below.
		adapter.setLayout(R.layout.neftviewschpaymentadapter, new int[] {
				R.id.dateTxt,R.id.statusTxt,
				R.id.fromAccNo,R.id.accountType,R.id.toAccNo,R.id.nameTxt,R.id.transferTypeValue,R.id.amtValue,R.id.cancelBtn,R.id.benName,R.id.descTxt
		});
		adapter.setListener(new LegacyRowCallback() {

			// Index 3 (accountType) and index 10 both receive the narration, and indices 5 and 9
			// both receive the beneficiary name.
			@Override
			public void bind(View row, int val, MenuItem item, View[] views) {
				((KMBTextView)views[0]).setText(((MenuItem)item).getDate());
				((KMBTextView)views[1]).setText(((MenuItem)item).getStatus());
				((KMBTextView)views[2]).setText(((MenuItem)item).getFromAccount());
				((KMBTextView)views[3]).setText(((MenuItem)item).getNarration());
				((KMBTextView)views[4]).setText(((MenuItem)item).getToAccount());
				((KMBTextView)views[5]).setText(((MenuItem)item).getName());
				((KMBTextView)views[6]).setText(((MenuItem)item).getTransferType());
				// The amount is formatted by AmountFormatter before styling; the two numbers are
				// passed through unchanged to setStyledText.
				AccountOverviewFetcher.setStyledText((KMBTextView)views[7], AmountFormatter.format(((MenuItem)item).getAmount()), 20,13);
				((KMBTextView)views[9]).setText(((MenuItem)item).getName());
				((KMBTextView)views[10]).setText(((MenuItem)item).getNarration());
				((KMBButton)views[8]).setTag(item);
				((KMBButton)views[8]).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Clearing first matters because the lists are fields: without it, a
						// second click would append its pairs after those of the previous row.
						keys.clear();
						values.clear();
						// The item comes from the tag set in bind, so the click always acts on the
						// row the button was bound to.
						MenuItem m = ((MenuItem)v.getTag());
						keys.add(getLabel("BA_FNDTR_SOURCE_ACC_LBL"));
						values.add(m.getFromAccount());
						keys.add(getLabel("BA_FNDTR_BENEFICIARY_ACC_LBL"));
						values.add(m.getToAccount());
						keys.add(getLabel("BA_FNDTR_BENEFICIARY_NAME_LBL"));
						values.add(m.getName());
						keys.add(getLabel("BA_FNDTR_TRANSFER_TYPE_LBL"));
						values.add(m.getTransferType());
						keys.add(getLabel("BA_IMPSMP_AMOUNT_INR_LBL"));
						values.add(m.getAmount());
						keys.add(getLabel("KMB_DATE"));
						values.add(m.getDate());
						// The reference row is added only for a non-empty narration, so the
						// confirm screen gets 6 label/value pairs when the narration is "" and 7
						// otherwise.
						if(!m.getNarration().equalsIgnoreCase("")) {
							keys.add(getLabel("BA_IMPSFT_ACK_PYMT_REF_NO"));
							values.add(m.getNarration());
						}

						Intent intent = new Intent(NeftViewSchPaymentScreen.this,TransferMoneyConfirmScreen.class);
						intent.putStringArrayListExtra("TransferMoneySchNeftKeyArray", keys);
						intent.putStringArrayListExtra("TransferMoneySchNeftValueArray", values);
						// CommonData carries the record ID stored by setData in onResponseValid;
						// the cast needs that ID to be a String.
						intent.putExtra("CommonData", (String)m.getData());
						startActivityForResult(intent, 1);
					}
				});
			}

			@Override
			public void onViewsCreated(View[] views) {
			}
		});
		schPaymentList.setAdapter(adapter);
	}

	@Override
	public void onResponseValid(final Object jsonResponse) {
		super.onResponseValid(jsonResponse);
		JSONResponse response = (JSONResponse) jsonResponse;
		// Only the scheduled-transactions reply from the Banking group fills the list; any other
		// reply is left to the superclass call above.
		if (response.getServiceName().equalsIgnoreCase(
				"GetScheduledTransactions")
				&& response.getServiceGroup().equalsIgnoreCase("Banking")) {
			try {
				BankingGetScheduledTransactionsResponse mybankingGetScheduledTransactionsResponse = ((BankingGetScheduledTransactionsResponse) response
						.getResponse());
				List<ScheduledTransList> tranlist = mybankingGetScheduledTransactionsResponse.getScheduledTransList();
				// Each matching reply appends to the rows already in the adapter; nothing is
				// cleared first.
				for(ScheduledTransList listObject: tranlist) {
					MenuItem m = new MenuItem();
					// The pattern gives a 12-hour time with an AM/PM marker and the short weekday
					// name in brackets after the date.
					m.setDate(DateFormatter.format(listObject.getReqDate(),"dd MMM yyyy (EEE) hh:mm a"));
					m.setStatus(listObject.getStatus());
					m.setFromAccount(listObject.getFromAccNo());
					m.setNarration(listObject.getNarration());
					m.setToAccount(listObject.getBenefAccNo());
					m.setName(listObject.getBenefName());
					m.setTransferType(listObject.getTransferType());
					m.setAmount(listObject.getAmount());
					// The record ID is kept as the row's data so the cancel button can pass it on
					// as CommonData.
					m.setData((Object) listObject.getRecordID());
					adapter.add(m);
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
	}
	@Override
	public void onInfoAction54(int id, String attribute,
			JSONResponse response) {
		super.onInfoAction54(id, attribute, response);
		// The heading is replaced with the scheduled-transactions label only when the info action
		// belongs to this screen's service.
		KMBTextView pNameControl=((KMBTextView) findViewById(R.id.showMsgOnScreenHeadingTxt));
		if(response.getServiceGroup().equalsIgnoreCase("Banking")&&
				response.getServiceName().equalsIgnoreCase("GetScheduledTransactions")) {
			pNameControl.setText(getLabel("BA_NEFT_SCHEDULED_TRANSACTIONS_LBL"));
		}
	}
}
