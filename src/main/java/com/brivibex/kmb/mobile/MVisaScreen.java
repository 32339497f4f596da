/*
 * Opens the mVISA payment screen for the menu entry passed in "MENU_KEY". On create it asks the
 * server for the menu's URL parameters while a loading dialog shows. When the matching
 * "GetURLParams"/"Menu" response arrives, it starts MVisaActivity with the session details and
 * closes itself, so it never stays in the back stack.
 */
package com.brivibex.kmb.mobile;

import android.os.Bundle;
import android.view.View;

import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsRequest;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsResponse;
import com.brivibex.kmb.model.menugeturlparams.RequestParam;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.prefs.PreferenceHelper;

import in.dortarix.mvisa.MVisaActivity;

import java.util.ArrayList;
import java.util.List;

public class MVisaScreen extends MoreMenuActivity
{

    /**
     * Defaults to an empty string so the emptiness check works even when the extra is absent.
     */
    String                  menuKey3  = "";
    ArrayList<String>       params    = new ArrayList<String>();
    private PreferenceHelper prefs;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Runs before super.onCreate. A missing, null or empty key marks the activity to finish.
        readMenuKeyOrFinish();
        super.onCreate(savedInstanceState);
        // Created after super.onCreate and used later by launchMVisa to read the stored "appid".
        prefs = new PreferenceHelper(this);
        requestUrlParams();
    }

    private void readMenuKeyOrFinish()
    {
        if (getIntent().hasExtra("MENU_KEY"))
        {
            menuKey3 = getIntent().getStringExtra("MENU_KEY");
        }
        if (menuKey3 == null || "".equals(menuKey3))
        {
            finish();
        }
    }

    @Override
    public void onResponseValid(final Object response)
    {
        super.onResponseValid(response);
        final JSONResponse jsonResponse = (JSONResponse) response;
        // Only the response whose service name is "GetURLParams" in group "Menu" is acted on,
        // compared ignoring case. Every other response gets only the base class handling.
        if (((JSONResponse) response).getServiceName().equalsIgnoreCase("GetURLParams") && ((JSONResponse) response).getServiceGroup().equalsIgnoreCase("Menu"))
        {
            final StringBuilder paramBuilder = new StringBuilder();
            try
            {
                final List<RequestParam> billerArrayList = ((MenuGetURLParamsResponse) jsonResponse.getResponse()).getRequestParam();
                // The index runs from 1 so "&" is added between pairs but not after the last one.
                // For pairs a=1 and b=2 the builder holds "a=1&b=2".
                for (int i = 1; i <= billerArrayList.size(); i++)
                {
                    final RequestParam mboutRequestName = (RequestParam) billerArrayList.get(i - 1);
                    paramBuilder.append(mboutRequestName.getKey() + "=" + mboutRequestName.getValue());
                    if (i != billerArrayList.size())
                    {
                        paramBuilder.append("&");
                    }
                }
                // Launch happens only if the cast and loop above did not throw.
                launchMVisa(jsonResponse);
            }
            catch (final Exception ex)
            {
                // Any failure, such as the response not being a MenuGetURLParamsResponse, is
                // printed, and mVISA is not started.
                ex.printStackTrace();
            }
        }
    }

    private void launchMVisa(final JSONResponse jsonResponse)
    {
        final Bundle bundle = new Bundle();
        // The bundle carries the stored CRN, the network session id, the stored "appid" after
        // CryptoHelper.encrypt with CryptoHelper.key, and the name from getCrnName2.
        bundle.putString("crn", KmbBaseActivity.getStoredCrn(this));
        bundle.putString("sessionToken", KmbBaseActivity.getNetworkSessionId(this));
        bundle.putString("appId", CryptoHelper.encrypt(CryptoHelper.key, prefs.getString("appid")));
        bundle.putString("payeeName", KmbBaseActivity.getCrnName2(this));
        // A subheader view titled "mVISA" is inflated here and handed to MVisaActivity.start along
        // with the bundle.
        final View view = (View) getLayoutInflater().inflate(com.brivibex.kbank.mobile.R.layout.common_subheader, null);
        final KMBTextView textView = (KMBTextView) view.findViewById(com.brivibex.kbank.mobile.R.id.pageTitleTxt);
        textView.setText("mVISA");
        MVisaActivity.start(bundle, this, view);
        // Finishing removes this screen, so going back from mVISA skips it.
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
        MenuGetURLParamsRequest.sendRequest(getCrn2(), menuKey3, this.activityContext, this.helper);
    }

}
