/*
 * Declares the calls a web page may make into native code, each marked @JavascriptInterface so a
 * WebView can expose it.
 */
package com.brivibex.kmb.mobile;

import android.webkit.JavascriptInterface;

public interface NativeBridge {

	@JavascriptInterface
	public void getLocation();
	
	@JavascriptInterface
	public void invokeContactPicker();

	@JavascriptInterface
	public void invokeSMSInterception();
	
	@JavascriptInterface
	public void navigateToMenu();

}
