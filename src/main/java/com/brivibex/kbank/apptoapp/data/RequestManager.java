package com.brivibex.kbank.apptoapp.data;

import android.content.Context;
import android.os.AsyncTask;

import com.brivibex.data.R;
import com.brivibex.kbank.apptoapp.network.NetworkUtils;
import com.brivibex.kbank.apptoapp.network2.HttpCallback;
import com.brivibex.kbank.apptoapp.network2.HttpExecutor;
import com.brivibex.kbank.apptoapp.network2.HttpRequest;
import com.brivibex.kbank.apptoapp.response.JSONResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Runs the SDK's requests off the main thread through HttpExecutor. A parsed reply goes to
 * callback.onSuccess; no network, an exception or an unreadable reply goes to
 * callback.onResponseWithRequest(code, message, result, request), with the codes of DataManager
 * (10 timeout, 12 connect, 14 anything else).
 */
public class RequestManager {

	private static RequestManager instance;
	private Context context;

	private RequestManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context);
		}
		return instance;
	}

	/**
	 * useCache is DataManager's flag; the SDK's HttpExecutor keeps no cache, so every request goes
	 * to the server.
	 */
	public void sendRequest(boolean useCache, final HttpRequest request, final HttpCallback callback) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			callback.onResponseWithRequest(12, context.getString(R.string.MSF_ERROR_CONNECT), new ConnectException(), request);
			return;
		}
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				return new HttpExecutor().execute(context, request);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result instanceof JSONResponse) {
					callback.onSuccess(result);
				} else if (result instanceof SocketTimeoutException) {
					callback.onResponseWithRequest(10, context.getString(R.string.MSF_ERROR_SOCKET_TIMEOUT), result, request);
				} else if (result instanceof ConnectException) {
					callback.onResponseWithRequest(12, context.getString(R.string.MSF_ERROR_CONNECT), result, request);
				} else {
					callback.onResponseWithRequest(14, context.getString(R.string.MSF_ERROR_UNKNOWN), result, request);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
