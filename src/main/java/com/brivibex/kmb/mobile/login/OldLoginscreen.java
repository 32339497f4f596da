/*
 * Sets up the base login screen with four button-visibility flags and a register key, tags
 * analytics events when the user skips login or opens forgot-MPIN, and shows an exit dialog on
 * back instead of closing.
 */
package com.brivibex.kmb.mobile.login;

import android.os.Bundle;

import com.localytics.android.Localytics;
import com.brivibex.request.JSONResponse;

public class OldLoginscreen extends LoginScreen
{
  
    
    /**
     * Override method for Activity lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setButtonsVisibility(true,false,false,true);
        REGISTER_SCREEN_KEY="REGISTER_SCREEN";
        navigateScreenKey = getIntent().getStringExtra("NAVIGATE_SCREEN_KEY");
        this.setMenuKey("");
    }
    /**
     * Override Back Press to open Confirmation of Exit.
     */
    @Override
    public void onBackPressed()
    {
    	// Replaces the default back behaviour, so back never closes this screen directly.
    	showExitDialog();
    }
    @Override
    protected void skipLogin()
    {
		super.skipLogin();
		Localytics.tagEvent("SKIP_LOGIN_FROM_ADD_CRN");
	}
    @Override
    protected void openForgotMpin()
    {
    	super.openForgotMpin();
		Localytics.tagEvent("FORGOT_MPIN_FROM_ADD_CRN");
	}
  
    @Override
    public void onResponseValid(Object respone)
    {
        final JSONResponse jsonResponse = (JSONResponse)respone;
      
        // Every response goes unchanged to LoginScreen.
        super.onResponseValid(respone);
      
    }
    

}
