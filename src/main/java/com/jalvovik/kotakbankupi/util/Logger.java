package com.jalvovik.kotakbankupi.util;

/**
 * Logging is disabled; all calls are ignored.
 * 
 */
public class Logger {
	
	
	/**
	 * Generic log method. Does nothing.
	 */
	public static void log(String tag, String log){
	}
}
