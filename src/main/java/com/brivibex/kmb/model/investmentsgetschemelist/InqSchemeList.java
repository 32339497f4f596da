package com.brivibex.kmb.model.investmentsgetschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains getter and setter for InqSchemeList object
 */
public class InqSchemeList implements MSFReqModel, MSFResModel {






    private String schemeName;

    private List<String> folioList = new ArrayList<String>();

    private String schemeID;



    /**
     * A missing schemeName or schemeID becomes an empty string. A missing folioList leaves the
     * current list untouched.
     */
    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject) throws JSONException{

        schemeName = mSFJsonObject.optString("schemeName");





        if(mSFJsonObject.has("folioList")) {

            JSONArray mjaFolioList = mSFJsonObject.getJSONArray("folioList");
            // A fresh list sized to the array replaces the old one, so repeated parsing does not
            // accumulate folios. A folioList value that is not an array makes getJSONArray throw
            // JSONException.
            folioList = new ArrayList<String>(mjaFolioList.length());


            for(int i = 0; i < mjaFolioList.length(); i++)
            {
                Object o = mjaFolioList.get(i);

                {
                    // Folio entries must be JSON strings. Any other element type fails this cast
                    // with ClassCastException before schemeID is read, so schemeID keeps its
                    // earlier value.
                    folioList.add((String)o);
                }
            }
        }


        schemeID = mSFJsonObject.optString("schemeID");


        return this;
    }





    /**
     * Method to access parameter.
     * @return Returns parameter List<String>
     */
    public List<String> getFolioList() {
        return folioList;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getSchemeID() {
        return schemeID;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getSchemeName() {
        return schemeName;
    }


    /**
     * Method to set param in Model
     * @param mFolioList FolioList type List<String>
     */
    public void setFolioList(List<String> mFolioList) {
        folioList = mFolioList;
    }


    /**
     * Method to set param in Model.
     * @param mSchemeID String to be set in model.
     */
    public void setSchemeID(String mSchemeID) {
        schemeID = mSchemeID;
    }


    /**
     * Method to set param in Model.
     * @param mSchemeName String to be set in model.
     */
    public void setSchemeName(String mSchemeName) {
        schemeName = mSchemeName;
    }


    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();

        mJsonObject.put("schemeName", schemeName);



        JSONArray mjaFolioList = new JSONArray();

        for(Object o : folioList)
        {
            if(o instanceof MSFReqModel)
            {
                mjaFolioList.put(((MSFReqModel)o).toJSONObject());

            }
            else
            {
                mjaFolioList.put(o);
            }
        }

        // folioList is always written, as [] when empty. setFolioList(null) makes the loop above
        // throw NullPointerException.
        mJsonObject.put("folioList", mjaFolioList);


        mJsonObject.put("schemeID", schemeID);


        return mJsonObject;
    }

}// end of InqSchemeList class
