/*
 * Runs one HTTP request described by a NetworkRequest and returns what that request parses from
 * the response, or the exception that stopped it. Each execute call builds its own client through
 * createClient, whose https scheme uses TrustingSocketFactory so handshakes are checked by
 * PinnedTrustManager, and shuts that client down before returning. For POSTs it resends the stored
 * cookie, asks for gzip when allowed, and keeps a returned JSESSIONID cookie both in SharedPrefs
 * and in the static cookie field shared by all instances.
 */
package com.brivibex.network;

import android.content.Context;

import com.brivibex.util.SharedPrefs;
import com.brivibex.util.logging.Logger;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpExecutor
{
	/**
	 * Process-wide cache of the "Cookie" preference; null means not loaded yet or cleared, and
	 * execute then reloads it from SharedPrefs.
	 */
	private static String cookie = null;
	private static final char[] tokenChars = new char[]
	   {'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E' };
	private final String setCookieHeaderName = "set-cookie";
	private final String sessionCookieName = "JSESSIONID";
	
	/**
	 * Overwrites the cache with the stored value, so with nothing stored it resets the cache to
	 * null.
	 */
	public static String loadCookie(Context context)
    {
        cookie = SharedPrefs.getPreferences(context)
            .getString("Cookie", null);

        return cookie;
    }
    
    /**
     * Preferences are written before the cache; commit is synchronous, so the stored value is on
     * disk before the next request can reload it.
     */
    private void saveCookie(Context context, String cookie)
    {
		SharedPrefs.getPreferences(context).edit()
				.putString("Cookie", cookie).commit();
    	
        HttpExecutor.cookie = cookie;
    }
    
    private void saveSession(Context context, String session)
    {
		SharedPrefs.getPreferences(context).edit()
				.putString("Session", session).commit();
    }
    
    /**
     * Drops both copies, so later POSTs send no Cookie header until a new JSESSIONID Set-Cookie
     * arrives.
     */
    public static void clearCookie(Context context)
    {
    	SharedPrefs.getPreferences(context).edit()
				.remove("Cookie").commit();
    	
    	HttpExecutor.cookie = null;
    }
	
	/**
	 * Returns the parsed response, null when the built URL does not start with "http", or the
	 * caught Exception itself, so callers must tell these apart by type instead of catching.
	 */
	public Object execute(Context context, NetworkRequest networkRequest, boolean isGzipSupported)
	{
		Object result = null;
		HttpClient client = null;

		try
		{			
			String url = networkRequest.buildUrl();
			
			Logger.debug("URL="+url);
			
			// Plain prefix test, so https URLs pass as well.
			if (!url.startsWith("http"))
			{
				return null;
			}

			client = createClient(context);

			HttpResponse httpResponse = null;

			if (networkRequest.isPost())
			{
				HttpPost httpPost = new HttpPost(url);
				if (cookie == null)
				{
					loadCookie(context);
				}
				if (cookie != null)
				{
					httpPost.setHeader("Cookie", cookie);
				}

				if (isGzipSupported)
				{
					Logger.debug("GZIP Enabled ..");
					httpPost.addHeader("Accept-Encoding", "gzip");
				}

				networkRequest.writeBody(httpPost);

				httpResponse = client.execute(httpPost);

				// Response encoding checking
				if (isGzipSupported)
				{
					Header[] headers = httpResponse.getAllHeaders();
					if (headers != null)
					{
						for (int i = 0; i < headers.length; i++)
						{
							Header header = headers[i];
							// Name and value are matched case-sensitively, so only exactly
							// "Content-Encoding: gzip" flags the request; the flag makes
							// parseResponse unzip the entity.
							if (header.getName().equals("Content-Encoding")
									&& header.getValue().equals("gzip"))
							{
								networkRequest.setGzipEnabled(true);
							}
						}
					}
				}

				Header header = httpResponse.getFirstHeader(setCookieHeaderName);

				if (header != null && header.getValue() != null)
				{
					String cookieData = header.getValue();
					int index = cookieData.indexOf(sessionCookieName);
					if (index >= 0)
					{
						// Skips the name and the "=": for "JSESSIONID=abc123; Path=/" index is 0,
						// start 11, end 17, giving session "abc123".
						int start = index + sessionCookieName.length() + 1;
						int end = cookieData.indexOf(";", start);
						// With no ";" after the value, end is -1 and substring throws, so nothing
						// is saved and execute returns that exception.
						String session = cookieData.substring(start, end);
						// The whole header value, attributes included, is stored and sent back
						// verbatim as the Cookie header.
						saveCookie(context, header.getValue());
						saveSession(context, session);
					}
				}
			}
			else
			{
				// GET requests send no cookie or Accept-Encoding header, and their Set-Cookie
				// headers are ignored.
				HttpGet httpGet = new HttpGet(url);
				httpResponse = client.execute(httpGet);
			}

			// Parsing runs before the finally block shuts down the connection manager, so the
			// entity is read while its connection is still open.
			result = networkRequest.parseResponse(httpResponse);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = e;
		}
		finally
		{
			if (client != null)
			{
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}
	
	public HttpClient createClient(Context context)
    {
    	DefaultHttpClient httpClient = null;
        try {

        	KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        	// A KeyStore must be loaded before use; loading with null creates it empty.
        	keyStore.load(null, null);

            // Create a custom SSLSocketFactory which will verify the server's certificates
            SSLSocketFactory sslSocketFactory = new TrustingSocketFactory(keyStore);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            
            HttpParams params = new BasicHttpParams();
            
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            
            // Both timeouts come from NetworkRequest's static fields, 15000 ms each unless changed
            // there.
            HttpConnectionParams.setConnectionTimeout(params, NetworkRequest.connectTimeout);
			HttpConnectionParams.setSoTimeout(params, NetworkRequest.socketTimeout);

            // Register HTTP and HTTPS schemes. Normal socketFactory for communication over http protocol
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
        
            ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

            httpClient = new DefaultHttpClient(clientConnectionManager, params);
        } catch (Exception e) {
        	// Fall back to a default client
        	httpClient = new DefaultHttpClient();
        }
        
        // If any setup step threw, this is a plain DefaultHttpClient with library defaults,
        // without the pinned trust manager or the timeouts above.
        return httpClient;
    }
	
	public class TrustingSocketFactory extends SSLSocketFactory
	{
		/**
		 * The field initializer runs after super(keyStore) and before the constructor body, so the
		 * context exists when init is called.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");
		
		public TrustingSocketFactory(KeyStore keyStore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException
		{
			super(keyStore);
	
    		TrustManager tm[] = new TrustManager[] { new PinnedTrustManager() };		

			// No key managers means no client certificate is offered; a null SecureRandom uses the
			// default source.
			sslContext.init(null, tm, null);
		}
				
		
		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException
		{
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			// Uses the browser-compatible verifier set in createClient; a hostname mismatch throws
			// an IOException, so the socket is never returned.
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}

		@Override
		public Socket createSocket() throws IOException
		{
			return sslContext.getSocketFactory().createSocket();
		}
    }
}
