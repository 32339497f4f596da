/*
 * Describes the request for the demat DP account list, whose body carries only a CRN, and sends
 * it. All three sendRequest overloads funnel into the JSONObject variant. That variant wraps the
 * body in a ServiceRequest, attaches any pending echo parameters, names DematDPAccountListResponse
 * as the reply class, routes to Demat/DPAccountList version 1.0.0 and hands the request to
 * DataManager with the listener.
 */
package com.brivibex.kmb.model.dematdpaccountlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPAccountListRequest
    implements MSFReqModel, MSFResModel
{
	
public static final String SERVICE_GROUP = "Demat";
public static final String SERVICE_NAME = "DPAccountList";
public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Echo parameters waiting for the next send; null means there are none. The field is static,
     * so every caller of this class shares it.
     */
    private static JSONObject echoParams;
 static
 {
        echoParams = null;
 }

    private String CRN;

    public DematDPAccountListRequest()
    {
    }

    /**
     * Adds or replaces one key in the pending echo object, creating the object on first use.
     * Adding ("screen","list") and then ("screen","detail") leaves only "detail". A JSONException
     * from put is printed and that key is not added.
     */
    public static void addEchoParam(String key, String value)
    {
        try
        {
            if(echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(key, value);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
    
/**
 * Serializes the model and sends it. If toJSONObject throws, the trace is printed and nothing is
 * passed to DataManager.
 */
public static void sendRequest(DematDPAccountListRequest dematdpaccountlistRequest, Context context, ResponseListener resListener)
{
    try
    {
        sendRequest(dematdpaccountlistRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * Builds a request with only the CRN set, then takes the same path as the model overload.
 */
@Deprecated
public static void sendRequest(String CRN, Context context, ResponseListener resListener)
{
    DematDPAccountListRequest dematdpaccountlistRequest = new DematDPAccountListRequest();
        dematdpaccountlistRequest.setCRN(CRN);
                try
    {
        sendRequest(dematdpaccountlistRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * Consumes the echo parameters. They are attached to this request and the static field is reset to
 * null before execute, so they go out with exactly one request. This overload declares
 * JSONException instead of catching it.
 */
public static void sendRequest(JSONObject dematdpaccountlistRequest, Context context, ResponseListener resListener)
    throws JSONException
{
    ServiceRequest serviceReq = new ServiceRequest(context, dematdpaccountlistRequest);
    if(echoParams != null)
    {
        serviceReq.setEchoObject(echoParams);
        echoParams = null;
    }
    serviceReq.setResponseClass(DematDPAccountListResponse.class);
    serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).execute(serviceReq, resListener);
}

    /**
     * A missing CRN key gives an empty string.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        CRN = jsonobject.optString("CRN");
        return this;
    }

    public String getCRN()
    {
        return CRN;
    }

    public void setCRN(String s)
    {
        CRN = s;
    }

    /**
     * The body holds only the CRN key. If CRN is null, put removes the key and the body is an
     * empty object.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("CRN", CRN);
        return jsonobject;
    }
}
