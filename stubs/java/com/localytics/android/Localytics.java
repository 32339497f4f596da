// Stand-in for the Localytics analytics SDK: keeps the customer and dimensions, writes screens and events to the local log, sends nothing.
package com.localytics.android;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Localytics {

    private static final String TAG = "Localytics";
    private static String customerId;
    private static final Map<Integer, String> dimensions = new TreeMap<Integer, String>();

    private Localytics() {
    }

    public static void openSession() {
    }

    public static void closeSession() {
    }

    /** Nothing leaves the device. */
    public static void upload() {
    }

    public static void setCustomerId(String id) {
        customerId = id;
    }

    public static void setCustomDimension(int index, String value) {
        dimensions.put(index, value);
    }

    public static void tagScreen(String screen) {
        Log.d(TAG, "screen " + screen);
    }

    public static void tagEvent(String event) {
        tagEvent(event, null);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        Log.d(TAG, "event " + event + " " + attributes + " customer=" + customerId + " dimensions=" + dimensions);
    }

    /** In-app messages come from the analytics server, so none is ever shown. */
    public static void triggerInAppMessage(String trigger) {
    }

    public static void dismissCurrentInAppMessage() {
    }

    public static void setInAppMessageDisplayActivity(Activity activity) {
    }

    public static void clearInAppMessageDisplayActivity() {
    }
}
