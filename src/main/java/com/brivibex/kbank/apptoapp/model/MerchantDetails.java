/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.brivibex.kbank.apptoapp.model;

import java.io.Serializable;

public class MerchantDetails implements Serializable {
}
