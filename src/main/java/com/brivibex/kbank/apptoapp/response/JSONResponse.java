/*
 * Wraps the raw text of a service reply, keeping both the string and a JSONObject parsed from it,
 * and exposes parts of its envelope: the "response" object with service group, name, server time,
 * info fields and "data", plus the top-level "echo" and "config" objects. The parsed tree is
 * transient, so after Java serialization it is null, and ensureParsed rebuilds it from jsonString
 * before each read or write. getResponse turns response.data into an instance of the class given
 * at construction. Setters edit only the parsed tree, which getFullResponse reflects, while
 * jsonString keeps the original text.
 */
package com.brivibex.kbank.apptoapp.response;

import com.brivibex.model.MSFResModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONResponse implements Serializable {

    private String cacheKey;
    public static String DATA = "data";
    public static String INFO_ID = "infoID";
    private String ECHO = "echo";
    private String CONFIG = "config";
    private String RESPONSE = "response";
    private String SERVICE_GROUP = "svcGroup";
    private String SERVICE_NAME = "svcName";
    private String INFO_MSG = "infoMsg";
    private String SERVER_TIME = "serverTime";

    private transient JSONObject parsedJson;
    private String jsonString;
    /**
     * Class whose no-argument constructor getResponse calls; it must implement MSFResModel.
     */
    private Class resClass;
    private int requestId;

    /**
     * Parses right away so that malformed text fails here; the JSONException is thrown unchecked
     * through rethrow, since the constructor declares none.
     */
    public JSONResponse(String jsonString, Class resClass, int requestId) {
        try {
            parsedJson = new JSONObject(jsonString);
            this.jsonString = jsonString;
            this.resClass = resClass;
            this.requestId = requestId;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public int getId() {
        return requestId;
    }

    public void setCache(String key) {
        this.cacheKey = key;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getServiceName() {
        return (String) getResponseValue(SERVICE_NAME);
    }

    public String getServiceGroup() {
        return (String) getResponseValue(SERVICE_GROUP);

    }

    public String getServerTime() {
        return (String) getResponseValue(SERVER_TIME);
    }

    public String getInfoID() {
        return (String) getResponseValue(INFO_ID);
    }

    /**
     * A missing infoMsg becomes "" so callers can use the result without a null check.
     */
    public String getInfoMsg() {
        String info = (String) getResponseValue(INFO_MSG);
        return (info == null) ? "" : info;
    }

    /**
     * Returns "" when the echo object lacks the name and null only if reparsing fails; the "echo"
     * object itself must be present.
     */
    public String getEchoParam(String name) {

        String str = null;
        try {
            ensureParsed();
            JSONObject jsonObject = (JSONObject) parsedJson.opt(ECHO);
            if (jsonObject.has(name)) {
                str = jsonObject.getString(name);
            } else {
                str = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Reads one key of the "response" object, which must exist, and returns null when the key is
     * absent or parsing fails; callers cast the result, so a non-string value under a string key
     * throws ClassCastException.
     */
    private Object getResponseValue(String name) {
        Object retValue = null;
        try {
            ensureParsed();
            JSONObject resJson = (JSONObject) parsedJson.opt(RESPONSE);
            if (resJson.has(name)) {
                retValue = resJson.get(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retValue;
    }

    public JSONObject getResponseObject() {
        try {
            ensureParsed();
        } catch (JSONException e) {
            throw rethrow(e);
        }
        return parsedJson.optJSONObject(RESPONSE);
    }

    public String getFullResponse() {
        try {
            ensureParsed();
        } catch (JSONException e) {
            throw rethrow(e);
        }
        return parsedJson.toString();
    }

    public void setResponseObject(JSONObject response) {
        try {
            ensureParsed();
            parsedJson.put(RESPONSE, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //set data field of response object
    public void setResponseData(JSONObject data) {
        try {
            ensureParsed();
            // optJSONObject returns null when there is no "response" object, so one must exist
            // first, for example one set by setResponseObject.
            parsedJson.optJSONObject(RESPONSE).put(DATA, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void ensureParsed() throws JSONException {
        if (parsedJson == null) {
            parsedJson = new JSONObject(jsonString);
        }
    }

    public JSONObject getEchoJsonObject() {
        JSONObject jsonObject = null;
        try {
            ensureParsed();
            jsonObject = (JSONObject) parsedJson.opt(ECHO);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject getResponseData() {
        JSONObject jObj = null;
        try {
            ensureParsed();
            jObj = (JSONObject) getResponseValue(DATA);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    public JSONObject getConfigData() {
        JSONObject jObj = null;
        try {
            ensureParsed();
            jObj = (JSONObject) parsedJson.opt(CONFIG);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jObj;
    }

    public MSFResModel getResponse() throws IllegalAccessException, InstantiationException, JSONException {
        ensureParsed();
        // Requires response.data to be an object; getJSONObject throws JSONException if it is
        // missing.
        JSONObject jObj = ((JSONObject) parsedJson.opt(RESPONSE)).getJSONObject(DATA);
        // newInstance needs an accessible no-argument constructor; otherwise it throws
        // InstantiationException or IllegalAccessException, which are passed on to the caller.
        MSFResModel msfResObject = (MSFResModel) resClass.newInstance();
        return msfResObject.fromJSON(jObj);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
        // that the path ends.
        throw (T) thrown;
    }
}
