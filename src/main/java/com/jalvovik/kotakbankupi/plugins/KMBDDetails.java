/*
 * Answers one web-side action by posting a single JSON object with device details and user details
 * back to the caller. execute only matches the action and schedules requestDetails, which builds
 * and sends the result later on the UI thread.
 */
package com.jalvovik.kotakbankupi.plugins;

import com.jalvovik.kotakbankupi.info.DeviceInfo;
import com.jalvovik.kotakbankupi.info.UserInfo;
import com.jalvovik.kotakbankupi.util.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

/**
 * Gets the device details and user details in one shot
 * and sends them over to the web application.
 */
public class KMBDDetails extends CordovaPlugin {

	private void requestDetails(final CallbackContext context){
		cordova.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("DeviceInfo",DeviceInfo.getDeviceJson());
					jsonObj.put("UserInfo",UserInfo.getUserJson());
					PluginResult res=new PluginResult(PluginResult.Status.OK,jsonObj);
					context.sendPluginResult(res);
				}catch(Exception e){
					// If building the object throws, the exception goes only to Logger.log, which
					// does nothing, so the caller gets no result at all.
					Logger.log("Error sendSuccessCallback : ",e.toString());
				}
			}
		});
	}

	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext context) {
		try{
			// Matched case-insensitively; a null or any other action falls through to return
			// false.
			if(action!=null && action.equalsIgnoreCase("requestDeviceAndUserDetails")){
				requestDetails(context);
				return true;
			}
			
		}catch(Exception e){
			Logger.log("HttpPlugin::execute : ",e.toString());
		}
		return false;
	}

}
