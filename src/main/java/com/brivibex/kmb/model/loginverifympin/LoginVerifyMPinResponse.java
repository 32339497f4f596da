/*
 * Models the reply to the VerifyMPin 1.0.0 login call and converts it between JSON and typed
 * fields. fromJSON reads most fields with optional getters, so absent keys fall back to defaults
 * instead of failing, and it returns the same instance. toJSONObject writes the same keys back
 * out. The menu list is parsed with a strict getter and a cast, and it is replaced only when the
 * JSON contains it.
 */
package com.brivibex.kmb.model.loginverifympin;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyMPinResponse implements MSFReqModel, MSFResModel {


    private String registrationKey;
    private String phoneNo;
    private String lastLoginTime;
    /**
     * Starts as an empty list so toJSONObject can iterate it even when fromJSON never saw the key.
     */
    private List<String> activeMenuList=new ArrayList<String>();
    /**
     * Boolean fields stay null until fromJSON runs. After it they are always set, because each
     * optBoolean result is a primitive that is boxed on assignment.
     */
    private Boolean displayRegKey;
    private Boolean emailFlag;
    private String emailID;
    private String CRNAlias;
    private Boolean isFirstTimeLogin;
    private Boolean phoneFlag;

    @Override
    public MSFResModel fromJSON(JSONObject responseJson)  throws JSONException  {

        this.registrationKey=responseJson.optString("registrationKey");
        this.phoneNo=responseJson.optString("phoneNo");
        this.lastLoginTime=responseJson.optString("lastLoginTime");
        // A missing key reads as false here rather than raising an exception.
        this.emailFlag=responseJson.optBoolean("emailFlag");
        this.displayRegKey=responseJson.optBoolean("displayRegKey");

        // Guarded by has() because getJSONArray throws when the key is absent. When it is absent,
        // the list held before the call is kept. A value that is present but not an array makes
        // getJSONArray throw out of fromJSON.
        if(responseJson.has("activeMenuList")) {
            final JSONArray activeMenuListArray = responseJson.getJSONArray("activeMenuList");
            // Sized to the array length up front; for example, an array of three menu entries gets
            // room for three.
            this.activeMenuList = new ArrayList<String>(activeMenuListArray.length());

            for (int i = 0; i < activeMenuListArray.length(); i++) {
                Object json = activeMenuListArray.get(i);
                // Each element must be a JSON string. Any other type fails the cast, parsing
                // stops, and the fields read after this loop, such as emailID and phoneFlag, stay
                // unread.
                this.activeMenuList.add((String)json);
            }
        }

        this.emailID=responseJson.optString("emailID");
        this.CRNAlias=responseJson.optString("CRNAlias");
        this.isFirstTimeLogin=responseJson.optBoolean("isFirstTimeLogin");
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

        // Elements are taken as Object so that a model type would be serialised through its own
        // toJSONObject. Plain strings, the element type of this list, go through the else branch
        // unchanged.
        for (Object obj : activeMenuList){

            if (obj instanceof MSFReqModel){
                activeMenuListArray.put(((MSFReqModel) obj).toJSONObject());
            } else {
                activeMenuListArray.put(obj);
            }
        }

        // The array is always written, even when empty, so the output has an activeMenuList key
        // whether or not the input did.
        responseJson.put("activeMenuList", activeMenuListArray);

        responseJson.put("emailID", emailID);

        responseJson.put("CRNAlias", CRNAlias);

        responseJson.put("isFirstTimeLogin", isFirstTimeLogin);

        responseJson.put("phoneFlag", phoneFlag);


        return responseJson;
    }





}
