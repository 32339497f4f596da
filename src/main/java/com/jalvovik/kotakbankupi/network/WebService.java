/*
 * Builds and sends the gateway's form-encoded POST requests. prepareRequest encrypts the caller's
 * parameters into inputString and adds salt, checksum, platform, session, version and token
 * fields. callWebService posts any parameter list, retries on a non-200 status, and keeps response
 * cookies in a static CookieManager shared by every request in the process. UserInfo and
 * DeviceInfo must be prepared before prepareRequest, since it reads their static instances.
 */
package com.jalvovik.kotakbankupi.network;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import com.jalvovik.kotakbankupi.crypto.Crypto;
import com.jalvovik.kotakbankupi.info.DeviceInfo;
import com.jalvovik.kotakbankupi.info.UserInfo;
import com.jalvovik.kotakbankupi.util.Logger;

public class WebService {

	/**
	 * getSalt and encryptRequest both pass this single key to Crypto.aesEncrypt. Its byte length
	 * must be one that AES accepts, or every request build fails.
	 */
	private static String secretKey = "REPLACE_WITH_KEY";
	/**
	 * Static, so cookies set by one response are replayed on every later request in the process,
	 * whatever the URL.
	 */
	static CookieManager cookieManager = new CookieManager();

	/**
	 * Encrypts the key with itself, so the salt is the same for every request. A failure is logged
	 * and rethrown, which makes prepareRequest return null.
	 */
	private static String getSalt() {
		String value = "";
		try {
			value = Crypto.aesEncrypt(secretKey, secretKey);
		} catch (Exception e) {
			Logger.log("Error Occured in ISDKWebService::getSalt : ",
					e.toString());
			throw e;
		}
		return value;
	}

    /**
     * MD5 hex of the URL-encoded ciphertext, which is the same string sent as inputString. Returns
     * "" if MD5 is unavailable.
     */
    private static String getChecksum(String encryptedData) {
        String checksum = "";
        try {
            checksum = Crypto.md5(encryptedData);
        } catch (Exception e) {
            Logger.log("Error Occured in ISDKWebService::getChecksum : ",
                    e.toString());
        }
        return checksum;
    }

    /**
     * Returns the body on status 200, "SOCKET_TIMEOUT" when a read times out while the response is
     * handled, and null when every attempt got a non-200 status or setup failed. WebServiceTask
     * starts retryCount at 0 and each non-200 response recurses with count + 1, so counts 0, 1 and
     * 2 give three attempts before null. A timeout while connecting or writing is caught by the
     * outer handler and yields null, not SOCKET_TIMEOUT.
     */
    public static String callWebService(String url, String saltKey,
                                        List list, int retryCount, int connectTimeout, int readTimeout) {
        String result = null;
        if (retryCount > 2)
            return result;
        try {
            HttpURLConnection connection = null;
            URL obj = new URL(url);
            connection = (HttpURLConnection) obj.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);

            connection.setDoInput(true);

            String urlParameters = toQueryString(list);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // writeBytes writes one byte per char, so this length matches the bytes sent only
            // while the string is ASCII. Values are URL-encoded, but names are written as they
            // are.
            connection.setRequestProperty("Content-Length",
                    "" + urlParameters.length());
            // Every stored cookie is sent, whatever its domain or path.
            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                connection
                        .setRequestProperty("Cookie", TextUtils.join(";",
                                cookieManager.getCookieStore().getCookies()));
            }

            connection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            try {
                if (connection.getResponseCode() == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    StringBuffer response = new StringBuffer();
                    int c;
                    while ((c = in.read()) != -1) {
                        // The body is read one char at a time with the platform default charset.
                        response.append((char) c);
                    }
                    result = response.toString();
                    in.close();

                    // Get the cookies
                    List<String> cookiesHeader = connection.getHeaderFields()
                            .get("Set-Cookie");

                    if (cookiesHeader != null) {
                        for (String cookie : cookiesHeader) {
                            // Only the first cookie parsed from each Set-Cookie header is stored,
                            // and it is stored under a null URI.
                            cookieManager.getCookieStore().add(null,
                                    HttpCookie.parse(cookie).get(0));
                        }
                    }
                } else {
                    // Closes this connection and starts a fresh attempt with the same parameters
                    // and the current cookies.
                    if (connection != null)
                        connection.disconnect();
                    return callWebService(url, saltKey, list, retryCount + 1, connectTimeout, readTimeout);
                }
            } catch (SocketTimeoutException e) {
                if (connection != null)
                    connection.disconnect();
                return "SOCKET_TIMEOUT";
            } catch (Exception e) {
                // Whatever was read before the failure is still returned
                Logger.log(
                        "Error Occured in ISDKWebService::callWebService : ",
                        e.toString());
            }
            // Reached after a 200 response or after a non-timeout failure while reading it.
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger.log(
                    "Error Occured in ISDKWebService::callWebService : ",
                    e.toString());
        }
        return result;
    }

    /**
     * Values are URL-encoded as UTF-8, but names are not. The "&", the name and the "=" are
     * appended before the value is encoded, so a null value that makes URLEncoder throw leaves a
     * bare pair: [a=1, b=null] gives "a=1&b=". An element that is not a NameValuePair fails the
     * cast before anything is appended and is skipped entirely.
     */
    public static String toQueryString(List paramList) {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0; i < paramList.size(); i++) {
            try {
                NameValuePair param = ((NameValuePair) paramList.get(i));
                if (i != 0) {
                    stringBuf.append("&");
                }
                stringBuf.append(param.getName()).
                        append("=").
                        append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (Exception e) {
                Logger.log(
                        "Error ISDKWebServiceUtils::convertContentValuesToString : ",
                        e.toString());
            }
        }
        return stringBuf.toString();
    }

    /**
     * Produces OPERATIONID, inputString, salt, chkSum and platform, then SESSIONKEY only when
     * sessionId is not null, then sdkversion and token. That makes seven or eight entries; the
     * capacity of 2 is only an initial size. Any failure, including an unprepared UserInfo or
     * DeviceInfo, returns null.
     */
    public static List prepareRequest(String operationId, String sessionId,
                                      List paramsList) {
        List list = null;
        try {
            String encryptedRequest = encryptRequest(paramsList);
            list = new ArrayList(2);
            list.add(new RequestParam("OPERATIONID", operationId));
            list.add(new RequestParam("inputString", encryptedRequest));
            list.add(new RequestParam("salt", getSalt()));
            list.add(new RequestParam("chkSum", getChecksum(encryptedRequest)));
            list.add(new RequestParam("platform", "android"));
            if (sessionId != null)
                list.add(new RequestParam("SESSIONKEY", sessionId));
            list.add(new RequestParam("sdkversion", DeviceInfo.getSdkVersion()));
            list.add(new RequestParam("token", UserInfo.getToken()));
        } catch (Exception e) {
            Logger.log(
                    "Error Occured in ISDKWebService::prepareRequest : ",
                    e.toString());
            list = null;
        }
        return list;
    }

    // Encrypts the request parameters joined as a query string
    private static String encryptRequest(List pramList) {
        String encrptRequest = "";
        try {
            StringBuffer localObject1 = new StringBuffer();

            // Names and values go in raw, not URL-encoded, and a null value appears as the text
            // "null". For example, [a=1, b=x y] becomes "a=1&b=x y" before encryption.
            for (int i = 0; i < pramList.size(); i++) {
                NameValuePair item = ((NameValuePair) pramList.get(i));
                if (i == (pramList.size() - 1)) {
                    localObject1.append(String.valueOf(item.getName()) + "=" + item.getValue());
                } else {
                    localObject1.append(String.valueOf(item.getName()) + "=" + item.getValue() + "&");
                }
            }
            encrptRequest = Crypto.aesEncrypt(secretKey, localObject1.toString());
        } catch (Exception e) {
            Logger.log(
                    "Error Occured in ISDKWebService::getEncryptedRequestInputString : ",
                    e.toString());
            // Rethrown so that prepareRequest fails as a whole and returns null.
            throw e;
        }
        return encrptRequest;
    }

}
