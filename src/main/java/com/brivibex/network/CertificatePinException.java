package com.brivibex.network;

/**
 * Thrown when the server's certificate does not carry the pinned public key.
 */
public class CertificatePinException extends RuntimeException {

	public CertificatePinException(String message) {
		super(message);
	}
}
