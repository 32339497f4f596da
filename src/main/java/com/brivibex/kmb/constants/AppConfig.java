/*
 * Holds the service base URL and a client id as mutable static strings.
 */
package com.brivibex.kmb.constants;

public class AppConfig {
    public static String baseUrl = "https://api.example/GNow/";

    public static String googleClientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";
}
