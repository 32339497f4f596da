/*
 * Android helpers: a package check by name prefix, a null-or-empty test, the preferences store
 * used by AppToAppRequest, and styling for amount text. The styling makes the part before the
 * first dot large and bold and the rest smaller. setStyledText and shrinkToFit call each other:
 * once the text is laid out, shrinkToFit restyles it one size smaller until it fits on one line.
 */
package com.brivibex.kbank.apptoapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.brivibex.ui.textview.CustomTypefaceSpan;
import com.brivibex.kbank.apptoapp.view.TypefaceCache;
import com.securepreferences.SecurePreferences;

import java.util.List;

public class AppUtils {

	public static boolean isPackageInstalled(Context context, String packageName) {
		if(packageName != null && !"".equals(packageName)){

			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packs = pm.getInstalledPackages(0);
			for (int i = 0; i < packs.size(); i++) {
				PackageInfo p = packs.get(i);
				if (p.packageName != null) {
					// Matching is by prefix, so "com.a" also matches "com.ab"; a null or empty
					// name returns false without scanning.
					if(p.packageName.startsWith(packageName))
						return true;
				}
			}
		}
		return false; 
	}
	
	public static boolean isEmpty(String string) {
		return string == null || "".equals(string);
	}

	public static SharedPreferences getPreferences(Context context){
		// Each call returns a new SecurePreferences wrapper over "kmbpayment.xml", which
		// AppToAppRequest uses for its login type and appid.
		return new SecurePreferences(context, "", "kmbpayment.xml");
	}

	public static void setStyledText(final TextView view, final String text, final int primarySize, final int secondarySize, boolean underLined) {
		// The trailing space keeps a text that ends in a dot split into two parts: "12." splits to
		// ["12"], but "12. " splits to ["12", " "].
		String textToDisplay = text + " ";
		// Enabling Expandable TextView for shrinkToFit
		view.setSingleLine(false);
		// With several lines allowed and no ellipsis, getLineCount can report when the text
		// overflows.
		view.setEllipsize(null);
		Spannable spannable = new SpannableString(textToDisplay);

		String[] splitArray = textToDisplay.split("\\.");
		// For example, "1,234.50 " splits to ["1,234", "50 "], so the first 5 characters get
		// primarySize and the bold typeface, and ".50 " gets the secondary styling below. A text
		// without a dot is styled entirely as primary.
		spannable.setSpan(new AbsoluteSizeSpan(primarySize, true),0,splitArray[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new CustomTypefaceSpan(TypefaceCache.getTypeface(view.getContext(), "Frutiger67BoldCondensed.ttf")),0, splitArray[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// With two or more dots the split has more than two parts, and only the first part is
		// styled.
		if (splitArray.length == 2) {
			spannable.setSpan(new AbsoluteSizeSpan(secondarySize, true), splitArray[0].length(), textToDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new CustomTypefaceSpan(TypefaceCache.getTypeface(view.getContext(), "Frutiger57Condensed.ttf")), splitArray[0].length(), textToDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if(underLined)
			spannable.setSpan(new UnderlineSpan(),0, textToDisplay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spannable,TextView.BufferType.SPANNABLE);
		shrinkToFit(view, textToDisplay, primarySize, secondarySize); // Setting ShrinkToFit logic
	}

	private static void shrinkToFit(final TextView textView, final String text, final int primarySize, final int secondarySize) {
		// post runs after the pending layout, so getLineCount reflects the text that was just set.
		textView.post(new Runnable() {
			@Override
			public void run() {
				// Each retry lowers both sizes by 1, with secondary floored at 10 and primary
				// stopping at 1. This repeats until the text fits one line or primary reaches 1,
				// and the underline is kept on retries.
				if (textView.getLineCount() > 1 && primarySize > 1) {
					// For example, sizes 20 and 11 become 19 and 10, then 18 and 10, because the
					// secondary size is held at 10.
					int currPrimaryTextSize = primarySize-1; // Reduce Primary text size
					int currSecondaryTextSize = secondarySize-1; // Reduce Secondary text size
					CharSequence current = textView.getText();
					boolean underLined = current instanceof Spanned
							&& ((Spanned) current).getSpans(0, current.length(), UnderlineSpan.class).length > 0;
					AppUtils.setStyledText(textView, text, currPrimaryTextSize, currSecondaryTextSize >= 10 ? currSecondaryTextSize : 10, underLined);
				}
			}
		});
	}
}
