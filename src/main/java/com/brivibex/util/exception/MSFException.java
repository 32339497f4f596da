package com.brivibex.util.exception;

/**
 * Raised by the framework utilities for a misuse they can report, such as an unknown alarm id.
 */
public class MSFException extends Exception {

	public MSFException(String message) {
		super(message);
	}
}
