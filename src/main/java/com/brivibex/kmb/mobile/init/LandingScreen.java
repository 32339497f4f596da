/*
 * Declares a screen that adds nothing to NavigationActivity, so all of its behaviour comes from
 * the base class.
 */
package com.brivibex.kmb.mobile.init;

import com.brivibex.kmb.mobile.NavigationActivity;

public class LandingScreen extends NavigationActivity {
}
