/*
 * Holds the reply of the Login/CRNStatus 1.0.1 call: a CRN limit, the primary CRN, a registration
 * key, a proceed flag, a last login time, the active menu names and a list of CRNList entries.
 * fromJSON reads the scalar fields with opt methods and rebuilds each list only when its key is
 * present, handing each entry object to CRNList.fromJSON. toJSONObject writes everything back and
 * nests each entry through the entry's own toJSONObject.
 */
package com.brivibex.kmb.model.logincrnstatus101;

import com.brivibex.model.MSFReqModel;
import com.brivibex.model.MSFResModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginCRNStatus101Response implements MSFReqModel, MSFResModel
{
    /**
     * optInt leaves 0 for a missing CRNLimit, so the field is non-null after parsing. Before
     * parsing it is null and left out of the output.
     */
    private Integer CRNLimit;
    private String primaryCRN;
    private String registrationKey;
    private Boolean proceedToLogin;
    /*  activeMenuList   */
    private List<String> activeMenuList = new ArrayList<String>();
    /**
     * The field shares its name with its element type. Java reads CRNList as the type after new
     * and inside generics, and as this field after this.
     */
    private List<CRNList> CRNList = new ArrayList<CRNList>();
    private String lastLoginTime;
    
    
    @Override
    public MSFResModel fromJSON(JSONObject resJSONObj) throws JSONException {
        /*  JSON to Objects  */
        this.CRNLimit = resJSONObj.optInt("CRNLimit");
        this.primaryCRN = resJSONObj.optString("primaryCRN");
        this.registrationKey = resJSONObj.optString("registrationKey");
        this.proceedToLogin = resJSONObj.optBoolean("proceedToLogin");
        // An absent key keeps the existing list. A present key replaces it with a list presized to
        // the array length, and a non-string element fails the String cast.
        if(resJSONObj.has("activeMenuList")){
            JSONArray listArr = resJSONObj.getJSONArray("activeMenuList");
            this.activeMenuList = new ArrayList<String>(listArr.length());
            for(int ctr=0; ctr<listArr.length(); ctr++){
                Object listItem = listArr.get(ctr);
                this.activeMenuList.add((String)listItem);
            }
        }
        if(resJSONObj.has("CRNList")){
            JSONArray listArr = resJSONObj.getJSONArray("CRNList");
            this.CRNList = new ArrayList<CRNList>(listArr.length());
            for(int ctr=0; ctr<listArr.length(); ctr++){
                Object listItem = listArr.get(ctr);
                // Each JSON object becomes a new CRNList filled by its fromJSON, in array order.
                // For example, an array of two objects gives two entries at indices 0 and 1.
                if(listItem instanceof JSONObject){
                    CRNList obj = new CRNList();
                    obj.fromJSON((JSONObject)listItem);
                    this.CRNList.add(obj);
                } else {
                    this.CRNList.add((CRNList)listItem);
                }
            }
        }
        // optString yields "" when lastLoginTime is missing.
        this.lastLoginTime = resJSONObj.optString("lastLoginTime");

        /*  Return this instance for chaining   */
        return this;
    }



    public List<String> getActiveMenuList() {
        return this.activeMenuList;
    }

    public void setActiveMenuList(List<String> activeMenuList) {
        this.activeMenuList = activeMenuList;
    }

    public Integer getCRNLimit() {
        return this.CRNLimit;
    }

    public void setCRNLimit(Integer CRNLimit) {
        this.CRNLimit = CRNLimit;
    }

    public List<CRNList> getCRNList() {
        return this.CRNList;
    }

    public void setCRNList(List<CRNList> CRNList) {
        this.CRNList = CRNList;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getPrimaryCRN() {
        return this.primaryCRN;
    }

    public void setPrimaryCRN(String primaryCRN) {
        this.primaryCRN = primaryCRN;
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
        // Scalars still null are dropped by put instead of being written as JSON null.
        resJSONObj.put("CRNLimit",CRNLimit);
        resJSONObj.put("primaryCRN",primaryCRN);
        resJSONObj.put("registrationKey",registrationKey);
        resJSONObj.put("proceedToLogin",proceedToLogin);
        JSONArray activeMenuListJsonArray = new JSONArray();
        for(Object activeMenuListItem : activeMenuList){
            if(activeMenuListItem instanceof MSFReqModel){
                activeMenuListJsonArray.put(((MSFReqModel)activeMenuListItem).toJSONObject());
            } else {
                activeMenuListJsonArray.put(activeMenuListItem);
            }
        }
        resJSONObj.put("activeMenuList", activeMenuListJsonArray);
        JSONArray CRNListJsonArray = new JSONArray();
        // CRNList implements MSFReqModel, so each entry is nested as its own JSON object. The
        // string menu items in the loop above go in unchanged.
        for(Object CRNListItem : CRNList){
            if(CRNListItem instanceof MSFReqModel){
                CRNListJsonArray.put(((MSFReqModel)CRNListItem).toJSONObject());
            } else {
                CRNListJsonArray.put(CRNListItem);
            }
        }
        // Both arrays are always written, empty when their lists are empty. Neither list may be
        // null here, since the loops iterate them.
        resJSONObj.put("CRNList", CRNListJsonArray);
        resJSONObj.put("lastLoginTime",lastLoginTime);

        return  resJSONObj;

    }
}
