/*
 * Static helpers that measure the physical screen diagonal, check for and open installed apps or
 * their store page, format amounts for a locale after a tolerant parse, and read single fields
 * from the contacts provider. Each contact reader queries by contact ID or phone number, reads the
 * first, only or last matching row, closes the cursor and returns an empty string when nothing
 * matches. formatNumberForLocale chains parseDoubleSafe and formatNumberWithLocale.
 */
package com.brivibex.kmb.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Display;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DeviceContactUtils {
	/**
	 * Returns inches, not pixels. The context must be an Activity, because the display comes from
	 * its window manager and the cast fails otherwise.
	 */
	public static double getScreenDiagonalInches( Context context) {
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		double diagonalPixels = 0;

		display.getMetrics(displaymetrics);

		// Starts from the DisplayMetrics sizes, which the reflective calls below replace with the
		// full display size when they succeed; a failed call leaves these values in place.
		int realWidth = displaymetrics.widthPixels;
		int realHeight = displaymetrics.heightPixels;

		// API 14 to 16 expose raw sizes only through Display methods reached by reflection, while
		// API 17 and later use getRealSize.
		if (android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT < 17) {// raw size getters through reflection
			try {
				realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
				realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
			} catch(Exception ex) {}
		}

		if (android.os.Build.VERSION.SDK_INT >= 17) {
			try {
				Point realSize = new Point();
				Display.class.getMethod("getRealSize",
						Point.class).invoke(display, realSize);
				realWidth = realSize.x;
				realHeight = realSize.y;
			} catch(Exception ex) {}
		}

		// Each axis is converted with its own dpi. Example: 1080 by 1920 pixels at 480 dpi gives
		// 2.25 and 4 inches, so the diagonal is sqrt(5.0625 + 16), about 4.59.
		double heightPhysicalDpiInches = realHeight/(double)displaymetrics.ydpi;
		double widthPhysicalDpiInches = realWidth/(double)displaymetrics.xdpi;

		diagonalPixels = Math.sqrt(Math.pow(widthPhysicalDpiInches, 2) + Math.pow(heightPhysicalDpiInches, 2));

		return diagonalPixels;
	}

	/**
	 * Scans the installed packages and stops at the first name that starts with the prefix, so
	 * "com.example" also matches "com.examplepay"; an empty list yields false.
	 */
	public static boolean hasPackageWithPrefix(Context context, String packagePrefix) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> list = pm.getInstalledPackages(0);

		boolean found = false;

		for (int i = 0; i < list.size(); i++) {
			PackageInfo packageInfo = list.get(i);
			if (packageInfo.packageName != null && packageInfo.packageName.startsWith(packagePrefix)) {
				found = true;
				break;
			}
		}

		return found;
	}

	/**
	 * Tries the store app's market URI first; if no activity handles it, opens the same details
	 * page over http with whatever handles web links.
	 */
	public static void openPlayStoreOrWeb(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}


	/**
	 * Null or unparseable input becomes 0. ".00" is appended only when the formatted text has no
	 * '.', so en/US "1234" gives "1,234.00" while "1234.5" gives "1,234.5"; in de/DE, 1234.5
	 * formats as "1.234,5", which contains '.', and is returned unchanged.
	 */
	public static String formatNumberForLocale(String inputAmount, String language, String country){
		Double amount = parseDoubleSafe(inputAmount);
		String formattedAmount = formatNumberWithLocale(amount, language, country);
		if(formattedAmount.contains(".")){
			return formattedAmount;
		}
		else
			return formattedAmount + ".00";
	}

	/**
	 * Uses the locale's grouping and decimal symbols with NumberFormat's default fraction digits.
	 * If building the locale or formatting throws, for example on a null language, the result is
	 * an empty string, which formatNumberForLocale turns into ".00".
	 */
	public static String formatNumberWithLocale(double d, String language, String country) {
		String returnString ="";
		try{
			Locale locale = new Locale(language, country);
			NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
			returnString = numberFormat.format(d);
		}catch(Exception e){}
		return returnString;		
	}


	/**
	 * Collects every email row for the contact into a set, so repeated addresses collapse. The
	 * address is returned only when exactly one distinct value remains; zero or several give an
	 * empty string. A non-numeric contactId throws NumberFormatException from parseLong before the
	 * query runs.
	 */
	public static String getContactEmail(ContentResolver contentResolver, String contactId) {
		String stringEmail = null;
		long contactIDLong = Long.parseLong(contactId);
		Cursor emailIdcursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID+" = " + contactIDLong, null, null);
		Set<String> stringSet = new HashSet<String>();
		while (emailIdcursor.moveToNext()) {
			stringSet.add(emailIdcursor.getString(emailIdcursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
		}
		emailIdcursor.close();
		if(stringSet.size() == 1){
			Iterator<String> iterator = stringSet.iterator();
			stringEmail = "";
			if(iterator.hasNext()){
				stringEmail = (String)iterator.next();
			}
		}else{
			stringEmail = "";
		}

		return stringEmail;
	}

	/**
	 * Returns the DATA column of the first email row in the provider's order, or an empty string
	 * when the contact has none.
	 */
	public static String getFirstContactEmail(ContentResolver contentResolver, String contactId) {
		String email="";
		long contactIDLong = Long.parseLong(contactId);
		Cursor emailIdcursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactIDLong, null, null);
		if (emailIdcursor.moveToNext()) {
			email = emailIdcursor.getString(emailIdcursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
		}
		emailIdcursor.close();
		return email;
	}


	/**
	 * A safe way to get an uri for a thumbnail image.
	 *
	 * @param contentResolver A ContentResolver
	 * @param contactId The Contact's id to get thumbnail for.
	 * @return a Uri pointing to the contact's thumbnail,or null if no photo exist or an error occurred.
	 */
	public static Uri getContactPhotoUri(ContentResolver contentResolver, String contactId) {
		// Parsing happens outside the try, so a non-numeric ID throws instead of returning null.
		long contactID = Long.parseLong(contactId);
		try {
			Uri thumbnail = null;
			// Only checks that a photo data row exists. The returned URI is the contact's photo
			// subdirectory, built from the ID rather than read from that row.
			Cursor cur = contentResolver.query(ContactsContract.Data.CONTENT_URI, null,  ContactsContract.Data.CONTACT_ID + "=" + contactID + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null);
			if (cur == null) {
				return null;
			}

			if (cur.moveToFirst()){
				Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactID);
				thumbnail = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			}

			cur.close();
			return thumbnail;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getContactIdByPhone(Context context, String number) {     
		// The number is URI-encoded and appended to the phone lookup filter URI; the ID of the
		// first matching contact is returned, or an empty string when none match.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);

		String contactId = "";
		if(cursor.moveToFirst()) {
			cursor.moveToFirst();
			contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
		}
		cursor.close();
		return contactId;
	}

	public static String getContactPostalAddress(ContentResolver contentResolver, String contactId) {
		String address = "";
		// Selection arguments bind the contact ID and the postal MIME type, and only the first
		// matching row's formatted address is read.
		Cursor addressCur = contentResolver.query(
				ContactsContract.Data.CONTENT_URI, 
				null,
				ContactsContract.Data.CONTACT_ID + "=?" + " AND "
						+ ContactsContract.Data.MIMETYPE + "=?",
				new String[]{contactId, 
						ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE},
				null);
		if(addressCur.getCount() > 0){
			if (addressCur.moveToNext()) {
				address = addressCur.getString(addressCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
			}
		}
		addressCur.close();
		return address;
	}

	public static String getContactEventDate(ContentResolver contentResolver, String contactId){
		final String[] projection = new String[] { ContactsContract.CommonDataKinds.Event.DATA1,
                ContactsContract.CommonDataKinds.Event.DATA2,
                ContactsContract.Data.MIMETYPE };
		
		final String where = ContactsContract.CommonDataKinds.Event.DATA2+"="+ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                + " and " + ContactsContract.Data.MIMETYPE+" = '"+ ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE  
                + "' and " + ContactsContract.CommonDataKinds.Event.CONTACT_ID + " = ?";
		
		Cursor birthdayCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, where, new String[]{contactId}, ContactsContract.Contacts.DISPLAY_NAME);
		String birthdayDate = "";
		if (birthdayCursor.getCount() > 0) {
            // Each row overwrites the previous one, so with several birthday rows the last one in
            // display-name order is returned; DATA1 is the date text exactly as stored.
            while (birthdayCursor.moveToNext()) {
            	birthdayDate = birthdayCursor.getString(birthdayCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.DATA1)); // this is the contact birthdayDate!!!
            }
		}
		birthdayCursor.close();
		return birthdayDate;
	}

	public static String getContactOrganization(ContentResolver contentResolver, String contactId) {
		String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
		String[] parmas = new String[] { contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
		Cursor organizationCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, where, parmas, null);
		String orgName = "";
		StringBuilder strBuilder = new StringBuilder();
		// Company and title from the first organization row are joined with no separator, so
		// "Sales" and "Lead" become "SalesLead". Null parts are skipped, and a contact with no
		// such row returns an empty string.
		if (organizationCursor.getCount() > 0) {
			if (organizationCursor.moveToNext()) {
				orgName = organizationCursor.getString(organizationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
				String orgTitle = organizationCursor.getString(organizationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
				if (orgName != null) {
					strBuilder.append(orgName);
				}
				if (orgTitle != null) {
					strBuilder.append(orgTitle);
				}

			}
			orgName = strBuilder.toString();
		}
		organizationCursor.close();
		return orgName;
	}
	
	/**
	 * Never throws: null input, a NumberFormatException or any other Throwable all yield 0.0.
	 */
	public static Double parseDoubleSafe(String amount) {
		double parsedValue = 0;
		try {
			if (amount != null) {
				parsedValue = Double.parseDouble(amount);
			}
		} catch (NumberFormatException nfe) {
			return 0d;
		} catch (Throwable E) {
			return 0d;
		}
		return parsedValue;
	}

}
