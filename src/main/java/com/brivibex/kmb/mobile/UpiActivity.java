/*
 * Opens the UPI landing screen for the menu entry in "MENU_KEY". On create it asks the server for
 * that menu's URL parameters while a loading dialog shows. When the "GetURLParams"/"Menu" response
 * arrives, it starts KBMUPILandingActivity with the user's mobile number, CRN, email, UPI alias
 * and session token, then finishes.
 */
package com.brivibex.kmb.mobile;

import android.content.Intent;
import android.os.Bundle;

import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.login.AccountDetails;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsRequest;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsResponse;
import com.brivibex.kmb.model.menugeturlparams.RequestParam;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;
import com.jalvovik.kotakbankupi.KBMUPILandingActivity;

import java.util.ArrayList;
import java.util.List;

public class UpiActivity extends MoreMenuActivity
{

    /**
     * An empty default lets the check in readMenuKeyOrFinish work when the extra is missing.
     */
    String                  menuKey4              = "";
    ArrayList<String>       params                = new ArrayList<String>();
    private PreferenceHelper prefs;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Runs before super.onCreate. A missing, null or empty key marks the activity to finish.
        readMenuKeyOrFinish();
        super.onCreate(savedInstanceState);
        prefs = new PreferenceHelper(this);
        requestUrlParams();
    }

    private void readMenuKeyOrFinish()
    {
        if (getIntent().hasExtra("MENU_KEY"))
        {
            menuKey4 = getIntent().getStringExtra("MENU_KEY");
        }
        if (menuKey4 == null || "".equals(menuKey4))
        {
            finish();
        }
    }

    @Override
    public void onResponseValid(final Object response)
    {
        super.onResponseValid(response);
        final JSONResponse jsonResponse = (JSONResponse) response;
        // Only the service "GetURLParams" in group "Menu" triggers the launch, compared ignoring
        // case.
        if (((JSONResponse) response).getServiceName().equalsIgnoreCase("GetURLParams") && ((JSONResponse) response).getServiceGroup().equalsIgnoreCase("Menu"))
        {
            final StringBuilder paramBuilder = new StringBuilder();
            try
            {
                final List<RequestParam> billerArrayList = ((MenuGetURLParamsResponse) jsonResponse.getResponse()).getRequestParam();
                // The 1-based index puts "&" only between pairs. For pairs x=1, y=2, z=3 the
                // builder holds "x=1&y=2&z=3".
                for (int i = 1; i <= billerArrayList.size(); i++)
                {
                    final RequestParam moutRequestName = (RequestParam) billerArrayList.get(i - 1);
                    paramBuilder.append(moutRequestName.getKey() + "=" + moutRequestName.getValue());
                    if (i != billerArrayList.size())
                    {
                        paramBuilder.append("&");
                    }
                }
                // Reached only if the cast and loop completed without throwing.
                launchUpi(jsonResponse);
            }
            catch (final Exception ex)
            {
                // Any exception is printed and the UPI screen is not opened.
                ex.printStackTrace();
            }
        }
    }

    private void launchUpi(final JSONResponse jsonResponse)
    {
        final Intent intent = new Intent(this, KBMUPILandingActivity.class);
        // Mobile number and email come from the AccountDetails instance, and the CRN from the
        // stored value.
        intent.putExtra("MobileNo", AccountDetails.getInstance(activityContext).getMobileNo());
        intent.putExtra("CRN", KmbBaseActivity.getStoredCrn(activityContext));
        intent.putExtra("EmailID", AccountDetails.getInstance(activityContext).getEmailId());
        // "UserName" is always set: to the stored UPI alias when it is non-null and non-empty,
        // otherwise to an empty string.
        if (KmbBaseActivity.getUpiAlias(activityContext) != null && !"".equals(KmbBaseActivity.getUpiAlias(activityContext)))
        {
            intent.putExtra("UserName", KmbBaseActivity.getUpiAlias(activityContext));
        }
        else
        {
            intent.putExtra("UserName", "");
        }
        // The network session id is passed under "Token".
        intent.putExtra("Token", KmbBaseActivity.getNetworkSessionId(this));
        startActivity(intent);
        // Finishing removes this screen, so going back from UPI skips it.
        finish();
    }

    /**
     * Shows a loading dialog and requests the URL parameters for the menu.
     */
    private void requestUrlParams()
    {
        showProgressDialog(getLabel("KMB_LOADING"), false);
        // The reply is handled in onResponseValid, which reacts only to the GetURLParams/Menu
        // service.
        MenuGetURLParamsRequest.sendRequest(getCrn2(), menuKey4, this.activityContext, this.helper);
    }

}
