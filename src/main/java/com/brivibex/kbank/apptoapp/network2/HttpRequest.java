/*
 * Holds one HTTP call's method, base URL, parameters or raw body, and encodings, and does the
 * request-side and reply-side work for HttpExecutor. Parameters added with addParam become a query
 * string in buildUrl for GET, or a form body in writeBody for POST. readResponse turns the reply
 * entity into text and unzips it when the executor has flagged gzip. The method must be chosen
 * before any parameters are added.
 */
package com.brivibex.kbank.apptoapp.network2;

import android.net.http.AndroidHttpClient;

import com.brivibex.kbank.apptoapp.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

    private boolean usePost = true;
    String url;

    private String baseUrl;
    /**
     * Default for POST bodies, matching the key=value&key=value form that writeBody builds.
     */
    private String contentType = "application/x-www-form-urlencoded; charset=utf-8";
    private String requestEncoding = "utf-8";
    private String responseEncoding = "utf-8";
    private Hashtable<String, String> params;
    public int retryCount;
    public static int maxRetries = 1;
    static final char buffer[] = new char[0x1000];

    /**
     * In milliseconds; createHttpClient reads these for every new client.
     */
    public static int socketTimeout = 15 * 1000;
    public static int connectTimeout = 15 * 1000;
    private String body;
    private boolean gzipResponse = false;
    private boolean acceptGzip = false;

    public boolean isGzipResponse() {
        return gzipResponse;
    }

    public void setGzipResponse(boolean gzipResponse) {
        this.gzipResponse = gzipResponse;
    }

    public boolean isAcceptGzip() {
        return acceptGzip;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestEncoding() {
        return requestEncoding;
    }

    public String getResponseEncoding() {
        return responseEncoding;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isPost() {
        return usePost;
    }

    /**
     * Switching between GET and POST is refused once any parameter exists, because buildUrl and
     * writeBody place the same parameters in different parts of the request.
     */
    public void setPost(boolean post) {
        if (usePost != post && params != null && params.size() > 0) {
            throw new IllegalStateException(
                    "Request method (post/get) can't be modified one arguments have been assigned to the request");
        }
        this.usePost = post;

        if (usePost) {
            setEntityRequired(true);
        }
    }

    private boolean entityRequired;

    public void setEntityRequired(boolean v) {
        this.entityRequired = v;
    }

    protected String buildUrl() {
        String url = baseUrl;
        if (!usePost && params != null) {
            StringBuffer uri = new StringBuffer(url);
            Enumeration<String> keys = params.keys();
            if (keys.hasMoreElements())
                uri.append("?");
            while (keys.hasMoreElements()) {
                String k = keys.nextElement();
                String v = params.get(k);
                uri.append(k);
                uri.append("=");
                uri.append(v);

                if (keys.hasMoreElements()) {
                    uri.append("&");
                }
            }
            return uri.toString();
        }
        return url;
    }

    /**
     * The table is created even when the pair is then skipped; a null name or value is dropped,
     * since Hashtable rejects nulls.
     */
    public void addParam(String paramName, String paramValue) {
        if (params == null)
            params = new Hashtable<String, String>();
        if (paramValue != null && paramName != null)
            params.put(paramName, paramValue);
    }

    /**
     * Parameters take priority: body is sent only when no parameter table exists. A table created
     * by addParam with a null value is empty but still suppresses the body, so an empty string is
     * posted.
     */
    protected void writeBody(HttpPost post) {

        if (!usePost)
            return;

        StringBuffer paramString = new StringBuffer();

        if (params != null) {
            Enumeration<String> keys = params.keys();

            while (keys.hasMoreElements()) {
                String k = keys.nextElement();
                String v = params.get(k);
                paramString.append(k);
                paramString.append("=");
                paramString.append(v);

                if (keys.hasMoreElements()) {
                    paramString.append("&");
                }
            }
        } else if (body != null) {
            paramString = new StringBuffer(body);
        }

        StringEntity se = null;

        try {
            se = new StringEntity(paramString.toString(),
                    getRequestEncoding());
        } catch (java.nio.charset.UnsupportedCharsetException e1) {
            // With an unsupported charset the post goes out with no entity at all.
            return;
        }

        if (contentType != null)
            se.setContentType(new BasicHeader("Content-Type", contentType));

        post.setEntity(se);
    }

    /**
     * Returns the decoded text, or else the encoding, I/O or parse exception as the result object,
     * which execute passes back unchanged.
     */
    protected Object readResponse(HttpResponse res) {

        String result = null;

        try {
            if (isGzipResponse()) {

                InputStream zippedInputStream = AndroidHttpClient
                        .getUngzippedContent(res.getEntity());

                // A length of -1 marks the unzipped stream as having unknown length.
                HttpEntity entity = new InputStreamEntity(zippedInputStream, -1);
                result = EntityUtils.toString(entity, getResponseEncoding());
            } else {
                result = EntityUtils.toString(res.getEntity(),
                        getResponseEncoding());
            }
            Logger.debug("Final Response ==>" + result);
        } catch (UnsupportedEncodingException e) {
            return e;
        } catch (IOException e) {
            return e;
        } catch (ParseException e) {
            return e;
        }
        return result;
    }

}
