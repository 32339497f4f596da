/*
 * Builds and sends the Init/Base 1.0.1 service call. The body nests optional software, network,
 * hardware, device and app sections, built from this package's own part types. Both model-taking
 * sendRequest overloads serialize the model and pass it to the JSON overload. That overload
 * attaches any pending echo pairs, names InitBase101Response as the reply class, sets the route
 * and hands the request to DataManager. Echo pairs live in a static object of this class, kept
 * apart from the one in InitBaseRequest, and each send consumes them.
 */
package com.brivibex.kmb.model.initbase101;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InitBase101Request implements MSFReqModel, MSFResModel{
    
    /**
     * Echo pairs waiting for the next send from this class; null when there are none.
     */
    private static JSONObject echoParams = null;
    
    /**
     * The object is created lazily and then filled. Putting the same key twice keeps the second
     * value, for example "id"→"1" then "id"→"2" sends "id":"2". A JSONException from put is only
     * printed.
     */
    public static void addEchoParam(String key, String value){
        try{
            if (InitBase101Request.echoParams == null) InitBase101Request.echoParams = new JSONObject();
            InitBase101Request.echoParams.put(key, value);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
    
    @Deprecated
    public static void sendRequest(App reqApp, Device reqDevice, Hardware reqHw, Network reqNw, Software reqSw, Context context, ResponseListener listener){
    	InitBase101Request initBaseReq = new InitBase101Request();
        initBaseReq.setApp(reqApp);
        initBaseReq.setDevice(reqDevice);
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
    public static void sendRequest(InitBase101Request initBaseReq, Context context, ResponseListener listener){
        // A serialization failure is printed and swallowed, so nothing tells the caller the call
        // was not sent.
        try {
            sendRequest(initBaseReq.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public static void sendRequest(JSONObject objRequest, Context context, ResponseListener listener) throws JSONException{
        ServiceRequest serviceRequest = new ServiceRequest(context, objRequest);
        // pending echo params go with this request only
        if (InitBase101Request.echoParams != null){
            serviceRequest.setEchoObject(InitBase101Request.echoParams);
            // Reset straight after attaching, so pairs added later go into a new object for the
            // next call instead of this one.
            InitBase101Request.echoParams = null;
        }
        serviceRequest.setResponseClass(InitBase101Response.class);
        serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).send(serviceRequest, listener);
    }
    
    /**
     * Same group and name as InitBaseRequest; only the version differs.
     */
    public static final String SERVICE_GROUP = "Init";
    public static final String SERVICE_NAME = "Base";
    public static final String SERVICE_VERSION = "1.0.1";
    
    private Software software;
    private Network network;
    private Hardware hardware;
    private App app;
    private Device device;
    
    /**
     * Each section is built only when its key exists; missing keys leave the old field as it was.
     * A key whose value is not an object makes getJSONObject throw JSONException, and the sections
     * before it have already been replaced.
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
        
        if (objData.has("device")) {
            device = new Device();
            device.fromJSON(objData.getJSONObject("device"));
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
    
    public Device getDevice(){
    	return device;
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
    
    public void setDevice(Device device){
    	this.device = device;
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
     * instanceof doubles as a null check here, so only the sections that were set are nested. For
     * example, device and app set gives {"device":{...},"app":{...}}.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{
        JSONObject jObj = new JSONObject();
        if (software instanceof MSFReqModel) jObj.put("software", software.toJSONObject());
        if (network instanceof MSFReqModel) jObj.put("network", network.toJSONObject());
        if (hardware instanceof MSFReqModel) jObj.put("hardware", hardware.toJSONObject());
        if (device instanceof MSFReqModel) jObj.put("device", device.toJSONObject());
        if (app instanceof MSFReqModel) jObj.put("app", app.toJSONObject());
        return jObj;
    }
}
