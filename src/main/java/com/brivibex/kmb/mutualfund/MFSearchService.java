/*
 * Builds mutual-fund search requests and sends them through the shared DataManager, with every
 * reply going to the one ResponseListener given at construction. Each method fills a request
 * model, wraps its JSON in a ServiceRequest, sets the service route and the class for the
 * response, then hands it to sendRequest. Any exception while building or sending is printed and
 * swallowed, so the caller is not told of it. The two scheme-detail methods use the same route and
 * response class and differ only in the fields set on the request.
 */
package com.brivibex.kmb.mutualfund;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.mfsearchmfgetfunds.MFSearchMFGetFundsRequest;
import com.brivibex.kmb.model.mfsearchmfgetfunds.MFSearchMFGetFundsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.MFSearchMFGetSchemeDetailsRequest;
import com.brivibex.kmb.model.mfsearchmfgetschemedetails.MFSearchMFGetSchemeDetailsResponse;
import com.brivibex.kmb.model.mfsearchmfgetschemes.MFSearchMFGetSchemesRequest;
import com.brivibex.kmb.model.mfsearchmfgetschemes.MFSearchMFGetSchemesResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

public class MFSearchService implements AppConstants{
    private Context context;
    private ResponseListener listener;

	public MFSearchService(Context context, ResponseListener listener) {
		this.context = context;
		this.listener = listener;
	}
	public void fetchFunds(String fundCategoryID) {
		MFSearchMFGetFundsRequest request = new MFSearchMFGetFundsRequest();
		request.setFundCategoryID(fundCategoryID);		
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());			
			// Route arguments are the service name, operation name and version string.
			serviceRequest.setServiceRoute("MFSearch", "MFGetFunds", "1.0.0");
			serviceRequest.setResponseClass(MFSearchMFGetFundsResponse.class);
			DataManager manager = DataManager.getInstance(context);
			manager.sendRequest(serviceRequest, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	public void fetchSchemes(String fundID, String fundCategoryID) {
		MFSearchMFGetSchemesRequest request = new MFSearchMFGetSchemesRequest();
		request.setFundID(fundID);
		request.setFundCategoryID(fundCategoryID);		
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			// Response class and route are set in the other order here; both are set before
			// sendRequest.
			serviceRequest.setResponseClass(MFSearchMFGetSchemesResponse.class);
			serviceRequest.setServiceRoute("MFSearch", "MFGetSchemes", "1.0.0");	
			DataManager manager = DataManager.getInstance(context);
			manager.sendRequest(serviceRequest, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Sends only the scheme id; the date fields of the request are left unset.
	 */
	public void fetchSchemeDetails(String schemeID, Double periodInMonth) {
		MFSearchMFGetSchemeDetailsRequest request = new MFSearchMFGetSchemeDetailsRequest();
		request.setSchemeID(schemeID);
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setResponseClass(MFSearchMFGetSchemeDetailsResponse.class);
			serviceRequest.setServiceRoute("MFSearch", "MFGetSchemeDetails", "1.0.0");	
			DataManager manager = DataManager.getInstance(context);
			manager.sendRequest(serviceRequest, listener);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	/**
	 * The dates are sent as the given strings, with no parsing or checking here.
	 */
	public void fetchSchemeDetailsByDate(String schemeId, String fromDate, String toDate) {
		MFSearchMFGetSchemeDetailsRequest request = new MFSearchMFGetSchemeDetailsRequest();
		request.setSchemeID(schemeId);
		request.setFromDate(fromDate);
		request.setToDate(toDate);
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setResponseClass(MFSearchMFGetSchemeDetailsResponse.class);
			serviceRequest.setServiceRoute("MFSearch", "MFGetSchemeDetails", "1.0.0");	
			DataManager manager = DataManager.getInstance(context);
			manager.sendRequest(serviceRequest, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
