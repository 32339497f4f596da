/*
 * Adds no fields or methods, so all behaviour is GridMenuFragment's unchanged.
 */
package com.brivibex.kmb.mobile.menu;

public class CreditCardMenu extends GridMenuFragment {}
