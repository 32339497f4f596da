/*
 * Sits between the network layer and a screen's ResponseCallback. Each response is first passed on
 * raw. JSON responses with info ID "0" and a known caching request type are then post-processed,
 * the server time and config data are saved, and the info table decides whether the screen gets
 * onResponseValid or an info-action callback. Failures are forwarded unchanged.
 */
package com.brivibex.kmb.app;

import android.content.Context;

import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.banking.billpay.DthRechargeService;
import com.brivibex.kmb.banking.billpay.MobileRechargeService;
import com.brivibex.kmb.cc.accountsummary.AccountSummaryTask;
import com.brivibex.kmb.config.ConfigLoader;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.network.NetworkRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.operation.AmountFormatter;

import java.util.Hashtable;

import org.json.JSONObject;

public class ResponseDispatcher implements AppConstants, ResponseListener{

	private Context context;
	private ResponseCallback listener;

	public ResponseDispatcher(Context context,
			ResponseCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResponseReceived(Object responseObj) {
		// The raw callback fires before any processing, even for non-JSON objects and for
		// responses that later fail.
		listener.onResponseReceived(responseObj);
		try{
			if (responseObj instanceof JSONResponse) {
				JSONResponse response = (JSONResponse) responseObj;
				if (response.getEchoParam("REQUEST_TYPE") != null
						&& response.getEchoParam("REQUEST_TYPE").equalsIgnoreCase("ACCOVR")
						&& response.getInfoID().equalsIgnoreCase("0")) {
					response = AccountOverviewFetcher.processCachedResponse(response);
				} else if (response.getEchoParam("REQUEST_TYPE") != null
						&& response.getEchoParam("REQUEST_TYPE").equalsIgnoreCase("CACHE_CCACCSUM")
						&& response.getInfoID().equalsIgnoreCase("0")) {
					response = AccountSummaryTask.applyCache(response);
				}
				else if (response.getEchoParam("REQUEST_TYPE") != null
						&& response.getEchoParam("REQUEST_TYPE").equalsIgnoreCase("CACHE_MOBILE_OPERATOR_LIST")
						&& response.getInfoID().equalsIgnoreCase("0")){
					response = MobileRechargeService.cacheMobileOperators(response);
				}
				else  if (response.getEchoParam("REQUEST_TYPE") != null
						&& response.getEchoParam("REQUEST_TYPE").equalsIgnoreCase("CACHE_DTH_OPERATOR_LIST")
						&& response.getInfoID().equalsIgnoreCase("0")){
					response=DthRechargeService.cacheDthOperators(response);
				}
				// A non-numeric server time makes parseLong throw, and the outer catch then skips
				// config saving and listener notification.
				saveServerTime(response);
				saveConfigData(response);
				if(shouldNotifyListener(response)){
					listener.onResponseValid(response);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the response should reach onResponseValid: the info table cannot be
	 * loaded, or it has no entry for the response's info ID. A listed info ID returns false after
	 * routing, and an exception also returns false, so neither case reaches onResponseValid.
	 */
	@SuppressWarnings({ "rawtypes" })
	private boolean shouldNotifyListener(JSONResponse response) {
		try {
			// If the "info" table is not cached yet, loading it by path is tried once; if it is
			// still missing, no info handling is possible.
			if(!MSFConfig.getConfigCache().containsKey("info")){
				MSFConfig.getConfigByPath(context, "info");
				if(!MSFConfig.getConfigCache().containsKey("info")){
					return true;
				}
			}
			Hashtable mInfoTable = (Hashtable) MSFConfig.getConfig(context, "info", "config");

			if(mInfoTable.containsKey(response.getInfoID())) {
				Hashtable info = (Hashtable) mInfoTable.get(response.getInfoID());
				String infoMsg = response.getInfoMsg();
				// An empty or missing server message falls back to the configured msg for that
				// info ID.
				if(infoMsg==null || infoMsg.equalsIgnoreCase("")){
					infoMsg=(String) info.get("msg");
				}
				if(infoMsg!=null){
					infoMsg = AmountFormatter.sanitizeMessage(infoMsg);
				}
				// The action must be a numeric string; otherwise the catch returns false. Example:
				// action "54" calls onInfoAction54, "57" or any unlisted code such as "60" calls
				// onInfoActionDefault, and "58" calls nothing.
				int action =  Integer.parseInt((String) info.get("action"));
				Logger.debug("Info ID==>"+response.getInfoID()+"  msg==>"+infoMsg+" action code==>"+action);
				if(52 == action) {
					listener.onInfoMessageAction(infoMsg,action,response);
				} else if(54 == action) {
					listener.onInfoAction54(action,infoMsg,response);
				}  else if(55 == action) {
					listener.onInfoAction55(infoMsg,action,response);
				}  else if(56 == action) {
					listener.onInfoAction56(infoMsg,action,response);
				}
				else if(57 == action) {
					listener.onInfoActionDefault(action,infoMsg,response);
				} else if(58 != action) {
					// action 58 gets no callback
					listener.onInfoActionDefault(action,infoMsg,response);
				}
				return false;
			} else {
				Logger.debug("Info ID "+response.getInfoID() +" not exists");
				return true;
			} 
		} catch(Exception err) {
			err.printStackTrace();
		}
		return false;
	}


	@Override
	public void onFailure(int errorCode, String errorMsg, Object errorObj,
			NetworkRequest requestObj) {
		listener.onFailure(errorCode, errorMsg, errorObj, requestObj);

	}


	private void saveServerTime(JSONResponse response) {
		if(response.getServerTime() != null) {
			AppCache mAppCache = AppCache.getInstance(context);
			mAppCache.put("SERVER_TIME", Long.parseLong(response.getServerTime()));
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void saveConfigData(JSONResponse response) {
		if(response.getConfigData() != null) {
			// The response config is compared with the local config read from the app's files, and
			// ConfigLoader runs only when getChangedConfig returns a non-empty object.
			JSONObject newConfigJS = MSFConfig.getChangedConfig(response.getConfigData(), MSFConfig.getLocalConfig(context.fileList()));
			if(newConfigJS.length() != 0) {
				try {
					new ConfigLoader(context, null).loadConfig(newConfigJS);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
