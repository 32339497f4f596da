/*
 * Builds and sends the Init/Base 1.0.0 service call. A request model nests optional software,
 * network, hardware and app sections, and the static sendRequest overloads turn it into JSON. The
 * two overloads that take models funnel into the JSON overload, which wraps the body in a
 * ServiceRequest, sets the route and reply class, and hands it to DataManager. Echo pairs added
 * beforehand sit in one static object shared by all callers until the next send picks them up and
 * clears them.
 */
package com.brivibex.kmb.model.initbase;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBaseRequest implements MSFReqModel, MSFResModel{
    
    /**
     * Pending echo pairs for the next send; null means none are waiting.
     */
    private static JSONObject echoParams = null;
    
    /**
     * Creates the object on first use, then stores the pair. A repeated key keeps only the latest
     * value, so adding "a"→"1" and then "a"→"2" sends "a":"2". A failing put is printed and
     * otherwise ignored.
     */
    public static void addEchoParam(String key, String value){
        try{
            if (InitBaseRequest.echoParams == null) InitBaseRequest.echoParams = new JSONObject();
            InitBaseRequest.echoParams.put(key, value);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
    
    @Deprecated
    public static void sendRequest(App reqApp, Hardware reqHw, Network reqNw, Software reqSw, Context context, ResponseListener listener){
        InitBaseRequest initBaseReq = new InitBaseRequest();
        initBaseReq.setApp(reqApp);
        initBaseReq.setHardware(reqHw);
        initBaseReq.setNetwork(reqNw);
        initBaseReq.setSoftware(reqSw);
        try {
            sendRequest(initBaseReq.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sends the InitBase service request built from the given request model.
     * @param context Android Context instance
     * @param listener ResponseListener instance
     */
    public static void sendRequest(InitBaseRequest initBaseReq, Context context, ResponseListener listener){
        // A JSONException here is printed, not rethrown, so the caller gets no sign that the call
        // failed.
        try {
            sendRequest(initBaseReq.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void sendRequest(JSONObject objRequest, Context context, ResponseListener listener) throws JSONException{
        ServiceRequest serviceRequest = new ServiceRequest(context, objRequest);
        // pending echo params go with this request only
        if (InitBaseRequest.echoParams != null){
            serviceRequest.setEchoObject(InitBaseRequest.echoParams);
            // Cleared before sending, so a later addEchoParam builds a fresh object rather than
            // altering the one attached here.
            InitBaseRequest.echoParams = null;
        }
        serviceRequest.setResponseClass(InitBaseResponse.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).send(serviceRequest, listener);
    }
    
    /**
     * Route used by every call this class sends.
     */
    public static final String SERVICE_GROUP = "Init";
    public static final String SERVICE_NAME = "Base";
    public static final String SERVICE_VERSION = "1.0.0";
    
    private Software software;
    private Network network;
    private Hardware hardware;
    private App app;
    
    /**
     * Only sections whose key is present are rebuilt; an absent key leaves the current field as it
     * was, so a reused instance keeps older parts. A key that is present but does not hold an
     * object makes getJSONObject throw.
     */
    @Override
    public MSFResModel fromJSON(JSONObject objData) throws JSONException{
        if (objData.has("software")) {
            software = new Software();
            software.fromJSON(objData.getJSONObject("software"));
        }
        
        if (objData.has("network")) {
            network = new Network();
            network.fromJSON(objData.getJSONObject("network"));
        }
        
        if (objData.has("hardware")) {
            hardware = new Hardware();
            hardware.fromJSON(objData.getJSONObject("hardware"));
        }
        
        if (objData.has("app")) {
            app = new App();
            app.fromJSON(objData.getJSONObject("app"));
        }
        
        return this;
    }
    
    public App getApp() {
        return app;
    }
    
    public Hardware getHardware() {
        return hardware;
    }
    
    public Network getNetwork() {
        return network;
    }
    
    public Software getSoftware() {
        return software;
    }
    
    public void setApp(App app) {
        this.app = app;
    }
    
    public void setHardware(Hardware hardware) {
        this.hardware = hardware;
    }
    
    public void setNetwork(Network network) {
        this.network = network;
    }
    
    public void setSoftware(Software software) {
        this.software = software;
    }
    
    /**
     * The instanceof tests are false for null, so unset parts are skipped. With only app set the
     * result is {"app":{...}}, and with nothing set it is {}.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        if (software instanceof MSFReqModel) jObj.put("software", software.toJSONObject());
        if (network instanceof MSFReqModel) jObj.put("network", network.toJSONObject());
        if (hardware instanceof MSFReqModel) jObj.put("hardware", hardware.toJSONObject());
        if (app instanceof MSFReqModel) jObj.put("app", app.toJSONObject());
        return jObj;
    }
}
