/*
 * Maps the GetSchemeList response between JSON and a list of InqSchemeList items. fromJSON
 * rebuilds the list from the "inqSchemeList" array and hands each JSON element to
 * InqSchemeList.fromJSON. toJSONObject writes the list back as an array under the same key.
 */
package com.brivibex.kmb.model.investmentsgetschemelist;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model of service group : Investments, service name : GetSchemeList
 */
public class InvestmentsGetSchemeListResponse implements MSFReqModel, MSFResModel {





    private List<InqSchemeList> inqSchemeList = new ArrayList<InqSchemeList>();





    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject) throws JSONException{





        // Without this key the list keeps its prior contents, which is an empty list for a new
        // instance, rather than being cleared.
        if(mSFJsonObject.has("inqSchemeList")) {

            JSONArray mjaInqSchemeList = mSFJsonObject.getJSONArray("inqSchemeList");
            // The list is replaced rather than appended to, so a second fromJSON call does not
            // keep the entries from the first.
            inqSchemeList = new ArrayList<InqSchemeList>(mjaInqSchemeList.length());


            for(int i = 0; i < mjaInqSchemeList.length(); i++)
            {
                Object o = mjaInqSchemeList.get(i);
                if(o instanceof JSONObject)
                {
                    // This local shadows the field of the same name, which is why the add below
                    // goes through this.
                    InqSchemeList inqSchemeList = new InqSchemeList();
                    inqSchemeList.fromJSON((JSONObject)o);
                    this.inqSchemeList.add(inqSchemeList);

                }
                else
                {
                    // Any element that is not a JSONObject is cast directly to InqSchemeList.
                    this.inqSchemeList.add((InqSchemeList)o);
                }
            }
        }



        return this;
    }





    /**
     * Method to access parameter.
     * @return Returns parameter List<InqSchemeList>
     */
    public List<InqSchemeList> getInqSchemeList() {
        // Returns the field itself, so changes made by the caller show up in the next
        // toJSONObject.
        return inqSchemeList;
    }





    /**
     * Method to set param in Model
     * @param mInqSchemeList InqSchemeList type List<InqSchemeList>
     */
    public void setInqSchemeList(List<InqSchemeList> mInqSchemeList) {
        inqSchemeList = mInqSchemeList;
    }



    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();


        JSONArray mjaInqSchemeList = new JSONArray();

        for(Object o : inqSchemeList)
        {
            // InqSchemeList implements MSFReqModel, so its elements take this branch and are
            // written as nested objects; an empty list gives an empty array.
            if(o instanceof MSFReqModel)
            {
                mjaInqSchemeList.put(((MSFReqModel)o).toJSONObject());

            }
            else
            {
                mjaInqSchemeList.put(o);
            }
        }

        mJsonObject.put("inqSchemeList", mjaInqSchemeList);


        return mJsonObject;
    }

}// end of InvestmentsGetSchemeListResponse class
