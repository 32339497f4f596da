/*
 * Lets the user choose which dashboard widgets are shown, set their order, and decide for some
 * widgets whether an MPIN is asked. The screen has two tabs: a checkbox list where widgets are
 * added or removed and their MPIN toggle is set, and a drag-sort list with a column of numbered
 * colour blocks, one for each page of four rows. The selection is a comma-separated string of
 * widget keys. It is read from preferences or from the stored user details, falls back to
 * defaults, and is written back into the user details after each checkbox change or drop. When the
 * config cannot be read, the screen uses a saved per-user config or asks the network for the
 * widgets, and a valid response runs the same load path again. Pressing back checks that the
 * selection count lies between one and MSFConfig.maxSelectionCount, then saves the order and MPIN
 * choices, sends change statistics and finishes with result code 39.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.brivibex.kmb.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.KmbBaseActivity;
import com.brivibex.kmb.config.ConfigLoader;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.model.mykotakgetwidgets.MyKotakGetWidgetsRequest;
import com.brivibex.kmb.model.mykotaksetmykotakstats101.MyKotakList;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.MSFConfig.MyKotakAccessType;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.MSFDialog;
import com.brivibex.ui.TypefaceCache;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.button.ButtonFocusManager;
import com.brivibex.ui.button.ButtonStyle;
import com.brivibex.ui.dragsortlist.DragSortListView;
import com.brivibex.ui.dragsortlist.FloatViewManager;
import com.brivibex.util.crypto.AesCipher;
import com.brivibex.util.logging.Logger;
import com.brivibex.chart.util.MSFHashtable;
import com.brivibex.util.prefs.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class EditMKScreen extends MoreMenuActivity {

	/**
	 * Change marker for each widget key, passed to buildStatsList on exit. populateList seeds
	 * every selected key with "NA", checkbox clicks set "ADD" or "RM", and the MPIN toggle sets
	 * "ON" or "OFF" only on keys that are not already "ADD" or "RM".
	 */
	Hashtable<String, String> changeStatus = new Hashtable<String, String>();

	/**
	 * These five values are applied to the drag controller in createFloatViewManager and
	 * setupSortList: sorting and dragging are on, removal by drag is off.
	 */
	public int removeMode = 0;
	public boolean removeEnabled = false;
	public int sortMode = 1;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;

	private List<String> mpinOptionalList;
	private LinearLayout colorIndicatorLayout;
	private KMBButton addRemoveTabButton;
	private KMBButton sortTabButton;
	private LinearLayout sortLayout;
	private LinearLayout addRemoveLayout;
	private DragSortListView sortListView;
	private ListView addRemoveListView;
	ArrayAdapter<String> sortAdapter;
	private ScrollView colorIndicatorScrollView;

	private FloatViewManager floatViewManager;
	private PreferenceHelper preferences;
	private String[] selectedKeys;
	private ArrayList<String> sortLabels;

	private String mykotakListString;
	private Hashtable<String, String> labelsByKey;
	private MSFHashtable configHashtable;
	private MSFHashtable selectionState;
	private ButtonFocusManager tabGroup;
	private ButtonStyle sortTabHelper;
	private ButtonStyle addRemoveTabHelper;
	private ConfigLoader mykotakManager;
	private MyKotakAccessManager widgetService;
	private UserDetails userDetails;
	private String selectedKeysString;

	private String mpinOptionalValues;

	private ArrayList<String> defaultSelectedKeys = new ArrayList<String>();

	/**
	 * One background colour for each page of four rows in the sort view's indicator column.
	 * showSortView indexes it by page number, so the page count must stay below the array length
	 * of 19.
	 */
	private int[] tileColors = new int[] { Color.parseColor("#DE8041"),
			Color.parseColor("#E4C367"), Color.parseColor("#8BBE60"),
			Color.parseColor("#3897b7"), Color.parseColor("#965897"),
			Color.parseColor("#D8779B"), Color.parseColor("#BD5F60"),
			Color.parseColor("#E4C367"), Color.parseColor("#8BBE60"),
			Color.parseColor("#3897b7"), Color.parseColor("#965897"),
			Color.parseColor("#D8779B"), Color.parseColor("#BD5F60"),
			Color.parseColor("#E4C367"), Color.parseColor("#8BBE60"),
			Color.parseColor("#3897b7"), Color.parseColor("#965897"),
			Color.parseColor("#D8779B"), Color.parseColor("#BD5F60") };
	/**
	 * Row height in pixels, shared by the indicator blocks and the scroll sync. initHelpers
	 * replaces this default with 51 density-independent units converted to pixels.
	 */
	private int itemHeight = 51;

	/**
	 * Keys of the selected, active widgets in display order, rebuilt by loadSelectionLists.
	 * originalKeyList is the copy taken in populateList, which the stats compare against on exit.
	 */
	ArrayList<String> selectedKeyList;
	List<String> originalKeyList;

	/**
	 * Applies a drag move to both sortAdapter and selectedKeyList. Both lists are built in the
	 * same loop, so they share indexes and the same from/to values work on each. The banner key is
	 * kept within the first four positions. Example: [A,B,C,MKBANER,D] with D dragged from 4 to 0
	 * becomes [D,A,B,C,MKBANER]; the banner sits at index 4 and is moved back to 3, giving
	 * [D,A,B,MKBANER,C].
	 */
	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		@Override
		public void onDrop(int from, int to) {
			if (from != to) {
				String item = sortAdapter.getItem(from);
				// the banner has to stay within the first four positions
				if (item.equals(getLabel("MKBANER")) && to > 3) {
					// Dropping the banner itself below index 3 is undone by treating the drop as a
					// move onto its own position.
					to = from;
				}
				sortAdapter.remove(item);
				sortAdapter.insert(item, to);
				if (sortAdapter.getCount() > 4
						&& getLabel("MKBANER").equals(sortAdapter.getItem(4))) {
					sortAdapter.remove(getLabel("MKBANER"));
					sortAdapter.insert(getLabel("MKBANER"), 3);
				}

				// The key is taken by the drag's source index, which matches the label just moved
				// because both lists are aligned.
				String fromKey = (String) selectedKeyList.get(from);
				selectedKeyList.remove(fromKey);
				selectedKeyList.add(to, fromKey);

				if (selectedKeyList.size() > 4
						&& "MKBANER".equals(selectedKeyList.get(4))) {
					selectedKeyList.remove("MKBANER");
					selectedKeyList.add(3, "MKBANER");
				}
				// Rebuilds the comma-separated string from the new order and writes it into the
				// user details.
				updateSelectedKeysString();
			}

		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Steps run in this order because initHelpers needs the views from initViews, setupTabs
		// needs the tab buttons, and loadConfig uses the preferences and widgetService objects
		// that initHelpers creates.
		super.onCreate(savedInstanceState);
		setContentView(com.brivibex.kbank.mobile.R.layout.base_layout);
		initViews();
		initHelpers();
		setupTabs();
		setMenuKey("EDIT_MYKOTAK");

		loadConfig(MSFConfig.getMyKotakConfig(activityContext));
		
		loadMpinOptionalList();
		populateList();

	}

	/**
	 * Fallback when the config cannot be used. An empty saved config for getCrn2() starts a
	 * network request, whose reply arrives in onResponseValid or onFailure. A non-empty one is
	 * loaded directly. A null result does nothing.
	 */
	private void loadSavedConfig() {
		MSFHashtable config = MSFConfig.getSavedMyKotakConfig(getCrn2(),
				activityContext);
		if (config != null && config.size() == 0) {
			requestWidgets(getCrn2());
		} else if (config != null) {
			loadConfig(config);
			loadMpinOptionalList();
			populateList();
		}
	}

	private void initViews() {
		// Inflates the screen body into the base layout. The sort panel starts visible and the
		// add/remove panel starts hidden.
		inflateLayout(com.brivibex.kbank.mobile.R.layout.edit_mk_screen_mobile);
		addRemoveTabButton = (KMBButton) findViewById(R.id.addRemoveTabBtn);
		sortTabButton = (KMBButton) findViewById(R.id.sortTabBtn);
		sortLayout = (LinearLayout) findViewById(R.id.sortLayout);
		// sort layout by default visible
		sortLayout.setVisibility(View.VISIBLE);
		colorIndicatorLayout = (LinearLayout) findViewById(R.id.colorIndLayout);
		colorIndicatorScrollView = (ScrollView) findViewById(R.id.colorIndScrollview);
		addRemoveLayout = (LinearLayout) findViewById(R.id.addRemoveLayout);
		// hide the layout
		addRemoveLayout.setVisibility(View.GONE);
		addRemoveListView = (ListView) findViewById(R.id.addRemoveListView);
		sortListView = (DragSortListView) findViewById(R.id.sortListView);
	}

	private void initHelpers() {
		setTitleText(getLabel("MK_EDIT_MY_KOTAK_HEADING"));
		mykotakManager = new ConfigLoader(activityContext, helper);
		widgetService = new MyKotakAccessManager(activityContext, helper);
		preferences = new PreferenceHelper(this);
		// Converts 51 units to pixels for this display; for example a density of 2.0 gives 102
		// pixels.
		itemHeight = (int) (51 * activityContext.getResources()
				.getDisplayMetrics().density);
		setupSortList();
	}

	/**
	 * Links the drag controller to the list for touches and drops. It also keeps the indicator
	 * column, which sits in its own ScrollView, at the same offset as the list.
	 */
	private void setupSortList() {
		floatViewManager = createFloatViewManager(sortListView);
		sortListView.setFloatViewManager(floatViewManager);
		sortListView.setOnTouchListener(floatViewManager);
		sortListView.setDragEnabled(dragEnabled);
		sortListView.setDropListener(dropListener);
		// keeps the color indicator column in step with the sort list
		sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Both branches compute firstVisiblePosition * itemHeight minus the first child's
				// top. Example: with the first visible row at 2, top -20 and itemHeight 102, the
				// offset is 204 + 20 = 224. This assumes every row is exactly itemHeight tall.
				int currentScrollPos = 0;
				int listViewFirstVisiblePos = sortListView
						.getFirstVisiblePosition();

				View firstVisiblechildView = sortListView
						.getChildAt(0);
				// With no child rendered yet, the top is treated as 0.
				int listViewTopPadding = firstVisiblechildView == null ? 0
						: firstVisiblechildView.getTop();

				// A negative top means the first row is partly scrolled off. The offset adds the
				// amount that is hidden to the height of the rows above it.
				if (listViewTopPadding < 0) {
					currentScrollPos += listViewFirstVisiblePos * itemHeight - listViewTopPadding;
				} else {
					currentScrollPos = listViewFirstVisiblePos * itemHeight;
					currentScrollPos -= listViewTopPadding;
				}

				colorIndicatorScrollView.scrollTo(0, currentScrollPos);
			}
		});
	}

	private void setupTabs() {
		// Each tab's reset override switches which panel is visible.
		addRemoveTabHelper = new ButtonStyle(addRemoveTabButton) {
			@Override
			public void reset() {
				addRemoveLayout.setVisibility(View.VISIBLE);
				sortLayout.setVisibility(View.GONE);
			}
		};
		addRemoveTabHelper
				.setNormalBackgroundRes(R.drawable.btntab_silver_center);
		addRemoveTabHelper
				.setFocusBackgroundRes(R.drawable.btntab_blue_center);
		addRemoveTabHelper.setNormalTextColor(Color.BLACK);
		addRemoveTabHelper.setFocusTextColor(Color.WHITE);
		addRemoveTabHelper.setPadding(10, 10, 10, 10);

		sortTabHelper = new ButtonStyle(sortTabButton) {
			@Override
			public void reset() {
				// Switching to the sort tab rebuilds the sort list from the saved selection, so
				// additions and removals made in the other tab show up.
				showSortView();
				sortLayout.setVisibility(View.VISIBLE);
				addRemoveLayout.setVisibility(View.GONE);
			}
		};
		sortTabHelper.setNormalBackgroundRes(R.drawable.btntab_silver_center);
		sortTabHelper.setFocusBackgroundRes(R.drawable.btntab_blue_center);
		sortTabHelper.setNormalTextColor(Color.BLACK);
		sortTabHelper.setFocusTextColor(Color.WHITE);
		sortTabHelper.setPadding(10, 10, 10, 10);
		ButtonStyle[] tabs = { addRemoveTabHelper, sortTabHelper };
		tabGroup = new ButtonFocusManager(tabs);
		// Starts with the add/remove tab focused.
		tabGroup.selectIndex(0);
	}

	/**
	 * Makes sure a selection string exists when it is exactly empty. It first tries the
	 * default-list preference. If that is empty too, it clears CONFIG_READ_FROM_RAW, reloads the
	 * raw config, reloads MSFConfig and asks for the default list again before reading the
	 * preference once more. The return value of the first getDefaultMyKotakList call is not used.
	 * A null string is left unchanged.
	 */
	private void ensureDefaultConfig() {
		widgetService.getDefaultMyKotakList();

		if ("".equals(mykotakListString)) {

			// try to load from preferences
			mykotakListString = preferences
					.getString("MY_KOTAK_LIST_DEFAULT");
			if ("".equals(mykotakListString)) {

				preferences.setBoolean("CONFIG_READ_FROM_RAW",
						false);
				mykotakManager.loadRawConfig(preferences);
				MSFConfig.reloadConfig(activityContext);
				widgetService.getDefaultMyKotakList();

				// try to load from preferences again
				mykotakListString = preferences
						.getString("MY_KOTAK_LIST_DEFAULT");
			}
		}
	}

	/**
	 * Builds selectionState (key to Boolean selected) and labelsByKey from the config. Only
	 * widgets that are enabled and appear in AppCache's active menu list are included, and key
	 * matching against the saved selection ignores case. Widgets marked as default are also
	 * collected into defaultSelectedKeys.
	 */
	private void loadSelections(MSFHashtable config, boolean suppressReload) {
		try {
			selectedKeys = mykotakListString.split(",");
			selectionState = new MSFHashtable();
			boolean isSelectedWidgetKey = false;

			configHashtable = config;
			Enumeration keysList = configHashtable.keys();
			labelsByKey = new Hashtable<String, String>();

			while (keysList.hasMoreElements()) {
				String widgetKey = (String) keysList.nextElement();

				MSFHashtable widget = (MSFHashtable) configHashtable
						.get(widgetKey);
				// Unboxing throws if a widget has no isEnabled entry. The exception is caught at
				// the end of the method.
				boolean isEnabled = (Boolean) widget
						.get("isEnabled");
				if (isEnabled
						&& AppCache.getInstance(activityContext)
								.getActiveMenuList().contains(widgetKey)) {
					boolean isDefaultWidget = (Boolean) widget
							.get("isDefault");
					if (isDefaultWidget) {
						defaultSelectedKeys.add(widgetKey);
					}
					// find if selected by user
					isSelectedWidgetKey = false;

					for (String selectedWidgetKey : selectedKeys) {
						// current widget is selected
						if (selectedWidgetKey.equalsIgnoreCase(widgetKey)) {
							isSelectedWidgetKey = true;
							break;
						}
					}

					if (!widgetKey.equals("")) {
						selectionState.put(widgetKey, isSelectedWidgetKey);
						labelsByKey.put(widgetKey, getLabel(widgetKey));
					}
				}

			}
		} catch (Exception e) {
			// On any exception the saved config is tried, unless suppressReload is set. The
			// network-failure paths set it so that a failed request does not start the same
			// request again.
			if (!suppressReload) {
				loadSavedConfig();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Picks the selection string in this order: the local list preference, then the stored user
	 * details, then a per-user preference, then the service default. It then builds the selection
	 * state from the given config. Any exception falls back to loadSavedConfig.
	 */
	private void loadConfig(MSFHashtable config) {
		try {

			if (preferences.hasKey("MY_KOTAK_LIST")) {
				// if saved in local
				mykotakListString = preferences
						.getString("MY_KOTAK_LIST");
			} else {
				// otherwise read it from the user details
				mykotakListString = fetchUserMykotakList(getCrn2());
			}

			if (mykotakListString == null
					|| "".equals(mykotakListString)) {
				// The per-user preference key is the list prefix plus getCrn2(), encrypted with
				// AesCipher.
				String newMyKotakKey = AesCipher.encryptString(
						"MY_KOTAK_LIST_" + getCrn2(),
						"6b62616e6b617070");
				if (preferences.hasKey(newMyKotakKey)) {
					mykotakListString = preferences.getString(newMyKotakKey);
				} else {
					mykotakListString = widgetService.getDefaultMyKotakList();
				}

			}

			loadSelections(config, false);

		} catch (Exception e) {
			loadSavedConfig();
			e.printStackTrace();
		}
	}

	/**
	 * When the widgets request fails, the screen uses the default list and the bundled config.
	 * Reload is suppressed so the failure cannot loop back into another request. Failures of other
	 * requests go to the base class.
	 */
	@Override
	public void onFailure(int position, String errorMsg, Object result,
			NetworkRequest request) {
		if (request.getUrl().contains(
				getLabel("MY_KOTAK_GET_WIDGETS_100"))) {
			ensureDefaultConfig();
			loadSelections(MSFConfig.getMyKotakConfig(activityContext), true);
		} else {
			super.onFailure(position, errorMsg, result, request);
		}
	}

	@Override
	public void onInfoActionDefault(int requestCode, String title,
			JSONResponse jsonResponse) {
		// A GetWidgets reply that is shown as an info action is treated like a failure: defaults
		// plus the bundled config.
		if (jsonResponse.getServiceGroup().equalsIgnoreCase("MyKotak")
				&& jsonResponse.getServiceName().equalsIgnoreCase("GetWidgets")) {
			ensureDefaultConfig();
			loadSelections(MSFConfig.getMyKotakConfig(activityContext), true);
		} else {
			super.onInfoActionDefault(requestCode, title, jsonResponse);
		}
	}

	private void requestWidgets(String crn) {
		// Shows a progress indicator and sends the widgets request for the given CRN value. The
		// reply is handled asynchronously in the callbacks below.
		showProgress("Loading...", false);
		MyKotakGetWidgetsRequest request = new MyKotakGetWidgetsRequest();
		request.setCRN(crn);
		MyKotakGetWidgetsRequest.sendRequest(request, activityContext, helper);
	}

	@Override
	public void onResponseValid(Object data) {
		super.onResponseValid(data);
		JSONResponse response = (JSONResponse) data;
		if (response.getServiceGroup().equalsIgnoreCase("MyKotak")
				&& response.getServiceName().equalsIgnoreCase("GetWidgets")) {

			try {
				// Parses the server widget config for getCrn2(), then repeats the loading steps
				// that onCreate runs. A parse failure is only printed, which leaves the current
				// list in place.
				MSFHashtable config = MSFConfig.parseMyKotakConfig(
						response.getResponseData(), getCrn2(),
						activityContext);
				loadConfig(config);
				loadMpinOptionalList();
				populateList();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void loadMpinOptionalList() {
		// Keys whose optional MPIN is switched on. The row toggles change this list, and
		// saveMpinValues stores it on exit.
		mpinOptionalList = widgetService.getMpinOptionalValues(getCrn2());
	}

	private void populateList() {
		// Refreshes selectedKeyList from storage first, so the changeStatus seeds and the
		// originalKeyList snapshot below reflect the saved selection.
		loadSelectionLists();

		RowAdapter adapter = new RowAdapter(activityContext,
				new ArrayList<MenuItem>());
		// Adds one row for each key in selectionState. Rows follow Hashtable enumeration order,
		// not the user's chosen order.
		Enumeration keysList = selectionState.keys();

		originalKeyList = new ArrayList<String>();

		while (keysList.hasMoreElements()) {
			String widgetId = (String) keysList.nextElement();
			MenuItem menuItem = new MenuItem();
			menuItem.setKey(widgetId);
			adapter.add(menuItem);
		}

		for (int i = 0; i < selectedKeyList.size(); i++) {
			changeStatus.put(selectedKeyList.get(i), "NA");
			originalKeyList.add(selectedKeyList.get(i));
		}
		// Each row has three views: a checkable label, the MPIN text and the MPIN toggle. Their
		// indexes 0 to 2 are what bind receives in views.
		adapter.setLayout(R.layout.edit_mk_list_item, new int[] {
				R.id.mk_select_checkbox, R.id.mpin_reqtxt, R.id.mpin_toggle });
		adapter.setListener(new LegacyRowCallback() {

			@Override
			public void onViewsCreated(View[] views) {
				CheckedTextView labelTxt = (CheckedTextView) views[0];
				labelTxt.setTypeface(TypefaceCache.getTypeface(activityContext,
						"Frutiger57Condensed.ttf"));
			}

			@Override
			public void bind(View root, int index, MenuItem item,
					View[] views) {

				final String key = item.getKey();
				final CheckedTextView labelTxt = (CheckedTextView) views[0];
				labelTxt.setTag(key);
				labelTxt.setText(labelsByKey.get(key));
				labelTxt.setPaintFlags(labelTxt.getPaintFlags()
						| Paint.SUBPIXEL_TEXT_FLAG);
				// Unboxes the stored selection flag. A key missing from selectionState would throw
				// here, but every row key comes from selectionState.
				if ((Boolean) selectionState.get(key)) {
					labelTxt.setChecked(true);
				} else {
					labelTxt.setChecked(false);
				}
				setupCheckClick(labelTxt);
				final KMBTextView mpinReqtxt = (KMBTextView) views[1];
				final ToggleButton mpinToggle = (ToggleButton) views[2];
				mpinToggle.setTag(key);
				// The access type sets how the row looks. Required shows red "MPIN Required" and
				// no toggle. Open hides both views. Optional shows grey "MPIN" and a toggle, which
				// is checked and left-aligned when the key is in mpinOptionalList and otherwise
				// unchecked and right-aligned.
				MSFConfig.MyKotakAccessType accessType = MSFConfig
						.getAccessType(activityContext, key);
				if (accessType == MSFConfig.MyKotakAccessType.MyKotakAccessTypeMPINRequired) {

					mpinToggle.setVisibility(View.GONE);
					mpinReqtxt.setVisibility(View.VISIBLE);
					mpinReqtxt.setTextColor(Color.RED);
					mpinReqtxt.setText("MPIN Required");
				} else if (accessType == MSFConfig.MyKotakAccessType.MyKotakAccessTypeOpen) {
					mpinToggle.setVisibility(View.GONE);
					mpinReqtxt.setVisibility(View.GONE);
				} else if (accessType == MSFConfig.MyKotakAccessType.MyKotakAccessTypeOptional) {
					mpinReqtxt.setVisibility(View.VISIBLE);
					mpinReqtxt.setText("MPIN");
					mpinReqtxt.setTextColor(Color.GRAY);
					mpinToggle.setVisibility(View.VISIBLE);

					if (mpinOptionalList.contains(key)) {
						mpinToggle.setChecked(true);
						mpinToggle.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
					}

					else {
						mpinToggle.setChecked(false);
						mpinToggle.setGravity(Gravity.RIGHT
								| Gravity.CENTER_VERTICAL);
					}
				}

				// Each click flips the key's membership in mpinOptionalList, along with the toggle
				// state and alignment. It records "ON" or "OFF" only for keys already in
				// changeStatus, and never overwrites "ADD" or "RM", so an add or remove outranks
				// an MPIN change in the stats.
				mpinToggle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String tag = v.getTag().toString();
						MyKotakAccessType accessTypeinner = MSFConfig.getAccessType(
								activityContext, tag);

						if (MyKotakAccessType.MyKotakAccessTypeMPINRequired == accessTypeinner) {
							mpinToggle.setVisibility(View.GONE);
							mpinReqtxt.setVisibility(View.VISIBLE);
							mpinReqtxt.setText("MPIN Required");
						} else if (accessTypeinner == MyKotakAccessType.MyKotakAccessTypeOpen) {
							mpinToggle.setVisibility(View.GONE);
							mpinReqtxt.setVisibility(View.GONE);
						} else if (accessTypeinner == MyKotakAccessType.MyKotakAccessTypeOptional) {
							mpinReqtxt.setVisibility(View.VISIBLE);
							mpinToggle.setVisibility(View.VISIBLE);

							if (mpinOptionalList.contains(tag)) {
								((ToggleButton) v).setChecked(false);
								((ToggleButton) v).setGravity(Gravity.RIGHT
										| Gravity.CENTER_VERTICAL);
								mpinOptionalList.remove(tag);
								if (changeStatus.containsKey(tag)) {
									if (!changeStatus.get(tag).equalsIgnoreCase(
											"ADD")
											&& !changeStatus.get(tag)
													.equalsIgnoreCase("RM")) {
										changeStatus.put(tag, "OFF");
									}
								}
							} else {
								((ToggleButton) v).setChecked(true);
								((ToggleButton) v).setGravity(Gravity.LEFT
										| Gravity.CENTER_VERTICAL);
								mpinOptionalList.add(tag);
								if (changeStatus.containsKey(tag)) {
									if (!changeStatus.get(tag).equalsIgnoreCase(
											"ADD")
											&& !changeStatus.get(tag)
													.equalsIgnoreCase("RM")) {
										changeStatus.put(tag, "ON");
									}
								}
							}

						}

					}
				});

			}

		});

		addRemoveListView.setAdapter(adapter);
	}

	private void setupCheckClick(final CheckedTextView labelTxt) {
		// The banner row is dimmed to 60% opacity to show that it is locked.
		if ("MKBANER".equals(labelTxt.getTag()
				.toString())) {
			// dim the 'mk banner' widget, it cannot be unchecked
			labelTxt.setAlpha(0.6f);
		} else {
			labelTxt.setAlpha(1.0f);
		}
		labelTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = v.getTag().toString();
				// The last remaining selected widget cannot be unchecked: the box is re-checked
				// and a dialog explains that one widget is required. The banner is exempt from
				// this check but is stopped by the toast below.
				if (selectedKeyList.size() == 1) {
					if (((CheckedTextView) v).isChecked()) {
						if (!"MKBANER".equals(tag)) {
							((CheckedTextView) v).setChecked(true);
							MSFDialog
									.showNeutralDialog(
											activityContext,
											((KmbBaseActivity) activityContext)
													.getLabel("DIALOG_HEADER"),
											((KmbBaseActivity) activityContext)
													.getLabel("MK_ONE_WIDGET_MANDATORY_SELECTION_MSG"),
											((KmbBaseActivity) activityContext)
													.getLabel("KMB_OK"));
							return;
						}

					}
				}
				boolean isSelected = (Boolean) selectionState.get(tag);
				if ("MKBANER".equals(tag)) {
					Toast.makeText(activityContext,
							"This tile cannot be unchecked.", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Checking a new widget when the count has already reached
					// MSFConfig.maxSelectionCount is refused. The "<>" placeholder in the message
					// is replaced with the limit, so a limit of 8 shows 8.
					if (!isSelected
							&& selectedKeyList.size() >= MSFConfig.maxSelectionCount) {
						String str = getLabel("MK_MAX_SELECTION_ERROR_COUNT_MSG");
						str = str.replace("<>",
								MSFConfig.maxSelectionCount + "");
						Toast.makeText(activityContext, str,
								Toast.LENGTH_SHORT).show();
						((CheckedTextView) v).setChecked(false);
						return;
					}

					// The old Boolean is removed before the new one is put. Either way the key
					// ends up mapped to its new state.
					selectionState.remove(tag);

					if (isSelected) {
						((CheckedTextView) v).setChecked(false);
						selectionState.put(tag, false);
						selectedKeyList.remove(tag);
						changeStatus.put(tag, "RM");
					} else {
						((CheckedTextView) v).setChecked(true);
						selectionState.put(tag, true);
						selectedKeyList.add(tag);
						changeStatus.put(tag, "ADD");
					}
					// Joins the keys with commas and drops the trailing one, so [A,B] gives "A,B"
					// and an empty list gives "". The result is then written into the user
					// details.
					StringBuilder stringBuilder = new StringBuilder();
					Iterator it = selectedKeyList.iterator();
					while (it.hasNext()) {
						String key = (String) it.next();
						stringBuilder.append(key);
						stringBuilder.append(",");
					}
					selectedKeysString = stringBuilder.toString();
					if (selectedKeysString.length() > 0) {
						selectedKeysString = selectedKeysString.substring(0,
								selectedKeysString.length() - 1);
					}
					saveSelections();
				}
			}
		});
	}

	/** Creates the FloatViewManager with the given listview. */
	public FloatViewManager createFloatViewManager(DragSortListView lv) {
		// Rows are dragged by the view with id drag_handle, using the remove and sort settings
		// from the fields.
		FloatViewManager tcvc = new FloatViewManager(lv);
		tcvc.setDragHandleId(R.id.drag_handle);
		tcvc.setRemoveEnabled(removeEnabled);
		tcvc.setSortEnabled(sortEnabled);
		tcvc.setRemoveMode(removeMode);
		tcvc.setSortMode(sortMode);
		return tcvc;
	}

	/**
	 * Rebuilds the sort adapter from the saved selection and draws one numbered block for each
	 * page of four rows. Each block is as tall as its page's rows.
	 */
	private void showSortView() {
		loadSelectionLists();

		sortAdapter = new ArrayAdapter<String>(this,
				R.layout.list_item_sort, R.id.title, sortLabels);

		sortListView.setAdapter(sortAdapter);

		colorIndicatorLayout.removeAllViews();

		// Example: 10 rows give pages = 3 and a last page of 2, so the blocks are 4, 4 and 2 rows
		// tall. 8 rows give 2 pages of 4. 0 rows give no blocks.
		int totalRows = sortLabels.size();
		int pages = totalRows / 4 + 1;
		int lastPageRows = totalRows % 4;
		if (lastPageRows == 0) {
			pages -= 1;
			lastPageRows = 4;
		}

		// create number and colored row
		for (int i = 0; i < pages; i++) {
			TextView tv = new TextView(activityContext);
			tv.setGravity(Gravity.CENTER);
			tv.setText("" + (i + 1));
			tv.setTextColor(Color.BLACK);
			tv.setPadding(2, 0, 2, 0);
			tv.setBackgroundColor(tileColors[i]);
			int rowHeight = i == (pages - 1) ? lastPageRows : 4;
			LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight * itemHeight);
			tv.setLayoutParams(llparams);
			colorIndicatorLayout.addView(tv);
		}
	}

	/**
	 * Reads the selection string from the local preference or from the user details. It keeps only
	 * non-empty keys of active widgets, in stored order, and builds the matching labels at the
	 * same indexes.
	 */
	private void loadSelectionLists() {
		if (preferences.hasKey("MY_KOTAK_LIST")) {
			// if saved in local
			mykotakListString = preferences
					.getString("MY_KOTAK_LIST");
		} else {
			// otherwise read it from the user details
			mykotakListString = fetchUserMykotakList(getCrn2());
		}

		// An empty or one-character string with no comma is replaced by the default-list
		// preference, if one is stored.
		if (mykotakListString.indexOf(",") == -1
				&& preferences.hasKey("MY_KOTAK_LIST_DEFAULT")
				&& (mykotakListString.length() <= 1)) {

			mykotakListString = preferences
					.getString("MY_KOTAK_LIST_DEFAULT");

		}
		selectedKeys = mykotakListString.split(",");
		sortLabels = new ArrayList<String>();
		selectedKeyList = new ArrayList<String>();
		// Empty pieces, such as those left by an empty string or a trailing comma, are skipped.
		for (int i = 0; i < selectedKeys.length;) {
			if (!selectedKeys[i].equals("")
					&& MSFConfig.isWidgetActive(activityContext,
							selectedKeys[i])) {
				selectedKeyList.add(selectedKeys[i]);
				sortLabels.add(getLabel(selectedKeys[i]));
			}

			i++;
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving is blocked while the selection is over the limit or empty. Each case shows a
		// dialog and stays on the screen.
		Logger.debug("mkSelectedKeysList=" + selectedKeyList);
		if (selectedKeyList.size() > MSFConfig.maxSelectionCount) {
			String str = getLabel("MK_MAX_SELECTION_ERROR_COUNT_MSG");
			str = str.replace("<>", MSFConfig.maxSelectionCount
					+ "");
			MSFDialog.showNeutralDialog(activityContext,
					getLabel("DIALOG_HEADER"), str,
					getLabel("KMB_OK"));
			return;
		} else if (selectedKeyList.size() == 0) {
			MSFDialog
					.showNeutralDialog(
							activityContext,
							getLabel("DIALOG_HEADER"),
							getLabel("MK_ONE_WIDGET_MANDATORY_SELECTION_MSG"),
							getLabel("KMB_OK"));
			return;
		}

		// Saves the order first, then the MPIN choices, then sends the stats, before returning
		// result 39.
		updateSelectedKeysString();
		saveMpinValues();
		saveMyKotakStats();
		finishWithResult(39);
		finish();
	}

	/**
	 * Collects stats from two buildStatsList calls. The first passes the current and original key
	 * lists, and the second passes null and the current list, each with changeStatus, 4 and the
	 * MPIN list. The combined list is sent for getCrn2() with "E".
	 */
	private void saveMyKotakStats() {
		List<MyKotakList> list = new ArrayList<MyKotakList>();
		list.addAll(widgetService.buildStatsList(selectedKeyList,
				originalKeyList, changeStatus, 4, mpinOptionalList));
		list.addAll(widgetService.buildStatsList(null, selectedKeyList,
				changeStatus, 4, mpinOptionalList));
		widgetService.sendMyKotakStats(getCrn2(), list, "E");
	}

	/**
	 * Joins the selected keys with commas, or the default keys when nothing is selected. When both
	 * lists are empty, selectedKeysString keeps its previous value. The result is then saved.
	 */
	private void updateSelectedKeysString() {
		StringBuilder stringBuilder = new StringBuilder();
		if (selectedKeyList.size() == 0) {
			for (String key : defaultSelectedKeys) {
				stringBuilder.append(key).append(",");
			}
		} else {
			for (String key : selectedKeyList) {
				stringBuilder.append(key).append(",");
			}
		}
		if (stringBuilder.length() > 0) {
			selectedKeysString = stringBuilder.substring(0,
					stringBuilder.length() - 1);
		}
		saveSelections();
	}

	private void saveMpinValues() {
		// Turns the List's "[A, B]" text into "A,B". An empty list gives "".
		mpinOptionalValues = mpinOptionalList.toString().replace("[", "")
				.replace("]", "").replaceAll(", ", ",");
		preferences.setString("MYKOTAK_MPINOPTIONAL_VALUES", mpinOptionalValues);
		// The preference copy is removed only after the user details are saved successfully.
		saveUserMpinValues();
	}

	/**
	 * Also stores the result in the field. If loading fails, the field's previous value is
	 * returned.
	 */
	private String fetchUserMykotakList(String crn) {
		try {
			userDetails = LoginRequestManager.loadUserDetails(crn);
			mykotakListString = userDetails.getUserMykotakList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mykotakListString;
	}

	/**
	 * Loads the stored user details again, replaces the selection string and writes them back.
	 * Failures are only printed, so the screen can show changes that were never stored.
	 */
	private void saveSelections() {
		try {
			userDetails = LoginRequestManager.loadUserDetails(getCrn2());
			userDetails.setUserMykotakList(selectedKeysString);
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
	 * Same load-modify-save pattern for the MPIN-optional string that saveMpinValues prepared.
	 */
	private void saveUserMpinValues() {
		try {
			userDetails = LoginRequestManager.loadUserDetails(getCrn2());
			userDetails.setMykotakMpinOptionalValues(mpinOptionalValues);
			try {
				LoginRequestManager.saveUserDetails(getCrn2(), userDetails,
						getApplicationContext());
				preferences.remove("MYKOTAK_MPINOPTIONAL_VALUES");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
