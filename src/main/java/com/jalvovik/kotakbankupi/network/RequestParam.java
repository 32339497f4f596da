package com.jalvovik.kotakbankupi.network;

public class RequestParam extends NameValuePair {

    public RequestParam(String name, String value) {
        super(name, value);
    }

}
