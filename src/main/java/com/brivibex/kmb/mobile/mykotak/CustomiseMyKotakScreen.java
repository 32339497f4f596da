/*
 * Lets the user pick which menu widgets appear on the MyKotak page, then saves and reports that
 * choice. Widget settings come from MSFConfig's stored config; when it is empty, a
 * MyKotak/GetWidgets request is sent and the screen is rebuilt when the response arrives. Enabled
 * widgets that are in the active menu list become tiles in a paged grid with dot indicators.
 * selectionStates and selectedCount are kept in step by loadWidgets and toggleWidget. The Done
 * handler turns selectionStates into a comma list, stores it in the user details, sends it to the
 * server and finishes with result code 41.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.grid.GridItemAdapter;
import com.brivibex.kmb.grid.GridPagerAdapter;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.menu.MenuRouter;
import com.brivibex.kmb.model.mykotakgetwidgets.MyKotakGetWidgetsRequest;
import com.brivibex.kmb.model.mykotaksetmykotakstats101.MyKotakList;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.holder.ItemInfo;
import com.brivibex.chart.util.MSFHashtable;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class CustomiseMyKotakScreen extends NavigationActivity {

	/**
	 * Created in loadWidgets; on Done it is only used to remove the "MY_KOTAK_LIST" entry.
	 */
	private PreferenceHelper requestTracker;
	private Vector<ItemInfo> menuItems = new Vector<ItemInfo>();

	// Widget references
	private KMBTextView headingText;
	private KMBTextView topTextLabel;
	private KMBTextView selectedCountText;

	private ViewPager pager;// to show pages of widgets
	private GridPagerAdapter widgetAdapter;// adapter for the pager

	private LinearLayout indicatorLayout;// layout for navigation dot images
	private KMBButton doneButton;// done button

	// dot indicator configs
	private ImageView[] dotImages;
	/**
	 * Holds the adapter's page count once setupPageIndicators runs, and sets how many dots exist.
	 */
	private int pageCount = 1;
	/**
	 * Index of the dot shown as active, so onPageScrolled can reset it when another page settles.
	 */
	private int currentPage = 0;

	// Selection tracking
	private int selectedCount = 0;
	/**
	 * Comma-joined keys of the selected widgets with no trailing comma, built on Done and read by
	 * saveUserDetails and saveSelection.
	 */
	private String selectedMenuList;
	private List<String> selectedMenuCodes;

	// Navigation flag
	private boolean skipUser;

	// Helper for MyKotak operations
	private MyKotakAccessManager menuHelper;

	// Storage for widget configuration
	private MSFHashtable widgetConfig;
	/**
	 * Maps each accepted menu key to a Boolean selected flag, including "MKBANER", which never
	 * becomes a tile; Done reads only this map, not menuItems.
	 */
	private MSFHashtable selectionStates;

	private UserDetails userDetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before findViews, and findViews must run before setupHeader and
		// loadWidgets, which write to those views. setupPager must precede setupPageIndicators,
		// which reads the adapter's page count.
		setContentView(R.layout.customise_mk_screen);
		setMenuKey("CUSTOMIZE_MYKOTAK");

		readSkipUserFlag();
		findViews();
		setupHeader();
		loadWidgets();
		setupPager();
		setupPageIndicators();
	}

	// Read the skip user flag passed in the intent
	private void readSkipUserFlag() {
		// Defaults to true when the caller gave no extra; the value is only passed back in the
		// result intent on Done.
		skipUser = getIntent().getBooleanExtra("IS_SKIP_USER", true);
	}

	// Initialize UI components
	private void findViews() {
		headingText = (KMBTextView) findViewById(R.id.MK_CUSTOMISE_MK_HEADING);
		topTextLabel = (KMBTextView) findViewById(R.id.MK_CUSTOMISE_TOP_TEXT_LABEL);
		selectedCountText = (KMBTextView) findViewById(R.id.selectedCountTxt);
		pager = (ViewPager) findViewById(R.id.pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);
		doneButton = (KMBButton) findViewById(R.id.MK_CUSTOMISE_MK_DONE_BTN);
	}

	// Set labels and button listener
	private void setupHeader() {
		headingText.setText(getLabel("MK_CUSTOMISE_MK_HEADING"));
		topTextLabel.setText(getLabel("MK_CUSTOMISE_TOP_TEXT_LABEL"));
		doneButton.setText(getLabel("MK_CUSTOMISE_MK_DONE_BTN"));
		doneButton.setOnClickListener(doneClickListener);
		menuHelper = new MyKotakAccessManager(activityContext, helper);
	}

	// Handle server responses
	@Override
	public void onResponseValid(Object resp) {
		super.onResponseValid(resp);
		JSONResponse jsonResp = (JSONResponse) resp;

		// Both names are matched ignoring case; any other response only reaches the parent
		// handler.
		if (jsonResp.getServiceGroup().equalsIgnoreCase("MyKotak")
				&& jsonResp.getServiceName().equalsIgnoreCase("GetWidgets")) {
			try {
				// On success the list, pager and dots are built again. On failure the exception is
				// only printed and the screen is left as it was.
				widgetConfig = MSFConfig.parseWidgetConfig(
						jsonResp.getResponseData(), getCrn2(), activityContext);
				loadWidgets();
				setupPager();
				setupPageIndicators();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Load widgets from config
	private void loadWidgets() {
		requestTracker = new PreferenceHelper(this);

		try {
			widgetConfig = MSFConfig.loadWidgetConfig(activityContext);

			// With an empty config a progress dialog is shown and a request is sent, and the loop
			// below then finds no widgets, so the grid starts empty until onResponseValid rebuilds
			// it.
			if (widgetConfig.size() <= 0) {
				showProgressDialog("Loading...", false);
				MyKotakGetWidgetsRequest myKotakGetWidgetsRequest = new MyKotakGetWidgetsRequest();
				myKotakGetWidgetsRequest.setCRN(getCrn2());
				MyKotakGetWidgetsRequest.sendRequest(myKotakGetWidgetsRequest,
						activityContext, helper);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Track selection states
		selectionStates = new MSFHashtable();

		// Process each widget
		for (Enumeration<String> keys = widgetConfig.keys(); keys
				.hasMoreElements();) {
			// The (Boolean) casts unbox the values, so "isEnabled" and "isDefault" must be present
			// for every widget or a NullPointerException is thrown.
			String menuKey = keys.nextElement();
			MSFHashtable widgetData = (MSFHashtable) widgetConfig.get(menuKey);

			// Only add enabled and active widgets
			if ((Boolean) widgetData.get("isEnabled")
					&& AppCache.getInstance(activityContext).getActiveMenuList()
							.contains(menuKey)) {
				// Get widget icon
				int iconId = MenuRouter.getNormalIconId(menuKey,
						activityContext);
				if (iconId == 0) {
					// A key with no known icon still gets a tile, shown with the overview icon.
					iconId = R.drawable.mnu_ac_overview; // default icon
				}

				// Check if widget should be selected by default
				boolean isDefault = (Boolean) widgetData.get("isDefault");
				if (isDefault) {
					selectedCount++;
				}

				// Create widget item
				ItemInfo widget = new ItemInfo(iconId, null,
						getLabel(menuKey), isDefault);
				widget.setValue(menuKey);

				// Save selection state
				selectionStates.put(menuKey, isDefault);

				// Add to list
				if (!"MKBANER".equals(menuKey))
					menuItems.add(widget);

				// The banner is recorded in selectionStates, so Done can still submit it, but it
				// gets no tile, and one is taken off the count whether or not it was a default.
				if (menuKey.equals("MKBANER")) {
					selectedCount--;
				}

			}
		}

		// Update selection count
		selectedCountText.setText("Selected : " + selectedCount);
	}

	// Setup grid pager
	private void setupPager() {
		// Clicks are routed after the adapter is set; each position is used as an index into
		// menuItems by toggleWidget.
		widgetAdapter = new GridPagerAdapter(this, menuItems, 0xFF000000, 2, 3);
		widgetAdapter.setSpacing(10, 10);
		widgetAdapter.setPadding(5, 5, 5, 5);
		widgetAdapter.setItemBackground(R.drawable.tile_bg);
		widgetAdapter.setItemTopRightImage(R.drawable.edit_mykotak_selected);
		pager.setAdapter(widgetAdapter);

		// Handle widget clicks
		widgetAdapter
				.setOnItemClickListener(new GridPagerAdapter.OnGridItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						toggleWidget(position, (GridItemAdapter.GridItemView) view);
					}
				});

		pager.setAdapter(widgetAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Dots change only when the offset is exactly zero, meaning a page has settled.
				// Example: sliding from page 0 to page 1 ends with position 1 and offset 0, so dot
				// 0 goes back to the plain image, dot 1 turns active, and currentPage becomes 1.
				// The length checks skip any page without a dot.
				if (positionOffset == 0) {

					// reset previous dot indicator
					if (dotImages.length > currentPage) {
						dotImages[currentPage].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_up);
					}
					// show new dot indicator with 'active' image
					if (dotImages.length > position) {
						dotImages[position].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_active);
					}
					currentPage = position;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// Handle widget selection/deselection
	private void toggleWidget(int position,
			GridItemAdapter.GridItemView itemView) {
		String menuKey = menuItems.get(position).getValue().toString();
		boolean isSelected = (Boolean) selectionStates.get(menuKey);

		if (!isSelected) {
			// Check max limit before selecting
			if (selectedCount >= MSFConfig.maxSelectionCount) {
				String errorMsg = getLabel("MK_MAX_SELECTION_ERROR_COUNT_MSG")
						.replace("<>", "" + MSFConfig.maxSelectionCount);
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"), errorMsg,
						getLabel("KMB_OK"));
				return;
			}

			// Select widget
			selectedCount++;
			itemView.setTopRightImg(R.drawable.edit_mykotak_selected);
			itemView.setView(true);
			menuItems.get(position).setEnabled(true);
		} else {
			// Deselect widget
			selectedCount--;
			itemView.setTopRightImg(0);
			itemView.setView(false);
			menuItems.get(position).setEnabled(false);
		}

		// Update count
		selectedCountText.setText("Selected : " + selectedCount);
		// The flag is flipped only after the count and tile are updated, and never on the refused
		// path above, which returns early.
		selectionStates.put(menuKey, !isSelected);

		// Show mandatory message if nothing selected
		if (selectedCount == 0 && !AppCache.getInstance(activityContext).getActiveMenuList().contains("MKBANER")) {
			MSFDialog.showNeutralDialog(
					activityContext,
					getLabel("DIALOG_HEADER"),
					getLabel("MK_ONE_WIDGET_MANDATORY_SELECTION_MSG"),
					getLabel("KMB_OK"));
		}
	}

	// Create page dots
	private void setupPageIndicators() {
		// Takes the adapter's count, meaning pages rather than tiles, and adds views without
		// clearing indicatorLayout first. Only the first dot starts active; every dot but the last
		// gets a 5-pixel right margin.
		pageCount = widgetAdapter.getCount();
		dotImages = new ImageView[pageCount];

		for (int i = 0; i < pageCount; i++) {
			dotImages[i] = new ImageView(activityContext);
			if (i == 0) {
				dotImages[i].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_active);
			} else {
				dotImages[i].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_up);
			}

			if (i != pageCount - 1) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 5, 0);
				dotImages[i].setLayoutParams(params);
			}
			indicatorLayout.addView(dotImages[i]);
		}
	}

	// Done button handler
	private View.OnClickListener doneClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Uses > rather than the >= in toggleWidget and puts the number inside angle brackets
			// in the message.
			if (selectedCount > MSFConfig.maxSelectionCount) {
				String errorMsg = getLabel("MK_MAX_SELECTION_ERROR_COUNT_MSG")
						.replace("<>", "<" + MSFConfig.maxSelectionCount + ">");
				MSFDialog.showNeutralDialog(activityContext,
						getLabel("DIALOG_HEADER"), errorMsg,
						getLabel("KMB_OK"));
			} else {
				// Collect selected widgets

				Enumeration<String> keys = selectionStates.keys();
				StringBuilder selectedWidgets = new StringBuilder();

				while (keys.hasMoreElements()) {
					String key = keys.nextElement();
					if ((Boolean) selectionStates.get(key)) {
						selectedWidgets.append(key).append(",");
					}
				}

				// Check if something is selected
				if (selectedWidgets.toString().equals("")) {
					MSFDialog.showNeutralDialog(activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("MK_ONE_WIDGET_MANDATORY_SELECTION_MSG"),
							getLabel("KMB_OK"));
				} else {
					// Remove trailing comma
					selectedMenuList = selectedWidgets.toString();
					// Drops the trailing comma, so "A,B," becomes "A,B".
					if (selectedMenuList.length() > 0) {
						selectedMenuList = selectedMenuList.substring(0,
								selectedMenuList.length() - 1);
					}

					// Clean up and save
					requestTracker.remove("MY_KOTAK_LIST");
					// saveUserDetails must run before the list is split in saveSelection, since
					// both read selectedMenuList.
					saveUserDetails();
					saveSelection();

				// Update user details
				try {
					// User details are loaded again and marked as having shown the customise
					// screen; a failure is only printed and the screen still finishes.
					userDetails = LoginRequestManager.loadUserDetails(getCrn2());
					userDetails.setCustomiseScreenShown(true);
					LoginRequestManager.saveUserDetails(getCrn2(), userDetails, getApplicationContext());
				}catch (Exception ex){
					ex.printStackTrace();
				}

					// Return to previous screen
					Intent intent = new Intent();
					intent.putExtra("IS_SKIP_USER", skipUser);
					finishWithResultAndIntent(41, intent);
					finish();
				}
			}
		}
	};

	// Build the selected widget list and send it to the server
	private void saveSelection() {
		// Each code's position sets its 1-based order string; for the second code, order is "2"
		// and getPageCount is called with 2 and 4.
		selectedMenuCodes = Arrays.asList(selectedMenuList.split(","));

		List<MyKotakList> menuList = new ArrayList<MyKotakList>();
		for (int i = 0; i < selectedMenuCodes.size(); i++) {
			MyKotakList gridItem = new MyKotakList();
			gridItem.setMenuCode(selectedMenuCodes.get(i));
			gridItem.setPageNo(menuHelper.getPageCount(i + 1, 4));

			// Set access type
			MSFConfig.MyKotakAccessType accessType = MSFConfig
					.getAccessType(activityContext, selectedMenuCodes.get(i));
			// Access status comes from the code's access type, with an empty list as the third
			// argument.
			gridItem.setStatus(menuHelper.getAccessStatus(accessType,
					selectedMenuCodes.get(i), new ArrayList()));
			gridItem.setOrder(i + 1 + "");

			gridItem.setAction("ADD");
			menuList.add(gridItem);
		}

		// Send to server
		menuHelper.sendMyKotakStats(getCrn2(), menuList, "C");
	}

	// Save the selected menu list in the user details
	private void saveUserDetails() {

		try {
			// An IOException on save is caught by the inner block and any other failure by the
			// outer one; both are only printed and the Done flow goes on.
			userDetails = LoginRequestManager.loadUserDetails(getCrn2());
			userDetails.setUserMykotakList(selectedMenuList);
			try {
				LoginRequestManager.saveUserDetails(getCrn2(), userDetails,
						getApplicationContext());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The body is empty and does not call super, so the back key does nothing and Done is the only
	 * way to leave.
	 */
	@Override
	public void onBackPressed() {
	}
}
