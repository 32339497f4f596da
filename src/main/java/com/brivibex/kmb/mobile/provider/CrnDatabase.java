/*
 * Creates and upgrades the Kmb SQLite database, which holds the Crns and AppId tables. It also
 * offers write and query helpers; callers pass each helper the table name, content Uri, context
 * and open database. A successful write notifies observers of the content Uri, and query registers
 * the table Uri on the cursor it returns. Update and delete match the crn column against the
 * encrypted form of the value they are given.
 */
package com.brivibex.kmb.mobile.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.brivibex.kmb.crypto.CryptoHelper;

/**
 * Opens the "Kmb" database with the Crns and AppId tables. Each write helper notifies the table Uri
 * or a Uri under it on success and throws SQLException when no row was affected.
 */
public class CrnDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "Kmb";
	private static final int DB_VERSION = 1;

	public CrnDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CrnDatabase.createCrnsTable());
		db.execSQL(CrnDatabase.createAppIdTable());
	}

	/**
	 * Any version change drops both tables and recreates them empty, so stored rows do not survive
	 * an upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table
		db.execSQL("DROP TABLE IF EXISTS " + "Crns");
		db.execSQL("DROP TABLE IF EXISTS " + "AppId");

		onCreate(db);
	}

	private static String createAppIdTable() {
		return " CREATE TABLE AppId (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, appId TEXT NOT NULL" + " );";
	}

	/**
	 * crn is unique, so inserting a second row with an existing crn fails, and insert then throws.
	 */
	private static String createCrnsTable() {
		return " CREATE TABLE Crns (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "crn TEXT NOT NULL unique, "
				+ "crnName TEXT NOT NULL, " + "crnType TEXT NOT NULL, " + "crnMasked TEXT NOT NULL, "
				+ "crnImage BLOB, " + "appId TEXT NOT NULL );";
	}

	public Uri insert(String dbTableName, Uri tableUri, Context context, SQLiteDatabase db, ContentValues values) {
		long rowId = db.insert(dbTableName, "", values);
		// db.insert returns -1 on failure; on success the row id is appended, so row 5 gives the
		// table Uri followed by /5.
		if (rowId > 0) {
			Uri myUri = ContentUris.withAppendedId(tableUri, rowId);
			context.getContentResolver().notifyChange(myUri, null);
			return myUri;// Return URI for the Uri method
		}
		throw new SQLException("Failed to add a record into " + tableUri);
	}

	public Uri update(String dbTableName, Uri tableUri, Context context, SQLiteDatabase db, ContentValues values,
			String where) {
		// where holds a plain crn and is encrypted with CryptoHelper.key before matching; the
		// filter names the crn column whatever table is passed, and only Crns has that column.
		long rowId = db.update(dbTableName, values, "crn=?",
				new String[] { CryptoHelper.encrypt(CryptoHelper.key, where) });
		// db.update returns the count of changed rows; zero matches throws.
		if (rowId > 0) {
			Uri myUri = tableUri;
			context.getContentResolver().notifyChange(myUri, null);
			return myUri;// Return URI for the Uri method
		}
		throw new SQLException("Failed to update a record into " + tableUri);
	}

	public Uri delete(String dbTableName, Uri tableUri, Context context, SQLiteDatabase db, String where) {
		long rowId = db.delete(dbTableName, "crn=?", new String[] { CryptoHelper.encrypt(CryptoHelper.key, where) });
		if (rowId > 0) {
			Uri myUri = tableUri;
			context.getContentResolver().notifyChange(myUri, null);
			return myUri;// Return URI for the Uri method
		}
		throw new SQLException("Failed to delete a record into " + tableUri);
	}

	public Cursor query(String dbTableName, Uri tableUri, Context context, SQLiteDatabase db, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(dbTableName);
		qb.setProjectionMap(null);
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, /*
																			 * groupBy
																			 */
		null, /*
			 * having
			 */
		sortOrder);
		/**
		 * register to watch a content URI for changes
		 */
		c.setNotificationUri(context.getContentResolver(), tableUri);
		return c;
	}
}
