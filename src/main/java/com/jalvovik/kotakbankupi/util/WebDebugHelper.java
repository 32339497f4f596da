package com.jalvovik.kotakbankupi.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebView;

/**
 * Turns off remote debugging of WebViews on KitKat and later.
 *
 */
@SuppressLint("NewApi")
public class WebDebugHelper {

	public static void disableWebDebugging(){
    	try {
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    			WebView.setWebContentsDebuggingEnabled(false);
		    }
    	}catch(Exception e){
    		Logger.log("Error OnlyForKitKat:EWD",e.toString());
    	}
    }
}
