/*
 * Process-wide singleton holding the five user values that the landing activity read from its
 * launch extras. The landing listener calls prepareInstance on each completed startup, replacing
 * any earlier instance. The getters read the static instance directly and throw
 * NullPointerException if called before that. WebService.prepareRequest reads getToken for every
 * request, and getUserJson packages all five values.
 */
package com.jalvovik.kotakbankupi.info;

import com.jalvovik.kotakbankupi.util.Logger;

import org.json.JSONObject;

public class UserInfo extends InfoBase {

    private static UserInfo instance = null;

    private String mobileNo;
    private String crnNo;
    private String emailId;
    private String userName;
    private String token;

    private UserInfo(String mobileNo, String crnNo, String emailId,
                     String userName, String token) {
        this.mobileNo = mobileNo;
        this.crnNo = crnNo;
        this.emailId = emailId;
        this.userName = userName;
        this.token = token;
    }

    public static String getMobileNo() {
        return instance.mobileNo;
    }

    public static void prepareInstance(String mobileNo, String crnNo,
                                       String emailId, String userName, String token) {
        try {
            instance = new UserInfo(mobileNo, crnNo, emailId, userName, token);
        } catch (Exception e) {
            Logger.log("Error Occured in ISDKUser::prepareInstace ", e.toString());
        }
    }

    public static String getCrnNo() {
        return instance.crnNo;
    }

    public static String getEmailId() {
        return instance.emailId;
    }

    public static String getUserName() {
        return instance.userName;
    }

    public static String getToken() {
        return instance.token;
    }

    /**
     * JSONObject.put drops a key whose value is null. readParams supplies "" for missing extras,
     * so those appear as empty strings. An exception, including one from a null instance, returns
     * whatever was filled before it.
     */
    public static JSONObject getUserJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("MobileNo", UserInfo.getMobileNo());
            json.put("EmailID", UserInfo.getEmailId());
            json.put("CrnNo", UserInfo.getCrnNo());
            json.put("UserName", getUserName());
            json.put("Token", getToken());
        } catch (Exception e) {
            Logger.log("Error ISDKDevice::getUserJSONObject : ",
                    e.toString());
        }
        return json;
    }

}
