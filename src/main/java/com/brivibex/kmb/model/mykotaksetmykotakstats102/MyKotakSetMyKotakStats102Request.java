/*
 * Builds and sends version 1.0.2 of the SetMyKotakStats call in the MyKotak group, with a CRN, a
 * type string and a list of MyKotakList entries. The object and positional sendRequest overloads
 * serialize their input and call the JSONObject overload. That overload wraps the body in a
 * ServiceRequest, adds pending echo parameters and sets MyKotakSetMyKotakStats102Response as the
 * reply class. It then sends the request through the DataManager singleton. fromJSON parses a body
 * of the same shape back into an instance.
 */
package com.brivibex.kmb.model.mykotaksetmykotakstats102;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKotakSetMyKotakStats102Request
    implements MSFReqModel, MSFResModel
{

    public static final String SERVICE_GROUP = "MyKotak";
    public static final String SERVICE_NAME = "SetMyKotakStats";
    public static final String SERVICE_VERSION = "1.0.2";
    /**
     * Class-wide echo parameters shared by all callers until the next send; null means there are
     * none.
     */
    private static JSONObject echoParams = null;
    private String CRN;
    private List<MyKotakList> myKotakList;
    private String type;

    public MyKotakSetMyKotakStats102Request()
    {
        myKotakList = new ArrayList<MyKotakList>();
    }

    public static void addEchoParam(String s, String s1)
    {
        try
        {
            // A new object is made for the first pair after each send; adding an existing key
            // replaces its value.
            if(echoParams == null)
                echoParams = new JSONObject();
            echoParams.put(s, s1);
            return;
        }
        catch(JSONException jsonexception)
        {
            // If the put throws, the trace is printed and the pair is lost.
            jsonexception.printStackTrace();
        }
    }

    public static void sendRequest(MyKotakSetMyKotakStats102Request mykotaksetmykotakstats102request, Context context, ResponseListener responselistener)
    {
        try
        {
            // When toJSONObject throws, only the trace is printed; no request is built or sent.
            sendRequest(mykotaksetmykotakstats102request.toJSONObject(), context, responselistener);
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * s sets the CRN, list the entries and s1 the type. The raw list is not checked, and elements
     * that are not MSFReqModel are placed into the array unchanged.
     */
    @Deprecated
    public static void sendRequest(String s, List list, String s1, Context context, ResponseListener responselistener)
    {
        MyKotakSetMyKotakStats102Request mykotaksetmykotakstats102request = new MyKotakSetMyKotakStats102Request();
        mykotaksetmykotakstats102request.setCRN(s);
        mykotaksetmykotakstats102request.setMyKotakList(list);
        mykotaksetmykotakstats102request.setType(s1);
        try
        {
            sendRequest(mykotaksetmykotakstats102request.toJSONObject(), context, responselistener);
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Echo parameters ride on this request only and are then cleared, so addEchoParam has to come
     * before every send that should carry them.
     */
    public static void sendRequest(JSONObject jsonobject, Context context, ResponseListener responselistener)
        throws JSONException
    {
        ServiceRequest servicerequest = new ServiceRequest(context, jsonobject);
        if(echoParams != null)
        {
            servicerequest.setEchoObject(echoParams);
            echoParams = null;
        }
        servicerequest.setResponseClass(MyKotakSetMyKotakStats102Response.class);
        // The route is given as literals equal to the constants; a change to a constant does not
        // reach this call.
        servicerequest.setServiceRoute("MyKotak", "SetMyKotakStats", "1.0.2");
        DataManager.getInstance(context).sendRequest(servicerequest, responselistener);
    }

    @Override
    public MSFResModel fromJSON(JSONObject jsonobject)
        throws JSONException
    {
        // With no key the list is left as it was, for a new instance the constructor's empty list.
        // A value that is not an array makes getJSONArray throw.
        if(jsonobject.has("myKotakList"))
        {
            JSONArray jsonarray = jsonobject.getJSONArray("myKotakList");
            myKotakList = new ArrayList<MyKotakList>(jsonarray.length());
            for(int i = 0; i < jsonarray.length(); i++)
            {
                Object obj = jsonarray.get(i);
                if(obj instanceof JSONObject)
                {
                    MyKotakList mykotaklist = new MyKotakList();
                    mykotaklist.fromJSON((JSONObject)obj);
                    myKotakList.add(mykotaklist);
                } else
                {
                    myKotakList.add((MyKotakList)obj);
                }
            }

        }
        // Absent CRN or type values become empty strings.
        CRN = jsonobject.optString("CRN");
        type = jsonobject.optString("type");
        return this;
    }

    public String getCRN()
    {
        return CRN;
    }

    public List<MyKotakList> getMyKotakList()
    {
        return myKotakList;
    }

    public String getType()
    {
        return type;
    }

    public void setCRN(String s)
    {
        CRN = s;
    }

    public void setMyKotakList(List<MyKotakList> list)
    {
        myKotakList = list;
    }

    public void setType(String s)
    {
        type = s;
    }

    @Override
    public JSONObject toJSONObject()
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        Object item;
        // The loop body converts each element and the update step appends it. For example, one
        // MyKotakList entry yields an array holding one object.
        for(Iterator iterator = myKotakList.iterator(); iterator.hasNext(); jsonarray.put(item))
        {
            item = iterator.next();
            if(item instanceof MSFReqModel)
                item = ((MSFReqModel)item).toJSONObject();
        }

        jsonobject.put("myKotakList", jsonarray);
        // A null CRN or type is omitted from the body.
        jsonobject.put("CRN", CRN);
        jsonobject.put("type", type);
        return jsonobject;
    }
}
