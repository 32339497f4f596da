package com.brivibex.network;

/**
 * Holds only the RequestType enum, which tells subscribe requests from unsubscribe requests.
 */
public class StreamingRequest
{
	// These types are used to identify what type of StreamingRequest is being made.
	public static enum RequestType
	{
		/**
		 * Subscribe to a streaming service.
		 */
		SUBSCRIBE,
		/**
		 * Unsubscribe from a streaming service.
		 */
		UNSUBSCRIBE;
	}
}
