/*
 * Passes each of the five RequestListener events unchanged to the wrapped listener, on whichever
 * thread the event arrives. HttpRequester wraps the caller's listener in it before handing it to
 * WebServiceTask. It builds one only after checking that listener for null, since a null delegate
 * would make every call throw.
 */
package com.jalvovik.kotakbankupi.network;

import com.jalvovik.kotakbankupi.callback.RequestListener;

class ForwardingCallback implements RequestListener {

	private final RequestListener delegate;

	ForwardingCallback(RequestListener listener) {
		 delegate = listener;
	}

	@Override
	public void onTimeout() {
		delegate.onTimeout();
	}

	@Override
	public void onSuccess(String result) {
		delegate.onSuccess(result);
	}

	@Override
	public void onFailure() {
		delegate.onFailure();
	}

	@Override
	public void onCompromised() {
		delegate.onCompromised();
	}

	@Override
	public void onStart() {
		delegate.onStart();
	}
}
