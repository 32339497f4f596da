package com.brivibex.kmb.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Class has Common UI methods
 * 
 */
public class AppUtils implements AppConstants{

	/**
	 * Returns true only for a non-null string that is empty or only whitespace. Null returns
	 * false, so callers must check for null separately.
	 */
	public static boolean isBlankString(String stringToCheck) {
		if(stringToCheck!=null){
			if (stringToCheck.trim().length() == 0) 
			{
				return true;
			} 
			else 
			{
				return false;
			}
		} 
		else 
		{
			return false;
		}
	}

	/**
	 * Method formats the String 
	 * to Two decimals if not,
	 * 
	 * @param amtStr Amount String
	 * @return Returns Formatted String
	 */
	public static String formatTo2Decimals(String amtStr){
		if(amtStr.contains(".")){
			// The dot is swapped for ':' because split() takes a regex, where "." would match
			// every character. A ':' already in the input is split on as well.
			String []str = amtStr.replace(".", ":").split(":");
			
			if(str.length==2){
				while(str[1].length()<2){
					str[1] += "0";
				}
				amtStr = str[0]+"."+str[1];
			} else {
				amtStr = str[0]+".00";
			}
		} else {
			amtStr = amtStr +".00";
		}
		
		return amtStr;
	}

	/**
	 * Same rules as formatTo2Decimals, with four places: "3.5" gives "3.5000".
	 */
	public static String formatTo4Decimals(String amtStr){
		if(amtStr.contains(".")){
			String []str = amtStr.replace(".", ":").split(":");
			
			if(str.length==2){
				while(str[1].length()<4){
					str[1] += "0";
				}
				amtStr = str[0]+"."+str[1];
			} else {
				amtStr = str[0]+".0000";
			}
		} else {
			amtStr = amtStr +".0000";
		}
		
		return amtStr;
	}

	/**
	 * Any failure to start the SMS activity, not only a missing handler, shows the localized
	 * toast.
	 */
	public static void sendSms(Context context, String phoneNumber, String smsText){
		try {
			Intent smsIntent =  new Intent(Intent.ACTION_VIEW);
			smsIntent.setType("vnd.android-dir/mms-sms");
			if(phoneNumber != null)
				smsIntent.putExtra("address", phoneNumber);
			if(smsText != null)
				smsIntent.putExtra("sms_body",smsText);
			context.startActivity(smsIntent);
		} catch (Exception e) {
			Toast.makeText(context,
					LabelResolver.resolveLabel(context, "KMB_SMS_FEATURE_NOT_SUPPORTED"), Toast.LENGTH_LONG).show();
		}
	}

	public static void openPlayStore(Context context, String packageName){
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Google PlayStore not installed.", Toast.LENGTH_SHORT).show();
		}
	}


	public static void launchApp(Context context,String mPackage){
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(mPackage);
		if(intent != null)
			context.startActivity(intent);
	}

	// This function will take a package name of an app and will return if that app is 
	//installed or not
	public static boolean isPackageInstalled(Context context,String mPackage){

		// To store the installation status of an app
		boolean isInstalled = true;

		PackageManager packageManager = context.getPackageManager();

		try {
			packageManager.getPackageInfo(mPackage,PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}

		return isInstalled;
	}
	
	/**
	 * Line count is only valid after layout, so each pass is posted. Each pass lowers the size by
	 * one and re-posts until the text fits on one line.
	 */
	public static void shrinkTextToFit(final KMBTextView textView){
		  textView.post(new Runnable() {  
		        public void run() {
		            if(textView.getLineCount()>1){
		                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize()-1);
		                AppUtils.shrinkTextToFit(textView);
		            }
		        }
		    });
		}
	
	public static boolean isGreater(double a,double b){
		return a>b;
	}

	/**
	 * Gets the Config message by Info ID
	 * 
	 * @param infoId Info ID
	 * 
	 * @return Config Message by Info ID
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String getConfigMessage(Context context,String infoId) {
		// Returns "" when the ID is absent or the lookup throws. An entry without "msg" yields
		// null.
		String mValue = "";
		try {
			Hashtable mInfoTable = (Hashtable) MSFConfig.getConfig(context, "info", "config");
			if(mInfoTable.containsKey(infoId)) {
				Hashtable infoMsgValues = (Hashtable) mInfoTable.get(infoId);
				mValue = (String) infoMsgValues.get("msg");
			}
		} catch(Exception err) {
			err.printStackTrace();
		}
		return mValue;
	}


	/**
	 * Method is used to normalize the phone number
	 * Characters other than digits and underscores are removed
	 * Trims the number to last 10 characters
	 * @param phoneNumber The number to be normalized 
	 * @return The normalized phone number
	 */
	public static String normalizePhoneNumber(String phoneNumber) {
		// Null gives "". Everything except digits and '_' is dropped, then the last 10 characters
		// are kept: "+12 3456-789012" becomes "3456789012".
		if(phoneNumber == null){
			return "";
		}
		String mobileNumber = phoneNumber.replaceAll("[^0-9_]", "");
		if(mobileNumber.length() > 10) {
			mobileNumber = mobileNumber.substring(mobileNumber.length()-10, mobileNumber.length());
		}
		return mobileNumber;
	}

	/**
	 * Reads the down time menu list from the config
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<String> getDownTimeMenuList(Context context){
		// Always a new list, empty when the config entry is missing or the lookup fails.
		ArrayList<String> menuList = new ArrayList<String>();
		try {
			if (MSFConfig.getConfigByPath(context, "app/config/DOWN_TIME_MENU_LIST") != null) {
				menuList.addAll((ArrayList<String>)MSFConfig.getConfigByPath(context, "app/config/DOWN_TIME_MENU_LIST"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return menuList;
	}



}
