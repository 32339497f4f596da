/*
 * Dialog button handler that closes the activity and reports failure through the static listener,
 * which onCreate must already have set.
 */
package com.jalvovik.kotakbankupi;

import android.content.DialogInterface;

class PermissionDenyListener implements DialogInterface.OnClickListener {

	KBMUPILandingActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		KBMUPILandingActivity.listener.onFailed();
	}
}
