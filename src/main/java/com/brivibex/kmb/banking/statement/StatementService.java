/*
 * Asks the Banking service to produce an account statement for a date range and dispatch mode. Its
 * single method fills a request model, routes it as RequestStatement version 1.0.0, and passes it
 * with the stored listener to the DataManager singleton.
 */
package com.brivibex.kmb.banking.statement;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingstatement.BankingRequestStatementRequest;
import com.brivibex.kmb.model.bankingstatementresponse.BankingRequestStatementResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class StatementService implements AppConstants{

	private Context context;
	private ResponseListener listener;
	
	public StatementService(Context context, ResponseListener listener){
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * All four values are copied as given, with no checks here on the dates or the mode.
	 */
	public void requestStatement(String accNo, String fromDate, String toDate, String dispatchMode){
		BankingRequestStatementRequest request = new BankingRequestStatementRequest();
		request.setAccNo(accNo);
		request.setFromDate(fromDate);
		request.setToDate(toDate);
		request.setDispatchMode(dispatchMode);
		try {
			ServiceRequest srvcReq = new ServiceRequest(context, request.toJSONObject());
			srvcReq.setServiceRoute("Banking", "RequestStatement", "1.0.0");
			srvcReq.setResponseClass(BankingRequestStatementResponse.class);
			DataManager.getInstance(context).execute(srvcReq, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
