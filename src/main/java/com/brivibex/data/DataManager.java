/*
 * Routes server requests through one singleton. fetchData answers from DataCache when the
 * request's host is already cached; otherwise it starts a RequestTask. The task runs HttpExecutor
 * in the background and caches successful results by host. Back on the main thread it maps
 * exceptions to failure codes 10 to 16, or passes the data to the callback. The many request
 * methods all forward unchanged to fetchData, and getInstance replaces the shared context on each
 * call.
 */
package com.brivibex.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.brivibex.network.HttpExecutor;
import com.brivibex.network.NetworkRequest;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.network.NetworkUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Class to fetch data from servers.<br>
 * Other modules ideally will access server data through this class
 */

@SuppressLint ("NewApi")
public class DataManager
{
	private static Context context;
	private static DataManager instance = null;
	private RequestTask currentTask = null;
	public static boolean cacheEnabled = false;

	public static DataManager getInstance(Context ctx)
	{
		context = ctx;
		if (instance == null){
			instance = new DataManager();
		}
		return instance;
	}

	public int fetchData(NetworkRequest networkRequest, ResponseListener callback)
	{
		int code = 0;

		if (NetworkUtil.isNetworkAvailable(DataManager.context))
		{
			// Post-increments a static counter: if retryCount is 3, statusCode and the returned
			// code become 3 and retryCount becomes 4.
			networkRequest.statusCode = NetworkRequest.retryCount++;

			// The cache lookup is keyed only by host, so a response stored for that host is
			// returned at once on the caller's thread, without a network call.
			if(networkRequest.getHost() != null && DataCache.getInstance(context).contains(networkRequest.getHost()))
			{
				callback.onResponseReceived(DataCache.getInstance(context).get(networkRequest.getHost()));				
				code = networkRequest.statusCode;
			}
			else
			{
				if(networkRequest.getUrl() == null) {
					// A null URL becomes an empty string before the request reaches the background
					// task.
					networkRequest.setUrl("");
				}

				// Only the most recently started task is kept in this field.
				currentTask = new RequestTask(context, callback, cacheEnabled);
				// From Honeycomb on, plain execute runs tasks one at a time, so the thread pool
				// executor is used to let requests run in parallel.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
				{
					currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,networkRequest);
				}
				else 
				{
					currentTask.execute(networkRequest);
				}
				code =  networkRequest.statusCode;
			}
		}
		else
		{
			// Offline, the callback gets code 12 with the ConnectException class itself rather
			// than an exception instance, and fetchData returns 0.
			String errorMsg = context.getResources().getString(R.string.MSF_ERROR_CONNECT);
			if(callback != null) {
				callback.onFailure(12, errorMsg, ConnectException.class, networkRequest);
			}
		}

		return code;
	}


	public int sendRequest(ServiceRequest request, ResponseListener callback) {
		// ServiceRequest is passed where fetchData expects a NetworkRequest; this and the methods
		// below differ only in name.
		return fetchData(request, callback);
	}

	public int execute(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int send(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int dispatch(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int submitRequest(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int sendServiceRequest(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int executeRequest(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	public int submit(ServiceRequest request, ResponseListener callback) {
		return fetchData(request, callback);
	}

	// The task's result array holds the data or an Exception in slot 0, and the failed request in
	// slot 1 only on failure.
	public class RequestTask extends AsyncTask<NetworkRequest, Void, Object[]>
	{

		private ResponseListener callback = null;
		private Context context;
		private boolean useCache = false;

		public RequestTask(Context ctx, ResponseListener callback, boolean useCache)
		{
			this.callback = callback;
			this.context = ctx;
			this.useCache = useCache;
		}

		@Override
		protected Object[] doInBackground(NetworkRequest... requests)
		{	
			// Runs on a background thread, so no callback is invoked here.
			return doRequest(requests);			
		}


		@Override
		protected void onPostExecute(Object[] result)
		{			
			// Runs on the main thread, so callbacks can touch the UI.
			deliverResult(result);
		}


		protected Object[] doRequest(NetworkRequest... requests)
		{

			// Only the first request passed to the task is executed.
			NetworkRequest request = requests[0];

			Object[] resp = new Object[2];

			HttpExecutor t = new HttpExecutor();

			// The executor's return value is treated as either data or an Exception object, and
			// the checks below branch on which it is.
			resp[0] = t.execute(context, request, useCache);			

			//check on the data or exception returned
			if(resp[0] instanceof Exception) {
				resp[1] = request;				
			} 
			else //store the data in cache
			{
				if(request.getHost() != null)
				{
					// Caching success by host means the next fetchData for that host is answered
					// from DataCache; this only marks the cache dirty and does not persist it.
					DataCache.getInstance(context).put(request.getHost(),resp[0]);
				}
			}

			return resp;
		}

		protected void deliverResult(Object[] result)
		{
			super.onPostExecute(result);
			// With a null context, neither onFailure nor onResponseReceived is called.
			if (context != null)

			{
				//exception scenarios
				if(result[0] instanceof Exception){
					String msg;
					int msFCode;
					Exception ex = ((Exception)result[0]);

					// The checks run top to bottom and the first match sets the code: timeout 10,
					// security 11, connect 12, illegal argument 13, null 15.
					if(ex instanceof SocketTimeoutException)
					{
						msg = context.getResources().getString(R.string.MSF_ERROR_SOCKET_TIMEOUT);
						msFCode = 10;
					}
					else if(ex instanceof SecurityException)
					{
						msg = context.getResources().getString(R.string.MSF_ERROR_SECURITY);
						msFCode = 11;
					}
					else if(ex instanceof ConnectException)	{
						msg = context.getResources().getString(R.string.MSF_ERROR_CONNECT);
						msFCode = 12;
					}

					else if(ex instanceof IllegalArgumentException)
					{
						msg = context.getResources().getString(R.string.MSF_ERROR_ILLEGAL_ARGUMENT);
						msFCode = 13;
					}
					else if(ex instanceof NullPointerException)
					{
						msg = context.getResources().getString(R.string.MSF_ERROR_NULL);
						msFCode = 15;
					}
					else if(ex instanceof SSLHandshakeException && ex.getLocalizedMessage().contains("CertificatePinException")){
						msFCode=16;
						msg = "Seems your network connection is not secure. Please uninstall any third party applications which compromises security and try using the Acme Trader application again";

					}

					else
					{
						// Any unmatched exception gets code 14, and its stack trace is printed.
						msFCode = 14;
						msg = context.getResources().getString(R.string.MSF_ERROR_UNKNOWN);
						ex.printStackTrace();
					}

					// result[1] is the request that doRequest stored for this failure.
					if(callback != null)
						callback.onFailure(msFCode, msg, result[0], (NetworkRequest) result[1]);
				}
				else
				{
					if(callback != null) {				
						//we return the data
						callback.onResponseReceived(result[0]);
					}
				}
			}
		}
	}


}
