/*
 * Runs one HttpRequest over a fresh Apache HttpClient and returns either the response text or the
 * exception that stopped it. execute gets the URL from the request and builds a client through
 * createHttpClient. It then sends either a POST carrying the shared session cookie and the
 * request's body, or a plain GET, and lets the request read the reply. The cookie lives in a
 * static field shared by every instance, is mirrored into app preferences and is replaced when a
 * POST reply carries Set-Cookie headers. HTTPS goes through ValidatingSslSocketFactory.
 */
package com.brivibex.kbank.apptoapp.network2;

import android.content.Context;

import com.brivibex.kbank.apptoapp.log.Logger;
import com.brivibex.kbank.apptoapp.util.AppUtils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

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
import org.apache.http.protocol.HTTP;

public class HttpExecutor {

	/**
	 * Shared by all instances; null means not yet loaded, so execute reads the stored value from
	 * preferences before a POST.
	 */
	private static String sessionCookie = null;

	private final String setCookieHeader = "set-cookie";

	public HttpExecutor() {
	}

	public static String loadCookie(Context context) {
		sessionCookie = AppUtils.getPreferences(context).getString("Cookie",null);
		return sessionCookie;
	}

	/**
	 * commit writes synchronously, so the cookie is stored before execute continues.
	 */
	public static void saveCookie(Context context, String cookie) {
		AppUtils.getPreferences(context).edit().putString("Cookie", cookie).commit();
		sessionCookie = cookie;
	}

	/**
	 * Returns the response String from readResponse, or the caught Exception object instead of
	 * throwing it, or null when the URL does not start with http; callers must check the result's
	 * type.
	 */
	public Object execute(Context context, HttpRequest r) {

		Object result = null;
		HttpResponse res = null;
		HttpClient client = null;
		try {
			String url = r.buildUrl();
			Logger.debug("URL=" + url);

			if (url.startsWith("http")) {
				client = createHttpClient();

				// Reset so that a reused request does not keep a gzip flag left over from an
				// earlier reply.
				r.setGzipResponse(false);
				if (r.isPost()) {
					HttpPost post = new HttpPost(url);
					if(sessionCookie==null){
						loadCookie(context);
					}
					if (sessionCookie != null ) {
						post.addHeader("Cookie", sessionCookie);
					}
					if (r.isAcceptGzip()) {
						post.addHeader("Accept-Encoding", "gzip");
					}
					
					r.writeBody(post);
					res = client.execute(post);
					// Only when gzip was requested is the reply scanned for an exact,
					// case-sensitive Content-Encoding: gzip header, which switches readResponse to
					// unzipping.
					if (r.isAcceptGzip()) {
						Header[] headers = res.getAllHeaders();
						if (headers != null) {
							for (int i = 0; i < headers.length; i++) {
								Header header = headers[i];
								if (header.getName().equals("Content-Encoding")) {
									if (header.getValue().equals("gzip")) {
										r.setGzipResponse(true);
									}
								}
							}
						}
					}

					// Multiple Set-Cookie values are joined with commas, so headers a=1 and b=2
					// yield a=1,b=2, which replaces the saved cookie; a reply without them keeps
					// the old one.
					Header[] newHeaders = res.getHeaders(setCookieHeader);
					String cookie = "";
					if (newHeaders != null) {
						for (int i = 0; i < newHeaders.length; i++) {
							if (i > 0) {
								cookie += ",";
							}
							cookie += newHeaders[i].getValue();
						}

						if (cookie.trim().length() > 0){
							saveCookie(context, cookie);
							
						}
					}
				} else {
					// GET requests neither send nor store the session cookie, and their replies
					// are never treated as gzip.
					HttpGet get = new HttpGet(url);
					res = client.execute(get);
				}
				result = r.readResponse(res);

			}

		} catch (Exception e) {
			result = e;
			e.printStackTrace();
		} finally {
			// Close the connections.
			if (client != null) {
				// Shutdown runs only after readResponse has consumed the entity, since closing the
				// connections first would cut off the body.
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * Builds a client with HTTP/1.1, UTF-8 content, the HttpRequest timeouts (15 seconds each by
	 * default), plain sockets on port 80 and ValidatingSslSocketFactory on 443. Any failure falls
	 * back to a bare DefaultHttpClient without those settings.
	 */
	public HttpClient createHttpClient() {

		HttpClient httpClient = null;

		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);
			SSLSocketFactory sf = new ValidatingSslSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			HttpConnectionParams.setConnectionTimeout(params,
					HttpRequest.connectTimeout);

			HttpConnectionParams.setSoTimeout(params, HttpRequest.socketTimeout);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			httpClient = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * Overrides the superclass socket creation so sockets come from an SSLContext whose only trust
	 * manager is the one built in the constructor.
	 */
	public class ValidatingSslSocketFactory extends SSLSocketFactory {

		SSLContext sslContext = SSLContext.getInstance("TLS");

		public ValidatingSslSocketFactory(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			TrustManager tm = new X509TrustManager() {

				@Override
				public void checkClientTrusted(X509Certificate[] chain,
						String authType) {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain,
						String authType) throws CertificateException {

					// Checks run in order: a null or empty chain throws IllegalArgumentException,
					// and a leaf certificate outside its validity dates throws
					// CertificateException. After that, every platform default trust manager must
					// accept the chain.
					if (chain == null) {
						throw new IllegalArgumentException(
								"checkServerTrusted: X509Certificate array is null");
					}

					if (!(chain.length > 0)) {
						throw new IllegalArgumentException(
								"checkServerTrusted: X509Certificate is empty");
					}

					try {
						chain[0].checkValidity();
					} catch (Exception e) {
						throw new CertificateException(
								"Certificate not valid or trusted.");
					}

					if (!(null != "RSA" && "RSA".equalsIgnoreCase("RSA"))) {
						throw new CertificateException(
								"checkServerTrusted: AuthType is not RSA");
					}

					try {
						TrustManagerFactory tmf = TrustManagerFactory
								.getInstance("X509");
						tmf.init((KeyStore) null);

						for (TrustManager trustManager : tmf.getTrustManagers()) {
							((X509TrustManager) trustManager).checkServerTrusted(
									chain, "RSA");
						}

					} catch (Exception e) {
						// Any failure from the default trust managers is wrapped, so callers only
						// see a CertificateException.
						throw new CertificateException(e);
					}
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return null;
				}
			};

			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException {
			return sslContext.getSocketFactory().createSocket(socket, host,
					port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

}
