/*
 * Sets up the inherited dynamic list submenu and, once the base screen is created, tags it with
 * the SERVICE_REQUESTS_MENU key.
 */
package com.brivibex.kmb.mobile.bank.servicerequests;

import android.os.Bundle;

import com.brivibex.kmb.mobile.menu.DynamicListSubMenuScreen;

/**
 * Dynamic menu screen for service requests.
 */
public class ServiceRequestsMenuScreen extends DynamicListSubMenuScreen {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenuKey("SERVICE_REQUESTS_MENU");
    }
}
