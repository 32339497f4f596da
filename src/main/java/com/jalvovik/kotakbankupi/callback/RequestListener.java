package com.jalvovik.kotakbankupi.callback;

/**
 * Hears how a request to the UPI gateway ends.
 */
public interface RequestListener {

	/** Called before the request is sent. */
	public void onStart();

	/** Called with the reply, decrypted when it can be. */
	public void onSuccess(String result);

	/** Called when no reply came. */
	public void onFailure();

	/** Called when the connection timed out. */
	public void onTimeout();

	/** Called when the server's certificate failed the pin check. */
	public void onCompromised();
}
