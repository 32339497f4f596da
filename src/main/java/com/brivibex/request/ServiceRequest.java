package com.brivibex.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivibex.kmb.R;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.network.NetworkRequest;
import com.brivibex.util.SharedPrefs;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a service request to send to the server. Sent using {@link NetworkRequest}
 * The steps involved in making a service call:
 * <ul>
 *     <li>Instantiate the request {@code ServiceRequest()}</li>
 *     <li>Set the service route {@code setServiceRoute(String Group, String Name, String Version)}</li>
 *     <li>Build body using {@code JSON objects}</li>
 *     <li>Add the response class, {@code setResponseClass(Class)}. Should be a derivative of {@code MSFResModel}</li>
 * </ul>
 *
 *
 */
public class ServiceRequest extends NetworkRequest implements AppConstants {

    /**App id, cached after it is first read from the preferences*/
    public static String cachedAppId = "";

    /**
     * requestObject is sent under "request" and echoObject under "echo".
     */
    private JSONObject requestObject = new JSONObject(),
            echoObject = new JSONObject();
    /**
     * loadLoginType overwrites loginTypeValue on every writeBody.
     */
    private String loginTypeKey = "LOGINTYPE";
    private String loginTypeValue = "LOGINTYPE_VALUE";
    private String formFactorKey = "formFactor";
    private String mobileFormFactor = "M";
    private String tabletFormFactor = "L";

    private Class responseClass;

    private String serviceName,
            serviceVersion,
            serviceGroup;
    protected Context context;

    /**
     * Constructor for preparing a request to be sent to the server
     *
     * @param c Context, used for reading preferences and resources
     * @throws JSONException
     */
    public ServiceRequest(Context c, JSONObject data) throws JSONException {
        super();
        this.context = c;

        // With cachedAppId empty, setAppId reads and decrypts the id from preferences and caches
        // it.
        setAppId(cachedAppId);

        /*allow some time for sending request*/
        socketTimeout = 120 * 1000;
        // 120 * 1000 ms = 120 seconds for both timeouts.
        connectTimeout = 120 * 1000;

        // "mobile" is checked first, so a package name containing both gets "M". A name containing
        // neither sends no formFactor.
        if(c.getPackageName().contains("mobile")) {
            putRequestParam( formFactorKey,  mobileFormFactor);
        }else if(c.getPackageName().contains("tablet")) {
            putRequestParam( formFactorKey,  tabletFormFactor);
        }
        putRequestParam("requestType", "U");

        // CRN is added to data before data is stored. Since the same object is stored, changes the
        // caller makes to data later still appear when writeBody serializes.
        addCrnToBody(data);

        putRequestParam( "data", data);

        // This only marks the request as POST; nothing is sent here.
        sendRequest();
    }

    /**
     * Adds the encrypted data string to the request
     */
    public void setEncryptedData(String enc_key){
        putRequestParam( "encryptedData", enc_key);
    }

    /**
     * Adds the CRN, cached or read from the preferences, to the request data
     * @throws JSONException
     */
    private void addCrnToBody(JSONObject data) throws JSONException {

        if(data != null) {

            // Get value from the cache and if not available read it from the preferences
            String crn = KmbBaseActivity.cachedCrn;

            // The decrypted value is cached even when it is empty, so an empty result makes the
            // next request read preferences again.
            if(crn == null || crn.equalsIgnoreCase("")){

                PreferenceHelper preferenceHelper = new PreferenceHelper(context);
                String crn_encoded = preferenceHelper.getString("CRN");
                crn = CryptoHelper.decrypt(CryptoHelper.key, crn_encoded);
                KmbBaseActivity.cachedCrn = crn;
            }
            // CRN is added only when non-empty.
            if(crn != null && !crn.equalsIgnoreCase(""))
                data.put( "CRN", crn);

        }
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * Mandatory call to set the service route/url. The url is obtained by concatenating the following: {BASE_URL}{group}/{Name}/{version}
     *
     * @param group   service group
     * @param name    service to be called
     * @param version version of the service
     */
    public void setServiceRoute(String group, String name, String version) {
        // The base must end with "/": base "B/", group "G", name "N", version "1" gives "B/G/N/1".
        setServiceRouteWithBase(group,name,version,context.getString(R.string.BASE_URL));
    }

    public void setServiceRouteWithBase(String group, String name, String version, String base){

        this.serviceGroup = group;
        this.serviceName = name;
        this.serviceVersion = version;
        setUrl(base + group + "/" + name + "/" + version);
    }

    public String getServiceName() {
        return serviceName;
    }

    ////////////////////////////////////////////
    //       private helpers
    //////////////////////////////////////////

    /**
     * Request is to be send as POST
     */
    private void sendRequest() {
        setPost(true);
    }

    @Override
    protected void writeBody(HttpPost post) {

        // The header carries the last stored set-cookie value and is sent only when one has been
        // stored.
        if (loadLoginType(context) != null)
            post.setHeader(loginTypeKey, loginTypeValue);

        // The body is one parameter, mobile_request, holding the URL-encoded
        // {"request":...,"echo":...}. addParam must run before super.writeBody. If serialization
        // fails, super.writeBody is skipped.
        if (requestObject != null) {
            try {
                JSONObject obj = new JSONObject();

                obj.put("request", requestObject);
                obj.put("echo", echoObject);

                String req = obj.toString();
                addParam( "mobile_request", URLEncoder.encode(req, "UTF-8"));
                Logger.debug("Final Request prepared");
                super.writeBody(post);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object parseResponse(HttpResponse response) throws IOException {

        String content = (String) super.parseResponse(response);

        // The last set-cookie header is persisted and returned as the LOGINTYPE header on later
        // requests.
        Header loginType = response.getLastHeader("set-cookie");
        if (loginType != null && loginType.getValue() != null) {
            persistLoginType(context, loginType.getValue());
        }
        JSONResponse res = null;
        // Without a response class the result is null.
        if (getResponseClass() == null) {
            Logger.error("Response Class not set.");
        } else {
            // The HTTP status code becomes the response id, and the host becomes its cache key.
            // Invalid JSON throws from the constructor.
            res = new JSONResponse(new String(content),
                    responseClass,
                    statusCode);
            res.setCache(getHost());
        }
        return res;
    }

    private void persistLoginType(Context context, String value) {
        SharedPreferences pref = SharedPrefs.getPreferences(context);
        pref.edit().putString(loginTypeKey, value).commit();
        loginTypeValue = value;
    }

    private String loadLoginType(Context context) {
        SharedPreferences pref = SharedPrefs.getPreferences(context);
        loginTypeValue = pref.getString(loginTypeKey, null);
        return loginTypeValue;
    }

    /**
     * Adds a echo parameter to request
     * @param name parameter name
     * @param body parameter value
     */
    public void addEchoParam( String name, String body ) {
        try {
            echoObject.put( name, body );
        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }

    /**
     * this will replace current echo object with provided json
     * @param json new echo object for the request
     */
    public void setEchoObject( JSONObject json ) {
        echoObject = json;
    }

    /**
     * Add application id corresponding to this application. Must be set with valid data
     * @param key app Id
     */
    public void setAppId( String key ) {

        //Reading app id from the preferences if not available.
        if(key == null || key.equalsIgnoreCase("")){
            // An empty or null key falls back to the decrypted preference value, which also
            // updates the shared static cache.
            PreferenceHelper helper = new PreferenceHelper(context);
            String appId_encoded = helper.getString("appid");
            key= CryptoHelper.decrypt(CryptoHelper.key, appId_encoded);
            cachedAppId = key;
        }

        putRequestParam( "appID", key);
    }

    public void putRequestParam( String key, Object value ) {
        try {
            // JSON errors are printed and the parameter is skipped.
            requestObject.put( key, value );
        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }

}
