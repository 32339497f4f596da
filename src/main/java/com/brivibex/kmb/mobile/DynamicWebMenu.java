/*
 * Takes the menu key from the intent and loads a page into the inherited web view, either at once
 * or only after a parameter request whose reply comes back through onResponseValid. The url field
 * links the two steps: onCreate sets it from the config, and the reply handler posts or appends
 * the returned parameters to it.
 */
package com.brivibex.kmb.mobile;

import android.os.Bundle;

import com.brivibex.kmb.app.LoadingWebViewClient;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsRequest;
import com.brivibex.kmb.model.menugeturlparams.MenuGetURLParamsResponse;
import com.brivibex.kmb.model.menugeturlparams.RequestParam;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.request.JSONResponse;

import java.util.List;

/**
 * Web page of a menu without a screen of its own: a banner's BANNER_URL as it is, or the config's
 * MENU_KEY + "_URL" with the parameters that Menu/GetURLParams returns for the key when logged
 * in (posted when its method is POST, else added to the query).
 */
public class DynamicWebMenu extends CommonWebViewActivity {

	private String menuKey;
	private String url;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuKey = getIntent().getStringExtra("MENU_KEY");
		setMenuKey(menuKey);
		setTitleText(getLabel(menuKey));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoadingWebViewClient(this, true, false));
		// A banner URL wins; in that case url is never set and stays null.
		if (getIntent().getStringExtra("BANNER_URL") != null) {
			loadContent(getIntent().getStringExtra("BANNER_URL"), null);
		} else {
			url = MSFConfig.getConfigValue(activityContext, menuKey + "_URL");
			// Only a logged-in user sends the parameter request, keyed by the CRN and menu key;
			// otherwise the config URL loads with no parameters.
			if (isLoggedIn()) {
				showProgressDialog(getLabel("KMB_LOADING"), false);
				MenuGetURLParamsRequest request = new MenuGetURLParamsRequest();
				request.setCRN(getCrn2());
				request.setURLkey(menuKey);
				MenuGetURLParamsRequest.sendRequest(request, activityContext, helper);
			} else {
				loadContent(url, null);
			}
		}
	}

	@Override
	public void onResponseValid(final Object response) {
		super.onResponseValid(response);
		final JSONResponse jsonResponse = (JSONResponse) response;
		if ("Menu".equalsIgnoreCase(jsonResponse.getServiceGroup())
				&& "GetURLParams".equalsIgnoreCase(jsonResponse.getServiceName())) {
			try {
				MenuGetURLParamsResponse params = (MenuGetURLParamsResponse) jsonResponse.getResponse();
				StringBuilder query = new StringBuilder();
				List<RequestParam> list = params.getRequestParam();
				// Joins the pairs as the values arrive, with no encoding; e.g. keys a and b with
				// values 1 and 2 give a=1&b=2.
				for (int i = 0; i < list.size(); i++) {
					if (i > 0) {
						query.append("&");
					}
					query.append(list.get(i).getKey()).append("=").append(list.get(i).getValue());
				}
				if ("POST".equalsIgnoreCase(params.getMethod())) {
					loadContent(url, query.toString());
				} else if (query.length() > 0) {
					// The query follows ? or, when the config URL already has one, &; with an
					// empty list the URL loads unchanged.
					loadContent(url + (url.contains("?") ? "&" : "?") + query, null);
				} else {
					loadContent(url, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
