/*
 * Submenu screen that adds nothing to DynamicListSubMenuScreen's behaviour.
 */
package com.brivibex.kmb.mobile.menu;

public class CCServiceRequestMenuScreen extends DynamicListSubMenuScreen {

}
