/*
 * Fetches and stores the app's configuration. loadRawConfig copies a bundled config into MSFConfig
 * once, guarded by a preference flag. refreshConfig and loadConfig send a Config request through
 * the DataManager singleton, and the replies go to the supplied ResponseListener.
 */
package com.brivibex.kmb.config;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.ParsedJsonRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class ConfigLoader implements AppConstants {
    private String configPath = "res/raw/config";
    private Context context;
    private ResponseListener networkClient;

    public ConfigLoader(Context context, ResponseListener networkClient) {
        this.context = context;
        this.networkClient = networkClient;
    }

    /*
    Drops the cached version details and requests the config again.
    @return 0 in case of error.
 */
    public int refreshConfig() {
        int status = 0;
        try {
            Logger.debug("Config file exists in raw. Send request to update.");
            // Deleted before fileList is read, so the request built below no longer lists this
            // file.
            context.deleteFile("versionDetail-0");
            MSFConfig.getConfig().remove("versionDetail");
            JSONObject requestObj = MSFConfig.getRequestObject(context.fileList());
            status = loadConfig(requestObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public int loadConfig(JSONObject requestObject) {
        int status = 0;
        try {
            ParsedJsonRequest parsedJsonRequest = new ParsedJsonRequest(context, requestObject);
            // Routes the request to the Config service in the Base group; the status from
            // sendRequest is passed back, or 0 if building or sending throws.
            parsedJsonRequest.setServiceRoute("Config", "Base", "1.0.0");
            DataManager dataManager = DataManager.getInstance(context);
            status = dataManager.sendRequest(parsedJsonRequest, networkClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public void loadRawConfig(PreferenceHelper aPreferenceHelper) {
        if (!aPreferenceHelper.getBoolean("CONFIG_READ_FROM_RAW")) {
            Logger.debug("File not exists in Internal Storage. Read config file from assets and save it in internal storage.");
            // Loaded as a classpath resource; a missing resource yields a null stream, which
            // try-with-resources skips closing and readStream turns into an exception caught
            // below.
            try (InputStream stream =  getClass().getClassLoader().getResourceAsStream(configPath)) {
                String jsonString = readStream(stream);
                MSFConfig.saveConfig(jsonString, context);
                // Set only after saveConfig returns, so a failed read or save leaves the flag
                // false and the copy is retried on the next call.
                aPreferenceHelper.setBoolean("CONFIG_READ_FROM_RAW", true);
            } catch (Exception aE) {
                aE.printStackTrace();
            }
        }
    }


    private String readStream(InputStream stream) throws IOException {

        int ch;
        StringBuffer sb = new StringBuffer();
        // Reads one byte at a time until read returns -1, appending each byte value 0–255 as a
        // single char.
        while ((ch = stream.read()) != -1)
            sb.append((char) ch);
        return sb.toString();
    }
}
