/*
 * Maps each content URI to a table name through CrnTable.URI_MATCHER, with code 1 for Crns and 2
 * for AppId. It then hands the query, with that name, to CrnDatabase on a readable database.
 */
package com.brivibex.kmb.mobile.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the Crns and AppId tables of CrnDatabase, read-only, at the authority in CrnTable, for the
 * app-to-app SDK. The app itself writes the tables through CrnDatabase.
 */
public class MSFDataProvider extends ContentProvider {

	private CrnDatabase database;

	@Override
	public boolean onCreate() {
		database = new CrnDatabase(getContext());
		return true;
	}

	private String tableFor(Uri uri) {
		// An unmatched URI throws IllegalArgumentException from both query and getType, so the
		// caller gets an error rather than an empty cursor.
		switch (CrnTable.URI_MATCHER.match(uri)) {
		case 1:
			return "Crns";
		case 2:
			return "AppId";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return database.query(tableFor(uri), uri, getContext(), database.getReadableDatabase(),
				projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// The directory MIME form with the table name, e.g. vnd.android.cursor.dir/Crns.
		return "vnd.android.cursor.dir/" + tableFor(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Read-only provider");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Read-only provider");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Read-only provider");
	}
}
