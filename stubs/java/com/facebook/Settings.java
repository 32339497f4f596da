// Stand-in for the Facebook SDK's install ping (the served SDK 3.x has no public two-argument form): records nothing, sends nothing.
package com.facebook;

import android.content.Context;

public class Settings {

	public static void publishInstallAsync(Context context, String applicationId) {
	}
}
