/*
 * Callback receiving the share target chosen in the chooser and its label.
 */
package com.brivibex.kmb.banking.transactions;

import android.content.pm.ResolveInfo;

public interface ShareTargetListener
{
	public void onShareTargetSelected(ResolveInfo resolveInfo, String name);
}
