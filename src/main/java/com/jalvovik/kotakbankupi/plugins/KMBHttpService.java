/*
 * Passes the web app's HTTP requests to HttpRequester, along with the activity, the raw argument
 * array and a listener. Each listener outcome is posted to the callback context on the UI thread:
 * the response body on success, or a fixed code string for timeout, failure and SSL validation
 * failure. onStart sends nothing.
 */
package com.jalvovik.kotakbankupi.plugins;

import com.jalvovik.kotakbankupi.callback.RequestListener;
import com.jalvovik.kotakbankupi.network.HttpRequester;
import com.jalvovik.kotakbankupi.util.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * Performs HTTP requests for the web application and
 * passes the response or an error code back through the callback context.
 *
 */
public class KMBHttpService extends CordovaPlugin {

	private void sendSuccess(final String sresp, final CallbackContext context){
		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.error(sresp);
			}
		});
	}
	
    final void sendError(final String sresp,final CallbackContext context){
    	cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				context.success(sresp);
			}
		});
	}

	@Override
	public boolean execute(String action, JSONArray args, final CallbackContext context) {
		boolean ret=false;
		try{
			if(action!=null && action.equalsIgnoreCase("requestHttp")){
				ret = HttpRequester.sendRequest(cordova.getActivity(), args, new RequestListener() {
					
					@Override
					public void onTimeout() {
						sendSuccess("REQUEST_TIMEOUT", context);
					}
					
					@Override
					public void onSuccess(String resp) {
						sendError(resp, context);
					}
					
					@Override
					public void onStart() {
					} 
					
					@Override
					public void onFailure() {
						sendSuccess("REQUEST_FAILED_ERROR", context);
					}

					@Override
					public void onCompromised() {
						sendSuccess("REQUEST_SSL_VALIDATE_FAILED", context);
					}
				});
				// A false return from sendRequest means no request was started. The caller is told
				// REQUEST_INVALID_PARAM here, and ret becomes true because the action was still
				// handled.
				if(!ret){
					sendSuccess("REQUEST_INVALID_PARAM", context);
					ret = true;
				}
			}
		}catch(Exception e){
			Logger.log("HttpPlugin::execute : ",e.toString());
		}
		// False only for a null or unknown action, or when an exception is thrown before ret is
		// set.
		return ret;
	}
	
}
