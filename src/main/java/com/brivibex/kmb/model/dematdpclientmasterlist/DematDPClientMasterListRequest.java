/*
 * Describes a request for the demat DP client master list, carrying a CRN and a client ID, and
 * sends it to the Demat/DPClientMasterList service version 1.0.0 with
 * DematDPClientMasterListResponse as the reply class. Every sendRequest overload ends in the
 * JSONObject variant. That variant builds a ServiceRequest, attaches any echo parameters gathered
 * by addEchoParam, clears them and passes the request and listener to DataManager. The echo
 * parameters live in a static field, so they belong to whichever send through this class happens
 * next.
 */
package com.brivibex.kmb.model.dematdpclientmasterlist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPClientMasterListRequest
    implements MSFReqModel, MSFResModel
{
	
public static final String SERVICE_GROUP = "Demat";
public static final String SERVICE_NAME = "DPClientMasterList";
public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Echo parameters collected for the next send; null when none are pending. The field is static
     * and is shared by all callers of this class.
     */
    private static JSONObject echoParams;
 static
 {
        echoParams = null;
 }

    private String CRN;
    private String clientID;

    public DematDPClientMasterListRequest()
    {
    }

    /**
     * Lazily creates the echo object and puts the pair into it. A repeated key overwrites the
     * earlier value, and a JSONException from put is printed rather than thrown.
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
 * Converts the model to JSON and sends it. A JSONException during conversion is printed, and in
 * that case no request reaches DataManager.
 */
public static void sendRequest(DematDPClientMasterListRequest dematdpclientmasterlistRequest, Context context, ResponseListener resListener)
{
    try
    {
        sendRequest(dematdpclientmasterlistRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * Fills a new request from the two strings in the order CRN, then clientID, and sends it as the
 * model overload would.
 */
@Deprecated
public static void sendRequest(String CRN, String clientID, Context context, ResponseListener resListener)
{
    DematDPClientMasterListRequest dematdpclientmasterlistRequest = new DematDPClientMasterListRequest();
        dematdpclientmasterlistRequest.setCRN(CRN);
            dematdpclientmasterlistRequest.setClientID(clientID);
                try
    {
        sendRequest(dematdpclientmasterlistRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * The echo parameters are attached and then set to null, so a second send without new addEchoParam
 * calls carries no echo object. The route and the reply class are fixed here, so the reply is
 * parsed as DematDPClientMasterListResponse whatever the body contains.
 */
public static void sendRequest(JSONObject dematdpclientmasterlistRequest, Context context, ResponseListener resListener)
    throws JSONException
{
    ServiceRequest serviceReq = new ServiceRequest(context, dematdpclientmasterlistRequest);
    if(echoParams != null)
    {
        serviceReq.setEchoObject(echoParams);
        echoParams = null;
    }
    serviceReq.setResponseClass(DematDPClientMasterListResponse.class);
    serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).execute(serviceReq, resListener);
}

    /**
     * Both keys are read with optString, so either one missing becomes an empty string.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        CRN = jsonobject.optString("CRN");
        clientID = jsonobject.optString("clientID");
        return this;
    }

    public String getCRN()
    {
        return CRN;
    }

    public String getClientID()
    {
        return clientID;
    }

    public void setCRN(String s)
    {
        CRN = s;
    }

    public void setClientID(String s)
    {
        clientID = s;
    }

    /**
     * Writes CRN and clientID. A field that is null is left out because put removes a key given
     * null.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("CRN", CRN);
        jsonobject.put("clientID", clientID);
        return jsonobject;
    }
}
