/*
 * Shows the enabled sub menus of the menu key passed in the intent as a list, and opens the one
 * the user taps or the one named in the intent at start-up. onCreate runs the setup in a fixed
 * order: it sets the layout, finds the list view and attaches the click listener, builds the
 * adapter over the menuItems list, then loads the entries from MSFConfig. openMenuItem sends keys
 * missing from the cached active menu list to MenuInformationScreen and all other keys to a native
 * or web screen, each started with request code 1. onActivityResult turns the result codes those
 * screens return into further navigation.
 */
package com.brivibex.kmb.mobile.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.mobile.DynamicWebMenu;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.bank.chequerequests.ChequeRequestsScreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.parser.ResponseMeta;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class DynamicListSubMenuScreen.
 * Lists the sub menus of the menu key passed in the intent.
 */
public class DynamicListSubMenuScreen extends NavigationActivity {

    /**
     * The menu listview
     */
    private ListView menuListView;
    /**
     * The menuAdapter
     */
    private RowAdapter menuAdapter;
    /**
     * The menu items
     */
    private List<MenuItem> menuItems;

    /**
     * The item click listener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        /*
         * (non-Javadoc)
         * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
         * android.view.View, int, long)
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position is used directly as the index into menuItems, which holds only the
            // enabled sub menus, in display order.
            openMenuItem(position);
        }
    };

    /*
     * (non-Javadoc)
     * @see com.brivibex.kmb.mobile.NavigationActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Protected, so a subclass may override it, but any layout used must contain subMenuList,
        // which initMenuListView looks up next.
        initContentView();

        // The order matters: initAdapter attaches the adapter to menuListView, and loadMenuItems
        // adds to menuAdapter and may open an item straight away.
        this.initMenuListView();
        this.initAdapter();
        this.loadMenuItems();
    }

    /**
     * Sets the content view.
     */
    protected void initContentView() {
        setContentView(R.layout.sub_menu);
    }

    /**
     * Looks up the menu list view and attaches the click listener.
     */
    private void initMenuListView() {
        menuListView = (ListView) findViewById(R.id.subMenuList);
        menuListView.setOnItemClickListener(this.itemClickListener);

    }

    /**
     * Inits the adapter.
     */
    private void initAdapter() {

        // This list is handed to the adapter and is also read by openMenuItem, so view positions
        // and indexes here must stay aligned.
        menuItems = new ArrayList<MenuItem>();
        menuAdapter = new RowAdapter(DynamicListSubMenuScreen.this, menuItems);
        // There is one view id per row, so holder[0] in bind is the subMenuTxt view, which is cast
        // to KMBTextView.
        menuAdapter.setLayout(R.layout.common_submenulistadpter, new int[] {
                R.id.subMenuTxt
        });
        menuAdapter.setListener(new LegacyRowCallback() {

            @Override
            public void onViewsCreated(View[] holder) {
            }

            @Override
            public void bind(View view, int position, MenuItem item, View[] holder) {
                /** Set background */
                view.setBackgroundResource(com.brivibex.kmb.R.drawable.list_row_bg);

                /** Set titles */
                ((KMBTextView) holder[0]).setText(item.getTitle());
            }

        });
        menuListView.setAdapter(menuAdapter);

    }

    /**
     * Loads the visible sub menus of the passed menu key and opens the one
     * named by the navigate screen key, if any.
     */
    private void loadMenuItems() {
        String navigateScreenKey;
        String menukey = getIntent().getStringExtra("MENU_KEY");
        setTitleText(getLabel(menukey));
        // When this is null, the screen keeps its title and shows an empty list.
        ArrayList<ResponseMeta> meta = MSFConfig.getSubMenuList(activityContext, menukey);
        if (meta != null) {
            navigateScreenKey = getIntent().getStringExtra("NAVIGATE_SCREEN_KEY");
            int openScreenIndex = -1;
            int index = 0;
            // index counts only enabled entries, so it equals the adapter position. For example,
            // with entries A, B (disabled) and C and a navigate key matching C, C gets index 1 and
            // is opened.
            for (ResponseMeta subMenu : meta) {
                if (MSFConfig.isMenuEnabled(activityContext, subMenu.getUrl())) {
                    MenuItem item = new MenuItem();
                    // The match against the sub menu url ignores case, and if several enabled
                    // entries match, the last one wins.
                    if (navigateScreenKey != null && navigateScreenKey.equalsIgnoreCase(subMenu.getUrl()))
                        openScreenIndex = index;
                    item.setTitle(getLabel(subMenu.getUrl()));
                    item.setKey(subMenu.getUrl());
                    item.setData(subMenu);
                    menuAdapter.add(item);
                    index++;
                }

            }
            this.menuAdapter.notifyDataSetChanged();

            if (openScreenIndex != -1) {
                // Opens the requested screen as soon as the list is filled, through the same route
                // a tap takes.
                this.openMenuItem(openScreenIndex);
            }
        }
    }

    /**
     * Open the corresponding menu item; inactive menus show the information screen.
     * @param index
     *            the index
     */
    private void openMenuItem(int index) {
        final String menukey = menuItems.get(index).getKey();
        // A key missing from the cached active menu list opens the information screen instead of
        // the feature, with no DOWN_TIME extra.
        if(!AppCache.getInstance(activityContext).getActiveMenuList().contains(menukey)) {
            final Intent informationIntent = new Intent(this, MenuInformationScreen.class);
            informationIntent.putExtra("MENU_KEY", menukey);
            this.startActivityForResult(informationIntent, 1);
        } else {

        // A null class means no native screen is mapped to this key, so the choice between web and
        // native screens falls to the _URL config value.
        final Class<?> menuClass = MenuRouter.getScreenClass(menukey, activityContext);
        /** Open web or native screen as per the requirement */
        if (menuClass == null && MSFConfig.getConfigValue(activityContext, menukey + "_URL") != null) {

            /** Start DynamicWebMenu if no peer screen is found */
            final Intent webIntent = new Intent(this, DynamicWebMenu.class);
            webIntent.putExtra("MENU_KEY", menukey);
            this.startActivityForResult(webIntent, 1);

        } else if (menuClass != null || MSFConfig.getConfigValue(activityContext, menukey + "_URL") != null
                && !"".equals(MSFConfig.getConfigValue(activityContext, menukey + "_URL"))) {

            /** Start the native screen of the menu */
            final Intent menuIntent = new Intent(this, menuClass);
            // This branch is reached only with a non-null menuClass, because a null class with a
            // configured _URL value already took the web branch. With neither, the tap opens
            // nothing.
            menuIntent.putExtra("MENU_KEY", menukey);
            this.startActivityForResult(menuIntent, 1);
        }
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every child above is started with request code 1, so only resultCode is examined. Each
        // listed code either opens another menu key through navigateToMenu2 or is consumed with no
        // action, and any other code goes to the superclass.
        if (resultCode == 16)
            this.navigateToMenu2("FNDTR", new Intent());
        else if (resultCode == 28) {
            // Result consumed here; no further navigation.
        } else if (resultCode == 112) {
            this.navigateToMenu2("SMSPAYSNDMNY", new Intent());
        } else if (resultCode == 38) {
            this.navigateToMenu2("IMPSFT", new Intent());
        } else if (resultCode == 36) {
            // Result consumed here; no further navigation.
        } else if (resultCode == 11) {
            this.navigateToMenu2("BPINSTPAY", new Intent());
        } else if (resultCode == 12) {
           // Code 12 starts the cheque requests screen directly rather than going through a menu
           // key.
           startScreen(ChequeRequestsScreen.class);
        } else if (resultCode == 24 || resultCode == 21) {
            // Result consumed here; no further navigation.
        } else if (resultCode == 44) {
            navigateToMenu2("BPPAY", new Intent());
        } else if(resultCode == 46){
            // Code 46 takes the target key from the returned data, so data must be non-null here,
            // and it passes no extra intent.
            navigateToMenu2(data.getStringExtra("MENU_KEY"), (Intent) null);
        } else if (resultCode == 52) {
            this.navigateToMenu2("BPDTHRC", new Intent());
        } else if (resultCode == 51) {
            this.navigateToMenu2("BPMOBRC", new Intent());
        } else if (resultCode == 55) {
            this.navigateToMenu2("IVPURREQ", new Intent());
        } else if (resultCode == 114) {
            // Codes 114 and 113 both open the same key with REQUEST_TYPE set to UPDATE.
            Intent updateIntent=new Intent();
            updateIntent.putExtra("REQUEST_TYPE", "UPDATE");
            navigateToMenu2("SMSPAYUPDATEOTP", updateIntent);
        } else if (resultCode == 113) {
            Intent updateIntent=new Intent();
            updateIntent.putExtra("REQUEST_TYPE", "UPDATE");
            navigateToMenu2("SMSPAYUPDATEOTP", updateIntent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
