package com.brivibex.kmb.model.investmentsgetnumberofsips;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model of service group : Investments, service name : GetNumberOfSIPs
 */
public class InvestmentsGetNumberOfSIPsResponse implements MSFReqModel, MSFResModel {





    /**
     * The list starts empty, so getSIPList returns null only after setSIPList(null). If the
     * SIPList key is absent, fromJSON keeps whatever list is already here.
     */
    private List<String> SIPList = new ArrayList<String>();





    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject) throws JSONException{





        if(mSFJsonObject.has("SIPList")) {

            JSONArray mjaSIPList = mSFJsonObject.getJSONArray("SIPList");
            // A fresh list sized to the array replaces the old one, so parsing twice does not
            // duplicate entries. getJSONArray throws JSONException if SIPList is not an array.
            SIPList = new ArrayList<String>(mjaSIPList.length());


            for(int i = 0; i < mjaSIPList.length(); i++)
            {
                Object o = mjaSIPList.get(i);

                {
                    // Each element must be a JSON string. A number or object fails this cast with
                    // ClassCastException.
                    SIPList.add((String)o);
                }
            }
        }



        return this;
    }





    /**
     * Method to access parameter.
     * @return Returns parameter List<String>
     */
    public List<String> getSIPList() {
        return SIPList;
    }





    /**
     * Method to set param in Model
     * @param mSIPList SIPList type List<String>
     */
    public void setSIPList(List<String> mSIPList) {
        SIPList = mSIPList;
    }



    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();


        JSONArray mjaSIPList = new JSONArray();

        for(Object o : SIPList)
        {
            if(o instanceof MSFReqModel)
            {
                mjaSIPList.put(((MSFReqModel)o).toJSONObject());

            }
            else
            {
                mjaSIPList.put(o);
            }
        }

        // SIPList is always written, as [] when empty. A null list makes the loop above throw
        // NullPointerException.
        mJsonObject.put("SIPList", mjaSIPList);


        return mJsonObject;
    }

}// end of InvestmentsGetNumberOfSIPsResponse class
