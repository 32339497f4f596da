package com.brivibex.ui.parser;

/**
 * process returns nothing, so any outcome must be carried inside the object that onComplete
 * receives back.
 */
@Deprecated
public interface ParserCallback {

	/**
	 * called on main thread before starting async job
	 */
	public void onStart();
	
	/**
	 * called on main thread when background job reports progress
	 */
	public void onProgress(Object progressStep);
	
	/**
	 * called on main thread when background job finishes
	 */
	public void onComplete(Object progressStep);
	
	/**
	 * called on the background thread to perform the operation
	 */
	public void process( Object progressStep );
	
	
}
