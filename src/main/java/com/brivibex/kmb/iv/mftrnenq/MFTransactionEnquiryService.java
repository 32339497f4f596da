/*
 * Builds the scheme-list and filtered-transaction requests for a mutual fund transaction enquiry,
 * routes them to the Investments service group and hands them to DataManager with the listener
 * given at construction, returning the request id that dispatch gives back. When building or
 * dispatching a request throws, the exception is printed and the returned id stays 0. The spinner
 * helpers bind string lists to adapters. The two date validators check a range against today and
 * stop at the first rule that fails, showing a neutral dialog and returning false.
 */
package com.brivibex.kmb.iv.mftrnenq;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.investmentsgetfilteredtransactions.InvestmentsGetFilteredTransactionsRequest;
import com.brivibex.kmb.model.investmentsgetfilteredtransactions.InvestmentsGetFilteredTransactionsResponse;
import com.brivibex.kmb.model.investmentsgetschemelist.InvestmentsGetSchemeListRequest;
import com.brivibex.kmb.model.investmentsgetschemelist.InvestmentsGetSchemeListResponse;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MFTransactionEnquiryService extends StringLookup implements AppConstants{
	/**
	 * The one listener passed to every dispatch in this class, so it receives both scheme-list and
	 * transaction replies.
	 */
	private ResponseListener callback;
	private Context context;
	
	public MFTransactionEnquiryService(final Context caller, final ResponseListener callback) {
		super(caller);
		this.context = caller;
		this.callback = callback;
	}
	
	/**
	 * Returns 0 if building the JSON body or dispatching throws; the exception is only printed.
	 */
	public int fetchSchemeList(String invAccNo) {
		int reqId = 0;
		InvestmentsGetSchemeListRequest gSchList = new InvestmentsGetSchemeListRequest();
		
		gSchList.setInvAccNo(invAccNo);
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, gSchList.toJSONObject());
			sReq.setServiceRoute("Investments", "GetSchemeList", "1.0.0");
			sReq.setResponseClass(InvestmentsGetSchemeListResponse.class);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}
	
	/**
	 * The adapter is given the list itself, so later changes to that list reach the spinner only
	 * once the adapter is notified.
	 */
	public void populateSpinnerWithList(Spinner spinnerId, List<String> list, int resource, int textViewResourceId, int dropDownviewResource){
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
				resource, textViewResourceId, list);
		dataAdapter.setDropDownViewResource(dropDownviewResource);
		spinnerId.setAdapter(dataAdapter);
	}

	/**
	 * Reads the status entries from the app/config/mfTransStatusList configuration key; if that
	 * read, the unchecked cast or the adapter setup throws, the spinner keeps its previous
	 * adapter.
	 */
	@SuppressWarnings("unchecked")
	public void populateStatusSpinner(Spinner spinnerId, int resource, int viewResourceId, int dropDownviewResouce) {
		ArrayList<String> statusList = null;
		
		try {
			statusList = (ArrayList<String>) MSFConfig.getConfigList(context, "app/config/mfTransStatusList");
			
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
					resource, viewResourceId, statusList);
			dataAdapter.setDropDownViewResource(dropDownviewResouce);
			spinnerId.setAdapter(dataAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field reads happen outside the try block, so a null mfTrnData throws to the caller
	 * instead of returning 0.
	 */
	public int fetchTransactions(MFTransactionEnquiryData mfTrnData) {
		int reqId = 0;
		InvestmentsGetFilteredTransactionsRequest filtTrans = new InvestmentsGetFilteredTransactionsRequest();
		
		filtTrans.setFromDate(mfTrnData.getFromDate());
		filtTrans.setInvAccNo(mfTrnData.getInvAccNo());
		filtTrans.setSchemeID(mfTrnData.getSchemeId());
		filtTrans.setToDate(mfTrnData.getToDate());
		filtTrans.setFolioNo(mfTrnData.getFolioNo());
		filtTrans.setStatus(mfTrnData.getStatus());
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, filtTrans.toJSONObject());
			sReq.setServiceRoute("Investments", "GetFilteredTransactions", "1.0.0");
			sReq.setResponseClass(InvestmentsGetFilteredTransactionsResponse.class);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}
	
	/**
	 * Checks in order that fromCal is not after todayDate, that fromCal is not after toCal, and
	 * that the day count between them is at most 89; toCal itself is never compared with
	 * todayDate.
	 */
	public boolean validateDateRange(Calendar fromCal, Calendar todayDate, Calendar toCal) {
		// current date should be greater than or equal to fromDate
		
		if(DateFormatter.isBefore(fromCal, todayDate) || DateFormatter.isSameDay(fromCal, todayDate)){
			
			// from date should be less than or equal to to date. error in case it is not.
			if(DateFormatter.isBefore(fromCal, toCal) || DateFormatter.isSameDay(fromCal, toCal)) {
				
				// the date range between From date and to Date should not be greater than 90 days.
				long daysCount = DateFormatter.daysBetween(fromCal.getTimeInMillis(), toCal.getTimeInMillis());
				// A count of 89 still passes, and 90 is rejected with the 90-day message.
				if(daysCount > 89){
					MSFDialog.showNeutralDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_IVMFTRNENQ_PERIOD_NOT_GREATER_THAN_90_ERROR_MSG"), resolveString("KMB_OK"));
					return false;
				}
				return true;
				
			} else {
				// show dialog box with error message.
				MSFDialog.showNeutralDialog(context, resolveString("DIALOG_HEADER"), resolveString("CC_STMT_FROMDATE_LESSEQUAL_TODATE"), resolveString("KMB_OK"));
				return false;
			}
			
		} else {
			// show dialog box with error message.
			MSFDialog.showNeutralDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_LSTNAV_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"), resolveString("KMB_OK"));
		}
		// Reached only from the branch where fromCal is after todayDate, once its dialog has been
		// shown.
		return false;
	}

	/**
	 * Runs the same three checks as validateDateRange with the two range dates reversed: fromDate
	 * must not be after todayDate but must be on or after toDate. For example, from 10 March, to 1
	 * March and today 15 March pass the first two checks.
	 */
	public boolean validateToDateRange(Calendar fromDate,Calendar todayDate,Calendar toDate) {

		// current date should be greater than or equal to fromDate

		if (DateFormatter.isBefore(fromDate, todayDate)
				|| DateFormatter.isSameDay(fromDate, todayDate)) {
			// from date should be greater than or equal to to date. error in
			// case it is not.
			if (DateFormatter.isAfter(fromDate, toDate)
					|| DateFormatter.isSameDay(fromDate, toDate)) {

				// the date range between from Date and to Date should not be
				// greater than 90 days.
				long daysCount = DateFormatter.daysBetween(
						toDate.getTimeInMillis(), fromDate.getTimeInMillis());
				// daysBetween was called with toDate first, so the count runs from the earlier
				// date to the later one, mirroring validateDateRange; 89 passes and 90 fails.
				if (daysCount > 89) {
					MSFDialog.showNeutralDialog(context,
							resolveString("DIALOG_HEADER"),
							resolveString(
									"IV_IVMFTRNENQ_PERIOD_NOT_GREATER_THAN_90_ERROR_MSG"),
							resolveString("KMB_OK"));
					return false;
				}
				return true;

			} else {
				// show dialog box with error message.
				MSFDialog.showNeutralDialog(context,
						resolveString("DIALOG_HEADER"),
						resolveString("CC_STMT_TODATE_GREATEQUAL_FROMDATE"),
						resolveString("KMB_OK"));
				return false;
			}

		} else {
			// show dialog box with error message.
			MSFDialog.showNeutralDialog(
					context,
					resolveString("DIALOG_HEADER"),
					resolveString("IV_LSTNAV_FROM_AND_TO_GREATER_THAN_CURRENT_DATE_ERROR"),
					resolveString("KMB_OK"));
		}
		// Only the branch where fromDate is after todayDate falls through to here.
		return false;
	}
}
