// Stand-in for Google Cloud Messaging's GCMRegistrar: makes a registration id on the device, keeps it in SharedPreferences and hands it to the app's GCMBaseIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static final String KEY_REG_ID = "regId";
    private static final String KEY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** The stand-in runs on every device. */
    public static void checkDevice(Context context) {
    }

    /** Fails when the manifest declares no GCMBaseIntentService to deliver to. */
    public static void checkManifest(Context context) {
        findService(context);
    }

    /** Gives the device an id (kept until the app data is cleared) and hands it to the service's onRegistered. */
    public static void register(Context context, String... senderIds) {
        String regId = getRegistrationId(context);
        if (regId.length() == 0) {
            regId = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_REG_ID, regId).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION).setClassName(context, findService(context));
        context.startService(intent.putExtra(EXTRA_REGISTRATION_ID, regId));
    }

    /** "" until register has run. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(KEY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    private static String findService(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (int i = 0; services != null && i < services.length; i++) {
                try {
                    if (GCMBaseIntentService.class.isAssignableFrom(
                            Class.forName(services[i].name, false, context.getClassLoader()))) {
                        return services[i].name;
                    }
                } catch (ClassNotFoundException e) {
                    // a declared service that is not in the app: not ours
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through
        }
        throw new IllegalStateException("No GCMBaseIntentService declared in the manifest");
    }
}
