/*
 * Parses the 1.0.1 GetMCMMParams reply into a method string and a list of RequestParam entries,
 * and can serialize them back. The list starts empty and is replaced only when the JSON carries
 * requestParam. A reply without that key therefore yields an empty list rather than null.
 */
package com.brivibex.kmb.model.mstoregetmcmmparams101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MStoreGetMCMMParams101Response implements MSFReqModel, MSFResModel {
    private String method;
    private List<RequestParam> requestParam = new ArrayList<RequestParam>();

    @Override
    public MSFResModel fromJSON(JSONObject json) throws JSONException {
        if (json.has("requestParam")) {

            JSONArray array = json.getJSONArray("requestParam");
            // A fresh list sized to the array replaces any earlier contents, so calling fromJSON
            // twice does not accumulate entries.
            requestParam = new ArrayList<RequestParam>(array.length());

            for (int i = 0; i < array.length(); i++) {
                Object o = (Object) array.get(i);

                if (o instanceof JSONObject) {
                    // Each object element becomes its own RequestParam, filled by that class's
                    // fromJSON.
                    RequestParam _requestParam = new RequestParam();
                    _requestParam.fromJSON((JSONObject) o);
                    requestParam.add(_requestParam);
                } else {
                    requestParam.add((RequestParam) o);
                }

            }
        }

        method = json.optString("method");

        return this;
    }

    public String getMethod() {
        return method;
    }

    public List<RequestParam> getRequestParam() {
        return requestParam;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestParam(List<RequestParam> requestParam) {
        this.requestParam = requestParam;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray multipleArray = new JSONArray();

        for (Object entry : requestParam) {
            // Entries that can serialize themselves are nested as objects; anything else is put
            // into the array as is.
            if (entry instanceof MSFReqModel) {
                multipleArray.put(((MSFReqModel) entry).toJSONObject());
            } else {
                multipleArray.put(entry);
            }
        }

        json.put("requestParam", multipleArray);


        json.put("method", method);

        return json;
    }
}
