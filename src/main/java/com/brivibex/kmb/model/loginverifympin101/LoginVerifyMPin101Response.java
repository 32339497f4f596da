/*
 * Models the reply to the VerifyMPin 1.0.1 login call and maps it between JSON and typed fields.
 * Its shape matches the 1.0.0 reply plus maskedCRN and isPrimary. fromJSON uses optional getters
 * for every field except the menu list, which is read strictly and cast element by element.
 * toJSONObject writes every key back, including an activeMenuList array that is always present.
 */
package com.brivibex.kmb.model.loginverifympin101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyMPin101Response implements MSFReqModel, MSFResModel {


    private String registrationKey;
    private String phoneNo;
    private String lastLoginTime;
    /**
     * Initialised to an empty list so serialising works before fromJSON, and when the JSON lacks
     * the key.
     */
    private List<String> activeMenuList=new ArrayList<String>();
    /**
     * Boolean fields are null until fromJSON assigns them. After that they hold true or false,
     * since optBoolean never returns null.
     */
    private Boolean displayRegKey;
    private Boolean emailFlag;
    private String emailID;
    private String CRNAlias;
    private Boolean isFirstTimeLogin;
    private String maskedCRN;
    private Boolean isPrimary;
    private Boolean phoneFlag;

    @Override
    public MSFResModel fromJSON(JSONObject responseJson)  throws JSONException  {

        this.registrationKey=responseJson.optString("registrationKey");
        this.phoneNo=responseJson.optString("phoneNo");
        this.lastLoginTime=responseJson.optString("lastLoginTime");
        // An absent key gives false instead of an exception.
        this.emailFlag=responseJson.optBoolean("emailFlag");
        this.displayRegKey=responseJson.optBoolean("displayRegKey");

        // Checked with has() first because getJSONArray throws on a missing key. Without the key,
        // the current list is left as it is. A present value that is not an array throws out of
        // fromJSON.
        if(responseJson.has("activeMenuList")) {
            final JSONArray activeMenuListArray = responseJson.getJSONArray("activeMenuList");
            // Capacity equals the array length; for example, five entries reserve five slots.
            this.activeMenuList = new ArrayList<String>(activeMenuListArray.length());

            for (int i = 0; i < activeMenuListArray.length(); i++) {
                Object json = activeMenuListArray.get(i);
                // Elements must be strings. A non-string fails the cast and aborts parsing before
                // the fields below are read.
                this.activeMenuList.add((String)json);
            }
        }

        // Read after the menu list, so a failure in that loop leaves maskedCRN and every later
        // field unassigned.
        this.maskedCRN=responseJson.optString("maskedCRN");
        this.emailID=responseJson.optString("emailID");
        this.CRNAlias=responseJson.optString("CRNAlias");
        this.isFirstTimeLogin=responseJson.optBoolean("isFirstTimeLogin");
        this.isPrimary=responseJson.optBoolean("isPrimary");
        this.phoneFlag=responseJson.optBoolean("phoneFlag");

        return this;
    }



    public String getRegistrationKey(){

        return registrationKey;
    }

    public String getPhoneNo(){

        return phoneNo;
    }

    public String getLastLoginTime(){

        return lastLoginTime;
    }

    public List<String> getActiveMenuList(){

        return activeMenuList;
    }

    public Boolean getDisplayRegKey(){

        return displayRegKey;
    }

    public Boolean getEmailFlag(){

        return emailFlag;
    }

    public String getEmailID(){

        return emailID;
    }

    public String getCRNAlias(){

        return CRNAlias;
    }

    public Boolean getIsFirstTimeLogin(){

        return isFirstTimeLogin;
    }

    public String getMaskedCRN(){

        return maskedCRN;
    }

    public Boolean getIsPrimary(){

        return isPrimary;
    }

    public Boolean getPhoneFlag(){

        return phoneFlag;
    }



    public void setRegistrationKey(String registrationKey1){

        this.registrationKey=registrationKey1;
    }

    public void setPhoneNo(String phoneNo1){

        this.phoneNo=phoneNo1;
    }

    public void setLastLoginTime(String lastLoginTime1){

        this.lastLoginTime=lastLoginTime1;
    }

    public void setActiveMenuList(List<String> activeMenuList1){

        this.activeMenuList=activeMenuList1;
    }

    public void setDisplayRegKey(Boolean displayRegKey1){

        this.displayRegKey=displayRegKey1;
    }

    public void setEmailFlag(Boolean emailFlag1){

        this.emailFlag=emailFlag1;
    }

    public void setEmailID(String emailID1){

        this.emailID=emailID1;
    }

    public void setCRNAlias(String CRNAlias1){

        this.CRNAlias=CRNAlias1;
    }

    public void setIsFirstTimeLogin(Boolean isFirstTimeLogin1){

        this.isFirstTimeLogin=isFirstTimeLogin1;
    }

    public void setMaskedCRN(String maskedCRN1){

        this.maskedCRN=maskedCRN1;
    }

    public void setIsPrimary(Boolean isPrimary1){

        this.isPrimary=isPrimary1;
    }

    public void setPhoneFlag(Boolean phoneFlag1){

        this.phoneFlag=phoneFlag1;
    }



    @Override
    public JSONObject toJSONObject() throws JSONException {

        JSONObject responseJson = new JSONObject();

        responseJson.put("registrationKey", registrationKey);

        responseJson.put("phoneNo", phoneNo);

        responseJson.put("lastLoginTime", lastLoginTime);

        responseJson.put("emailFlag", emailFlag);

        responseJson.put("displayRegKey", displayRegKey);

        final JSONArray activeMenuListArray = new JSONArray();

        // Iterated as Object so a model element would serialise itself; string elements pass
        // through the else branch as they are.
        for (Object obj : activeMenuList){

            if (obj instanceof MSFReqModel){
                activeMenuListArray.put(((MSFReqModel) obj).toJSONObject());
            } else {
                activeMenuListArray.put(obj);
            }
        }

        // Written even when the list is empty, so the output always carries an activeMenuList
        // array.
        responseJson.put("activeMenuList", activeMenuListArray);

        responseJson.put("maskedCRN", maskedCRN);

        responseJson.put("emailID", emailID);

        responseJson.put("CRNAlias", CRNAlias);

        responseJson.put("isFirstTimeLogin", isFirstTimeLogin);

        responseJson.put("isPrimary", isPrimary);

        responseJson.put("phoneFlag", phoneFlag);


        return responseJson;
    }





}
