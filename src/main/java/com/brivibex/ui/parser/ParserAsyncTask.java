/*
 * Runs a ParserCallback as an AsyncTask. It calls onStart first, then process on the background
 * thread with the first argument, then onComplete with that same argument; when the callback is
 * null each step only logs.
 */
package com.brivibex.ui.parser;

import android.os.AsyncTask;

import com.brivibex.util.logging.Logger;

@Deprecated
public class ParserAsyncTask extends AsyncTask<Object,Object,Object> {

	private ParserCallback callback;

	public ParserAsyncTask(ParserCallback cb)
	{
		this.callback = cb;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		Logger.debug("ParserAsyncTask - onProgressUpdate");
		if(callback!=null)
			callback.onProgress(values[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Logger.debug("ParserAsyncTask - onPreExecute");
		if(callback!=null)
			callback.onStart();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Logger.debug("ParserAsyncTask - doInBackground");
		if(callback!=null)
			callback.process(params[0]);
		
		// execute needs at least one argument, and the first one is also the result passed to
		// onComplete.
		return params[0];
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		Logger.debug("ParserAsyncTask - onPostExecute");
		if(callback!=null)
			callback.onComplete(result);
	}


}
