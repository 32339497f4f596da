/*
 * Exposes @JavascriptInterface methods that let the page in the activity's web view drive native
 * features. These include saving a view screenshot as a JPEG under the public Downloads folder,
 * embedding a QR scanner in a frame and sending each scan back as a script string, storing and
 * reading string preferences, returning launch parameters as JSON, and finishing or switching
 * activities. The constructor copies four values out of the launch Bundle, and fetchInitialValues
 * later hands them to the page. Scanner methods share the qrCaptureManager field and touch it on
 * the UI thread through runOnUiThread. getJsFiles chooses script URLs, and decrytJSFile turns
 * scrambled bundled content back into text in non-debuggable builds.
 */
package in.dortarix.mvisa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import in.dortarix.mystique.d;
import in.dortarix.mvisa.qrscanner.a.a.o;
import in.dortarix.mvisa.qrscanner.a.a.a.a.b;
import in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.DecoratedBarcodeView;
import in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.BarcodeCallback;
import in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.BarcodeResult;
import in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.CaptureManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MVisaBridge {

    /**
     * Used as the tag for every log call in this class.
     */
    private static final String logTag = MVisaBridge.class.getSimpleName();

    private Activity activity;
    /**
     * Receives the script string built when a scan completes (see barcodeResult).
     */
    private d webView;

    private String crn;
    private String sessionToken;
    private String appId;
    private String payeeName;

    /**
     * Non-null only while a scanner started by showQRScanner is live; the scan callback and
     * closeQRScanner set it back to null, and captureManager ignores actions while it is null.
     */
    private CaptureManager qrCaptureManager;
    private ConsoleLogger logger;
    /**
     * Created lazily on the first scan result and reused for later scans.
     */
    private b beepManager; //Plays a Beep sound

    /**
     * Starts true; the host reads it through isBackButtonEnabled, and the page flips it with
     * disableBackButton and enableBackButton.
     */
    private Boolean backButtonEnabled = true; //Flag that we use to disable Back Button in respective screens

    /**
     * The Bundle keys come from string resources and are reused as JSON keys in
     * fetchInitialValues; a key missing from params leaves its field null.
     */
    public MVisaBridge(Activity activity, d webView, Bundle params){
        this.activity = activity;
        this.webView = webView;

        this.crn = params.getString(activity.getString(R.string.mvisa_key_crn));
        this.sessionToken = params.getString(activity.getString(R.string.mvisa_key_session_token));
        this.appId = params.getString(activity.getString(R.string.mvisa_key_app_id));
        this.payeeName = params.getString(activity.getString(R.string.mvisa_key_payee_name));

        logger = new ConsoleLogger();
    }

    /**
     * ViewID must be a decimal resource id string; a parse failure or a view that is not found
     * ends in the catch block, which closes the stream, logs and shows errorMessage. The file name
     * is filename plus .jpg.
     */
    @JavascriptInterface
    public void takeScreenshot(String filename,String successMessage,String errorMessage,String ViewID){

        if(logger!=null)
            logger.a(logTag, "Screenshot filename: "+filename);

        FileOutputStream fos = null;

        try {

            File directory = getAlbumStorageDirectory();

            File file = new File(directory,filename+".jpg");

            // Canonical paths resolve .. segments, so a filename such as ../x lands outside the
            // folder and is rejected before anything is created or written; the trailing separator
            // stops a sibling folder whose name begins with MerchantQR from passing the prefix
            // test.
            String directoryPath = directory.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(directoryPath)) {
                throw new SecurityException("Screenshot file must be inside " + directoryPath);
            }

            // getAlbumStorageDirectory has already tried mkdirs; a failure here is only logged,
            // and opening the stream below then throws into the catch block.
            if (!directory.exists()){
                logger.a(logTag, "Directory was not created. Creating new directory....");
                logger.debugLog(logTag,"Directory was not created. Creating new directory....");
                if(directory.mkdir()){
                    logger.a(logTag, "Directory was successfully created");
                    logger.debugLog(logTag,"Directory was successfully created");
                } else {
                    logger.c(logTag, "Failed to create Directory");
                    logger.debugError(logTag,"Failed to create Directory");
                }
        }

            // The createNewFile result is only logged, since FileOutputStream creates or truncates
            // the file either way.
            if(!file.exists()){
                logger.a(logTag, "Image File was not created. Creating new Image File....");
                logger.debugLog(logTag,"Image File was not created. Creating new Image File....");

                if(file.createNewFile()){
                    logger.a(logTag, "Image File was successfully created");
                    logger.debugLog(logTag,"Image File was successfully created");
                }

                else {{
                    logger.c(logTag, "Failed to create Image File");
                    logger.debugError(logTag,"Failed to create Image File");
                }
            }

            }

            fos = new FileOutputStream(file);


        // The drawing cache is enabled just for the capture and turned off again once the bitmap
        // has been made.
        View v1 = activity.findViewById(Integer.parseInt(ViewID));
        v1.setDrawingCacheEnabled(true);
        Bitmap bm1 = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        // Quality 100 is the highest JPEG quality setting.
        bm1.compress(Bitmap.CompressFormat.JPEG,100,fos);

        fos.flush();
        fos.close();

        logger.a(logTag,"Screenshot Saved");
        logger.debugLog(logTag,"Screenshot Saved");
        Toast.makeText(activity,successMessage, Toast.LENGTH_SHORT).show();
    } catch (Throwable error) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            logger.c(logTag,error.getMessage());
            logger.debugError(logTag,error.getMessage());
            error.printStackTrace();
            Toast.makeText(activity,errorMessage,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns Downloads/MerchantQR, creating it and its parents if needed; a failed mkdirs is only
     * logged and the File is still returned.
     */
    private File getAlbumStorageDirectory()
    {
        logger.a(logTag,"Getting Album Storage Directory");
        logger.debugLog(logTag,"Getting Album Storage Directory");
        // Get the app's folder inside the public Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MerchantQR");

        if (!file.exists()) {
            logger.a(logTag,"Album Directory Not Created. Creating new Album Directory....");
            logger.debugLog(logTag,"Album Directory Not Created. Creating new Album Directory....");
            if(file.mkdirs()){
                logger.a(logTag,"Album Directory Created Successfully");
                logger.debugLog(logTag,"Album Directory Created Successfully");
            }

            else {
                logger.c(logTag,"Failed to create Album Directory");
                logger.debugError(logTag,"Failed to create Album Directory");
            }

        }

        return file;
    }

    @JavascriptInterface
    public void showQRScanner(String fID){
        // A null or empty id is logged and no scanner is built; a non-numeric id makes
        // Integer.valueOf throw NumberFormatException on the calling thread.
        if(!TextUtils.isEmpty(fID)){

            logger.a(logTag, "Showing QR Scanner");
            
            final int frameId = Integer.valueOf(fID);

            logger.a(logTag, "Invoked with Frame ID" + frameId);

            // Bridge methods run off the UI thread, so view creation and the capture manager setup
            // are posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DecoratedBarcodeView barcodeView = new in.dortarix.mvisa.qrscanner.journeyapps.barcodescanner.DecoratedBarcodeView(activity);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    );

                    barcodeView.setLayoutParams(layoutParams);

                    FrameLayout frameLayout = (FrameLayout) activity.findViewById(frameId);

                    // If the frame is not found, the scanner view stays unattached, but the
                    // capture manager is still created and started on it.
                    if (frameLayout != null) {
                        frameLayout.addView(barcodeView);
                    } else {
                        logger.c(logTag, "FrameLayout Null!!");
                    }

                    qrCaptureManager = new CaptureManager(activity, barcodeView);
                    qrCaptureManager.a(new BarcodeCallback() {
                        @Override
                        public void barcodeResult(BarcodeResult result) {

                            if(beepManager==null)
                                beepManager=new b(activity);

                            beepManager.a(true);
                            beepManager.a();

                            // Each result reaches the page once; the manager is then paused,
                            // destroyed and cleared, so another scan needs a new showQRScanner
                            // call.
                            if (result != null) {
                                logger.a(logTag, "Scanned Value: " + result.toString());

                                String value = result.toString();

                                // Values containing =, +, a double quote or a single quote are
                                // replaced before being placed inside the quoted argument, and a
                                // semicolon is appended inside the quotes: scanning ABC123 sends
                                // window.onBarCodeResult("ABC123;");
                                if (!isValidQrValue(value))
                                    value = "INVALID_QR_STRING";

                                logger.a(logTag, "Scanned Value: " + value);

                                webView.a("window.onBarCodeResult(\"" + value + ";\");");

                            }else {
                                logger.c(logTag,"Null Barcode Value");
                                logger.debugError(logTag,"Null Barcode Value");
                            }

                            qrCaptureManager.onPause();
                            qrCaptureManager.onDestroy();

                            qrCaptureManager = null;

                        }

                        @Override
                        public void possibleResultPoints(List<o> resultPoints) {

                        }
                    });

                    // Resumed only after the result callback above has been set.
                    qrCaptureManager.onResume();
                    qrCaptureManager.a();
                }
            });

        }else {
            logger.c(logTag,"Frame ID empty");
            logger.debugError(logTag,"Frame ID empty");
        }
    }

    @JavascriptInterface
    public void closeQRScanner(){
        logger.a(logTag,"Closing QR Scanner");

        // Pause runs before destroy, both on the UI thread like the rest of the scanner lifecycle;
        // any exception is logged so the page's call does not fail.
        if (qrCaptureManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        qrCaptureManager.onPause();
                        logger.a(logTag, "after captureManager.onPause()");
                        qrCaptureManager.onDestroy();
                        logger.a(logTag, "after captureManager.onDestroy()");
                        qrCaptureManager = null;
                    } catch (Exception e) {
                        logger.c(logTag, e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Lets the page forward lifecycle events to the scanner: onResume, onPause or onDestroy,
     * matched ignoring case. Any other action, a null action, or no live scanner does nothing.
     */
    @JavascriptInterface
    public void captureManager(final String action) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (qrCaptureManager != null && action != null) {
                    if (action.equalsIgnoreCase("onResume"))
                        qrCaptureManager.onResume();
                    else if (action.equalsIgnoreCase("onPause"))
                        qrCaptureManager.onPause();
                    else if (action.equalsIgnoreCase("onDestroy"))
                        qrCaptureManager.onDestroy();
                }
            }
        });
    }

    @JavascriptInterface
    public void storePreference(String id,String value){

        // Writes to a private preferences file named by a string resource; apply() saves
        // asynchronously, and fetchPreference reads the same file.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.mvisa_key_shared_pref),Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(id,value);

        editor.apply();


    }

    @JavascriptInterface
    public String fetchPreference(String id){

        logger.a(logTag,"Calling Godel Analytics");
        logger.debugLog(logTag,"Calling Godel Analytics");

        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.mvisa_key_shared_pref),Context.MODE_PRIVATE);
        // An id with no stored value returns the mvisa_value_not_found resource string, not null.
        return sharedPreferences.getString(id,activity.getString(R.string.mvisa_value_not_found));

    }

    @JavascriptInterface
    public String fetchInitialValues(){

        // Uses the same resource keys as the constructor; JSONObject drops a key whose value is
        // null.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(activity.getString(R.string.mvisa_key_crn),crn);
            jsonObject.put(activity.getString(R.string.mvisa_key_session_token),sessionToken);
            jsonObject.put(activity.getString(R.string.mvisa_key_app_id),appId);
            jsonObject.put(activity.getString(R.string.mvisa_key_payee_name),payeeName);
        } catch (JSONException e) {
            logger.c(logTag,e.getMessage());
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

    @JavascriptInterface
    public void finishActivity(String status){

        // Sends status back under extra mVisaStatus with RESULT_OK whatever its value, then closes
        // this activity.
        Intent intent = new Intent();
        intent.putExtra("mVisaStatus",status);
        activity.setResult(activity.RESULT_OK,intent);
        activity.finish();

    }

    @JavascriptInterface
    public int fetchApiVersion(){
        // Returns the device's SDK level, for example 23 on Android 6.0.
        return android.os.Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public boolean isCameraAvailable(){

        boolean cameraAvailable = false;

        // The feature flag alone does not prove the camera opens; opening and releasing it does. A
        // camera that is busy or refused, or a null result from Camera.open, lands in the catch
        // block and reports false.
        if(activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            try {
                Camera camera = Camera.open();
                camera.release();
                cameraAvailable = true;
            } catch (Exception e) {
                cameraAvailable = false;
            }

        }

        return cameraAvailable;

    }

    @JavascriptInterface
    public String getJsFiles() {
        // Builds the JSON array text by hand; resolveJsUrls returns one or two entries, so index 0
        // always exists. Two URLs u1 and u2 give ["u1","u2"].
        String[] indexUrls = resolveJsUrls();
        String json = "[\"" + indexUrls[0] + "\"";
        for(int i = 1; i < indexUrls.length; i++) {
            json += ",\"" + indexUrls[i] + "\"";
        }
        return json + "]";
    }

    /**
     * Non-debuggable builds prefer mvisa_index.js in the app's files dir, otherwise the bundled
     * asset, and call execute on a new AssetDownloader on every call. Debuggable builds return
     * socket.js and mvisa_index.js from port 8080 on the host named in mvisa_local_url.
     */
    public String[] resolveJsUrls() {
        String[] indexUrls;
        if(!activity.getResources().getBoolean(R.bool.mvisa_app_debuggable)) {
            File indexFile = new File(activity.getFilesDir(), "mvisa_index.js");
            if(indexFile.exists()) {
                indexUrls = new String[] {indexFile.getAbsolutePath()};
            } else {
                indexUrls = new String[] {"file:///android_asset/mvisa_index_bundle.jsa"};
            }
            AssetDownloader assetDownloader = new AssetDownloader(activity);
            assetDownloader.execute();
        } else {
            indexUrls = new String[] {"http://" + activity.getResources().getString(R.string.mvisa_local_url) + ":8080/socket.js",
                                      "http://" + activity.getResources().getString(R.string.mvisa_local_url) + ":8080/mvisa_index.js"};
        }
        return indexUrls;
    }

    /**
     * Inflates gzip data through a 1024-byte buffer; any failure, such as input that is not gzip,
     * returns null instead of throwing.
     */
    private byte[] gunzip(byte[] bytes) {
        byte[] result;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            GZIPInputStream gzipInputStream = new GZIPInputStream(bais, 1024);
            while ((count = gzipInputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            result = baos.toByteArray();
            gzipInputStream.close();
            bais.close();
            baos.close();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Keeps the low 8 bits of each char, one byte per char: U+00E9 becomes 0xE9, and U+0141
     * becomes 0x41.
     */
    private byte[] stringToBytes(String original) {
        byte[] bytes = new byte[original.length()];
        for(int i = 0; i < original.length(); i++) {
            bytes[i] = (byte) (original.charAt(i) & 0x00FF);
        }
        return bytes;
    }

    /**
     * Input needs at least 80 bytes, or reading bytes[79] throws. Eight key bytes sit at indexes
     * 9, 19, up to 79. The loop skips exactly those positions and XORs every other byte with the
     * key, indexed by output position: input index 10 becomes data[9], XORed with key[1]. The
     * result is gunzipped, so null comes back if that step fails.
     */
    private byte[] unscrambleBytes(byte[] bytes) {
        byte[] key, data, finalBytes;
        int wp, aby;  // write pointer, key bytes skipped so far
        aby = wp = 0;
        key = new byte[8];
        data = new byte[bytes.length - 8];
        finalBytes = new byte[bytes.length];
        key[0] = bytes[9];
        key[1] = bytes[19];
        key[2] = bytes[29];
        key[3] = bytes[39];
        key[4] = bytes[49];
        key[5] = bytes[59];
        key[6] = bytes[69];
        key[7] = bytes[79];
        for(int i = 0; i < finalBytes.length; i++) {
            if (i > 0 && i % 10 == 9 && aby < 8) {
                aby += 1;
            } else {
                data[wp] = (byte) (bytes[i] ^ key[wp % 8]);
                wp += 1;
            }
        }

        finalBytes = gunzip(data);

        return finalBytes;
    }

    /**
     * Debuggable builds return content unchanged; otherwise the bytes are rebuilt, unscrambled and
     * decoded with the platform default charset. Any exception yields null; a gunzip failure makes
     * new String(null) throw, which also yields null.
     */
    @JavascriptInterface
    public String decrytJSFile(String content) {
        try {
            if (!activity.getResources().getBoolean(R.bool.mvisa_app_debuggable)) {
                byte[] bytes = stringToBytes(content);
                bytes = unscrambleBytes(bytes);
                content = new String(bytes);
            }
        } catch (Exception e) {
            content = null;
        }
        return content;
    }

    public boolean isBackButtonEnabled() {
        return backButtonEnabled;
    }

    @JavascriptInterface
    public void disableBackButton(){
        backButtonEnabled = false;
    }

    @JavascriptInterface
    public void enableBackButton(){
        backButtonEnabled = true;
    }

    @JavascriptInterface
    public void setFirstScreenFlag(String value){

        // Acts only when hosted by MVisaActivity; only a case-insensitive "true" enables back, and
        // any other value, including null or empty, disables it.
        if(activity instanceof MVisaActivity){

            MVisaActivity mVisaActivity = (MVisaActivity) activity;

            boolean firstScreen = !TextUtils.isEmpty(value) && value.equalsIgnoreCase("true");
            mVisaActivity.setBackEnabled(firstScreen);

        }

    }

    @JavascriptInterface
    public void navigateToScreen(String activityName){

        if(!TextUtils.isEmpty(activityName)){

            try {

                // activityName must be a fully qualified class name; the new activity starts and
                // this one finishes without setting a result. An unknown class is only logged.
                Class<?> c = Class.forName(activityName);

                Intent intent = new Intent(activity,c);
                activity.startActivity(intent);
                activity.finish();


            } catch (ClassNotFoundException e) {
                logger.c(logTag,e.getMessage());
                e.printStackTrace();
            }

        }else {
            logger.c(logTag,"Empty Activity Name");
        }

    }

    /**
     * qrValue must be non-null; the value is rejected if it contains =, +, a double quote or a
     * single quote.
     */
    public boolean isValidQrValue(String qrValue){

        return (!qrValue.contains("=") && !qrValue.contains("+") && !qrValue.contains("\"") && !qrValue.contains("'"));
    }

}
