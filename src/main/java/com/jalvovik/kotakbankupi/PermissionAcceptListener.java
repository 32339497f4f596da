/*
 * Dialog button handler that clears the ask-again flag and requests READ_PHONE_STATE with code
 * 4879, so the answer reaches the activity's onRequestPermissionsResult. The activity field must
 * be set before a click.
 */
package com.jalvovik.kotakbankupi;

import android.Manifest;
import android.content.DialogInterface;

class PermissionAcceptListener implements DialogInterface.OnClickListener {

	KBMUPILandingActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.disablePermissionDialog();
		activity.requestPermissions(new String[]{
				Manifest.permission.READ_PHONE_STATE}, 4879);
	}
}
