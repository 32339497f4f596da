/*
 * Lets the web app close the hosting activity through the action dismissUPIActivity. Any other
 * action, or an exception, makes execute return false.
 */
package com.jalvovik.kotakbankupi.plugins;

import com.jalvovik.kotakbankupi.util.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;

/**
 * Lets the web application close the hosting activity.
 *
 */
public class KMBUtils extends CordovaPlugin {


	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext context) {
		boolean ret=true;
		try{
			if(action!=null && action.equalsIgnoreCase("dismissUPIActivity")){
				// finish is posted to the UI thread, so execute returns true before the activity
				// closes, and the callback context is never answered.
				cordova.getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						cordova.getActivity().finish();
					}
				});
			}else{
				ret=false;
			}
		}catch(Exception e){
			Logger.log("HttpPlugin::execute : ",e.toString());
			ret=false;
		}
		return ret;
	}
	

}
