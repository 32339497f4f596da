/*
 * Sends the view, cancel and reinstate requests for a customer's MMIDs to the Banking service.
 * Each method fills a request model, turns it into JSON, wraps it in a ServiceRequest with a route
 * and the response class to parse, and hands it to the DataManager singleton with the listener
 * given to the constructor. All three methods share that one listener, so it receives the replies
 * for every call made through this instance. Failures while building or sending are printed and
 * swallowed, so callers get no error back.
 */
package com.brivibex.kmb.banking.mmid;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.bankingcancelmmid.BankingCancelMMIDRequest;
import com.brivibex.kmb.model.bankingcancelmmid.BankingCancelMMIDResponse;
import com.brivibex.kmb.model.bankingreinstatemmid.BankingReinstateMMIDRequest;
import com.brivibex.kmb.model.bankingreinstatemmid.BankingReinstateMMIDResponse;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDRequest;
import com.brivibex.kmb.model.bankingviewmmid.BankingViewMMIDResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import java.util.ArrayList;

// Composite service class grouping MMID-related API calls.
public class MmidService implements AppConstants
{
	/**
	 * Context passed to every ServiceRequest and used to reach the DataManager singleton.
	 */
	private Context ctx;
	private ResponseListener responseListener;
	
	public MmidService(Context ctx, ResponseListener respListener)
	{
		this.ctx = ctx;
		this.responseListener = respListener;
	}
	
	public void viewMmid(String crnNo)
	{
		BankingViewMMIDRequest request = new BankingViewMMIDRequest();
		request.setCRN(crnNo);		

		// Prepare service request object
		try
		{
			// Built inside the try so that an exception from toJSONObject or from the send is
			// printed rather than thrown to the caller.
			ServiceRequest serviceRequest = new ServiceRequest(ctx, request.toJSONObject());
			serviceRequest.setServiceRoute("Banking", "ViewMMID", "1.0.0");		
			serviceRequest.setResponseClass(BankingViewMMIDResponse.class);
			
			DataManager.getInstance(ctx).sendRequest(serviceRequest, responseListener);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Cancel and reinstate send the same data, the CRN plus the list of selected MMIDs, and differ
	 * only in model class and route name.
	 */
	public void cancelMmid(String crn, ArrayList<String> selectedMmidArrayList)
	{
		BankingCancelMMIDRequest request = new BankingCancelMMIDRequest();
		request.setCRN(crn);
		request.setApacList(selectedMmidArrayList);
		
		try
		{
			ServiceRequest serviceRequest = new ServiceRequest(ctx, request.toJSONObject());
			serviceRequest.setServiceRoute("Banking", "CancelMMID", "1.0.0");		
			serviceRequest.setResponseClass(BankingCancelMMIDResponse.class);
			
			DataManager.getInstance(ctx).sendRequest(serviceRequest, responseListener);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void reinstateMmid(String crn, ArrayList<String> selectedMmidArrayList)
	{
		BankingReinstateMMIDRequest request = new BankingReinstateMMIDRequest();
		request.setCRN(crn);
		request.setApacList(selectedMmidArrayList);
		
		try
		{
			ServiceRequest serviceRequest = new ServiceRequest(ctx, request.toJSONObject());
			serviceRequest.setServiceRoute("Banking", "ReinstateMMID", "1.0.0");		
			serviceRequest.setResponseClass(BankingReinstateMMIDResponse.class);
			
			DataManager.getInstance(ctx).sendRequest(serviceRequest, responseListener);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

}
