/*
 * Holds the reply of the Login/CRNStatus 1.0.0 call: status, clear-data, proceed and lock flags,
 * the CRN, a registration key, a last login time and a list of active menu names. fromJSON fills
 * the fields from a JSON object, and toJSONObject writes them back under the same keys, so a
 * parsed reply can be serialized again.
 */
package com.brivibex.kmb.model.logincrnstatus;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCRNStatusResponse implements MSFReqModel, MSFResModel
{
    /**
     * The Boolean flags are null until fromJSON runs. After it they are never null, because
     * optBoolean yields false for a missing or non-boolean key. Unboxing a getter result before
     * parsing throws NullPointerException.
     */
    private Boolean CRNStatus;
    private String CRN;
    private String registrationKey;
    private Boolean clearDataFlag;
    
    /*  activeMenuList   */
    private List<String> activeMenuList = new ArrayList<String>();
    private Boolean proceedToLogin;
    private String lastLoginTime;
	private Boolean isLocked;
    
    
    @Override
    public MSFResModel fromJSON(JSONObject resJSONObj) throws JSONException {
        /*  JSON to Objects  */
        this.CRNStatus = resJSONObj.optBoolean("CRNStatus");
        // optString yields "" for a missing key, so absent strings read as empty, not null.
        this.CRN = resJSONObj.optString("CRN");
        this.registrationKey = resJSONObj.optString("registrationKey");
        this.clearDataFlag = resJSONObj.optBoolean("clearDataFlag");
        // A missing activeMenuList key keeps the current list, which is empty by default or
        // whatever was set. A present key replaces it, for example ["home","pay"] gives a list of
        // size 2. A value that is not an array makes getJSONArray throw JSONException, and a
        // non-string element fails the String cast.
        if(resJSONObj.has("activeMenuList")){
        	JSONArray jsActiveMenuListArr = resJSONObj.getJSONArray("activeMenuList");
        	this.activeMenuList = new ArrayList<String>(jsActiveMenuListArr.length());
        	for(int jsActiveMenuListCtr=0; jsActiveMenuListCtr<jsActiveMenuListArr.length(); jsActiveMenuListCtr++){
        		Object jsActiveMenuListObj = jsActiveMenuListArr.get(jsActiveMenuListCtr);
        		this.activeMenuList.add((String)jsActiveMenuListObj);
        	}
        }
        this.proceedToLogin = resJSONObj.optBoolean("proceedToLogin");
        this.lastLoginTime = resJSONObj.optString("lastLoginTime");
        this.isLocked = resJSONObj.optBoolean("isLocked");

        /*  Return this instance for chaining   */
        return this;
    }



    public List<String> getActiveMenuList() {
        return this.activeMenuList;
    }

    /**
     * The given list is stored by reference. It must not be null when toJSONObject runs, since
     * that method iterates it.
     */
    public void setActiveMenuList(List<String> activeMenuList) {
        this.activeMenuList = activeMenuList;
    }

    public String getCRN() {
        return this.CRN;
    }

    public void setCRN(String CRN) {
        this.CRN = CRN;
    }

    public Boolean getCRNStatus() {
        return this.CRNStatus;
    }

    public void setCRNStatus(Boolean CRNStatus) {
        this.CRNStatus = CRNStatus;
    }

    public Boolean getClearDataFlag() {
        return this.clearDataFlag;
    }

    public void setClearDataFlag(Boolean clearDataFlag) {
        this.clearDataFlag = clearDataFlag;
    }

    public Boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Boolean getProceedToLogin() {
        return this.proceedToLogin;
    }

    public void setProceedToLogin(Boolean proceedToLogin) {
        this.proceedToLogin = proceedToLogin;
    }

    public String getRegistrationKey() {
        return this.registrationKey;
    }

    public void setRegistrationKey(String registrationKey) {
        this.registrationKey = registrationKey;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        /*  Objects to JSON  */
        JSONObject resJSONObj = new JSONObject();
        // Fields still null, because they were never parsed or set, are dropped by put rather than
        // written as JSON null.
        resJSONObj.put("CRNStatus",CRNStatus);
        resJSONObj.put("CRN",CRN);
        resJSONObj.put("registrationKey",registrationKey);
        resJSONObj.put("clearDataFlag",clearDataFlag);
        // An activeMenuList array is always emitted, empty when the list is empty. String items
        // are not MSFReqModel, so they go in as plain values.
        JSONArray jsonArray = new JSONArray();
        for(Object activeMenuListItem : activeMenuList){
            if(activeMenuListItem instanceof MSFReqModel){
                jsonArray.put(((MSFReqModel)activeMenuListItem).toJSONObject());
            } else {
                jsonArray.put(activeMenuListItem);
            }
        }
        resJSONObj.put("activeMenuList", jsonArray);
        resJSONObj.put("proceedToLogin",proceedToLogin);
        resJSONObj.put("lastLoginTime",lastLoginTime);
        resJSONObj.put("isLocked",isLocked);

        return  resJSONObj;

    }
}
