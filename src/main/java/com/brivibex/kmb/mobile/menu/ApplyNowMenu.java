/*
 * A GridMenuFragment that adds nothing, so its behaviour is entirely inherited.
 */
package com.brivibex.kmb.mobile.menu;

public class ApplyNowMenu extends GridMenuFragment {
}
