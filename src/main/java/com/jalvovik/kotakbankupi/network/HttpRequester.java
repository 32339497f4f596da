/*
 * Turns a JSON array of key/value objects into an encrypted form-parameter list and starts an
 * asynchronous POST to the gateway URL taken from resources. toParamList pulls OperationID out,
 * keeps every other key, including SessionID, as a plain parameter, and passes them to
 * WebService.prepareRequest. sendRequest starts a WebServiceTask only when that list is non-empty,
 * and its return value says whether one was started.
 */
package com.jalvovik.kotakbankupi.network;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalvovik.kotakbankupi.callback.RequestListener;
import com.jalvovik.kotakbankupi.util.Logger;
import com.jalvovik.kotakbankupilib.R;

public class HttpRequester {

    /**
     * Example: [{"OperationID":"X","a":"1"},{"SessionID":"S"}] gives operation X, session S and
     * the parameters a=1 and SessionID=S, all passed to prepareRequest. If several objects carry
     * OperationID, the last one wins. An element that throws, including an empty object whose
     * names() is null, is logged by index and skipped, but keys it had already added stay. Without
     * OperationID an empty list is returned. When prepareRequest fails it returns null, and that
     * null is passed back.
     */
    public static List toParamList(JSONArray params) {
        String operationID = null;
        String sessionID = null;
        List paramList = new ArrayList();
        try {
            for (int i = 0; i < params.length(); i++) {
                try {
                    JSONObject jsonObject = params.getJSONObject(i);
                    for (int k = 0; k < jsonObject.names().length(); k++) {
                        String key = jsonObject.names().getString(k);
                        String value = jsonObject.getString(key);
                        if (key.equalsIgnoreCase("OperationID")) {
                            operationID = value;
                        } else {
                            if (key.equalsIgnoreCase("SessionID"))
                                sessionID = value;
                            paramList.add(new RequestParam(key, value));
                        }
                    }
                } catch (Exception e) {
                    Logger.log("Unable to add Param at Index: ",
                            i + "");
                }
            }

            if (operationID != null) {
                paramList = WebService.prepareRequest(operationID, sessionID,
                        paramList);
            } else {
                Logger.log("HttpExecutor ", "OperationID Not found");
                paramList = new ArrayList();
            }
        } catch (Exception e) {
            Logger.log("HttpRequestExecuter:convertJSONArrayToList : ",
                    e.toString());
        }
        return paramList;
    }

    /**
     * Returns false for a null listener, an empty or null list (including when no OperationID was
     * found), or any exception. The request itself runs later, and its outcome arrives only
     * through the listener. No session key is passed to the task.
     */
    public static boolean sendRequest(Context context, JSONArray params,
                                      RequestListener listener) {
        try {
            if (listener != null) {
                List paramList = toParamList(params);
                if (paramList.size() > 0) {
                    new WebServiceTask(context,
                            context.getString(R.string.UPI_GATEWAY_URL), null, new ForwardingCallback(listener))
                            .execute(paramList);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.log("HttpRequestExecuter:executeHttpRequest : ",
                    e.toString());
        }
        return false;
    }
}
