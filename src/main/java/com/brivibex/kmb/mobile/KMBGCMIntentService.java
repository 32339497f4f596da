/*
 * Turns incoming GCM push messages into system notifications for the app. onMessage checks the
 * user's push setting and server registration, then showNotification builds the notification. It
 * can download a banner image named by the "banner" extra, takes its id from a counter kept in
 * preferences, and attaches a PendingIntent that opens PushHandlerActivity with every push extra
 * copied over. When a banner was fetched on Jelly Bean or later, custom collapsed and banner
 * layouts replace the standard views. Whether the app counts as running is checked once, when the
 * notification is built, and travels inside that intent.
 */
package com.brivibex.kmb.mobile;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMRegistrar;
import com.brivibex.kmb.R;
import com.brivibex.push.PushIntentService;
import com.brivibex.push.PushManager;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 *
 * Shows incoming GCM push messages as notifications.
 */
public class KMBGCMIntentService extends PushIntentService
{

    @Override
    protected void onError(final Context context, final String errorId)
    {
        // Errors are only logged; nothing is retried and no notification is shown.
        Log.v("GCMBaseIntentService", "GCM ERRROR: " + errorId);
    }

    @Override
    protected void onMessage(final Context context, final Intent intent)
    {
        // Both conditions must hold: the user's push preference is on and registration is marked
        // as done on the server. Otherwise the message is dropped silently.
        if (PushManager.isUserPushEnabled(context) && GCMRegistrar.isRegisteredOnServer(context))
        {
            showNotification(context, intent);
        }
    }

    public void showNotification(final Context context, final Intent intent)
    {
        // The "alert" extra becomes the notification text; if it is absent the text is null.
        final String msg = intent.getStringExtra("alert");
        Bitmap bitmap = null;
        // The banner is fetched before the notification is built, so a slow download delays the
        // whole notification.
        if (intent.getExtras().containsKey("banner"))
        {
            bitmap = downloadBitmap(intent.getStringExtra("banner"));
        }
        final PreferenceHelper preferenceHelper = new PreferenceHelper(getApplicationContext());
        NotificationManager nm;
        // The counter persists across messages and gives each notification its own id and
        // PendingIntent request code.
        int notificationCount = preferenceHelper.getInt("NOTIFICATION_COUNT");
        nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;
        // Example: a stored count of 4 gives notification id 5 and request code 5, and 5 is
        // written back after notify.
        notificationCount = notificationCount + 1;
        builder = new NotificationCompat.Builder(context);
        // The title is always the BANK_NAME string. Auto-cancel removes the notification once it
        // is tapped.
        builder.setContentTitle(context.getResources().getString(R.string.BANK_NAME)).setContentText(msg)
                .setSmallIcon(getApplicationContext().getApplicationInfo().icon).setAutoCancel(true);
        if (bitmap != null)
        {
            builder.setLargeIcon(bitmap);
        }
        // A distinct request code per notification matters because PendingIntents that differ only
        // in extras are treated as the same one. With FLAG_UPDATE_CURRENT, a shared code would
        // overwrite an earlier notification's extras.
        pendingIntent = createPendingIntent(intent, notificationCount);
        builder.setContentIntent(pendingIntent);
        final Notification notification = builder.build();
        // bigContentView exists only from Jelly Bean on. Without a banner, the default title and
        // text layout is kept.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && bitmap != null)
        {
            // The collapsed view repeats the bank name and message, because assigning contentView
            // replaces the builder's standard content.
            notification.contentView = buildCollapsedView(context.getResources().getString(R.string.BANK_NAME), msg);
            notification.bigContentView = buildBannerView(bitmap, pendingIntent);
        }
        // Posting with an id that is already showing replaces that notification, so the
        // incremented counter keeps older notifications visible.
        nm.notify(notificationCount, notification);
        // The new count is saved only after notify succeeds.
        preferenceHelper.setInt("NOTIFICATION_COUNT", notificationCount);
    }

    private RemoteViews buildCollapsedView(final String title, final String subText)
    {
        final RemoteViews collapsedLayout = new RemoteViews(getPackageName(), com.brivibex.kbank.mobile.R.layout.notification_collapsed);
        collapsedLayout.setTextViewText(com.brivibex.kbank.mobile.R.id.pushTitle, title);
        collapsedLayout.setTextViewText(com.brivibex.kbank.mobile.R.id.pushMessage, subText);
        return collapsedLayout;
    }

    private RemoteViews buildBannerView(final Bitmap bitmap, final PendingIntent finalIntent)
    {
        final RemoteViews expandedLayout = new RemoteViews(getPackageName(), com.brivibex.kbank.mobile.R.layout.push_banner);
        expandedLayout.setOnClickPendingIntent(com.brivibex.kbank.mobile.R.id.parentId, finalIntent);
        expandedLayout.setImageViewBitmap(com.brivibex.kbank.mobile.R.id.bigContentImageView, bitmap);
        expandedLayout.setOnClickPendingIntent(com.brivibex.kbank.mobile.R.id.bigContentImageView, finalIntent);
        return expandedLayout;
    }

    /**
     * Returns the decoded banner, or null when the URL is null or empty, the connection fails with
     * an IOException, or the bytes are not a decodable image.
     */
    public Bitmap downloadBitmap(final String bannerUrl)
    {
        if (bannerUrl == null || "".equals(bannerUrl))
        {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        try
        {
            final URL url = new URL(bannerUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            // BitmapFactory.decodeStream returns null rather than throwing when the data is not an
            // image.
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        }
        catch (final IOException e)
        {
            // Network failures are printed and the method falls through to return null, so the
            // notification is simply shown without a banner.
            e.printStackTrace();
        }
        finally
        {
            // The finally block runs after the return above too, so the stream and connection are
            // released on success and failure alike.
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Builds the tap action: PushHandlerActivity gets the original push extras plus two flags.
     * pushMessageId is used as the request code to keep each notification's intent separate.
     */
    public PendingIntent createPendingIntent(final Intent intent, final int pushMessageId)
    {
        final Intent finalIntent = new Intent(getApplicationContext(), PushHandlerActivity.class);
        // Copying all extras lets PushHandlerActivity read "redirectionurl", "redirectionuri",
        // "user" and the rest of the payload.
        finalIntent.putExtras(intent.getExtras());
        finalIntent.putExtra("FROM_PUSHNOTIFICATION", true);
        // The value is captured now, not when the user taps, so it can be stale by then.
        finalIntent.putExtra("isAppIsRunning", isAppInForeground(this));
        // NEW_TASK is needed because the activity is started from outside an Activity.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return PendingIntent.getActivity(getApplicationContext(), pushMessageId, finalIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onDestroy()
    {
    }

    /**
     * Returns true if any running process whose importance is foreground, visible, background or
     * 130 lists this app's package.
     */
    private boolean isAppInForeground(final Context context)
    {
        boolean isActivityFound = false;
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        // Each importance level gets its own check, and the flag is never reset, so one match
        // anywhere in the list makes the result true. Scanning continues to the end without
        // stopping early.
        for (int i = 0; i < procInfos.size(); i++)
        {
            if (procInfos.get(i).importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                for (final String activeProcess : procInfos.get(i).pkgList)
                {
                    if (activeProcess.equals(context.getPackageName()))
                    {
                        isActivityFound = true;
                    }
                }
            }
            if (procInfos.get(i).importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            {
                for (final String activeProcess : procInfos.get(i).pkgList)
                {
                    if (activeProcess.equals(context.getPackageName()))
                    {
                        isActivityFound = true;
                    }
                }
            }
            if (procInfos.get(i).importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
            {
                for (final String activeProcess : procInfos.get(i).pkgList)
                {
                    if (activeProcess.equals(context.getPackageName()))
                    {
                        isActivityFound = true;
                    }
                }
            }
            // 130: perceptible importance on platforms before Android O
            if (procInfos.get(i).importance == 130)
            {
                for (final String activeProcess : procInfos.get(i).pkgList)
                {
                    if (activeProcess.equals(context.getPackageName()))
                    {
                        isActivityFound = true;
                    }
                }
            }
        }
        return isActivityFound;
    }
}
