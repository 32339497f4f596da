package com.brivibex.request;

import com.brivibex.model.MSFResModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * You're probably going to want to use {@code getResponse()}.
 * <p/>
 * This class parses and deserializes a response into a {@code MSFResModel}
 * Also contains Json helper methods for parsing out
 */

public class JSONResponse implements Serializable {

	/**
	 * These hold key names. cacheKey shares the declaration but is a value that stays null until
	 * setCache.
	 */
	private String RESPONSE = "response",
			ECHO = "echo",
			CONFIG = "config",
			SERVICE_NAME = "svcName",
			SERVICE_GROUP = "svcGroup",
			SERVER_TIME = "serverTime",
			INFO_MSG = "infoMsg",
            cacheKey;

    //field names for data in the response
    public static String DATA = "data", INFO_ID = "infoID";

	/**
	 * This field is not serialized; ensureParsed rebuilds it from jsonString after
	 * deserialization.
	 */
	private transient JSONObject parsedJson;

    /**
     * Json string to be parsed.
     */
	private String jsonString;
	private Class resClass;
    private int requestId;


    /**Constructor
     * @param JSON The json string as received from server
     * @param c the response Class to hold parsed response data
     */
	public JSONResponse(String JSON, Class c, int requestId) {
		super();
		// Invalid JSON escapes as JSONException through rethrow, even though the constructor does
		// not declare it.
		try {
			this.parsedJson = new JSONObject(JSON);
			this.jsonString = JSON;
			this.resClass = c;
            this.requestId = requestId;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

    public int getId(){
        return requestId;
    }

    public void setCache(String key ){
        cacheKey = key;
    }

    public String getCacheKey(){
        return cacheKey;
    }

    // getters for the usual fields in a response
    public String getServiceName() {
        return (String) getResponseField(SERVICE_NAME);
    }

    public String getServiceGroup() {
        return (String) getResponseField(SERVICE_GROUP);
    }

    public String getServerTime() {
        return (String) getResponseField(SERVER_TIME);
    }

    public String getInfoID() {
        return (String) getResponseField(INFO_ID);
    }

    public String getInfoMsg() {
        // A missing infoMsg returns "" rather than null.
        String msg = (String) getResponseField(INFO_MSG);
        return msg == null ? "" : msg;
    }

    /**
     * Returns the echo parameter
     * @param name echo parameter name to be returned
     * @return the value of the parameter
     */
    public String getEchoParam(String name){
        String result = null;
        try {
            ensureParsed();
            // Returns "" when the echo object lacks the name, and null if parsing fails.
            JSONObject o = (JSONObject) parsedJson.opt(ECHO);
            if (o != null && o.has(name))
                result = o.getString(name);
            else
                result = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the value for the field is inside the response tag.
     * @param arg field inside the response tag
     * @return Object that stores the field value. Typecast accordingly.
     */
    private Object getResponseField(String arg) {
        // Returns null when the field is absent or parsing fails; callers cast the result to the
        // expected type.
        Object result = null;
        try {
            ensureParsed();
            JSONObject o = (JSONObject) parsedJson.opt(RESPONSE);

            if (o != null && o.has(arg))
                result = o.get(arg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @return JSONObject inside the response tag
     */
    public JSONObject getResponseObject() {
        // Returns null when "response" is missing or is not an object.
        try {
            ensureParsed();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return parsedJson.optJSONObject(RESPONSE);
    }

    /**
     * utility method for returning full response
     * @return the parsed response serialized back to a string
     */
    public String getFullResponse(){
        try {
            ensureParsed();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return parsedJson.toString();
    }

    /**
     * Utility method to set a JSONObject in Response
     * @param jsonResponse Object to be set
     */
    public void setResponseObject(JSONObject jsonResponse) {

        try {
            // This replaces the whole response object in parsedJson only; jsonString keeps the
            // text as received.
            ensureParsed();
            parsedJson.put(RESPONSE, jsonResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Utility method to set Data in Reponse field
     * @param data JsonObject
     */
    public void setResponseData(JSONObject data) {
        try {
            ensureParsed();
            parsedJson.optJSONObject(RESPONSE).put(DATA,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ensures JSONObject gets created in case string was stored
     * @throws JSONException
     */
    private void ensureParsed() throws JSONException {
        // Parsing happens only when the parsed form is absent, such as after deserialization.
        if (parsedJson == null)
            parsedJson = new JSONObject(jsonString);
    }

    /**
     * Utility method to return echo object in response
     * @return returns the {@code JSONObject} found in Echo field
     */
    public JSONObject getEchoJsonObject() {
        JSONObject echo = null;
        try {
            ensureParsed();
            echo = (JSONObject) parsedJson.opt(ECHO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return echo;
    }

    /**
     *
     * @return returns the data part of the response
     */
    public JSONObject getResponseData(){

        JSONObject data = null;
        try {
            ensureParsed();
             // The "data" field must be a JSONObject for this cast.
             data = (JSONObject)getResponseField(DATA);
        } catch (JSONException e) {
           e.printStackTrace();
        }

        return data;
    }

    /**
     * utility method to return Config Object in response
     * @return the {@code JSONObject} found in the config field
     */
    public JSONObject getConfigData(){

        JSONObject config = null;
        try {
            ensureParsed();
            config = (JSONObject) parsedJson.opt(CONFIG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }


    /**
     * returns the parsed response data object
     * @return data object found in the response tag
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws JSONException
     */
    public MSFResModel getResponse() throws IllegalAccessException,
            InstantiationException, JSONException {

        // Requires response.data to be an object, otherwise getJSONObject throws. resClass needs a
        // public no-argument constructor for newInstance.
        ensureParsed();

        // drill into response
        JSONObject dataWrapper = (JSONObject) parsedJson.opt(RESPONSE);
        dataWrapper = dataWrapper.getJSONObject(DATA);
        //reflect a bunch
        MSFResModel res = (MSFResModel) resClass.newInstance();
        return res.fromJSON(dataWrapper);
    }

    /**
     * Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through unchecked. The return
        // type lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

}
