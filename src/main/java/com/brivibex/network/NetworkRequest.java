package com.brivibex.network;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

import com.brivibex.util.logging.Logger;

public class NetworkRequest
{
	private boolean post = true; // by default it is a post request

	String host; // Host of the request
	int port; // Port of the request

	private Hashtable<String, String> params; // Params for the request
	private String url; // URL of the request
	private String contentType = "application/x-www-form-urlencoded; charset=UTF-8"; // content-type (header) for request
	private boolean keepAlive; // HTTP KeepAlive

	private String body; // String to send in the request
	public int statusCode; // The status code from server

	/**
	 * Timeouts in milliseconds (15000 = 15 s). They are static, so they are shared by all requests
	 * and read each time HttpExecutor.createClient builds a client.
	 */
	public static int connectTimeout = 15000;
	public static int socketTimeout = 15000;
	public static int retryCount = 1;

	static final char[] buffer = new char[0x1000];

	private boolean gzipEnabled = false;
	private String encoding = "utf-8";

	public void setHostAndPort(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	public String getHost()
	{
		return host;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public boolean isPost()
	{
		return post;
	}

	/**
	 * Once parameters exist, switching method throws, because they would move between query string
	 * and body. Choosing POST also turns keep-alive on; choosing GET leaves it as it was.
	 */
	public void setPost(boolean post)
	{
		// The method can't change once parameters have been added
		if (this.post != post && params != null && params.size() > 0)
		{
			throw new IllegalStateException("Request method (post/get) can't be modified "
					+ "one arguments have been assigned to the request");
		}
		else
		{
			this.post = post;
			if (this.post)
			{
				setKeepAlive(true);
			}
		}
	}

	public void setKeepAlive(boolean b)
	{
		keepAlive = b;
	}

	/**
	 * Builds the request url with (when applicable) query parameters.
	 * 
	 * @return url
	 */
	protected String buildUrl()
	{
		String uri = url;

		if (!post && params != null)
		{
			StringBuffer queryString = new StringBuffer(uri);

			boolean ampersandRequired = false;
			for (Enumeration<String> enumeration = params.keys(); enumeration.hasMoreElements();)
			{
				if (!ampersandRequired)
				{
					// Start of the query string. Append
					// ?
					queryString.append("?");
				}

				String paramName = enumeration.nextElement();
				String paramVal = params.get(paramName);

				queryString.append(paramName);
				queryString.append("=");
				queryString.append(paramVal);

				if (enumeration.hasMoreElements())
				{
					queryString.append("&");
				}

				ampersandRequired = true;
			}

			uri = queryString.toString();
		}
		return uri;
	}

	/**
	 * Add to the parameters of this request which can be added either to request url (via query parameters) or request
	 * body.
	 * 
	 * @param name
	 * @param value
	 * */
	public void addParam(String name, String value)
	{
		if (params == null)
		{
			params = new Hashtable<String, String>();
		}
		if (value != null && name != null) // Exclude null keys and values
		{
			params.put(name, value);
		}
	}

	/**
	 * If the http method is POST the parameters (either taken from #params or the string body) are sent as request
	 * entity.
	 */
	protected void writeBody(HttpPost request)
	{
		if (post)
		{
			StringBuffer data = new StringBuffer();

			if (params != null)
			{
				for (Enumeration<String> enumeration = params.keys(); enumeration.hasMoreElements();)
				{
					String paramName = enumeration.nextElement();
					String paramVal = params.get(paramName);

					data.append(paramName);
					data.append("=");
					data.append(paramVal);

					if (enumeration.hasMoreElements())
					{
						data.append("&");
					}
				}
			}
			else if (body != null)
			{
				data = new StringBuffer(body);
			}

			try
			{
				StringEntity entity = new StringEntity(data.toString(), "UTF-8");

				if (contentType != null)
					entity.setContentType(new BasicHeader("Content-Type", contentType));
				request.setEntity(entity);
			}
			catch (java.nio.charset.UnsupportedCharsetException e)
			{
				// UTF-8 is always supported
			}
		}
	}

	/**
	 * Parses the response received from the server and returns a object representing the response.
	 * 
	 * @param httpResponse
	 *            The response received from httpclient
	 * @return Object representing the response
	 */
	protected Object parseResponse(HttpResponse httpResponse) throws IOException
	{
		// Gzip decoding happens only after setGzipEnabled(true), which HttpExecutor sets on a gzip
		// Content-Encoding; decoded text uses getEncoding().
		String str;
		if (isGzipEnabled())
		{
			InputStream instream = AndroidHttpClient.getUngzippedContent(httpResponse.getEntity());
			String content = EntityUtils.toString(new InputStreamEntity(instream, -1), getEncoding());
			str = content;
			Logger.debug("Decompression Complete...");
		}
		else
		{
			str = EntityUtils.toString(httpResponse.getEntity());
		}
		return str;
	}

	public boolean isGzipEnabled()
	{
		return gzipEnabled;
	}

	public void setGzipEnabled(boolean gzipEnabled)
	{
		this.gzipEnabled = gzipEnabled;
	}

	public String getEncoding()
	{
		return encoding;
	}
}
