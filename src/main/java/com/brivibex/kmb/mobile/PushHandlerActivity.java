package com.brivibex.kmb.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.brivibex.kmb.mobile.init.NewSplashScreen;
import com.brivibex.push.PushManager;
import com.brivibex.util.prefs.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

public class PushHandlerActivity extends NavigationActivity
{

    String           redirectTarget;
    public PreferenceHelper prefs;
    /**
     * Its six characters are the length that handleRedirect strips off.
     */
    String           uriPrefix = "URI://";

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        prefs = new PreferenceHelper(this);
        super.onCreate(savedInstanceState);
        Log.v("GCMBaseIntentService", "GCM generateNotification: PushHandlerActivity");
        // finish only marks the activity to close, so handleIntent below still runs and starts the
        // next screen.
        finish();
        handleIntent(getIntent());
    }

    private void saveParams(final JSONObject obj)
    {
        // The "MyVariables" preferences are only checked for null; the data is written through
        // PreferenceHelper.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyVariables", 0);
        if (pref != null)
        {
            final String myString = obj.toString();
            prefs.setString("params", myString);
        }
    }

    private void handleIntent(final Intent intent)
    {
        final Bundle extras = intent.getExtras();
        if (extras != null)
        {
            final JSONObject obj = bundleToJson(extras);
            // A non-null "redirectionurl" takes priority over "redirectionuri", and a URL push
            // never opens an in-app menu.
            if (!intent.hasExtra("redirectionurl") || intent.getStringExtra("redirectionurl") == null)
            {
                if (intent.hasExtra("redirectionuri") && intent.getStringExtra("redirectionuri") != null)
                {
                    handleRedirect(intent, obj);
                }
                else
                {
                    // sessionActive is the inherited session flag. It decides between navigating
                    // in the current session and restarting from the splash screen.
                    if (sessionActive)
                    {
                        openInApp("PUSHNF");
                    }
                    else
                    {
                        openSplash("PUSHNF");
                    }
                }
            }
            else
            {
                final String redirectUrl = intent.getStringExtra("redirectionurl");
                // A URL that contains none of the listed substrings is ignored, and nothing opens.
                if (redirectUrl.contains("http") || redirectUrl.contains("https") || redirectUrl.contains("www"))
                {
                    openUrl(redirectUrl);
                }
            }
        }
    }

    private void handleRedirect(final Intent intent, final JSONObject obj)
    {
        final String redirectionUri = intent.getStringExtra("redirectionuri");
        if (redirectionUri.startsWith(uriPrefix))
        {
            redirectTarget = redirectionUri.substring(6);
        }
        else
        {
            redirectTarget = "PUSHNF";
        }
        final boolean isAppRunning = intent.getBooleanExtra("isAppIsRunning", false);
        // Any earlier payload is cleared before this push's JSON is saved, so only the latest one
        // remains.
        if (prefs.hasKey("params"))
        {
            prefs.remove("params");
        }
        if (!isAppRunning && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
        }
        saveParams(obj);
        if (sessionActive)
        {
            // If the push names a "user" other than the logged-in CRN, the target becomes the
            // generic "PUSHNF" menu instead of the requested one.
            if (isLoggedIn() && intent.hasExtra("user"))
            {
                if (!intent.getStringExtra("user").equals(getCrn2()) && sessionActive)
                {
                    redirectTarget = "PUSHNF";
                }
            }
            openInApp(redirectTarget);
        }
        else
        {
            openSplash(redirectTarget);
        }
    }

    /**
     * Copies every extra, including the flags added when the notification was built, into one JSON
     * object. A key that JSONObject.put rejects is printed and skipped.
     */
    private JSONObject bundleToJson(final Bundle bundle)
    {
        final JSONObject json = new JSONObject();
        final Set<String> keys = bundle.keySet();
        for (final String key : keys)
        {
            final Object val = bundle.get(key);
            try
            {
                json.put(key, val);
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }
        }
        return json;
    }

    private void openInApp(final String menu)
    {
        final Intent intent = new Intent();
        intent.putExtra(PushManager.fromPushExtraKey, true);
        // resultReceived is set before navigating, through the inherited field.
        resultReceived = true;
        navigateToMenu2(menu, intent);
    }

    private void openSplash(final String menu)
    {
        try
        {
            final Intent intent = new Intent(this, NewSplashScreen.class);
            intent.putExtra(PushManager.fromPushExtraKey, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The splash screen receives the target menu as "MENU_KEY".
            intent.putExtra("MENU_KEY", menu);
            startActivity(intent);
        }
        catch (final Exception ex)
        {}
    }

    @Override
    public void onIntentSent(final Intent intent, final boolean isActivityPresent)
    {
        // Once navigation has fired, the stored payload is dropped so it is not reused.
        prefs.remove("params");
    }

    private void openUrl(final String redirectionUrl)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final String url = (redirectionUrl.startsWith("http://") || redirectionUrl.startsWith("https://")) ? redirectionUrl : "http://" + redirectionUrl;
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
