/*
 * Shows an asset and liability summary on two tabs. onCreate builds the views, then the tab
 * buttons, then calls loadOneView, which renders a cached response if one is stored and otherwise
 * requests it, the reply coming back through onResponseValid. Both paths end in renderResponse,
 * which fills the liabilities panel with the first liability and the assets panel with entries
 * that open other menus. The menu's single Refresh item drops the cache and reloads.
 */
package com.brivibex.kmb.mobile.mykotak.oneview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.localytics.android.Localytics;
import com.brivibex.data.DataCache;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.oneviewbase.Liabilitie;
import com.brivibex.kmb.model.oneviewbase.OneViewBaseResponse;
import com.brivibex.kmb.oneview.OneViewRenderer;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;

import java.util.ArrayList;

public class OneViewScreen extends MoreMenuActivity {

	private KMBButton assetsTabButton, liabilitiesTabButton;
	private LinearLayout assetsLayout, liabilitiesLayout;

	private ScrollView assetsScrollView;
	private OneViewRenderer oneViewAdapter;
	private ButtonFocusManager tabSwitcher;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.base_layout);
		setMenuKey("ONEVIEW");
		// initView must run before initButton, which styles its buttons. Both must precede
		// loadOneView, because renderResponse reads tabSwitcher.
		initView();
		initButton();
		loadOneView();

	}

	private void loadOneView() {
		// Each load starts from an empty assets panel and hidden liabilities; renderResponse shows
		// liabilities again if that tab is selected.
		liabilitiesLayout.setVisibility(View.GONE);
		assetsLayout.removeAllViews();
		// Cached data is drawn at once; without it a progress dialog is shown and the reply
		// arrives later in onResponseValid.
		if (DataCache.getInstance(activityContext).contains("ONEVIEW_RESPONSE_DATA")) {
			renderResponse((JSONResponse) DataCache.getInstance(activityContext).get("ONEVIEW_RESPONSE_DATA"));
		} else {
			showProgressDialog(getLabel("KMB_LOADING"), false);

			oneViewAdapter.requestOneViewBase(getCrn2());
		}
	}

	private void initView() {
		inflateLayout(R.layout.oneview_layout);
		setTitleText(getLabel("ONEVIEW"));

		assetsTabButton = (KMBButton) findViewById(R.id.MK_ONEVIEW_ASSETS_SGMT);
		liabilitiesTabButton = (KMBButton) findViewById(R.id.MK_ONEVIEW_LIABILITIES_SGMT);

		assetsScrollView = (ScrollView) findViewById(R.id.MK_ONEVIEW_ASSETS_SCROLLVIEW);
		assetsLayout = (LinearLayout) findViewById(R.id.MK_ONEVIEW_ASSETS_LAYOUT);
		// The assets scroll view starts hidden; the assets tab style's reset shows it.
		assetsScrollView.setVisibility(View.GONE);

		liabilitiesLayout = (LinearLayout) findViewById(R.id.MK_ONEVIEW_LIABILITIES_LAYOUT);
		// The renderer both sends the request and draws results into the panels handed to it.
		oneViewAdapter = new OneViewRenderer(activityContext, helper);
		ArrayList<String> menuData = new ArrayList<String>();
		menuData.add(getLabel("KMB_REFRESH"));
		setupMenu(menuData, null);
	}

	@Override
	public void onMenuItemSelected(final int which) {
		super.onMenuItemSelected(which);
		switch (which) {
		// Index 0 is Refresh, the only entry added in initView; clearing the cache key makes
		// loadOneView request fresh data.
		case 0:
			DataCache.getInstance(activityContext).clearKeyValuepair("ONEVIEW_RESPONSE_DATA");
			loadOneView();
			break;
		}
	}

	private void initButton() {
		// Each tab's style overrides reset to log an analytics event, show its own panel and hide
		// the other; the focus manager switches between the two styles.
		ButtonStyle assetsButtonStyle = new ButtonStyle(assetsTabButton) {

			@Override
			public void reset() {
				Localytics.tagEvent("ONE_VIEW_ASSETS");
				assetsScrollView.setVisibility(View.VISIBLE);
				liabilitiesLayout.setVisibility(View.GONE);
				

			}
		};
		assetsButtonStyle.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		assetsButtonStyle.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		assetsButtonStyle.setNormalTextColor(Color.BLACK);
		assetsButtonStyle.setFocusTextColor(Color.WHITE);
		assetsButtonStyle.setPadding(10, 10, 10, 10);
		ButtonStyle liabilitiesButtonStyle = new ButtonStyle(liabilitiesTabButton) {
			@Override
			public void reset() {
				Localytics.tagEvent("ONE_VIEW_LIABILITIES");
				liabilitiesLayout.setVisibility(View.VISIBLE);
				assetsScrollView.setVisibility(View.GONE);
				

			}
		};
		liabilitiesButtonStyle.setNormalBackgroundRes(com.brivibex.kmb.R.drawable.btntab_silver_center);
		liabilitiesButtonStyle.setFocusBackgroundRes(com.brivibex.kmb.R.drawable.btntab_blue_center);
		liabilitiesButtonStyle.setNormalTextColor(Color.BLACK);
		liabilitiesButtonStyle.setFocusTextColor(Color.WHITE);
		liabilitiesButtonStyle.setPadding(10, 10, 10, 10);
		ButtonStyle[] styles = { assetsButtonStyle, liabilitiesButtonStyle };
		tabSwitcher = new ButtonFocusManager(styles);
		// The assets tab starts selected.
		tabSwitcher.selectIndex(0);
	}

	@Override
	public void onResponseValid(Object serviceScript) {
		super.onResponseValid(serviceScript);
		renderResponse((JSONResponse) serviceScript);
	}

	private void renderResponse(final JSONResponse oneviewGsonObject) {
		// Only the OneView Base reply is handled, with names compared ignoring case; any other
		// response is ignored here.
		if (oneviewGsonObject.getServiceName().equalsIgnoreCase("Base") && oneviewGsonObject.getServiceGroup().equalsIgnoreCase("OneView")) {
			// loadOneView hid this panel, so it is shown again when the liabilities tab is the one
			// selected.
			if (tabSwitcher.getSelectedIndex() == 1) {
				liabilitiesLayout.setVisibility(View.VISIBLE);
				

			}
			// Any failure, such as a response of another type, is printed and swallowed, which can
			// leave the panels partly drawn.
			try {

				OneViewBaseResponse oneViewBaseResponse = (OneViewBaseResponse) oneviewGsonObject.getResponse();
				OneViewRenderer.ClickAction liabilityctickAction = new OneViewRenderer.ClickAction() {

					@Override
					public void onAction() {
						navigateToMenu2("CCACCSUM", (Intent) null);
					}
				};

				// Only the first liability is rendered. An empty or null list renders no liability.
				if (oneViewBaseResponse.getLiabilities() != null && !oneViewBaseResponse.getLiabilities().isEmpty()) {
					oneViewAdapter.renderLiabilities(liabilitiesLayout, (Liabilitie) oneViewBaseResponse.getLiabilities().get(0), 18, 11, liabilityctickAction);
				}
				// Each asset group opens its own menu; only demat passes an intent, carrying its
				// key as the MENU_KEY extra.
				oneViewAdapter.renderAssets(oneViewBaseResponse.getAssets(), assetsLayout, 18, 11, 16, 10, new OneViewRenderer.AssetClickListener() {

					public void onAccountsClick() {
						navigateToMenu2("ACCOVR", (Intent) null);
					}

					@Override
					public void onInvestmentClick() {
						navigateToMenu2("IVMYINV", (Intent) null);
					}

					@Override
					public void onRecurringDepositClick() {
						navigateToMenu2("TDVIEW", (Intent) null);
					}

					@Override
					public void onDematClick() {
						Intent intent = new Intent();
						intent.putExtra("MENU_KEY","DMACCOVR");
						navigateToMenu2("DMACCOVR", intent);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
