/*
 * Name/value pair type used for every request parameter. It adds nothing to BasicNameValuePair, so
 * toQueryString and encryptRequest read it through NameValuePair.
 */
package com.jalvovik.kotakbankupi.network;

import org.apache.http.message.BasicNameValuePair;

public class RequestParam extends BasicNameValuePair {

    public RequestParam(String name, String value) {
        super(name, value);
    }

}
