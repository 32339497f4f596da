/*
 * Builds the content Uris for the Crns and AppId tables under one provider authority, plus a
 * UriMatcher that maps the Crns paths to code 1 and the AppId paths to code 2.
 */
package com.brivibex.kmb.mobile.provider;

import android.content.UriMatcher;
import android.net.Uri;

public class CrnTable {

	static String AUTHORITY = "com.brivibex.kbank.mobile.provider.MSFDataProvider";

	static String CRNS_URI_STRING = "content://" + AUTHORITY + "/Crns";
	public static Uri CRNS_URI = Uri.parse(CRNS_URI_STRING);

	static String APP_ID_URI_STRING = "content://" + AUTHORITY + "/AppId";
	public static Uri APP_ID_URI = Uri.parse(APP_ID_URI_STRING);

	static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "Crns", 1);
		URI_MATCHER.addURI(AUTHORITY, "Crns/*", 1);
		URI_MATCHER.addURI(AUTHORITY, "AppId/", 2);
		URI_MATCHER.addURI(AUTHORITY, "AppId/*", 2);
	}
}
