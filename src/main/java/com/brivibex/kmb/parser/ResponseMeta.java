/*
 * Mutable holder for a response's status code, message and URL.
 */
package com.brivibex.kmb.parser;

public class ResponseMeta {
	private int statusCode;
	/**
	 * Write-only field: setMessage stores it but nothing here reads it.
	 */
	@SuppressWarnings("unused")
	private String message;
	private String url;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
