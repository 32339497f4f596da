/*
 * Shared string arrays: transaction type codes and the Android package names of social and email
 * apps. The fetchers implement this interface to use these names without qualification.
 */
package com.brivibex.kmb.constants;

public interface AppConstants {

    /**
     *  Transaction type codes
     */

    String[] transactionTypes = new String[]{"MMOT", "FTTPTOT", "FTNEFTOT", "FTIMPSP2AOT", "FTIMPSP2POT"};

    String[] socialAppPackages = new String[]{
            "com.twitter.android",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.google.android.apps.plus",
            "com.linkedin.android",
            "com.tumblr"
    };

    String[] emailAppPackages = new String[]{
            "com.android.email",
            "com.google.android.gm"
    };

}
