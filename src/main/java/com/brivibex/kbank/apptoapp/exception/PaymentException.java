/*
 * Checked exception holding only a message; only classes in this package can construct it.
 */
package com.brivibex.kbank.apptoapp.exception;

public class PaymentException extends Exception {
  PaymentException(String message) {
    super(message);
  }
}
