/*
 * Checked exception holding only a message; only classes in this package can create it.
 */
package com.brivibex.kbank.apptoapp.exception;

public class KMBException extends Exception {
  KMBException(String message) {
    super(message);
  }
}
