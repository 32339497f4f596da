package com.brivibex.kmb.model.investmentsmfaccountdetails;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response model of service group : Investments, service name : MFAccountDetails
 */
public class InvestmentsMFAccountDetailsResponse implements MSFReqModel, MSFResModel {





    /**
     * The field has the same name as its element class. Java tells them apart by context: in a
     * type position the name means the class, and this.MFAccountDetailList means the list.
     */
    private List<MFAccountDetailList> MFAccountDetailList = new ArrayList<MFAccountDetailList>();

    private String totalDividend;

    private String totalUnrealizedGL;

    private String totalRealizedGL;

    private String totalInvAmount;

    private String totalCurrValue;



    /**
     * The list is parsed before the totals. A JSONException or ClassCastException from the list
     * therefore leaves all five totals as they were before this call.
     */
    @Override
    public MSFResModel fromJSON(JSONObject mSFJsonObject) throws JSONException{





        if(mSFJsonObject.has("MFAccountDetailList")) {

            JSONArray mjaMFAccountDetailList = mSFJsonObject.getJSONArray("MFAccountDetailList");
            // A new list replaces the old one, so repeated parsing does not accumulate accounts. A
            // non-array value makes getJSONArray throw JSONException.
            MFAccountDetailList = new ArrayList<MFAccountDetailList>(mjaMFAccountDetailList.length());


            for(int i = 0; i < mjaMFAccountDetailList.length(); i++)
            {
                Object o = mjaMFAccountDetailList.get(i);
                if(o instanceof JSONObject)
                {
                    // The local variable uses a lowercase first letter so it does not clash with
                    // the field of the same name.
                    MFAccountDetailList mFAccountDetailList = new MFAccountDetailList();
                    mFAccountDetailList.fromJSON((JSONObject)o);
                    this.MFAccountDetailList.add(mFAccountDetailList);

                }
                else
                {
                    // An element that is neither a JSONObject nor an MFAccountDetailList, such as
                    // a string or number, fails this cast with ClassCastException.
                    this.MFAccountDetailList.add((MFAccountDetailList)o);
                }
            }
        }


        // The totals are kept as text exactly as received. A missing key gives an empty string,
        // never null. Nothing here checks them against the sums of the list entries.
        totalDividend = mSFJsonObject.optString("totalDividend");

        totalUnrealizedGL = mSFJsonObject.optString("totalUnrealizedGL");

        totalRealizedGL = mSFJsonObject.optString("totalRealizedGL");

        totalInvAmount = mSFJsonObject.optString("totalInvAmount");

        totalCurrValue = mSFJsonObject.optString("totalCurrValue");


        return this;
    }





    /**
     * Method to access parameter.
     * @return Returns parameter List<MFAccountDetailList>
     */
    public List<MFAccountDetailList> getMFAccountDetailList() {
        return MFAccountDetailList;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getTotalCurrValue() {
        return totalCurrValue;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getTotalDividend() {
        return totalDividend;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getTotalInvAmount() {
        return totalInvAmount;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getTotalRealizedGL() {
        return totalRealizedGL;
    }


    /**
     * Method to access parameter.
     * @return Returns parameter in String
     */
    public String getTotalUnrealizedGL() {
        return totalUnrealizedGL;
    }


    /**
     * Method to set param in Model
     * @param mMFAccountDetailList MFAccountDetailList type List<MFAccountDetailList>
     */
    public void setMFAccountDetailList(List<MFAccountDetailList> mMFAccountDetailList) {
        MFAccountDetailList = mMFAccountDetailList;
    }


    /**
     * Method to set param in Model.
     * @param mTotalCurrValue String to be set in model.
     */
    public void setTotalCurrValue(String mTotalCurrValue) {
        totalCurrValue = mTotalCurrValue;
    }


    /**
     * Method to set param in Model.
     * @param mTotalDividend String to be set in model.
     */
    public void setTotalDividend(String mTotalDividend) {
        totalDividend = mTotalDividend;
    }


    /**
     * Method to set param in Model.
     * @param mTotalInvAmount String to be set in model.
     */
    public void setTotalInvAmount(String mTotalInvAmount) {
        totalInvAmount = mTotalInvAmount;
    }


    /**
     * Method to set param in Model.
     * @param mTotalRealizedGL String to be set in model.
     */
    public void setTotalRealizedGL(String mTotalRealizedGL) {
        totalRealizedGL = mTotalRealizedGL;
    }


    /**
     * Method to set param in Model.
     * @param mTotalUnrealizedGL String to be set in model.
     */
    public void setTotalUnrealizedGL(String mTotalUnrealizedGL) {
        totalUnrealizedGL = mTotalUnrealizedGL;
    }


    /**
     * Converts the java model object into the respective JSONObject
     * @return returns a JSONObject
     */
    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject mJsonObject = new JSONObject();


        JSONArray mjaMFAccountDetailList = new JSONArray();

        for(Object o : MFAccountDetailList)
        {
            if(o instanceof MSFReqModel)
            {
                mjaMFAccountDetailList.put(((MSFReqModel)o).toJSONObject());

            }
            else
            {
                mjaMFAccountDetailList.put(o);
            }
        }

        // The list is always written, as [] when empty. setMFAccountDetailList(null) makes the
        // loop above throw NullPointerException.
        mJsonObject.put("MFAccountDetailList", mjaMFAccountDetailList);


        // put with null removes the key, so a total that was never set is left out of the output.
        mJsonObject.put("totalDividend", totalDividend);


        mJsonObject.put("totalUnrealizedGL", totalUnrealizedGL);


        mJsonObject.put("totalRealizedGL", totalRealizedGL);


        mJsonObject.put("totalInvAmount", totalInvAmount);


        mJsonObject.put("totalCurrValue", totalCurrValue);


        return mJsonObject;
    }

}// end of InvestmentsMFAccountDetailsResponse class
