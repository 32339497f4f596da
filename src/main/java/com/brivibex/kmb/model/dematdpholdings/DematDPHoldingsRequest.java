/*
 * Describes the request for demat DP holdings, carrying an as-on date, a CRN and a client ID, and
 * sends it to the Demat/DPHoldings service version 1.0.0. The reply is parsed as
 * DematDPHoldingsResponse. The model and deprecated overloads of sendRequest serialize the body
 * and delegate to the JSONObject overload. That overload attaches and then clears the static echo
 * parameters before handing the request and listener to DataManager. Echo parameters therefore
 * have to be added just before the send they are meant for.
 */
package com.brivibex.kmb.model.dematdpholdings;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DematDPHoldingsRequest
    implements MSFReqModel, MSFResModel
{
	
public static final String SERVICE_GROUP = "Demat";
public static final String SERVICE_NAME = "DPHoldings";
public static final String SERVICE_VERSION = "1.0.0";

    /**
     * Static holder of echo parameters for the next send through this class; null when none are
     * pending.
     */
    private static JSONObject echoParams;
 static
 {
        echoParams = null;
 }

    private String asOnDate;
    private String CRN;
    private String clientID;

    public DematDPHoldingsRequest()
    {
    }

    /**
     * Creates the echo object on first call and stores the pair. With the same key twice, only the
     * second value remains. A JSONException from put is caught and printed.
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
 * If toJSONObject throws, the exception is printed and the request is not handed to DataManager.
 */
public static void sendRequest(DematDPHoldingsRequest dematdpholdingsRequest, Context context, ResponseListener resListener)
{
    try
    {
        sendRequest(dematdpholdingsRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * The parameters come in the order CRN, asOnDate, clientID, which differs from the field order.
 * Each value is copied into a new request unchanged, with no check on the date format.
 */
@Deprecated
public static void sendRequest(String CRN, String asOnDate, String clientID, Context context, ResponseListener resListener)
{
    DematDPHoldingsRequest dematdpholdingsRequest = new DematDPHoldingsRequest();
        dematdpholdingsRequest.setCRN(CRN);
            dematdpholdingsRequest.setAsOnDate(asOnDate);
            dematdpholdingsRequest.setClientID(clientID);
                try
    {
        sendRequest(dematdpholdingsRequest.toJSONObject(), context, resListener);
    }
    catch(JSONException e)
    {
        e.printStackTrace();
    }
}
/**
 * Pending echo parameters ride on this request only, because the static field is cleared right
 * after they are attached. JSONException is declared to the caller rather than caught.
 */
public static void sendRequest(JSONObject dematdpholdingsRequest, Context context, ResponseListener resListener)
    throws JSONException
{
    ServiceRequest serviceReq = new ServiceRequest(context, dematdpholdingsRequest);
    if(echoParams != null)
    {
        serviceReq.setEchoObject(echoParams);
        echoParams = null;
    }
    serviceReq.setResponseClass(DematDPHoldingsResponse.class);
    serviceReq.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
    DataManager.getInstance(context).execute(serviceReq, resListener);
}

    /**
     * All three keys are read with optString, so any missing key becomes an empty string.
     */
    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
    {
        asOnDate = jsonobject.optString("asOnDate");
        CRN = jsonobject.optString("CRN");
        clientID = jsonobject.optString("clientID");
        return this;
    }

    public String getAsOnDate()
    {
        return asOnDate;
    }

    public String getCRN()
    {
        return CRN;
    }

    public String getClientID()
    {
        return clientID;
    }

    public void setAsOnDate(String s)
    {
        asOnDate = s;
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
     * asOnDate is sent as the string it holds, with no parsing. Null fields are omitted from the
     * body because put removes a key given null.
     */
    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("asOnDate", asOnDate);
        jsonobject.put("CRN", CRN);
        jsonobject.put("clientID", clientID);
        return jsonobject;
    }
}
