/*
 * Callback contract for delivering a parsed network result or a failure.
 */
package com.brivibex.network;

public interface ResponseListener {

    public void onResponseReceived(Object data);

    public void onFailure(int statusCode, String response, Object exception, NetworkRequest request);

}
