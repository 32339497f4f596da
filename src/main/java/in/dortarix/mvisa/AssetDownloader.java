package in.dortarix.mvisa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Keeps a local copy of a remote script, mvisa_index.js in the app's files directory, up to date
 * in the background with an HTTP conditional request. The ETag from the last good download is kept
 * in the Asset_Service preferences, and it is sent as If-None-Match only when the file exists. A
 * 200 reply replaces the file and stores the new ETag with the save time. Any other status, such
 * as 304, leaves the file as it is.
 */
public class AssetDownloader extends AsyncTask<Void, Void, Void> {
    private SharedPreferences prefs = null;
    private Activity activity;
    /**
     * Status of the last request. It stays 200 until doInBackground gets a reply from the server.
     */
    public int responseCode = 200;
    public String etag = "abc";
    public long lastSavedTime;

    public AssetDownloader(Activity a) {
        activity = a;
    }

    @Override
    protected Void doInBackground(Void... params) {
        prefs = activity.getSharedPreferences("Asset_Service", Context.MODE_PRIVATE);

        String path = activity.getResources().getString(R.string.mvisa_remote_url_js);
        File assetFile = new File(activity.getFilesDir(), "mvisa_index.js");
        try {
            etag = prefs.getString("ETag", "hailhitler");
            URL url = new URL(path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // only download again when the stored copy is out of date
            if (assetFile.exists()) {
                urlConnection.setRequestProperty("If-None-Match", etag);
            }
            responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // The old file is deleted before the new body is read. If reading or writing
                    // then fails, the catch deletes the partial file as well, so the next run
                    // finds no file and sends no If-None-Match.
                    if (assetFile.exists())
                        assetFile.delete();
                    etag = urlConnection.getHeaderField("ETag");
                    is = urlConnection.getInputStream();
                    fos = activity.openFileOutput(assetFile.getName(), Context.MODE_PRIVATE);
                    // The whole body is buffered in memory before the write, and copyStream also
                    // closes the input stream.
                    ByteArrayOutputStream byteArrayOutputStream = copyStream(new ByteArrayOutputStream(), is);
                    byte[] resBytes = byteArrayOutputStream.toByteArray();
                    fos.write(resBytes);
                    is.close();
                    fos.close();
                    saveMetadata();
                } catch (Exception e) {
                    e.printStackTrace();
                    assetFile.delete();
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                    urlConnection.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Clears every key in the preferences file first, so only Time_Saved and ETag remain. The
     * result is commit's success flag, which doInBackground ignores.
     */
    private boolean saveMetadata() {
        Calendar calendar = Calendar.getInstance();
        lastSavedTime = calendar.getTimeInMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putLong("Time_Saved", lastSavedTime);
        editor.putString("ETag", etag);
        return editor.commit();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static ByteArrayOutputStream copyStream(ByteArrayOutputStream baos, InputStream is)
            throws IOException {
        byte[] bytes = new byte[4096];
        int nRead;
        while ((nRead = is.read(bytes)) != -1) {
            baos.write(bytes, 0, nRead);
        }
        baos.close();
        is.close();
        return baos;
    }
}
