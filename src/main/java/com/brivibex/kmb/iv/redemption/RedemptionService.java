/*
 * Builds the Investments redemption requests and dispatches them through DataManager, each with
 * the listener given at construction. The minimum-values reply must be passed back into
 * handleMinValuesResponse, which caches the minimum amount, minimum units and cut-off time in this
 * object. buildConfirmation then checks the user's entry against those cached limits and the
 * folio's figures, writes the chosen mode into the RedeemData and returns rows for a confirmation
 * screen. validateRedemption and submitRedemption read the amount, units, redeem-all flag and
 * scheduled date that buildConfirmation left in the RedeemData.
 */
package com.brivibex.kmb.iv.redemption;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.investmentsdoredemption.InvestmentsDoRedemptionRequest;
import com.brivibex.kmb.model.investmentsdoredemption.InvestmentsDoRedemptionResponse;
import com.brivibex.kmb.model.investmentsredemptionaccountlist.InvestmentsRedemptionAccountListRequest;
import com.brivibex.kmb.model.investmentsredemptionaccountlist.InvestmentsRedemptionAccountListResponse;
import com.brivibex.kmb.model.investmentsredemptionminvalues.InvestmentsRedemptionMinValuesRequest;
import com.brivibex.kmb.model.investmentsredemptionminvalues.InvestmentsRedemptionMinValuesResponse;
import com.brivibex.kmb.model.investmentsredemptionschemelist.InvestmentsRedemptionSchemeListRequest;
import com.brivibex.kmb.model.investmentsredemptionschemelist.InvestmentsRedemptionSchemeListResponse;
import com.brivibex.kmb.model.investmentsvalidateredemption.InvestmentsValidateRedemptionRequestRequest;
import com.brivibex.kmb.model.investmentsvalidateredemptionresponse.InvestmentsValidateRedemptionRequestResponse;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;
import com.brivibex.ui.MSFDialog;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.Calendar;

public class RedemptionService extends StringLookup implements AppConstants {
	private Context context;
	private ResponseListener callback;
	/**
	 * Cached by handleMinValuesResponse. Until then the cut-off row of the confirmation is empty,
	 * and both minimum checks compare against 0, which any non-negative entry passes.
	 */
	private String cutoffTime = "";
	private double minAmount = 0;
	private double minUnits = 0;
	
	public RedemptionService(final Context caller, final ResponseListener callback) {
		super(caller);
		this.context = caller;
		this.callback = callback;
	}

	/**
	 * Returns 0 when building or dispatching throws; the exception is only printed.
	 */
	public int fetchRedemptionAccounts(String CRN) {
		int reqId = 0;
		InvestmentsRedemptionAccountListRequest redAccListReq = new InvestmentsRedemptionAccountListRequest();
		
		redAccListReq.setCRN(CRN);
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, redAccListReq.toJSONObject());
			sReq.setServiceRoute("Investments", "RedemptionAccountList", "1.0.0");
			sReq.setResponseClass(InvestmentsRedemptionAccountListResponse.class);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}

	public int fetchRedemptionSchemes(String invAccNo) {
		int reqId = 0;
		InvestmentsRedemptionSchemeListRequest reqSchemeListReq = new InvestmentsRedemptionSchemeListRequest();
		
		reqSchemeListReq.setInvAccNo(invAccNo);
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, reqSchemeListReq.toJSONObject());
			sReq.setServiceRoute("Investments", "RedemptionSchemeList", "1.0.0");
			sReq.setResponseClass(InvestmentsRedemptionSchemeListResponse.class);
			// The only request here that also sends the account number as an echo parameter, under
			// ACCOUNT_NUMBER.
			sReq.addEchoParam("ACCOUNT_NUMBER", invAccNo);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}

	public int fetchRedemptionMinValues(String schemeID) {
		int reqId = 0;
		InvestmentsRedemptionMinValuesRequest minValRed = new InvestmentsRedemptionMinValuesRequest();
		minValRed.setSchemeID(schemeID);
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, minValRed.toJSONObject());
			sReq.setServiceRoute("Investments", "RedemptionMinValues", "1.0.0");
			sReq.setResponseClass(InvestmentsRedemptionMinValuesResponse.class);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}
	
	/**
	 * Ignores any reply whose service name and group are not RedemptionMinValues and Investments,
	 * compared without case, so it can be called with every reply. The name checks sit outside the
	 * try, so a null jsonResponse throws to the caller. A failure inside the try can leave the
	 * fields partly updated, since they are set one after another.
	 */
	public void handleMinValuesResponse(JSONResponse jsonResponse){
		if(jsonResponse.getServiceName().equalsIgnoreCase("RedemptionMinValues") && jsonResponse.getServiceGroup().equalsIgnoreCase("Investments")){
			try {
				InvestmentsRedemptionMinValuesResponse invRedMinValResp = ((InvestmentsRedemptionMinValuesResponse) jsonResponse.getResponse());
				this.minAmount = invRedMinValResp.getMinAmount();
				this.minUnits = invRedMinValResp.getMinUnits();
				this.cutoffTime = invRedMinValResp.getCutoffTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	

	public String getCutoffTime() {
		return cutoffTime;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public double getMinUnits() {
		return minUnits;
	}

	/**
	 * Expects buildConfirmation to have run first, so that exactly one of amount, units or the
	 * redeem-all flag describes the redemption. The folio reads sit outside the try, so a null
	 * folio list throws instead of returning 0.
	 */
	public int submitRedemption(RedeemData redeemData) {
		int reqId = 0;
		InvestmentsDoRedemptionRequest doRedReq = new InvestmentsDoRedemptionRequest();
		
		doRedReq.setAmount(redeemData.getAmount());
		doRedReq.setFolioNo(redeemData.getFolioList().getFolioNo());
		doRedReq.setInvAccNo(redeemData.getFolioList().getInvAccNo());
		doRedReq.setUnits(redeemData.getUnits());
		doRedReq.setSchemeID(redeemData.getSchemeID());
		doRedReq.setScheduledDate(redeemData.getScheduledDate());
		doRedReq.setIsRedeemAll(redeemData.isRedeemAll());
		
		try {
			ServiceRequest sReq = new ServiceRequest(context, doRedReq.toJSONObject());
			sReq.setServiceRoute("Investments", "DoRedemption", "1.0.0");
			sReq.setResponseClass(InvestmentsDoRedemptionResponse.class);
			reqId = DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reqId;
	}
	/**
	 * A strict comparison, so an entry equal to the minimum is not treated as less and passes the
	 * checks below.
	 */
	public boolean isLessThan(double value1, double value2){
		if(value1<value2)
			return true;
		else
			return false;
	}
	/**
	 * redeemType 0 redeems by amount, 1 by units and 2 everything, and the amount parameter holds
	 * the typed value for both 0 and 1. Each failed check shows an OK dialog and returns null.
	 * Success returns a three-item list of labels, values and the updated redeemData, whose labels
	 * and values line up by index. Any other redeemType skips the mode rows but still builds the
	 * list.
	 */
	public ArrayList<Object> buildConfirmation(RedeemData redeemData, int redeemType, String amount, Calendar scheduledDate) {
		ArrayList<Object> redemptionDetails = null;
		ArrayList<String> labels = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		
		labels.add(resolveString("IV_REDREQ_INV_ACC_NO_LBL"));
		values.add(redeemData.getFolioList().getInvAccNo());
		labels.add(resolveString("IV_REDREQ_ACC_TYPE_LBL"));
		// An empty value keeps the account type label paired with a value at the same index.
		values.add("");
		labels.add(resolveString("IV_REDREQ_SCHEME_LBL"));
		values.add(redeemData.getSchemeName());
		labels.add(resolveString("IV_REDREQ_FOLIO_NO_LBL"));
		values.add(redeemData.getFolioList().getFolioNo());
		if(redeemType == 0) { // redeem by amount
			// Checks the folio's redeemable value, not the entered amount, so a folio with nothing
			// to redeem is rejected before the entry is looked at.
			if(DeviceContactUtils.parseDoubleSafe(redeemData.getFolioList().getRedeemableValue()).doubleValue() != 0.0) { // if amount not zero then labels/values will be added
				// A blank entry or a lone decimal point is rejected with the minimum-amount
				// message before any parsing.
				if(AppUtils.isBlankString(amount))
				{
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_AMOUNT_MIN_VALUE_MSG")+" "+this.getMinAmount());
					return redemptionDetails;
				}
				else if(amount.equalsIgnoreCase(".")){
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_AMOUNT_MIN_VALUE_MSG")+" "+this.getMinAmount());
					return redemptionDetails;
				}
				
				final double parsedAmount = DeviceContactUtils.parseDoubleSafe(amount);
				
				// With a minimum of 500, an entry of 499.5 is rejected and 500 passes.
				if(isLessThan(parsedAmount, this.getMinAmount())){
					
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_AMOUNT_MIN_VALUE_MSG")+" "+this.getMinAmount());
					return redemptionDetails;
				}
				// Only immediate redemptions, which have no scheduled date, are checked against
				// the folio's current value; with a current value of 1000, an entry of 1200 is
				// rejected.
				if(scheduledDate == null && isLessThan(DeviceContactUtils.parseDoubleSafe(redeemData.getFolioList().getCurrValue()).doubleValue(), parsedAmount) ){
					
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_AMOUNT_CURR_VALUE_MSG"));
					return redemptionDetails;
				}
				
				labels.add(resolveString("IV_REDREQ_AMOUNT_LABEL"));
				// The two-decimal text is what gets stored in redeemData, and units and the
				// redeem-all flag are cleared so the later requests carry the amount alone.
				final String formatTo2Decimals = AppUtils.formatTo2Decimals(amount);
				values.add(AmountFormatter.formatAmount(formatTo2Decimals));
				redeemData.setAmount(formatTo2Decimals);
				redeemData.setUnits(null);
				redeemData.setRedeemAll(false);
			}
			else { // if zero then return
				MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_AVAIL_AMOUNT_ZERO_ERROR"));
				return redemptionDetails;
			}
		}
		else if(redeemType == 1){ // redeem by units
			if(DeviceContactUtils.parseDoubleSafe(redeemData.getFolioList().getRedeemableUnits()).doubleValue() != 0.0) {
				if(AppUtils.isBlankString(amount))
				{
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_UNITS_MIN_VALUE_MSG")+" "+this.getMinUnits());
					return redemptionDetails;
				}
				else if(amount.equalsIgnoreCase(".")){
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_UNITS_MIN_VALUE_MSG")+" "+this.getMinUnits());
					return redemptionDetails;
				}
				final double parsedAmount = DeviceContactUtils.parseDoubleSafe(amount);
				if(isLessThan(parsedAmount,this.getMinUnits())){
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_UNITS_MIN_VALUE_MSG")+" "+this.getMinUnits());
					return redemptionDetails;
				}
				// Unlike the amount mode, the upper limit here is the folio's redeemable units
				// rather than its current value.
				if(scheduledDate == null && isLessThan(DeviceContactUtils.parseDoubleSafe(redeemData.getFolioList().getRedeemableUnits()).doubleValue(),parsedAmount) ){
					MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_UNITS_UNITSAVAIL_VALUE_MSG"));
					return redemptionDetails;
				}
					
				labels.add(resolveString("IV_REDREQ_UNITS_SGMT"));
				// Units are shown and stored as typed, without the two-decimal formatting used for
				// amounts.
				values.add(amount);
			
				redeemData.setUnits(amount);
				redeemData.setAmount(null);
				redeemData.setRedeemAll(false);
			}
			else { // if zero then return
				MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_REDEEM_ALL_AVAIL_UNITS_ZERO"));
				return redemptionDetails;
			}
		}
		else if(redeemType == 2) { // redeem all
			// Redeem-all needs no entry and only requires non-zero redeemable units, which are
			// quoted in the details row. It clears amount and units so the flag alone describes
			// the request.
			if(DeviceContactUtils.parseDoubleSafe(redeemData.getFolioList().getRedeemableUnits()).doubleValue() != 0.0) {
				labels.add(resolveString("IV_REDREQ_REDEMPTION_DETAILS"));
				String details = resolveString("IV_REDREQ_REDEEMING_LBL") + " ("+redeemData.getFolioList().getRedeemableUnits()+" "+resolveString("IV_REDREQ_UNITS_SGMT")+")";
				values.add(details);
		
				redeemData.setUnits(null);
				redeemData.setAmount(null);
				redeemData.setRedeemAll(true);
			}
			else {
				MSFDialog.showOkDialog(context, resolveString("DIALOG_HEADER"), resolveString("IV_REDREQ_REDEEM_ALL_AVAIL_UNITS_ZERO"));
				return redemptionDetails;
			}
		}
		// The date is kept in two formats, dd MMM yyyy for display and ddMMyyyy for the requests;
		// with no date, any date left by an earlier call is cleared.
		if(scheduledDate != null){
			labels.add(resolveString("IV_REDREQ_REDEEM_DATE_LBL"));	
			values.add(DateFormatter.formatDate(scheduledDate, "dd MMM yyyy"));
			redeemData.setScheduledDate(DateFormatter.formatDate(scheduledDate, "ddMMyyyy"));
			
		}else{
			redeemData.setScheduledDate(null);
		}
		labels.add(resolveString("IV_REDREQ_CUTOFF_TIME_LBL"));
		values.add(this.getCutoffTime());
	
		// The result list is created only here, so every early return above yields null.
		redemptionDetails = new ArrayList<Object>();
		redemptionDetails.add(labels);
		redemptionDetails.add(values);
		redemptionDetails.add(redeemData);
		
		return redemptionDetails;
	}

	/**
	 * Unlike the other request builders it returns nothing, so the id from dispatch never reaches
	 * the caller; failures are only printed.
	 */
	public void validateRedemption(RedeemData redeemData, String CRN) {
		InvestmentsValidateRedemptionRequestRequest invValRedReq = new InvestmentsValidateRedemptionRequestRequest();
		
		invValRedReq.setIsRedeemAll(redeemData.isRedeemAll());
		invValRedReq.setFolioNo(redeemData.getFolioList().getFolioNo());
		invValRedReq.setCRN(CRN);
		invValRedReq.setAmount(redeemData.getAmount());
		invValRedReq.setScheduledDate(redeemData.getScheduledDate());
		invValRedReq.setInvAccNo(redeemData.getFolioList().getInvAccNo());
		invValRedReq.setSchemeID(redeemData.getSchemeID());
		invValRedReq.setUnits(redeemData.getUnits());
	
		try {
			ServiceRequest sReq = new ServiceRequest(context, invValRedReq.toJSONObject());
			sReq.setResponseClass(InvestmentsValidateRedemptionRequestResponse.class);
			sReq.setServiceRoute("Investments", "ValidateRedemptionRequest", "1.0.0");
			DataManager.getInstance(context).dispatch(sReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
