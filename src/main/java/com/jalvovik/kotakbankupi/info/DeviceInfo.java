/*
 * Process-wide singleton holding the device identifiers and a fixed version string.
 * prepareInstance must run before any getter, because the getters dereference instance directly
 * and throw NullPointerException until it is set. If construction fails, for example getDeviceId
 * throwing SecurityException without the permission, the error is logged and the previous
 * instance, or null, remains. getDeviceJson packages the two identifiers for callers.
 */
package com.jalvovik.kotakbankupi.info;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jalvovik.kotakbankupi.util.Logger;

import org.json.JSONObject;

public class DeviceInfo extends InfoBase {

    private static DeviceInfo instance = null;

    private String androidId;
    private String imei;
    private String sdkVersion;
    private String packageName;

    private DeviceInfo(Context context) {
        // WebService.prepareRequest sends this value as the sdkversion field.
        sdkVersion = "1.0.9";
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        imei = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        packageName = context.getPackageName();
    }

    public static String getAndroidId() {
        return instance.androidId;
    }

    public static void prepareInstance(Context context) {
        try {
            instance = new DeviceInfo(context);
        } catch (Exception e) {
            Logger.log("Error Occured in ISDKDevice::prepareInstace ",
                    e.toString());
        }
    }

    public static String getImei() {
        return instance.imei;
    }

    public static String getSdkVersion() {
        return instance.sdkVersion;
    }


    /**
     * If a getter throws, for example because instance is null, the exception is caught and the
     * object comes back empty or partly filled. JSONObject.put with a null value removes the key,
     * so a null IMEI leaves DeviceIMEI out.
     */
    public static JSONObject getDeviceJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("DeviceID", getAndroidId());
            json.put("DeviceIMEI", getImei());
        } catch (Exception e) {
            Logger.log("Error ISDKDevice::getDeviceJSONObject : ",
                    e.toString());
        }
        return json;
    }
}
