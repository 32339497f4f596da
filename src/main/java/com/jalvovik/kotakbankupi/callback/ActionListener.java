package com.jalvovik.kotakbankupi.callback;

/**
 * A callback for the end of a UPI transaction.
 *
 */
public interface ActionListener {
	
	/**
	 * Called when the transaction fails.
	 */
	public void onFailed();
	/**
	 * Called when the transaction completes.
	 */
	public void onCompleted();
	
}
