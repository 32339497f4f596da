/*
 * Marker type for ViewPager page-change listeners that adds no members.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.support.v4.view.ViewPager;

public interface MyKotakPageChangeListener extends ViewPager.OnPageChangeListener {

}
