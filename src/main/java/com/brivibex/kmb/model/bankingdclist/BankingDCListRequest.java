/*
 * Sends the request routed as "Banking"/"DCList"/1.0.0, carrying a CRN and a type, and names
 * BankingDCListResponse as the reply type. All three sendRequest overloads end in the JSONObject
 * one. The model overload serializes the model, and the deprecated overload builds a model from
 * its two arguments first. Echo values collected by addEchoParam are kept in a static object,
 * attached to the next outgoing request, then discarded.
 */
package com.brivibex.kmb.model.bankingdclist;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BankingDCListRequest implements MSFReqModel , MSFResModel{
	
	/**
	 * @Description: Constructor to instantiate model
	 */
	public  BankingDCListRequest() 
	{
		
	}
	
	/**
	 * @Description: Constant for service name
	 */
	public static final String SERVICE_NAME = "DCList";
	
	/**
	 * @Description: Constant for service version
	 */
	public static final String SERVICE_VERSION = "1.0.0";
	
	/**
	 * @Description: Constant for service group
	 */
	public static final String SERVICE_GROUP = "Banking";
	


	 /**
	  * Static and shared by all callers; null means no echo values are waiting.
	  */
	 private  static JSONObject echoParams=null;
   
    
	 private String  CRN ;

 	 private String  type ;
   
 	
	
    /**
     * Creates the holder on first call. Later calls with the same key overwrite it, and a
     * JSONException is only printed.
     */
    public static void addEchoParam(String key,String value){
        try {
            if(echoParams==null)
                echoParams=new JSONObject();
            echoParams.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * On a JSONException nothing is sent and the error is only printed.
     */
    public static void sendRequest(BankingDCListRequest req, Context context, ResponseListener listener){
        try {
            sendRequest(req.toJSONObject(),context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
     
    @Deprecated
    public static void sendRequest( String CRN,  String type , Context context,  ResponseListener listener) {
        BankingDCListRequest req = new BankingDCListRequest();
         req.setCRN(CRN);
         req.setType(type);

        try {
            sendRequest(req.toJSONObject(), context, listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
     
    /**
     * Clearing echoParams after attaching it means a second send without new addEchoParam calls
     * carries no echo values.
     */
    public static void sendRequest(JSONObject reqObj, Context context, ResponseListener listener) throws JSONException {
        ServiceRequest service = new ServiceRequest(context, reqObj);
        if(echoParams!=null){
            service.setEchoObject(echoParams);
            echoParams=null;
        }
        service.setResponseClass(BankingDCListResponse.class);
        service.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
        DataManager.getInstance(context).sendRequest(service,listener);

    }
	
	/**
	 * Both keys fall back to "" when absent.
	 */
	@Override
	public MSFResModel fromJSON(JSONObject jsonObj) {
		
			this.CRN = jsonObj.optString("CRN");
		
			this.type = jsonObj.optString("type");
		
		return this;
		
	}

	/**
	 * @return the CRN
	 */
	public String getCRN(){
		return this.CRN;
	}	

	/**
	 * @return the type
	 */
	public String getType(){
		return this.type;
	}	

	/**
	 * @param CRN the CRN to set
	 */
	public void setCRN(String CRN){
		this.CRN = CRN;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type){
		this.type = type;
	}

	
	/**
	 * A null CRN or type is dropped from the output rather than written as null.
	 */
	@Override
	public JSONObject toJSONObject() throws JSONException {
		
		JSONObject jsonObject = new JSONObject();
		
			jsonObject.put("CRN", this.CRN);
		
			jsonObject.put("type", this.type);
		
		return jsonObject;
		
	}
}
