/*
 * Sends a mutual fund scheme performance lookup for one scheme ID, and the same class is also the
 * JSON model for that request body. A caller can set schemeID and pass the model, or pass a ready
 * JSONObject. Both paths end in the JSONObject overload. That overload wraps the body in a
 * ServiceRequest, attaches any pending echo parameters, sets the route and response class, and
 * hands it to DataManager. Echo parameters sit in one static object shared by every caller of this
 * class, so add them just before the send they belong to.
 */
package com.brivibex.kmb.model.investmentsmfschemeperformance;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentsMFSchemePerformanceRequest implements MSFReqModel,MSFResModel {
	

		public static final String SERVICE_GROUP = "Investments";
        public static final String SERVICE_NAME = "MFSchemePerformance";
        public static final String SERVICE_VERSION = "1.0.0";
        /**
         * Echo parameters waiting for the next send only. The object is created on the first
         * addEchoParam call and reset to null once a request takes it.
         */
        private static JSONObject echoParams = null;
    
        public static void addEchoParam(String key, String value) {
            try {
                if (null == echoParams) {
                    echoParams = new JSONObject();
                }
                echoParams.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }		
		
        public static void sendRequest(InvestmentsMFSchemePerformanceRequest requestModel, Context context, ResponseListener listener) {
            try {
                // A serialization failure is printed and swallowed, so nothing is sent and this
                // call never reaches the listener.
                sendRequest(requestModel.toJSONObject(), context, listener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }	
		
		


        @Deprecated
        public static void sendRequest(String requestedSchemeID, Context context, ResponseListener listener) {
            InvestmentsMFSchemePerformanceRequest requestModel = new InvestmentsMFSchemePerformanceRequest();
                    
         
         
            requestModel.setSchemeID (requestedSchemeID);
            try 
            {
                sendRequest(requestModel.toJSONObject(), context, listener);
            } 
            catch (JSONException e) 
            {
                e.printStackTrace();
            }
        }

        public static void sendRequest(JSONObject request, Context context, ResponseListener listener) throws JSONException 
        {
            ServiceRequest serviceRequest = new ServiceRequest(context, request);
            if (null != echoParams) 
            {
                serviceRequest.setEchoObject(echoParams);
                // Clearing the field gives this object to one request alone, so the next
                // addEchoParam starts a fresh object instead of changing the one already attached.
                echoParams = null;
            }
            serviceRequest.setResponseClass(InvestmentsMFSchemePerformanceResponse.class);
            serviceRequest.setServiceRoute(SERVICE_GROUP, SERVICE_NAME, SERVICE_VERSION);
            DataManager.getInstance(context).sendRequest(serviceRequest, listener);
        }
        
        
        
 
    
  private String schemeID ;

	public String getSchemeID() {
		return schemeID;
	}

	public void setSchemeID(String schemeID) {
		this.schemeID = schemeID;
	}    
	
		@Override
  public MSFResModel fromJSON(JSONObject jsonObject) {
		 
		// A missing key yields an empty string, not null.
		schemeID = jsonObject.optString("schemeID");
		 
		return this;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
		JSONObject jsonObject = new JSONObject();
    
		// org.json removes a key whose value is null, so an unset schemeID sends the empty body
		// {}.
		jsonObject.put("schemeID", schemeID);
     
		return jsonObject;
	}

	
	
}
