/*
 * Builds a paged grid of menu tiles for one top-level menu key, plus a customer-support dropdown
 * of contact rows. On first view creation, bindViews wires the views and fills the contact list
 * from the contactUs config table. It then calls loadMenuItems, which builds menuItems from the
 * enabled entries of that menu, hands them to a GridPagerAdapter and adds one pagination dot per
 * page. Tile clicks, and an optional preferred target read once from the arguments, go through
 * openMenuItem. That method routes to a login screen when there is no session, to the item's
 * screen class when the menu is active, or else to a downtime information screen. The analytics
 * screen tag chosen in loadMenuItems is reported to Localytics on each resume.
 */
package com.brivibex.kmb.mobile.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.localytics.android.Localytics;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.grid.GridPagerAdapter;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.ResponseMeta;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.holder.ItemInfo;
import com.brivibex.chart.util.MSFHashtable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Expects arguments holding MENU_KEY and optionally NAVIGATE_SCREEN_KEY and MENU_ENABLED;
 * getArguments() must be non-null when the view is first bound, or bindViews throws.
 */
public class GridMenuFragment extends MenuBaseFragment {
    private String menuKey;
    private ViewPager pager;
    private ListView contactList;
    private RowAdapter contactAdapter;
    private LinearLayout dropdownLayout;
    private KMBButton customerSupportButton;
    private LinearLayout indicatorLayout;
    /**
     * One indicator per pager page, with index currentPage shown as active; the array is built in
     * loadMenuItems after the adapter is set, and the page listener indexes into it.
     */
    private ImageView[] dots;
    private View rootView;
    /**
     * Enabled tiles in display order; both a grid click position and preferredItemIndex index into
     * this vector.
     */
    private Vector<ItemInfo> menuItems = new Vector<ItemInfo>();
    /**
     * Mirrors whether dropdownLayout is shown: each toggle flips it, and a contact click resets it
     * to false.
     */
    private boolean dropdownOpen = false;
    private int currentPage = 0;
    /**
     * Analytics screen name set by loadMenuItems; an empty value makes onResume skip screen
     * tagging.
     */
    public String screenTag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the fragment returns while its cached view is still attached to an old parent, the
        // view is detached and reused, and bindViews does not run again. A cached view without a
        // parent takes the else branch and is inflated and bound afresh.
        if (this.rootView != null && this.rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            this.rootView = inflater.inflate(R.layout.gridmenu_layout, container, false);
            this.bindViews(rootView);
        }
        return rootView;
    }

    private void bindViews(View cv) {
        contactList = (ListView) cv.findViewById(R.id.custddlist);
        customerSupportButton = (KMBButton) cv.findViewById(R.id.customerSupportBtn);
        dropdownLayout = (LinearLayout) cv.findViewById(R.id.custdropdownlayout);
        this.setupContactList();
        // Selects which config menu loadMenuItems reads, so it must be set before the
        // loadMenuItems call at the end of this method.
        menuKey = this.getArguments().getString("MENU_KEY");
        boolean menuEnabled = true;
        if (!this.getArguments().getBoolean("MENU_ENABLED", true)) {
            menuEnabled = false;
        }
        if (AppUtils.getDownTimeMenuList(context).contains(menuKey)) {
            menuEnabled = false;
        }
        pager = (ViewPager) cv.findViewById(R.id.pager);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
            }

            @Override
            public void onPageScrolled(int pageNo, float pageOffset, int arg2) {
                // An offset of exactly 0 means the pager has settled on pageNo, so the previous
                // active dot is dimmed and pageNo's dot is lit. Example: a swipe from page 0 to
                // page 1 ends with onPageScrolled(1, 0.0f, ...), which dims dots[0], lights
                // dots[1] and sets currentPage to 1.
                if (pageOffset == 0.0f) {
                    dots[currentPage].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_up);
                    dots[pageNo].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_active);
                    currentPage = pageNo;

                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        indicatorLayout = (LinearLayout) cv.findViewById(R.id.indicatorLayout);
        // Runs last because it needs pager, indicatorLayout and menuKey to be set already.
        this.loadMenuItems();
    }

    private void setupContactList() {
        contactAdapter = new RowAdapter(context, new ArrayList<MenuItem>());
        // The three ids become holder[0], holder[1] and holder[2] in bind: the icon, the label row
        // and the value row.
        contactAdapter.setLayout(com.brivibex.kmb.R.layout.call_adapter, new int[]{com.brivibex.kmb.R.id.image, com.brivibex.kmb.R.id.row1Txt, com.brivibex.kmb.R.id.row2Txt});
        contactAdapter.setListener(new LegacyRowCallback() {
            // Icon ids are stored on MenuItem as decimal strings and parsed back to an int
            // resource id; a non-numeric id throws NumberFormatException.
            @Override
            public void bind(View row, int index, MenuItem info, final View[] holder) {
                ((ImageView) holder[0]).setImageResource(Integer.parseInt(info.getIconId()));
                ((KMBTextView) holder[1]).setText(info.getLabel());
                ((KMBTextView) holder[2]).setText(info.getValue());
            }

            @Override
            public void onViewsCreated(View[] holder) {
            }
        });
        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // PHONE rows open the dialer prefilled with the value as a tel: URI, and EMAIL
                // rows open a chooser for a plain-text send addressed to the value. Other types
                // start nothing. In every case the dropdown is closed afterwards, even if starting
                // the activity threw.
                MenuItem item = (MenuItem) contactAdapter.getItem(position);
                try {
                    if (item.getType().equalsIgnoreCase("PHONE")) {
                        String uri = "tel:" + item.getValue();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                        startActivity(intent);
                    } else if (item.getType().equalsIgnoreCase("EMAIL")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{item.getValue()});
                        context.startActivity(Intent.createChooser(intent,
                                "Send Mail"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dropdownOpen = false;
                dropdownLayout.setVisibility(View.GONE);
            }
        });

        customerSupportButton.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);

        // The dropdown layout and the support button run the same toggle, so dropdownOpen stays in
        // step with the dropdown's visibility whichever one is tapped.
        dropdownLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!dropdownOpen) {
                    dropdownLayout.setVisibility(View.VISIBLE);
                } else {
                    dropdownLayout.setVisibility(View.GONE);
                }
                dropdownOpen = !dropdownOpen;
            }
        });
        customerSupportButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!dropdownOpen) {
                    dropdownLayout.setVisibility(View.VISIBLE);
                } else {
                    dropdownLayout.setVisibility(View.GONE);
                }
                dropdownOpen = !dropdownOpen;
            }
        });
        try {
            // Each key/value pair of the contactUs table becomes one row, with the key as label
            // and the value as the number or address used on click. A key containing '@' marks an
            // EMAIL row, and any other key a PHONE row. If the table is missing or holds
            // non-String entries, the exception is printed, rows added so far stay and the refresh
            // is skipped.
            MSFHashtable contactCache = (MSFHashtable) MSFConfig.getConfigTable(context, "app/config/contactUs");
            Enumeration keys = contactCache.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String val = (String) contactCache.get(key);
                MenuItem item = new MenuItem();
                item.setValue(val);
                item.setLabel(key);
                // icon resource ids stored as strings
                if (key.contains("@")) {
                    item.setIconId("2130837809");
                    item.setType("EMAIL");
                } else {
                    item.setIconId("2130837792");
                    item.setType("PHONE");
                }
                contactAdapter.add(item);

            }
            contactAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position -1 is the no-target value from loadMenuItems and is ignored; a non-null action is
     * passed to the next screen as NAVIGATE_SCREEN_KEY.
     */
    private void openMenuItem(int position, String action) {
        if (position != -1) {
            final ItemInfo item = menuItems.get(position);
            if (item.isEnabled()) {
                final String menuKey = (String) item.getValue();
                // Recorded before the session check, so it is set whether the user goes on to
                // login or to the screen.
                MenuRouter.lastMenuCode = menuKey;
                if (!hasSession()) {
                    Intent it = null;
                    // With no stored users the user goes to OldLoginscreen, otherwise to
                    // NewLoginScreen; either one receives the menu key as NAVIGATE_SCREEN_KEY.
                    if (LoginRequestManager.listStoredUsers(getActivity()) == null ||
                            LoginRequestManager.listStoredUsers(getActivity()).length == 0) {
                        it = new Intent(context, OldLoginscreen.class);
                    } else {
                        it = new Intent(context, NewLoginScreen.class);
                    }
                    it.putExtra("NAVIGATE_SCREEN_KEY", menuKey);
                    // finishAffinity only exists from Jelly Bean on. Older versions start login
                    // with clear-top and new-task flags and finish just the current activity,
                    // while newer ones finish every activity of the task affinity.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(it);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        getActivity().finish();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        getActivity().finishAffinity();
                    }
                } else {
                    // A key opens its screen only if it is in the active menu list and not in the
                    // downtime list; otherwise MenuInformationScreen opens with DOWN_TIME true.
                    // Both paths start from the host activity with request code 1, so results go
                    // to the activity's onActivityResult.
                    if (AppCache.getInstance(context).getActiveMenuList().contains(menuKey)
                            && !AppUtils.getDownTimeMenuList(context).contains(menuKey)) {
                        // A null type starts nothing.
                        if (item.isEnabled() && item.getType() != null) {
                            Intent it = new Intent(context, item.getType());
                            it.putExtra("MENU_KEY", menuKey);
                            if (action != null) {
                                it.putExtra("NAVIGATE_SCREEN_KEY", action);
                            }
                            getActivity().startActivityForResult(it, 1);
                        }
                    } else {
                        Intent intent =
                                new Intent(context, MenuInformationScreen.class);
                        intent.putExtra("MENU_KEY", menuKey);
                        intent.putExtra("DOWN_TIME", true);
                        getActivity().startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    private void loadMenuItems() {
        // The preferred target is read and then cleared in the arguments Bundle, so a later
        // rebuild of the view does not navigate to it again.
        String preferedItem = this.getArguments().getString("NAVIGATE_SCREEN_KEY");
        this.getArguments().putString("NAVIGATE_SCREEN_KEY", null);
        ArrayList<ResponseMeta> menu = MSFConfig.getMenuEntries(context, menuKey);
        menuItems.clear();
        boolean preferredItemFound = false;
        // Counts enabled items up to and including the one whose own key, or one of whose
        // sub-entries, matches preferedItem.
        int preferredItemIndex = -1;
        for (ResponseMeta menuEntry : menu) {
            String menukey = menuEntry.getUrl();
            boolean menuEnabled = MSFConfig.isMenuEnabled(context, menukey);
            // Disabled entries are skipped entirely, so menuItems and preferredItemIndex both
            // count only enabled entries and stay aligned.
            if (menuEnabled) {
                ItemInfo item = new ItemInfo(MenuRouter.getNormalIconId(menukey, context),
                        MenuRouter.getScreenClass(menukey, context),
                        this.getLocalizedString(menukey), menuEnabled);
                item.setValue(menukey);
                menuItems.add(item);
                // Example: enabled keys A, B and C, with preferedItem X listed under B. A raises
                // the index to 0 and B raises it to 1, where a sub-entry matches, so B opens with
                // action X. If preferedItem were C instead, the index reaches 2 and preferedItem
                // becomes null, so C opens with no action.
                if (preferedItem != null) {
                    if (!preferredItemFound) {
                        preferredItemIndex++;
                        ArrayList<ResponseMeta> suboptions = MSFConfig.getMenuEntries(context, menukey);
                        if (suboptions != null) {
                            for (ResponseMeta submenuEntry : suboptions) {
                                if (preferedItem.equalsIgnoreCase(submenuEntry.getUrl())) {
                                    preferredItemFound = true;
                                    break;
                                }
                            }
                        }
                        if (menukey.equalsIgnoreCase(preferedItem)) {
                            preferredItemFound = true;
                            preferedItem = null;
                        }
                    }
                }
            }

        }
        // With no match the index goes back to -1, so the later openMenuItem call does nothing.
        if (!preferredItemFound) {
            preferredItemIndex = -1;
        }

        // Rows and columns per page come from integer resources, so grid density can vary by
        // resource qualifier.
        int numRows = getResources().getInteger(
                com.brivibex.kmb.R.integer.grid_num_rows);
        int numCols = getResources().getInteger(
                com.brivibex.kmb.R.integer.grid_num_cols);

        GridPagerAdapter pdAdapter = new GridPagerAdapter(context, menuItems,
                Color.BLACK, numRows, numCols);
        pdAdapter.setItemBackground(R.drawable.menu_bg);
        pdAdapter.setOnItemClickListener(new GridPagerAdapter.OnGridItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View gView, int ppos,
                                    long arg3) {
                // ppos is used directly as an index into menuItems.
                openMenuItem(ppos, null);
            }
        });
        pager.setAdapter(pdAdapter);

        // getCount of a pager adapter is its page count, so there is one dot per page; the first
        // dot starts active to match page 0.
        int dotCount = pdAdapter.getCount();
        dots = new ImageView[dotCount];
        currentPage = 0;

        for (int i = 0; i < dotCount; i++) {
            dots[i] = new ImageView(context);
            if (i == 0) {
                dots[i].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_active);
            } else {
                dots[i].setImageResource(com.brivibex.kmb.R.drawable.pagination_dot_up);
            }
            // Every dot except the last gets a 5-pixel right margin as spacing.
            if (i != dotCount - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 5, 0);
                dots[i].setLayoutParams(params);
            }

            indicatorLayout.addView(dots[i]);
        }

        // Opens the preferred target, if any, once the grid exists; an index of -1 does nothing.
        this.openMenuItem(preferredItemIndex, preferedItem);

        // Only the CC, BLPAY and MC menus trigger a Localytics in-app message, keyed by the menu
        // key.
        if ("CC".equals(menuKey) || "BLPAY".equals(menuKey) || "MC".equals(menuKey)) {
            Localytics.triggerInAppMessage(menuKey);
        }

        // Maps the menu key, ignoring case, to an analytics screen tag; any other key leaves the
        // tag empty.
        String tag = "";
        if ("BA".equalsIgnoreCase(menuKey)) {
            tag = "MENU_BANKING";
        } else if ("BLPAY".equalsIgnoreCase(menuKey)) {
            tag = "MENU_BILL_PAY";
        } else if ("CC".equalsIgnoreCase(menuKey)) {
            tag = "MENU_CREDITCARDS";
        } else if ("IV".equalsIgnoreCase(menuKey)) {
            tag = "MENU_INVESTMENTS";
        } else if ("RTSR".equalsIgnoreCase(menuKey)) {
            tag = "MENU_SERVICE_REQUESTS";
        } else if ("DM".equalsIgnoreCase(menuKey)) {
            tag = "MENU_DEMAT";
        } else if ("MC".equalsIgnoreCase(menuKey)) {
            tag = "MENU_MSTORE";
        }
        setScreenTag(tag);

    }

    public void setScreenTag(String tag) {
        screenTag = tag;
    }

    @Override
    public void onResume() {
        super.onResume();
        Localytics.openSession();
        // The session is opened on every resume, but an empty tag skips screen tagging.
        if (!"".equalsIgnoreCase(screenTag)) {
            Localytics.tagScreen(screenTag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
