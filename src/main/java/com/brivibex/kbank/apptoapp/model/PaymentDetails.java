/*
 * Process-wide store for one payment. The merchant name, ID, payment reference, narration, amount
 * and a StringCallback listener are all static fields, read and written through static accessors.
 * Because this state is shared, each setter call overwrites the value for every reader, and values
 * stay until they are set again.
 */
package com.brivibex.kbank.apptoapp.model;

import com.brivibex.kbank.apptoapp.callback.StringCallback;

import java.io.Serializable;

public class PaymentDetails implements Serializable {

    private static StringCallback paymentListener;
    /**
     * The strings start as "" and the amount as 0.0, so getters return these before any setter
     * runs; the listener starts as null.
     */
    private static String merchantName = "", merchantPaymentRefNo = "", narration = "", merchantID = "";
    private static double amount;

    private PaymentDetails() {
        //prevent creation of object,so only static varaibles will be used
    }

    public static double getAmount() {
        return amount;
    }

    public static void setAmount(double amt) {
        PaymentDetails.amount = amt;
    }

    public static String getMerchantName() {
        return merchantName;
    }

    public static void setMerchantName(String merchantName) {
        PaymentDetails.merchantName = merchantName;
    }

    public static String getMerchantID() {
        return merchantID;
    }

    public static void setMerchantID(String merchantID) {
        PaymentDetails.merchantID = merchantID;
    }

    public static String getMerchantPaymentRefNo() {
        return merchantPaymentRefNo;
    }

    public static void setMerchantPaymentRefNo(
            String merchantPaymentRefNo) {
        PaymentDetails.merchantPaymentRefNo = merchantPaymentRefNo;
    }

    public static String getNarration() {
        return narration;
    }

    public static void setNarration(String narration) {
        PaymentDetails.narration = narration;
    }

    public static StringCallback getPaymentListener() {
        return paymentListener;
    }

    /**
     * Replaces any earlier listener, so only one is held at a time.
     */
    public static void setPaymentListener(StringCallback paymentListener) {
        PaymentDetails.paymentListener = paymentListener;
    }

}
