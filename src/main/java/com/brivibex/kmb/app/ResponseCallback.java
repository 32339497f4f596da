/*
 * Callbacks a screen implements to receive results from ResponseDispatcher: the raw response, a
 * response that needs no info handling, network failures, and info messages routed by their
 * configured action code.
 */
package com.brivibex.kmb.app;

import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;

public interface ResponseCallback {
	public void onResponseReceived(Object responseObj);

	public void onResponseValid(Object response);

	public void onFailure(int errorCode, String errorMsg, Object errorObj, NetworkRequest requestObj);

	public void onInfoActionDefault(int action, String infoMsg, JSONResponse response);

	public void onInfoMessageAction(String infoMsg, int action, JSONResponse response);

	public void onInfoAction54(int action, String infoMsg, JSONResponse response);

	public void onInfoAction55(String infoMsg, int action, JSONResponse response);

	public void onInfoAction56(String infoMsg, int action, JSONResponse response);
}
