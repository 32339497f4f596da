/*
 * Registers the device with GCM, reports the registration id to a server, and shows the
 * notifications that PushIntentService receives. Registration keeps its inputs (app id, extra
 * data, url) in static fields, starts GCM registration, and lets a PushRegisterListener placed in
 * registerListener finish the job once PushIntentService.onRegistered fires. Server posts run on
 * an AsyncTask. The reply's infoID decides GCMRegistrar's registered-on-server flag, and the reply
 * is then passed to the current responseListener. All state is static, so a later call replaces
 * the listeners and settings of an earlier one.
 */
package com.brivibex.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device for push notifications with the server and shows
 * received push notifications
 *
 */
public class PushManager {


    /**
     * Receives the server's "response" object and the flag that said whether the reply should mark
     * the device registered; it is called on the request's background thread.
     */
    public interface PushResponseListener {
        public void onResponse(JSONObject response, boolean handleReponse);
    }

    public interface PushNotificationListener {
        public void onNotificationShown(String message, int currentCount);
    }

    /**
     * Called from PushIntentService.onRegistered with the new GCM registration id, only when the
     * user has push enabled.
     */
    public interface PushRegisterListener {
        public void onRegistered(String regId);
    }

    /**
     * Api access ID sent with the registration
     */
    private static String appId = null;

    /**
     * GCM sender id
     */
    public static String senderId = "YOUR_GCM_SENDER_ID";

    /**
     * Only controls the debug toasts shown during registration.
     */
    public static boolean debugMode = false;

    /**
     * Name of the boolean extra set to true on every notification's launch intent, so the opened
     * activity can tell it came from a push.
     */
    public static String fromPushExtraKey = "FROM_PUSHNOTIFICATION";

    /**
     * Starts at 0 and is raised after each notification, serving as both the notification id and
     * the PendingIntent request code; the first notification uses 0 and the next uses 1.
     */
    private static int notificationId;
    private static Uri notificationSound = null;

    /**
     * If set, is called after pushing confirmation back to the server
     */
    private static PushResponseListener responseListener;

    /**
     * If set, is called when a notification is shown
     */
    private static PushNotificationListener notificationListener;

    /**
     * If set, notifies listener after registering google push
     */
    public static PushRegisterListener registerListener;

    /**
     * Extra raw register data to be sent up
     */
    private static JSONObject registrationData;

    /**
     * Registration service url
     */
    private static String serviceUrl;

    /**
     * The count lives in the "pushprefs" preferences and is 0 until first set.
     */
    public static int getNotificationCount(Context context) {
        SharedPreferences prefs = getPushPreferences(context);
        return prefs.getInt("PUSHNOTIFICATION_COUNT", 0);
    }

    public static void setNotificationCount(Context context, int iCount) {
        SharedPreferences prefs = getPushPreferences(context);
        // commit() writes synchronously, so the next read in the same process sees the new value.
        prefs.edit().putInt("PUSHNOTIFICATION_COUNT", iCount).commit();
    }

    public static void setUserPushEnabled(Context context, boolean enable) {
        SharedPreferences prefs = getPushPreferences(context);
        prefs.edit().putBoolean("IS_USERPUSHNOTIFY_ENABLED", enable).commit();
    }

    public static boolean isUserPushEnabled(Context context) {
        SharedPreferences prefs = getPushPreferences(context);
        // Push counts as enabled until the user turns it off.
        return prefs.getBoolean("IS_USERPUSHNOTIFY_ENABLED", true);
    }

    static SharedPreferences getPushPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("pushprefs", 0);
    }
    

    /**
     * Passing null as the listener also clears any response listener left by an earlier call.
     */
    public static boolean registerDevice(final Context context, String url, String appId, JSONObject registerData) {
        return registerDeviceWithListener(context, url, appId, registerData, null);
    }

    /**
     * Returns true when GCM already has an id and the server confirmed it; returns false when a
     * fresh registration was started and its outcome will arrive later.
     */
    public static boolean registerDeviceWithListener(final Context context, String url, String appId, JSONObject registerData, PushResponseListener listener) {
        responseListener = listener;

        boolean isRegistered = true;

        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);

        // These must be stored before register() is called, because sendRegistrationToServer reads
        // them later from the GCM callback.
        PushManager.appId = appId;
        PushManager.registrationData = registerData;
        PushManager.serviceUrl = url;
        
        final String regId = GCMRegistrar.getRegistrationId(context);
        final boolean isRegisteredOnServer = GCMRegistrar.isRegisteredOnServer(context);
        Log.v("GCMBaseIntentService", "GCM Checking registration id.. regId = " + regId + " == isRegisteredOnServer=" + isRegisteredOnServer);

        // An empty id, or an id the server has not yet confirmed, both lead to a new GCM
        // registration.
        if ("".equals(regId) || !isRegisteredOnServer)
        {
            if(debugMode)
                Toast.makeText(context, "Creating Device Token..", Toast.LENGTH_SHORT).show();


            // Replaces any earlier registerListener; when GCM returns an id, the saved
            // registration data is posted to the saved url.
            PushManager.registerListener =  new PushRegisterListener() {
                public void onRegistered(String regId) {
                    Log.v("GCMBaseIntentService", "inside Acme onRegistered");
                    sendRegistrationToServer(context);
                }
            };

            // Registration is asynchronous, and its result reaches PushIntentService.onRegistered.
            GCMRegistrar.register(context, PushManager.senderId);
            isRegistered = false;
        } else {
            if(debugMode)
                Toast.makeText(context, "Device Already Registered.", Toast.LENGTH_SHORT).show();
        }

        return isRegistered;
    }

    /**
     * Posts the build name and device token to url; when GCM has no id yet, it registers first and
     * posts from the registration callback. Unlike registerDeviceWithListener, it ignores the
     * registered-on-server flag.
     */
    public static void sendDeviceToken(final Context context, final String url, final String build, final PushResponseListener listener){

        final String regId = GCMRegistrar.getRegistrationId(context);

        if(regId.equals("")){

            PushManager.registerListener =  new PushRegisterListener() {
                public void onRegistered(String regId) {
                    Log.v("GCMBaseIntentService", "inside Acme onRegistered");
                    postDeviceToken(context, url, build, listener, regId);
                }
            };

            GCMRegistrar.register(context, PushManager.senderId);
        }else
        {
            postDeviceToken(context, url, build, listener, regId);
        }
    }

    public static void sendDeviceTokenWithoutListener(final Context context, final String url, final String build){
        sendDeviceToken(context, url, build, null);
    }

    /**
     * Builds {"request":{"data":registrationData+deviceToken,"appID":appId}} from the fields saved
     * by registerDeviceWithListener. A null registrationData fails inside the try, and the failure
     * is only printed.
     */
    public static void sendRegistrationToServer(final Context context) {
        String regId = GCMRegistrar.getRegistrationId(context);
        Log.v("GCMBaseIntentService", "GCM Sending register push notification...");

        try {
            // Writes the token into the caller's own JSONObject, so the caller sees the added key.
            registrationData.put("deviceToken", regId);
            JSONObject data = new JSONObject();
            data.put("data", registrationData);
            data.put("appID", appId);
            JSONObject request = new JSONObject();
            request.put("request", data);

            // Passing true lets a successful infoID mark the device as registered on the server.
            postRequest(serviceUrl, request, context, true);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void postDeviceToken(final Context context, final String url, final String build, final PushResponseListener listener, String regId){

        // Replaces the shared response listener, which any later registration reply will also use.
        PushManager.responseListener = listener;


        try {

            JSONObject info = new JSONObject();
            info.put("build", build);
            info.put("deviceToken", regId);

            JSONObject data = new JSONObject();
            data.put("data", info);

            JSONObject request = new JSONObject();
            request.put("request", data);


            // Passing false means handleRegisterResponse always clears the registered-on-server
            // flag for this post.
            postRequest(url, request, context, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds an auto-cancelling notification with the given text and icon, expandable to show the
     * full message, that opens the app's launch activity.
     */
    public static void showNotification(final Context context, final String title, final String message, final int icon, final String message_url, final Bundle extra) {
        Log.v("GCMBaseIntentService", "GCM generateNotification: " + title + "  " + message);

        if(notificationListener != null)
        {
            notificationListener.onNotificationShown(message, getNotificationCount(context));
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setContentTitle(title).setContentText(message).setSmallIcon(icon).setAutoCancel(true);

        // No setter for notificationSound appears here, so the default sound is used unless it is
        // assigned elsewhere.
        if ( notificationSound != null ) {
            mBuilder.setSound(notificationSound);
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }


        final String pkg = context.getPackageName();
        // The launch intent keeps the same action, category and component for every notification.
        // The notification id serves as the request code, so each notification keeps its own
        // PendingIntent and extras under FLAG_UPDATE_CURRENT.
        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        notificationIntent.putExtra(fromPushExtraKey, true);

        // SCREEN_ID and EXTRAS are added only for a non-empty url, and EXTRAS holds the message's
        // whole extras bundle.
        if ( message_url != null && !message_url.equals( "" ) ) {
            notificationIntent.putExtra("SCREEN_ID", message_url);
            notificationIntent.putExtra("EXTRAS", extra);
        }

        notificationIntent.setAction("android.intent.action.MAIN");
        notificationIntent.addCategory("android.intent.category.LAUNCHER");
        // NEW_TASK is needed to start an activity from a non-activity context; REORDER_TO_FRONT
        // brings a running instance forward instead of stacking another.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);

        // Big text lets the expanded notification show the whole message instead of one truncated
        // line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
        bigTextStyle.bigText(message);
        mBuilder.setStyle(bigTextStyle);

        ((NotificationManager) context.getSystemService("notification")).notify(notificationId++, mBuilder.build());
    }

    /**
     * Performs the network call to the server, POSTing json data, handling response
     *
     * @param url
     * @param jsonObject
     * @param context
     * @param handleReponse
     */
    private static void postRequest(final String url, final JSONObject jsonObject, final Context context, final boolean handleReponse) {
        // Network and parsing run in doInBackground, including the listener callback, so nothing
        // here touches the UI thread apart from the posted toast.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... unused) {


                // Any failure, whether network, HTTP entity or JSON, ends up in this catch;
                // neither the registered flag nor the listener is touched then.
                try {
                            String request = jsonObject.toString();

                            HttpPost httpPost = new HttpPost(url);
                            HttpClient client = new DefaultHttpClient();
                            Log.v("GCMBaseIntentService", "GCM Request: " + request);
                            StringEntity entity = new StringEntity(request);
                            entity.setContentType("application/json");
                            httpPost.setEntity(entity);
                            HttpResponse response = client.execute(httpPost);
                            String responseString = EntityUtils.toString(response.getEntity());
                            Log.v("GCMBaseIntentService", "GCM Response: " + responseString);



                            // The raw body must be JSON with a "response" object that holds
                            // "infoID"; otherwise a JSONException reaches the catch below.
                            handleRegisterResponse(context, responseString, handleReponse);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                onResult(result);
            }

            protected void onResult(String result) {

            }

        }.execute();
    }

    /**
     * Sets GCMRegistrar's registered-on-server flag from the reply and forwards the "response"
     * object to responseListener.
     */
    private static void handleRegisterResponse(Context context, String response, boolean handleReponse) throws JSONException {

        JSONObject root = new JSONObject(response);
        JSONObject json = root.getJSONObject("response");

        String sInfoID = json.getString("infoID");

        // Because && binds tighter than ||, the flag is set to true only when handleReponse is
        // true and infoID is "0" or "EPS0008"; for example infoID "0" from
        // sendRegistrationToServer sets true, while the same reply from postDeviceToken sets
        // false.
        if ((!sInfoID.equals("0")) && !"EPS0008".equals(sInfoID) || !handleReponse)
            GCMRegistrar.setRegisteredOnServer(context, false);
        else {
            GCMRegistrar.setRegisteredOnServer(context, true);

            // This runs on the request's background thread, so the toast is shown from the main looper.
            if(debugMode)
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        Toast.makeText(context.getApplicationContext(), "Registered Successfully.",  Toast.LENGTH_SHORT).show();
                    }
                });


        }

        // The listener is called whether or not registration succeeded, so it must check the
        // infoID in json itself.
        if(responseListener != null)
        {
            //calling callback provided during init.
            responseListener.onResponse(json, handleReponse);
        }

    }


}
