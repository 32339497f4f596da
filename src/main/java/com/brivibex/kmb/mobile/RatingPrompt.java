/*
 * Decides when to ask the user to rate the app, keeping its counters in PreferenceHelper. Each
 * call to maybeShowRatingDialog counts a launch and records the first-launch time, then shows the
 * dialog once both thresholds are met. The positive and neutral buttons reset both counters, so
 * the cycle starts over. The negative button sets DONTSHOWAGAIN, which stops all later counting
 * and prompting.
 */
package com.brivibex.kmb.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivibex.kmb.app.LabelResolver;
import com.brivibex.kmb.mobile.init.RateUs;
import com.brivibex.util.prefs.PreferenceHelper;

public class RatingPrompt {

	public static void maybeShowRatingDialog(final Context context, final String packageName) {

		final PreferenceHelper prefs = new PreferenceHelper(context);

		if (!prefs.getBoolean("DONTSHOWAGAIN")) {
			// The count is incremented and saved before the check, so the current launch is
			// included.
			long launch_count = prefs.getLong("LAUNCHCOUNT") + 1;
			prefs.setLong("LAUNCHCOUNT", launch_count);

			Long date_firstLaunch = prefs.getLong("DATEFIRSTLAUNCH");
			// 0 means unset, both on first run and after a button resets it, so timing restarts
			// from this launch.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				prefs.setLong("DATEFIRSTLAUNCH", date_firstLaunch);
			}

			// at least 7 launches and 5 days since the first launch
			if (launch_count >= 7 && System.currentTimeMillis() >= (date_firstLaunch + 432000000L)) {
				showRatingDialog(context, prefs, packageName);
			}
		}
	}

	private static void showRatingDialog(final Context context, final PreferenceHelper prefs, final String packageName) {
		final Dialog dialog = new Dialog(context);

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		// setCancelable(false) means only one of the three buttons can close the dialog.
		alertDialogBuilder.setMessage(LabelResolver.resolveLabel(context, "AR_DIALOG_MSG")).setTitle(LabelResolver.resolveLabel(context, "AR_DIALOG_HEADER"))
		.setCancelable(false).setPositiveButton(LabelResolver.resolveLabel(context, "AR_DIALOG_POSITIVE_BTN_LBL"), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// The reset comes before leaving for the rating screen, so the prompt returns only
				// after another 7 launches and 5 days.
				prefs.setLong("DATEFIRSTLAUNCH", 0);
				prefs.setLong("LAUNCHCOUNT", 0);
				try {
					// RateUs takes the stars: four or more open the store, fewer go to the bank as
					// feedback. Without it, ActivityNotFoundException falls back to the store web page.
					context.startActivity(new Intent(context, RateUs.class));
				} catch (final ActivityNotFoundException e) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
				}
				dialog.dismiss();
			}

		}).setNeutralButton(LabelResolver.resolveLabel(context, "AR_DIALOG_NEUTRAL_BTN_LBL"), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// "Later" also resets both counters and starts a fresh cycle.
				prefs.setLong("DATEFIRSTLAUNCH", 0);
				prefs.setLong("LAUNCHCOUNT", 0);
				dialog.dismiss();
			}
		}).setNegativeButton(LabelResolver.resolveLabel(context, "AR_DIALOG_NEGATIVE_BTN_LBL"), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				// The counters are left as they are, but maybeShowRatingDialog stops touching them
				// once this flag is true.
				prefs.setBoolean("DONTSHOWAGAIN", true);
				dialog.dismiss();
			}
		});

		alertDialogBuilder.create().show();
	}
}
