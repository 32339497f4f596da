/*
 * Holds the GetMCBBParams 1.0.1 reply: a method string and a list of RequestParam items. fromJSON
 * builds one RequestParam for each object element of the "requestParam" array through that class's
 * fromJSON, then reads "method". toJSONObject writes the list back, serializing each MSFReqModel
 * item through its own toJSONObject and putting other elements in unchanged.
 */
package com.brivibex.kmb.model.mstoregetmcbbparams101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCBBParams101Response implements MSFReqModel, MSFResModel {
    
    private String method;

	private List<RequestParam> requestParam = new ArrayList<RequestParam>();

    @Override
    public MSFResModel fromJSON(JSONObject pJSONObject) throws JSONException
    {
        // With no "requestParam" key the existing list stays, empty for a fresh instance, and
        // parsing moves on to "method".
        if (pJSONObject.has("requestParam"))
        {
            JSONArray requestParamArray = pJSONObject.getJSONArray("requestParam");
            // A new list replaces the old one, sized to the array; two objects in the array give a
            // list of two items in the same order.
            this.requestParam = new ArrayList<RequestParam>(requestParamArray.length());
            for (int i = 0; i < requestParamArray.length(); i++)
            {
                Object currentObj = requestParamArray.get(i);
                if (currentObj instanceof JSONObject) { RequestParam thisRequestParamItem = new RequestParam(); thisRequestParamItem.fromJSON((JSONObject)currentObj); this.requestParam.add(thisRequestParamItem); }
                else { this.requestParam.add((RequestParam)currentObj); }
            }
        }
        
        // A missing "method" gives an empty string.
        this.method = pJSONObject.optString("method");

        return this;
    }

    public String getMethod()
    {
        return this.method;
    }

    public List<RequestParam> getRequestParam()
    {
        return this.requestParam;
    }

    public void setMethod(String pMethod)
    {
        this.method = pMethod;
    }

    public void setRequestParam(List<RequestParam> pRequestParam)
    {
        this.requestParam = pRequestParam;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject thisJSONObject = new JSONObject();
        JSONArray requestParamJsonArray = new JSONArray();
        
        for (Object currentObj : this.requestParam)
        {
            if (currentObj instanceof MSFReqModel) { requestParamJsonArray.put(((MSFReqModel)currentObj).toJSONObject()); }
            else { requestParamJsonArray.put(currentObj); }
        }
        // The array key is written even when the list is empty, while a null method leaves its key
        // out.
        thisJSONObject.put("requestParam", requestParamJsonArray);
        thisJSONObject.put("method", this.method);

        return thisJSONObject;
    }
}
