/*
 * Callback contract delivering either a string result or an error message.
 */
package com.brivibex.kbank.apptoapp.callback;

public interface StringCallback {
    public void handleString(String str);

    public void onError(String message);
}
